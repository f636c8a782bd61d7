// Stand-in for an R8-renamed internal class of WorkManager's system-alarm scheduler
// (androidx.work.impl.background.systemalarm), named by the project by its renamed name: the
// handler of one delay-met command, whose b(handler) stops the handler's work once its time limit
// has passed or its constraints are no longer met. The served work-runtime 2.7.1 has no public
// member for it; the stand-in runs no work, so there is nothing to stop.
package androidx.work.impl.background.systemalarm;

public class c_2 {
    /** Stops the work of handler. */
    public static void b(c_2 handler) {
    }
}
