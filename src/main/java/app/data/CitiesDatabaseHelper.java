/*
 * Supplies the cities SQLite database by copying a prebuilt file from the app assets into the
 * app's databases folder and opening that file directly. openOrCreateDatabase decides whether a
 * copy is needed from whether the file exists and from the stored "DBFromAppVersion" preference.
 * When it is needed, it calls copyDatabaseFromAssets and records version 3. It then opens the file
 * and, only after a fresh copy, creates the favourite and station tables and clears three
 * "DefaultAdded" flags. onCreate and onUpgrade are empty, so schema setup happens only along this
 * copy path.
 */
package app.data;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.common.CommonUtils;

import app.ui.AppUtils;

public final class CitiesDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Used to read the assets, the application data folder and the database path; it is not
     * cleared for the life of the helper.
     */
    public final Context context;

    /**
     * Left empty because the tables come from the copied asset file and from the CREATE TABLE IF
     * NOT EXISTS statements in openOrCreateDatabase.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
        }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

    public CitiesDatabaseHelper(Context context) {
            // Version 3 here matches the value openOrCreateDatabase stores in and compares against
            // "DBFromAppVersion".
            super(context, "PF_CITIES.db3", (android.database.sqlite.SQLiteDatabase.CursorFactory) null, 3);
            this.context = context;
        }

    // Copies the bundled cities database from the assets into the app's databases folder.
    public final void copyDatabaseFromAssets() throws IOException {
            Context context = this.context;
            InputStream open = context.getAssets().open("databases/PF_CITIES.db3");
            try {
            String appendBoth = CommonUtils.appendBoth(new StringBuilder(), context.getApplicationInfo().dataDir, "/databases/PF_CITIES.db3");
            // The folder is made first because FileOutputStream cannot create a file whose parent
            // folder is missing; mkdir creates only this last level under dataDir.
            File file = new File(CommonUtils.appendBoth(new StringBuilder(), context.getApplicationInfo().dataDir, "/databases/"));
            if (!file.exists()) {
                file.mkdir();
            }
            // Opening the stream replaces any existing database file, so rows saved in the earlier
            // copy are lost.
            FileOutputStream fileOutputStream = new FileOutputStream(appendBoth);
            try {
            // Copies in 1024-byte chunks; read returns -1 at end of stream, which ends the loop
            // through the read <= 0 test.
            byte[] bArr = new byte[1024];
            while (true) {
                int read = open.read(bArr);
                if (read <= 0) {
                    // The finally blocks below also close both streams when a read or write
                    // throws.
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    open.close();
                    return;
                }
                fileOutputStream.write(bArr, 0, read);
            }
            } finally {
                fileOutputStream.close();
            }
            } finally {
                open.close();
            }
        }

    /**
     * @throws android.database.SQLException
     */
    public final SQLiteDatabase openOrCreateDatabase(Context context) throws SQLException {
            File databasePath = this.context.getDatabasePath("PF_CITIES.db3");
            boolean databaseCopied = false;
            int intPref = AppUtils.getIntPref("DBFromAppVersion");
            // Copies when the file is absent or the stored version is anything but 3; for example,
            // a stored 2 forces a fresh copy over the old file.
            if (!databasePath.exists() || intPref != 3) {
                try {
                    copyDatabaseFromAssets();
                    // Stored only after the copy succeeds, so a failed copy is attempted again on
                    // the next call.
                    AppUtils.putIntPref(3, "DBFromAppVersion");
                    databaseCopied = true;
                } catch (IOException e) {
                    // The IOException is rethrown unchecked, not as the SQLException named in the
                    // throws clause.
                    throw new RuntimeException("Error creating source database", e);
                }
            }
            // CREATE_IF_NECESSARY | NO_LOCALIZED_COLLATORS
            SQLiteDatabase openDatabase = SQLiteDatabase.openDatabase(databasePath.getPath(), null, 268435472);
            // Runs only after a fresh copy, because the replaced file may lack these tables; the
            // three flags are cleared each time as well.
            if (databaseCopied) {
                try {
                    openDatabase.execSQL("CREATE TABLE IF NOT EXISTS NCM_PF_CITIES_Favourite (RECORD_ID  TEXT PRIMARY KEY,TYPE  TEXT, GEONAME_ID  TEXT, AWS_STATION_ID  TEXT, POI_ID  TEXT, NAME_EN  TEXT, NAME_AR  TEXT, LATITUDE  TEXT, LONGITUDE  TEXT, COUNTRY_CODE  TEXT, POPULATION  TEXT, TIMEZONE  TEXT, AIRPORT_NAME_EN  TEXT, AIRPORT_NAME_AR  TEXT, AIRPORT_LATITUDE  TEXT, AIRPORT_LONGITUDE  TEXT, AIRPORT_IATA  TEXT, AIRPORT_ICAO  TEXT, AIRPORT_ACTIVE  TEXT, IS_FAVOURITE  INTEGER, EXTRA_TEMP  TEXT, EXTRA_POSTION  INTEGER, COUNTRY_NAME_EN  TEXT, COUNTRY_NAME_AR  TEXT, USE_QUERY_BY  TEXT, TZ_OFFSET  TEXT, EXTRA_1  TEXT, EXTRA_2  TEXT, EXTRA_3  TEXT )");
                    openDatabase.execSQL("CREATE TABLE IF NOT EXISTS NCM_PF_Stations (RECORD_ID  TEXT PRIMARY KEY,TYPE  TEXT, GEONAME_ID  TEXT, AWS_STATION_ID  TEXT, POI_ID  TEXT, NAME_EN  TEXT, NAME_AR  TEXT, LATITUDE  TEXT, LONGITUDE  TEXT, COUNTRY_CODE  TEXT, POPULATION  TEXT, TIMEZONE  TEXT, AIRPORT_NAME_EN  TEXT, AIRPORT_NAME_AR  TEXT, AIRPORT_LATITUDE  TEXT, AIRPORT_LONGITUDE  TEXT, AIRPORT_IATA  TEXT, AIRPORT_ICAO  TEXT, AIRPORT_ACTIVE  TEXT, IS_FAVOURITE  INTEGER, EXTRA_TEMP  TEXT, COUNTRY_NAME_EN  TEXT, COUNTRY_NAME_AR  TEXT, USE_QUERY_BY  TEXT, TZ_OFFSET  TEXT, EXTRA_POSTION  INTEGER, ELEVATION  TEXT, ZOMM  TEXT, CAMERA  TEXT, EXTRA_1  TEXT, EXTRA_2  TEXT, EXTRA_3  TEXT )");
                    AppUtils.putBooleanPref("WorldDefaultAdded", false);
                    AppUtils.putBooleanPref("UAEDefaultAdded", false);
                    AppUtils.putBooleanPref("StationDefaultAdded", false);
                } catch (Exception e) {
                    // Failures while creating the extra tables are ignored.
                    e.getMessage();
                }
            }
            return openDatabase;
        }
}
