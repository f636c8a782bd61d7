/*
 * Click handler bound to a fixed tab index. On a click it resets the activity's world and stations
 * indices and then selects a bottom-navigation tab. It has only two destinations, whereas
 * NavTabSelector maps the same index to one of four tabs.
 */
package mainnav;

import ae.gov.ixmero.ui.main.MainActivity;
import ae.ncm.android.worldweather.R;

import android.view.View;

public final class NavTabClickListener implements View.OnClickListener {
    public final int tabIndex;
    public final MainActivity activity;

    public NavTabClickListener(int i, MainActivity mainActivity) {
        this.tabIndex = i;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Index 0 selects world and any other index selects maps. Both paths set currentWorldIndex and
        // currentStationsIndex to 0 before selectTab runs.
        switch (this.tabIndex) {
            case 0:
                this.activity.currentWorldIndex = 0;
                this.activity.currentStationsIndex = 0;
                this.activity.selectTab(R.id.bottom_navigation_world);
                return;
            // For example, index 1 opens the maps tab here, but NavTabSelector sends index 1 to
            // stations.
            default:
                this.activity.currentWorldIndex = 0;
                this.activity.currentStationsIndex = 0;
                this.activity.selectTab(R.id.bottom_navigation_maps);
                return;
        }
    }
}
