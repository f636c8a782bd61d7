/*
 * Gson target for a layer-list reply, holding an integer status and a result list of
 * MapLayerListItem groups. The constructor starts with status 0 and an empty list, so getResult
 * has a list to return even when the reply carries no result key.
 */
package ae.gov.ixmero.models.aeris;

import app.data.StateNames;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class AriesLayersResponseModel {
    @SerializedName("status")

    private int status;
    @SerializedName("result")

    private ArrayList<MapLayerListItem> result;

    public AriesLayersResponseModel() {
        ArrayList<MapLayerListItem> arrayList = new ArrayList<>();
        this.result = arrayList;
        this.status = 0;
    }

    public int hashCode() {
        // Computes result.hashCode()*31 + status. For example, an empty list (hash 1) with status
        // 200 gives 231.
        return Integer.hashCode(this.status) + (this.result.hashCode() * 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("AriesLayersResponseModel(result=");
        sb.append(this.result);
        sb.append(", status=");
        return StateNames.appendWithChar(sb, String.valueOf(this.status), ')');
    }

    public final ArrayList<MapLayerListItem> getResult() {
        // Returns the held list itself, so any change the caller makes shows up in this model.
        return this.result;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AriesLayersResponseModel)) {
            return false;
        }
        AriesLayersResponseModel ariesLayersResponseModel = (AriesLayersResponseModel) obj;
        if (!Intrinsics.areEqual(this.result, ariesLayersResponseModel.result)) {
            return false;
        }
        if (this.status != ariesLayersResponseModel.status) {
            return false;
        }
        return true;
    }
}
