/*
 * Fetches and publishes data loaded while the app runs. Each network call returns its own new
 * LiveData, filled by a LiveDataCallback. The refresh flag is one static LiveData shared by all
 * callers, while dbUpdates belongs to each instance. A database update is published, written to
 * NCM_PF_CITIES in one transaction, and then its version is stored. Capabilities XML becomes
 * LayerItem objects in one pull-parser pass over a stack of open Layer elements. Every LiveData
 * write goes through set, so any thread may call these methods.
 */
package app.data;

import ae.gov.ixmero.models.databaseModel.DbUpdateResponse;
import ae.gov.ixmero.models.maps.layers.MapLayersResponse;
import ae.gov.ixmero.models.maps.mapservices.DimensionData;
import ae.gov.ixmero.models.maps.mapservices.DimensionItem;
import ae.gov.ixmero.models.maps.mapservices.EXGeographicBoundingBox;
import ae.gov.ixmero.models.maps.mapservices.LayerItem;
import ae.gov.ixmero.models.maps.mapservices.LayerLegendURL;
import ae.gov.ixmero.models.maps.mapservices.LayerStyle;
import ae.gov.ixmero.models.maps.observiatons.ObservationResponse;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.util.Xml;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.network.ApiFactory;
import app.ui.AnalyticsLogger;
import app.ui.AppUtils;

import callbacks.LiveDataCallback;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

import repository.DataRepository;

/**
 * The app's data source for the data that is fetched while the app runs: station observations,
 * the map-server capabilities, the city database updates and the periodic refresh of the map
 * settings (and with them the map token).
 */
public final class LiveDataSource {
    /**
     * Static, so every instance and caller shares this one flag, which starts as false.
     */
    private static final MutableLiveData<Boolean> refreshing = new MutableLiveData<>(Boolean.FALSE);

    /** Columns a database update may write. */
    private static final HashSet<String> CITY_COLUMNS = new HashSet<>(Arrays.asList(
            "RECORD_ID", "TYPE", "GEONAME_ID", "AWS_STATION_ID", "POI_ID", "NAME_EN", "NAME_AR",
            "LATITUDE", "LONGITUDE", "COUNTRY_CODE", "POPULATION", "TIMEZONE", "AIRPORT_NAME_EN",
            "AIRPORT_NAME_AR", "AIRPORT_LATITUDE", "AIRPORT_LONGITUDE", "AIRPORT_IATA", "AIRPORT_ICAO",
            "AIRPORT_ACTIVE", "COUNTRY_NAME_EN", "COUNTRY_NAME_AR", "USE_QUERY_BY", "TZ_OFFSET",
            "EXTRA_1", "EXTRA_2", "EXTRA_3"));

    /** Last database update received. */
    public final MutableLiveData<DbUpdateResponse> dbUpdates = new MutableLiveData<>();

    public LiveDataSource() {
    }

    /** With true, the map settings are loaded again (a new map token is fetched). */
    public static void setRefreshing(boolean value) {
        set(refreshing, value);
        // Only true starts a reload; false just publishes the flag. The flag is set first, so
        // active observers on the main thread see true before the reload begins.
        if (value) {
            DataRepository.getLiveData(true);
        }
    }

    public static LiveData<Boolean> isRefreshing() {
        return refreshing;
    }

    /** Latest observations of the weather stations ("<base>/aws/observations" plus the query). */
    public static LiveData<ObservationResponse> getLiveData(String query) {
        // A new LiveData for each call, so each caller observes only its own request.
        MutableLiveData<ObservationResponse> liveData = new MutableLiveData<>();
        // A null query adds nothing; any other query is appended verbatim, with no separator
        // inserted.
        String url = AnalyticsLogger.getBaseUrl() + "/aws/observations" + (query == null ? "" : query);
        ApiFactory.getApi().callGetObservations(AnalyticsLogger.getHeaders(), url).enqueue(new LiveDataCallback<ObservationResponse>(liveData));
        return liveData;
    }

    /** The map-layer catalogue ("<base>/map-layers"); null when the call fails. */
    public final LiveData<MapLayersResponse> getMapLayers() {
        MutableLiveData<MapLayersResponse> liveData = new MutableLiveData<>();
        String url = AnalyticsLogger.getBaseUrl() + "/map-layers";
        ApiFactory.getApi().callGetMapLayers(AnalyticsLogger.getHeaders(), url).enqueue(new LiveDataCallback<MapLayersResponse>(liveData));
        return liveData;
    }

    /**
     * Applies a city database update: its rows go into NCM_PF_CITIES (replacing rows with the same
     * RECORD_ID; unknown columns are left out) and its version is kept in UPDATED_DB_VERSION.
     */
    public final void applyDbUpdate(DbUpdateResponse response) {
        set(this.dbUpdates, response);
        // The response was already published above, so observers hear even of a null update, but
        // nothing is written in that case.
        if (response == null || response.getResult() == null) {
            return;
        }
        DbUpdateResponse.DbUpdate update = response.getResult();
        SQLiteDatabase db = ApiFactory.database;
        List<Map<String, String>> rows = update.getCities();
        // Without an open database or without rows the table is untouched, but the version below
        // is still stored.
        if (db != null && rows != null && !rows.isEmpty()) {
            // All rows share one transaction. If any insert throws, setTransactionSuccessful is
            // skipped and endTransaction rolls back the whole batch. The exception then leaves the
            // method before the version is saved.
            db.beginTransaction();
            try {
                for (Map<String, String> row : rows) {
                    ContentValues values = new ContentValues();
                    for (Map.Entry<String, String> entry : row.entrySet()) {
                        // A fixed locale keeps matching independent of the device language: under
                        // Turkish rules "population" would become "POPULATİON" and miss the set. A
                        // null key becomes "", which is never in the set.
                        String column = entry.getKey() == null ? "" : entry.getKey().toUpperCase(java.util.Locale.ENGLISH);
                        if (CITY_COLUMNS.contains(column)) {
                            values.put(column, entry.getValue());
                        }
                    }
                    if (values.containsKey("RECORD_ID")) {
                        db.insertWithOnConflict("NCM_PF_CITIES", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                    }
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
        // A version of zero or below leaves UPDATED_DB_VERSION as it was.
        if (update.getVersion() > 0) {
            AppUtils.putIntPref(update.getVersion(), "UPDATED_DB_VERSION");
        }
    }

    /** The layers of a WMS GetCapabilities document, with their time dimensions and styles. */
    public final ArrayList<LayerItem> parseCapabilities(String xml) {
        // Any exception, from a null xml to malformed markup, ends parsing here. Layers completed
        // before it stay in the list, and the list returned is never null.
        ArrayList<LayerItem> layers = new ArrayList<>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            readLayers(parser, layers);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return layers;
    }

    /** Walks the document; every Layer element that has a Name becomes one item. */
    private static void readLayers(XmlPullParser parser, ArrayList<LayerItem> layers) throws Exception {
        ArrayList<LayerState> stack = new ArrayList<>();
        // The parser may split one element's text into several events, so they are joined here.
        // Clearing at each start tag and at each end tag inside a Layer leaves only the text after
        // the last child.
        String text = "";
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            String tag = parser.getName();
            LayerState layer = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            if (event == XmlPullParser.START_TAG) {
                text = "";
                if ("Layer".equals(tag)) {
                    stack.add(new LayerState());
                } else if (layer != null) {
                    if ("Dimension".equals(tag)) {
                        layer.dimensionName = parser.getAttributeValue(null, "name");
                        layer.dimensionDefault = parser.getAttributeValue(null, "default");
                    } else if ("Style".equals(tag)) {
                        // Each Style start replaces the layer's style, so only the last Style of a
                        // layer is kept.
                        layer.style = new LayerStyle();
                        layer.inStyle = true;
                    } else if ("OnlineResource".equals(tag) && layer.inLegend) {
                        // The raw qualified name covers a parser that does not resolve the xlink
                        // prefix.
                        String href = parser.getAttributeValue("http://www.w3.org/1999/xlink", "href");
                        if (href == null) {
                            href = parser.getAttributeValue(null, "xlink:href");
                        }
                        // Uses the format from a Format element read earlier in the same
                        // LegendURL. If none came first, it uses the empty format set at the
                        // LegendURL start.
                        layer.style.setLegendURL(new LayerLegendURL(layer.legendFormat, href));
                    } else if ("LegendURL".equals(tag) && layer.inStyle) {
                        layer.inLegend = true;
                        layer.legendFormat = "";
                    }
                }
            } else if (event == XmlPullParser.TEXT) {
                text = text + parser.getText();
            } else if (event == XmlPullParser.END_TAG && layer != null) {
                String value = text.trim();
                if ("Layer".equals(tag)) {
                    // Children close first, so nested layers are listed before their parent:
                    // <Layer><Name>A</Name><Layer><Name>B</Name></Layer></Layer> yields B, then A.
                    // A Layer without a Name is dropped, and a child inherits nothing from its
                    // parent.
                    stack.remove(stack.size() - 1);
                    if (layer.name != null) {
                        layers.add(new LayerItem(layer.name, layer.title, new DimensionData(layer.box, layer.dimensions, layer.style)));
                    }
                } else if ("Name".equals(tag)) {
                    // Outside a Style only the first Name counts, so a later Name of the same
                    // layer is ignored.
                    if (layer.inStyle) {
                        layer.style.setName(value);
                    } else if (layer.name == null) {
                        layer.name = value;
                    }
                } else if ("Title".equals(tag)) {
                    if (layer.inStyle) {
                        layer.style.setTitle(value);
                    } else if (layer.title == null) {
                        layer.title = value;
                    }
                } else if ("Format".equals(tag) && layer.inLegend) {
                    layer.legendFormat = value;
                } else if ("LegendURL".equals(tag)) {
                    layer.inLegend = false;
                } else if ("Style".equals(tag)) {
                    layer.inStyle = false;
                } else if ("Dimension".equals(tag)) {
                    ArrayList<String> content = new ArrayList<>();
                    // The values are comma-separated; each is trimmed and blanks are dropped, so
                    // "t1, ,t2 " gives [t1, t2].
                    for (String part : value.split(",")) {
                        if (part.trim().length() > 0) {
                            content.add(part.trim());
                        }
                    }
                    layer.dimensions.add(new DimensionItem(layer.dimensionName, layer.dimensionDefault, content));
                } else if ("westBoundLongitude".equals(tag)) {
                    layer.box.setWestBoundLongitude(value);
                } else if ("eastBoundLongitude".equals(tag)) {
                    layer.box.setEastBoundLongitude(value);
                } else if ("southBoundLatitude".equals(tag)) {
                    layer.box.setSouthBoundLatitude(value);
                } else if ("northBoundLatitude".equals(tag)) {
                    layer.box.setNorthBoundLatitude(value);
                }
                text = "";
            }
            event = parser.next();
        }
    }

    private static final class LayerState {
        String name;
        String title;
        String dimensionName;
        String dimensionDefault;
        String legendFormat = "";
        boolean inStyle;
        boolean inLegend;
        /**
         * A layer without a Style still passes a non-null, empty style to DimensionData.
         */
        LayerStyle style = new LayerStyle();
        final EXGeographicBoundingBox box = new EXGeographicBoundingBox();
        final ArrayList<DimensionItem> dimensions = new ArrayList<>();
    }

    /**
     * setValue delivers at once but works only on the main thread. Elsewhere postValue hands the
     * value over, and if several posts arrive before delivery, only the last is kept.
     */
    private static <T> void set(MutableLiveData<T> liveData, T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(value);
        } else {
            liveData.postValue(value);
        }
    }
}
