// Stand-in for an R8-renamed class of Google's datatransport runtime (transport-runtime /
// transport-backend-cct), which the project names by its renamed name
// (LogEventDropped: why an event was dropped).
package b7;

public final class c_2 {
    public enum a_2 {
        MESSAGE_TOO_OLD
    }
}
