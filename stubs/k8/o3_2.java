// Stand-in for an R8-renamed class of Google's measurement SDK (play-services-measurement, behind
// Firebase Analytics), which the project names by its renamed name
// (the measurement logger: error, warning, info, debug and verbose channels, plain,
// for the service and for internal faults).
package k8;

import android.util.Log;

public final class o3_2 {
    public final m3_2 u = new m3_2(Log.ERROR);
    public final m3_2 v = new m3_2(Log.ERROR);
    public final m3_2 w = new m3_2(Log.ERROR);
    public final m3_2 x = new m3_2(Log.WARN);
    public final m3_2 y = new m3_2(Log.WARN);
    public final m3_2 z = new m3_2(Log.WARN);
    public final m3_2 A = new m3_2(Log.INFO);
    public final m3_2 B = new m3_2(Log.DEBUG);
    public final m3_2 C = new m3_2(Log.VERBOSE);
}
