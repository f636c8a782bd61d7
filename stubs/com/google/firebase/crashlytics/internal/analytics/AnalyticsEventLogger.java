// Stand-in for Firebase Crashlytics' AnalyticsEventLogger (firebase-crashlytics).
package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

public interface AnalyticsEventLogger {
    void logEvent(String name, Bundle params);
}
