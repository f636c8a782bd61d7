// Stand-in for an R8-renamed class of Google's datatransport runtime (transport-runtime /
// transport-backend-cct), which the project names by its renamed name
// (Uploader: sends queued events; here only its client-metrics store is named).
package e7;

public class i_2 {
    public final f7.c_2 i;

    public i_2(f7.c_2 store) {
        this.i = store;
    }
}
