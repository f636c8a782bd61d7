// Stand-in for an R8-renamed class of Google's measurement SDK (play-services-measurement, behind
// Firebase Analytics), which the project names by its renamed name
// (the measurement component that owns the logger).
package k8;

public final class u4_2 {
    public final o3_2 x = new o3_2();

    /** Fails when the component was never created. */
    public static void k(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
