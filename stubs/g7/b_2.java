// Stand-in for an R8-renamed class of Google's datatransport runtime (transport-runtime /
// transport-backend-cct), which the project names by its renamed name
// (SynchronizationGuard: runs a critical section under the store's lock).
package g7;

public interface b_2 {
    /** The critical section. */
    interface a_2<T> {
        T b();
    }
}
