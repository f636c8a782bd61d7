/*
 * Binder stub for sign-in callback transactions under the ISignInCallbacks descriptor. onTransact
 * checks the interface token, reads each call's Parcelable arguments in order and acts only on
 * code 8, posting the SignInResponse to the callbacks' handler; other recognised codes consume
 * their arguments and reply without error. The runtime object must also be a SignInCallbacks, and
 * for code 8 a SignInClientCallbacks, or the casts throw.
 */
package app.signin;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

import clientapi.SignInClientCallbacks;
import dispatch.CallbackRunnable;
import signinmodel.AuthAccountResult;
import signinmodel.RecordConsentResult;
import signinmodel.SignInCallbacks;
import signinmodel.SignInResponse;

public class SignInCallbacksStub extends Binder implements IInterface {
    public SignInCallbacksStub() {
        attachInterface(this, "com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes above IBinder.LAST_CALL_TRANSACTION (0x00FFFFFF) are system transactions handled
        // by Binder itself; any it leaves unhandled reach the switch and return false through
        // default.
        if (i > 16777215) {
            if (super.onTransact(i, parcel, parcel2, i2)) {
                return true;
            }
        } else {
            // Throws SecurityException when the caller's interface token does not match, before
            // any argument is read.
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        SignInCallbacks callbacks = (SignInCallbacks) this;
        switch (i) {
            case 3:
                ConnectionResult connectionOutcome = ParcelHelper.readParcelable(parcel, ConnectionResult.CREATOR);
                AuthAccountResult accountResult = ParcelHelper.readParcelable(parcel, AuthAccountResult.CREATOR);
                break;
            case 4:
                ParcelHelper.readParcelable(parcel, Status.CREATOR);
                break;
            case 6:
                Status status = ParcelHelper.readParcelable(parcel, Status.CREATOR);
                break;
            case 7:
                Status status2 = ParcelHelper.readParcelable(parcel, Status.CREATOR);
                GoogleSignInAccount googleSignInAccount = ParcelHelper.readParcelable(parcel, GoogleSignInAccount.CREATOR);
                break;
            case 8:
                SignInResponse response = ParcelHelper.readParcelable(parcel, SignInResponse.CREATOR);
                SignInClientCallbacks clientCallbacks = (SignInClientCallbacks) callbacks;
                // Posting moves the work off the binder thread onto the handler's thread;
                // onTransact returns before it runs.
                clientCallbacks.handler.post(new CallbackRunnable(clientCallbacks, response, 2));
                break;
            case 9:
                RecordConsentResult consentResult = ParcelHelper.readParcelable(parcel, RecordConsentResult.CREATOR);
                break;
            default:
                return false;
        }
        // Marks the reply as successful so the remote caller sees no exception.
        parcel2.writeNoException();
        return true;
    }
}
