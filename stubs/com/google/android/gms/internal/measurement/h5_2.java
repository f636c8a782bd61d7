// Stand-in for an R8-renamed class of Google's measurement SDK (play-services-measurement, behind
// Firebase Analytics), which the project names by its renamed name
// (an optional value, present or absent).
package com.google.android.gms.internal.measurement;

public abstract class h5_2 {
    /** The value; only for a present one. */
    public abstract Object a();

    /** True when a value is present. */
    public abstract boolean b();
}
