// Stand-in for an R8-renamed class of Google's measurement SDK (play-services-measurement, behind
// Firebase Analytics), which the project names by its renamed name
// (a measurement service part that logs through its owner component).
package k8;

public final class n4_2 {
    public final u4_2 p;

    public n4_2(u4_2 owner) {
        this.p = owner;
    }
}
