package transport;

/**
 * Told once an event was handed to the scheduler; error is null on success.
 */
public interface ScheduleCallback {
    void onSchedule(Exception error);
}
