// Stand-in for an R8-renamed internal class of AppCompat (androidx.appcompat.widget), named by the
// project by its renamed name. It is the tooltip handler (TooltipCompatHandler in the served
// appcompat, where the class and its hide() are package-private): a deferred task calls a() to
// hide the tooltip it shows.
package androidx.appcompat.widget;

public class g1_2 {
    /** Hides the tooltip. The stand-in shows none, so there is nothing to take down. */
    public void a() {
    }
}
