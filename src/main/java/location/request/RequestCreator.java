package location.request;

import android.os.Parcel;
import android.os.Parcelable;

import identity.ClientInfo;
import location.api.LocationRequestParams;
import parcel.ParcelFieldReader;

import java.util.List;

/**
 * Rebuilds a WrappedLocationRequest from a parcel; a field missing from the parcel keeps its
 * default, and the tag stays null.
 */
public final class RequestCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // end bounds the parcel position for this object's fields; the loop reads fields until it
        // is reached.
        int end = ParcelFieldReader.readHeader(parcel);
        LocationRequestParams request = WrappedLocationRequest.DEFAULT_REQUEST;
        List clients = WrappedLocationRequest.DEFAULT_CLIENTS;
        String tag = null;
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the low 16 bits of the header pick the field; the whole header goes to the
            // reader.
            switch(((char)header)) {
                case 1: {
                    request = ParcelFieldReader.readParcelable(parcel, header, LocationRequestParams.CREATOR);
                    break;
                }
                case 2: {
                    clients = ParcelFieldReader.readTypedList(parcel, header, ClientInfo.CREATOR);
                    break;
                }
                case 3: {
                    tag = ParcelFieldReader.readString(parcel, header);
                    break;
                }
                default: {
                    // Fields this version does not know are skipped.
                    ParcelFieldReader.skipField(parcel, header);
                }
            }
        }
        ParcelFieldReader.ensureAtEnd(parcel, end);
        return new WrappedLocationRequest(request, clients, tag);
    }

    @Override  // android.os.Parcelable$Creator
    public final Object[] newArray(int size) {
        return new WrappedLocationRequest[size];
    }
}
