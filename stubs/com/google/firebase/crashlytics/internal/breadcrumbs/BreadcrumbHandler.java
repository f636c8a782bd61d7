// Stand-in for Firebase Crashlytics' BreadcrumbHandler (firebase-crashlytics).
package com.google.firebase.crashlytics.internal.breadcrumbs;

public interface BreadcrumbHandler {
    void handleBreadcrumb(String breadcrumb);
}
