/*
 * Executor that runs submitted tasks one at a time, in FIFO order, on top of another executor.
 * execute appends to a shared queue and submits the single WorkerRunnable to the delegate only
 * when no worker is queued or running. The worker drains the queue until it is empty. The queue's
 * monitor guards the queue, state and runCount, which track IDLE, QUEUING, QUEUED and RUNNING.
 */
package util.executor;

import android.util.Log;

import java.util.ArrayDeque;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class SequentialExecutor implements Executor {
  private static final String TAG = "SequentialExecutor";

  public final Executor delegate;

  public final ArrayDeque<Runnable> queue = new ArrayDeque<>();

  public final WorkerRunnable runner = new WorkerRunnable();

  public int state = IDLE;

  private static final int IDLE = 1;

  private static final int QUEUING = 2;
  private static final int QUEUED = 3;
  private static final int RUNNING = 4;
  /**
   * Incremented each time a worker starts draining. execute compares its snapshot with this value
   * to tell whether its submission has already begun.
   */
  public long runCount = 0;

  public final class WorkerRunnable implements Runnable {
    @Override
    public void run() {
      try {
        workOnQueue();
      } catch (Error e) {
        synchronized (queue) {
          state = IDLE;
        }
        throw e;
      }
    }

    public void workOnQueue() {
      boolean interruptedDuringTask = false;
      boolean hasSetRunning = false;
      try {
        while (true) {
          Runnable task;
          synchronized (queue) {
            if (!hasSetRunning) {
              // Another worker is already draining, so this one exits and leaves the queue to it.
              if (state == RUNNING) {
                return;
              }

              runCount++;
              state = RUNNING;
              hasSetRunning = true;
            }
            task = queue.poll();
            if (task == null) {
              // Set under the lock together with the empty poll, so a concurrent execute either
              // sees its task taken or sees IDLE and submits a new worker.
              state = IDLE;
              return;
            }
          }

          // Clears the interrupt flag before each task so that one task's interrupt does not leak
          // into the next. The flag is restored in finally.
          interruptedDuringTask |= Thread.interrupted();
          try {
            task.run();
          } catch (RuntimeException e) {
            // RuntimeExceptions are logged and the drain continues. Errors propagate to run.
            Log.e(TAG, "Exception while executing runnable " + task, e);
          }
        }
      } finally {
        if (interruptedDuringTask) {
          Thread.currentThread().interrupt();
        }
      }
    }
  }

  public SequentialExecutor(Executor delegate) {
    Objects.requireNonNull(delegate);
    this.delegate = delegate;
  }

  @Override
  public void execute(Runnable task) {
    Objects.requireNonNull(task);
    Runnable submittedTask;
    long oldRunCount;
    synchronized (queue) {

      // A worker is pending or active and will reach the new task, so it only needs to be
      // enqueued.
      if (state == RUNNING || state == QUEUED) {
        queue.add(task);
        return;
      }

      oldRunCount = runCount;

      // The wrapper gives this entry its own identity, so removeLastOccurrence removes exactly it,
      // even if the same Runnable was queued elsewhere.
      submittedTask = new TaskRunnable(task);
      queue.add(submittedTask);
      state = QUEUING;
    }

    try {
      delegate.execute(runner);
    } catch (RuntimeException | Error t) {
      synchronized (queue) {
        boolean removed = (state == IDLE || state == QUEUING) && queue.removeLastOccurrence(
            submittedTask);

        // Rethrows whenever the task was withdrawn or the failure was not a rejection. A rejection
        // after a worker has already taken the task is swallowed, because the task still runs.
        if (!(t instanceof RejectedExecutionException) || removed) {
          throw t;
        }
        return;
      }
    }

    // Fast path without the lock. If the delegate ran the worker inline, the state has already
    // moved past QUEUING; the check is repeated under the lock.
    if (state != QUEUING) {
      return;
    }

    synchronized (queue) {

      // With an unchanged runCount (say 5 before and after), the worker has not started, so the
      // state can become QUEUED. If the count is 6, the worker has already set its own state,
      // which must not be overwritten.
      if (runCount == oldRunCount && state == QUEUING) {
        state = QUEUED;
      }
    }
  }



}
