/*
 * Handles a settings click by acting on SettingsActivity according to the mode fixed at
 * construction, so one class serves more than one view.
 */
package app.settings.listeners;

import ae.gov.ixmero.models.CityTypes;
import ae.gov.ixmero.ui.settings.SettingsActivity;
import ae.ncm.android.worldweather.R;

import android.view.View;

public final class SettingsClickListener implements View.OnClickListener {

    public final int mode;
    public final SettingsActivity activity;

    public SettingsClickListener(final SettingsActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Mode 0 only plays the transition animation; any other mode switches to stations.
        switch (mode) {
            case 0: {
                final int initialTabIndex = SettingsActivity.initialTabIndex;

                // Supplies anim_enter and anim_exit as the animations for the activity's next
                // window transition.
                activity.overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
                break;
            }
            default: {
                final int initialTabIndex = SettingsActivity.initialTabIndex;

                activity.applyCityType(CityTypes.STATIONS, true);
                break;
            }
        }
    }
}
