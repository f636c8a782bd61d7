package app.imageloader;

/**
 * Told on the main thread whether an image request ended in the target view.
 */
public interface Callback {
    void onSuccess();

    void onError(Exception e);
}
