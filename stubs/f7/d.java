// Stand-in for an R8-renamed class of Google's datatransport runtime (transport-runtime /
// transport-backend-cct), which the project names by its renamed name
// (a critical-section body of the event store).
package f7;

public interface d {
    Object f();
}
