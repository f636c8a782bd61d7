package app.camera.core;

/**
 * Settings of a capture session; ErrorListener hears when a session built from them fails.
 */
public final class SessionSettings {
    private SessionSettings() {
    }

    public interface ErrorListener {
        void onError();
    }
}
