/*
 * Tracks a one-shot cancellation and runs a registered listener for it, whether cancel comes
 * before or after the listener is set. The instance monitor guards all three fields. cancel
 * invokes the listener outside the lock, and setOnCancelListener waits while cancelInProgress is
 * set, so the listener cannot be replaced while the previous one is running.
 */
package app.compat;

public final class CancellationSignal {

    public interface OnCancelListener {
        void onCancel();
    }

    public boolean cancelled;
    public OnCancelListener onCancelListener;
    public boolean cancelInProgress;

    public final void cancel() {
        OnCancelListener listener = null;
        synchronized (this) {
            // Only the first call notifies; repeated calls return at once.
            if (cancelled) return;
            cancelled = true;
            cancelInProgress = true;
            listener = onCancelListener;
        }

        try {
            if (listener != null) {
                listener.onCancel();
            }
        } finally {
            // Runs even if the listener throws, so waiting setters are always released.
            synchronized (this) {
                this.cancelInProgress = false;
                ((Object) this).notifyAll();
            }
        }
    }

    public final void setOnCancelListener(OnCancelListener listener) {
        synchronized (this) {
            // Wait until a running cancel() has finished notifying its listener.
            while (cancelInProgress) {
                try {
                    ((Object) this).wait();
                } catch (InterruptedException e) {
                }
            }
            if (onCancelListener == listener) {
                return;
            }
            onCancelListener = listener;
            if (!cancelled || listener == null) {
                return;
            }
        }
        // Already cancelled, so a newly set listener fires at once, outside the lock.
        listener.onCancel();
    }
}
