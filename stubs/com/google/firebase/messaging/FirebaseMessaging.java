// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (firebase-messaging), which needs
// Google's push servers. It hands out one registration token per process and keeps the topic
// subscriptions as data; every call completes at once through a play-services-tasks Task.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    /** The token handed to getToken; made once, on first request. */
    String token;
    /** Topics subscribed now, in the order they were first subscribed. */
    final Set<String> topics = new LinkedHashSet<>();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<String> getToken() {
        synchronized (this) {
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "");
            }
            return Tasks.forResult(token);
        }
    }

    public Task<Void> subscribeToTopic(String topic) {
        Task<Void> invalid = checkTopic(topic);
        if (invalid != null) {
            return invalid;
        }
        synchronized (this) {
            topics.add(topic);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        Task<Void> invalid = checkTopic(topic);
        if (invalid != null) {
            return invalid;
        }
        synchronized (this) {
            topics.remove(topic);
        }
        return Tasks.forResult(null);
    }

    /** FCM topic names are 1-900 characters of [a-zA-Z0-9-_.~%]; others fail the task. */
    private static Task<Void> checkTopic(String topic) {
        if (topic == null || !topic.matches("[a-zA-Z0-9-_.~%]{1,900}")) {
            return Tasks.forException(new IllegalArgumentException("Invalid topic name: " + topic));
        }
        return null;
    }

    /** Body of the token-fetch job: completes source with the token. */
    public static void e(FirebaseMessaging messaging, TaskCompletionSource source) {
        source.trySetResult(messaging.getToken().getResult());
    }

    /** Body of the token-delete job: forgets the token, so the next getToken makes a new one. */
    public static void i(FirebaseMessaging messaging, TaskCompletionSource source) {
        synchronized (messaging) {
            messaging.token = null;
        }
        source.trySetResult(null);
    }
}
