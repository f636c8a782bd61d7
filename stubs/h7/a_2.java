// Stand-in for an R8-renamed class of Google's datatransport runtime (transport-runtime /
// transport-backend-cct), which the project names by its renamed name
// (Clock: a time source in milliseconds).
package h7;

public interface a_2 {
    long a();
}
