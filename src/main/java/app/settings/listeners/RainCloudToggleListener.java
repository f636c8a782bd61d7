/*
 * Saves the toggle under APP_WIND_RAIN_SB_CLOUDS, sets the subscription state for the warning
 * topic that matches the current language, and then asks the activity to refresh its warning
 * topics.
 */
package app.settings.listeners;

import ae.gov.ixmero.ncmviews.toggle.ToggleView;
import ae.gov.ixmero.ui.settings.SettingsActivity;

import app.ui.AppUtils;

public final class RainCloudToggleListener implements ToggleView.OnToggleListener {

    public final SettingsActivity activity;

    public RainCloudToggleListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle(boolean on, ToggleView view) {
        final boolean isAr = AppUtils.isArabic(activity);
        AppUtils.putBooleanPref("APP_WIND_RAIN_SB_CLOUDS", on);
        // The Arabic topic is chosen when the app language is Arabic, otherwise the English one;
        // the other language's topic is not touched.
        if (isAr) {
            activity.setTopicSubscribed("WARNING_TR_CC_AR", on);
        } else {
            activity.setTopicSubscribed("WARNING_TR_CC_EN", on);
        }
        activity.updateWarningTopics();
    }
}
