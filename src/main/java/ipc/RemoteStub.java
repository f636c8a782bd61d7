/*
 * Service side of a Binder interface: attaching this object under the descriptor lets in-process
 * callers get it back directly, and subclasses handle calls by overriding dispatchTransaction.
 */
package ipc;

import android.os.IInterface;

public class RemoteStub extends android.os.Binder implements IInterface {

    @Override
    public final android.os.IBinder asBinder() {
        return this;
    }

    public RemoteStub(String descriptor) {
        this.attachInterface(this, descriptor);
    }

    /**
     * The default reports every code as unhandled.
     */
    public boolean dispatchTransaction(int code, android.os.Parcel data, android.os.Parcel reply) throws android.os.RemoteException {
        return false;
    }

    @Override
    public final boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
        // Codes above the user range go to the system handler first
        if (code > 0xFFFFFF) {
            boolean handled = super.onTransact(code, data, reply, flags);
            if (handled) {
                return true;
            }
        } else {
            // Throws if the incoming request does not begin with this descriptor's interface
            // token.
            data.enforceInterface(this.getInterfaceDescriptor());
        }
        return this.dispatchTransaction(code, data, reply);
    }
}
