/*
 * Base for fragments with a toolbar. findToolbarView caches views by id in viewCache, and
 * onDestroyView clears the cache so views from a destroyed hierarchy are not returned. setupData
 * wires the back button to ClickHandler kind 0, which calls goBack, and the settings button to a
 * ClickDispatcher of kind 1. It then hides the back button until showBackButton is called.
 */
package app.ui.base;

import ae.gov.ixmero.ui.settings.SettingsActivity;
import ae.ncm.android.worldweather.R;
import app.common.ViewUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.LinkedHashMap;

public abstract class ToolbarFragment extends BaseFragment {

    /**
     * Maps boxed view ids to views; only successful lookups are stored.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap<>();

    public void goBack() {
        getMainActivity().onBackPressed();
    }

    public View findToolbarView(int id) {
        LinkedHashMap viewCache = this.viewCache;
        View view = (View) viewCache.get(id);
        // On a miss, searches the current root. It returns null before the view exists or after it
        // is destroyed, and caches nothing so a later call retries.
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            if (view == null) {
                return null;
            }
            viewCache.put(id, view);
        }
        return view;
    }

    // Bit 1 of defaults selects the default back icon, bit 2 the default settings icon (otherwise 0).
    public static void setToolbarIcons(ToolbarFragment fragment, int backIcon, int defaults) {

        // Example: defaults 3 swaps backIcon for ic_toolbar_add_fav and gives settings
        // ic_toolbar_search; defaults 0 keeps backIcon and passes 0 for settings.
        if ((defaults & 1) != 0) {
            backIcon = R.drawable.ic_toolbar_add_fav;
        }

        int settingsIcon = (defaults & 2) != 0 ? R.drawable.ic_toolbar_search : 0;

        try {
            // A missing button yields null and its call below throws; the exception is caught and
            // printed, and a missing back button leaves the settings icon unset too.
            View backButton = fragment.findToolbarView(R.id.btnToolbarBack);
            ((ImageButton) backButton).setImageResource(backIcon);

            View settingsButton = fragment.findToolbarView(R.id.btnToolbarSettings);
            ((ImageButton) settingsButton).setImageResource(settingsIcon);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setSettingsButtonVisible(boolean visible) {
        if (visible) {
            View view = findToolbarView(R.id.btnToolbarSettings);

            if (view != null)
                ViewUtils.show((ImageButton) view);

        } else {
            View view = findToolbarView(R.id.btnToolbarSettings);

            if (view != null)
                ViewUtils.hide((ImageButton) view);
        }
    }

    public final void showBackButton() {
        View view = findToolbarView(R.id.btnToolbarBack);

        if (view == null)
            return;

        View view2 = findToolbarView(R.id.btnToolbarBack);
        ViewUtils.show((ImageButton) view2);
    }

    public final void setSubtitle(String str) {
        View view = findToolbarView(R.id.tvToolbarSubTitle);

        if (view == null)
            return;

        View view2 = findToolbarView(R.id.tvToolbarSubTitle);
        ((TextView) view2).setText(str);

        // An empty subtitle is hidden with GONE so it takes no space; str must be non-null because
        // length() is called on it.
        if (str.length() > 0) {
            View view3 = findToolbarView(R.id.tvToolbarSubTitle);
            ((TextView) view3).setVisibility(View.VISIBLE);
        } else {
            View view4 = findToolbarView(R.id.tvToolbarSubTitle);
            ((TextView) view4).setVisibility(View.GONE);
        }
    }

    @Override
    public void clearCache() {
        viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the hierarchy is destroyed makes the next view get fresh lookups.
        clearCache();
    }

    @Override
    public void setupContent(Bundle bundle) {

    }

    @Override
    public void setupData() {
        try {
            View backButton = findToolbarView(R.id.btnToolbarBack);
            if (backButton != null) {
                ((ImageButton) backButton).setOnClickListener(new ClickHandler(0, this));
            }

            View settingsButton = findToolbarView(R.id.btnToolbarSettings);
            if (settingsButton != null) {
                ((ImageButton) settingsButton).setOnClickListener(new ClickDispatcher(1, this));
            }

            // After wiring, the back button stays hidden until showBackButton is called.
            View view = findToolbarView(R.id.btnToolbarBack);
            ViewUtils.hide((ImageButton) view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openSettings() {
        startActivity(new Intent(getMainActivity(), SettingsActivity.class));
        // Called after startActivity so the settings activity opens with the custom enter and exit
        // animations.
        getMainActivity().overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
    }
}
