/*
 * Handles the nearby-place answer for the splash. With a non-empty place identifier, it builds a
 * UserLocationModel and looks for a world favourite already marked as the current location.
 * Failing that, it resolves the identifier to a city row in the local database and stores that
 * city as a temporary favourite at position 0. Every path ends in exactly one proceedToNext call
 * with a 600 ms delay: index 0 when nothing usable is found, otherwise the index of the current
 * city. findCity queries the database synchronously on the calling thread.
 */
package splash;

import ae.gov.ixmero.models.CityTypes;
import ae.gov.ixmero.models.UserLocationModel;
import ae.gov.ixmero.models.nearbyLocation.NearByLocationResponse;
import ae.gov.ixmero.models.nearbyLocation.NearByPlace;
import ae.gov.ixmero.ui.spalsh.SplashActivity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.Observer;

import app.cities.CityFavouritesViewModel;
import app.data.City;
import app.network.ApiFactory;
import app.ui.AppUtils;

import com.google.gson.Gson;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Receives the place nearest to the device's fix. The place is remembered as the user's
 * location; the matching city becomes the current city (added in front of the world cities when
 * it is not one of them) and the main screen opens on it. Without a usable place the splash goes
 * on as without location.
 */
public final class NearbyCityObserver implements Observer<NearByLocationResponse> {
    public final SplashActivity activity;
    public final LatLng location;

    public NearbyCityObserver(SplashActivity activity, LatLng location) {
        this.activity = activity;
        this.location = location;
    }

    @Override
    public final void onChanged(NearByLocationResponse response) {
        NearByPlace place = response != null ? response.getResult() : null;
        String identifier = place != null ? place.getIdentifier() : null;
        if (identifier == null || identifier.length() == 0) {
            this.activity.proceedToNext(600L, 0);
            return;
        }
        // The new object is not kept, so any effect comes from its constructor alone.
        new UserLocationModel(this.location.getLatitude(), this.location.getLongitude(), place);

        ArrayList<City> favourites = CityFavouritesViewModel.loadFavourites(CityTypes.WORLD);
        int index = -1;
        // Takes the first world favourite that isCurrentLocation accepts; -1 means none. For
        // example, favourites [A, current, B] give index 1.
        for (int i = 0; i < favourites.size(); i++) {
            if (AppUtils.isCurrentLocation(favourites.get(i))) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            City city = findCity(identifier);
            if (city == null) {
                this.activity.proceedToNext(600L, 0);
                return;
            }
            // A city found only in the database goes in front at position 0. It is saved as JSON
            // under TEMP_FAVOURITE_CITY plus the world type's text, so the main screen opens it at
            // index 0.
            city.extraPosition = 0;
            AppUtils.putStringPref("TEMP_FAVOURITE_CITY" + CityTypes.WORLD.getIntValueText(), new Gson().toJson(city));
            index = 0;
        }
        AppUtils.putBooleanPref("IS_CURRENT_CITY", true);
        this.activity.proceedToNext(600L, index);
    }

    /** The city of a place identifier: "ic:<ICAO>" or "gn:<geoname id>". */
    private static City findCity(String identifier) {
        SQLiteDatabase db = ApiFactory.database;
        if (db == null) {
            return null;
        }
        // The prefix test ignores case through the English-locale copy, but the value is cut from
        // the original string. For example, "IC:abcd" gives "abcd", which UPPER on both sides then
        // matches regardless of case.
        String lower = identifier.toLowerCase(Locale.ENGLISH);
        String sql;
        String value;
        if (lower.startsWith("ic:")) {
            sql = "SELECT * FROM NCM_PF_CITIES WHERE UPPER(AIRPORT_ICAO) = UPPER(?) LIMIT 1";
            value = identifier.substring(3);
        } else if (lower.startsWith("gn:")) {
            sql = "SELECT * FROM NCM_PF_CITIES WHERE GEONAME_ID = ? LIMIT 1";
            value = identifier.substring(3);
        } else {
            return null;
        }
        City city = null;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, new String[]{value});
            // Only the first row is used. A query error is printed and yields null, and the cursor
            // is closed whether or not the query succeeded.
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
}
