package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads values written with a presence flag: an int 0 for null, else 1 followed by the value.
 */
public final class ParcelHelper {
    private ParcelHelper() {
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        if (parcel.readInt() == 0) {
            return null;
        }
        return creator.createFromParcel(parcel);
    }
}
