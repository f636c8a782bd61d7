/*
 * Robolectric tests take the splash screen down each path the app can follow at start: choosing a
 * language, allowing or refusing location, a store update, map settings that fail to load, and a
 * rooted device. Each test runs against a stub ApiServer that AppTestSupport starts before the
 * test and ends after it. Two tests copy the server's data into a temporary folder, edit the copy
 * and restart the server on it, then publish the new base URL through the "ncm.baseUrl" system
 * property. Robolectric records activity starts instead of running them, so nextStarted captures
 * each intent the splash sends and the test builds the next screen from it. The app works
 * asynchronously, so each check on a view waits in a waitUntil poll.
 */
package ae.gov.ixmero.ui.spalsh;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import app.data.City;
import app.cities.CityFavouritesViewModel;
import ae.gov.ixmero.models.CityTypes;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import ae.gov.ixmero.AppTestSupport;
import ae.gov.ixmero.application.NCMSApplication;
import ae.gov.ixmero.services.FSMNotificationService;
import ae.gov.ixmero.ui.city.AddCityActivityV2;
import ae.gov.ixmero.ui.main.MainActivity;
import ae.gov.ixmero.ui.update.AppUpdateActivity;
import ae.ncm.android.worldweather.R;
import app.network.ApiFactory;
import app.ui.AppUtils;
import imageloader.ImageLoader;
import stubserver.ApiServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * JUnit gives each test a fresh directory and deletes it afterwards; copyServerData puts the
     * editable server data under it.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();
    /**
     * restartServer replaces this server, so stopServer always ends whichever server is running at
     * the time.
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
     * The app starts: the Application's set-up runs and the splash screen offers the languages,
     * both buttons whole on the screen, side by side.
     */
    @Test
    public void appStartsToTheSplashScreenWithItsLanguageChoice() {
        // The cast works only if Robolectric created the app's own application class; the next two
        // checks look for results of its set-up: a shared image loader exists and the push service
        // is enabled.
        NCMSApplication app = (NCMSApplication) RuntimeEnvironment.getApplication();
        assertNotNull(ImageLoader.instance);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, FSMNotificationService.class)));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The language row appears only after the splash's start-up work; assertTrue fails the
        // test when waitUntil gives up and returns false.
        assertTrue(AppTestSupport.waitUntil(() -> splash.findViewById(R.id.llLanguage).getVisibility() == View.VISIBLE));
        Rect english = visibleRect(splash.findViewById(R.id.btnEnglish));
        Rect arabic = visibleRect(splash.findViewById(R.id.btnArabic));
        View screen = splash.getWindow().getDecorView();
        // English must start at or to the right of Arabic's right edge and end within the screen
        // width. With equal tops, both buttons sit on one row with Arabic on the left; for
        // example, Arabic at 0–500 and English at 540–1040 on a 1080-wide screen passes.
        assertTrue(english.left >= arabic.right && english.right <= screen.getWidth());
        assertEquals(arabic.top, english.top);
    }

    /**
     * The job: Arabic is chosen and applied, location is allowed, the fix's nearest city (London)
     * becomes the current city and the main screen opens on it, its page drawn; the stations list is
     * loaded on the way. Started again with a fix in Al Ain and approximate location only, the app
     * opens on Al Ain's page.
     */
    @Test
    public void languageAndGrantedLocationOpenMainOnTheNearestCity() {
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted before the splash starts, so it finds location already
        // allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // These are London's coordinates; the nearest-city lookup must turn them into London,
        // which is checked against the favourites further down.
        giveFix((LocationManager) app.getSystemService(Context.LOCATION_SERVICE), 51.5074, -0.1278);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(AppTestSupport.waitUntil(() -> splash.findViewById(R.id.btnArabic).isShown()));
        // Tapping Arabic applies the language, and the splash then goes on to location and the
        // city lookup.
        splash.findViewById(R.id.btnArabic).performClick();
        Intent main = nextStarted(MainActivity.class);
        // The main screen is mirrored: its decor runs right to left, the toolbar starts at the right.
        MainActivity mainScreen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // The decor view and the bottom bar both run right to left once Arabic is applied.
        assertEquals(View.LAYOUT_DIRECTION_RTL, mainScreen.getWindow().getDecorView().getLayoutDirection());
        assertEquals(View.LAYOUT_DIRECTION_RTL, mainScreen.findViewById(R.id.bottomBar).getLayoutDirection());
        // The null check comes first because the toolbar may not be inflated yet; a left edge past
        // half the toolbar's width puts the back button in the right half.
        assertTrue(AppTestSupport.waitUntil(() -> mainScreen.findViewById(R.id.btnToolbarBack) != null
                && mainScreen.findViewById(R.id.btnToolbarBack).getLeft() > mainScreen.findViewById(R.id.llToolbar).getWidth() / 2));
        // The first page of the pager must actually be drawn, not merely attached.
        assertTrue(AppTestSupport.waitUntil(() -> AppTestSupport.pageDrawn(mainScreen.findViewById(R.id.viewPager2), 0)));

        assertTrue(AppUtils.isArabic(app));
        // Index 0 says the current city leads the stored world favourites.
        assertEquals(0, main.getIntExtra("CURRENT_LOCATION_INDEX", -1));
        assertTrue(AppUtils.getBooleanPref("IS_CURRENT_CITY"));
        List<City> world = CityFavouritesViewModel.loadFavourites(CityTypes.WORLD);
        assertEquals("London", world.get(0).nameEn);
        assertTrue(AppUtils.isCurrentLocation(world.get(0)));
        // The splash finishes itself after handing over to the main screen.
        assertTrue(splash.isFinishing());
        // A station only the server lists was stored from the stations list.
        try (Cursor cursor = ApiFactory.database.rawQuery("SELECT * FROM NCM_PF_CITIES WHERE RECORD_ID = ?", new String[]{"41184"})) {
            assertTrue(cursor.moveToFirst());
        }

        // Approximate location alone is enough.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        giveFix((LocationManager) app.getSystemService(Context.LOCATION_SERVICE), 24.2075, 55.7447);
        // A second splash runs in the same process; preferences and favourites from the first run
        // stay in place, so the new position must be resolved again.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent again = nextStarted(MainActivity.class);
        // The city is looked up by the index the intent carries, not assumed to be at position 0.
        City shown = CityFavouritesViewModel.loadFavourites(CityTypes.WORLD).get(again.getIntExtra("CURRENT_LOCATION_INDEX", -1));
        assertEquals("Al Ain", shown.nameEn);
        assertTrue(AppUtils.isCurrentLocation(shown));
        MainActivity secondScreen = Robolectric.buildActivity(MainActivity.class, again).setup().get();
        assertTrue(AppTestSupport.waitUntil(() -> AppTestSupport.pageDrawn(secondScreen.findViewById(R.id.viewPager2), 0)));
    }

    /** The host's part: the device's GPS is on and has a fix at the given place. */
    private static void giveFix(LocationManager locationManager, double latitude, double longitude) {
        // The location is tagged with the GPS provider, which is enabled before simulateLocation
        // delivers it.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).simulateLocation(fix);
    }

    /** Location refused: no city is known, so the city picker opens instead of the main screen. */
    @Test
    public void refusedLocationOpensTheCityPicker() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(AppTestSupport.waitUntil(() -> splash.findViewById(R.id.btnEnglish).isShown()));
        // The user taps English where it is drawn.
        Rect english = visibleRect(splash.findViewById(R.id.btnEnglish));
        // Tapping the decor view at the button's drawn centre makes hit-testing find the button,
        // unlike a direct performClick.
        AppTestSupport.tap(splash.getWindow().getDecorView(), english.centerX(), english.centerY());
        // Idling the main looper runs the work the click posted before the language is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppUtils.isArabic(splash));
        // Robolectric records the permission request instead of showing a dialog, so the test
        // answers it itself.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertNotNull(request);
        // Each result answers the requested permission at the same index, and all of them are
        // denied.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        nextStarted(AddCityActivityV2.class);
        // The picker's static flag must be set for choosing the current city.
        assertTrue(AddCityActivityV2.isCurrentCityMode);
        assertTrue(splash.isFinishing());
    }

    /** A newer store version opens the update screen, whose Update goes to the store and Close quits. */
    @Test
    public void newerStoreVersionOpensTheUpdateScreen() throws Exception {
        File data = copyServerData();
        Path settings = data.toPath().resolve("map-settings.json");
        // The regex rewrites the app_version value whatever the spacing around the colon; for
        // example, "app_version" : "3.2" becomes "app_version": "999.0".
        Files.writeString(settings, Files.readString(settings).replaceAll("\"app_version\"\\s*:\\s*\"[^\"]*\"", "\"app_version\": \"999.0\""));
        // The server is restarted so that it serves the edited copy.
        restartServer(data);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        nextStarted(AppUpdateActivity.class);
        // The update screen takes over before the language row would ever be shown.
        assertFalse(splash.findViewById(R.id.llLanguage).isShown());

        AppUpdateActivity update = Robolectric.buildActivity(AppUpdateActivity.class).setup().get();
        update.findViewById(R.id.llUpdate).performClick();
        Intent store = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + update.getPackageName(), store.getDataString());
        // A second instance tests Close on its own, because the first one has already started the
        // store.
        AppUpdateActivity closing = Robolectric.buildActivity(AppUpdateActivity.class).setup().get();
        closing.findViewById(R.id.llClose).performClick();
        assertTrue(closing.isFinishing());
    }

    /** The map settings fail to load: the error dialog shows, and its OK loads them again. */
    @Test
    public void failedMapSettingsShowTheErrorDialogAndRetry() throws Exception {
        File data = copyServerData();
        Path settings = data.toPath().resolve("map-settings.json");
        Path aside = data.toPath().resolve("map-settings.saved");
        // With the file moved away the server cannot serve the settings; the copy at aside allows
        // it to be put back for the retry.
        Files.move(settings, aside);
        restartServer(data);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog error = ShadowDialog.getLatestDialog();
        assertFalse(splash.findViewById(R.id.llLanguage).isShown());
        TextView message = error.findViewById(R.id.tvMessage);
        assertTrue(message.isShown());
        assertEquals("Error loading data", message.getText().toString());

        // The file is restored before OK is pressed, so the retry that OK triggers can succeed.
        Files.move(aside, settings);
        error.findViewById(R.id.btnOK).performClick();
        assertFalse(error.isShowing());
        // The English button appearing shows that the retry loaded the settings.
        assertTrue(AppTestSupport.waitUntil(() -> splash.findViewById(R.id.btnEnglish).isShown()));
    }

    /** On a rooted device nothing is loaded: the splash shows the error and closes the app. */
    @Test
    public void rootedDeviceClosesTheApp() {
        // Build tags containing test-keys are what the app's root check reacts to in this test.
        ShadowBuild.setTags("release-keys,test-keys");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash's own isFinishing serves as the polled condition.
        assertTrue(AppTestSupport.waitUntil(splash::isFinishing));
        assertFalse(splash.findViewById(R.id.llLanguage).isShown());
        assertFalse(splash.findViewById(R.id.viewLoading).isShown());
    }

    /** The part of the view drawn on the screen, once laid out; it must be the whole view. */
    private static Rect visibleRect(View view) {
        Rect rect = new Rect();
        // The rect is refilled on each poll; a true result with a size equal to the view's own
        // means no part of the view is clipped.
        assertTrue(AppTestSupport.waitUntil(() -> view.getGlobalVisibleRect(rect) && rect.width() == view.getWidth() && rect.height() == view.getHeight()));
        return rect;
    }

    /** Waits for the app to start the given screen and returns its intent. */
    private static Intent nextStarted(Class<?> screen) {
        // A one-element array lets the lambda store the intent, because captured locals must be
        // effectively final.
        Intent[] started = new Intent[1];
        // The simple class name is the failure message, so a timeout names the screen the test was
        // waiting for.
        assertTrue(screen.getSimpleName(), AppTestSupport.waitUntil(() -> {
            // Each call removes one queued intent; starts of other screens are thrown away while
            // the test waits for the one it wants.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                started[0] = next;
            }
            return started[0] != null;
        }));
        return started[0];
    }

    private File copyServerData() throws Exception {
        // This relative path resolves against the test process's working directory.
        Path from = Paths.get("src/test/resources/server");
        Path to = folder.newFolder("server").toPath();
        try (Stream<Path> files = Files.walk(from)) {
            // Files.walk lists a directory before its contents, so each folder exists before files
            // are copied into it; the root itself relativizes to an empty path and resolves to the
            // existing target.
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(from.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        return to.toFile();
    }

    private void restartServer(File data) throws Exception {
        // The old server is stopped before the new one starts on the copied data.
        server.stop();
        server = new ApiServer(data).start();
        // The app reads its base URL from this property, so it follows the new server, whose
        // address can differ from the old one's.
        System.setProperty("ncm.baseUrl", server.baseUrl());
    }
}
