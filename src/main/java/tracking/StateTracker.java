package tracking;

import androidx.work.impl.constraints.ConstraintListener;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Tracks one constraint value (battery, network, storage...) and tells its listeners, on the
 * given executor, each time the value changes.
 */
public abstract class StateTracker<T> {
    public final Executor executor;
    public final Object lock = new Object();
    public final LinkedHashSet<ConstraintListener<T>> listeners = new LinkedHashSet<>();
    public T currentValue;

    protected StateTracker(Executor executor) {
        this.executor = executor;
    }

    /** The value before any change was seen. */
    public abstract T getInitialState();

    public void addListener(ConstraintListener<T> listener) {
        synchronized (lock) {
            if (listeners.add(listener) && listeners.size() == 1) {
                currentValue = getInitialState();
            }
            listener.onConstraintChanged(currentValue);
        }
    }

    public void removeListener(ConstraintListener<T> listener) {
        synchronized (lock) {
            listeners.remove(listener);
        }
    }

    /** Stores a new value; listeners hear of it on the executor, from a copy of the list. */
    public void setState(T newState) {
        synchronized (lock) {
            if (currentValue == newState || (currentValue != null && currentValue.equals(newState))) {
                return;
            }
            currentValue = newState;
            final List<ConstraintListener<T>> listenersList = new ArrayList<>(listeners);
            executor.execute(new app.core.BackgroundTask(18, listenersList, this));
        }
    }
}
