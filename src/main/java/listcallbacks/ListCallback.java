/*
 * Receives drag-reorder steps and the end of each drag.
 */
package listcallbacks;

public interface ListCallback {
    void onIdle();
    void onItemMoved(int from, int to);
}
