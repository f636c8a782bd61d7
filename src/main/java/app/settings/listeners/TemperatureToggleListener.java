/*
 * Saves the temperature toggle's state as the APP_TEMP_UNIT boolean preference on every change.
 */
package app.settings.listeners;

import ae.gov.ixmero.ncmviews.toggle.ToggleView;
import app.ui.AppUtils;

public final class TemperatureToggleListener implements ToggleView.OnToggleListener {
   @Override
   public final void onToggle(boolean isEnabled, ToggleView view) {
      AppUtils.putBooleanPref("APP_TEMP_UNIT", isEnabled);
   }
}
