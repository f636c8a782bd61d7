/*
 * Drives the settings screen through Robolectric, both as the main screen's Settings tab and as
 * SettingsActivity, against a stub API server and a cities database seeded with five favourites
 * before each test. Each test clicks real views and then checks that three things agree: the
 * RecyclerView rows, the favourites stored through ApiFactory, and the POSTs the stub server
 * records. The tab's fragment and its view may not exist right after a click, so waitForFragment
 * must run before requireView. The helpers city() and rowNames() rely on setUp having pointed
 * ApiFactory.database at the seeded database.
 */
package app.settings.listeners;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import ae.gov.ixmero.AppTestSupport;
import ae.gov.ixmero.models.CityTypes;
import ae.gov.ixmero.ui.main.MainActivity;
import ae.gov.ixmero.ui.settings.SettingsActivity;
import ae.gov.ixmero.ui.spalsh.SplashActivity;
import ae.ncm.android.worldweather.R;
import app.cities.CityFavouritesViewModel;
import app.common.ViewUtils;
import app.data.CitiesDatabaseHelper;
import app.data.City;
import app.network.ApiFactory;
import app.ui.AppUtils;
import app.weather.map.MapsFragment;
import app.worldweather.WorldWeatherFragment;
import com.google.firebase.messaging.FirebaseMessaging;
import listcallbacks.AdapterCallbackForwarder;
import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Settings tab (and SettingsActivity): favourite cities per type, and the toggles. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    /**
     * Stub API server started for each test; its recorded POSTs show whether a deletion reached
     * the backend.
     */
    private ApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        // ApiFactory reads and writes this database, so the seeded favourites, the city() lookups
        // and the screens under test all share it.
        ApiFactory.database = new CitiesDatabaseHelper(app).openOrCreateDatabase(app);
        // The favourites the user has added: three cities (Dubai, Abu Dhabi, London), two stations.
        for (String id : new String[]{"292223", "292968", "2643743", "41217", "41194"}) {
            // The world list starts as Dubai, Abu Dhabi, London in the assertions below, matching
            // the order the three cities are added here.
            ApiFactory.setCityFavourite(city(id), true);
        }
    }

    @After
    public void tearDown() {
        AppTestSupport.endProcess(server);
    }

    /** Settings tab from the main screen: list per type, drag, delete with its POST, tap a city. */
    @Test
    public void settingsTabListsReordersDeletesAndOpensFavourites() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.llSettings).performClick();
        // Blocks until the Settings fragment sits in the container and has a view; requireView
        // would throw on a fragment with no view.
        SettingsFragment settings = waitForFragment(main, SettingsFragment.class);
        RecyclerView list = settings.requireView().findViewById(R.id.recyclerView);
        // Three rows means the world cities are shown by default; the two stations only appear
        // after btnStations.
        assertTrue(AppTestSupport.waitUntil(() -> list.getChildCount() == 3));
        assertEquals(List.of("Dubai", "Abu Dhabi", "London"), rowNames(list));
        assertEquals("V " + AppUtils.getAppVersion(main), text(settings.requireView(), R.id.tvVersionNumber));

        // Switching type refills the same RecyclerView, so the list reference stays valid and only
        // its children change.
        settings.requireView().findViewById(R.id.btnStations).performClick();
        assertTrue(AppTestSupport.waitUntil(() -> list.getChildCount() == 2));
        assertEquals(List.of("Abu Dhabi International Airport", "Dubai International Airport"), rowNames(list));
        settings.requireView().findViewById(R.id.btnWorld).performClick();
        assertTrue(AppTestSupport.waitUntil(() -> list.getChildCount() == 3));

        // Drag Dubai below Abu Dhabi.
        drag(settings, list, 0, 1);
        assertEquals(List.of("Abu Dhabi", "Dubai", "London"), rowNames(list));

        // Delete London: it leaves the list and the table, and the server hears of it.
        list.getChildAt(2).findViewById(R.id.ivDelete).performClick();
        // The stored WORLD favourites are checked after the row leaves, to show that the delete
        // reached the table and not just the adapter.
        assertTrue(AppTestSupport.waitUntil(() -> list.getChildCount() == 2));
        assertEquals(List.of("Abu Dhabi", "Dubai"), names(ApiFactory.getFavourites(CityTypes.WORLD)));
        // Awaited rather than asserted at once; the body only has to contain London's id after a
        // gn: prefix, so other fields in it do not matter.
        assertTrue(AppTestSupport.waitUntil(() -> server.posts().stream().anyMatch(
                p -> p[0].equals("/location-preference/remove") && p[1].contains("gn:2643743"))));

        // Tapping Dubai opens the World tab at Dubai, the pager in the new order.
        list.getChildAt(1).performClick();
        // The row click commits a fragment transaction; running pending transactions puts the
        // World fragment into the container right away.
        main.getSupportFragmentManager().executePendingTransactions();
        WorldWeatherFragment world = (WorldWeatherFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        // After the drag and the delete the world order is Abu Dhabi, Dubai, so tapping row 1
        // (Dubai) gives page index 1, and the pager holds the reordered list.
        assertEquals(1, main.currentWorldIndex);
        assertEquals(List.of("Abu Dhabi", "Dubai"), names(world.cities));

        // A UAE row opens the World tab at that city's page: Dubai is second in the UAE list and
        // third among the world's cities.
        ApiFactory.setCityFavourite(city("2643743"), true);
        ApiFactory.setCityFavourite(city("292223"), false);
        ApiFactory.setCityFavourite(city("292223"), true);
        main.findViewById(R.id.llSettings).performClick();
        View uaeTab = waitForFragment(main, SettingsFragment.class).requireView();
        uaeTab.findViewById(R.id.btnUAE).performClick();
        RecyclerView uae = uaeTab.findViewById(R.id.recyclerView);
        assertTrue(AppTestSupport.waitUntil(() -> rowNames(uae).equals(List.of("Abu Dhabi", "Dubai"))));
        // Dubai is row 1 here but world index 2; reading the name at currentWorldIndex shows that
        // the tap is mapped by city and not by row position.
        uae.getChildAt(1).performClick();
        WorldWeatherFragment worldTab = waitForFragment(main, WorldWeatherFragment.class);
        assertEquals(CityTypes.WORLD, worldTab.cityType);
        assertTrue(AppTestSupport.waitUntil(() -> worldTab.cities.size() == 3));
        assertEquals("Dubai", worldTab.cities.get(main.currentWorldIndex).nameEn);

        // With every world city deleted, leaving Settings still opens the next tab.
        main.findViewById(R.id.llSettings).performClick();
        RecyclerView rows = waitForFragment(main, SettingsFragment.class).requireView().findViewById(R.id.recyclerView);
        // Each pass waits for the count to drop to the number still left before it deletes the new
        // first row; count copies left because the lambda needs an effectively final variable.
        for (int left = 3; left > 0; left--) {
            int count = left;
            assertTrue(AppTestSupport.waitUntil(() -> rows.getChildCount() == count));
            rows.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        }
        assertTrue(AppTestSupport.waitUntil(() -> rows.getChildCount() == 0));
        // Even with the world list empty, leaving Settings for the map tab must replace the
        // container with MapsFragment.
        main.findViewById(R.id.llMap).performClick();
        assertTrue(AppTestSupport.waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MapsFragment));
    }

    /** Toggles: units change the city page's values, warnings (un)subscribe, language restarts. */
    @Test
    public void togglesChangeUnitsWarningTopicsAndLanguage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.llSettings).performClick();
        View screen = waitForFragment(main, SettingsFragment.class).requireView();

        assertEquals("25°", ViewUtils.formatTemperature(25.0, false, main));
        screen.findViewById(R.id.toggleTemperature).findViewById(R.id.btnTwo).performClick();
        screen.findViewById(R.id.toggleWind).findViewById(R.id.btnTwo).performClick();
        // 25 × 9/5 + 32 = 77 after the second temperature button; after the second wind button,
        // 18.52 gives 10, which is 18.52 / 1.852.
        assertEquals("77°", ViewUtils.formatTemperature(25.0, false, main));
        assertEquals(10L, ViewUtils.convertWindSpeed(18.52));

        // btnOne subscribes this warning topic and btnTwo unsubscribes it; WARNING_OTHER_EN must
        // stay unsubscribed throughout.
        screen.findViewById(R.id.toggleFogDustSand).findViewById(R.id.btnOne).performClick();
        assertTrue(topics().contains("WARNING_FG_DS_EN"));
        screen.findViewById(R.id.toggleFogDustSand).findViewById(R.id.btnTwo).performClick();
        assertFalse(topics().contains("WARNING_FG_DS_EN"));
        assertFalse(topics().contains("WARNING_OTHER_EN"));

        screen.findViewById(R.id.toggleLanguage).findViewById(R.id.btnOne).performClick();
        // Robolectric records the restart instead of launching it, so the intent is read back from
        // the application shadow.
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(AppUtils.isArabic(app));
        // The string is resolved through a separate Arabic-locale context, which shows that the
        // Arabic resource exists whatever locale the running activity uses.
        assertEquals("الإعدادات", arabic().getString(R.string.settings));
    }

    /** SettingsActivity opens on the main screen's tab; delete and tap each do their own job. */
    @Test
    public void settingsActivityShowsTheCurrentTabAndItsRowsDeleteAndOpen() {
        // Storing the World navigation id as the selected tab makes SettingsActivity open on the
        // world cities list.
        AppUtils.putIntPref(R.id.bottom_navigation_world, "NCMS_SELECTED_TAB");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        RecyclerView list = settings.findViewById(R.id.recyclerView);
        assertTrue(AppTestSupport.waitUntil(() -> list.getChildCount() == 3));
        assertEquals(List.of("Dubai", "Abu Dhabi", "London"), rowNames(list));

        settings.findViewById(R.id.btnStations).performClick();
        assertTrue(AppTestSupport.waitUntil(() -> list.getChildCount() == 2));
        // The first station row is Abu Dhabi's airport, so only Dubai's airport stays, both in the
        // list and among the stored STATIONS favourites.
        list.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        assertTrue(AppTestSupport.waitUntil(() -> list.getChildCount() == 1));
        assertEquals(List.of("Dubai International Airport"), names(ApiFactory.getFavourites(CityTypes.STATIONS)));
        assertTrue(AppTestSupport.waitUntil(() -> server.posts().stream().anyMatch(
                p -> p[0].equals("/location-preference/remove") && p[1].contains("c24.433,54.6511"))));

        settings.findViewById(R.id.btnWorld).performClick();
        assertTrue(AppTestSupport.waitUntil(() -> list.getChildCount() == 3));
        // In this fresh list row 2 is London; SettingsActivity starts MainActivity instead of
        // switching tabs, and building it from that intent shows the page index 2 it carries.
        list.getChildAt(2).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof WorldWeatherFragment);
        assertEquals(2, main.currentWorldIndex);

        // A UAE row: Dubai, saved again, is second in the UAE list and third among the world's cities.
        ApiFactory.setCityFavourite(city("292223"), false);
        ApiFactory.setCityFavourite(city("292223"), true);
        settings.findViewById(R.id.btnUAE).performClick();
        assertTrue(AppTestSupport.waitUntil(() -> rowNames(list).equals(List.of("Abu Dhabi", "Dubai"))));
        list.getChildAt(1).performClick();
        MainActivity again = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(2, again.currentWorldIndex);
    }

    /** Drags one after another keep the list and the stored order together. */
    @Test
    public void successiveDragsKeepTheStoredOrder() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.llSettings).performClick();
        SettingsFragment settings = waitForFragment(main, SettingsFragment.class);
        RecyclerView list = settings.requireView().findViewById(R.id.recyclerView);
        assertTrue(AppTestSupport.waitUntil(() -> list.getChildCount() == 3));

        // Trace: Dubai, Abu Dhabi, London → Abu Dhabi, Dubai, London → Dubai, Abu Dhabi, London →
        // Abu Dhabi, Dubai, London; loadFavourites must return the same order, so each drag has to
        // store its result.
        drag(settings, list, 0, 1);
        drag(settings, list, 1, 0);
        drag(settings, list, 0, 1);
        assertEquals(List.of("Abu Dhabi", "Dubai", "London"), rowNames(list));
        assertEquals(rowNames(list), names(CityFavouritesViewModel.loadFavourites(CityTypes.WORLD)));
    }

    /**
     * Simulates a drag without touch events: onMove moves the row at from to to, and
     * onSelectedChanged with a null holder and state 0 (ItemTouchHelper's idle state) ends the
     * drag. Both rows must be laid out, or findViewHolderForAdapterPosition returns null.
     */
    private static void drag(SettingsFragment settings, RecyclerView list, int from, int to) {
        AdapterCallbackForwarder callback = new AdapterCallbackForwarder(settings);
        callback.onMove(list, list.findViewHolderForAdapterPosition(from), list.findViewHolderForAdapterPosition(to));
        callback.onSelectedChanged(null, 0);
        AppTestSupport.waitUntil(() -> true);
    }

    /**
     * Fails the test instead of returning null when the container never holds a fragment of the
     * type with a view; after the wait it reads the container again.
     */
    private static <T extends Fragment> T waitForFragment(MainActivity main, Class<T> type) {
        assertTrue(AppTestSupport.waitUntil(() -> type.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.container))
                && main.getSupportFragmentManager().findFragmentById(R.id.container).getView() != null));
        return type.cast(main.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    /**
     * Reads one NCM_PF_CITIES row by RECORD_ID and builds a City from it; an unknown id fails the
     * assertion, and try-with-resources closes the cursor.
     */
    private static City city(String id) {
        try (Cursor cursor = ApiFactory.database.rawQuery("SELECT * FROM NCM_PF_CITIES WHERE RECORD_ID = ?", new String[]{id})) {
            assertTrue(cursor.moveToFirst());
            return new City(cursor);
        }
    }

    private static List<String> rowNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Keeps the text before the first " (" so that a label such as "Abu Dhabi (x)"
            // compares as "Abu Dhabi"; only attached children are read.
            names.add(text(list.getChildAt(i), R.id.tvCityName).split(" \\(")[0].trim());
        }
        return names;
    }

    private static List<String> names(List<City> cities) {
        List<String> names = new ArrayList<>();
        for (City city : cities) {
            names.add(city.nameEn);
        }
        return names;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static Set<String> topics() throws Exception {
        Field field = FirebaseMessaging.class.getDeclaredField("topics");
        field.setAccessible(true);
        return (Set<String>) field.get(FirebaseMessaging.getInstance());
    }

    private android.content.Context arabic() {
        // Working on a copy leaves the application's own configuration untouched; only the
        // returned context uses the ar locale.
        Configuration configuration = new Configuration(app.getResources().getConfiguration());
        configuration.setLocale(new Locale("ar"));
        return app.createConfigurationContext(configuration);
    }
}
