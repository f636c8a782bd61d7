// Stand-in for Firebase Crashlytics' CrashlyticsReport (firebase-crashlytics): one crash report,
// kept here as its JSON text.
package com.google.firebase.crashlytics.internal.model;

public class CrashlyticsReport {
    final String json;

    public CrashlyticsReport(String json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return json;
    }
}
