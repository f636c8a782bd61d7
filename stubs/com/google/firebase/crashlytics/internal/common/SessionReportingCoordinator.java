// Stand-in for Firebase Crashlytics' SessionReportingCoordinator (firebase-crashlytics). The
// project names only the continuation run after a report was sent.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;

public class SessionReportingCoordinator {
    /** True when the report was sent. */
    public static boolean a(SessionReportingCoordinator coordinator, Task task) {
        return task.isSuccessful();
    }
}
