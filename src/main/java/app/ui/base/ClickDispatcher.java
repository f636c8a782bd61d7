/*
 * One click listener class serves many buttons: action, fixed at construction, picks a branch, and
 * target is cast to the type that branch needs and acted on directly. A mismatched pairing, such
 * as action 3 with a target that is not an AddCityActivityV2, fails with ClassCastException on the
 * first click. Most branches call checkNotNullParameter first, so a null target fails there rather
 * than deeper in. Any action outside 0 to 9 falls to default and is treated as a PageFragment.
 */
package app.ui.base;

import ae.gov.ixmero.models.CityTypes;
import ae.gov.ixmero.models.maps.layers.MapLayerItem;
import ae.gov.ixmero.ncmviews.toggle.ToggleView;
import ae.gov.ixmero.ui.city.AddCityActivityV2;
import ae.gov.ixmero.ui.main.MainActivity;
import ae.gov.ixmero.ui.mapslayer.MapsLayerActivity;
import ae.gov.ixmero.ui.settings.SettingsActivity;
import ae.gov.ixmero.ui.update.AppUpdateActivity;
import ae.ncm.android.worldweather.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import app.dispatch.WeatherFragment;
import app.settings.listeners.SettingsFragment;

import kotlin.jvm.internal.Intrinsics;
import pages.PageFragment;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Branch selector read on every click; values 0 to 9 have their own case.
     */
    public final int action;
    /**
     * Receiver of the chosen action; its runtime type must match the branch that action selects.
     */
    public final Object target;

    public ClickDispatcher(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        Object obj = this.target;
        switch (i) {
            case 0:
                PopupWindow popupWindow = (PopupWindow) obj;
                Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
                popupWindow.dismiss();
                return;
            case 1:
                ToolbarFragment toolbarFragment = (ToolbarFragment) obj;
                Intrinsics.checkNotNullParameter(toolbarFragment, "this$0");
                toolbarFragment.openSettings();
                return;
            case 2:
                ToggleView toggleView = (ToggleView) obj;
                Intrinsics.checkNotNullParameter(toggleView, "this$0");
                // Only a selectedIndex other than 1 leads to deactivation; when it is already 1
                // the click does nothing. The listener hears false after setCellActive(false), and
                // a null listener just skips that notification.
                int i5 = toggleView.selectedIndex;
                if (i5 != 1) {
                    toggleView.setCellActive(false);
                    ToggleView.OnToggleListener onToggleListener = toggleView.listener;
                    if (onToggleListener != null) {
                        onToggleListener.onToggle(false, toggleView);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                // This branch passes target on without a null check, unlike the others.
                AddCityActivityV2.saveSelectedCities((AddCityActivityV2) obj);
                return;
            case 4:
                WeatherFragment weatherFragment = (WeatherFragment) obj;
                Intrinsics.checkNotNullParameter(weatherFragment, "this$0");
                // The tap is forwarded to tvPrayerTime only while llDialView has alpha above 0; at
                // alpha 0.0 it is dropped, so a fully transparent dial never triggers the
                // prayer-time click.
                if (((LinearLayout) weatherFragment.findCachedView(R.id.llDialView)).getAlpha() > 0.0d) {
                    ((AppCompatTextView) weatherFragment.findCachedView(R.id.tvPrayerTime)).performClick();
                    return;
                }
                return;
            case 5:
                MainActivity mainActivity = (MainActivity) obj;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Both indices are zeroed before selectTab runs, so the stations tab is selected
                // with them already at 0.
                mainActivity.currentWorldIndex = 0;
                mainActivity.currentStationsIndex = 0;
                mainActivity.selectTab(R.id.bottom_navigation_stations);
                return;
            case 6:
                MapsLayerActivity mapsLayerActivity = (MapsLayerActivity) obj;
                Intrinsics.checkNotNullParameter(mapsLayerActivity, "this$0");
                // The same "/jpg/aws" path goes in both path arguments, and the built item is
                // returned together with the localized title string.
                MapLayerItem createLayerItem = mapsLayerActivity.createLayerItem("AIR_QUALITY_ID", R.string.national_air_quality_platform, "/jpg/aws", "/jpg/aws");
                String string = mapsLayerActivity.getString(R.string.national_air_quality_platform);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.national_air_quality_platform)");
                mapsLayerActivity.returnResult(createLayerItem, string);
                return;
            case 7:
                SettingsActivity settingsActivity = (SettingsActivity) obj;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                settingsActivity.applyCityType(CityTypes.UAE, true);
                return;
            case 8:
                SettingsFragment settingsFragment = (SettingsFragment) obj;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                SettingsFragment.updateTabSelection(settingsFragment, CityTypes.WORLD);
                return;
            case 9:
                AppUpdateActivity appUpdateActivity = (AppUpdateActivity) obj;
                Intrinsics.checkNotNullParameter(appUpdateActivity, "this$0");
                // finishAffinity closes this activity and every activity below it in the task that
                // shares its affinity.
                appUpdateActivity.finishAffinity();
                return;
            default:
                PageFragment pageFragment = (PageFragment) obj;
                Intrinsics.checkNotNullParameter(pageFragment, "this$0");
                pageFragment.handleClose();
                return;
        }
    }
}
