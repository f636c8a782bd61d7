// Stand-in for an R8-renamed class of Google's measurement SDK (play-services-measurement, behind
// Firebase Analytics), which the project names by its renamed name
// (the absent optional value).
package com.google.android.gms.internal.measurement;

public final class g5_2 extends h5_2 {
    public static final g5_2 p = new g5_2();

    private g5_2() {
    }

    @Override
    public Object a() {
        throw new IllegalStateException("Optional.get() cannot be called on an absent value");
    }

    @Override
    public boolean b() {
        return false;
    }
}
