// Stand-in for an R8-renamed class of Google's measurement SDK (play-services-measurement, behind
// Firebase Analytics), which the project names by its renamed name
// (the flag overrides read from a file: section -> key -> value).
package com.google.android.gms.internal.measurement;

import androidx.collection.SimpleArrayMap;

public final class q4_2 {
    final SimpleArrayMap overrides;

    public q4_2(SimpleArrayMap overrides) {
        this.overrides = overrides;
    }
}
