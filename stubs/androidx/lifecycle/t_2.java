// Stand-in for an R8-merged lambda class that the project names under androidx.lifecycle (not a
// class of the lifecycle library): kind 5 is Play services location's last-location remote call
// for a FusedLocationProviderClient, which the stand-in client (stubs/com/google/android/gms/
// location) answers itself, so the call only records its kind and client.
package androidx.lifecycle;

public final class t_2 {
    public final int kind;
    public final Object client;

    public t_2(int kind, Object client) {
        this.kind = kind;
        this.client = client;
    }
}
