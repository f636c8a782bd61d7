/*
 * Sends the user to settings from the Qibla prompt. It records the IS_ENABLE_FROM_SETTINGS
 * preference and sets the fragment's pendingLocationCheck so that the next onResume retries the
 * Qibla check. It then opens the app's settings page when showOsGate is true, or the system
 * location settings otherwise.
 */
package app.prayers;

import android.content.Intent;

import app.ui.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LocationSettingsAction extends Lambda<Unit> implements Function0<Unit> {
    public final boolean showOsGate;
    public final PrayersFragment fragment;

    public LocationSettingsAction(PrayersFragment fragment, boolean showOsGate) {
        super(0);
        this.showOsGate = showOsGate;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        AppUtils.putBooleanPref("IS_ENABLE_FROM_SETTINGS", true);
        if (this.showOsGate) {
            this.fragment.pendingLocationCheck = true;
            this.fragment.openAppSettings();
            return Unit.INSTANCE;
        }
        this.fragment.pendingLocationCheck = true;
        this.fragment.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
        return Unit.INSTANCE;
    }
}
