package common;

/**
 * A database callback handed to a deferred task (app.weather.TaskDispatcher kind 11). The task
 * only checks that it has one; it carries no data of its own.
 */
public final class DbCallback {
}
