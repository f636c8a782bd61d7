/*
 * Holds one shared, volatile TaskHandler slot that starts out null.
 */
package util.executor;

public final class DefaultRunnerHolder {
  public static volatile TaskHandler defaultRunner = null;
}
