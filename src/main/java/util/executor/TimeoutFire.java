package util.executor;

/**
 * Only the caller that swaps pending from non-null calls removeCallbacks, so repeated runs do
 * nothing.
 */
public final class TimeoutFire implements Runnable {
    public final TaskHandler.ScheduledTask.Registration future;

    public TimeoutFire(TaskHandler.ScheduledTask.Registration future) {
      this.future = future;
    }

    @Override
    public void run() {
      // If the task's pending reference was still set, clear it and remove the task from its handler.
      if (future.owner.pending.getAndSet(null) != null) {
        future.handler.removeCallbacks(future.owner);
      }
    }
  }
