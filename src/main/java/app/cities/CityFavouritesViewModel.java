/*
 * Keeps the favourite-cities list and the country list as LiveData for screens to observe, and
 * starts a fresh stations request on each getStations call. The request's result reaches the
 * returned LiveData through a StationsCallback, which also receives the shared LocationHelper. The
 * static loadFavourites builds a city list from the favourites table, filtered by city type, and
 * then merges in one temporarily saved favourite from preferences. worldPosition reuses
 * loadFavourites to find a city's index among the world favourites.
 */
package app.cities;

import ae.gov.ixmero.models.CityTypes;
import ae.gov.ixmero.models.stations.StationsBaseResponse;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;
import app.data.City;
import app.data.CountryInfo;
import app.data2.LocationHelper;
import app.data2.StationsCallback;
import app.network.ApiFactory;
import app.ui.AppUtils;
import app.ui.AnalyticsLogger;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the favourite cities and loads the weather stations list.
 */
public final class CityFavouritesViewModel extends BaseViewModel {
    public final MutableLiveData<List<City>> favouriteCities;
    public final LocationHelper stationsRepository;
    /** The country list of the country picker (SelectCountryActivityV1 observes it). */
    public final MutableLiveData<List<CountryInfo>> countries = new MutableLiveData<List<CountryInfo>>();

    public CityFavouritesViewModel() {
        MutableLiveData<List<City>> liveData;
        liveData = new MutableLiveData<List<City>>();
        // postValue delivers the empty list on the main thread later, so reading the value right
        // after construction can still return null.
        liveData.postValue(EmptyList.INSTANCE);
        this.favouriteCities = liveData;
        this.stationsRepository = new LocationHelper();
    }

    /**
     * Each call sends a new request and returns a new LiveData, so callers must observe the
     * instance they get back.
     */
    public final MutableLiveData<StationsBaseResponse> getStations() {
        MutableLiveData<StationsBaseResponse> liveData = new MutableLiveData<StationsBaseResponse>();
        String url = AnalyticsLogger.getBaseUrl().concat("/aws/stations");
        ApiFactory.getApi().callGetStations(AnalyticsLogger.getHeaders(), url).enqueue(new StationsCallback(liveData, this.stationsRepository));
        return liveData;
    }

    /**
     * cityTypes must not be null, because the preference key below calls it even when the database
     * read fails.
     */
    public static ArrayList<City> loadFavourites(CityTypes cityTypes) {
        String string;
        Object obj = null;
        ArrayList<City> favourites = new ArrayList<City>();
        try {
            // Any type other than the three checked below uses this query, which has no filter and
            // no ordering.
            string = "SELECT * FROM NCM_PF_CITIES_Favourite";
            if (cityTypes == CityTypes.WORLD) {
                // Matching is case-insensitive on the literal text inside the quotes. WORLD keeps
                // rows whose code lacks 'stationType', STATIONS keeps rows containing it, and UAE
                // keeps codes containing "AE".
                string = "SELECT * FROM NCM_PF_CITIES_Favourite WHERE UPPER(COUNTRY_CODE) NOT LIKE UPPER('%stationType%') ORDER BY EXTRA_POSTION ASC";
            } else if (cityTypes == CityTypes.UAE) {
                string = "SELECT * FROM NCM_PF_CITIES_Favourite WHERE UPPER(COUNTRY_CODE) LIKE UPPER('%AE%') ORDER BY EXTRA_POSTION ASC";
            } else if (cityTypes == CityTypes.STATIONS) {
                string = "SELECT * FROM NCM_PF_CITIES_Favourite WHERE UPPER(COUNTRY_CODE) LIKE UPPER('%stationType%') ORDER BY EXTRA_POSTION ASC";
            }
            SQLiteDatabase database = ApiFactory.database;
            // When no database is open, no rows are read, but the temporary favourite is still
            // merged below.
            Cursor rawQuery = database != null ? database.rawQuery(string, null) : null;
            if (rawQuery != null) {
                while (rawQuery.moveToNext()) {
                    favourites.add(new City(rawQuery));
                }
                rawQuery.close();
            }
        } catch (Exception unused) {
            // Failed to load favourites from database
        }
        // There is one preference key per city type, for example the type's value text appended to
        // "TEMP_FAVOURITE_CITY".
        String string2 = AppUtils.getStringPref$default(AppUtils.INSTANCE, "TEMP_FAVOURITE_CITY" + cityTypes.getIntValueText());
        if (string2 != null && string2.length() != 0) {
            // This parse sits outside the try, so malformed JSON throws out of this method.
            obj = (new Gson()).fromJson(string2, City.class);
        }

        // A temporarily stored favourite is inserted at its saved position
        City city = (City) obj;
        if (city != null) {
            Integer position = city.extraPosition;
            int index;
            if (position != null) {
                index = position;
            } else {
                index = favourites.size();
            }

            // A null extraPosition appends the city. A position past the end puts it before the
            // last item: with 3 rows and position 5, the index is 2. With an empty list and
            // position 4, the index is max(0, -1) = 0. A negative position throws.
            favourites.add(index > favourites.size() ? Math.max(0, favourites.size() - 1) : index, city);
        }

        return favourites;
    }

    /** The city's page in the world tab, which pages through these world favourites (0 when absent). */
    public static int worldPosition(City city) {
        // Every call queries the database and reads preferences again, and the first index whose
        // id matches is returned, with null ids counting as equal.
        ArrayList<City> world = loadFavourites(CityTypes.WORLD);
        for (int i = 0; i < world.size(); i++) {
            if (Intrinsics.areEqual(world.get(i).id, city.id)) {
                return i;
            }
        }
        return 0;
    }
}
