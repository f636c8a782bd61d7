/*
 * Wraps a Runnable and forwards run to it, as a distinct object.
 */
package util.executor;

public final class TaskRunnable implements Runnable {

  public final Runnable runnable;

  public TaskRunnable(Runnable task) {
    this.runnable = task;
  }

  @Override
  public void run() {
    runnable.run();
  }
}
