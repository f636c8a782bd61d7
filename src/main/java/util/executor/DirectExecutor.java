/*
 * Executor that runs each command at once on the calling thread. A single instance is shared
 * through double-checked locking on a volatile field.
 */
package util.executor;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
  public static volatile DirectExecutor instance;

  /** The shared instance, created on first use. */
  public static DirectExecutor getInstance() {
    if (instance != null) {
      return instance;
    }
    synchronized (DirectExecutor.class) {
      if (instance == null) {
        instance = new DirectExecutor();
      }
    }
    return instance;
  }

  @Override
  public void execute(Runnable command) {
    // Any exception from the command reaches the caller of execute.
    command.run();
  }

}
