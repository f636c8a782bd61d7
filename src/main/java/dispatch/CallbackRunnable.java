package dispatch;

import clientapi.SignInClientCallbacks;
import signinmodel.SignInResponse;

/** Hands a sign-in result to the client on the client's handler thread (kind 2). */
public final class CallbackRunnable implements Runnable {
    private final SignInClientCallbacks client;
    private final SignInResponse response;
    private final int kind;

    public CallbackRunnable(SignInClientCallbacks client, SignInResponse response, int kind) {
        this.client = client;
        this.response = response;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 2) {
            this.client.onSignInComplete(this.response);
        }
    }
}
