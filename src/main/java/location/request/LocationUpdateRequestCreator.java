/*
 * Reads a LocationUpdateRequest written as a safe-parcel object. It walks the object's fields up
 * to its recorded end, stores fields 1 to 4 by id and skips any other id, then builds the request
 * from what it found.
 */
package location.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Rebuilds a LocationUpdateRequest from fields 1 to 4 of its parcel. */
public final class LocationUpdateRequestCreator implements Parcelable.Creator<LocationUpdateRequest> {
    @Override
    public LocationUpdateRequest createFromParcel(Parcel parcel) {
        // validateObjectHeader reads the object's header and returns the parcel position where the
        // object ends; the loop stops at that position.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // These defaults remain when a field is absent: version 1, and null for the request and
        // both binders.
        int version = 1;
        WrappedLocationRequest request = null;
        IBinder orientationListener = null;
        IBinder fusedCallback = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The cast keeps the header's low 16 bits, which hold the field id.
            switch ((char) header) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    request = SafeParcelReader.createParcelable(parcel, header, WrappedLocationRequest.CREATOR);
                    break;
                case 3:
                    orientationListener = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 4:
                    fusedCallback = SafeParcelReader.readIBinder(parcel, header);
                    break;
                default:
                    // Fields with any other id are skipped by their size.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Checks that reading stopped exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LocationUpdateRequest(version, request, orientationListener, fusedCallback);
    }

    @Override
    public LocationUpdateRequest[] newArray(int size) {
        return new LocationUpdateRequest[size];
    }
}
