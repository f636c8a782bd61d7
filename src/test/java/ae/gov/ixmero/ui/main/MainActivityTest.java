package ae.gov.ixmero.ui.main;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import ae.gov.ixmero.AppTestSupport;
import ae.gov.ixmero.models.CityTypes;
import ae.gov.ixmero.ui.city.AddCityActivityV2;
import ae.gov.ixmero.ui.spalsh.SplashActivity;
import ae.ncm.android.worldweather.R;
import app.data.City;
import app.data2.LocationHelper;
import app.network.ApiFactory;
import app.ui.AppUtils;
import app.worldweather.WorldWeatherFragment;
import splash.CityListController;
import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void stopServer() {
        AppTestSupport.endProcess(server);
    }

    /**
     * Creates the splash, which stores the default favourites (one world city, one station) and the
     * world tab; saves the extra world cities as the city picker saves them; then opens the main
     * screen with the splash's own call.
     */
    private ActivityController<MainActivity> startFromSplash(String... extraWorldCities) {
        // The host's part: the user works the screen by touch.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        for (String name : extraWorldCities) {
            ApiFactory.setCityFavourite(cityNamed(name), true);
        }
        new CityListController().openNextScreen(splash, 0L, 0, true);
        Intent intent = nextStarted(MainActivity.class);
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private static City cityNamed(String name) {
        ArrayList<?> found = LocationHelper.getLocations(name, CityTypes.WORLD, "countryCodeWorld", false);
        for (Object city : found) {
            if (name.equals(((City) city).nameEn)) {
                return (City) city;
            }
        }
        throw new AssertionError("no city " + name);
    }

    private static Intent nextStarted(Class<?> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        assertTrue(AppTestSupport.waitUntil(() -> {
            for (Intent intent = shadowOf(app).getNextStartedActivity(); intent != null; intent = shadowOf(app).getNextStartedActivity()) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                    next[0] = intent;
                }
            }
            return next[0] != null;
        }));
        return next[0];
    }

    /** The city pager on screen once its pages are built, of the given type. */
    private static WorldWeatherFragment pagerOf(MainActivity main, CityTypes type) {
        WorldWeatherFragment[] shown = new WorldWeatherFragment[1];
        assertTrue(AppTestSupport.waitUntil(() -> {
            Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.container);
            if (fragment instanceof WorldWeatherFragment && ((WorldWeatherFragment) fragment).cityType == type
                    && fragment.getView() != null && ((WorldWeatherFragment) fragment).pagerAdapter != null) {
                shown[0] = (WorldWeatherFragment) fragment;
            }
            return shown[0] != null;
        }));
        return shown[0];
    }

    private static String title(WorldWeatherFragment fragment) {
        return ((TextView) fragment.getView().findViewById(R.id.tvToolbarTitle)).getText().toString();
    }

    /** Taps the item of the bottom bar (world 0, stations 1, maps 2, settings 3). */
    private static void tapBottomBar(MainActivity main, int item) {
        View bar = main.findViewById(R.id.bottomBar);
        AppTestSupport.tap(bar, bar.getWidth() * (item + 0.5f) / 4f, bar.getHeight() / 2f);
    }

    /** Opens the city picker from the pager's search button, searches the name and taps the first row. */
    private static void pickCity(WorldWeatherFragment pager, String name) {
        pager.getView().findViewById(R.id.btnToolbarSettings).performClick();
        AddCityActivityV2 picker = Robolectric.buildActivity(AddCityActivityV2.class, nextStarted(AddCityActivityV2.class)).setup().get();
        ((EditText) picker.findViewById(R.id.etAddCity)).setText(name);
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        assertTrue(AppTestSupport.waitUntil(() -> list.getChildCount() > 0));
        list.getChildAt(0).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The message of the popup the app showed last. */
    private static String popupText() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return ((TextView) popup.getContentView().findViewById(R.id.tvMessage)).getText().toString();
    }

    /** Whether a POST to the path carried the given id. */
    private boolean posted(String path, String id) {
        for (String[] post : server.posts()) {
            if (post[0].equals(path) && post[1].contains(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * From the start the main screen shows the world tab with the saved cities as pages, titled
     * from the data; a swipe moves to the next city; the bottom bar switches to stations, the
     * chosen tab is the one a new start of the activity opens, and the bar switches back.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void mainScreenShowsTheSavedCitiesAndSwitchesTabs() {
        ActivityController<MainActivity> controller = startFromSplash("London");
        MainActivity main = controller.get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.bottomBar).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.llLandNavigation).getVisibility());
        assertTrue(AppTestSupport.waitUntil(() -> AppUtils.getStringPref$default(AppUtils.INSTANCE, "MAP_LAYERS_DATA_NEW").contains("UAE Radar")
                && AppUtils.getStringPref$default(AppUtils.INSTANCE, "MAP_ARIES_LAYERS_DATA").contains("Global clouds")));
        assertTrue(AppUtils.getStringPref$default(AppUtils.INSTANCE, "WIDGET_DATA").contains("Dubai"));

        WorldWeatherFragment world = pagerOf(main, CityTypes.WORLD);
        ViewPager2 pager = world.getView().findViewById(R.id.viewPager2);
        assertEquals(2, pager.getAdapter().getItemCount());
        assertTrue(AppTestSupport.waitUntil(() -> "Dubai".equals(title(world))));
        assertTrue(AppTestSupport.waitUntil(() -> pager.getChildAt(0) instanceof RecyclerView
                && ((RecyclerView) pager.getChildAt(0)).getChildCount() > 0));

        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth() * 0.7f);
        pager.endFakeDrag();
        assertTrue(AppTestSupport.waitUntil(() -> "London".equals(title(world))));
        assertEquals(1, main.currentWorldIndex);

        tapBottomBar(main, 1);
        WorldWeatherFragment stations = pagerOf(main, CityTypes.STATIONS);
        assertEquals(ApiFactory.getFavourites(CityTypes.STATIONS).get(0).nameEn, title(stations));
        // The station page fills the tab below the toolbar.
        ViewPager2 stationPager = stations.getView().findViewById(R.id.viewPager2);
        assertTrue(AppTestSupport.waitUntil(() -> stationPager.getHeight() > 0
                && stationPager.getBottom() == ((View) stationPager.getParent()).getHeight()));
        assertEquals(R.id.bottom_navigation_stations, AppUtils.getIntPref("NCMS_SELECTED_TAB"));

        Intent intent = main.getIntent();
        controller.pause().stop().destroy();
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        pagerOf(restarted, CityTypes.STATIONS);

        tapBottomBar(restarted, 0);
        pagerOf(restarted, CityTypes.WORLD);
        assertEquals(R.id.bottom_navigation_world, AppUtils.getIntPref("NCMS_SELECTED_TAB"));
    }

    /** A restart of the activity in place (recreate) shows the same tab with its pages again. */
    @Test
    public void recreateKeepsTheTabAndPages() {
        ActivityController<MainActivity> controller = startFromSplash("London");
        tapBottomBar(controller.get(), 1);
        pagerOf(controller.get(), CityTypes.STATIONS);
        controller.recreate();
        WorldWeatherFragment stations = pagerOf(controller.get(), CityTypes.STATIONS);
        assertEquals(ApiFactory.getFavourites(CityTypes.STATIONS).size(), stations.pagerAdapter.getItemCount());
        assertTrue(AppTestSupport.waitUntil(() -> ApiFactory.getFavourites(CityTypes.STATIONS).get(0).nameEn.equals(title(stations))));

        tapBottomBar(controller.get(), 0);
        WorldWeatherFragment world = pagerOf(controller.get(), CityTypes.WORLD);
        assertEquals(2, world.pagerAdapter.getItemCount());
        assertTrue(AppTestSupport.waitUntil(() -> "Dubai".equals(title(world))));
    }

    /**
     * The search button opens the city picker; the picked city becomes a page, and the favourite
     * button adds it to the favourites (POST add) and removes it again (POST remove).
     */
    @Test
    public void favouriteButtonAddsAndRemovesThePickedCity() {
        MainActivity main = startFromSplash().get();
        WorldWeatherFragment world = pagerOf(main, CityTypes.WORLD);
        pickCity(world, "London");

        assertTrue(AppTestSupport.waitUntil(() -> "London".equals(title(world))));
        assertEquals(1, ApiFactory.getFavourites(CityTypes.WORLD).size());
        String london = String.valueOf(cityNamed("London").id);

        View favourite = world.getView().findViewById(R.id.btnToolbarBack);
        favourite.performClick();
        assertEquals("Added to your favourites", popupText());
        assertEquals(2, ApiFactory.getFavourites(CityTypes.WORLD).size());
        assertTrue(AppTestSupport.waitUntil(() -> posted("/location-preference/add", london)));
        assertFalse(posted("/location-preference/remove", london));

        favourite.performClick();
        assertEquals("Removed from your favourites", popupText());
        assertEquals(1, ApiFactory.getFavourites(CityTypes.WORLD).size());
        assertTrue(AppTestSupport.waitUntil(() -> posted("/location-preference/remove", london)));
    }

    /** The last favourite is kept, and with ten favourites the button refuses an eleventh but still removes one. */
    @Test
    public void favouriteButtonKeepsOneCityAndAllowsTenAtMost() {
        MainActivity main = startFromSplash().get();
        WorldWeatherFragment world = pagerOf(main, CityTypes.WORLD);
        world.getView().findViewById(R.id.btnToolbarBack).performClick();
        assertEquals(1, ApiFactory.getFavourites(CityTypes.WORLD).size());

        MainActivity full = startFromSplash("Tokyo", "Mumbai", "Cairo", "London", "New York", "Riyadh", "Paris", "Mecca", "Abu Dhabi").get();
        WorldWeatherFragment tenCities = pagerOf(full, CityTypes.WORLD);
        assertEquals(10, tenCities.pagerAdapter.getItemCount());
        // A city picked beyond the ten becomes the last page; the pages passed on the way lose their views.
        pickCity(tenCities, "Al Ain");
        assertTrue(AppTestSupport.waitUntil(() -> "Al Ain".equals(title(tenCities))));
        tenCities.getView().findViewById(R.id.btnToolbarBack).performClick();
        assertEquals("You cannot add more than 10 items", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertEquals(10, ApiFactory.getFavourites(CityTypes.WORLD).size());
        AppTestSupport.waitUntil(() -> false, 500);
        assertFalse(posted("/location-preference/remove", ""));

        ((ViewPager2) tenCities.getView().findViewById(R.id.viewPager2)).setCurrentItem(0, false);
        tenCities.getView().findViewById(R.id.btnToolbarBack).performClick();
        assertEquals(9, ApiFactory.getFavourites(CityTypes.WORLD).size());
    }

    /**
     * Turned to landscape, the screen shows the side bar instead of the bottom bar; its items switch
     * the tab, and the Stations tab draws its station page.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void landscapeShowsTheSideBar() {
        ActivityController<MainActivity> controller = startFromSplash();
        MainActivity main = controller.get();
        pagerOf(main, CityTypes.WORLD);
        RuntimeEnvironment.setQualifiers("+land");
        // The host's part: a phone turned on its side changes orientation and screen size.
        controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration(),
                RuntimeEnvironment.getApplication().getResources().getDisplayMetrics(),
                ActivityInfo.CONFIG_ORIENTATION | ActivityInfo.CONFIG_SCREEN_SIZE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.llLandNavigation).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.bottomBar).getVisibility());
        pagerOf(main, CityTypes.WORLD);
        main.findViewById(R.id.llStations).performClick();
        // The station page is drawn, filling the tab below the toolbar.
        ViewPager2 stationPager = pagerOf(main, CityTypes.STATIONS).getView().findViewById(R.id.viewPager2);
        assertTrue(AppTestSupport.waitUntil(() -> AppTestSupport.pageDrawn(stationPager, 0)
                && stationPager.getBottom() == ((View) stationPager.getParent()).getHeight()));
    }
}
