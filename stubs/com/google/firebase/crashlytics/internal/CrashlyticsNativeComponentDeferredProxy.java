// Stand-in for Firebase Crashlytics' CrashlyticsNativeComponentDeferredProxy
// (firebase-crashlytics): keeps the native crash component once it becomes available.
package com.google.firebase.crashlytics.internal;

import com.google.firebase.inject.Provider;

public class CrashlyticsNativeComponentDeferredProxy {
    Provider nativeComponent;

    public static void a(CrashlyticsNativeComponentDeferredProxy proxy, Provider provider) {
        synchronized (proxy) {
            proxy.nativeComponent = provider;
        }
    }
}
