/*
 * Rebuilds a WrappedLocationRequest from a safe parcel by reading numbered fields until the
 * object's end. Fields may come in any order. Any field that is absent keeps its default from
 * WrappedLocationRequest, and the tag stays null.
 */
package location.request;

import android.os.Parcel;
import android.os.Parcelable;

import identity.ClientInfo;
import location.api.LocationRequestParams;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.List;

public final class RequestCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        LocationRequestParams request = WrappedLocationRequest.DEFAULT_REQUEST;
        List clients = WrappedLocationRequest.DEFAULT_CLIENTS;
        String tag = null;
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps only the low 16 bits of the header, which hold the field
            // number; the full header still goes to the reader calls so they can find the field's
            // size.
            switch(((char)header)) {
                case 1: {
                    request = SafeParcelReader.createParcelable(parcel, header, LocationRequestParams.CREATOR);
                    break;
                }
                case 2: {
                    clients = SafeParcelReader.createTypedList(parcel, header, ClientInfo.CREATOR);
                    break;
                }
                case 3: {
                    tag = SafeParcelReader.createString(parcel, header);
                    break;
                }
                default: {
                    // Fields this version does not know are skipped.
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
        }
        // Checks that reading stopped exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new WrappedLocationRequest(request, clients, tag);
    }

    @Override  // android.os.Parcelable$Creator
    public final Object[] newArray(int size) {
        return new WrappedLocationRequest[size];
    }
}
