package logs;

/**
 * Base of the DI container's loggers. Subclasses write a message somewhere; this class decides
 * which messages pass the configured level.
 */
public abstract class Logger {
    public Level level;

    public Logger(Level level) {
        this.level = level;
    }

    /** Writes one message; called only for messages that passed the level check. */
    public abstract void log(String msg, Level messageLevel);

    /** True when a message at {@code messageLevel} would be written. */
    public final boolean isLevel(Level messageLevel) {
        return this.level.compareTo(messageLevel) <= 0;
    }

    /** Writes the message at the given level; callers check isLevel first. */
    public final void display(String msg, Level messageLevel) {
        log(msg, messageLevel);
    }

    public final void debug(String msg) {
        if (isLevel(Level.DEBUG)) {
            log(msg, Level.DEBUG);
        }
    }

    public final void info(String msg) {
        if (isLevel(Level.INFO)) {
            log(msg, Level.INFO);
        }
    }

    public final void error(String msg) {
        if (isLevel(Level.ERROR)) {
            log(msg, Level.ERROR);
        }
    }
}
