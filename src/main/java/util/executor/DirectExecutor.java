package util.executor;

import java.util.concurrent.Executor;

/**
 * Runs each command on the calling thread before execute returns.
 */
public final class DirectExecutor implements Executor {
  public static volatile DirectExecutor instance;

  @Override
  public void execute(Runnable command) {
    command.run();
  }

}
