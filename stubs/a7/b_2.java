// Stand-in for an R8-renamed class of Google's datatransport runtime (transport-runtime /
// transport-backend-cct), which the project names by its renamed name
// (Factory: a provider that builds its value; a javax.inject.Provider).
package a7;

public interface b_2<T> extends ma.a_2<T> {
}
