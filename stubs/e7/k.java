// Stand-in for an R8-renamed class of Google's datatransport runtime (transport-runtime /
// transport-backend-cct), which the project names by its renamed name
// (WorkInitializer: schedules an upload for every context that has queued events).
package e7;

public class k {
    public final f7.c_2 b;
    public final WorkScheduler c;

    public k(f7.c_2 store, WorkScheduler scheduler) {
        this.b = store;
        this.c = scheduler;
    }

    /** Schedules the upload job of one context. */
    public interface WorkScheduler {
        void b(y6.m_2 context, int attemptNumber);
    }
}
