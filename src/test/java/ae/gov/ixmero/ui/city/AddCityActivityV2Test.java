/*
 * Robolectric tests that drive the city picker screen through the routes that reach it: the world
 * pager's toolbar, a first run where location is refused, and its launcher in current-city and
 * station modes. Robolectric only records the intents an activity starts, so each test finds the
 * recorded intent with nextStarted, builds the next activity from it by hand, and hands results
 * back with receiveResult. A stub API server is started before each test and ended after it.
 * Search text is typed with type, which then waits out 300 ms so the list can refilter. Rows are
 * read with rows, which first lays the list out at a fixed size.
 */
package ae.gov.ixmero.ui.city;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import ae.gov.ixmero.AppTestSupport;
import ae.gov.ixmero.models.CityTypes;
import ae.gov.ixmero.ui.main.MainActivity;
import ae.gov.ixmero.ui.spalsh.SplashActivity;
import ae.ncm.android.worldweather.R;
import app.data.City;
import app.data.CountryInfo;
import app.ui.AppUtils;
import app.worldweather.WorldWeatherFragment;
import splash.CityListController;
import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddCityActivityV2Test {
    /**
     * One stub server per test, set in startServer and handed to endProcess in stopServer.
     */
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
     * From the World toolbar: typing narrows the list (no match gives an empty list), the country
     * picker switches the list to every country's cities (All Countries) or to that country's
     * cities, and the picked city becomes a new page.
     */
    @Test
    public void worldToolbarPickerSearchesChangesCountryAndAddsThePickedCityAsAPage() {
        // Location is granted up front here; the second test leaves it ungranted so the splash
        // asks and gets a refusal.
        grantLocation();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Calls the splash's own call for opening the next screen directly, instead of waiting for
        // the splash flow to reach it.
        new CityListController().openNextScreen(splash, 0L, 0, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(MainActivity.class)).setup().get();
        WorldWeatherFragment world = worldPager(main);
        // The world pager starts with a single page, so the picked city at the end must make it
        // two.
        assertEquals(1, world.pagerAdapter.getItemCount());

        // This toolbar button starts the city picker, which nextStarted picks up on the next line.
        world.getView().findViewById(R.id.btnToolbarSettings).performClick();
        AddCityActivityV2 picker = Robolectric.buildActivity(AddCityActivityV2.class, nextStarted(AddCityActivityV2.class)).setup().get();
        // Outside current-city mode the back button shows; the second test expects it INVISIBLE
        // instead.
        assertTrue(picker.findViewById(R.id.btnToolbarBack).isShown());
        type(picker, "Du");
        assertEquals(List.of("Dubai"), rows(picker));
        // The list must have a laid-out first row here; rows in the line above has just laid it
        // out.
        oneLine(((RecyclerView) picker.findViewById(R.id.recyclerView)).getChildAt(0));
        type(picker, "Zzz");
        assertEquals(List.of(), rows(picker));

        // "Change" is tapped where it is drawn, with the list laid out again as the window shows it.
        picker.findViewById(R.id.recyclerView).requestLayout();
        // A condition that never holds, so this only gives the main looper time for the requested
        // layout pass before the rectangle is read.
        AppTestSupport.waitUntil(() -> false, 300);
        Rect change = new Rect();
        // getGlobalVisibleRect returns false for a view not on screen, so the assertion stops a
        // tap landing on nothing.
        assertTrue(picker.findViewById(R.id.llChange).getGlobalVisibleRect(change));
        AppTestSupport.tap(picker.getWindow().getDecorView(), change.centerX(), change.centerY());
        // Idling runs the click handler, so the country screen's request is recorded before it is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult request = shadowOf(picker).getNextStartedActivityForResult();
        SelectCountryActivityV1 countries = Robolectric.buildActivity(SelectCountryActivityV1.class, request.intent).setup().get();
        // Called only for its layout, so that the country list has children to measure and click.
        rows(countries);
        oneLine(((RecyclerView) countries.findViewById(R.id.recyclerView)).getChildAt(0));
        ((RecyclerView) countries.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // The first country row is All Countries, as the later "Fr" search shows; its result
        // intent is handed to the picker under the same request intent.
        shadowOf(picker).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(countries).getResultIntent());
        AppTestSupport.waitUntil(() -> false, 300);
        assertEquals("All Countries", ((TextView) picker.findViewById(R.id.tvCountryName)).getText().toString());
        // containsAll rather than equals, since All Countries lists more cities than these four.
        assertTrue(rows(picker).containsAll(List.of("Dubai", "London", "Paris", "Tokyo")));
        // A name not yet a favourite reads on the screen's background.
        int background = ((ColorDrawable) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0).getBackground()).getColor();
        // With every country listed, Abu Dhabi is the first row.
        TextView abuDhabi = ((RecyclerView) picker.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.tvCity);
        assertEquals("Abu Dhabi", abuDhabi.getText().toString());
        // The text colour must reach a contrast of at least 3 against the colour of the content's
        // root background.
        assertTrue(AppTestSupport.contrast(abuDhabi.getCurrentTextColor(), background) >= 3);

        picker.findViewById(R.id.llChange).performClick();
        request = shadowOf(picker).getNextStartedActivityForResult();
        countries = Robolectric.buildActivity(SelectCountryActivityV1.class, request.intent).setup().get();
        type(countries, "Fr");
        // The All Countries row stays first whatever is typed, so "Fr" leaves two rows and France
        // is at index 1.
        assertEquals(List.of("All Countries", "France"), rows(countries));
        ((RecyclerView) countries.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        // The country screen must have set RESULT_OK itself before its intent is passed back.
        assertEquals(Activity.RESULT_OK, shadowOf(countries).getResultCode());
        shadowOf(picker).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(countries).getResultIntent());
        AppTestSupport.waitUntil(() -> false, 300);
        assertEquals("France", ((TextView) picker.findViewById(R.id.tvCountryName)).getText().toString());
        // Picking a country empties the search field, so the list shows that country's cities
        // only: Paris for France.
        assertEquals("", ((EditText) picker.findViewById(R.id.etAddCity)).getText().toString());
        assertEquals(List.of("Paris"), rows(picker));
        View paris = ((RecyclerView) picker.findViewById(R.id.recyclerView)).getChildAt(0);
        assertNotNull(((ImageView) paris.findViewById(R.id.ivFlagCountry)).getDrawable());

        ((RecyclerView) picker.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // Picking a city ends the picker; the main screen it returns to then adds the page, hence
        // the wait.
        assertTrue(picker.isFinishing());
        assertTrue(AppTestSupport.waitUntil(() -> world.pagerAdapter.getItemCount() == 2
                && "Paris".equals(((TextView) world.getView().findViewById(R.id.tvToolbarTitle)).getText().toString())));
    }

    /**
     * A first run with no known city (location refused): the splash opens the picker in current-city
     * mode, and the tapped city is kept as the current city and shown by the main screen.
     */
    @Test
    public void firstRunWithoutCityOpensPickerAndThePickedCityIsShown() {
        // Location is not granted here, so the language choice leads to a permission request.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(AppTestSupport.waitUntil(() -> splash.findViewById(R.id.btnEnglish).isShown()));
        splash.findViewById(R.id.btnEnglish).performClick();
        // The permission request is recorded as a start for result, which is answered below.
        ShadowActivity.IntentForResult ask = shadowOf(splash).getNextStartedActivityForResult();
        // Built in the form the androidx multiple-permissions contract reads; -1 is
        // PackageManager.PERMISSION_DENIED for both permissions.
        Intent refused = new Intent()
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
                .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", new int[]{-1, -1});
        // RESULT_OK carries the denials, since that contract reads the grant results, not the
        // result code.
        shadowOf(splash).receiveResult(ask.intent, Activity.RESULT_OK, refused);

        AddCityActivityV2 picker = Robolectric.buildActivity(AddCityActivityV2.class, nextStarted(AddCityActivityV2.class)).setup().get();
        // A static flag, so its value outlives the picker instance and is seen by the next test in
        // the same process.
        assertTrue(AddCityActivityV2.isCurrentCityMode);
        assertEquals(View.INVISIBLE, picker.findViewById(R.id.btnToolbarBack).getVisibility());
        type(picker, "Al");
        assertEquals(List.of("Al Ain"), rows(picker));
        ((RecyclerView) picker.findViewById(R.id.recyclerView)).getChildAt(0).performClick();

        Intent next = nextStarted(MainActivity.class);
        // Both flags exactly, so the main screen replaces the task and the splash and picker are
        // not returned to.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(AppUtils.getBooleanPref("IS_CURRENT_CITY"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        WorldWeatherFragment world = worldPager(main);
        assertTrue(AppTestSupport.waitUntil(() -> "Al Ain".equals(((TextView) world.getView().findViewById(R.id.tvToolbarTitle)).getText().toString())));
        // The city shown is the one on the selected page, not only the toolbar title.
        assertEquals("Al Ain", world.cities.get(world.selectedPage).nameEn);
    }

    /** A tapped city that is already a favourite opens the main screen on the first page, unsaved again. */
    @Test
    public void currentCityModeOnASavedCityOpensTheFirstPage() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AddCityActivityV2.CityPickerLauncher.start(splash, CityTypes.WORLD, true, null);
        AddCityActivityV2 picker = Robolectric.buildActivity(AddCityActivityV2.class, nextStarted(AddCityActivityV2.class)).setup().get();
        type(picker, "Dubai");
        ((RecyclerView) picker.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        Intent next = nextStarted(MainActivity.class);
        // Index 0 is the first page; -1 would mean the extra is missing.
        assertEquals(0, next.getIntExtra("CURRENT_LOCATION_INDEX", -1));
        // The temporary favourite stored per city type, keyed with the WORLD suffix, ends up
        // empty.
        assertEquals("", AppUtils.getStringPref$default(AppUtils.INSTANCE, "TEMP_FAVOURITE_CITY" + CityTypes.WORLD.getIntValueText()));
    }

    /**
     * Rules of the list: with a country chosen a typed query still searches every country, a
     * cancelled country picker changes nothing, and a station picker lists only stations and hides
     * the country row.
     */
    @Test
    public void listRulesForCountryAndStations() {
        SplashActivity host = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AddCityActivityV2.CityPickerLauncher.start(host, CityTypes.WORLD, false, null);
        AddCityActivityV2 picker = Robolectric.buildActivity(AddCityActivityV2.class, nextStarted(AddCityActivityV2.class)).setup().get();
        // The country row opens the country screen; its answer is built by hand here as a France
        // CountryInfo under "result".
        picker.findViewById(R.id.llFlag).performClick();
        ShadowActivity.IntentForResult request = shadowOf(picker).getNextStartedActivityForResult();
        shadowOf(picker).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("result", new CountryInfo("France", "France", "FR", "")));
        type(picker, "Lo");
        // With France chosen, "Lo" still finds London, so a typed query searches every country.
        assertEquals(List.of("London"), rows(picker));
        picker.findViewById(R.id.llFlag).performClick();
        request = shadowOf(picker).getNextStartedActivityForResult();
        // A cancel with no data must leave the chosen country and the list as they were.
        shadowOf(picker).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals("FR", picker.country.code);
        assertEquals(List.of("London"), rows(picker));

        AddCityActivityV2.CityPickerLauncher.start(host, CityTypes.STATIONS, false, null);
        AddCityActivityV2 stations = Robolectric.buildActivity(AddCityActivityV2.class, nextStarted(AddCityActivityV2.class)).setup().get();
        assertEquals(View.GONE, stations.findViewById(R.id.llCountry).getVisibility());
        assertTrue(rows(stations).size() >= 4);
        // Reads the adapter's whole list, not only the rows laid out, so every station is checked.
        for (City station : stations.cityAdapter.cities) {
            assertEquals(City.STATION_COUNTRY_CODE, station.countryCode);
        }
        type(stations, "Dub");
        assertEquals(List.of("Dubai International Airport"), rows(stations));
    }

    private static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static void type(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.etAddCity)).setText(text);
        // The same fixed wait as the test uses elsewhere, so the filter has run before rows is
        // called.
        AppTestSupport.waitUntil(() -> false, 300);
    }

    /** The names the list shows, in order. */
    private static List<String> rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Exact specs of 1080 by 10000 px make the list bind every row that fits; rows past 10000
        // px would not be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvCity)).getText().toString());
        }
        return names;
    }

    /** A row as laid out shows its name on one line, and is no higher than about its name and detail. */
    private static void oneLine(View row) {
        TextView name = row.findViewById(R.id.tvCity);
        assertTrue(name.getWidth() > 0 && name.getLineCount() == 1);
        // For example, a name 50 px high allows a row of at most 149 px.
        assertTrue(row.getHeight() < 3 * name.getHeight());
    }

    private static Intent nextStarted(Class<?> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        // Each poll drains every recorded start and keeps the last one of the wanted class; the
        // others are dropped, so a later call cannot find them.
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

    private static WorldWeatherFragment worldPager(MainActivity main) {
        WorldWeatherFragment[] shown = new WorldWeatherFragment[1];
        // Waits until the container holds a WORLD pager whose view and page adapter both exist,
        // since tests read both at once.
        assertTrue(AppTestSupport.waitUntil(() -> {
            Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.container);
            if (fragment instanceof WorldWeatherFragment && ((WorldWeatherFragment) fragment).cityType == CityTypes.WORLD
                    && fragment.getView() != null && ((WorldWeatherFragment) fragment).pagerAdapter != null) {
                shown[0] = (WorldWeatherFragment) fragment;
            }
            return shown[0] != null;
        }));
        return shown[0];
    }
}
