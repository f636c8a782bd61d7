// Stand-in for an R8-renamed class of Google's measurement SDK (play-services-measurement, behind
// Firebase Analytics), which the project names by its renamed name
// (the flag registry; only its lock object is named).
package com.google.android.gms.internal.measurement;

public final class e5_2 {
    public static final Object f = new Object();
}
