// Stand-in for an R8-renamed class of Google's datatransport runtime (transport-runtime /
// transport-backend-cct), which the project names by its renamed name
// (Priority of an event).
package v6;

public enum d {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
