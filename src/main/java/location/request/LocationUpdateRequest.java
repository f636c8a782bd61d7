/*
 * Carries a location update request across a binder as a safe parcelable: a version, a wrapped
 * request and two optional callback binders. The constructor turns each binder into a typed
 * interface, using the local object when the binder lives in this process and a proxy otherwise.
 * writeToParcel reverses this by writing each callback back as its binder, in numbered fields 1 to
 * 4.
 */
package location.request;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import common.DateFormatterUtils;
import location.api.OrientationListener;
import location.api.OrientationListenerProxy;
import location.api.OrientationListenerStub;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class LocationUpdateRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LocationUpdateRequest> CREATOR = new LocationUpdateRequestCreator();
    public final WrappedLocationRequest request;
    public final int version;
    public final OrientationListener orientationListener;
    public final FusedLocationCallback fusedCallback;

    public LocationUpdateRequest(int version, WrappedLocationRequest request, IBinder orientationListener, IBinder fusedCallback) {
        super();
        this.version = version;
        this.request = request;
        FusedLocationCallback callback = null;
        // A null binder leaves the listener null, and writeToParcel then writes a null binder for
        // field 3.
        if(orientationListener == null) {
            this.orientationListener = null;
        }
        else {
            int initMarker = OrientationListenerStub.initMarker;
            // queryLocalInterface returns an interface only for a binder in this process
            // registered under that descriptor; for a remote binder it is null, so the proxy
            // branch is taken.
            IInterface listenerInterface = orientationListener.queryLocalInterface("com.google.android.gms.location.IDeviceOrientationListener");
            // A local binder is used directly, a remote one goes through a proxy.
            this.orientationListener = listenerInterface instanceof OrientationListener ? (OrientationListener)listenerInterface : new OrientationListenerProxy(orientationListener);
        }
        // The fused callback follows the same rule, and a null binder leaves fusedCallback null.
        if(fusedCallback != null) {
            IInterface callbackInterface = fusedCallback.queryLocalInterface("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
            if(callbackInterface instanceof FusedLocationCallback) {
                callback = (FusedLocationCallback)callbackInterface;
            }
            else {
                callback = new FusedLocationCallbackProxy(fusedCallback);
            }
        }
        this.fusedCallback = callback;
    }

    @Override  // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header opened here is closed by finishObjectHeader after the last field, so any new
        // field must be written between those two calls.
        int header = DateFormatterUtils.beginObjectHeader(parcel, 20293);
        DateFormatterUtils.writeInt(parcel, 1, this.version);
        DateFormatterUtils.writeParcelable(parcel, 2, this.request, flags);
        OrientationListener listener = this.orientationListener;
        DateFormatterUtils.writeBinder(parcel, 3, (listener == null ? null : listener.asBinder()));
        FusedLocationCallback callback = this.fusedCallback;
        DateFormatterUtils.writeBinder(parcel, 4, (callback == null ? null : callback.asBinder()));
        DateFormatterUtils.finishObjectHeader(parcel, header);
    }
}
