package app.camera.core;

/**
 * Something holding a camera resource that must be closed when no longer used.
 */
public interface CloseableResource {
    void close();
}
