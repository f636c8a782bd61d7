/*
 * Handles clicks for many screens with one listener class. The kind value picks a branch, and
 * target is cast to the type that branch needs, so a mismatched pair throws ClassCastException
 * only when clicked. Branches either call into the target or start navigation themselves by
 * launching an activity, replacing the container with a prayers fragment, or opening the store
 * page. Kinds 0 to 10 each have a branch, and any other kind falls through to a back press.
 */
package app.ui.base;

import ae.gov.ixmero.models.CityTypes;
import ae.gov.ixmero.models.maps.layers.MapLayerItem;
import ae.gov.ixmero.models.prayer.PrayersResponse;
import ae.gov.ixmero.ncmviews.toggle.ToggleView;
import ae.gov.ixmero.ui.city.AddCityActivityV2;
import ae.gov.ixmero.ui.city.SelectCountryActivityV1;
import ae.gov.ixmero.ui.main.MainActivity;
import ae.gov.ixmero.ui.mapslayer.MapsLayerActivity;
import ae.gov.ixmero.ui.settings.SettingsActivity;
import ae.gov.ixmero.ui.spalsh.SplashActivity;
import ae.gov.ixmero.ui.update.AppUpdateActivity;
import ae.ncm.android.worldweather.R;
import app.backpress.BackPressActivity;
import app.data.City;
import app.dispatch.CityForecastArgs;
import app.dispatch.WeatherFragment;
import app.prayers.PrayersFragment;
import app.settings.listeners.SettingsFragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.Objects;

public final class ClickHandler implements View.OnClickListener {

    /**
     * Selects the switch branch and is fixed at construction, so one instance always performs the
     * same action.
     */
    public final int kind;
    /**
     * Object the action runs on; its runtime type must match the cast in the branch for kind.
     */
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ToolbarFragment fragment = (ToolbarFragment) target;
                fragment.goBack();
                return;
            }
            case 1: {
                ToggleView toggle = (ToggleView) target;
                // Acts only when selectedIndex is not 0. Otherwise the click changes nothing and the
                // listener is not told.
                if (toggle.selectedIndex != 0) {
                    toggle.setCellActive(true);
                    ToggleView.OnToggleListener listener = toggle.listener;
                    if (listener != null) {
                        listener.onToggle(true, toggle);
                    }
                }
                return;
            }
            case 2: {
                AddCityActivityV2 activity = (AddCityActivityV2) target;
                Intent intent = new Intent(activity, SelectCountryActivityV1.class);
                // Started through the activity's locationPermissionLauncher rather than
                // startActivity, so any result goes to that launcher's registered callback.
                activity.locationPermissionLauncher.launch(intent);
                // Called right after the launch so the custom enter and exit animations replace
                // the default transition.
                activity.overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
                return;
            }
            case 3: {
                WeatherFragment fragment = (WeatherFragment) target;
                PrayersResponse response = fragment.prayerResponse;
                if (response != null) {
                    CityForecastArgs args = fragment.cityArgs;
                    String cityName = args != null ? args.name : null;
                    // Each city field is read from cityArgs again and required non-null, so a
                    // missing cityArgs or any null field throws NullPointerException from the
                    // click.
                    Objects.requireNonNull(cityName);
                    CityForecastArgs args1 = fragment.cityArgs;
                    City city = args1 != null ? args1.location : null;
                    Objects.requireNonNull(city);
                    CityForecastArgs args2 = fragment.cityArgs;
                    CityTypes cityType = args2 != null ? args2.cityType : null;
                    Objects.requireNonNull(cityType);
                    PrayersFragment prayersFragment = new PrayersFragment(response, cityName, city, cityType);
                    FragmentManager fragmentManager = fragment.getMainActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // Added to the back stack so pressing back reverses the replacement.
                    transaction.addToBackStack(null);
                    // Set before replace because custom animations apply only to operations added
                    // after the call; the pop pair plays when the entry is popped.
                    transaction.setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit,
                            R.anim.fragment_enter_pop, R.anim.fragment_exit_pop);
                    transaction.replace(R.id.container, prayersFragment);
                    // Allows the commit even after the activity saved its state, accepting that
                    // this change may be lost on restore.
                    transaction.commitAllowingStateLoss();
                }
                return;
            }
            case 4: {
                PrayersFragment fragment = (PrayersFragment) target;
                // With permission it calls openQiblaOrRequest(true) directly; otherwise the
                // launcher requests the fragment's permissions array.
                if (fragment.hasCameraAndLocationPermission()) {
                    fragment.openQiblaOrRequest(true);
                } else {
                    String[] permissions = fragment.permissions;
                    fragment.permissionLauncher.launch(permissions);
                }
                return;
            }
            case 5: {
                MainActivity activity = (MainActivity) target;
                // Both indices are reset before selectTab runs, so the tab switch sees 0 for each.
                activity.currentWorldIndex = 0;
                activity.currentStationsIndex = 0;
                activity.selectTab(R.id.bottom_navigation_settings);
                return;
            }
            case 6: {
                MapsLayerActivity activity = (MapsLayerActivity) target;
                // Both path arguments are identical, and the same string resource titles the item
                // and the returned result.
                MapLayerItem item = activity.createLayerItem("AL_BAHAR_ID", R.string.al_bahar_marine_services,
                        "/jpg/aws", "/jpg/aws");
                String title = activity.getString(R.string.al_bahar_marine_services);
                activity.returnResult(item, title);
                return;
            }
            case 7: {
                SettingsActivity activity = (SettingsActivity) target;
                activity.applyCityType(CityTypes.WORLD, true);
                return;
            }
            case 8: {
                SettingsFragment fragment = (SettingsFragment) target;
                SettingsFragment.updateTabSelection(fragment, CityTypes.STATIONS);
                return;
            }
            case 9: {
                SplashActivity activity = (SplashActivity) target;
                activity.onLanguageSelected("en");
                return;
            }
            case 10: {
                AppUpdateActivity activity = (AppUpdateActivity) target;
                try {
                    // Builds a market: URI from the app's own package name.
                    Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                    activity.startActivity(new Intent("android.intent.action.VIEW", uri));
                    // Runs only if startActivity did not throw. A failure, such as no app handling
                    // market: URIs, is printed, and the screen stays open.
                    activity.finishAffinity();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                // Any kind outside 0 to 10 lands here, so the target must be a BackPressActivity.
                ComponentActivity activity = (BackPressActivity) target;
                activity.onBackPressed();
                return;
            }
        }
    }
}
