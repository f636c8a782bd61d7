package app.network;

import ae.gov.ixmero.application.NCMSApplication;
import ae.gov.ixmero.models.CityTypes;
import ae.gov.ixmero.models.forecast.HourlyForecastDataPrefModel;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.data.City;
import app.ui.AnalyticsLogger;
import app.ui.AppUtils;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's Retrofit service and its local data: the cities database handle (opened by
 * BaseActivity), city and favourite queries, the per-city forecast cache and the per-type
 * "reload" flags.
 */
public final class ApiFactory {
    /** The cities database, opened by BaseActivity through CitiesDatabaseHelper. */
    public static SQLiteDatabase database;

    private static NcmsApiService api;

    /** Favourites of each type as last read by loadCities. */
    private static final HashMap<CityTypes, ArrayList<City>> cities = new HashMap<>();

    private static final String CITIES_TABLE = "NCM_PF_CITIES";
    private static final String FAVOURITES_TABLE = "NCM_PF_CITIES_Favourite";
    /** Country-code filter meaning every country. */
    private static final String ALL_COUNTRIES = "countryCodeWorld";

    private ApiFactory() {
    }

    /**
     * The service. Every call passes its full URL, so the base URL given to Retrofit only has to
     * be valid; it is the configured one.
     */
    public static synchronized NcmsApiService getApi() {
        if (api == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
            api = new Retrofit.Builder()
                    .baseUrl(AnalyticsLogger.getBaseUrl() + "/")
                    .client(client)
                    // Callbacks on the main thread, as Retrofit delivers them on Android.
                    .callbackExecutor(app.common.ViewUtils.mainThreadExecutor())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(NcmsApiService.class);
        }
        return api;
    }

    // ---------------------------------------------------------------- city search

    /**
     * Cities of a type, without a search text: the given country only, unless it is
     * "countryCodeWorld". Sorted by the name in the display language. Values are taken from
     * queryArgs.
     */
    public static String buildAllQuery(CityTypes type, String countryCode, boolean arabic) {
        return "SELECT * FROM " + CITIES_TABLE + " WHERE " + typeFilter(type, countryCode)
                + " ORDER BY " + (arabic ? "NAME_AR" : "NAME_EN") + " ASC";
    }

    /** As buildAllQuery, limited to names (English or Arabic) starting with the search text. */
    public static String buildQuery(String search, CityTypes type, String countryCode, boolean arabic) {
        return "SELECT * FROM " + CITIES_TABLE + " WHERE " + typeFilter(type, countryCode)
                + " AND (NAME_EN LIKE ? OR NAME_AR LIKE ?) ORDER BY " + (arabic ? "NAME_AR" : "NAME_EN") + " ASC";
    }

    /** The values of buildQuery (non-empty search) or buildAllQuery (empty search), in order. */
    public static String[] queryArgs(String search, CityTypes type, String countryCode, boolean arabic) {
        ArrayList<String> args = new ArrayList<>();
        args.add(City.STATION_COUNTRY_CODE);
        if (type != CityTypes.STATIONS && hasCountry(countryCode)) {
            args.add(countryCode);
        }
        if (search.length() > 0) {
            args.add(search + "%");
            args.add(search + "%");
        }
        return args.toArray(new String[0]);
    }

    private static boolean hasCountry(String countryCode) {
        return countryCode != null && countryCode.length() > 0 && !ALL_COUNTRIES.equalsIgnoreCase(countryCode);
    }

    private static String typeFilter(CityTypes type, String countryCode) {
        if (type == CityTypes.STATIONS) {
            return "UPPER(COUNTRY_CODE) = UPPER(?)";
        }
        return "UPPER(COUNTRY_CODE) <> UPPER(?)" + (hasCountry(countryCode) ? " AND UPPER(COUNTRY_CODE) = UPPER(?)" : "");
    }

    /** Stores a city (a weather station) in the cities table, replacing a row with its id. */
    public static void insertCity(City city) {
        SQLiteDatabase db = database;
        if (db == null || city.id == null) {
            return;
        }
        db.insertWithOnConflict(CITIES_TABLE, null, cityValues(city), SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The default city of a type: for stations the first station by name, otherwise the most
     * populous city, UAE cities first. Null when there is none.
     */
    public static City fetchCity(CityTypes type) {
        SQLiteDatabase db = database;
        if (db == null) {
            return null;
        }
        String sql;
        String[] args;
        if (type == CityTypes.STATIONS) {
            sql = "SELECT * FROM " + CITIES_TABLE + " WHERE UPPER(COUNTRY_CODE) = UPPER(?) ORDER BY NAME_EN ASC LIMIT 1";
            args = new String[]{City.STATION_COUNTRY_CODE};
        } else if (type == CityTypes.UAE) {
            sql = "SELECT * FROM " + CITIES_TABLE + " WHERE UPPER(COUNTRY_CODE) = UPPER(?) ORDER BY CAST(POPULATION AS INTEGER) DESC LIMIT 1";
            args = new String[]{"AE"};
        } else {
            sql = "SELECT * FROM " + CITIES_TABLE + " WHERE UPPER(COUNTRY_CODE) <> UPPER(?)"
                    + " ORDER BY (UPPER(COUNTRY_CODE) = UPPER(?)) DESC, CAST(POPULATION AS INTEGER) DESC LIMIT 1";
            args = new String[]{City.STATION_COUNTRY_CODE, "AE"};
        }
        City city = null;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, args);
            if (cursor.moveToFirst()) {
                city = new City(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return city;
    }

    // ---------------------------------------------------------------- favourites

    /**
     * Adds the city to the favourites (at the end of the list, or in its old place) or removes
     * it.
     */
    public static void setCityFavourite(City city, boolean favourite) {
        SQLiteDatabase db = database;
        if (db == null || city == null || city.id == null) {
            return;
        }
        String recordId = String.valueOf(city.id);
        if (!favourite) {
            db.delete(FAVOURITES_TABLE, "RECORD_ID = ?", new String[]{recordId});
            city.favourite = 0;
            return;
        }
        Integer position = null;
        Cursor cursor = db.rawQuery("SELECT EXTRA_POSTION FROM " + FAVOURITES_TABLE + " WHERE RECORD_ID = ?", new String[]{recordId});
        try {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                position = cursor.getInt(0);
            }
        } finally {
            cursor.close();
        }
        if (position == null) {
            position = 1;
            Cursor max = db.rawQuery("SELECT MAX(EXTRA_POSTION) FROM " + FAVOURITES_TABLE, null);
            try {
                if (max.moveToFirst() && !max.isNull(0)) {
                    position = max.getInt(0) + 1;
                }
            } finally {
                max.close();
            }
        }
        city.favourite = 1;
        city.extraPosition = position;
        ContentValues values = cityValues(city);
        values.put("IS_FAVOURITE", 1);
        values.put("EXTRA_POSTION", position);
        values.put("EXTRA_TEMP", city.temperature);
        db.insertWithOnConflict(FAVOURITES_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The favourites of a type in list order (world: every city that is not a station). */
    public static ArrayList<City> getFavourites(CityTypes type) {
        ArrayList<City> list = new ArrayList<>();
        SQLiteDatabase db = database;
        if (db == null) {
            return list;
        }
        String sql;
        String[] args;
        if (type == CityTypes.STATIONS) {
            sql = "SELECT * FROM " + FAVOURITES_TABLE + " WHERE UPPER(COUNTRY_CODE) = UPPER(?) ORDER BY EXTRA_POSTION ASC";
            args = new String[]{City.STATION_COUNTRY_CODE};
        } else if (type == CityTypes.UAE) {
            sql = "SELECT * FROM " + FAVOURITES_TABLE + " WHERE UPPER(COUNTRY_CODE) = UPPER(?) ORDER BY EXTRA_POSTION ASC";
            args = new String[]{"AE"};
        } else {
            sql = "SELECT * FROM " + FAVOURITES_TABLE + " WHERE UPPER(COUNTRY_CODE) <> UPPER(?) ORDER BY EXTRA_POSTION ASC";
            args = new String[]{City.STATION_COUNTRY_CODE};
        }
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, args);
            while (cursor.moveToNext()) {
                list.add(new City(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /** Reads the favourites of a type into the list getCities returns. */
    public static void loadCities(CityTypes type) {
        synchronized (cities) {
            cities.put(type, getFavourites(type));
        }
    }

    /** The favourites of a type as last read by loadCities (empty before). */
    public static ArrayList<City> getCities(CityTypes type) {
        synchronized (cities) {
            ArrayList<City> list = cities.get(type);
            return list == null ? new ArrayList<City>() : new ArrayList<City>(list);
        }
    }

    private static ContentValues cityValues(City city) {
        ContentValues values = new ContentValues();
        values.put("RECORD_ID", String.valueOf(city.id));
        values.put("TYPE", city.category == null ? null : String.valueOf(city.category));
        values.put("GEONAME_ID", city.geonameId == null ? null : String.valueOf(city.geonameId));
        values.put("AWS_STATION_ID", city.awsStationId);
        values.put("POI_ID", city.poiId);
        values.put("NAME_EN", city.nameEn);
        values.put("NAME_AR", city.nameAr);
        values.put("LATITUDE", city.latitude == null ? null : String.valueOf(city.latitude));
        values.put("LONGITUDE", city.longitude == null ? null : String.valueOf(city.longitude));
        values.put("COUNTRY_CODE", city.countryCode);
        values.put("POPULATION", city.population);
        values.put("TIMEZONE", city.timezone);
        values.put("AIRPORT_NAME_EN", city.subtitleEn);
        values.put("AIRPORT_NAME_AR", city.subtitleAr);
        values.put("AIRPORT_LATITUDE", city.airportLatitude);
        values.put("AIRPORT_LONGITUDE", city.airportLongitude);
        values.put("AIRPORT_IATA", city.airportIata);
        values.put("AIRPORT_ICAO", city.icao);
        values.put("AIRPORT_ACTIVE", city.airportActive);
        values.put("COUNTRY_NAME_EN", city.countryEn);
        values.put("COUNTRY_NAME_AR", city.countryAr);
        values.put("USE_QUERY_BY", city.type);
        values.put("TZ_OFFSET", city.tzOffset);
        values.put("EXTRA_1", city.extra1);
        values.put("EXTRA_2", city.extra2);
        values.put("EXTRA_3", city.extra3);
        return values;
    }

    // ---------------------------------------------------------------- reload flags

    /**
     * Sets the "reload" flag of a type (APP_RELOAD_CITIES<type>), which the favourites screens
     * raise after a change so the main screen starts that list at its first city.
     */
    public static void setLoading(CityTypes type, boolean value) {
        AppUtils.putBooleanPref("APP_RELOAD_CITIES" + type.getIntValueText(), value);
    }

    public static boolean isCityLoaded(CityTypes type) {
        return AppUtils.getBooleanPref("APP_RELOAD_CITIES" + type.getIntValueText());
    }

    // ---------------------------------------------------------------- forecast cache

    /**
     * Keeps the hourly forecast of a city in the preferences, with the time it was saved
     * (APP_FORECAST_DATA_DATE_HOURLY_SAVE_TIME<type><id>, in UTC). A null model removes both.
     */
    public static void saveForecast(String cityId, CityTypes type, HourlyForecastDataPrefModel model) {
        String dataKey = "APP_FORECAST_DATA_HOURLY" + type.getIntValueText() + cityId;
        String timeKey = "APP_FORECAST_DATA_DATE_HOURLY_SAVE_TIME" + type.getIntValueText() + cityId;
        if (model == null) {
            AppUtils.putStringPref(dataKey, "");
            AppUtils.putStringPref(timeKey, "");
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat(model.getFormate(), Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        AppUtils.putStringPref(dataKey, new Gson().toJson(model));
        AppUtils.putStringPref(timeKey, format.format(new Date()));
    }

    /** The saved hourly forecast of a city, or null. */
    public static HourlyForecastDataPrefModel getCachedForecast(String cityId, CityTypes type) {
        SharedPreferences prefs = NCMSApplication.AppContextHolder.getAppContext().getSharedPreferences("APP_PREFS", 0);
        String json = prefs.getString("APP_FORECAST_DATA_HOURLY" + type.getIntValueText() + cityId, "");
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return new Gson().fromJson(json, HourlyForecastDataPrefModel.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
