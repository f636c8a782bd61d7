// Stand-in for firebase-components' com.google.firebase.inject.Deferred: a dependency that may
// arrive later; its handler gets a Provider once it does.
package com.google.firebase.inject;

public interface Deferred<T> {
    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }
}
