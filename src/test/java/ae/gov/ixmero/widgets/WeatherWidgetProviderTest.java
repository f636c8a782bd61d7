/*
 * Robolectric tests for the home-screen weather widget. Each test stores a city as JSON under
 * WIDGET_DATA and creates a widget through ShadowAppWidgetManager. The provider then fetches the
 * forecast from the stub server, caches it through ApiFactory and pushes RemoteViews to the host.
 * The tests read what is shown by finding the registered provider, inflating its remoteViews and
 * reading its TextViews. They poll with waitUntil because the fetch is asynchronous.
 */
package ae.gov.ixmero.widgets;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowApplication;

import ae.gov.ixmero.AppTestSupport;
import ae.gov.ixmero.models.CityTypes;
import ae.gov.ixmero.ui.spalsh.SplashActivity;
import ae.ncm.android.worldweather.R;
import app.network.ApiFactory;
import app.ui.AppUtils;
import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeatherWidgetProviderTest {
    /** Dubai as the main screen stores it for the widget (Gson of app.data.City). */
    private static final String DUBAI = "{\"id\":292223,\"type\":\"geonameid\",\"geonameId\":292223,\"nameEn\":\"Dubai\","
            + "\"latitude\":25.2048,\"longitude\":55.2708,\"countryCode\":\"AE\",\"timezone\":\"Asia/Dubai\"}";

    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = AppTestSupport.startServer();
        // As the map settings store it; the base URL stands in for the forecast host.
        AppUtils.putStringPref("APP_MAP_ACCESS_TOKEN_V1", "token");
    }

    @After
    public void stopServer() {
        AppTestSupport.endProcess(server);
    }

    /** The host places the widget: it fetches the stored city's forecast, caches it and shows it; a tap opens the app. */
    @Test
    public void placedWidgetShowsTheStoredCityFromTheServer() {
        AppUtils.putStringPref("WIDGET_DATA", DUBAI);
        ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(app));
        // createWidget instantiates the provider, sends it an update for this layout and returns
        // the new widget id.
        int id = host.createWidget(WeatherWidgetProvider.class, R.layout.widget);

        // waitUntil polls because the temperature appears only after the asynchronous fetch; a
        // null from shown simply fails one poll.
        assertTrue(AppTestSupport.waitUntil(() -> "30°".equals(shown(R.id.tvMainTemperature))));
        assertEquals("Dubai", shown(R.id.tvCityName));
        assertEquals(app.getString(R.string.str_cen), shown(R.id.tvCF));
        assertEquals("31°", shown(R.id.tvTemperature1));
        assertEquals("09:00", shown(R.id.tvTime5));
        // The forecast is cached under the city's id with the UAE type; the first hourly series
        // holds 30 entries.
        assertEquals(30, ApiFactory.getCachedForecast("292223", CityTypes.UAE).getHourlyForecasts().get(0).getForecast().size());

        // apply inflates the RemoteViews into a real View with no parent, so its click intents can
        // be fired.
        View placed = ((WeatherWidgetProvider) host.getAppWidgetProviderFor(id)).remoteViews.apply(app, null);
        placed.findViewById(R.id.background).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
    }

    /** The refresh button fetches the forecast again. */
    @Test
    public void refreshButtonFetchesAgain() {
        AppUtils.putStringPref("WIDGET_DATA", DUBAI);
        shadowOf(AppWidgetManager.getInstance(app)).createWidget(WeatherWidgetProvider.class, R.layout.widget);
        assertTrue(AppTestSupport.waitUntil(() -> "30°".equals(shown(R.id.tvMainTemperature))));
        // Saving null clears the cache, so a non-null entry after the tap proves a new fetch took
        // place.
        ApiFactory.saveForecast("292223", CityTypes.UAE, null);

        shownViews().findViewById(R.id.btnRefresh).performClick();

        assertTrue(AppTestSupport.waitUntil(() -> ApiFactory.getCachedForecast("292223", CityTypes.UAE) != null));
    }

    /** A place key the server knows nothing of is asked again by coordinates. */
    @Test
    public void emptyAnswerForThePlaceIsAskedAgainByCoordinates() {
        // The id 1 and the GB country code are unlike Dubai's, and this forecast is cached under
        // the WORLD type rather than UAE.
        AppUtils.putStringPref("WIDGET_DATA", "{\"id\":1,\"type\":\"geonameid\",\"geonameId\":1,\"nameEn\":\"Nowhere\","
                + "\"latitude\":25.2048,\"longitude\":55.2708,\"countryCode\":\"GB\",\"timezone\":\"Asia/Dubai\"}");
        shadowOf(AppWidgetManager.getInstance(app)).createWidget(WeatherWidgetProvider.class, R.layout.widget);

        // A temperature shows only if the retry by coordinates returned data.
        assertTrue(AppTestSupport.waitUntil(() -> "30°".equals(shown(R.id.tvMainTemperature))));
        assertTrue(ApiFactory.getCachedForecast("1", CityTypes.WORLD) != null);
    }

    /** What the app last pushed to the host for its widgets (the manifest receiver's views), laid out. */
    private View shownViews() {
        // The first registered provider whose views are set is used.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            BroadcastReceiver receiver = wrapper.getBroadcastReceiver();
            if (receiver instanceof WeatherWidgetProvider && ((WeatherWidgetProvider) receiver).remoteViews != null) {
                return ((WeatherWidgetProvider) receiver).remoteViews.apply(app, null);
            }
        }
        // This gives null before any update is pushed, which lets shown return null instead of
        // throwing.
        return null;
    }

    private String shown(int viewId) {
        View views = shownViews();
        // String.valueOf turns the CharSequence from getText into a String.
        return views == null ? null : String.valueOf(((TextView) views.findViewById(viewId)).getText());
    }
}
