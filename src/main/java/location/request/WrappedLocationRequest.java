/*
 * A location request together with the clients it is made for and an optional tag, written as a
 * safe-parcel object. writeToParcel opens an object header, writes the three values under field
 * ids 1 to 3, then closes the header.
 */
package location.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Collections;
import java.util.List;

import identity.ClientInfo;
import location.api.LocationRequestParams;

/**
 * A location request with the clients it is made for and an optional tag; fields 1 to 3 of its
 * parcel, as RequestCreator reads them back.
 */
public final class WrappedLocationRequest extends AbstractSafeParcelable {
    /**
     * Priority 102, an interval of 3600000 ms (one hour), a fastest interval of 600000 ms (ten
     * minutes), and Integer.MAX_VALUE updates.
     */
    public static final LocationRequestParams DEFAULT_REQUEST = new LocationRequestParams(102, 3600000L, 600000L, Integer.MAX_VALUE);
    /**
     * An empty list that cannot be modified.
     */
    public static final List<ClientInfo> DEFAULT_CLIENTS = Collections.emptyList();
    public static final Parcelable.Creator<WrappedLocationRequest> CREATOR = new RequestCreator();

    public final LocationRequestParams request;
    public final List<ClientInfo> clients;
    public final String tag;

    public WrappedLocationRequest(LocationRequestParams request, List<ClientInfo> clients, String tag) {
        this.request = request;
        this.clients = clients;
        this.tag = tag;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader returns the header's position, and finishObjectHeader later fills in
        // the object's size there, so the fields must be written between these two calls.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // With false as the last argument, a null value is left out rather than written, so the
        // reader keeps its default for that field.
        SafeParcelWriter.writeParcelable(parcel, 1, this.request, flags, false);
        SafeParcelWriter.writeTypedList(parcel, 2, this.clients, false);
        SafeParcelWriter.writeString(parcel, 3, this.tag, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
