package synchronization;

/**
 * Thrown when the lock guarding the event store could not be taken.
 */
public final class LockException extends RuntimeException {
    public LockException(String message, Throwable cause) {
        super(message, cause);
    }
}
