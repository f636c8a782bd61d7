/*
 * Top-level wrapper that Gson fills from a JSON reply: a list of TropicalCycloneItem under the key
 * response, plus the error and success values. Only the item list has a getter. It starts as an
 * empty list, so callers can iterate it without a null check when the key is missing.
 */
package ae.gov.ixmero.models.aeristropical;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class TropicalCyclonesResponse {

    @SerializedName("error")
    private Object error = new Object();

    @SerializedName("response")
    private List<TropicalCycloneItem> tropicalCycloneList = EmptyList.INSTANCE;

    @SerializedName("success")
    private Boolean success = Boolean.FALSE;

    public final List<TropicalCycloneItem> getTropicalCycloneList() {
        return this.tropicalCycloneList;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TropicalCyclonesResponse)) {
            return false;
        }
        TropicalCyclonesResponse tropicalCyclonesResponse = (TropicalCyclonesResponse) other;
        return Intrinsics.areEqual(this.error, tropicalCyclonesResponse.error) && Intrinsics.areEqual(this.tropicalCycloneList, tropicalCyclonesResponse.tropicalCycloneList) && Intrinsics.areEqual(this.success, tropicalCyclonesResponse.success);
    }

    @Override
    public final int hashCode() {
        // Same fold as TropicalCycloneItem over three fields, giving hash(error)*961 +
        // hash(list)*31 + hash(success), with null counting as 0.
        Object errorValue = this.error;
        int hash1 = (errorValue == null ? 0 : errorValue.hashCode()) * 31;
        List<TropicalCycloneItem> list = this.tropicalCycloneList;
        int hash2 = (hash1 + (list == null ? 0 : list.hashCode())) * 31;
        Boolean successValue = this.success;
        return hash2 + (successValue != null ? successValue.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "TropicalCyclonesResponse(error=" + this.error + ", tropicalCycloneList=" + this.tropicalCycloneList + ", success=" + this.success + ')';
    }
}
