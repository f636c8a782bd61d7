package app.camera.core;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the use-case mediators that are still alive; a mediator leaves when it is released.
 */
public final class UseCaseMediatorTracker implements UseCaseMediator.Callback {
    public final Object lock = new Object();
    public final Set<UseCaseMediator> mediators = new HashSet<>();

    public void track(UseCaseMediator mediator) {
        synchronized (lock) {
            mediator.callback = this;
            mediators.add(mediator);
        }
    }

    public void onReleased(UseCaseMediator mediator) {
        synchronized (lock) {
            mediators.remove(mediator);
        }
    }
}
