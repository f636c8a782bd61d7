// Stand-in for Firebase Crashlytics' AnalyticsDeferredProxy (firebase-crashlytics): holds the
// breadcrumb handler and passes analytics events on as breadcrumbs once analytics is available.
// The project names only its lambda bodies.
package com.google.firebase.crashlytics;

import android.os.Bundle;

import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.inject.Provider;

public class AnalyticsDeferredProxy {
    BreadcrumbHandler breadcrumbHandler;
    Provider analyticsProvider;

    /** Analytics became available. */
    public static void a(AnalyticsDeferredProxy proxy, Provider provider) {
        synchronized (proxy) {
            proxy.analyticsProvider = provider;
        }
    }

    /** An analytics event: recorded as a breadcrumb "name params" when a handler is set. */
    public static void b(AnalyticsDeferredProxy proxy, String name, Bundle params) {
        BreadcrumbHandler handler;
        synchronized (proxy) {
            handler = proxy.breadcrumbHandler;
        }
        if (handler != null) {
            handler.handleBreadcrumb(params == null ? name : name + " " + params);
        }
    }

    /** A breadcrumb handler was registered. */
    public static void c(AnalyticsDeferredProxy proxy, BreadcrumbHandler handler) {
        synchronized (proxy) {
            proxy.breadcrumbHandler = handler;
        }
    }
}
