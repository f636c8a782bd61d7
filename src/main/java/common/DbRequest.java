package common;

/**
 * A database request handed to a deferred task (app.weather.TaskDispatcher kind 10). The task
 * only checks that it has one; it carries no data of its own.
 */
public final class DbRequest {
}
