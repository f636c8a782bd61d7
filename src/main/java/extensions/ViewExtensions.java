/*
 * Sets a view's visibility from Java: visible shows it, invisible hides it yet keeps its space,
 * gone hides it and frees the space.
 */
package extensions;

import android.view.View;

/** Visibility helpers for views, as called from Java. */
public final class ViewExtensions {
    private ViewExtensions() {
    }

    public static void makeVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void makeInvisible(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    public static void makeGone(View view) {
        view.setVisibility(View.GONE);
    }
}
