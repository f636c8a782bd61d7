// Stand-in for an R8-renamed class of Google's datatransport runtime (transport-runtime /
// transport-backend-cct), which the project names by its renamed name
// (EventStore: the queue of events waiting for upload, with its client metrics).
package f7;

public interface c_2 {
    /** Removes expired events; returns how many went. */
    int r();

    /** The contexts that have events queued. */
    Iterable<y6.m_2> y();

    /** Clears the client metrics. */
    void h();
}
