/*
 * Settings screen that lists favourite places of one kind (world, UAE or stations) read straight
 * from the shared SQLite database. The user can reorder those places, unmark them or open one on
 * its tab, and the screen binds the language, unit, location and warning toggles to stored
 * preferences. loadCities reruns the query for cityType and builds a fresh adapter; onResume and
 * each tab change call it. findCachedView caches looked-up views in viewCache until onDestroyView
 * clears it. onPause saves the first world favourite for the home-screen widget and broadcasts a
 * widget update.
 */
package app.settings.listeners;

import androidx.core.content.ContextCompat;
import ae.gov.ixmero.models.CityTypes;
import ae.gov.ixmero.models.forecast.Forecast;
import ae.gov.ixmero.models.forecast.Forecasts;
import ae.gov.ixmero.ncmviews.toggle.ToggleView;
import ae.gov.ixmero.ui.main.MainActivity;
import ae.gov.ixmero.ui.spalsh.SplashActivity;
import ae.gov.ixmero.widgets.WeatherWidgetProvider;
import ae.ncm.android.worldweather.R;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.camera.core.z_2;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cities.CityFavouritesViewModel;
import app.cities.ResultObserver;
import app.common.FragmentViewModels;
import app.common.ViewUtils;
import app.data.City;
import app.network.ApiFactory;
import app.network2.LoadingDialog;
import app.ui.AppUtils;
import app.ui.FontCache;
import app.ui.base.BaseActivity;
import app.ui.base.BaseFragment;
import app.ui.base.ClickDispatcher;
import app.ui.base.ClickHandler;
import ui.city.CitySelectionAdapter;
import app.worldweather.WeatherViewModel;

import com.google.gson.Gson;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import listcallbacks.AdapterCallbackForwarder;
import listcallbacks.ListCallback;

import utils.DateFormatterUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * main settings screen
 */
public final class SettingsFragment extends BaseFragment implements ListCallback {
  /**
   * Index written into MainActivity's world or stations position for whichever list was not
   * tapped.
   */
  public static final int DEFAULT_VALUE = 0;
  /**
   * Maps a view id to the view found under the fragment's root; findCachedView fills it and
   * onDestroyView empties it through clearCache.
   */
  public final LinkedHashMap viewCache = new LinkedHashMap();
  /**
   * Favourites view model scoped to this fragment's own store, extras and default factory;
   * getCityViewModel forces it.
   */
  public final ViewModelLazy cityViewModel;
  /**
   * The one list instance shared with cityAdapter: loadCities, onItemMoved and the unmark callback
   * mutate it in place, and the adapter is handed this same object.
   */
  public final ArrayList<City> cityList;
  public CitySelectionAdapter cityAdapter;
  /**
   * Which favourites are shown; it picks the SQL filter, the reload-flag key and the callbacks'
   * branches. Starts as WORLD.
   */
  public CityTypes cityType;
  /**
   * Matched to cities by index in loadCities, but only when both lists have the same size; each
   * tab change resets it to empty.
   */
  public List<Forecasts> forecasts;
  /**
   * Both observers are attached in setupViews.
   */
  public final ResultObserver forecastObserver;
  public final z_2 stationObserver;

  /**
   * Builds two view-model lazies, each with its own owner lazy, so the owner is resolved only when
   * a store, extras or factory producer first runs.
   */
  public SettingsFragment() {
    ParentFragmentProvider ownerProducer = new ParentFragmentProvider(this);
    Lazy ownerLazy = kotlin.LazyKt.lazy(new OwnerCastProvider(ownerProducer));
    FragmentViewModels.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(WeatherViewModel.class),
            new StoreProvider(ownerLazy), new ExtrasProvider(ownerLazy),
            new OwnerFactoryFallbackProvider(this, ownerLazy));
    FragmentSupplier fragmentProducer = new FragmentSupplier(this);
    // A new lazy replaces the first one, so the favourites view model's store, extras and factory
    // all come from this fragment.
    ownerLazy = kotlin.LazyKt.lazy(new OwnerCastSupplier(fragmentProducer));
    this.cityViewModel = FragmentViewModels.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(FavouriteCitiesDao.class),
            new StoreSupplier(ownerLazy), new ExtrasSupplier(ownerLazy),
            new OwnerFactoryProvider(this, ownerLazy));
    this.cityList = new ArrayList();
    new ArrayList();
    this.cityType = CityTypes.WORLD;
    this.forecasts = new ArrayList();
    this.forecastObserver = new ResultObserver(5);
    this.stationObserver = new z_2(2);
  }

  @Override
  public final int getLayoutId() {
    return R.layout.activity_settings;
  }

  @Override
  public final void clearCache() {
    this.viewCache.clear();
  }

  /**
   * Resets all three tab buttons to the unselected colours and typeface, highlights the one for
   * cityType, stores cityType and reloads the list.
   */
  public static void updateTabSelection(SettingsFragment fragment, CityTypes cityType) {
    MainActivity activity = fragment.getMainActivity();
    int colorWhite = ContextCompat.getColor(activity, R.color.colorWhite);
    int colorPrimary = ContextCompat.getColor(fragment.getMainActivity(), R.color.colorPrimary);
    int colorPrimaryText = ContextCompat.getColor(fragment.getMainActivity(), R.color.colorPrimary);
    int colorTabsUnSelected = ContextCompat.getColor(fragment.getMainActivity(), R.color.colorTabsUnSelected);
    ((TextView) fragment.findCachedView(R.id.btnWorld)).setBackgroundColor(colorPrimary);
    ((TextView) fragment.findCachedView(R.id.btnUAE)).setBackgroundColor(colorPrimary);
    ((TextView) fragment.findCachedView(R.id.btnStations)).setBackgroundColor(colorPrimary);
    ((TextView) fragment.findCachedView(R.id.btnWorld)).setTextColor(colorTabsUnSelected);
    ((TextView) fragment.findCachedView(R.id.btnUAE)).setTextColor(colorTabsUnSelected);
    ((TextView) fragment.findCachedView(R.id.btnStations)).setTextColor(colorTabsUnSelected);
    TextView stationsButton = (TextView) fragment.findCachedView(R.id.btnStations);
    HashMap typefaces = FontCache.typefaceCache;
    stationsButton.setTypeface(FontCache.FontApplier.getDefaultTypeface(), 0);
    ((TextView) fragment.findCachedView(R.id.btnUAE)).setTypeface(FontCache.FontApplier.getDefaultTypeface(), 0);
    ((TextView) fragment.findCachedView(R.id.btnWorld)).setTypeface(FontCache.FontApplier.getDefaultTypeface(), 0);
    // Stored before loadCities below, which reads cityType to choose its query.
    fragment.cityType = cityType;
    switch (cityType) {
      case WORLD:
        ((TextView) fragment.findCachedView(R.id.btnWorld)).setBackgroundColor(colorWhite);
        ((TextView) fragment.findCachedView(R.id.btnWorld)).setTextColor(colorPrimaryText);
        ((TextView) fragment.findCachedView(R.id.btnWorld)).setTypeface(FontCache.FontApplier.getDefaultTypeface(), 1);
        break;
      case UAE:
        ((TextView) fragment.findCachedView(R.id.btnUAE)).setBackgroundColor(colorWhite);
        ((TextView) fragment.findCachedView(R.id.btnUAE)).setTextColor(colorPrimaryText);
        ((TextView) fragment.findCachedView(R.id.btnUAE)).setTypeface(FontCache.FontApplier.getDefaultTypeface(), 1);
        break;
      case STATIONS:
        ((TextView) fragment.findCachedView(R.id.btnStations)).setBackgroundColor(colorWhite);
        ((TextView) fragment.findCachedView(R.id.btnStations)).setTextColor(colorPrimaryText);
        ((TextView) fragment.findCachedView(R.id.btnStations)).setTypeface(FontCache.FontApplier.getDefaultTypeface(), 1);
        break;
      // Any other CityTypes value leaves every button unselected, but the list is still reloaded.
      default:
        break;
    }
    // Clears forecasts so temperatures from the previous tab are not matched by index to the new
    // tab's cities.
    fragment.forecasts = EmptyList.INSTANCE;
    fragment.loadCities();
  }

  /**
   * Looks the id up under getView() at most once per view lifetime and caches the result. If the
   * fragment has no view or the id is missing, it returns null and caches nothing, so a later call
   * tries again.
   */
  public final View findCachedView(int viewId) {
    View it = (View) this.viewCache.get(viewId);
    if (it == null) {
      View root = this.getView();
      if (root == null) {
        return null;
      } else {
        it = root.findViewById(viewId);
        if (it == null) {
          return null;
        } else {
          this.viewCache.put(viewId, it);
          return it;
        }
      }
    } else {
      return it;
    }
  }

  @Override
  public final void initArguments() {
  }

  @Override
  public final void setupViews() {
    // Observers are bound to the main activity's lifecycle, not to this fragment's view.
    this.getCityViewModel().boolLiveDataAlias.observe(this.getMainActivity(), this.forecastObserver);
    this.getCityViewModel().objectLiveDataAlias.observe(this.getMainActivity(), this.stationObserver);
  }

  /**
   * Hides the loading dialog, attaches drag support to the recycler view, and sets each toggle's
   * starting cell from preferences; a missing preference counts as true. The language toggle
   * follows AppUtils.isArabic instead.
   */
  @Override
  public final void setupData() {
    LoadingDialog current = LoadingDialog.instance;
    LoadingDialog.Controller.hide();
    AdapterCallbackForwarder callback = new AdapterCallbackForwarder(this);
    // The forwarder is given this fragment, which as ListCallback receives onItemMoved and onIdle.
    new ItemTouchHelper(callback).attachToRecyclerView((RecyclerView) this.findCachedView(R.id.recyclerView));
    ((LinearLayout) this.findCachedView(R.id.btnAddLocation)).setOnClickListener(new ViewClickListener());
    ToggleView languageToggle = (ToggleView) this.findCachedView(R.id.toggleLanguage);
    MainActivity activity = this.getMainActivity();
    languageToggle.setCellActive(AppUtils.isArabic(activity));
    ToggleView temperatureToggle = (ToggleView) this.findCachedView(R.id.toggleTemperature);
    temperatureToggle.setCellActive(AppUtils.getBooleanPrefOrDefault("APP_TEMP_UNIT", true));
    ToggleView windToggle = (ToggleView) this.findCachedView(R.id.toggleWind);
    windToggle.setCellActive(AppUtils.getBooleanPrefOrDefault("APP_WIND_UNIT", true));
    ToggleView timeToggle = (ToggleView) this.findCachedView(R.id.toggleTime);
    timeToggle.setCellActive(AppUtils.getBooleanPrefOrDefault("APP_TIME_UNIT", true));
    ToggleView fogToggle = (ToggleView) this.findCachedView(R.id.toggleFogDustSand);
    AppUtils.isArabic(this.getMainActivity());
    fogToggle.setCellActive(AppUtils.getBooleanPrefOrDefault("APP_FOG_DUST_SAND", true));
    ToggleView roughSeaToggle = (ToggleView) this.findCachedView(R.id.toggleWindRoughSea);
    AppUtils.isArabic(this.getMainActivity());
    roughSeaToggle.setCellActive(AppUtils.getBooleanPrefOrDefault("APP_WIND_ROUGH_SEA", true));
    ToggleView locationToggle = (ToggleView) this.findCachedView(R.id.toggleCurrentLocation);
    locationToggle.setCellActive(AppUtils.getBooleanPrefOrDefault("SHOW_CURRENT_LOCATION", true));
    ((TextView) this.findCachedView(R.id.tvVersionNumber)).setText("V ".concat(AppUtils.getAppVersion(this.getMainActivity())));
  }

  /**
   * The first call creates or fetches the view model through the store, extras and factory
   * producers; later calls return the instance held by the lazy.
   */
  public final FavouriteCitiesDao getCityViewModel() {
    return (FavouriteCitiesDao) this.cityViewModel.getValue();
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // Dropping cached views here stops findCachedView from returning views of a destroyed
    // hierarchy once a new view is made.
    this.clearCache();
  }

  /**
   * Re-points the adapter at cityList and redraws every row; cityAdapter must already be set by
   * loadCities.
   */
  @Override
  public final void onIdle() {
    CitySelectionAdapter adapter = this.cityAdapter;
    ArrayList<City> data = this.cityList;
    adapter.cities = data;
    adapter.notifyDataSetChanged();
  }

  /**
   * Moves the city within cityList, then persists the new order, flags the current tab's list for
   * reload and animates the move.
   */
  @Override
  public final void onItemMoved(int originalPosition, int newPosition) {
    ArrayList cityArrayList = this.cityList;
    cityArrayList.add(newPosition, cityArrayList.remove(originalPosition));
    // If a city follows the new slot, the moved city and that next city go to insertFavouriteAt;
    // at the end of the list, the moved city is appended. Example: [A,B,C] with a move from 0 to 1
    // gives [B,A,C], so A is stored with C. A move from 0 to 2 gives [B,C,A], so A is appended.
    if (newPosition < cityArrayList.size() - 1) {
      FavouriteCitiesDao viewModel = this.getCityViewModel();
      City movedCity = (City) cityArrayList.get(newPosition);
      viewModel.insertFavouriteAt(movedCity, (City) cityArrayList.get(newPosition + 1));
    } else {
      FavouriteCitiesDao viewModel = this.getCityViewModel();
      viewModel.appendFavourite((City) cityArrayList.get(newPosition));
    }
    CityTypes cityTypes = this.cityType;
    // One reload flag per list type, keyed by the prefix plus getIntValueText.
    String reloadKey = "APP_RELOAD_CITIES" + cityTypes.getIntValueText();
    AppUtils.putBooleanPref(reloadKey, true);
    RecyclerView.Adapter adapter = this.cityAdapter;
    adapter.notifyItemMoved(originalPosition, newPosition);
  }

  /**
   * Rereads the world favourites (country code not containing the station pattern) in stored
   * order. Query errors are swallowed and leave the list empty, and a null database does the same.
   */
  @Override
  public final void onPause() {
    super.onPause();
    ArrayList cities = new ArrayList();
    try {
      SQLiteDatabase database = ApiFactory.database;
      Cursor cursor = null;
      if (database != null) {
        cursor = database.rawQuery("SELECT * FROM NCM_PF_CITIES_Favourite WHERE UPPER(COUNTRY_CODE) NOT LIKE UPPER('%stationType%') ORDER BY EXTRA_POSTION ASC", null);
      }
      if (cursor != null) {
        while (cursor.moveToNext()) {
          cities.add(new City(cursor));
        }

        cursor.close();
      }
    } catch (Exception e) {
    }

    // With no world favourite left there is no city for the widget.
    City widgetCity = cities.isEmpty() ? null : (City) cities.get(0);
    // The city is saved as Gson JSON under WIDGET_DATA only when the location toggle is off its
    // first cell and a world favourite exists; otherwise the old value stays.
    boolean firstCellSelected = ((ToggleView) this.findCachedView(R.id.toggleCurrentLocation)).selectedIndex == 0;
    if (!firstCellSelected && widgetCity != null) {
      String widgetData = (new Gson()).toJson(widgetCity);
      AppUtils.putStringPref("WIDGET_DATA", widgetData);
    }

    // Sends APPWIDGET_UPDATE to WeatherWidgetProvider with every current widget id, whether or not
    // WIDGET_DATA changed.
    Context context = this.getMainActivity();
    Intent updateIntent = new Intent(context, WeatherWidgetProvider.class);
    updateIntent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
    AppWidgetManager manager = AppWidgetManager.getInstance(context);
    ComponentName provider = new ComponentName(context, WeatherWidgetProvider.class);
    int[] ids = manager.getAppWidgetIds(provider);
    updateIntent.putExtra("appWidgetIds", ids);
    context.sendBroadcast(updateIntent);
  }

  @Override
  public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Handles only this fragment's own request code.
    if (requestCode == this.permissionRequestCode) {
      // An empty result or a first result other than 0 counts as refusal: a snackbar is shown, the
      // location toggle is switched off and false is stored.
      if (grantResults.length == 0 || grantResults[0] != 0) {
        String message = this.getString(R.string.enable_location_permission);
        this.showSnackbar(message);
        ((ToggleView) this.findCachedView(R.id.toggleCurrentLocation)).setCellActive(false);
        AppUtils.putBooleanPref("SHOW_CURRENT_LOCATION", false);
      } else {
        boolean firstCellSelected = ((ToggleView) this.findCachedView(R.id.toggleCurrentLocation)).selectedIndex == 0;
        // On grant, true is stored only if the toggle's first cell is selected; otherwise the
        // stored flag stays as it was.
        if (firstCellSelected) {
          AppUtils.putBooleanPref("SHOW_CURRENT_LOCATION", true);
        }
      }
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Rebuilds the list each time the fragment resumes, so it matches the database.
    this.loadCities();
  }

  /**
   * Rebuilds the list from scratch. It sets a new layout manager, empties cityList, queries the
   * favourites for cityType, copies forecast temperatures, then builds a new adapter with two
   * callbacks and attaches it. Database errors or a null database leave the list empty.
   */
  public final void loadCities() {
    RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.recyclerView);
    this.getMainActivity();
    recyclerView.setLayoutManager(new LinearLayoutManager(this.getMainActivity(), 1, false));
    this.cityList.clear();
    ArrayList cities = new ArrayList();
    try {
      // The unfiltered query is kept only if cityType matches none of the three branches.
      String sql = "SELECT * FROM NCM_PF_CITIES_Favourite";
      if (this.cityType == CityTypes.WORLD) {
        sql = "SELECT * FROM NCM_PF_CITIES_Favourite WHERE UPPER(COUNTRY_CODE) NOT LIKE UPPER('%stationType%') ORDER BY EXTRA_POSTION ASC";
      } else if (this.cityType == CityTypes.UAE) {
        // Matches any country code that contains AE, ignoring case, in stored position order.
        sql = "SELECT * FROM NCM_PF_CITIES_Favourite WHERE UPPER(COUNTRY_CODE) LIKE UPPER('%AE%') ORDER BY EXTRA_POSTION ASC";
      } else if (this.cityType == CityTypes.STATIONS) {
        sql = "SELECT * FROM NCM_PF_CITIES_Favourite WHERE UPPER(COUNTRY_CODE) LIKE UPPER('%stationType%') ORDER BY EXTRA_POSTION ASC";
      }

      SQLiteDatabase database = ApiFactory.database;
      Cursor cursor;
      if (database != null) {
        cursor = database.rawQuery(sql, null);
      } else {
        cursor = null;
      }

      if (cursor != null) {
        while (cursor.moveToNext()) {
          cities.add(new City(cursor));
        }

        cursor.close();
      }
    } catch (Exception e) {
    }

    // Copies only when the counts match, taking index i as the same place. For example, 3
    // forecasts with 3 cities fill all three, while 2 forecasts with 3 cities fill none. A failure
    // for one city (no first forecast entry) skips just that city.
    if (this.forecasts.size() == cities.size()) {
      int size = this.forecasts.size();
      for (int i = 0; i < size; ++i) {
        try {
          ((City) cities.get(i)).temperature = String.valueOf(((Forecast) this.forecasts.get(i).getForecast().get(0)).getTemperature());
        } catch (Exception e) {}
      }
    }

    // Fills the same list object the adapter receives below.
    this.cityList.addAll(cities);

    // First callback: unmarks the tapped city as a favourite, then reloads the current list.
    this.cityAdapter = new CitySelectionAdapter(this.getMainActivity(), this.cityList, this.cityType,
            new Function2<City, Integer, Unit>() {
      @Override
      public Unit invoke(City city, Integer position) {
        // A station is given type icao before it is unmarked.
        if (cityType == CityTypes.STATIONS) {
          city.type = "icao";
        }

        FavouriteCitiesDao viewModel = getCityViewModel();
        viewModel.getClass();
        viewModel.dao.getClass();
        ApiFactory.setCityFavourite(city, false);
        Long cityId = city.id;
        // Saves a null forecast under the city's id for the current type.
        ApiFactory.saveForecast(String.valueOf(cityId), cityType, null);
        // Reruns the same type-specific query as loadCities and refills cityList in place; errors
        // again leave it empty.
        cityList.clear();
        ArrayList favouritesList = new ArrayList();

        try {
          String sql = "SELECT * FROM NCM_PF_CITIES_Favourite";
          if (cityType == CityTypes.WORLD) {
            sql = "SELECT * FROM NCM_PF_CITIES_Favourite WHERE UPPER(COUNTRY_CODE) NOT LIKE UPPER('%stationType%') ORDER BY EXTRA_POSTION ASC";
          } else if (cityType == CityTypes.UAE) {
            sql = "SELECT * FROM NCM_PF_CITIES_Favourite WHERE UPPER(COUNTRY_CODE) LIKE UPPER('%AE%') ORDER BY EXTRA_POSTION ASC";
          } else if (cityType == CityTypes.STATIONS) {
            sql = "SELECT * FROM NCM_PF_CITIES_Favourite WHERE UPPER(COUNTRY_CODE) LIKE UPPER('%stationType%') ORDER BY EXTRA_POSTION ASC";
          }

          SQLiteDatabase database = ApiFactory.database;
          Cursor cursor;
          if (database != null) {
            cursor = database.rawQuery(sql, null);
          } else {
            cursor = null;
          }

          if (cursor != null) {
            while (cursor.moveToNext()) {
              favouritesList.add(new City(cursor));
            }

            cursor.close();
          }
        } catch (Exception e) {
        }

        cityList.addAll(favouritesList);
        CitySelectionAdapter adapter = cityAdapter;
        adapter.cities = cityList;
        adapter.notifyDataSetChanged();
        // Flags this tab's list for reload after the removal.
        String reloadKey = "APP_RELOAD_CITIES" + cityType.getIntValueText();
        AppUtils.putBooleanPref(reloadKey, true);
        String coordinatesKey = AppUtils.coordinateKey(city);
        // Stations use the coordinate key and other types the place key; an empty key skips
        // updateLocationFlag.
        coordinatesKey = cityType != CityTypes.STATIONS ? AppUtils.placeKey(city) : coordinatesKey;
        if (coordinatesKey.length() > 0) {
          getCityViewModel().updateLocationFlag(String.valueOf(cityId), coordinatesKey, false);
        }

        return Unit.INSTANCE;
      }
    }, new Function2<City, Integer, Unit>() {
      // Second callback: clears the world and stations reload flags and records the tapped
      // position for the matching list. The other list is reset to 0 before switching the bottom
      // tab. A UAE city opens the world tab at its place among the world's cities.
      @Override
      public Unit invoke(City city, Integer position) {
        String worldKey = "APP_RELOAD_CITIES" + CityTypes.WORLD.getIntValueText();
        AppUtils.putBooleanPref(worldKey, false);
        String stationsKey = "APP_RELOAD_CITIES" + CityTypes.STATIONS.getIntValueText();
        AppUtils.putBooleanPref(stationsKey, false);
        MainActivity mainActivity = getMainActivity();
        if (cityType != CityTypes.STATIONS) {
          mainActivity.currentWorldIndex = cityType == CityTypes.WORLD ? position : CityFavouritesViewModel.worldPosition(city);
          mainActivity.currentStationsIndex = SettingsFragment.DEFAULT_VALUE;
          mainActivity.selectTab(R.id.bottom_navigation_world);
        } else {
          mainActivity.currentWorldIndex = SettingsFragment.DEFAULT_VALUE;
          mainActivity.currentStationsIndex = position;
          mainActivity.selectTab(R.id.bottom_navigation_stations);
        }

        return Unit.INSTANCE;
      }
    });
    ((RecyclerView) this.findCachedView(R.id.recyclerView)).setAdapter(this.cityAdapter);
  }

  /**
   * Wires the tab buttons to click handlers and each toggle to its preference. The thunder
   * toggle's starting state is set here; the other toggles get theirs in setupData.
   */
  @Override
  public final void setupListeners() {
    ((TextView) this.findCachedView(R.id.btnWorld)).setOnClickListener(new ClickDispatcher(8, this));
    ((TextView) this.findCachedView(R.id.btnUAE)).setOnClickListener(new app.cities.ClickHandler(3, this));
    ((TextView) this.findCachedView(R.id.btnStations)).setOnClickListener(new ClickHandler(8, this));
    ToggleView thunderToggle = (ToggleView) this.findCachedView(R.id.toggleThunderRainClouds);
    MainActivity activity = this.getMainActivity();
    AppUtils.isArabic(activity);
    thunderToggle.setCellActive(AppUtils.getBooleanPrefOrDefault("APP_WIND_RAIN_SB_CLOUDS", true));
    ((ToggleView) this.findCachedView(R.id.toggleLanguage)).setListener(new ToggleView.OnToggleListener() {
      @Override
      public final void onToggle(boolean isEnabled, ToggleView view) {
        // Enabled means Arabic. After saving the language, the world tab is stored as the selected
        // tab and SplashActivity is started, so the app restarts in the new language.
        String lang = isEnabled ? "ar" : "en";
        SettingsFragment fragment = SettingsFragment.this;
        DateFormatterUtils.setLanguage(fragment.getMainActivity(), lang);
        AppUtils.putIntPref(R.id.bottom_navigation_world, "NCMS_SELECTED_TAB");
        Intent restartIntent = new Intent(fragment.getMainActivity(), SplashActivity.class);
        restartIntent.addFlags(67108864);
        fragment.startActivity(restartIntent);
      }
    });
    ((ToggleView) this.findCachedView(R.id.toggleCurrentLocation)).setListener(new ToggleView.OnToggleListener() {
      @Override
      public final void onToggle(boolean isEnabled, ToggleView view) {
        // Stores true only when checkLocationPermission(true) returns true and the toggle is on;
        // otherwise false. A grant that arrives later is handled in onRequestPermissionsResult.
        if (SettingsFragment.this.checkLocationPermission(true) && isEnabled) {
          AppUtils.putBooleanPref("SHOW_CURRENT_LOCATION", isEnabled);
        } else {
          AppUtils.putBooleanPref("SHOW_CURRENT_LOCATION", false);
        }
      }
    });
    ((ToggleView) this.findCachedView(R.id.toggleTemperature)).setListener(new TemperatureToggleListener());
    ((ToggleView) this.findCachedView(R.id.toggleWind)).setListener(new WindToggleListener());
    ((ToggleView) this.findCachedView(R.id.toggleTime)).setListener(new TimeToggleListener());
    ((ToggleView) this.findCachedView(R.id.toggleFogDustSand)).setListener(new ToggleView.OnToggleListener() {
      @Override
      public final void onToggle(boolean isEnabled, ToggleView view) {
        // Saves the preference, then subscribes or unsubscribes only the topic for the current
        // language; the other language's topic is left alone. updateWarningTopics runs in both
        // branches.
        SettingsFragment fragment = SettingsFragment.this;
        MainActivity activity = fragment.getMainActivity();
        boolean isArabic = AppUtils.isArabic(activity);
        AppUtils.putBooleanPref("APP_FOG_DUST_SAND", isEnabled);
        if (isArabic) {
          fragment.getMainActivity().getClass();
          BaseActivity.setTopicSubscribed("WARNING_FG_DS_AR", isEnabled);
        } else {
          fragment.getMainActivity().getClass();
          BaseActivity.setTopicSubscribed("WARNING_FG_DS_EN", isEnabled);
        }
        fragment.getMainActivity().updateWarningTopics();
      }
    });
    ((ToggleView) this.findCachedView(R.id.toggleWindRoughSea)).setListener(new ToggleView.OnToggleListener() {
      @Override
      public final void onToggle(boolean isEnabled, ToggleView view) {
        // Same pattern as the fog listener, for the wind and rough sea warning topics.
        SettingsFragment fragment = SettingsFragment.this;
        MainActivity activity = fragment.getMainActivity();
        boolean isArabic = AppUtils.isArabic(activity);
        AppUtils.putBooleanPref("APP_WIND_ROUGH_SEA", isEnabled);
        if (isArabic) {
          fragment.getMainActivity().getClass();
          BaseActivity.setTopicSubscribed("WARNING_WD_RS_AR", isEnabled);
        } else {
          fragment.getMainActivity().getClass();
          BaseActivity.setTopicSubscribed("WARNING_WD_RS_EN", isEnabled);
        }
        fragment.getMainActivity().updateWarningTopics();
      }
    });
    ((ToggleView) this.findCachedView(R.id.toggleThunderRainClouds)).setListener(new ToggleView.OnToggleListener() {
      @Override
      public final void onToggle(boolean isEnabled, ToggleView view) {
        // Same pattern again, for the thunder, rain and clouds warning topics.
        SettingsFragment fragment = SettingsFragment.this;
        MainActivity activity = fragment.getMainActivity();
        boolean isArabic = AppUtils.isArabic(activity);
        AppUtils.putBooleanPref("APP_WIND_RAIN_SB_CLOUDS", isEnabled);
        if (isArabic) {
          fragment.getMainActivity().getClass();
          BaseActivity.setTopicSubscribed("WARNING_TR_CC_AR", isEnabled);
        } else {
          fragment.getMainActivity().getClass();
          BaseActivity.setTopicSubscribed("WARNING_TR_CC_EN", isEnabled);
        }
        fragment.getMainActivity().updateWarningTopics();
      }
    });
    ((ToggleView) this.findCachedView(R.id.toggleCities)).setListener(new ToggleView.OnToggleListener() {
      @Override
      public final void onToggle(boolean isEnabled, ToggleView view) {
        // Enabled shows world favourites and disabled shows stations; this toggle never selects
        // UAE.
        SettingsFragment.this.cityType = isEnabled ? CityTypes.WORLD : CityTypes.STATIONS;
        SettingsFragment.this.loadCities();
      }
    });
  }

  @Override
  public final void setupContent(Bundle savedInstanceState) {
  }
}
