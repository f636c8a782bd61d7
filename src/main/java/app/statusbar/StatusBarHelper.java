package app.statusbar;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.appcompat.widget.Toolbar;

/**
 * Helps an activity draw its content under a transparent status bar. It finds the activity's app
 * bar (an AppBarLayout, else a Toolbar) in the content view, tells whether that bar collapses
 * (holds a CollapsingToolbarLayout), and pads the bar by the status-bar height so its content stays
 * below the bar.
 */
public final class StatusBarHelper {
    public final Activity activity;
    /** True on API levels that can draw behind the status bar (21 and later). */
    public final boolean isEnabled;
    public final View appBar;
    public final int appBarId;
    public final boolean isCollapsing;
    public final CollapsingToolbarLayout collapsingToolbar;
    private final Dimens dimens;

    public StatusBarHelper(Activity activity) {
        this.activity = activity;
        this.isEnabled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        this.dimens = new Dimens(activity.getResources());
        ViewGroup content = activity.getWindow().getDecorView().findViewById(Window.ID_ANDROID_CONTENT);
        View bar = content == null ? null : find(content, AppBarLayout.class);
        if (bar == null && content != null) {
            bar = find(content, Toolbar.class);
        }
        this.appBar = bar;
        this.appBarId = bar != null ? bar.getId() : View.NO_ID;
        View collapsing = bar instanceof ViewGroup ? find((ViewGroup) bar, CollapsingToolbarLayout.class) : null;
        this.collapsingToolbar = (CollapsingToolbarLayout) collapsing;
        this.isCollapsing = collapsing != null;
    }

    public Dimens getDimens() {
        return dimens;
    }

    /**
     * Pads the app bar with the given id by the status-bar height (once), so the bar's views are
     * not drawn under the status bar.
     */
    public void setupAppBar(int appBarId) {
        View bar = appBarId != View.NO_ID ? activity.findViewById(appBarId) : appBar;
        if (bar == null) {
            bar = appBar;
        }
        if (bar == null || "status_bar_padded".equals(bar.getTag())) {
            return;
        }
        bar.setPadding(bar.getPaddingLeft(), bar.getPaddingTop() + dimens.getStatusBarHeight(),
                bar.getPaddingRight(), bar.getPaddingBottom());
        bar.setTag("status_bar_padded");
    }

    private static View find(ViewGroup group, Class<?> type) {
        if (type.isInstance(group)) {
            return group;
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = find((ViewGroup) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** System bar sizes read from the framework's dimension resources. */
    public static final class Dimens {
        private final Resources resources;

        Dimens(Resources resources) {
            this.resources = resources;
        }

        public int getStatusBarHeight() {
            int id = resources.getIdentifier("status_bar_height", "dimen", "android");
            return id > 0 ? resources.getDimensionPixelSize(id) : 0;
        }
    }
}
