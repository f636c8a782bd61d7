/*
 * Runs the launch screen. On a rooted device it shows an error. Otherwise it refreshes home-screen
 * widgets, blanks the cached hourly forecast save times, seeds default cities, fades in the splash
 * art and observes repository data. Language selection and returns from settings go through
 * ensureLocationPermission, which either launches the location permission request or calls
 * requestCurrentLocation. That method resolves the device fix to a nearby city over the network,
 * shows a location prompt, or hands off to proceedToNext and navigateToMain, which open the next
 * screen through the CityListController view model. Preferences such as IS_CURRENT_CITY,
 * SHOW_CURRENT_LOCATION and IS_ENABLE_FROM_SETTINGS carry state between these steps and across
 * resumes.
 */
package ae.gov.ixmero.ui.spalsh;

import ae.gov.ixmero.application.NCMSApplication;
import ae.gov.ixmero.models.CityTypes;
import ae.gov.ixmero.models.UserLocationModel;
import ae.gov.ixmero.ui.main.MainActivity;
import ae.gov.ixmero.widgets.WeatherWidgetProvider;
import ae.ncm.android.worldweather.R;

import app.permissions.LocationPermissionChecker;
import app.message.MessageHelper;
import app.ui.base.BaseActivity;
import app.ui.base.TaskDispatcher;
import app.data2.NearbyLocationCallback;
import app.common.ViewUtils;
import app.data.City;
import dialogs.LocationPrompt;
import app.dispatch.CallbackDispatcher;
import utils.DateFormatterUtils;
import app.location.LocationHelper;
import app.network.ApiFactory;
import repository.DataRepository;
import androidx.activity.result.contract.ActivityResultContracts;
import splash.CityListController;
import splash.NearbyCityObserver;
import splash.SplashAnimationTask;
import splash.SplashPermissionHandler;
import splash.SplashTask;
import app.ui.AnalyticsLogger;
import app.ui.AppUtils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;

import com.google.gson.Gson;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.jvm.internal.Reflection;

public final class SplashActivity extends BaseActivity {
    /**
     * Maps boxed view ids to views already found, filled by findCachedViewById.
     */
    public final LinkedHashMap viewCache;
    public RelativeLayout loadingView;
    /**
     * Resolves CityListController from this activity's store, default factory and creation extras
     * only when getValue is first called.
     */
    public final ViewModelLazy viewModelLazy;
    /**
     * Receives the fine and coarse location grant results and passes them to
     * SplashPermissionHandler.
     */
    public final ActivityResultLauncher permissionLauncher2;
    public static final int initialFlag;

    static {
        initialFlag = 0;
    }

    public SplashActivity() {
        this.viewCache = new LinkedHashMap();
        DefaultFactoryProvider factoryProvider = new DefaultFactoryProvider(this);
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(CityListController.class), new ViewModelStoreProvider(this), factoryProvider, new CreationExtrasProvider(this));
        // Registration happens in the constructor because activity result launchers must be
        // registered before the activity reaches the started state.
        this.permissionLauncher2 = this.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new SplashPermissionHandler(this));
    }

    /**
     * Loads the world, station and UAE city lists, then blanks the hourly forecast save-time
     * preference of every city in each list. Each key is the prefix, the type's int text and the
     * city id; for example, a world city with id 42 produces the prefix followed by the WORLD int
     * text and then 42.
     */
    public static void clearForecastSaveTimes() {
        CityTypes worldType = CityTypes.WORLD;
        ApiFactory.loadCities(worldType);
        CityTypes stationsType = CityTypes.STATIONS;
        ApiFactory.loadCities(stationsType);
        CityTypes uaeType = CityTypes.UAE;
        ApiFactory.loadCities(uaeType);
        ArrayList worldCities = ApiFactory.getCities(worldType);
        ArrayList uaeCities = ApiFactory.getCities(uaeType);
        ArrayList stationCities = ApiFactory.getCities(stationsType);

        for (City city : (ArrayList<City>) worldCities) {
            String cityId = String.valueOf(city.id);
            CityTypes cityType = CityTypes.WORLD;
            String key = "APP_FORECAST_DATA_DATE_HOURLY_SAVE_TIME" + cityType.getIntValueText() + cityId;
            AppUtils.putStringPref(key, "");
        }

        for (City city : (ArrayList<City>) uaeCities) {
            String cityId = String.valueOf(city.id);
            CityTypes cityType = CityTypes.UAE;
            String key = "APP_FORECAST_DATA_DATE_HOURLY_SAVE_TIME" + cityType.getIntValueText() + cityId;
            AppUtils.putStringPref(key, "");
        }

        for (City city : (ArrayList<City>) stationCities) {
            String cityId = String.valueOf(city.id);
            CityTypes cityType = CityTypes.STATIONS;
            String key = "APP_FORECAST_DATA_DATE_HOURLY_SAVE_TIME" + cityType.getIntValueText() + cityId;
            AppUtils.putStringPref(key, "");
        }
    }

    /**
     * Despite the name, a true result needs both some stored city and the IS_CURRENT_CITY flag. A
     * city counts if the favourites table returns any row or, failing that, if the WORLD temporary
     * favourite preference holds JSON that parses to a City.
     */
    public static boolean hasSavedLocation() {
        CityTypes cityType = CityTypes.WORLD;
        ArrayList favourites = new ArrayList();

        try {
            SQLiteDatabase database = ApiFactory.database;
            Cursor cursor;
            // A null database gives a null cursor, so the favourites list stays empty and the
            // preference fallback decides the result.
            if (database != null) {
                cursor = database.rawQuery("SELECT * FROM NCM_PF_CITIES_Favourite WHERE UPPER(COUNTRY_CODE) NOT LIKE UPPER('%stationType%') ORDER BY EXTRA_POSTION ASC", null);
            } else {
                cursor = null;
            }

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    favourites.add(new City(cursor));
                }

                cursor.close();
            }
        } catch (Exception ignored) {
        }

        if (favourites.size() <= 0) {
            String savedJson = AppUtils.getStringPref$default(AppUtils.INSTANCE, "TEMP_FAVOURITE_CITY" + cityType.getIntValueText());
            City savedCity = null;
            // An absent or empty JSON string leaves savedCity null, which returns false.
            if (savedJson != null && savedJson.length() != 0) {
                savedCity = (City) new Gson().fromJson(savedJson, City.class);
            }

            if (savedCity == null) {
                return false;
            }
        }

        return AppUtils.getBooleanPref("IS_CURRENT_CITY");
    }

    @Override
    public final synchronized void setupViews() {
        Window window = this.getWindow();
        // Lets the window draw outside the screen limits
        window.setFlags(512, 512);
        View view = this.findViewById(R.id.viewLoading);
        this.loadingView = (RelativeLayout) view;

        // The rooted check runs before any data work, so a rooted device never reaches the widget,
        // city or observer setup below.
        if (AppUtils.isDeviceRooted(this)) {
            ViewUtils.hideView(this.loadingView);

            this.showRootedDeviceError();
        } else {
            ViewUtils.showView(this.loadingView);
            AppUtils.putStringPref("FETCHED_COUNTRY_CODE", "");

            // Broadcasts the standard widget update action carrying the ids of every placed
            // WeatherWidgetProvider instance, so all of them redraw on launch.
            Intent widgetIntent = new Intent(this, WeatherWidgetProvider.class);
            widgetIntent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
            ComponentName thisWidget = new ComponentName(this, WeatherWidgetProvider.class);
            int[] allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
            widgetIntent.putExtra("appWidgetIds", allWidgetIds);
            this.sendBroadcast(widgetIntent);
            clearForecastSaveTimes();
            this.addDefaultCities();
            new UserLocationModel(0.0D, 0.0D, null);
            AppUtils.putIntPref(R.id.bottom_navigation_world, "NCMS_SELECTED_TAB");
            this.updateSplashImage();
            this.setLoadingVisible(true);

            // The observer stays bound to this activity's lifecycle and is called with the
            // repository data once it is ready.
            DataRepository.getLiveData(false).observe(this, new CallbackDispatcher(3, this));
        }
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void onPostCreated() {
        // Runs the same default-city seeding as setupViews, after creation has finished.
        this.addDefaultCities();
    }

    /**
     * Posts SplashAnimationTask on the main thread after the given delay in milliseconds.
     */
    public final void scheduleDelayedStart(long delay) {
        new Handler(Looper.getMainLooper()).postDelayed(new SplashAnimationTask(this, 0), delay);
    }

    /**
     * When a saved current city exists, location display is enabled and permission is held, a
     * non-zero fix is looked up as a nearby city. If permission is missing or location display is
     * turned off, the flow moves on after 600 ms. Without a saved current city, the flag is
     * forwarded to a SplashTask posted after 200 ms, or the app navigates straight on when
     * location display is off.
     */
    public final void requestCurrentLocation(boolean android) {
        if (hasSavedLocation() && AppUtils.getBooleanPref("IS_CURRENT_CITY")) {
            if (AppUtils.getBooleanPrefOrDefault("SHOW_CURRENT_LOCATION", true)) {
                LocationHelper locationHelper = new LocationHelper(this);
                if (locationHelper.hasPermission) {
                    // A fix counts when either coordinate is non-zero; a fix at exactly 0,0 shows
                    // the location prompt.
                    if (locationHelper.getLatitude() != 0.0D || locationHelper.getLongitude() != 0.0D) {
                        double latitude = locationHelper.getLatitude();
                        double longitude = locationHelper.getLongitude();
                        LatLng x = new LatLng(latitude, longitude);
                        this.fetchNearbyCity(x);
                        return;
                    }

                    LocationPrompt.show(this, new SplashPermissionHandler(this));
                    return;
                }

                this.proceedToNext(600L, 0);
                return;
            }

            this.proceedToNext(600L, 0);
            return;
        }

        if (AppUtils.getBooleanPrefOrDefault("SHOW_CURRENT_LOCATION", true)) {
            new Handler(Looper.getMainLooper()).postDelayed(new SplashTask(0, this, android), 200L);
        } else {
            this.navigateToMain(600L, 0);
        }
    }

    /**
     * Marks the language step as done before branching, so later launches treat language as
     * already set.
     */
    public final void proceedToNext(long delay, int index) {
        AppUtils.putBooleanPref("IS_INIT_LANGUAGE", true);
        if (hasSavedLocation()) {
            this.navigateToMain(delay, index);
        } else {
            this.scheduleDelayedStart(delay);
        }
    }

    /**
     * A launch intent carrying the "picture" extra goes straight to MainActivity with a
     * notification marker and finishes this screen. Every other launch lets the view model open
     * the next screen, passing the delay and index.
     */
    public final void navigateToMain(long delay, int index) {
        if (this.getIntent().getExtras() != null && this.getIntent().hasExtra("picture")) {
            Intent mainIntent = new Intent(this, MainActivity.class);
            mainIntent.setFlags(268468224);
            mainIntent.putExtra("NOTIFICATION_RECEIVED", "NOTIFICATION_RECEIVED");
            this.startActivity(mainIntent);
            this.finish();
        } else {
            ((CityListController) this.viewModelLazy.getValue()).openNextScreen(this, delay, index, true);
        }
    }

    /**
     * Calling getValue first makes sure the view model exists before the lookup. Each call creates
     * a fresh LiveData, so an observer only sees its own response. For example, a fix of 25.2,
     * 55.3 requests the base URL plus /nwp-cities/world/nearby?latitude=25.2&longitude=55.3. The
     * observer also receives the original coordinates.
     */
    public final void fetchNearbyCity(LatLng x) {
        this.viewModelLazy.getValue();
        double latitude = x.getLatitude();
        double longitude = x.getLongitude();
        MutableLiveData nearbyData = new MutableLiveData();
        String url = AnalyticsLogger.getBaseUrl() + "/nwp-cities/world/nearby?latitude=" + latitude + "&longitude=" + longitude;
        // The call is enqueued asynchronously, and its callback writes the response into
        // nearbyData.
        ApiFactory.getApi().callGetNearByLocationData(AnalyticsLogger.getHeaders(), url).enqueue(new NearbyLocationCallback(nearbyData));
        nearbyData.observe(this, new NearbyCityObserver(this, x));
    }

    public final void ensureLocationPermission(boolean onSettings) {
        // Clears the return-from-settings flag first, so onResume does not run this check again on
        // the next resume.
        AppUtils.putBooleanPref("IS_ENABLE_FROM_SETTINGS", false);
        boolean granted = LocationPermissionChecker.hasLocationPermission(this);

        if (granted) {
            this.requestCurrentLocation(onSettings);
        } else {
            // Without permission, a saved current city lets the flow continue after 1200 ms
            // instead of prompting. Otherwise fine and coarse location are requested together.
            if (hasSavedLocation() && AppUtils.getBooleanPref("IS_CURRENT_CITY")) {
                this.proceedToNext(1200L, 0);
            } else {
                String[] permissions = new String[2];
                permissions[0] = "android.permission.ACCESS_FINE_LOCATION";
                permissions[1] = "android.permission.ACCESS_COARSE_LOCATION";

                this.permissionLauncher2.launch(permissions);
            }
        }
    }

    /**
     * Looks the id up in the cache first. Only non-null results are cached, so an id missing from
     * the layout is searched again on every call.
     */
    public final View findCachedViewById(int id) {
        Integer key = id;
        LinkedHashMap cache = this.viewCache;
        View view = (View) cache.get(key);
        if (view == null) {
            View found = this.findViewById(id);
            view = found;
            if (found != null) {
                cache.put(key, found);
            }
        }

        return view;
    }

    /**
     * The passed language code is applied before IS_INIT_LANGUAGE is set, then the permission
     * check runs with its flag set to true.
     */
    public final void onLanguageSelected(String english) {
        LinearLayout languageLayout = (LinearLayout) this.findCachedViewById(R.id.llLanguage);
        ViewUtils.hideView(languageLayout);

        DateFormatterUtils.setLanguage(this, english);
        AppUtils.putBooleanPref("IS_INIT_LANGUAGE", true);
        this.ensureLocationPermission(true);
    }

    public final void setLoadingVisible(boolean android) {
        if (android) {
            ViewUtils.showView(this.loadingView);
        } else {
            ViewUtils.hideView(this.loadingView);
        }
    }

    /**
     * The drawable is replaced only when the two edition strings match, ignoring case, and the
     * image is then chosen by tablet and orientation. The bottom image fade always runs: alpha is
     * reset to 0 first, so each call, including one after a configuration change, replays the fade
     * from invisible to full over 1000 ms after a 100 ms delay.
     */
    public final void updateSplashImage() {
        if (kotlin.text.StringsKt.equals("normalEdition", "vipEdition", true)) {
            if (AppUtils.isTablet(this)) {
                if (AppUtils.isLandscape(this)) {
                    ImageView splashImage = (ImageView) this.findCachedViewById(R.id.ivSplash);
                    splashImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.vip_tab_vertical_splash));
                } else {
                    ImageView splashImage = (ImageView) this.findCachedViewById(R.id.ivSplash);
                    splashImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.vip_tab_splash));
                }
            } else {
                ImageView splashImage = (ImageView) this.findCachedViewById(R.id.ivSplash);
                splashImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.vip_phone_splash));
            }
        }

        View bottomSplash = (ImageView) this.findCachedViewById(R.id.ivBottomSplash);
        AnimatorSet animatorSet = new AnimatorSet();
        bottomSplash.setAlpha(0.0F);
        animatorSet.playTogether(ObjectAnimator.ofFloat(bottomSplash, View.ALPHA, new float[]{0.0F, 1.0F}));
        animatorSet.setDuration(1000L).setStartDelay(100);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.start();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.updateSplashImage();
    }

    public final void showRootedDeviceError() {
        String message = getString(R.string.error_rooted_device);
        // The message is built with the application context rather than this activity.
        MessageHelper.Companion.make(3, 0, NCMSApplication.AppContextHolder.getAppContext(), message).show();
        // TaskDispatcher with code 2 runs one second after the message is shown.
        new Handler(Looper.getMainLooper()).postDelayed(new TaskDispatcher(2, this), 1000L);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The rooted check repeats on every resume, so the error also appears when the app returns
        // to the foreground.
        if (AppUtils.isDeviceRooted(this)) {
            this.showRootedDeviceError();
        } else if (AppUtils.getBooleanPref("IS_ENABLE_FROM_SETTINGS")) {
            this.setLoadingVisible(true);
            this.ensureLocationPermission(false);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE) {
            // Only the first result is checked. A value of 0 is PERMISSION_GRANTED, while an empty
            // array, as a cancelled request returns, counts as a denial. A grant continues through
            // SplashTask after 200 ms, and the SHOW_CURRENT_LOCATION preference records the choice
            // either way.
            if (grantResults.length != 0 && grantResults[0] == 0) {
                new Handler(Looper.getMainLooper()).postDelayed(new SplashTask(0, this, true), 200L);
                AppUtils.putBooleanPref("SHOW_CURRENT_LOCATION", true);
            } else {
                this.proceedToNext(1200L, 0);
                AppUtils.putBooleanPref("SHOW_CURRENT_LOCATION", false);
            }
        }
    }
}
