package signinmodel;

/**
 * Receives the outcome of a sign-in request.
 */
public interface SignInCallbacks {
    void onSignInComplete(SignInResponse response);
}
