package clientapi;

import android.os.Handler;

/**
 * Client side of a sign-in connection: the handler on which sign-in results are delivered.
 */
public class SignInClientCallbacks {
    public final Handler handler;

    public SignInClientCallbacks(Handler handler) {
        this.handler = handler;
    }
}
