// Stand-in for Firebase Cloud Messaging's ImageDownload (firebase-messaging; downloads a
// notification's image). Only the body of its download job is named by the project.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.TaskCompletionSource;

public class ImageDownload {
    /** Download job: this stand-in fetches nothing, so the image result is always null. */
    public static void a(ImageDownload download, TaskCompletionSource source) {
        source.trySetResult(null);
    }
}
