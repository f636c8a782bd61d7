package logs;

/**
 * Severity of a DI-container log message, lowest first. A logger set to one level writes
 * messages at that level and above; NONE writes nothing.
 */
public enum Level {
    DEBUG,
    INFO,
    ERROR,
    NONE
}
