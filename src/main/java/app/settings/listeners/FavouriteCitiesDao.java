/*
 * Maintains favourite rows in NCM_PF_CITIES_Favourite, where EXTRA_POSTION holds each row's
 * display order. Flag changes go through LocationHelper, while ordering changes run SQL directly
 * on ApiFactory.database, and each statement is skipped when that database is null. An insert
 * reads the target's stored position first, then shifts the rows and places the item, so the two
 * UPDATEs must run in that order.
 */
package app.settings.listeners;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.data.City;
import app.data2.LocationHelper;
import app.network.ApiFactory;
import app.ui.base.ToggleLiveDataHolder;

public final class FavouriteCitiesDao extends ToggleLiveDataHolder {

    public final LocationHelper dao = new LocationHelper();

    public final void updateLocationFlag(String tableName, String locationID, boolean add) {
        dao.addRemoveLocation(tableName, locationID, add);
    }

    // Shifts every favourite at or after the target position down by one, then places the item there.
    public final void insertFavouriteAt(City item, City place) {
        // Read before any update, so the shift cannot change the value in use; for example, a
        // place at 3 moves rows at 3 and 4 to 4 and 5, and the item then takes 3.
        final Integer position = storedPosition(place);
        final String shiftQuery = "UPDATE NCM_PF_CITIES_Favourite SET EXTRA_POSTION = EXTRA_POSTION + 1 WHERE EXTRA_POSTION >= " + position;
        SQLiteDatabase database = ApiFactory.database;
        if (database != null) {
            database.execSQL(shiftQuery);
        }
        final String newPositionQuery = "UPDATE NCM_PF_CITIES_Favourite SET EXTRA_POSTION = " + position + " WHERE RECORD_ID = " + item.id;
        database = ApiFactory.database;
        if (database != null) {
            database.execSQL(newPositionQuery);
        }
    }

    // The place's position as stored now; an earlier move may have shifted it since the list was read.
    private static Integer storedPosition(City place) {
        Integer position = place.extraPosition;
        SQLiteDatabase database = ApiFactory.database;
        if (database != null) {
            Cursor cursor = database.rawQuery("SELECT EXTRA_POSTION FROM NCM_PF_CITIES_Favourite WHERE RECORD_ID = ?", new String[]{String.valueOf(place.id)});
            // Falls back to the in-memory extraPosition when no row matches or the stored value is
            // NULL.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                position = cursor.getInt(0);
            }
            cursor.close();
        }
        return position;
    }

    // Places the item after the current highest position, or at 1 if that cannot be read.
    public final void appendFavourite(City item) {
        // Kept when the database is null or when the query throws, because the exception is caught
        // below.
        int position = 1;
        try {
            final SQLiteDatabase database = ApiFactory.database;
            Cursor cursor = null;
            if (database != null) {
                cursor = database.rawQuery("SELECT MAX(EXTRA_POSTION) FROM NCM_PF_CITIES_Favourite", null);
            }
            if (cursor != null) {
                try {
                    cursor.moveToFirst();
                    // One past the highest stored position; for example, a maximum of 4 places the
                    // item at 5.
                    position = 1 + cursor.getInt(0);
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
        }
        final String query = "UPDATE NCM_PF_CITIES_Favourite SET EXTRA_POSTION = " + position + " WHERE RECORD_ID = " + item.id;
        final SQLiteDatabase database = ApiFactory.database;
        if (database != null) {
            database.execSQL(query);
        }
    }
}
