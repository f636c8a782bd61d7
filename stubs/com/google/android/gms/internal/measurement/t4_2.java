// Stand-in for an R8-renamed class of Google's measurement SDK (play-services-measurement, behind
// Firebase Analytics), which the project names by its renamed name
// (holder of the flag overrides once read).
package com.google.android.gms.internal.measurement;

public final class t4_2 {
    /** The overrides, or null before the first read. */
    public static volatile h5_2 a;
}
