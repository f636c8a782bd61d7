// Stand-in for Firebase Installations' FirebaseInstallations (firebase-installations), which
// registers the app install with Google's servers. The project names only the bodies of its
// background jobs; here they make the installation id (once) and an auth token locally.
package com.google.firebase.installations;

import java.util.UUID;

public class FirebaseInstallations {
    String id;
    String authToken;

    /** Registration job: makes the installation id if there is none. */
    public static void b(FirebaseInstallations installations) {
        synchronized (installations) {
            if (installations.id == null) {
                installations.id = UUID.randomUUID().toString();
            }
        }
    }

    /** Registration-or-refresh job: as b, then a new auth token when forced or missing. */
    public static void c(FirebaseInstallations installations, boolean forceRefresh) {
        b(installations);
        synchronized (installations) {
            if (forceRefresh || installations.authToken == null) {
                installations.authToken = UUID.randomUUID().toString();
            }
        }
    }

    /** The same job when run from the network executor. */
    public static void d(FirebaseInstallations installations, boolean forceRefresh) {
        c(installations, forceRefresh);
    }
}
