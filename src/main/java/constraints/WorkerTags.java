package constraints;

/**
 * Log tags of the constraint tracking worker.
 */
public final class WorkerTags {
    public static final String TAG = "ConstraintTrkngWrkr";

    private WorkerTags() {
    }
}
