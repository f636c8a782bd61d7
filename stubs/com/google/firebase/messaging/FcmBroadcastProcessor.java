// Stand-in for Firebase Cloud Messaging's FcmBroadcastProcessor (firebase-messaging). Only the
// continuation that turns a finished service-start task into a result code is named.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

public class FcmBroadcastProcessor {
    /** -1 (RESULT_OK) for a successful task, 500 otherwise. */
    public static Object b(Task task) {
        return task.isSuccessful() ? Integer.valueOf(-1) : Integer.valueOf(500);
    }
}
