/*
 * Holds the four parameters of a location request in final fields and carries them across a
 * Parcel. writeToParcel writes them in a fixed order, and CREATOR reads them back in that same
 * order into the constructor.
 */
package location.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parameters of a location request: priority, interval and fastest interval in milliseconds, and
 * the number of updates wanted (0 for no limit).
 */
public final class LocationRequestParams implements Parcelable {
    public final int priority;
    public final long intervalMillis;
    public final long fastestIntervalMillis;
    public final int numUpdates;

    public LocationRequestParams(int priority, long intervalMillis, long fastestIntervalMillis, int numUpdates) {
        this.priority = priority;
        this.intervalMillis = intervalMillis;
        this.fastestIntervalMillis = fastestIntervalMillis;
        this.numUpdates = numUpdates;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order int, long, long, int must match the reads in createFromParcel; changing
        // one side alone shifts every later value.
        out.writeInt(this.priority);
        out.writeLong(this.intervalMillis);
        out.writeLong(this.fastestIntervalMillis);
        out.writeInt(this.numUpdates);
    }

    public static final Parcelable.Creator<LocationRequestParams> CREATOR = new Parcelable.Creator<LocationRequestParams>() {
        @Override
        public LocationRequestParams createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads fill the constructor's
            // parameters in their written order.
            return new LocationRequestParams(in.readInt(), in.readLong(), in.readLong(), in.readInt());
        }

        @Override
        public LocationRequestParams[] newArray(int size) {
            return new LocationRequestParams[size];
        }
    };
}
