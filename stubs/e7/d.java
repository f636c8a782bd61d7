// Stand-in for an R8-renamed class of Google's datatransport runtime (transport-runtime /
// transport-backend-cct), which the project names by its renamed name
// (SchedulerConfig: per-priority upload delays and job flags).
package e7;

public abstract class d {
    /** Conditions a scheduled upload job waits for. */
    public enum b_2 {
        DEVICE_IDLE
    }
}
