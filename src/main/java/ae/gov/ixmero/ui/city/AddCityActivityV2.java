/*
 * Lets the user choose favourite cities, or UAE stations, from a searchable list and stores the
 * choice. CityPickerLauncher.start sets the static fields and then starts the activity, whose
 * constructor copies defaultCityType. setupViews loads the stored favourites, resolves the country
 * from a preference or the cities database, and runs an empty search. searchCities posts results
 * to the city view model's LiveData, which initViews observes through refreshCallback, while
 * getAvailableCities marks the saved cities as selected. saveSelectedCities writes the favourite
 * flags back when the selection changed, then finishes or returns to MainActivity.
 */
package ae.gov.ixmero.ui.city;

import app.permissions.LocationPermissionChecker;
import app.weather.list.CityListAdapter;

import ae.gov.ixmero.models.CityTypes;
import ae.gov.ixmero.ui.main.MainActivity;
import ae.ncm.android.worldweather.R;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cities.CityClickHandler;
import app.cities.CityFavouritesViewModel;
import app.cities.CityTextWatcher;

import app.ui.base.BaseActivity;
import app.ui.base.CallbackDispatcher;
import app.ui.base.ClickDispatcher;
import app.ui.base.ClickHandler;
import app.ui.base.ObserverDispatcher;

import app.result.StartActivityForResultContract;

import country.HomeCountryHelper;

import app.network.ApiFactory;

import app.data.City;
import app.data.CountryInfo;

import extensions.ViewExtensions;

import app.settings.listeners.FavouriteCitiesDao;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import splash.CityListController;

import screens.BaseSearchActivity;

import app.data2.LocationHelper;

import app.ui.AppUtils;

public final class AddCityActivityV2 extends BaseSearchActivity {
    public CityListAdapter cityAdapter;
    public final ViewModelLazy cityViewModel;
    public CityTypes cityType;
    public CountryInfo country;
    public final ActivityResultLauncher locationPermissionLauncher;
    public final ViewModelLazy locationViewModel;
    /**
     * Cities whose favourite flag saveSelectedCities clears when the selection changed.
     */
    public ArrayList<City> pendingCities;
    public final ObserverDispatcher refreshCallback;
    /**
     * Cities that getAvailableCities marks as selected and that saveSelectedCities stores as
     * favourites; setupViews makes it a separate list holding the same City objects as
     * pendingCities.
     */
    public ArrayList<City> savedCities;
    /**
     * View lookups by resource id, filled only by getCachedView.
     */
    public final LinkedHashMap viewCache;
    public final ViewModelLazy weatherViewModel;
    /**
     * Read by each new instance's constructor and by searchCities, so it must be set before the
     * activity starts; it keeps its value across launches.
     */
    public static CityTypes defaultCityType = CityTypes.WORLD;
    /**
     * When set, the back button is hidden, searches skip the current-location path, and saving
     * returns to MainActivity instead of only finishing.
     */
    public static boolean isCurrentCityMode;
    public static Function1<? super City, Unit> onCitySelected;

    /**
     * Each view model is held lazily: its store, factory and extras producers wrap this activity
     * and run only when the model is first requested. The country starts as an empty CountryInfo
     * until setupViews resolves it.
     */
    public AddCityActivityV2() {
        this.viewCache = new LinkedHashMap();
        PrimaryFactoryProducer primaryFactoryProducer = new PrimaryFactoryProducer(this);
        this.locationViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(CityListController.class), new PrimaryStoreProducer(this), primaryFactoryProducer, new PrimaryExtrasProducer(this));
        CityFactoryProducer cityFactoryProducer = new CityFactoryProducer(this);
        this.cityViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(CityFavouritesViewModel.class), new CityStoreProducer(this), cityFactoryProducer, new CityExtrasProducer(this));
        WeatherFactoryProducer weatherFactoryProducer = new WeatherFactoryProducer(this);
        this.weatherViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(FavouriteCitiesDao.class), new WeatherStoreProducer(this), weatherFactoryProducer, new WeatherExtrasProducer(this));
        this.cityType = defaultCityType;
        this.country = new CountryInfo(0);
        this.pendingCities = new ArrayList<>();
        this.savedCities = new ArrayList<>();
        this.locationPermissionLauncher = (ActivityResultLauncher) x(new StartActivityForResultContract(), new CallbackDispatcher(1, this));
        this.refreshCallback = new ObserverDispatcher(this, 1);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_add_city_v1;
    }

    @Override
    public final void initViews() {
        // Every list posted by searchCities reaches refreshCallback while this activity is at
        // least started.
        getCityViewModel().favouriteCities.observe(this, this.refreshCallback);
    }

    @Override
    public final void setupViews() {
        prepareLayout();
        // Both lists start with the same stored cities of the type. saveSelectedCities compares
        // them to detect a change, and a city kept in both is cleared and stored again.
        this.pendingCities = ApiFactory.getFavourites(this.cityType);
        this.savedCities = new ArrayList<>(this.pendingCities);
        ((AppCompatEditText) getCachedView(R.id.etAddCity)).setHint(getString(R.string.search_a_city));
        // Current-city mode hides the back button; otherwise it is shown.
        if (isCurrentCityMode) {
            ImageButton btnToolbarBack = (ImageButton) getCachedView(R.id.btnToolbarBack);
            Intrinsics.checkNotNullExpressionValue(btnToolbarBack, "btnToolbarBack");
            ViewExtensions.makeInvisible(btnToolbarBack);
        } else {
            ImageButton btnToolbarBack2 = (ImageButton) getCachedView(R.id.btnToolbarBack);
            Intrinsics.checkNotNullExpressionValue(btnToolbarBack2, "btnToolbarBack");
            ViewExtensions.makeVisible(btnToolbarBack2);
        }
        AppCompatButton appCompatButton = (AppCompatButton) getCachedView(R.id.btnContinue);
        this.savedCities.size();
        // The continue button is hidden whatever the number of saved cities.
        appCompatButton.setVisibility(View.GONE);
        // Stations always use the UAE code; other types use the fetched country code, with null
        // treated as empty.
        String countryCode = this.cityType == CityTypes.STATIONS ? "AE" : AppUtils.getStringPref$default(AppUtils.INSTANCE, "FETCHED_COUNTRY_CODE");
        if (countryCode == null) {
            countryCode = "";
        }
        // No code means the default country from HomeCountryHelper; otherwise the country is read
        // from the cities table.
        if (countryCode.length() == 0) {
            this.country = HomeCountryHelper.getDefaultCountry(this);
        } else {
            getCityViewModel();
            CountryInfo countryInfo = new CountryInfo(0);
            try {
                SQLiteDatabase database = ApiFactory.database;
                Cursor cursor;
                // With no open database there is no cursor, and the country stays empty.
                if (database != null) {
                    cursor = database.rawQuery("SELECT DISTINCT COUNTRY_NAME_AR, COUNTRY_NAME_EN, COUNTRY_CODE FROM NCM_PF_CITIES WHERE COUNTRY_CODE = ?", new String[]{countryCode});
                } else {
                    cursor = null;
                }
                if (cursor != null) {
                    // Each row overwrites the fields, so the last row wins. Each column is read in
                    // its own try, so one failing column leaves that field as it was.
                    while (cursor.moveToNext()) {
                        try {
                            String string = cursor.getString(cursor.getColumnIndex("COUNTRY_NAME_EN"));
                            Intrinsics.checkNotNullExpressionValue(string, "cursor.getString(\n      \u2026                        )");
                            countryInfo.nameEn = string;
                        } catch (Exception e) {}
                        try {
                            String string = cursor.getString(cursor.getColumnIndex("COUNTRY_NAME_AR"));
                            Intrinsics.checkNotNullExpressionValue(string, "cursor.getString(\n      \u2026                        )");
                            countryInfo.nameAr = string;
                        } catch (Exception e) {}
                        try {
                            String string = cursor.getString(cursor.getColumnIndex("COUNTRY_CODE"));
                            Intrinsics.checkNotNullExpressionValue(string, "cursor.getString(\n      \u2026                        )");
                            countryInfo.code = string;
                        } catch (Exception e) {}
                    }
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.country = countryInfo;
        }
        updateHeader();
        AppCompatEditText etAddCity = (AppCompatEditText) getCachedView(R.id.etAddCity);
        Intrinsics.checkNotNullExpressionValue(etAddCity, "etAddCity");
        etAddCity.addTextChangedListener(new CityTextWatcher(this));
        ((AppCompatButton) getCachedView(R.id.btnContinue)).setText(getString(R.string.str_save));
        // The adapter starts with whatever list the view model holds; the empty search below posts
        // a fresh one.
        this.cityAdapter = new CityListAdapter(this, getAvailableCities(), this.cityType, new CityClickHandler(this));
        ((RecyclerView) getCachedView(R.id.recyclerView)).setLayoutManager(new GridLayoutManager(this, AppUtils.isLandscape(this) ? 2 : 1));
        ((RecyclerView) getCachedView(R.id.recyclerView)).setAdapter(this.cityAdapter);
        // Stations have no country picker, so the change and flag rows get no click listeners.
        if (this.cityType != CityTypes.STATIONS) {
            ((LinearLayout) getCachedView(R.id.llChange)).setOnClickListener(new app.cities.ClickHandler(0, this));
            ((LinearLayout) getCachedView(R.id.llFlag)).setOnClickListener(new ClickHandler(2, this));
        }
        ((AppCompatButton) getCachedView(R.id.btnContinue)).setOnClickListener(new ClickDispatcher(3, this));
        AppCompatEditText etAddCity2 = (AppCompatEditText) getCachedView(R.id.etAddCity);
        Intrinsics.checkNotNullExpressionValue(etAddCity2, "etAddCity");
        AppUtils.alignEditTexts(this, new EditText[]{etAddCity2});
        // An empty query fills the list by the rules in searchCities.
        searchCities("");
        String $this$trimIndent$iv = getString(R.string.str_cities_areas) + getString(R.string.str_in) + ":";
        ((TextView) getCachedView(R.id.tvTitle)).setText(this.cityType == CityTypes.STATIONS ? getString(R.string.uae_stations) : $this$trimIndent$iv);
        if (this.cityType == CityTypes.STATIONS) {
            LinearLayout llCountry = (LinearLayout) getCachedView(R.id.llCountry);
            Intrinsics.checkNotNullExpressionValue(llCountry, "llCountry");
            ViewExtensions.makeGone(llCountry);
        } else {
            LinearLayout llCountry2 = (LinearLayout) getCachedView(R.id.llCountry);
            Intrinsics.checkNotNullExpressionValue(llCountry2, "llCountry");
            ViewExtensions.makeVisible(llCountry2);
            TextView textView = (TextView) getCachedView(R.id.tvCountryName);
            // The code countryCodeWorld, in any letter case, shows the all-countries label instead
            // of a country name.
            String pickLocalizedName = kotlin.text.StringsKt.equals(this.country.code, "countryCodeWorld", true) ? getString(R.string.all_countries) : AppUtils.pickLocalizedName(this, this.country.nameEn, this.country.nameAr);
            textView.setText(pickLocalizedName);
        }
        // Replaces the title set above with a spaced form, empty for stations, and shows the flag
        // row.
        updateCountryHeader();
    }

    // Saves the selection and updates favourites when it differs from the stored cities.
    public static void saveSelectedCities(AddCityActivityV2 addCityActivityV2) {
        // A change is a size difference or an id differing at the same index, so a reorder counts
        // too: pending [A, B] against saved [B, A] differs at index 0.
        boolean z;
        if (addCityActivityV2.pendingCities.size() != addCityActivityV2.savedCities.size()) {
            z = true;
        } else {
            z = false;
            int size = addCityActivityV2.pendingCities.size();
            for (int i = 0; i < size; i++) {
                if (!Intrinsics.areEqual(addCityActivityV2.pendingCities.get(i).id, addCityActivityV2.savedCities.get(i).id)) {
                    z = true;
                    break;
                }
            }
        }
        if (z) {
            // Pending cities are cleared before saved ones are set, so a city in both lists
            // (one object, its flag cleared by the first loop) finishes stored by the second.
            for (City it4 : addCityActivityV2.pendingCities) {
                addCityActivityV2.getCityViewModel();
                Intrinsics.checkNotNullExpressionValue(it4, "city");
                ApiFactory.setCityFavourite(it4, false);
            }
            for (City it5 : addCityActivityV2.savedCities) {
                Intrinsics.checkNotNullExpressionValue(it5, "city");
                Integer favourite = it5.favourite;
                // Cities still flagged as favourite are skipped.
                if (favourite != null && favourite.intValue() == 1) {
                    continue;
                }
                if (addCityActivityV2.cityType == CityTypes.STATIONS) {
                    // Stations are stored with type icao.
                    it5.type = "icao";
                }
                addCityActivityV2.getCityViewModel();
                ApiFactory.setCityFavourite(it5, true);
                // The list is searched again with the current text after each stored city.
                addCityActivityV2.searchCities(String.valueOf(((AppCompatEditText) addCityActivityV2.getCachedView(R.id.etAddCity)).getText()));
                if (addCityActivityV2.cityType == CityTypes.STATIONS) {
                    AppUtils.putBooleanPref("StationDefaultAdded", true);
                }
                CityTypes cityTypes = addCityActivityV2.cityType;
                // The reload flag is kept per type, as APP_RELOAD_CITIES followed by the type's
                // int value text.
                String key = "APP_RELOAD_CITIES" + cityTypes.getIntValueText();
                AppUtils.putBooleanPref(key, true);
                // Stations use the coordinate key and other types the place key; an empty key
                // skips the location flag update.
                String key2 = AppUtils.coordinateKey(it5);
                if (addCityActivityV2.cityType != CityTypes.STATIONS) {
                    key2 = AppUtils.placeKey(it5);
                }
                if (key2.length() > 0) {
                    ((FavouriteCitiesDao) addCityActivityV2.weatherViewModel.getValue()).updateLocationFlag(String.valueOf(it5.id), key2, true);
                }
            }
        }
        // Current-city mode records IS_CURRENT_CITY, starts MainActivity with these launch flags
        // and the extra, then finishes this screen.
        if (isCurrentCityMode) {
            AppUtils.putBooleanPref("IS_CURRENT_CITY", true);
            Intent i2 = new Intent(addCityActivityV2, (Class<?>) MainActivity.class);
            i2.setFlags(268468224);
            i2.putExtra("IS_FROM_SPLASH_WHEN_LOCATION_IS_OFF", 1);
            addCityActivityV2.startActivity(i2);
            addCityActivityV2.finish();
            return;
        }
        // The finish override below also plays the pop animation.
        addCityActivityV2.finish();
    }

    /**
     * Clears selected on every city in the view model's current list, then sets it where the id
     * matches any saved city. It returns that same list, so the flags change in place. A null
     * value gives an empty list. Example: list [A, B, C] with saved [C] leaves only C selected.
     */
    public final List<City> getAvailableCities() {
        List list = (List) getCityViewModel().favouriteCities.getValue();
        if (list == null) {
            list = kotlin.collections.EmptyList.INSTANCE;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ((City) list.get(i)).selected = false;
            ArrayList<City> arrayList = this.savedCities;
            int size2 = arrayList.size();
            for (int i2 = 0; i2 < size2; i2++) {
                City city = arrayList.get(i2);
                if (Intrinsics.areEqual(((City) list.get(i)).id, city.id)) {
                    ((City) list.get(i)).selected = true;
                }
            }
        }
        return list;
    }

    public final void searchCities(String str) {
        // Non-station types follow the country: code AE in any letter case gives UAE, anything
        // else WORLD, so cityType can change between calls.
        if (this.cityType != CityTypes.STATIONS) {
            if (kotlin.text.StringsKt.equals(this.country.code, "AE", true)) {
                this.cityType = CityTypes.UAE;
            } else {
                this.cityType = CityTypes.WORLD;
            }
        }
        // The preference defaults to true when unset.
        boolean useCurrentLocation = !isCurrentCityMode
                && LocationPermissionChecker.hasLocationPermission(this)
                && AppUtils.getBooleanPrefOrDefault("SHOW_CURRENT_LOCATION", true);
        // Without current location, an empty query lists all countries through countryCodeWorld.
        if (!useCurrentLocation && str.length() == 0) {
            CityFavouritesViewModel d2 = getCityViewModel();
            CityTypes cityTypes2 = this.cityType;
            boolean isArabic2 = AppUtils.isArabic(this);
            d2.favouriteCities.postValue(LocationHelper.getLocations("", cityTypes2, "countryCodeWorld", isArabic2));
            return;
        }
        CityFavouritesViewModel d = getCityViewModel();
        CityTypes cityTypes = this.cityType;
        String countryCode = "countryCodeWorld";
        // An empty query, or a station launch, is limited to the current country's code in upper
        // case; otherwise a typed query searches all countries. Example: "dub" in WORLD mode uses
        // countryCodeWorld, while "" with current location shown uses the country code.
        if (str.length() == 0 || defaultCityType == CityTypes.STATIONS) {
            countryCode = this.country.code.toUpperCase();
        }
        boolean isArabic = AppUtils.isArabic(this);
        // postValue hands the list to observers on the main thread later, not during this call.
        d.favouriteCities.postValue(LocationHelper.getLocations(str, cityTypes, countryCode, isArabic));
    }

    /**
     * Shows the flag row and rewrites the title and, for non-station types, the country name.
     */
    public final void updateCountryHeader() {
        ((LinearLayout) getCachedView(R.id.llFlag)).setVisibility(View.VISIBLE);
        String $this$trimIndent$iv = getString(R.string.str_cities_areas) + " " + getString(R.string.str_in) + " :";
        ((TextView) getCachedView(R.id.tvTitle)).setText(this.cityType == CityTypes.STATIONS ? "" : $this$trimIndent$iv);
        if (this.cityType != CityTypes.STATIONS) {
            ((TextView) getCachedView(R.id.tvCountryName)).setText(kotlin.text.StringsKt.equals(this.country.code, "countryCodeWorld", true) ? getString(R.string.all_countries) : AppUtils.pickLocalizedName(this, this.country.nameEn, this.country.nameAr));
        }
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.fragment_enter_pop, R.anim.fragment_exit_pop);
    }

    @Override
    public final View getCachedView(int id) {
        Integer valueOf = Integer.valueOf(id);
        LinkedHashMap linkedHashMap = this.viewCache;
        View view = (View) linkedHashMap.get(valueOf);
        if (view == null) {
            View $this$getOrPut$iv = findViewById(id);
            if ($this$getOrPut$iv == null) {
                return null;
            }
            linkedHashMap.put(valueOf, $this$getOrPut$iv);
            view = $this$getOrPut$iv;
        }
        return view;
    }

    /**
     * The lazy holder creates the model on first access and returns the same instance after that.
     */
    private final CityFavouritesViewModel getCityViewModel() {
        return (CityFavouritesViewModel) this.cityViewModel.getValue();
    }

    @Override
    public final String getSearchHint() {
        // Stations get the station hint, other types the location hint.
        return getString(this.cityType == CityTypes.STATIONS ? R.string.search_for_a_station : R.string.search_for_a_location);
    }

    @Override
    public final void onReload() {
    }

    public static final class CityPickerLauncher {
        /**
         * Sets the static fields before starting, so the new instance's constructor and its
         * searches see them.
         */
        public static void start(BaseActivity context, CityTypes cityType, boolean isFromCurrent, Function1 onCitySelected) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(cityType, "cityType");
            AddCityActivityV2.defaultCityType = cityType;
            AddCityActivityV2.isCurrentCityMode = isFromCurrent;
            AddCityActivityV2.onCitySelected = onCitySelected;
            Intent intent = new Intent(context, (Class<?>) AddCityActivityV2.class);
            if (isFromCurrent) {
                // A new task only for current-location launches.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            // The calling activity applies the enter animation.
            context.overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
        }
    }
}
