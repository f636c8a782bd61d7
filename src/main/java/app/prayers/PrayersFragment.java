/*
 * Shows one city's prayer page: the Gregorian and Hijri dates in the city's zone, six rows (five
 * prayers plus sunrise) in a PrayerAdapter, the sunrise and sunset views handed to bindCity, and a
 * button to the Qibla finder. The page's data comes through the constructor and is also stored as
 * JSON in the arguments, which initArguments reads back when the system restores the page.
 * onResume rebuilds the dates and the list on every resume. The Qibla finder needs location turned
 * on, plus the camera permission and a location permission. When LocationSettingsAction sends the
 * user to settings, pendingLocationCheck makes the next onResume try once more.
 */
package app.prayers;

import ae.gov.ixmero.models.CityTypes;
import ae.gov.ixmero.models.prayer.KeyValueObject;
import ae.gov.ixmero.models.prayer.PrayerTime;
import ae.gov.ixmero.models.prayer.PrayersResponse;
import ae.gov.ixmero.ncmviews.gaugeseekbar.GaugeSeekBar;
import ae.gov.ixmero.ui.qiblaFinder.QiblaFinderActivity;
import ae.ncm.android.worldweather.R;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.core.z_2;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import app.home.HomeCountryHelper;
import app.common.FragmentViewModels;
import app.common.ViewUtils;
import androidx.core.content.ContextCompat;
import app.data.City;
import app.time.DateUtils;
import app.dispatch.CallbackHandler;
import app.format.DateFormatterUtils;
import app.location.LocationHelper;
import androidx.activity.result.contract.ActivityResultContracts;
import app.daylight.DayNightChecker;
import app.ui.AppUtils;
import app.ui.base.CallbackDispatcher;
import app.ui.base.ClickHandler;
import app.ui.base.MultiCallback;
import app.ui.base.ToggleLiveDataHolder;
import app.weather.list.PrayerAdapter;
import app.worldweather.WeatherViewModel;

import kotlin.text.StringsKt;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.time.chrono.HijrahDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class PrayersFragment extends QiblaFragment {

    /**
     * These three hold the screen's data: the constructor sets them, and initArguments restores
     * them from the JSON arguments when response is null.
     */
    public PrayersResponse response;
    public String title;
    public City city;

    /**
     * Creates WeatherViewModel on the first getValue call in setupViews, using store, extras and
     * factory providers that share one owner lazy.
     */
    public final ViewModelLazy viewModelLazy;
    public PrayerAdapter adapter;
    public static final int DEFAULT_FLAG = 0;

    /**
     * LocationSettingsAction sets this just before it opens a settings screen; onResume then calls
     * openQiblaOrRequest(false) once and clears it.
     */
    public boolean pendingLocationCheck;
    /**
     * Registered in the constructor because AndroidX requires registerForActivityResult to run
     * before the fragment is created; results go to the MultiCallback.
     */
    public final ActivityResultLauncher<String[]> permissionLauncher;
    /**
     * Camera plus both location permissions; hasCameraAndLocationPermission accepts either
     * location permission.
     */
    public final String[] permissions;
    /**
     * These two are passed as observers to the view model's LiveData fields in setupViews.
     */
    public final z_2 cameraObserver;
    public final CallbackHandler locationObserver;

    /**
     * Maps view ids to the views that findToolbarView found. It is cleared in onDestroyView, so a
     * recreated layout is searched again instead of serving views from the old one.
     */
    public final LinkedHashMap<Integer, View> viewCache5 = new LinkedHashMap<>();

    @Override
    public final void clearCache() {
        this.viewCache5.clear();
    }

    /** The system rebuilds a restored page through this constructor; initArguments reads its data back. */
    public PrayersFragment() {
        this(null, null, null, null);
    }

    /**
     * Everything the screen shows comes from these arguments. They are kept in the fragment's
     * arguments too, so that a page the system restores shows the same city.
     */
    public PrayersFragment(PrayersResponse response, String title, City city, CityTypes flagStyle) {
        super();
        // one owner lazy is shared by the store, extras and factory providers
        Lazy ownerLazy = kotlin.LazyKt.lazy(
                new OwnerStoreProvider(
                        new FragmentProvider(this)
                )
        );
        this.viewModelLazy = FragmentViewModels.createViewModelLazy(
            this, Reflection.getOrCreateKotlinClass(WeatherViewModel.class),
            new ViewModelStoreProvider(ownerLazy),
            new CreationExtrasProvider(ownerLazy),
            new ViewModelFactoryProvider(this, ownerLazy)
        );
        // Every loadPrayerTimes call replaces this with a fresh list.
        this.prayerItems = new ArrayList<>();
        this.permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                new MultiCallback(3, this)
        );

        this.permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };

        this.cameraObserver = new z_2(1);

        this.locationObserver = new CallbackHandler(1);
        this.response = response;
        this.title = title;
        this.city = city;
        // Stored as JSON strings so that initArguments can rebuild response and city with Gson; a
        // null response or city is written as the JSON text null.
        Bundle arguments = new Bundle();
        arguments.putString("PRAYERS_RESPONSE", new Gson().toJson(response));
        arguments.putString("TITLE", title);
        arguments.putString("CITY", new Gson().toJson(city));
        setArguments(arguments);
    }

    /**
     * Opens QiblaFinderActivity only when location services are on and
     * hasCameraAndLocationPermission passes. Otherwise, when location is true, it posts a
     * DeferredAction on viewMain that is flagged true while permissions are missing. For example,
     * location off with every permission granted posts it with false. With location false, as
     * called from onResume, nothing further happens.
     */
    public final void openQiblaOrRequest(boolean location) {
        boolean hasPermission = new LocationHelper(getMainActivity()).locationEnabled &&
                hasCameraAndLocationPermission();
        if (hasPermission) {
            startActivity(new Intent(getMainActivity(), QiblaFinderActivity.class));
            // Applies the enter and exit animations to this activity start.
            getMainActivity().overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
            return;
        }
        if (location) {
            boolean needsSettings = !hasCameraAndLocationPermission();

            // Posting runs the action later on the UI thread rather than inside this call.
            LinearLayout view = (LinearLayout) this.findToolbarView(R.id.viewMain);
            view.post(new DeferredAction(
                    0,
                    this,
                    needsSettings
            ));
        }
    }

    /**
     * Formats today's Hijri date in the city's zone. For example "05", "09" and "1445" give "05 "
     * + months[8] + ", 1445". An invalid city.timezone makes ZoneId.of throw.
     */
    public final String getHijriDate() {
        DateTimeFormatter formatDD = DateTimeFormatter.ofPattern("dd", Locale.getDefault());
        DateTimeFormatter formatMM = DateTimeFormatter.ofPattern("MM", Locale.getDefault());
        DateTimeFormatter formatYYYY = DateTimeFormatter.ofPattern("yyyy", Locale.getDefault());

        ZoneId zoneId = ZoneId.of(city.timezone);
        HijrahDate h = HijrahDate.now(zoneId);

        String day = h.format(formatDD);
        String month = h.format(formatMM);
        String year = h.format(formatYYYY);
        boolean arabic = AppUtils.isArabic(getMainActivity());
        try {
            month = arabic ? HomeCountryHelper.MonthNames.arabicMonths[Integer.parseInt(month) - 1] : HomeCountryHelper.MonthNames.englishMonths[Integer.parseInt(month) - 1];

        } catch (Exception e) {
            // keep the numeric month if it has no name
        }
        return day + " " + month + ", " + year;
    }

    /**
     * Camera is required, plus fine or coarse location: camera with coarse only gives true, while
     * fine location without camera gives false.
     */
    public final boolean hasCameraAndLocationPermission() {
        boolean hasCamera = ContextCompat.checkSelfPermission(getMainActivity(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;

        return hasCamera && (ContextCompat.checkSelfPermission(getMainActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getMainActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED);
    }

    public ArrayList<KeyValueObject> prayerItems;

    /**
     * Rebuilds the six rows from the first entry of response's prayer times and installs a new
     * PrayerAdapter. Any failure while building is printed, and the adapter still gets the list as
     * far as it was filled.
     */
    public final void loadPrayerTimes() {
        try {
            prayerItems = new ArrayList<KeyValueObject>();

            DayNightChecker solar = new DayNightChecker(locationSettings, 0);
            boolean selectedFound = false;

            String zone = this.locationSettings.timezone;
            // A null or empty timezone falls back to the device's default zone.
            Calendar instance = zone == null || zone.isEmpty() ? Calendar.getInstance() : Calendar.getInstance(TimeZone.getTimeZone(this.locationSettings.timezone));

            Integer hoursnow_found = Integer.valueOf(instance.get(Calendar.HOUR_OF_DAY));
            Integer minutesnow_found = Integer.valueOf(instance.get(Calendar.MINUTE));
            // Hour and minute are joined without zero padding, so 09:05 becomes "9:5"; this string
            // is what each isTimeInRange call receives.
            String hoursnow = hoursnow_found + ":" + minutesnow_found;

            // Serializing and parsing again gives a separate PrayerTime, so the in-place edits of
            // convertPrayerTimes do not reach response. An empty prayer time list throws here and
            // leaves prayerItems empty.
            String prayerJson = new Gson().toJson(response.getPrayerResult().getPrayerTimes().get(0));
            PrayerTime prayerTimings = new Gson().fromJson(prayerJson, PrayerTime.class);
            // Rewrites the five prayer fields before they are shown or compared.
            convertPrayerTimes(prayerTimings);


            prayerItems.add(
                    new KeyValueObject(
                            getString(R.string.al_fajr),
                            prayerTimings.getFajr(),
                            QiblaFragment.isTimeInRange(hoursnow, prayerTimings.getFajr()),
                            true
                    )
            );
            // The sunrise row comes from DayNightChecker rather than the response, and it is built
            // with false as the last argument where the prayer rows pass true.
            prayerItems.add(
                    new KeyValueObject(
                            getString(R.string.shurooq),
                            solar.sunrise,
                            QiblaFragment.isTimeInRange(hoursnow, solar.sunrise),
                            false
                    )
            );
            prayerItems.add(
                    new KeyValueObject(
                            getString(R.string.al_dhuhar),
                            prayerTimings.getDhuhr(),
                            QiblaFragment.isTimeInRange(hoursnow, prayerTimings.getDhuhr()),
                            true
                    )
            );
            prayerItems.add(
                    new KeyValueObject(
                            getString(R.string.al_asr),
                            prayerTimings.getAsr(),
                            QiblaFragment.isTimeInRange(hoursnow, prayerTimings.getAsr()),
                            true
                    )
            );
            prayerItems.add(
                    new KeyValueObject(
                            getString(R.string.al_maghrib),
                            prayerTimings.getMaghrib(),
                            QiblaFragment.isTimeInRange(hoursnow, prayerTimings.getMaghrib()),
                            true
                    )
            );
            prayerItems.add(
                    new KeyValueObject(
                            getString(R.string.al_isha),
                            prayerTimings.getIsha(),
                            QiblaFragment.isTimeInRange(hoursnow, prayerTimings.getIsha()),
                            true
                    )
            );


            // keep only the first selected prayer; fall back to the first item
            int prayerItemsSize = this.prayerItems.size();
            // Example: if the Dhuhr and Asr rows both report isSelected, Dhuhr keeps it and Asr is
            // cleared. If no prayer row reports it, the row at index 0 (Fajr) is selected. Rows
            // whose isPrayer is false are cleared either way.
            for (int i = 0; i < prayerItemsSize; i++) {
                ArrayList<KeyValueObject> arrayList = this.prayerItems;
                if (arrayList.get(i).isPrayer()) {
                    if (selectedFound) {
                        this.prayerItems.get(i).setSelected(false);
                    }
                    if (this.prayerItems.get(i).isSelected()) {
                        selectedFound = true;
                    }
                } else {
                    this.prayerItems.get(i).setSelected(false);
                }
            }
            if (!selectedFound) {
                this.prayerItems.get(0).setSelected(true);
            }

        }
        catch (Exception e) {
            e.printStackTrace();

        }
        // Runs even after a failure above, so the RecyclerView can get an adapter with fewer than
        // six rows.
        adapter = new PrayerAdapter(this.getMainActivity(), prayerItems, this.city);
        ((RecyclerView) findToolbarView(R.id.recyclerView)).setAdapter(adapter);

    }

    /**
     * Both Qibla finder views are hidden when the lower-cased manufacturer, or else the brand,
     * passes the StringsKt.contains check against the literal; otherwise both are shown.
     */
    public final void updateQiblaVisibility() {
        boolean isHuaWei;
        String manufacturer = Build.MANUFACTURER;
        String brand = Build.BRAND;
        String lowerManufacturer = manufacturer.toLowerCase(Locale.getDefault());
        if (StringsKt.contains(lowerManufacturer, "huawei", false)) {
            isHuaWei = true;
        } else {
            String lowerBrand = brand.toLowerCase(Locale.getDefault());
            isHuaWei = StringsKt.contains(lowerBrand, "huawei", false);
        }
        if (isHuaWei) {
            // Both lookups cast to ImageView, so each id must be an ImageView in fragment_prayers.
            ImageView view = (ImageView) this.findToolbarView(R.id.llQiblaFinder);
            ViewUtils.hide(view);

            ImageView view2 = (ImageView) this.findToolbarView(R.id.btnQiblaFinder);
            ViewUtils.hide(view2);

        } else {
            ImageView view = (ImageView) this.findToolbarView(R.id.llQiblaFinder);
            ViewUtils.show(view);

            ImageView view2 = (ImageView) this.findToolbarView(R.id.btnQiblaFinder);
            ViewUtils.show(view2);
        }
    }

    /**
     * Asks DateUtils to read the value as yyyy-MM-dd'T'HH:mm:ss and rewrite it as HH:mm, then
     * passes that with locationSettings' timezone to DateUtils.toTimeZone. When the reformat
     * yields null, the input is returned unchanged.
     */
    public final String convertTime(String value) {
        String time = DateUtils.reformat(value, "yyyy-MM-dd'T'HH:mm:ss", "HH:mm", "");
        if (time != null) {
            value = DateUtils.toTimeZone(time, "HH:mm", locationSettings.timezone);
        }
        return value;
    }

    /**
     * Only these five fields are converted; the sunrise value never passes through here.
     */
    public final void convertPrayerTimes(PrayerTime prayerTimings) {
        prayerTimings.setFajr(convertTime(prayerTimings.getFajr()));
        prayerTimings.setDhuhr(convertTime(prayerTimings.getDhuhr()));
        prayerTimings.setAsr(convertTime(prayerTimings.getAsr()));
        prayerTimings.setMaghrib(convertTime(prayerTimings.getMaghrib()));
        prayerTimings.setIsha(convertTime(prayerTimings.getIsha()));
    }

    @Override
    public final void setupViews() {
        // getValue creates the model on first use. Observing with the fragment as lifecycle owner
        // ties both observers to the fragment, not to its view.
        ToggleLiveDataHolder viewModel = (WeatherViewModel) this.viewModelLazy.getValue();
        viewModel.boolLiveDataAlias.observe(this, this.cameraObserver);
        viewModel.objectLiveDataAlias.observe(this, this.locationObserver);
    }

    @Override
    public final void initArguments() {
        // Only a page the system restored lacks its response.
        if (this.response == null) {
            // requireArguments throws IllegalStateException when no arguments exist; both
            // constructors set them.
            Bundle arguments = requireArguments();
            this.response = new Gson().fromJson(arguments.getString("PRAYERS_RESPONSE"), PrayersResponse.class);
            this.title = arguments.getString("TITLE");
            this.city = new Gson().fromJson(arguments.getString("CITY"), City.class);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_prayers;
    }

    @Override
    public final void setupData() {

        // This must be assigned before super.setupData(); loadPrayerTimes and convertTime read
        // locationSettings later.
        locationSettings = city;
        super.setupData();

        try {
            this.showBackButton();
            // The null check lets a layout without this button pass; when the button is present,
            // it is hidden.
            if ((ImageButton) findToolbarView(R.id.btnToolbarSettings) != null) {
                ImageButton imageview = (ImageButton) findToolbarView(R.id.btnToolbarSettings);
                ViewUtils.hide(imageview);
            }
            
            // Errors from the toolbar or Qibla views are printed, not thrown.
            updateQiblaVisibility();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each call replaces the previous listeners, since both setters keep a single listener.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public final void setupListeners() {
        ((NestedScrollView) findToolbarView(R.id.mainNestedScrollView)).setOnScrollChangeListener(new CallbackDispatcher(4, this));

        ((ImageView) findToolbarView(R.id.btnQiblaFinder)).setOnClickListener(new ClickHandler(4, this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Builds the Gregorian date as "dd MMM, yyyy" in the city's timezone.
        String day = DateFormatterUtils.formatDate(new Date(), "dd", city.timezone);
        // The month name follows the device's default locale, while the zone is the city's.
        DateFormat monthFormat = new SimpleDateFormat("MMM");
        monthFormat.setTimeZone(TimeZone.getTimeZone(city.timezone));
        String month = monthFormat.format(new Date());
        String year = DateFormatterUtils.formatDate(new Date(), "yyyy", city.timezone);
        String date = day + " " + month + ", " + year;
        ((AppCompatTextView) this.findToolbarView(R.id.tvDate)).setText(date);

        try {
            showBackButton();
            final String str = this.title;
            if ((TextView) findToolbarView(R.id.tvToolbarTitle) != null) {
                ((TextView) this.findToolbarView(R.id.tvToolbarTitle)).setText(str);
            }

            RecyclerView recyclerView = (RecyclerView) this.findToolbarView(R.id.recyclerView);
            // Two columns in landscape, one in portrait.
            recyclerView.setLayoutManager(new GridLayoutManager(getMainActivity(), AppUtils.isLandscape(requireContext()) ? 2 : 1));

            // If getHijriDate throws, the outer catch skips the rest of this block,
            // loadPrayerTimes included.
            String hijri = getHijriDate();
            ((AppCompatTextView) this.findToolbarView(R.id.tvDateHijri)).setText(hijri);

            try {
                // Only the first string of the built list is shown. An empty list leaves
                // prayerTimeView as it was, and any failure is swallowed so that the list below
                // still loads.
                ArrayList prayerList = ViewUtils.prayerHelper.buildPrayerList(getMainActivity(), response, city);
                if (prayerList.size() >= 1) {
                    TextView tvPrayerTime = this.prayerTimeView;
                    tvPrayerTime.setText((CharSequence) prayerList.get(0));
                    this.prayerTimeView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // the upcoming prayer line is optional
            }

            // Runs on every resume, so the highlighted row follows the current time.
            this.loadPrayerTimes();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // bindCity sits outside the try, so it runs even when the block above failed, and its
        // exceptions are not caught here.
        City city = this.city;
        AppCompatTextView tvSunrise = (AppCompatTextView) this.findToolbarView(R.id.tvSunrise);
        AppCompatTextView tvSunset = (AppCompatTextView) this.findToolbarView(R.id.tvSunset);
        GaugeSeekBar sunSeekBar = (GaugeSeekBar) this.findToolbarView(R.id.sunSeekBar);
        this.bindCity(city, tvSunrise, tvSunset, sunSeekBar, true);

        // Back from a settings screen opened by LocationSettingsAction: the retry passes false, so
        // the finder opens only if access is now granted, and no new prompt is posted.
        if (this.pendingLocationCheck) {
            this.openQiblaOrRequest(false);
        }
        // Cleared on every resume, so the retry happens at most once per trip to settings.
        this.pendingLocationCheck = false;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the cached views, which belong to the destroyed view hierarchy.
        clearCache();
    }

    /**
     * Returns the cached view when one exists; otherwise it looks the id up in getView() and
     * caches the result. When the view is not created yet or the id is absent, it returns null and
     * caches nothing, so a later call searches again.
     */
    @Override
    public final View findToolbarView(int id) {

        View cachedView = this.viewCache5.get(id);
        if (cachedView == null) {
            View fragmentView = getView();
            if (fragmentView == null) {
                return null;
            }
            View foundView = fragmentView.findViewById(id);
            if (foundView == null) {
                return null;
            }

            this.viewCache5.put(id, foundView);
            cachedView = foundView;

        }
        return cachedView;
    }

}
