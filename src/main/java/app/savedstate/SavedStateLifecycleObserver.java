/*
 * Mirrors a lifecycle's started state into the registry's isStarted flag: ON_START sets it,
 * ON_STOP clears it, and every other event leaves it unchanged.
 */
package app.savedstate;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class SavedStateLifecycleObserver implements LifecycleEventObserver {

    public final SavedStateRegistry owner;

    public SavedStateLifecycleObserver(SavedStateRegistry owner) {
        this.owner = owner;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            owner.isStarted = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            owner.isStarted = false;
        }
    }
}
