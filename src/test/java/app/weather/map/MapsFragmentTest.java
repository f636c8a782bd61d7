/*
 * Drives the Maps tab of MainActivity under Robolectric against a stub server. openMapsTab loads
 * the map settings and opens the tab on its default stations layer, choose() picks a layer in
 * MapsLayerActivity and passes the picker's result back to the main activity, and tap() presses
 * the map at a geographic point. The assertions read the live Mapbox style through style(),
 * source() and features(). Calling style() also refreshes the maps field, so one of these helpers
 * must run before maps is used directly. Each test starts and stops its own server.
 */
package app.weather.map;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.RasterSource;
import com.mapbox.mapboxsdk.style.sources.Source;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ae.gov.ixmero.AppTestSupport;
import ae.gov.ixmero.ui.main.MainActivity;
import ae.gov.ixmero.ui.mapslayer.MapsLayerActivity;
import ae.ncm.android.worldweather.R;
import app.network2.LoadingDialog;
import app.ui.AppUtils;
import repository.DataRepository;
import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapsFragmentTest {
    private ApiServer server;
    /**
     * Set by openMapsTab; openPicker and choose use it to start the picker and receive its
     * results.
     */
    private MainActivity main;
    /**
     * Assigned only in style(), so it follows whichever fragment the container held at the last
     * style lookup.
     */
    private MapsFragment maps;
    /**
     * Holds the last request captured by openPicker; receiveResult needs it to match the picker's
     * result to that request.
     */
    private Intent pickerIntent;

    @Before
    public void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void stopServer() {
        AppTestSupport.endProcess(server);
    }

    /**
     * The Maps tab opens on the stored default (stations), the picker lists the stored layers and
     * Back leaves it; a radar layer comes back as a raster source built from its WMS data, the
     * player steps its frames, warnings and cyclones become sources, and a tapped warning opens
     * its popup.
     */
    @Test
    public void mapsTabShowsStationsLayersFromThePickerWarningsAndCyclones() {
        openMapsTab();
        List<Feature> stations = features("source-id");
        // The stations are drawn from the GeoJSON source "source-id", and each feature's value
        // property holds the shown reading as a string.
        assertEquals(3, stations.size());
        assertEquals("Abu Dhabi", stations.get(0).getStringProperty("name"));
        assertEquals("33.5", stations.get(0).getStringProperty("value"));
        assertEquals("36.1", stations.get(1).getStringProperty("value"));
        // The wind button shows the stations' wind speeds; the temperature button their temperatures again.
        assertTrue(maps.radioButtonAwsWind.isShown());
        maps.radioButtonAwsWind.performClick();
        // The wind button switches the first station's value to 12 and the temperature button
        // switches it back; waitUntil keeps polling while the helper returns null during a reload.
        assertTrue(AppTestSupport.waitUntil(() -> "12".equals(firstStationValue())));
        maps.radioButtonAwsTemp.performClick();
        assertTrue(AppTestSupport.waitUntil(() -> "33.5".equals(firstStationValue())));

        MapsLayerActivity picker = openPicker();
        for (String name : new String[]{"GCC / UAE", "Weather Stations", "UAE Radar", "Warnings", "Numerical Weather Model", "Temperature model"}) {
            assertNotNull(name, findText(picker.getWindow().getDecorView(), name));
        }
        // Back finishes the picker without a result intent, so nothing is handed back to the map.
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
        assertNull(shadowOf(picker).getResultIntent());

        choose("UAE Radar");
        // %s takes the frame's time, while {z}, {x} and {y} stay literal for Mapbox to fill in for
        // each tile.
        String tiles = server.baseUrl() + "/wms/radar?layer=uae_radar_composite&style=rain&time=2024-05-01T%sZ&z={z}&x={x}&y={y}&auth";
        assertTrue(AppTestSupport.waitUntil(() -> source("map-tile-normal-2") != null));
        // The latest frame loads into map-tile-normal-2; pressing play brings up map-tile-normal-1
        // with the earlier frame, and the second press stops the player.
        assertEquals(String.format(tiles, "10:10:00"), tileUrl("map-tile-normal-2"));
        maps.btnPlayerPlayPause.performClick();
        assertTrue(AppTestSupport.waitUntil(() -> source("map-tile-normal-1") != null));
        assertEquals(String.format(tiles, "10:05:00"), tileUrl("map-tile-normal-1"));
        maps.btnPlayerPlayPause.performClick();
        // A radar layer without frames asks for none, so no loading dialog stays over the map.
        choose("Radar still");
        assertTrue(AppTestSupport.waitUntil(() -> "Radar still".equals(maps.tvLayerName.getText().toString())));
        // instance is null if no dialog was ever created; either way none may be showing.
        assertTrue(LoadingDialog.instance == null || !LoadingDialog.instance.isShowing());

        // Stations picked again after radar: drawn on the new style, the radar gone.
        choose("Weather Stations");
        // Both must hold at once: the stations are drawn again and the radar source is gone.
        assertTrue(AppTestSupport.waitUntil(() -> features("source-id").size() == 3 && source("map-tile-normal-2") == null));

        choose("Warnings");
        // The warnings reuse marker-layer-id as a FillLayer, and "source-id" now holds the warning
        // features.
        assertTrue(AppTestSupport.waitUntil(() -> style() != null && style().getLayer("marker-layer-id") instanceof FillLayer));
        assertEquals("Be prepared", features("source-id").get(0).getStringProperty("name"));
        // The tapped point lies on a warning, and the popup must show that warning's text.
        tap(24.4, 54.2);
        assertTrue(AppTestSupport.waitUntil(() -> maps.getWarningPopup() != null && maps.getWarningPopup().isShowing()));
        assertNotNull(findText(maps.getWarningPopup().getContentView(), "Fog over the coast, visibility under 500 m"));

        choose("Tropical Cyclones");
        assertTrue(AppTestSupport.waitUntil(() -> source("circle-source-id") != null));
        // The cyclone data gives three points in the circle source and a single error-cone
        // feature; the name label reads TEST, not the picker's entry name.
        assertEquals(3, features("circle-source-id").size());
        assertEquals(1, features("error-cone-source").size());
        assertEquals("TEST", maps.tvLayerName.getText().toString());
    }

    /** A model layer keeps its run and asks for the forecast step of the latest past valid time. */
    @Test
    public void modelLayerTilesNameTheRunAndTheLatestForecastStep() {
        openMapsTab();
        choose("Temperature model");
        assertTrue(AppTestSupport.waitUntil(() -> source("map-tile-normal-2") != null));
        // run= keeps the model run, while time= is an ISO 8601 duration from it (PT6H); the seek
        // bar sits on step 2.
        assertEquals(server.baseUrl() + "/wms/nwp?layer=wrf_t2m&run=2024-05-01T00:00:00Z&time=PT6H&z={z}&x={x}&y={y}&auth",
                tileUrl("map-tile-normal-2"));
        assertEquals(2, maps.playerSeekBar.getProgress());
    }

    /** A tapped station is selected and the others are not; a second tap deselects it. */
    @Test
    public void tappingAStationSelectsItAlone() {
        openMapsTab();
        // These coordinates hit the second station, so only feature 1 becomes selected; the same
        // tap again clears it.
        tap(24.22, 55.74);
        assertEquals(false, features("source-id").get(0).getBooleanProperty("selected"));
        assertEquals(true, features("source-id").get(1).getBooleanProperty("selected"));
        tap(24.22, 55.74);
        assertEquals(false, features("source-id").get(1).getBooleanProperty("selected"));
    }

    /**
     * An Aeris layer takes its frames from the server's Aeris time and its legend from its name; the
     * clouds layer its tiles from the satellite time steps; the opacity slider fades the raster; the
     * location box adds and removes the marker; each style button loads its base (sources and layers);
     * the copyright popup (crediting the satellite base) and the picker's three cards open their pages.
     */
    @Test
    public void aerisCloudsOpacityLocationCopyrightAndExternalLinks() {
        openMapsTab();
        choose("Global clouds");
        assertTrue(AppTestSupport.waitUntil(() -> source("map-tile-aries-1") != null));
        assertEquals("ARIES_TILES_ID", maps.layerType);
        assertEquals("http://127.0.0.1/aeris/token/satellite/{z}/{x}/{y}/20240501100000_20240501100000.webp",
                tileUrl("map-tile-aries-1"));
        maps.visibilitySeekBar.setProgress(40);
        // A seek bar progress of 40 becomes raster opacity 0.4, which is the progress divided by
        // 100.
        assertEquals(0.4f, style().getLayer("map-tile-aries-1").getProperty("raster-opacity").getValue());
        maps.btnInfo.performClick();
        // The condition never holds, so the helper waits out the full 300 timeout and the popup
        // has time to appear before it is read.
        AppTestSupport.waitUntil(() -> false, 300);
        ImageView legend = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ivImage);
        // The legend image arrives asynchronously; the test expects an intrinsic width of 120 from
        // the stub's image.
        assertTrue(AppTestSupport.waitUntil(() -> legend.getDrawable() != null && legend.getDrawable().getIntrinsicWidth() == 120));

        choose("Clouds");
        assertTrue(AppTestSupport.waitUntil(() -> source("CLOUDS-SAT-LAYER-1") != null));
        assertTrue(tileUrl("CLOUDS-SAT-LAYER-1"), tileUrl("CLOUDS-SAT-LAYER-1").startsWith(
                server.baseUrl() + "/mtb/satellite_global/20240501/20240501_1000/{z}/{x}/{y}.webp"));

        // Location permissions and a GPS fix must exist before the checkbox is ticked, or no
        // marker source appears; unticking removes the source at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(25.2);
        fix.setLongitude(55.3);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        maps.checkboxCurrentLocation.performClick();
        assertTrue(AppTestSupport.waitUntil(() -> source("marker-source-id") != null));
        maps.checkboxCurrentLocation.performClick();
        assertNull(source("marker-source-id"));

        View[] styleButtons = {maps.radioButtonMapBlue, maps.radioButtonMapLight, maps.radioButtonMapGreen};
        String[] styles = {"ncm-topo-blue", "ncm-bright-terrain", "ncm-satellite-hybrid"};
        // Each base style button must load a style whose URI contains its path and that is fully
        // loaded, with a place-labels layer and a source named base.
        for (int i = 0; i < styles.length; i++) {
            String path = "/styles/" + styles[i] + "/style.json";
            styleButtons[i].performClick();
            assertTrue(path, AppTestSupport.waitUntil(() -> style() != null && style().getUri().contains(path)
                    && style().isFullyLoaded() && style().getLayer("place-labels") != null));
            assertNotNull(path, source("base"));
        }
        // The style button opens the picker again after a choice closed it.
        assertTrue(AppTestSupport.waitUntil(() -> maps.radioGroupMapStyle.getVisibility() == View.GONE));
        maps.ivMapStyle.performClick();
        assertTrue(AppTestSupport.waitUntil(() -> maps.radioGroupMapStyle.isShown() && maps.radioGroupMapStyle.getHeight() > 0));

        maps.btnCopyRight.performClick();
        AppTestSupport.waitUntil(() -> false, 300);
        PopupWindow copyright = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(findText(copyright.getContentView(), "MBRSC"));
        View meteoblue = findText(copyright.getContentView(), "meteoblue");
        // Climbs from the matched label to the row view the RecyclerView holds, and clicks that
        // row rather than the label.
        while (!(meteoblue.getParent() instanceof RecyclerView)) {
            meteoblue = (View) meteoblue.getParent();
        }
        meteoblue.performClick();
        assertEquals("https://www.meteoblue.com/", shadowOf(main).getNextStartedActivity().getDataString());

        int[] cards = {R.id.btnAirQuality, R.id.btnAlBahar, R.id.btnEarthQ};
        String[] pages = {"https://air.service.example", "https://sea.service.example", "https://quakes.service.example"};
        for (int i = 0; i < cards.length; i++) {
            MapsLayerActivity picker = openPicker();
            picker.findViewById(cards[i]).performClick();
            // Each card finishes the picker with a result; once receiveResult delivers it, main
            // starts an intent whose data string is that card's page.
            shadowOf(main).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            assertEquals(pages[i], shadowOf(main).getNextStartedActivity().getDataString());
        }
    }

    /** Loads the map settings (as the start does), opens the main screen and its Maps tab. */
    private void openMapsTab() {
        // Loads the map settings first; the wait below needs both preference keys stored before
        // the tab opens.
        DataRepository.getLiveData(true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppTestSupport.waitUntil(() -> AppUtils.getStringPref$default(AppUtils.INSTANCE, "MAP_SELECTED_LAYER_D") != null
                && AppUtils.getStringPref$default(AppUtils.INSTANCE, "MAP_LAYERS_DATA_NEW") != null));
        main.findViewById(R.id.llMap).performClick();
        assertTrue(AppTestSupport.waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MapsFragment
                && source("source-id") != null));
        // source() in the wait has already set maps, so layerType can be read here; the default
        // layer is stations.
        assertEquals("STATION_ID", maps.layerType);
    }

    private MapsLayerActivity openPicker() {
        maps.btnMapLayers.performClick();
        // The layers button starts the picker for a result; the captured intent both builds the
        // picker and is later paired with its result.
        pickerIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        MapsLayerActivity picker = Robolectric.buildActivity(MapsLayerActivity.class, pickerIntent).setup().get();
        AppTestSupport.waitUntil(() -> false, 300);
        // Laid out whole, as if scrolled through.
        View list = picker.findViewById(R.id.recyclerView);
        // A RecyclerView only creates rows inside its bounds, so a layout 10000 px tall makes
        // every option row exist for findText.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        return picker;
    }

    /** Picks the layer shown under the given name and hands the picker's result to the map. */
    private void choose(String name) {
        MapsLayerActivity picker = openPicker();
        // findText returns null for a name that is not listed, and getParent below then throws a
        // NullPointerException.
        View option = findText(picker.getWindow().getDecorView(), name);
        while (!(option.getParent() instanceof RecyclerView)) {
            option = (View) option.getParent();
        }
        option.performClick();
        // Hands the picker's result code and intent to the main activity, as the platform does
        // when a started-for-result activity finishes.
        shadowOf(main).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The host's finger: a short press on the map view at the given place. */
    private void tap(double latitude, double longitude) {
        // Projects the coordinates to screen pixels with the current camera, so the tap lands on
        // whatever the map draws there.
        PointF point = maps.mapboxMap.getProjection().toScreenLocation(new LatLng(latitude, longitude));
        AppTestSupport.tap(maps.mapView, point.x, point.y);
        AppTestSupport.waitUntil(() -> false, 300);
    }

    private Style style() {
        maps = (MapsFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        // Null until the fragment has its MapboxMap; the style itself may also still be null.
        return maps.mapboxMap == null ? null : maps.mapboxMap.getStyle();
    }

    private Source source(String id) {
        Style style = style();
        return style == null ? null : style.getSource(id);
    }

    private List<Feature> features(String sourceId) {
        Source source = source(sourceId);
        // A null filter returns every feature; a missing or non-GeoJSON source gives an empty
        // list, so size checks can poll before loading ends.
        return source instanceof GeoJsonSource ? ((GeoJsonSource) source).querySourceFeatures(null) : new ArrayList<>();
    }

    /** The value the first station shows (null while the stations load again). */
    private String firstStationValue() {
        List<Feature> stations = features("source-id");
        return stations.isEmpty() ? null : stations.get(0).getStringProperty("value");
    }

    private String tileUrl(String sourceId) {
        // Casts without checking, so callers wait for the source first; returns the first tile
        // template of the set.
        return ((RasterSource) source(sourceId)).getTileSet().getTiles()[0];
    }

    private static View findText(View view, String text) {
        // contentEquals compares the characters of any CharSequence, so styled text matches too;
        // the search is depth-first and returns the first match in child order.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
