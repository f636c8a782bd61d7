package screens;

import androidx.activity.result.ActivityResult;

/** A screen that takes the results of the activities it starts. */
public interface ActivityResultHost {
    void onActivityResult(ActivityResult result);

    /** Hands the result to the host. */
    static void handleActivityResult(ActivityResultHost host, ActivityResult result) {
        host.onActivityResult(result);
    }
}
