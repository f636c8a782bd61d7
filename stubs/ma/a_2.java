// Stand-in for javax.inject.Provider under its R8-renamed name, as Google's datatransport runtime
// (which the project names) uses it for its injected parts.
package ma;

public interface a_2<T> {
    T get();
}
