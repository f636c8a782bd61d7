/*
 * Settings screen that lists the favourite cities of one of three tabs (World, UAE, Stations),
 * read in saved order from an SQLite table, beside toggles for language, units and weather alerts.
 * setupViews restores the saved tab and styles the tab buttons through applyCityType, then sets
 * each toggle's stored state before attaching its listener. loadCities rebuilds the shared cities
 * list and a new adapter, and copies temperatures in from forecasts only when the two lists line
 * up by index. Dragging a row reaches onItemMoved, which reorders the list and tells the
 * FavouriteCitiesDao view model the new position. Removing a favourite runs CitySelected, and
 * opening one runs OpenCity. Each of these paths sets a per-tab reload flag or starts
 * MainActivity.
 */
package ae.gov.ixmero.ui.settings;

import app.dispatch.CallbackHandler;

import ae.gov.ixmero.models.CityTypes;
import ae.gov.ixmero.models.forecast.Forecast;
import ae.gov.ixmero.models.forecast.Forecasts;
import ae.gov.ixmero.ncmviews.toggle.ToggleView;
import ae.gov.ixmero.ui.main.MainActivity;
import ae.ncm.android.worldweather.R;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseActivity;
import app.ui.base.ClickDispatcher;
import app.ui.base.ClickHandler;
import app.data.City;
import app.network.ApiFactory;
import app.worldweather.WeatherViewModel;
import app.settings.listeners.FavouriteCitiesDao;
import app.settings.listeners.FogDustToggleListener;
import app.settings.listeners.LanguageToggleListener;
import app.settings.listeners.RainCloudToggleListener;
import app.settings.listeners.SettingsClickListener;
import app.settings.listeners.WindRoughSeaToggleListener;
import app.ui.AppUtils;
import app.ui.FontCache;
import app.cities.CityFavouritesViewModel;
import app.cities.ResultObserver;
import app.common.ViewUtils;
import ui.city.CitySelectionAdapter;
import listcallbacks.AdapterCallbackForwarder;
import listcallbacks.ListCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Implements ListCallback so the AdapterCallbackForwarder attached in setupViews can call back
 * onItemMoved and onIdle.
 */
public final class SettingsActivity extends BaseActivity implements ListCallback {
    public static final int initialTabIndex = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_settings;
    }

    /**
     * Maps a view id to the view found for it. findViewCached fills it on first lookup and stores
     * only non-null results.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap<>();

    /**
     * Tab whose favourites are shown. It starts as WORLD until setupViews restores the saved tab.
     * loadCities, the reload-flag keys and both row callbacks read it.
     */
    public CityTypes cityType = CityTypes.WORLD;
    /**
     * Replaced by a new adapter on each loadCities. onIdle and onItemMoved use it without a null
     * check, so they rely on loadCities having run first.
     */
    public CitySelectionAdapter adapter;
    /**
     * Backing list shared with the adapter. loadCities and CitySelected clear and refill this same
     * instance, and onItemMoved reorders it in place.
     */
    public final ArrayList<City> cities = new ArrayList<>();

    public SettingsActivity() {
        super();
        Reflection.getOrCreateKotlinClass(WeatherViewModel.class);
        new ArrayList<>();
    }

    /**
     * Creates the FavouriteCitiesDao view model on the first getValue, using the activity's store,
     * factory and extras through the three provider functions. Later calls return the same
     * instance.
     */
    public final ViewModelLazy viewModelDelegate = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(FavouriteCitiesDao.class),
            new SettingsActivity$ViewModelStoreProvider(this),
            new SettingsActivity$ViewModelFactoryProvider(this),
            new SettingsActivity$CreationExtrasProvider(this));

    private final FavouriteCitiesDao getViewModel() {
        return (FavouriteCitiesDao) this.viewModelDelegate.getValue();
    }

    /**
     * Forecasts matched to the loaded cities by position. After a tab change it is reset to empty,
     * and an empty list matches only an empty city list, so no temperatures are copied until it
     * holds entries again.
     */
    public List<Forecasts> forecasts = new ArrayList<>();

    /**
     * Observers for the view model's two live-data fields, registered in initViews with this
     * activity as lifecycle owner.
     */
    public final CallbackHandler cityObserver = new CallbackHandler(3);
    public final ResultObserver forecastObserver = new ResultObserver(4);

    public final String getScreenTitle() {
        return getString(R.string.settings);
    }

    @Override
    public final void initViews() {
        getViewModel().boolLiveDataAlias.observe(this, cityObserver);
        getViewModel().objectLiveDataAlias.observe(this, forecastObserver);
    }

    public final void setupListeners() {
    }

    /** Runs first in setupViews; there is nothing to prepare before the views are set up. */
    private void onInitialized() {
    }

    /** Shows the screen title in the toolbar. */
    private void setupToolbar() {
        TextView title = (TextView) findViewCached(R.id.tvToolbarTitle);
        if (title != null) {
            title.setText(getScreenTitle());
        }
    }

    @Override
    public final void setupViews() {
        onInitialized();
        setupStatusBarColor();
        ImageButton button = (ImageButton) findViewCached(R.id.btnToolbarSettings);
        if (button != null) {
            button.setImageResource(R.drawable.ic_add_button);
        }
        setupToolbar();

        // A stored value of 0 means no tab has been saved yet, so the World tab's id is used. The
        // tab is then applied with refresh false, so no list is loaded from here.
        int locationId = AppUtils.getIntPref("NCMS_SELECTED_TAB");
        if (locationId == 0) {
            locationId = R.id.bottom_navigation_world;
        }

        // The stored value is a bottom-navigation id: the Stations tab selects stations, any other World
        applyCityType(locationId != R.id.bottom_navigation_stations ? CityTypes.WORLD : CityTypes.STATIONS, false);

        // Drag gestures on the list are routed through the forwarder back to onItemMoved. It is
        // attached once to the RecyclerView, while the adapter itself is swapped on every load.
        new ItemTouchHelper(new AdapterCallbackForwarder(this)).attachToRecyclerView((RecyclerView) findViewCached(R.id.recyclerView));

        LinearLayout btnAddLocation = (LinearLayout) findViewCached(R.id.btnAddLocation);
        // Add Location and Stations share SettingsClickListener and are told apart by the second
        // argument: 0 here, 1 for Stations.
        btnAddLocation.setOnClickListener(new SettingsClickListener(this, 0));

        ToggleView toggleLanguage = (ToggleView) findViewCached(R.id.toggleLanguage);
        // Language state comes from whether the app is in Arabic. The other toggles read boolean
        // preferences that default to true when unset. Listeners are attached only after all
        // states are set, so these initial values never reach a listener.
        toggleLanguage.setCellActive(AppUtils.isArabic(this));

        ToggleView toggleTemperature = (ToggleView) findViewCached(R.id.toggleTemperature);
        toggleTemperature.setCellActive(AppUtils.getBooleanPrefOrDefault("APP_TEMP_UNIT", true));

        ToggleView toggleWind = (ToggleView) findViewCached(R.id.toggleWind);
        toggleWind.setCellActive(AppUtils.getBooleanPrefOrDefault("APP_WIND_UNIT", true));

        ToggleView toggleTime = (ToggleView) findViewCached(R.id.toggleTime);
        toggleTime.setCellActive(AppUtils.getBooleanPrefOrDefault("APP_TIME_UNIT", true));

        ToggleView toggleFogDustSand = (ToggleView) findViewCached(R.id.toggleFogDustSand);
        AppUtils.isArabic(this);
        toggleFogDustSand.setCellActive(AppUtils.getBooleanPrefOrDefault("APP_FOG_DUST_SAND", true));

        ToggleView toggleWindRoughSea = (ToggleView) findViewCached(R.id.toggleWindRoughSea);
        AppUtils.isArabic(this);
        toggleWindRoughSea.setCellActive(AppUtils.getBooleanPrefOrDefault("APP_WIND_ROUGH_SEA", true));

        ToggleView toggleRainCloud = (ToggleView) findViewCached(R.id.toggleThunderRainClouds);
        AppUtils.isArabic(this);
        toggleRainCloud.setCellActive(AppUtils.getBooleanPrefOrDefault("APP_WIND_RAIN_SB_CLOUDS", true));

        toggleLanguage.setListener(new LanguageToggleListener(this));
        toggleTemperature.setListener(new app.settings.listeners.TemperatureToggleListener());
        toggleWind.setListener(new app.settings.listeners.WindToggleListener());
        toggleTime.setListener(new app.settings.listeners.TimeToggleListener());
        toggleFogDustSand.setListener(new FogDustToggleListener(this));
        toggleWindRoughSea.setListener(new WindRoughSeaToggleListener(this));
        toggleRainCloud.setListener(new RainCloudToggleListener(this));

        TextView tvVersionNumber = (TextView) findViewCached(R.id.tvVersionNumber);
        tvVersionNumber.setText("V " + AppUtils.getAppVersion(this));

        TextView btnWorld = (TextView) findViewCached(R.id.btnWorld);
        btnWorld.setOnClickListener(new ClickHandler(7, this));

        TextView btnUAE = (TextView) findViewCached(R.id.btnUAE);
        btnUAE.setOnClickListener(new ClickDispatcher(7, this));

        TextView btnStations = (TextView) findViewCached(R.id.btnStations);

        btnStations.setOnClickListener(new SettingsClickListener(this, 1));
    }

    /**
     * Restyles the three tab buttons and records the selected tab. Every button is first reset to
     * the unselected colours and normal weight. Then the chosen one alone gets the white
     * background, primary text colour and bold, so at most one looks selected.
     */
    public final void applyCityType(CityTypes type, boolean refresh) {
        int selectedBg = ContextCompat.getColor(this, R.color.colorWhite);
        int defaultBg = ContextCompat.getColor(this, R.color.colorPrimary);
        int selectedText = ContextCompat.getColor(this, R.color.colorPrimary);
        int defaultText = ContextCompat.getColor(this, R.color.colorTabsUnSelected);

        ((TextView) findViewCached(R.id.btnWorld)).setBackgroundColor(defaultBg);
        ((TextView) findViewCached(R.id.btnUAE)).setBackgroundColor(defaultBg);
        ((TextView) findViewCached(R.id.btnStations)).setBackgroundColor(defaultBg);

        ((TextView) findViewCached(R.id.btnWorld)).setTextColor(defaultText);
        ((TextView) findViewCached(R.id.btnUAE)).setTextColor(defaultText);
        ((TextView) findViewCached(R.id.btnStations)).setTextColor(defaultText);

        ((TextView) findViewCached(R.id.btnStations)).setTypeface(FontCache.FontApplier.getDefaultTypeface(), Typeface.NORMAL);
        ((TextView) findViewCached(R.id.btnUAE)).setTypeface(FontCache.FontApplier.getDefaultTypeface(), Typeface.NORMAL);
        ((TextView) findViewCached(R.id.btnWorld)).setTypeface(FontCache.FontApplier.getDefaultTypeface(), Typeface.NORMAL);

        // Stored before the switch so that loadCities, called below when refreshing, queries the
        // new tab.
        this.cityType = type;
        switch (type) {
            case WORLD: {
                ((TextView) findViewCached(R.id.btnWorld)).setBackgroundColor(selectedBg);
                ((TextView) findViewCached(R.id.btnWorld)).setTextColor(selectedText);
                ((TextView) findViewCached(R.id.btnWorld)).setTypeface(FontCache.FontApplier.getDefaultTypeface(), Typeface.BOLD);
                break;
            }
            case UAE: {
                ((TextView) findViewCached(R.id.btnUAE)).setBackgroundColor(selectedBg);
                ((TextView) findViewCached(R.id.btnUAE)).setTextColor(selectedText);
                ((TextView) findViewCached(R.id.btnUAE)).setTypeface(FontCache.FontApplier.getDefaultTypeface(), Typeface.BOLD);
                break;
            }
            case STATIONS: {
                ((TextView) findViewCached(R.id.btnStations)).setBackgroundColor(selectedBg);
                ((TextView) findViewCached(R.id.btnStations)).setTextColor(selectedText);
                ((TextView) findViewCached(R.id.btnStations)).setTypeface(FontCache.FontApplier.getDefaultTypeface(), Typeface.BOLD);
                break;
            }
            // A type outside the three tabs leaves every button in its unselected style.
            default:
                break;
        }
        if (refresh) {
            // The old tab's forecasts are dropped first, so loadCities cannot pair them with the
            // new tab's cities.
            forecasts = (List) EmptyList.INSTANCE;
            loadCities();
        }
    }

    @Override
    public final void finish() {
        super.finish();
        // Uses the same pop transition that OpenCity applies when it starts the main screen.
        overridePendingTransition(R.anim.fragment_enter_pop, R.anim.fragment_exit_pop);
    }

    @Override
    public final void onIdle() {
        // Points the adapter back at the shared cities list and redraws every row.
        CitySelectionAdapter adapter = this.adapter;
        ArrayList cityList = this.cities;
        adapter.cities = cityList;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onItemMoved(final int fromPosition, int toPosition) {
        ArrayList<City> cityArrayList = this.cities;
        City movedCity = cityArrayList.remove(fromPosition);
        cityArrayList.add(toPosition, movedCity);

        // size minus one is the last index, so a toPosition equal to it means the moved city has
        // no successor.
        if (toPosition < cityArrayList.size() - 1) {
            FavouriteCitiesDao viewModel = this.getViewModel();
            Object cityObj = cityArrayList.get(toPosition);
            City currentCity = (City) cityObj;
            cityObj = cityArrayList.get(toPosition + 1);
            City nextCity = (City) cityObj;
            viewModel.insertFavouriteAt(currentCity, nextCity);
        } else {
            FavouriteCitiesDao viewModel = this.getViewModel();
            Object cityObj = cityArrayList.get(toPosition);
            City dest = (City) cityObj;
            viewModel.appendFavourite(dest);
        }

        CityTypes cityType = this.cityType;
        // Sets the boolean preference named APP_RELOAD_CITIES plus the tab's int value text, so
        // each tab has its own flag.
        String key = "APP_RELOAD_CITIES" + cityType.getIntValueText();
        AppUtils.putBooleanPref(key, true);

        CitySelectionAdapter adapter = this.adapter;
        // Only the moved row is animated, since the list already holds the new order.
        adapter.notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Rebuilds the list for the current tab. It installs a fresh vertical layout manager, reads
     * the tab's favourites in saved order and copies in temperatures when the forecasts line up.
     * Then it binds a new adapter to the shared list.
     */
    public final void loadCities() {
        RecyclerView recyclerView = (RecyclerView) findViewCached(R.id.recyclerView);
        RecyclerView.LayoutManager layoutMgr = new LinearLayoutManager(this, 1, false);
        recyclerView.setLayoutManager(layoutMgr);

        ArrayList<City> cityList = cities;
        cityList.clear();

        // Favourite cities of the selected type, in their saved order
        CityTypes types = cityType;
        ArrayList<City> gotCities = new ArrayList<>();
        try {
            String query = "SELECT * FROM NCM_PF_CITIES_Favourite";
            // World takes every favourite whose country code lacks the text stationType, so UAE
            // cities appear there too. UAE matches codes containing AE, and Stations matches codes
            // containing stationType. Any other type falls back to the unfiltered, unordered
            // query.
            if (types == CityTypes.WORLD) {
                query = "SELECT * FROM NCM_PF_CITIES_Favourite WHERE UPPER(COUNTRY_CODE) NOT LIKE UPPER('%stationType%') ORDER BY EXTRA_POSTION ASC";
            } else if (types == CityTypes.UAE) {
                query = "SELECT * FROM NCM_PF_CITIES_Favourite WHERE UPPER(COUNTRY_CODE) LIKE UPPER('%AE%') ORDER BY EXTRA_POSTION ASC";
            } else if (types == CityTypes.STATIONS) {
                query = "SELECT * FROM NCM_PF_CITIES_Favourite WHERE UPPER(COUNTRY_CODE) LIKE UPPER('%stationType%') ORDER BY EXTRA_POSTION ASC";
            }
            // With no open database, no cursor is made and the list stays empty. An exception
            // while reading is caught, so the list keeps only the rows read before it.
            SQLiteDatabase database = ApiFactory.database;
            Cursor cursor;
            if (database != null) {
                cursor = database.rawQuery(query, null);
            } else {
                cursor = null;
            }
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    gotCities.add(new City(cursor));
                }
                cursor.close();
            }
        } catch (Exception e) {
        }

        // Forecasts are paired with cities purely by position, so they are used only when the
        // counts agree. For example, 3 forecasts and 3 cities set three temperatures, while 3 and
        // 4 set none. The first forecast entry's temperature is taken, and a city whose entry is
        // missing is skipped by the catch.
        if (forecasts.size() == gotCities.size()) {
            int i = 0;
            for (int size = forecasts.size(); i < size; ++i) {
                try {
                    City city = gotCities.get(i);
                    Forecasts forecasts = this.forecasts.get(i);
                    Forecast forecast = (Forecast) forecasts.getForecast().get(0);
                    city.setTemperature(String.valueOf(forecast.getTemperature()));
                } catch (Exception e) {
                }
            }
        }

        cities.addAll(gotCities);

        // Each load creates a new adapter over the same cities list, passing the tab and the two
        // row callbacks defined below.
        adapter = new CitySelectionAdapter(this, cityList, cityType, new CitySelected(), new OpenCity());
        RecyclerView citiesRecyclerView = (RecyclerView) findViewCached(R.id.recyclerView);

        citiesRecyclerView.setAdapter(adapter);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads on every resume, so favourites changed while this screen was hidden are shown on
        // return.
        loadCities();
    }

    /**
     * Row callback that removes a favourite. It calls setCityFavourite(city, false) and saves a
     * null forecast for the city's id. It then re-reads the tab's favourites into the shared list
     * and sets the tab's reload flag. When the city has a location key, it also clears that key's
     * flag in the view model.
     */
    private final class CitySelected extends Lambda implements Function2 {

        CitySelected() {
            super(2);
        }

        @Override
        public final Object invoke(Object city, Object position) {
            // Bridges the untyped Function2 call to the typed overload. The first argument must be
            // a City and the second a Number.
            return this.invoke((City) city, ((Number) position).intValue());
        }

        public final Unit invoke(final City city, int position) {
            SettingsActivity activity = SettingsActivity.this;
            // On the Stations tab the city is tagged with type icao before it is passed on.
            if (activity.cityType == CityTypes.STATIONS) {
                city.type = "icao";
            }

            FavouriteCitiesDao viewModel = activity.getViewModel();
            ApiFactory.setCityFavourite(city, false);

            Long cityId = city.getId();
            String cityIdText = String.valueOf(cityId);

            ApiFactory.saveForecast(cityIdText, activity.cityType, null);
            ArrayList<City> cityArrayList = activity.cities;
            cityArrayList.clear();

            CityTypes types = activity.cityType;
            ArrayList<City> gotCities = new ArrayList<>();
            // Runs the same per-tab query as loadCities. The existing adapter is refreshed with
            // notifyDataSetChanged instead of a new one being built.
            try {
                String query = "SELECT * FROM NCM_PF_CITIES_Favourite";
                if (types == CityTypes.WORLD) {
                    query = "SELECT * FROM NCM_PF_CITIES_Favourite WHERE UPPER(COUNTRY_CODE) NOT LIKE UPPER('%stationType%') ORDER BY EXTRA_POSTION ASC";
                } else if (types == CityTypes.UAE) {
                    query = "SELECT * FROM NCM_PF_CITIES_Favourite WHERE UPPER(COUNTRY_CODE) LIKE UPPER('%AE%') ORDER BY EXTRA_POSTION ASC";
                } else if (types == CityTypes.STATIONS) {
                    query = "SELECT * FROM NCM_PF_CITIES_Favourite WHERE UPPER(COUNTRY_CODE) LIKE UPPER('%stationType%') ORDER BY EXTRA_POSTION ASC";
                }
                SQLiteDatabase database = ApiFactory.database;
                Cursor cursor;
                if (database != null) {
                    cursor = database.rawQuery(query, null);
                } else {
                    cursor = null;
                }
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        gotCities.add(new City(cursor));
                    }
                    cursor.close();
                }
            } catch (Exception e) {
            }

            cityArrayList.addAll(gotCities);
            CitySelectionAdapter adapter = activity.adapter;
            adapter.cities = cityArrayList;
            adapter.notifyDataSetChanged();
            CityTypes cityTypes = activity.cityType;

            String key = "APP_RELOAD_CITIES" + cityTypes.getIntValueText();
            AppUtils.putBooleanPref(key, true);

            // Stations use the coordinate key and other tabs the place key. An empty key skips the
            // view-model update.
            String locationKey = AppUtils.coordinateKey(city);
            if (activity.cityType != CityTypes.STATIONS) {
                locationKey = AppUtils.placeKey(city);
            }

            if (locationKey.length() > 0) {
                viewModel.updateLocationFlag(cityIdText, locationKey, false);
            }

            return Unit.INSTANCE;
        }
    }

    private final class OpenCity extends Lambda implements Function2 {

        OpenCity() {
            super(2);
        }

        @Override
        public final Object invoke(Object city, Object position) {
            return this.invoke((City) city, ((Number) position).intValue());
        }

        /**
         * Clears the loading state of all three tabs, then opens the main screen with this tab and
         * city and plays the pop transition.
         */
        public final Unit invoke(City it, int position) {
            ApiFactory.setLoading(CityTypes.WORLD, false);
            ApiFactory.setLoading(CityTypes.UAE, false);
            ApiFactory.setLoading(CityTypes.STATIONS, false);

            SettingsActivity activity = SettingsActivity.this;
            Intent intent = new Intent(activity, MainActivity.class);
            intent.setFlags(335577088);
            intent.putExtra("CITY_TYPE", activity.cityType.getIntValue());
            // The receiver uses the tab's int value and the position to select the city. A UAE
            // city's page is its place among the world's cities, which the world tab shows.
            intent.putExtra("CITY_POSITION", activity.cityType == CityTypes.UAE ? CityFavouritesViewModel.worldPosition(it) : position);

            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.fragment_enter_pop, R.anim.fragment_exit_pop);

            return Unit.INSTANCE;
        }
    }

    /**
     * Looks up a view once and then serves it from viewCache. A missing view returns null and is
     * not cached, so the next call looks it up again.
     */
    public final View findViewCached(final int n) {

        LinkedHashMap cache = this.viewCache;
        View result = (View) cache.get(n);
        if (result == null) {
            result = findViewById(n);
            if (result != null) {
                cache.put(n, result);
            } else {
                result = null;
            }
        }
        return result;
    }
}
