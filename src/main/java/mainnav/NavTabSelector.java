package mainnav;

import ae.gov.ixmero.ui.main.MainActivity;
import ae.ncm.android.worldweather.R;

/**
 * Runnable form of tab selection, so it can be posted to a Handler. Unlike NavTabClickListener, it
 * leaves currentWorldIndex and currentStationsIndex unchanged.
 */
public final class NavTabSelector implements Runnable {
    public final int tabIndex;
    public final MainActivity activity;

    public NavTabSelector(int i, MainActivity mainActivity) {
        this.tabIndex = i;
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Maps the tab index to its bottom navigation item; unknown indices fall back to the world tab
        int itemId;
        // Index 1 maps to stations, 2 to maps and 3 to settings.
        if (this.tabIndex != 0) {
            if (this.tabIndex == 1) {
                itemId = R.id.bottom_navigation_stations;
            } else if (this.tabIndex == 2) {
                itemId = R.id.bottom_navigation_maps;
            } else if (this.tabIndex == 3) {
                itemId = R.id.bottom_navigation_settings;
            } else {
                itemId = R.id.bottom_navigation_world;
            }
        } else {
            itemId = R.id.bottom_navigation_world;
        }
        this.activity.selectTab(itemId);
    }
}
