// Stand-in for an R8-renamed class of Google's datatransport runtime (transport-runtime /
// transport-backend-cct), which the project names by its renamed name
// (Transformer: turns an event payload into the value sent).
package v6;

public interface e_2<T, U> {
    U apply(T value);
}
