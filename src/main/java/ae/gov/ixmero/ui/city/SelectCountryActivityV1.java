/*
 * Country picker screen. setupViews wires a search field and a grid of countries, and
 * searchCountries fills that grid from the local cities table. Text changes go to a
 * CountryTextWatcher and picks go to a CountryPickedAction, both built on this activity. Each
 * search builds a new list, puts the country from HomeCountryHelper.getDefaultCountry first, and
 * swaps the list into the adapter created in setupViews, so setupViews must run before any search.
 * The favourites view model is created lazily through the three getter lambdas, and its countries
 * data is observed with a ResultObserver.
 */
package ae.gov.ixmero.ui.city;

import ae.ncm.android.worldweather.R;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import app.cities.CityFavouritesViewModel;
import app.cities.CountryPickedAction;
import app.cities.CountryTextWatcher;
import app.cities.ResultObserver;

import app.weather.list.CountryListAdapter;

import app.data.CountryInfo;

import app.network.ApiFactory;

import country.HomeCountryHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.settings.listeners.FavouriteCitiesDao;

import app.ui.AppUtils;

import app.common.ViewUtils;

public final class SelectCountryActivityV1 extends BaseActivity {
    public static final int INITIAL_STATE = 0;

    /**
     * Views found by _$_findCachedViewById, keyed by resource id; filled on first lookup and kept
     * for the activity's lifetime.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * Resolves the CityFavouritesViewModel on the first getValue from this activity's store,
     * default factory and default creation extras; later calls return the same instance.
     */
    public final ViewModelLazy viewModel;

    /**
     * List handed to the adapter when it is constructed; searchCountries gives the adapter a new
     * list instead of filling this one.
     */
    public final ArrayList<CountryInfo> countries;
    /**
     * Set in setupViews; searchCountries uses it without a null check, so no search may run before
     * setupViews.
     */
    public CountryListAdapter adapter;
    public final ResultObserver countryObserver;

    public SelectCountryActivityV1() {
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(CityFavouritesViewModel.class), new ViewModelStoreGetter(this), new ViewModelFactoryGetter(this), new CreationExtrasGetter(this));
        Reflection.getOrCreateKotlinClass(FavouriteCitiesDao.class);
        this.countries = new ArrayList<>();
        this.countryObserver = new ResultObserver(0);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_add_city_v1;
    }

    /**
     * Registers countryObserver with this activity as lifecycle owner, so LiveData delivers
     * updates only while the activity is at least started and removes the observer when the
     * activity is destroyed.
     */
    @Override
    public final void observeViewModel() {
        ((CityFavouritesViewModel) this.viewModel.getValue()).countries.observe(this, this.countryObserver);
    }

    @Override
    public final void setupViews() {
        this.prepareWindow();
        this.prepareToolbar();

        ((TextView) this._$_findCachedViewById(R.id.tvCountryName)).setText(this.getString(R.string.select_country_str));
        TextView titleView = (TextView) this._$_findCachedViewById(R.id.tvTitle);
        Intrinsics.checkNotNullExpressionValue(titleView, "tvTitle");
        ViewUtils.styleTitle(titleView);
        ((AppCompatEditText) this._$_findCachedViewById(R.id.etAddCity)).setHint(this.getString(R.string.search_a_city));
        AppCompatEditText searchField = (AppCompatEditText) this._$_findCachedViewById(R.id.etAddCity);
        Intrinsics.checkNotNullExpressionValue(searchField, "etAddCity");
        searchField.addTextChangedListener(new CountryTextWatcher(this));
        ArrayList<CountryInfo> countryList = this.countries;
        CountryPickedAction pickedAction = new CountryPickedAction(this);
        this.adapter = new CountryListAdapter(this, countryList, pickedAction);
        RecyclerView recyclerView = (RecyclerView) this._$_findCachedViewById(R.id.recyclerView);
        // One column in portrait and two when AppUtils reports landscape; the count is chosen only
        // here, so it stays fixed until setupViews runs again.
        int spanCount = 1;

        if (AppUtils.isLandscape(this)) {
            spanCount = 2;
        }

        recyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));

        ((RecyclerView) this._$_findCachedViewById(R.id.recyclerView)).setAdapter(this.adapter);
        AppCompatEditText editText = (AppCompatEditText) this._$_findCachedViewById(R.id.etAddCity);
        Intrinsics.checkNotNullExpressionValue(editText, "etAddCity");
        EditText[] editTexts = new EditText[]{editText};
        AppUtils.alignEditTexts(this, editTexts);
        // An empty query lists every country, so the grid is filled before the user types
        // anything.
        searchCountries("");
    }

    @Override
    public final String getScreenTitle() {
        String title = this.getString(R.string.search_for_location);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.search_for_location)");
        return title;
    }

    @Override
    public final void setupToolbar() {
    }

    /**
     * Rebuilds the adapter's country list for a name prefix. An empty query selects all distinct
     * countries; otherwise a query x becomes the LIKE arguments "x%" on both name columns, so "Ma"
     * matches names starting with Ma in English or Arabic. Rows are ordered by COUNTRY_CODE, and
     * the user text reaches SQLite only as bound arguments.
     */
    public final void searchCountries(String query) {
        // Makes sure the view model has been created
        this.viewModel.getValue();
        boolean isArabic = AppUtils.isArabic(this);
        ArrayList<CountryInfo> list = new ArrayList<>();
        // Only the name column for the current language is selected, together with COUNTRY_CODE,
        // so the other name column is not in the cursor.
        String nameColumn = isArabic ? "COUNTRY_NAME_AR" : "COUNTRY_NAME_EN";
        try {
            String columns = nameColumn.concat(", COUNTRY_CODE");
            String filter = "(COUNTRY_NAME_AR LIKE ? OR COUNTRY_NAME_EN LIKE ?)";
            String sql = query.length() == 0
                    ? "SELECT DISTINCT " + columns + " FROM NCM_PF_CITIES ORDER BY COUNTRY_CODE ASC"
                    : "SELECT DISTINCT " + columns + " FROM NCM_PF_CITIES WHERE " + filter + " ORDER BY COUNTRY_CODE ASC";
            String[] args = query.length() == 0 ? null : new String[]{query + "%", query + "%"};
            SQLiteDatabase database = ApiFactory.database;
            Cursor cursor;
            // Without an open database the cursor stays null, and the list ends up holding only
            // the default country.
            if (database != null) {
                cursor = database.rawQuery(sql, args);
            } else {
                cursor = null;
            }
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String nameEn;
                    // Any read that fails or returns null, including one for the name column that
                    // was not selected, becomes an empty string, so each row still yields a
                    // CountryInfo.
                    try {
                        nameEn = cursor.getString(cursor.getColumnIndex("COUNTRY_NAME_EN"));
                        Intrinsics.checkNotNullExpressionValue(nameEn, "cursor.getString(\n      \u2026                        )");
                    } catch (Exception e) {
                        nameEn = "";
                    }
                    String nameAr;
                    try {
                        nameAr = cursor.getString(cursor.getColumnIndex("COUNTRY_NAME_AR"));
                        Intrinsics.checkNotNullExpressionValue(nameAr, "cursor.getString(\n      \u2026                        )");
                    } catch (Exception e) {
                        nameAr = "";
                    }
                    String code;
                    try {
                        code = cursor.getString(cursor.getColumnIndex("COUNTRY_CODE"));
                        Intrinsics.checkNotNullExpressionValue(code, "cursor.getString(\n      \u2026                        )");
                    } catch (Exception e) {
                        code = "";
                    }
                    list.add(new CountryInfo(nameEn, nameAr, code, ""));
                }
                cursor.close();
            }
        } catch (Exception e) {
            // A failure in the query keeps the rows already read and still falls through to the
            // default-country and adapter steps below.
            e.printStackTrace();
        }
        // The default country always goes first, whatever the query, ahead of the results ordered
        // by code.
        list.add(0, HomeCountryHelper.getDefaultCountry(this));
        CountryListAdapter listAdapter = this.adapter;
        // Assigning a new list and calling notifyDataSetChanged redraws the whole grid rather than
        // individual items.
        listAdapter.countries = list;
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Looks a view up once with findViewById and caches it. An id with no view returns null and is
     * not cached, so it is searched again on the next call.
     */
    @Override
    public final View _$_findCachedViewById(int id) {
        LinkedHashMap map = this.viewCache;
        View view = (View) map.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                map.put(id, view);
            }
        }
        return view;
    }

    @Override
    public final void finish() {
        super.finish();
        // Called right after super.finish, where overridePendingTransition must be called, so the
        // pop animations apply to this exit.
        this.overridePendingTransition(R.anim.fragment_enter_pop, R.anim.fragment_exit_pop);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
