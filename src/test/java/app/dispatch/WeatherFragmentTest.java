package app.dispatch;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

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

import ae.gov.ixmero.AppTestSupport;
import ae.gov.ixmero.ui.main.MainActivity;
import ae.ncm.android.worldweather.R;
import app.data.CitiesDatabaseHelper;
import app.data.City;
import app.network.ApiFactory;
import app.ui.AppUtils;
import app.weather.WeatherSkyController;
import app.weather.forecast.ObservationAdapter;
import app.worldweather.WorldWeatherFragment;
import repository.DataRepository;
import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The city pages of the World tab, hosted as the app does: MainActivity puts WorldWeatherFragment
 * in its container and the fragment's pager holds one WeatherFragment per favourite city.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherFragmentTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // A new process for the app: its Retrofit service is built on this server's address.
        Field api = ApiFactory.class.getDeclaredField("api");
        api.setAccessible(true);
        api.set(null, null);
        // The host's part: the user has Dubai and London among the favourite cities.
        Application app = RuntimeEnvironment.getApplication();
        ApiFactory.database = new CitiesDatabaseHelper(app).openOrCreateDatabase(app);
        for (String id : new String[]{"292223", "2643743"}) {
            try (Cursor cursor = ApiFactory.database.rawQuery("SELECT * FROM NCM_PF_CITIES WHERE RECORD_ID = ?", new String[]{id})) {
                cursor.moveToFirst();
                ApiFactory.setCityFavourite(new City(cursor), true);
            }
        }
        ApiFactory.database.close();
        // As the splash does before the main screen: the map settings give the forecast token.
        DataRepository.getLiveData(true);
        AppTestSupport.waitUntil(() -> "token".equals(AppUtils.getStringPref(app, "APP_MAP_ACCESS_TOKEN_V1")));
    }

    @After
    public void tearDown() {
        AppTestSupport.endProcess(server);
    }

    /**
     * Each page shows its own city's forecast from the server (Dubai rainy, London clear), the
     * rainy first page starts the rain sky, a 10-day row expands into its hours, and the
     * Fahrenheit and 12-hour settings change the shown values.
     */
    @Test
    public void cityPagesShowTheirForecastListsRainSkyAndUnit() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WorldWeatherFragment world = world(main, null);
        WeatherFragment dubai = (WeatherFragment) world.pagerAdapter.fragments.get(0);
        assertTrue(AppTestSupport.waitUntil(() -> "21°".equals(text(dubai, R.id.tvMainTemp))));
        assertEquals("Rain moderate", text(dubai, R.id.tvMainWeather));
        assertEquals("26° / 20°", text(dubai, R.id.tvMinMaxTemp));
        assertEquals("C", text(dubai, R.id.tvTempScale));
        assertEquals(12, ((RecyclerView) dubai.getView().findViewById(R.id.recyclerViewHourly)).getAdapter().getItemCount());
        assertEquals(List.of("Now", "06:00", "12:00", "18:00"), hours(dubai));
        // Rain: the rain layers show and the drops start after their delay.
        assertTrue(AppTestSupport.waitUntil(() -> WeatherSkyController.rainEffect != null));
        assertTrue(main.findViewById(R.id.viewRainAnimation).isShown());

        // The 10-day list: days in the city's zone (the first UTC hour is 9 January, 00:00 in Dubai).
        RecyclerView days = dubai.getView().findViewById(R.id.recyclerViewDays);
        assertEquals(3, days.getAdapter().getItemCount());
        assertEquals("10/01", ((TextView) days.getChildAt(0).findViewById(R.id.tvDate)).getText().toString());
        // A day row draws its icon, weather name and min/max inside the row.
        for (int id : new int[]{R.id.ivIcon, R.id.tvWeatherName, R.id.tvWeatherMin, R.id.tvWeatherMax}) {
            View cell = days.getChildAt(0).findViewById(id);
            assertTrue(cell.getWidth() > 0 && cell.getRight() <= ((View) cell.getParent()).getWidth());
        }
        // Sunset stands at the far end of the sun's arc, apart from sunrise.
        View sunset = dubai.getView().findViewById(R.id.tvSunset);
        assertEquals(((View) sunset.getParent()).getWidth(), sunset.getRight());
        View secondDay = days.getChildAt(1);
        secondDay.performClick();
        assertTrue(AppTestSupport.waitUntil(() -> days.getChildAt(1).findViewById(R.id.viewInnerGraph).getVisibility() == View.VISIBLE));
        RecyclerView hours = days.getChildAt(1).findViewById(R.id.recyclerView);
        assertEquals(4, hours.getAdapter().getItemCount());
        assertEquals(View.GONE, days.getChildAt(0).findViewById(R.id.viewInnerGraph).getVisibility());

        // The user swipes to London: its own data.
        ((ViewPager2) world.getView().findViewById(R.id.viewPager2)).setCurrentItem(1, false);
        WeatherFragment london = (WeatherFragment) world.pagerAdapter.fragments.get(1);
        assertTrue(AppTestSupport.waitUntil(() -> "4°".equals(text(london, R.id.tvMainTemp))));
        assertEquals("Clear", text(london, R.id.tvMainWeather));
        assertEquals("9° / 3°", text(london, R.id.tvMinMaxTemp));

        // Fahrenheit and 12-hour time chosen in the settings; back on the World tab the values are
        // converted and the hourly strip shows the same local hours in 12-hour form.
        AppUtils.putBooleanPref("APP_TEMP_UNIT", false);
        AppUtils.putBooleanPref("APP_TIME_UNIT", false);
        main.selectTab(R.id.bottom_navigation_world);
        WorldWeatherFragment worldF = world(main, world);
        // The tab opens on London, the page last shown; the user goes back to Dubai.
        ((ViewPager2) worldF.getView().findViewById(R.id.viewPager2)).setCurrentItem(0, false);
        WeatherFragment dubaiF = (WeatherFragment) worldF.pagerAdapter.fragments.get(0);
        assertTrue(AppTestSupport.waitUntil(() -> "70°".equals(text(dubaiF, R.id.tvMainTemp))));
        assertEquals("F", text(dubaiF, R.id.tvTempScale));
        assertEquals("79° / 68°", text(dubaiF, R.id.tvMinMaxTemp));
        assertEquals(List.of("Now", "6 AM", "12 PM", "6 PM"), hours(dubaiF));
        // So does an expanded day's hour list.
        RecyclerView daysF = dubaiF.getView().findViewById(R.id.recyclerViewDays);
        daysF.getChildAt(1).performClick();
        assertTrue(AppTestSupport.waitUntil(() -> daysF.getChildAt(1).findViewById(R.id.viewInnerGraph).getVisibility() == View.VISIBLE));
        RecyclerView dayHours = daysF.getChildAt(1).findViewById(R.id.recyclerView);
        assertTrue(AppTestSupport.waitUntil(() -> dayHours.getChildCount() > 1));
        assertEquals("12 AM", ((TextView) dayHours.getChildAt(0).findViewById(R.id.tvTime)).getText().toString());
    }

    /** The precipitation card charts the rain chance of the hourly strip, one point per hour. */
    @Test
    public void precipitationCardChartsTheHourlyRainChance() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WeatherFragment dubai = (WeatherFragment) world(main, null).pagerAdapter.fragments.get(0);
        assertTrue(AppTestSupport.waitUntil(() -> dubai.adapter != null && dubai.adapter.precipitationHolder != null));
        assertEquals(12, dubai.adapter.precipitationList.size());
        assertEquals(80.0, dubai.adapter.precipitationList.get(0).value, 0.0);
        assertEquals("00:00", dubai.adapter.precipitationList.get(0).label);
        assertEquals(View.VISIBLE, dubai.adapter.precipitationHolder.chart.getVisibility());
        assertEquals(View.GONE, dubai.adapter.precipitationHolder.errorText.getVisibility());
    }

    /** Back on a page whose forecast is already shown, the sky torn down by the swipe is drawn again. */
    @Test
    public void swipingBackToALoadedPageRedrawsItsSky() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WorldWeatherFragment world = world(main, null);
        WeatherFragment dubai = (WeatherFragment) world.pagerAdapter.fragments.get(0);
        assertTrue(AppTestSupport.waitUntil(() -> "21°".equals(text(dubai, R.id.tvMainTemp))));
        ViewPager2 pager = world.getView().findViewById(R.id.viewPager2);
        pager.setCurrentItem(1, false);
        WeatherFragment london = (WeatherFragment) world.pagerAdapter.fragments.get(1);
        assertTrue(AppTestSupport.waitUntil(() -> "4°".equals(text(london, R.id.tvMainTemp))));
        assertEquals(View.GONE, main.findViewById(R.id.viewRainAnimation).getVisibility());

        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewRainAnimation).getVisibility());
        assertTrue(main.findViewById(R.id.viewMainAnimations).isShown());
    }

    /** A Stations page shows its station's temperature, its observations in the hourly strip, the latest on the wind card. */
    @Test
    public void stationPageShowsItsStationsObservations() {
        Application app = RuntimeEnvironment.getApplication();
        ApiFactory.database = new CitiesDatabaseHelper(app).openOrCreateDatabase(app);
        try (Cursor cursor = ApiFactory.database.rawQuery("SELECT * FROM NCM_PF_CITIES WHERE RECORD_ID = ?", new String[]{"41194"})) {
            cursor.moveToFirst();
            ApiFactory.setCityFavourite(new City(cursor), true);
        }
        ApiFactory.database.close();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WorldWeatherFragment world = world(main, null);
        main.selectTab(R.id.bottom_navigation_stations);
        WeatherFragment station = (WeatherFragment) world(main, world).pagerAdapter.fragments.get(0);
        assertTrue(AppTestSupport.waitUntil(() -> station.stationObservations != null));
        assertEquals(3, station.stationObservations.size());
        RecyclerView strip = station.getView().findViewById(R.id.recyclerViewHourly);
        assertTrue(strip.getAdapter() instanceof ObservationAdapter);
        assertEquals(3, strip.getAdapter().getItemCount());
        assertEquals("20", station.adapter == null ? null : station.adapter.observation.getWindSpeed());
        assertTrue(AppTestSupport.waitUntil(() -> "18°".equals(text(station, R.id.tvMainTemp))));
    }

    /** The sky by condition and day flag: a clear night shows the night sky, a thunderstorm rains. */
    @Test
    public void skyShowsNightSkyForClearNightAndRainForThunderstorm() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RelativeLayout sky = main.findViewById(R.id.viewMainAnimations);

        WeatherSkyController.INSTANCE.updateWeather(main, sky, "CLEAR", false);
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewSkyTime).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.viewDayTime).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.viewRainAnimation).getVisibility());

        WeatherSkyController.INSTANCE.updateWeather(main, sky, "CLEAR", true);
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewDayTime).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.viewSkyTime).getVisibility());

        WeatherSkyController.INSTANCE.updateWeather(main, sky, "TSTORM_SLIGHT", false);
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewRainAnimation).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.viewSkyTime).getVisibility());
    }

    /** The World pager in the main screen's container (a new one when the tab was shown again). */
    private static WorldWeatherFragment world(MainActivity main, WorldWeatherFragment previous) {
        AppTestSupport.waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof WorldWeatherFragment
                && main.getSupportFragmentManager().findFragmentById(R.id.container) != previous
                && ((WorldWeatherFragment) main.getSupportFragmentManager().findFragmentById(R.id.container)).pagerAdapter != null);
        return (WorldWeatherFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The first four times of a page's hourly strip. */
    private static List<String> hours(WeatherFragment page) {
        RecyclerView strip = page.getView().findViewById(R.id.recyclerViewHourly);
        assertTrue(AppTestSupport.waitUntil(() -> strip.getChildCount() >= 4));
        List<String> times = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            times.add(((TextView) strip.getChildAt(i).findViewById(R.id.tvTime)).getText().toString());
        }
        return times;
    }

    private static String text(WeatherFragment page, int id) {
        return page.getView() == null ? null : ((TextView) page.getView().findViewById(id)).getText().toString();
    }
}
