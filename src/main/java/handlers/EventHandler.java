package handlers;

import com.google.firebase.inject.Provider;

/**
 * Handles a component once its provider is available.
 */
public interface EventHandler {
    void handle(Provider provider);
}
