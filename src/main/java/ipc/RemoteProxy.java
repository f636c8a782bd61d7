/*
 * Client side of a Binder interface: a caller gets a request parcel already carrying the interface
 * token, writes its arguments, calls transact, then reads the reply and must recycle it.
 */
package ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
    public final IBinder binder;
    public final String interfaceDescriptor;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    public RemoteProxy(IBinder binder, String interfaceDescriptor) {
        this.binder = binder;
        this.interfaceDescriptor = interfaceDescriptor;
    }

    public final Parcel createRequestParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.interfaceDescriptor);
        return obtain;
    }

    /**
     * Sends synchronously with flags 0, and readException rethrows an exception written by the
     * remote side. The request parcel is recycled in every case, so callers must not touch it
     * afterwards.
     */
    public final Parcel transact(Parcel parcel, int requestCode) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(requestCode, parcel, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }
}
