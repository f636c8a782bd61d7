package app.dispatch;

import androidx.core.content.ContextCompat;
import ae.gov.ixmero.models.CityTypes;
import ae.gov.ixmero.models.forecast.Forecast;
import ae.gov.ixmero.models.prayer.PrayerTimingRequest;
import ae.gov.ixmero.models.prayer.PrayersResponse;
import ae.gov.ixmero.ncmviews.gaugeseekbar.GaugeSeekBar;
import ae.gov.ixmero.ui.main.MainActivity;
import ae.ncm.android.worldweather.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelLazy;

import java.util.HashMap;
import java.util.LinkedHashMap;

import app.common.FragmentViewModels;
import app.common.ViewUtils;
import app.data.City;
import app.daylight.DayNightChecker;
import app.compass.CompassListener;
import app.location.LocationHelper;
import app.ui.AppUtils;
import app.ui.FontCache;
import app.ui.base.BaseFragment;
import app.ui.base.CallbackDispatcher;
import app.worldweather.WeatherViewModel;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Any change to cityType or sunDisabled must happen before setupData runs. That method reads them
 * once to pick the layout and to decide whether to start the compass.
 */
public abstract class QiblaFragment extends BaseFragment {
    public static final int STABILITY;
    public final PrayerTimingRequest prayerTimingRequest = new PrayerTimingRequest(0);
    public PrayersResponse prayerResponse;
    /**
     * Defaults to WORLD, so the non-station layout and the full weather rows are used unless this
     * is set to STATIONS.
     */
    public CityTypes cityType = CityTypes.WORLD;
    public float bearing;

    public ImageView northIndicator;
    public ImageView qiblaIndicator;
    public ImageView rotateIcon;
    public RelativeLayout dialLayout;
    public RelativeLayout qiblaLayout;
    public GaugeSeekBar sunSeekBar;
    /**
     * When true, bindForecast ignores every forecast, and setupData leaves the sunrise and sunset
     * labels hidden and never starts the compass.
     */
    public boolean sunDisabled;

    /**
     * Assigned only by startCompass and null until then, which turns the lifecycle start and
     * unregister calls into no-ops.
     */
    public CompassListener compassSensor;
    /**
     * Recreated by setupData and by each updateQiblaDirection call. onStop sets it back to null
     * after removing its location updates.
     */
    public LocationHelper locationTracker;
    public SharedPreferences prefs;
    /**
     * Written by refreshCompassState from savedLocation; it stays false while savedLocation is
     * null, so the compass is not started.
     */
    public boolean compassEnabled;
    public City savedLocation;
    /**
     * Maps view ids to views found by findCachedView; onDestroyView empties it.
     */
    public final LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();
    public final ViewModelLazy viewModel;

    static {
        STABILITY = 0;
    }

    /**
     * Builds the view-model lazy before any view exists. One Kotlin lazy wraps this fragment as
     * the store owner, and that same instance goes to the store, extras and factory suppliers, so
     * all three resolve one owner. Nothing is resolved until the view model is first read.
     */
    public QiblaFragment() {
        FragmentSupplier fragmentSupplier = new FragmentSupplier(this);
        Lazy owner = kotlin.LazyKt.lazy(new StoreOwnerSupplier(fragmentSupplier));
        viewModel = FragmentViewModels.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(WeatherViewModel.class),
                new ViewModelStoreSupplier(owner), new CreationExtrasSupplier(owner),
                new ViewModelFactorySupplier(this, owner));
    }

    /**
     * Needs prefs and the qibla views already bound by setupData, or a null check fails. With a
     * usable fix it stores the bearing and shows the qibla views. With no location, or a fix
     * within 0.001 of (0, 0), it hides them and gives the north indicator its plain circle.
     */
    public final void updateQiblaDirection() {
        locationTracker = new LocationHelper(getMainActivity());
        // Only the tracker's hasLocation flag at this moment decides the branch; nothing here
        // waits for a later fix.
        if (locationTracker.hasLocation) {
            LocationHelper locationHelper = QiblaFragment.this.locationTracker;
            Intrinsics.checkNotNull(locationHelper);
            double latitude = locationHelper.getLatitude();
            LocationHelper locationHelper2 = QiblaFragment.this.locationTracker;
            Intrinsics.checkNotNull(locationHelper2);
            double longitude = locationHelper2.getLongitude();
            // A position at (0, 0) means no location fix yet
            if (!(Math.abs(latitude) < 1.0E-3d && Math.abs(longitude) < 1.0E-3d)) {
                // Great-circle bearing from the current position to the Kaaba in Mecca
                double radians = Math.toRadians(21.422487d);
                double radians2 = Math.toRadians(latitude);
                // Longitude difference from the current position to the target, positive eastward.
                double radians3 = Math.toRadians(39.826206d - longitude);
                double sin = Math.sin(radians3);
                double cos = Math.cos(radians);
                // d2 is the east component of the initial great-circle direction; the second atan2
                // argument built below is its north component.
                double d2 = sin * cos;
                double cos2 = Math.cos(radians2);
                double sin2 = Math.sin(radians);
                double d3 = cos2 * sin2;
                double sin3 = Math.sin(radians2);
                double cos3 = Math.cos(radians);
                // atan2 yields -180..180 degrees, and adding 360 then taking the remainder maps
                // that into 0..360, so -90 becomes 270. Worked case: at latitude 0 on the target's
                // meridian, radians3 is 0, so d2 is 0 and atan2(0, positive) gives 0, due north.
                float atan2 = (float) ((Math.toDegrees(Math.atan2(d2, d3 - ((sin3 * cos3) * Math.cos(radians3)))) + 360) % 360);
                SharedPreferences sharedPreferences = this.prefs;
                Intrinsics.checkNotNull(sharedPreferences);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Saved in degrees clockwise from north; apply writes asynchronously, so the value
                // is readable from this SharedPreferences object at once but reaches disk later.
                editor.putFloat("kiblat_derajat", atan2);
                editor.apply();
                // The views appear only after a valid bearing has been stored.
                QiblaFragment.this.getQiblaIndicator().setVisibility(View.VISIBLE);
                QiblaFragment.this.getQiblaLayout().setVisibility(View.VISIBLE);
                // true swaps the north indicator to the drawable carrying the north mark.
                QiblaFragment.this.updateNorthIndicator(true);
                return;
            }
            // Reached when hasLocation is true but both coordinates sit within 0.001 of zero,
            // which is treated as no usable fix.
            QiblaFragment.this.getQiblaIndicator().setVisibility(View.INVISIBLE);
            QiblaFragment.this.getQiblaIndicator().setVisibility(View.GONE);
            QiblaFragment.this.getQiblaLayout().setVisibility(View.INVISIBLE);
            QiblaFragment.this.getQiblaLayout().setVisibility(View.GONE);
            QiblaFragment.this.updateNorthIndicator(false);
            return;
        }
        // No location: the tracker was just created, so the check passes, and the same hiding as
        // the near-zero case follows.
        Intrinsics.checkNotNull(locationTracker);
        QiblaFragment.this.getQiblaIndicator().setVisibility(View.INVISIBLE);
        QiblaFragment.this.getQiblaIndicator().setVisibility(View.GONE);
        QiblaFragment.this.getQiblaLayout().setVisibility(View.INVISIBLE);
        QiblaFragment.this.getQiblaLayout().setVisibility(View.GONE);
        QiblaFragment.this.updateNorthIndicator(false);
    }

    /**
     * Always makes the indicator visible, so this method never hides it; the flag only chooses the
     * image. Throws if setupData has not yet bound northIndicator.
     */
    public final void updateNorthIndicator(boolean enabled) {
        ImageView imageView = northIndicator;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivNorthIndicator");
            throw null;
        }
        ViewUtils.show(imageView);
        int i = enabled ? R.drawable.ic_north_with_tranparent : R.drawable.ic_tranparent_circle;
        ImageView imageView2 = northIndicator;
        if (imageView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivNorthIndicator");
            throw null;
        }
        imageView2.setImageResource(i);
    }

    /**
     * Devices without a compass sensor return at once, with no bearing and no listener. Otherwise
     * the bearing is refreshed only when location permission is held, but the listener is created
     * either way.
     */
    public final void startCompass() {
        PackageManager packageManager = requireActivity().getPackageManager();
        Intrinsics.checkNotNullExpressionValue(packageManager, "requireActivity().packageManager");
        if (!packageManager.hasSystemFeature("android.hardware.sensor.compass")) {
            return;
        }
        if (checkLocationPermission(true)) {
            updateQiblaDirection();
        }
        // Each call builds a new CompassListener and overwrites the field, so the lifecycle
        // callbacks act only on the latest one.
        compassSensor = new CompassListener(getMainActivity());
        compassSensor.callback = new CallbackDispatcher(2, this);
        RelativeLayout relativeLayout = dialLayout;
        if (relativeLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialLayout");
            throw null;
        }
        // Reached only on devices that passed the sensor check, so only they get the transparent
        // dial background.
        relativeLayout.setBackgroundColor(ContextCompat.getColor(getMainActivity(), R.color.colorTransparent));
    }

    /**
     * City serves only to decide day or night for the icon and condition text. Any exception,
     * including a missing view, is printed and swallowed, so views written before the failure keep
     * their new values.
     */
    public final void bindForecast(Forecast forecast, City city) {
        if (sunDisabled) {
            return;
        }
        try {
            // One day-or-night result drives both the weather icon and the condition text below.
            boolean isDay = new DayNightChecker(city, 0).isDay();
            // Every city type shows its temperature. Stations get no condition text and no
            // rain-chance row; only the temperature-unit label below is refreshed for them.
            String formattedTemperature = ViewUtils.formatTemperature(forecast.getTemperature(), false, getContext(), 8);
            ((AppCompatTextView) findCachedView(R.id.tvMainTemp)).setText(formattedTemperature);
            // Must run after the temperature text is set, since the divider rule reads that text's
            // length.
            updateDividerVisibility();
            if (cityType == CityTypes.STATIONS) {
                ((AppCompatTextView) findCachedView(R.id.tvMainWeather)).setText("");
                LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.llRainChance);
                Intrinsics.checkNotNullExpressionValue(linearLayout, "llRainChance");
                ViewUtils.hide(linearLayout);
            } else {
                LinearLayout linearLayout2 = (LinearLayout) findCachedView(R.id.llRainChance);
                Intrinsics.checkNotNullExpressionValue(linearLayout2, "llRainChance");
                // Shown explicitly because an earlier stations bind on the same views may have
                // hidden it.
                ViewUtils.show(linearLayout2);
                ((ImageView) findCachedView(R.id.ivMainWeather)).setImageResource(ViewUtils.getWeatherIcon(forecast.getWeatherCondition(), isDay));
                ((AppCompatTextView) findCachedView(R.id.tvMainWeather)).setText(ViewUtils.getWeatherText(getMainActivity(), forecast.getWeatherCondition(), isDay));
                ((AppCompatTextView) findCachedView(R.id.tvFeelTemp)).setText(ViewUtils.formatTemperature(Double.valueOf(forecast.getTemperatureFeelslike()), false, getContext(), 10));
                // Unit code 2 is TypedValue.COMPLEX_UNIT_SP, so this is 2sp in pixels for the
                // current display. It and the two font dimensions are truncated to int when passed
                // to the formatters.
                float applyDimension = TypedValue.applyDimension(2, 2.0f, requireContext().getResources().getDisplayMetrics());
                float dimension = requireContext().getResources().getDimension(R.dimen.font_9);
                float dimension2 = requireContext().getResources().getDimension(R.dimen.font_8);
                ((AppCompatTextView) findCachedView(R.id.tvRainChance)).setText(ViewUtils.formatPercentage(forecast.getChanceOfRain(), (int) dimension, (int) applyDimension));
                AppCompatTextView appCompatTextView = (AppCompatTextView) findCachedView(R.id.tvWindMain);
                Context requireContext = requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                appCompatTextView.setText(ViewUtils.formatWind(requireContext, Double.valueOf(forecast.getWindSpeed()), (int) dimension2, (int) applyDimension));
                ((AppCompatTextView) findCachedView(R.id.tvHumidity)).setText(ViewUtils.formatPercentage(forecast.getHumidity(), (int) dimension, (int) applyDimension));
            }
            AppCompatTextView appCompatTextView2 = (AppCompatTextView) findCachedView(R.id.tvTempScale);
            // APP_TEMP_UNIT defaults to true, which selects the str_c label; false selects str_f.
            appCompatTextView2.setText(AppUtils.getBooleanPrefOrDefault("APP_TEMP_UNIT", true) ? getString(R.string.str_c) : getString(R.string.str_f));
        } catch (Exception e) {
            // The stack trace is the only record of a failed bind; no view is reset.
            e.printStackTrace();
        }
    }

    /**
     * Keeps view1 shown for temperature text of at most two characters, such as the "--"
     * placeholder, and hides it for three or more. A missing tvMainTemp makes the text lookup
     * throw.
     */
    public final void updateDividerVisibility() {
        if (((AppCompatTextView) findCachedView(R.id.tvMainTemp)).getText().toString().length() > 2) {
            View view1 = findCachedView(R.id.view1);
            Intrinsics.checkNotNullExpressionValue(view1, "view1");
            ViewUtils.hide(view1);
            return;
        }
        View view12 = findCachedView(R.id.view1);
        Intrinsics.checkNotNullExpressionValue(view12, "view1");
        ViewUtils.show(view12);
    }

    /**
     * Stops compass sensor delivery while paused; onResume starts it again.
     */
    @Override
    public final void onPause() {
        super.onPause();
        CompassListener compassListener = this.compassSensor;
        if (compassListener != null) {
            compassListener.sensorManager.unregisterListener(compassListener);
        }
    }

    /**
     * Handles only permissionRequestCode and ignores other codes. A result counts as granted only
     * when the first entry equals PackageManager.PERMISSION_GRANTED (0); an empty array counts as
     * denied. Either outcome is stored in the SHOW_CURRENT_LOCATION preference.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        if (requestCode != permissionRequestCode) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == 0) {
            AppUtils.putBooleanPref("SHOW_CURRENT_LOCATION", true);
            refreshCompassState();
            // The qibla views are hidden after refreshCompassState, so any bearing it just showed
            // is hidden again. Only when compassEnabled is true does updateQiblaDirection run to
            // show it once more.
            getQiblaIndicator().setVisibility(View.INVISIBLE);
            getQiblaIndicator().setVisibility(View.GONE);
            getQiblaLayout().setVisibility(View.INVISIBLE);
            getQiblaLayout().setVisibility(View.GONE);
            updateNorthIndicator(false);
            if (this.compassEnabled) {
                updateQiblaDirection();
                return;
            }
            return;
        }
        AppUtils.putBooleanPref("SHOW_CURRENT_LOCATION", false);
    }

    /**
     * start is called here and again from onStart, so coming back from a stopped state runs it in
     * both callbacks.
     */
    @Override
    public void onResume() {
        super.onResume();
        CompassListener compassListener = this.compassSensor;
        if (compassListener != null) {
            compassListener.start(getMainActivity());
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        CompassListener compassListener = this.compassSensor;
        if (compassListener != null) {
            compassListener.start(getMainActivity());
        }
    }

    /**
     * Besides stopping the compass, removes this fragment's location updates and drops the
     * tracker; the next updateQiblaDirection creates a new one.
     */
    @Override
    public final void onStop() {
        super.onStop();
        CompassListener compassListener = this.compassSensor;
        if (compassListener != null) {
            compassListener.sensorManager.unregisterListener(compassListener);
        }
        LocationHelper locationHelper = this.locationTracker;
        if (locationHelper != null) {
            LocationManager locationManager = locationHelper.locationManager;
            if (locationManager != null) {
                locationManager.removeUpdates(locationHelper);
            }
            locationTracker = null;
        }
    }

    /**
     * Binds six views from requireRootView with non-null checks, so a layout missing any of those
     * ids fails here. prefs and these views must exist before the qibla and north-indicator calls
     * further down.
     */
    @Override
    public void setupData() {
        View findViewById = requireRootView().findViewById(R.id.ivNorthIndicator);
        Intrinsics.checkNotNullExpressionValue(findViewById, "mView.findViewById(R.id.ivNorthIndicator)");
        northIndicator = (ImageView) findViewById;
        View findViewById2 = requireRootView().findViewById(R.id.ivQiblaIndicator);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "mView.findViewById(R.id.ivQiblaIndicator)");
        qiblaIndicator = (ImageView) findViewById2;
        View findViewById3 = requireRootView().findViewById(R.id.ivRotateIcon);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "mView.findViewById(R.id.ivRotateIcon)");
        rotateIcon = (ImageView) findViewById3;
        View findViewById4 = requireRootView().findViewById(R.id.dialLayout);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "mView.findViewById(R.id.dialLayout)");
        dialLayout = (RelativeLayout) findViewById4;
        View findViewById5 = requireRootView().findViewById(R.id.viewQibla);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "mView.findViewById(R.id.viewQibla)");
        qiblaLayout = (RelativeLayout) findViewById5;
        View findViewById6 = requireRootView().findViewById(R.id.sunSeekBar);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "mView.findViewById(R.id.sunSeekBar)");
        sunSeekBar = (GaugeSeekBar) findViewById6;
        // prefs must be set before any updateQiblaDirection call, which dereferences it.
        prefs = getMainActivity().getSharedPreferences("", 0);
        locationTracker = new LocationHelper(getMainActivity());
        ((AppCompatTextView) findCachedView(R.id.tvMainTemp)).setText("--");
        ((AppCompatTextView) findCachedView(R.id.tvMainWeather)).setText("--");
        ((AppCompatTextView) findCachedView(R.id.tvMinMaxTemp)).setText("--");
        ((AppCompatTextView) findCachedView(R.id.tvRainChance)).setText("--");
        ((AppCompatTextView) findCachedView(R.id.tvHumidity)).setText("--");
        ((AppCompatTextView) findCachedView(R.id.tvWindMain)).setText("--");
        ((AppCompatTextView) findCachedView(R.id.tvSunrise)).setVisibility(View.INVISIBLE);
        ((AppCompatTextView) findCachedView(R.id.tvSunset)).setVisibility(View.INVISIBLE);
        GaugeSeekBar gaugeSeekBar = sunSeekBar;
        if (gaugeSeekBar != null) {
            // The thumb stays hidden unless the sunDisabled check at the end turns it on.
            gaugeSeekBar.setShowThumb(false);
            if (cityType == CityTypes.STATIONS) {
                LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.llRainChance);
                Intrinsics.checkNotNullExpressionValue(linearLayout, "llRainChance");
                ViewUtils.hide(linearLayout);
            }
            // The qibla views start hidden and the north indicator plain; they appear only once a
            // bearing is computed.
            getQiblaIndicator().setVisibility(View.GONE);
            updateNorthIndicator(false);
            getQiblaLayout().setVisibility(View.GONE);
            RelativeLayout relativeLayout = dialLayout;
            if (relativeLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialLayout");
                throw null;
            }
            MainActivity mainActivity = getMainActivity();
            // Arabic locales get one font family and others another; this call is given the whole
            // dial layout, and the later calls set single text views.
            String dialFont = AppUtils.isArabic(mainActivity) ? "fonts/Cairo-Light.ttf" : "fonts/sf-ui-display-ultralight.otf";
            HashMap fontCache = FontCache.typefaceCache;
            FontCache.FontApplier.applyFont(mainActivity, dialFont, relativeLayout);
            AppCompatTextView appCompatTextView = (AppCompatTextView) findCachedView(R.id.tvMainTemp);
            Intrinsics.checkNotNullExpressionValue(appCompatTextView, "tvMainTemp");
            // tvMainTemp gets the same ultralight face in every locale.
            FontCache.FontApplier.applyFont(getMainActivity(), "fonts/sf-ui-display-ultralight.otf", appCompatTextView);
            AppCompatTextView appCompatTextView2 = (AppCompatTextView) findCachedView(R.id.tvFeelTempLbl);
            Intrinsics.checkNotNullExpressionValue(appCompatTextView2, "tvFeelTempLbl");
            ViewUtils.enableView(appCompatTextView2);
            AppCompatTextView appCompatTextView3 = (AppCompatTextView) findCachedView(R.id.tvFeelTemp);
            Intrinsics.checkNotNullExpressionValue(appCompatTextView3, "tvFeelTemp");
            ViewUtils.enableView(appCompatTextView3);
            // Stations get font_70 for the temperature, a hidden icon of margin_25 height, hidden
            // feels-like and min-max fields, and invisible spacer images. Other types get font_65,
            // a margin_60 icon and collapsed spacers.
            if (cityType == CityTypes.STATIONS) {
                ((AppCompatTextView) findCachedView(R.id.tvFeelTemp)).setVisibility(View.INVISIBLE);
                ((AppCompatTextView) findCachedView(R.id.tvFeelTempLbl)).setVisibility(View.INVISIBLE);
                ((AppCompatTextView) findCachedView(R.id.tvMainTemp)).setTextSize(0, getMainActivity().getResources().getDimension(R.dimen.font_70));
                // The placeholder "--" has two characters, so the divider is shown at this point.
                updateDividerVisibility();
                ViewGroup.LayoutParams layoutParams = ((ImageView) findCachedView(R.id.ivMainWeather)).getLayoutParams();
                layoutParams.height = (int) getMainActivity().getResources().getDimension(R.dimen.margin_25);
                ((ImageView) findCachedView(R.id.ivMainWeather)).setLayoutParams(layoutParams);
                ((ImageView) findCachedView(R.id.ivMainWeather)).setVisibility(View.INVISIBLE);
                ((ImageView) findCachedView(R.id.ivStationTopMargin)).setVisibility(View.INVISIBLE);
                ((ImageView) findCachedView(R.id.ivStationStartMargin)).setVisibility(View.INVISIBLE);
                ((AppCompatTextView) findCachedView(R.id.tvMinMaxTemp)).setVisibility(View.INVISIBLE);
            } else {
                ((AppCompatTextView) findCachedView(R.id.tvMainTemp)).setTextSize(0, getMainActivity().getResources().getDimension(R.dimen.font_65));
                updateDividerVisibility();
                ViewGroup.LayoutParams layoutParams2 = ((ImageView) findCachedView(R.id.ivMainWeather)).getLayoutParams();
                layoutParams2.height = (int) getMainActivity().getResources().getDimension(R.dimen.margin_60);
                ((ImageView) findCachedView(R.id.ivMainWeather)).setLayoutParams(layoutParams2);
                ((ImageView) findCachedView(R.id.ivStationTopMargin)).setVisibility(View.GONE);
                ((ImageView) findCachedView(R.id.ivStationStartMargin)).setVisibility(View.GONE);
            }
            AppCompatTextView appCompatTextView4 = (AppCompatTextView) findCachedView(R.id.tvMainWeather);
            Intrinsics.checkNotNullExpressionValue(appCompatTextView4, "tvMainWeather");
            mainActivity = getMainActivity();
            FontCache.FontApplier.applyFont(mainActivity, AppUtils.isArabic(mainActivity) ? "fonts/Cairo-Regular.ttf" : "fonts/sf-ui-display-medium.otf", appCompatTextView4);
            AppCompatTextView appCompatTextView5 = (AppCompatTextView) findCachedView(R.id.tvMinMaxTemp);
            Intrinsics.checkNotNullExpressionValue(appCompatTextView5, "tvMinMaxTemp");
            mainActivity = getMainActivity();
            FontCache.FontApplier.applyFont(mainActivity, AppUtils.isArabic(mainActivity) ? "fonts/Cairo-Light.ttf" : "fonts/sf-ui-display-light.otf", appCompatTextView5);
            AppCompatTextView appCompatTextView6 = (AppCompatTextView) findCachedView(R.id.tvSunrise);
            Intrinsics.checkNotNullExpressionValue(appCompatTextView6, "tvSunrise");
            mainActivity = getMainActivity();
            FontCache.FontApplier.applyFont(mainActivity, AppUtils.isArabic(mainActivity) ? "fonts/Cairo-Light.ttf" : "fonts/sf-ui-display-light.otf", appCompatTextView6);
            AppCompatTextView appCompatTextView7 = (AppCompatTextView) findCachedView(R.id.tvSunset);
            Intrinsics.checkNotNullExpressionValue(appCompatTextView7, "tvSunset");
            mainActivity = getMainActivity();
            FontCache.FontApplier.applyFont(mainActivity, AppUtils.isArabic(mainActivity) ? "fonts/Cairo-Light.ttf" : "fonts/sf-ui-display-light.otf", appCompatTextView7);
            AppCompatTextView appCompatTextView8 = (AppCompatTextView) findCachedView(R.id.tvPrayerTime);
            Intrinsics.checkNotNullExpressionValue(appCompatTextView8, "tvPrayerTime");
            mainActivity = getMainActivity();
            FontCache.FontApplier.applyFont(mainActivity, AppUtils.isArabic(mainActivity) ? "fonts/Cairo-Light.ttf" : "fonts/sf-ui-display-light.otf", appCompatTextView8);
            AppCompatTextView appCompatTextView9 = (AppCompatTextView) findCachedView(R.id.tvFeelTemp);
            Intrinsics.checkNotNullExpressionValue(appCompatTextView9, "tvFeelTemp");
            mainActivity = getMainActivity();
            FontCache.FontApplier.applyFont(mainActivity, AppUtils.isArabic(mainActivity) ? "fonts/Cairo-Light.ttf" : "fonts/sf-ui-display-light.otf", appCompatTextView9);
            AppCompatTextView appCompatTextView10 = (AppCompatTextView) findCachedView(R.id.tvFeelTempLbl);
            Intrinsics.checkNotNullExpressionValue(appCompatTextView10, "tvFeelTempLbl");
            mainActivity = getMainActivity();
            FontCache.FontApplier.applyFont(mainActivity, AppUtils.isArabic(mainActivity) ? "fonts/Cairo-Light.ttf" : "fonts/sf-ui-display-light.otf", appCompatTextView10);
            AppCompatTextView appCompatTextView11 = (AppCompatTextView) findCachedView(R.id.tvRainChance);
            Intrinsics.checkNotNullExpressionValue(appCompatTextView11, "tvRainChance");
            mainActivity = getMainActivity();
            FontCache.FontApplier.applyFont(mainActivity, AppUtils.isArabic(mainActivity) ? "fonts/Cairo-Light.ttf" : "fonts/sf-ui-display-light.otf", appCompatTextView11);
            AppCompatTextView appCompatTextView12 = (AppCompatTextView) findCachedView(R.id.tvHumidity);
            Intrinsics.checkNotNullExpressionValue(appCompatTextView12, "tvHumidity");
            mainActivity = getMainActivity();
            FontCache.FontApplier.applyFont(mainActivity, AppUtils.isArabic(mainActivity) ? "fonts/Cairo-Light.ttf" : "fonts/sf-ui-display-light.otf", appCompatTextView12);
            AppCompatTextView appCompatTextView13 = (AppCompatTextView) findCachedView(R.id.tvWindMain);
            Intrinsics.checkNotNullExpressionValue(appCompatTextView13, "tvWindMain");
            mainActivity = getMainActivity();
            FontCache.FontApplier.applyFont(mainActivity, AppUtils.isArabic(mainActivity) ? "fonts/Cairo-Light.ttf" : "fonts/sf-ui-display-light.otf", appCompatTextView13);
            // With the sun gauge enabled, sunrise and sunset become visible and the thumb shows.
            // The compass path starts only if location permission is held.
            if (!sunDisabled) {
                ((AppCompatTextView) findCachedView(R.id.tvSunrise)).setVisibility(View.VISIBLE);
                ((AppCompatTextView) findCachedView(R.id.tvSunset)).setVisibility(View.VISIBLE);
                GaugeSeekBar gaugeSeekBar2 = sunSeekBar;
                if (gaugeSeekBar2 != null) {
                    gaugeSeekBar2.setShowThumb(true);
                    if (checkLocationPermission(true)) {
                        refreshCompassState();
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("sunSeekBar");
                throw null;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sunSeekBar");
        throw null;
    }

    /**
     * compassEnabled follows whether savedLocation is the current-location entry; a null
     * savedLocation keeps the previous value, false by default. If the check throws, the catch
     * still starts the compass when the flag was already true. An exception from startCompass
     * inside the try leads to a second call from the catch.
     */
    public final void refreshCompassState() {
        try {
            City city = this.savedLocation;
            if (city != null) {
                this.compassEnabled = AppUtils.isCurrentLocation(city);
            }
            if (this.compassEnabled) {
                startCompass();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (this.compassEnabled) {
                startCompass();
            }
        }
    }

    /**
     * Throws Kotlin's uninitialized-property error if called before setupData binds the view;
     * getQiblaLayout behaves the same way.
     */
    public final ImageView getQiblaIndicator() {
        ImageView imageView = qiblaIndicator;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivQiblaIndicator");
            throw null;
        }
        return imageView;
    }

    public final RelativeLayout getQiblaLayout() {
        RelativeLayout relativeLayout = qiblaLayout;
        if (relativeLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewQibla");
            throw null;
        }
        return relativeLayout;
    }

    /**
     * Drops every cached view, so lookups after the view is recreated search the new hierarchy.
     */
    @Override
    public void clearCache() {
        viewCache.clear();
    }

    /**
     * Clearing here keeps views from the destroyed hierarchy out of later findCachedView results.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }

    /**
     * Does nothing; all view binding happens in setupData.
     */
    @Override
    public final void setupContent(Bundle bundle) {
    }

    // Finds a view in the fragment's root by id and remembers it for later lookups
    public View findCachedView(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    viewCache.put(id, view);
                    return view;
                }
            }
            // Misses are not cached: a null root or an unknown id returns null, and the next call
            // searches again.
            view = null;
        }
        return view;
    }
}
