package scheduling;

/**
 * Schedules events for upload.
 */
public interface Scheduler {
    /** Told once scheduling finished; error is null on success. */
    interface Listener {
        void onSchedule(Exception error);
    }
}
