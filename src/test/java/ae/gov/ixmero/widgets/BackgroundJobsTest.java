package ae.gov.ixmero.widgets;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.os.Build;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.foreground.SystemForegroundService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import ae.gov.ixmero.AppTestSupport;
import ae.gov.ixmero.services.FSMNotificationService;
import ae.gov.ixmero.services.FetchDataInBackGroundService;
import ae.gov.ixmero.ui.main.MainActivity;
import ae.gov.ixmero.ui.spalsh.SplashActivity;
import ae.ncm.android.worldweather.R;
import app.network.ApiFactory;
import app.ui.AppUtils;
import app.weather.map.MapsFragment;
import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's work off screen: the background updates service, push messages and the weather worker. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void stopServer() {
        AppTestSupport.endProcess(server);
    }

    /** The service polls the city updates for the default version and the answer goes into the cities table. */
    @Test
    public void serviceAppliesTheCityDatabaseUpdate() {
        // The splash opens the cities database, as it is open when MainActivity starts the service.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Robolectric.buildService(FetchDataInBackGroundService.class).create().startCommand(0, 1);

        assertTrue(AppTestSupport.waitUntil(() -> AppUtils.getIntPref("UPDATED_DB_VERSION") == 8));
        try (Cursor cursor = ApiFactory.database.rawQuery("SELECT NAME_EN FROM NCM_PF_CITIES WHERE RECORD_ID = ?", new String[]{"999001"})) {
            assertTrue(cursor.moveToFirst());
            assertEquals("Hatta", cursor.getString(0));
        }
    }

    /** A map token older than a minute is fetched again by the service's periodic pass; a fresh one is not. */
    @Test
    public void serviceRefreshesOnlyAStaleMapToken() {
        long fresh = System.currentTimeMillis();
        app.getSharedPreferences("APP_PREFS", 0).edit().putLong("TOKEN_FETCHED_TIME", fresh).commit();
        Robolectric.buildService(FetchDataInBackGroundService.class).create().startCommand(0, 1);
        AppTestSupport.waitUntil(() -> false, 1500);
        assertEquals(fresh, app.getSharedPreferences("APP_PREFS", 0).getLong("TOKEN_FETCHED_TIME", 0L));

        app.getSharedPreferences("APP_PREFS", 0).edit().putLong("TOKEN_FETCHED_TIME", fresh - 120_000L).commit();
        Robolectric.buildService(FetchDataInBackGroundService.class).create().startCommand(0, 2);
        assertTrue(AppTestSupport.waitUntil(() -> app.getSharedPreferences("APP_PREFS", 0).getLong("TOKEN_FETCHED_TIME", 0L) > fresh - 120_000L));
        assertEquals("token", AppUtils.getStringPref(app, "APP_MAP_ACCESS_TOKEN_V1"));
    }

    /** A push message becomes a notification; its tap opens the splash, which goes on to the Maps tab. */
    @Test
    public void pushMessageNotifiesAndItsTapOpensTheMapsTab() throws Exception {
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT");
        push.putExtra("gcm.notification.title", "Fog warning");
        push.putExtra("gcm.notification.body", "Visibility below 500 m");
        push.putExtra("picture", "https://example.invalid/fog.jpg");
        Robolectric.buildService(FSMNotificationService.class, push).create().startCommand(0, 1);

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(AppTestSupport.waitUntil(() -> shadowOf(notifications).getAllNotifications().size() == 1));
        Notification notification = shadowOf(notifications).getNotification(1001);
        assertEquals("Fog warning", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.notification_channel_id), notification.getChannelId());

        // The user tapped: the splash opens with the message's picture.
        notification.contentIntent.send();
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("https://example.invalid/fog.jpg", tap.getStringExtra("picture"));

        // A user who chose not to follow the current location; the language is chosen on the splash.
        AppUtils.putBooleanPref("SHOW_CURRENT_LOCATION", false);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
        assertTrue(AppTestSupport.waitUntil(() -> splash.findViewById(R.id.btnEnglish).isShown()));
        splash.findViewById(R.id.btnEnglish).performClick();

        Intent[] main = new Intent[1];
        assertTrue(AppTestSupport.waitUntil(() -> {
            for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(MainActivity.class.getName())) {
                    main[0] = next;
                }
            }
            return main[0] != null;
        }));
        assertTrue(main[0].hasExtra("NOTIFICATION_RECEIVED"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main[0]).setup().get();
        assertTrue(AppTestSupport.waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MapsFragment));
        assertEquals(R.id.bottom_navigation_maps, AppUtils.getIntPref("NCMS_SELECTED_TAB"));
    }

    /** From API 34 (this device's 35) the worker skips the foreground step: it succeeds without a notification. */
    @Test
    public void weatherWorkerOnNewerDevicesSucceedsWithoutNotification() throws Exception {
        enqueueWeatherWorker();

        assertTrue(AppTestSupport.waitUntil(() -> workState() == WorkInfo.State.SUCCEEDED));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        assertEquals(null, shadowOf(app).getNextStartedService());
    }

    /** On a device up to API 33 the weather worker runs through WorkManager as foreground work with its notification. */
    @Test
    public void weatherWorkerRunsInTheForegroundWithItsNotification() throws Exception {
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 33);
        try {
            enqueueWeatherWorker();
            Intent[] foreground = new Intent[1];
            assertTrue(AppTestSupport.waitUntil(() -> (foreground[0] = shadowOf(app).getNextStartedService()) != null));
            // The host runs the WorkManager service the app asked for, which goes to the foreground with
            // the notification (and takes it down again once the short work has ended).
            SystemForegroundService service = Robolectric.buildService(SystemForegroundService.class, foreground[0]).create().startCommand(0, 1).get();

            assertTrue(AppTestSupport.waitUntil(() -> shadowOf(service).getLastForegroundNotificationId() == 3871));
            Notification notification = shadowOf(service).getLastForegroundNotification();
            assertEquals(app.getString(R.string.notification_title), notification.extras.getString(Notification.EXTRA_TITLE));
            assertEquals(app.getString(R.string.notification_cancel), String.valueOf(notification.actions[0].title));
            assertEquals("weather_refresh", notification.getChannelId());
            assertTrue(AppTestSupport.waitUntil(() -> workState() == WorkInfo.State.SUCCEEDED));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    /**
     * The host's part at the process start, which Robolectric leaves out: it creates the content
     * providers that the app's manifest declares. Then the weather worker is enqueued through WorkManager.
     */
    @SuppressWarnings("unchecked")
    private void enqueueWeatherWorker() throws Exception {
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name)).create(provider);
        }
        WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.from(WeatherScheduler$WeatherWorker.class));
    }

    /** State of the weather worker's run (WorkManager tags a request with its worker class). */
    private WorkInfo.State workState() {
        try {
            List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosByTag(WeatherScheduler$WeatherWorker.class.getName()).get();
            return infos.isEmpty() ? null : infos.get(0).getState();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
