// Stand-in for an R8-renamed class of Google's measurement SDK (play-services-measurement, behind
// Firebase Analytics), which the project names by its renamed name
// (a present optional value).
package com.google.android.gms.internal.measurement;

public final class j5_2 extends h5_2 {
    final Object value;

    public j5_2(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.value = value;
    }

    @Override
    public Object a() {
        return value;
    }

    @Override
    public boolean b() {
        return true;
    }
}
