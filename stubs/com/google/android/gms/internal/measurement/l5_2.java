// Stand-in for an R8-renamed class of Google's measurement SDK (play-services-measurement, behind
// Firebase Analytics), which the project names by its renamed name
// (a supplier of the flag overrides).
package com.google.android.gms.internal.measurement;

public interface l5_2 {
    Object zza();
}
