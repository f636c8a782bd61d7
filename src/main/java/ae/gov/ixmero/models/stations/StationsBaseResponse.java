/*
 * Wraps the station list and the integer status of a station-list reply, with a getter only for
 * the list and both fields compared in equals and hashCode.
 */
package ae.gov.ixmero.models.stations;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class StationsBaseResponse {
    @SerializedName("result")
    private List<StationResult> stationResult;

    /**
     * status has no getter; inside this class it is read only by equals, hashCode and toString.
     */
    @SerializedName("status")
    private int status;

    public final List<StationResult> getStationResult() {
        return this.stationResult;
    }


    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StationsBaseResponse)) return false;
        StationsBaseResponse that = (StationsBaseResponse) o;
        if (!Intrinsics.areEqual(stationResult, that.stationResult)) return false;
        return status == that.status;
    }

    @Override
    public final int hashCode() {
        // equals compares the lists through Intrinsics.areEqual and accepts null, but this line
        // calls hashCode on stationResult directly, so it requires a non-null list. List.hashCode
        // folds in each StationResult's hash in list order.
        int result = stationResult.hashCode();
        return result * 31 + Integer.hashCode(status);
    }

    @Override
    public final String toString() {
        return "StationsBaseResponse(" +
                "stationResult=" + this.stationResult +
                ", status=" + this.status + ')';
    }
}
