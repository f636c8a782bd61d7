/*
 * Sets the app language from the toggle, with on selecting "ar" and off selecting "en", then
 * returns to MainActivity and closes the settings screen.
 */
package app.settings.listeners;

import ae.gov.ixmero.ncmviews.toggle.ToggleView;
import ae.gov.ixmero.ui.main.MainActivity;
import ae.gov.ixmero.ui.settings.SettingsActivity;

import android.content.Intent;

import utils.DateFormatterUtils;

public final class LanguageToggleListener implements ToggleView.OnToggleListener {

    public final SettingsActivity activity;

    public LanguageToggleListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle(boolean on, ToggleView view) {
        final String lang = (on) ? "ar" : "en";
        DateFormatterUtils.setLanguage(activity, lang);
        // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing MainActivity in the
        // task, and finish removes this activity as well.
        final Intent intent =  new Intent(activity, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

}
