// Stand-in for WorkManager's ConstraintTrackingWorker (androidx.work.impl.workers) in the form the
// project names it: its lock (u), its "constraints unmet" flag (v) and its result future (w) as
// fields readable from outside the package. The served work-runtime 2.7.1 keeps these
// package-private (mLock, mAreConstraintsUnmet, mFuture) and types the future with its own
// SettableFuture, so no public member can stand in for them.
package work;

import androidx.work.ListenableWorker;

import futures.SettableFuture;

public class ConstraintTrackingWorker {
    /** Guards the choice between a retry result and the delegate's result. */
    public final Object u = new Object();
    /** Set once the constraints stop being met; the result then becomes a retry. */
    public volatile boolean v;
    /** The worker's result. */
    public final SettableFuture<ListenableWorker.Result> w = SettableFuture.create();
}
