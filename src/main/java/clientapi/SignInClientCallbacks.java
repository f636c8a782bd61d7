package clientapi;

import android.os.Handler;

import signinmodel.SignInResponse;

/**
 * Client side of a sign-in connection: the handler on which sign-in results are delivered.
 */
public class SignInClientCallbacks {
    public final Handler handler;
    /** The last sign-in result delivered on the handler. */
    public SignInResponse lastResponse;

    public SignInClientCallbacks(Handler handler) {
        this.handler = handler;
    }

    public void onSignInComplete(SignInResponse response) {
        this.lastResponse = response;
    }
}
