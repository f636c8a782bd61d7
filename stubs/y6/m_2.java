// Stand-in for an R8-renamed class of Google's datatransport runtime (transport-runtime /
// transport-backend-cct), which the project names by its renamed name
// (TransportContext: the backend and priority a group of events goes to).
package y6;

public class m_2 {
    public final String backendName;
    public final v6.d priority;

    public m_2(String backendName, v6.d priority) {
        this.backendName = backendName;
        this.priority = priority;
    }

    @Override
    public String toString() {
        return "TransportContext(" + backendName + ", " + priority + ")";
    }
}
