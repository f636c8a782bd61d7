/*
 * Saves the wind toggle's state as the APP_WIND_UNIT boolean preference on every change.
 */
package app.settings.listeners;

import ae.gov.ixmero.ncmviews.toggle.ToggleView;
import app.ui.AppUtils;

public final class WindToggleListener implements ToggleView.OnToggleListener {
   @Override
   public final void onToggle(boolean isEnabled, ToggleView view) {
      AppUtils.putBooleanPref("APP_WIND_UNIT", isEnabled);
   }
}
