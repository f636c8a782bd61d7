package dialogs;

import ae.ncm.android.worldweather.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import app.core.LocationHelper;

/**
 * Gets a location fix for the caller when the stored one is unusable. With a location provider on,
 * one fix is requested at once and handed to the callback. With every provider off, the user is
 * asked to turn location on; "settings" opens the system location settings, and the fix is then
 * requested so it arrives once a provider is enabled.
 */
public final class LocationPrompt {
    private LocationPrompt() {
    }

    public static void show(Activity activity, LocationHelper.LocationCallback callback) {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        boolean enabled = locationManager != null
                && (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER));
        if (enabled) {
            LocationHelper.requestLocation(activity, callback);
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.permission_required)
                .setMessage(R.string.permission_required_message)
                .setCancelable(false)
                .setPositiveButton(R.string.settings, (dialog, which) -> {
                    dialog.dismiss();
                    activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    LocationHelper.requestLocation(activity, callback);
                })
                .setNegativeButton(R.string.str_close, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
