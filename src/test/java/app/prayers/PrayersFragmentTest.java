package app.prayers;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.UnaryOperator;

import ae.gov.ixmero.AppTestSupport;
import ae.gov.ixmero.models.UserLocationModel;
import ae.gov.ixmero.models.nearbyLocation.NearByPlace;
import ae.gov.ixmero.models.prayer.KeyValueObject;
import ae.gov.ixmero.models.prayer.PrayerTime;
import ae.gov.ixmero.ui.main.MainActivity;
import ae.gov.ixmero.ui.qiblaFinder.QiblaFinderActivity;
import ae.ncm.android.worldweather.R;
import app.data.CitiesDatabaseHelper;
import app.data.City;
import app.dispatch.WeatherFragment;
import app.network.ApiFactory;
import app.ui.AppUtils;
import app.worldweather.WorldWeatherFragment;
import location.LocationOverlayView;
import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrayersFragmentTest {
    private ApiServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // The host's part: Dubai is the user's favourite city; location services are on.
        ApiFactory.database = new CitiesDatabaseHelper(app).openOrCreateDatabase(app);
        favourite("292223", true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        AppTestSupport.endProcess(server);
    }

    private MainActivity main;
    private ActivityController<MainActivity> controller;

    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private PrayersFragment openPrayers() {
        return openPrayers(page -> { });
    }

    /** From the main screen: the city page loads its prayer times, and its prayer button opens them. */
    private PrayersFragment openPrayers(Consumer<WeatherFragment> onLoaded) {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        assertTrue(AppTestSupport.waitUntil(() -> shown() instanceof WorldWeatherFragment
                && !((WorldWeatherFragment) shown()).pagerAdapter.fragments.isEmpty()));
        WeatherFragment page = (WeatherFragment) ((WorldWeatherFragment) shown()).pagerAdapter.fragments.get(0);
        assertTrue(AppTestSupport.waitUntil(() -> page.prayerResponse != null));
        onLoaded.accept(page);
        page.getView().findViewById(R.id.btnPrayer).performClick();
        assertTrue(AppTestSupport.waitUntil(() -> shown() instanceof PrayersFragment && shown().isResumed()));
        return (PrayersFragment) shown();
    }

    private Intent nextStarted(Class<?> type) {
        Intent[] found = new Intent[1];
        AppTestSupport.waitUntil(() -> {
            for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (type == null ? Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(intent.getAction())
                        : intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        }, 3000);
        return found[0];
    }

    /**
     * The six rows are today's times at the city, asked in UTC and shown in its zone: in order
     * around the app's own sunrise (Shurooq), with Dhuhr halfway between sunrise and Maghrib; one
     * prayer is marked. Riyadh's times differ from Dubai's.
     */
    @Test
    public void prayerButtonShowsTheSixTimesInTheCityZoneWithOneMarked() {
        PrayersFragment prayers = openPrayers();
        List<String> dubai = todaysRows(prayers);
        assertEquals("Dubai", ((TextView) prayers.getView().findViewById(R.id.tvToolbarTitle)).getText().toString());
        int marked = 0;
        for (KeyValueObject item : prayers.prayerItems) {
            marked += item.isSelected() ? 1 : 0;
            assertTrue(!item.isSelected() || item.isPrayer());
        }
        assertEquals(1, marked);
        // A process restored on the prayer times page: the system rebuilds the screen from its saved state.
        Bundle saved = new Bundle();
        controller.saveInstanceState(saved);
        main = Robolectric.buildActivity(MainActivity.class).setup(saved).get();
        assertTrue(AppTestSupport.waitUntil(() -> shown() instanceof WorldWeatherFragment && shown().isResumed()));

        favourite("292223", false);
        favourite("108410", true);
        prayers = openPrayers();
        assertEquals("Riyadh", ((TextView) prayers.getView().findViewById(R.id.tvToolbarTitle)).getText().toString());
        assertNotEquals(dubai, todaysRows(prayers));

        // A zone whose offset today differs from its 1970 one (London kept UTC+1 all of 1970, Paris
        // had no summer time then): the rows agree with the next-prayer line.
        boolean summer = ZoneId.of("Europe/London").getRules().isDaylightSavings(Instant.now());
        favourite("108410", false);
        favourite(summer ? "2988507" : "2643743", true);
        prayers = openPrayers();
        String next = prayers.prayerTimeView.getText().toString();
        assertTrue(next, todaysRows(prayers).contains(next.substring(next.length() - 5)));

        // The answer asked in UTC is for the UTC day, a day behind the city's after its midnight
        // (Tokyo after 15:00 UTC): the page's and the screen's next-prayer lines name the marked row.
        // The city is one where it is day now, so that a prayer after Fajr is the next one.
        favourite(summer ? "2988507" : "2643743", false);
        String[][] cities = {{"1850147", "Asia/Tokyo"}, {"292223", "Asia/Dubai"}, {"2643743", "Europe/London"}, {"5128581", "America/New_York"}};
        String[] city = Arrays.stream(cities).filter(c -> {
            int hour = LocalTime.now(ZoneId.of(c[1])).getHour();
            return hour >= 6 && hour <= 16;
        }).findFirst().get();
        favourite(city[0], true);
        DateTimeFormatter iso = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
        UnaryOperator<String> dayBefore = time -> iso.format(LocalDateTime.parse(time, iso).minusDays(1));
        TextView[] pageLine = new TextView[1];
        prayers = openPrayers(page -> {
            PrayerTime day = page.prayerResponse.getPrayerResult().getPrayerTimes().get(0);
            day.setFajr(dayBefore.apply(day.getFajr()));
            day.setDhuhr(dayBefore.apply(day.getDhuhr()));
            day.setAsr(dayBefore.apply(day.getAsr()));
            day.setMaghrib(dayBefore.apply(day.getMaghrib()));
            day.setIsha(dayBefore.apply(day.getIsha()));
            page.prayersLiveData.setValue(page.prayerResponse);
            pageLine[0] = page.getView().findViewById(R.id.tvPrayerTime);
        });
        String markedTime = prayers.prayerItems.stream().filter(KeyValueObject::isSelected).findFirst().get().getValue();
        assertTrue(pageLine[0].getText() + " " + markedTime, pageLine[0].getText().toString().endsWith(markedTime));
        assertTrue(prayers.prayerTimeView.getText() + " " + markedTime, prayers.prayerTimeView.getText().toString().endsWith(markedTime));
    }

    /** The screen's six times, checked to be named in order, to read on the screen and to fit the city's day. */
    private static List<String> todaysRows(PrayersFragment prayers) {
        RecyclerView list = prayers.getView().findViewById(R.id.recyclerView);
        assertTrue(AppTestSupport.waitUntil(() -> list.getChildCount() == 6));
        int background = ((ColorDrawable) prayers.getView().findViewById(R.id.viewMain).getBackground()).getColor();
        assertTrue(AppTestSupport.contrast(((TextView) prayers.getView().findViewById(R.id.tvToolbarTitle)).getCurrentTextColor(), background) >= 3);
        String[] names = {"Fajr", "Shurooq", "Dhuhr", "Asr", "Maghrib", "Isha"};
        List<String> times = new ArrayList<>();
        int[] minutes = new int[6];
        for (int i = 0; i < 6; i++) {
            View row = list.getChildAt(i);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.tvPrayerName)).getText().toString());
            assertTrue(AppTestSupport.contrast(((TextView) row.findViewById(R.id.tvPrayerName)).getCurrentTextColor(), background) >= 3);
            times.add(((TextView) row.findViewById(R.id.tvPrayerTime)).getText().toString());
            minutes[i] = Integer.parseInt(times.get(i).substring(0, 2)) * 60 + Integer.parseInt(times.get(i).substring(3, 5));
            assertTrue(times.toString(), i == 0 || minutes[i] > minutes[i - 1]);
        }
        assertEquals(((TextView) prayers.getView().findViewById(R.id.tvSunrise)).getText().toString(), times.get(1));
        assertEquals(times.toString(), minutes[2] - minutes[1], minutes[4] - minutes[2], 10);
        return times;
    }

    /** The host's part: a city of the database made a favourite or not. */
    private static void favourite(String recordId, boolean favourite) {
        try (Cursor cursor = ApiFactory.database.rawQuery("SELECT * FROM NCM_PF_CITIES WHERE RECORD_ID = ?", new String[]{recordId})) {
            cursor.moveToFirst();
            ApiFactory.setCityFavourite(new City(cursor), favourite);
        }
    }

    /**
     * With camera and location allowed the finder opens; its calibration popup shows on the first
     * run; from Dubai (Kaaba at about 257 degrees) its marker lies west-southwest, and a heading of
     * 300 asks to turn left, 200 right.
     */
    @Test
    public void finderOpensAndTurnsTheUserTowardsTheKaaba() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        PrayersFragment prayers = openPrayers();
        prayers.getView().findViewById(R.id.btnQiblaFinder).performClick();
        Intent intent = nextStarted(QiblaFinderActivity.class);
        assertNotNull(intent);

        // The host's part: the finder reads its display's metrics, so its context is a real activity context.
        System.setProperty("robolectric.createActivityContexts", "true");
        ActivityController<QiblaFinderActivity> controller = Robolectric.buildActivity(QiblaFinderActivity.class, intent);
        QiblaFinderActivity finder = controller.get();
        SensorManager sensors = (SensorManager) finder.getSystemService(Context.SENSOR_SERVICE);
        Sensor rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        shadowOf(sensors).addSensor(rotation);
        controller.setup();
        System.clearProperty("robolectric.createActivityContexts");
        AppTestSupport.waitUntil(() -> false, 500);
        // The camera provider was ready: the preview, bound, hands its surface to the finder's PreviewView.
        assertEquals(finder.findViewById(R.id.cameraPreview), ReflectionHelpers.getField(finder.cameraConfig.j, "view"));
        assertNotNull(ReflectionHelpers.getField(finder.cameraConfig.j, "request"));
        PopupWindow calibrate = shadowOf(app).getLatestPopupWindow();
        assertTrue(calibrate != null && calibrate.isShowing() && calibrate.getContentView().findViewById(R.id.btnOK) != null);
        assertTrue(AppUtils.getBooleanPrefOrDefault("CALIBRATE_POPUP_SHOWN", false));

        Location dubai = new Location(LocationManager.GPS_PROVIDER);
        dubai.setLatitude(25.2048);
        dubai.setLongitude(55.2708);
        dubai.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) finder.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(dubai);
        AppTestSupport.waitUntil(() -> false, 300);
        // The Kaaba's marker is placed west and a little south of the user.
        double[] kaaba = ((LocationOverlayView) ReflectionHelpers.getField(finder, "qiblaManager")).getProjectedPlaces().get(0).position.coordinates;
        assertTrue(kaaba[0] < 0 && kaaba[1] < 0);

        turnTo(sensors, rotation, 300);
        // The hint has room beside its arrow.
        assertTrue(finder.findViewById(R.id.tvDirectionToMove).getWidth() > 0);
        assertEquals(View.VISIBLE, finder.findViewById(R.id.ivMoveLeft).getVisibility());
        assertEquals(View.GONE, finder.findViewById(R.id.ivMoveRight).getVisibility());
        assertEquals(finder.getString(R.string.turn_left), ((TextView) finder.findViewById(R.id.tvDirectionToMove)).getText().toString());
        turnTo(sensors, rotation, 200);
        assertTrue(finder.findViewById(R.id.tvDirectionToMove).getWidth() > 0);
        assertEquals(View.GONE, finder.findViewById(R.id.ivMoveLeft).getVisibility());
        assertEquals(View.VISIBLE, finder.findViewById(R.id.ivMoveRight).getVisibility());
        assertEquals(finder.getString(R.string.turn_right), ((TextView) finder.findViewById(R.id.tvDirectionToMove)).getText().toString());
        turnTo(sensors, rotation, 257);
        assertEquals("", ((TextView) finder.findViewById(R.id.tvDirectionToMove)).getText().toString());
    }

    /** A rotation-vector reading of the phone lying flat, its top towards the heading (degrees from north). */
    private static void turnTo(SensorManager sensors, Sensor rotation, double heading) {
        double half = Math.toRadians(-heading) / 2;
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(rotation)
                .setValues(new float[]{0f, 0f, (float) Math.sin(half), (float) Math.cos(half)}).setTimestamp(1L).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The user is in Riyadh, which the splash's nearby-city step stored as the current location: the
     * city page's dial and the prayers screen's dial turn north to -heading and the qibla needle to
     * the Kaaba's bearing (about 244.2 degrees from Riyadh) less the heading.
     */
    @Test
    public void dialsTurnTheQiblaNeedleToTheKaabaBearing() {
        City riyadh;
        try (Cursor cursor = ApiFactory.database.rawQuery("SELECT * FROM NCM_PF_CITIES WHERE RECORD_ID = ?", new String[]{"108410"})) {
            cursor.moveToFirst();
            riyadh = new City(cursor);
        }
        favourite("292223", false);
        ApiFactory.setCityFavourite(riyadh, true);
        NearByPlace place = new Gson().fromJson("{\"IDENTIFIER\": \"gn:108410\", \"COUNTRY_CODE\": \"SA\"}", NearByPlace.class);
        new UserLocationModel(24.6877, 46.7219, place);
        AppUtils.putBooleanPref("IS_CURRENT_CITY", true);
        // The host's part: location allowed, a GPS fix in Riyadh, a device with a compass.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(24.6877);
        fix.setLongitude(46.7219);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS, true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        main = controller.get();
        SensorManager sensors = (SensorManager) main.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(magnetometer);
        controller.setup();
        assertTrue(AppTestSupport.waitUntil(() -> shown() instanceof WorldWeatherFragment
                && !((WorldWeatherFragment) shown()).pagerAdapter.fragments.isEmpty()));
        WeatherFragment page = (WeatherFragment) ((WorldWeatherFragment) shown()).pagerAdapter.fragments.get(0);
        assertTrue(AppTestSupport.waitUntil(() -> page.prayerResponse != null));

        headTo(sensors, accelerometer, magnetometer, 30);
        assertEquals(-30f, endRotation(page.northIndicator), 0.5f);
        assertEquals(244.2f - 30f - 360f, endRotation(page.qiblaLayout), 0.5f);
        assertEquals(View.VISIBLE, page.qiblaLayout.getVisibility());

        page.getView().findViewById(R.id.btnPrayer).performClick();
        assertTrue(AppTestSupport.waitUntil(() -> shown() instanceof PrayersFragment && shown().isResumed()));
        PrayersFragment prayers = (PrayersFragment) shown();
        headTo(sensors, accelerometer, magnetometer, 200);
        assertEquals(-200f + 360f, endRotation(prayers.northIndicator), 0.5f);
        assertEquals(244.2f - 200f, endRotation(prayers.qiblaIndicator), 0.5f);
        assertEquals(View.VISIBLE, prayers.qiblaIndicator.getVisibility());
    }

    /** Phone lying flat, its top towards the heading (degrees from north): readings until the smoothing settles. */
    private static void headTo(SensorManager sensors, Sensor accelerometer, Sensor magnetometer, double heading) {
        double h = Math.toRadians(heading);
        for (int i = 0; i < 10; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setValues(new float[]{0f, 0f, 9.81f}).setTimestamp(1L).build());
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(magnetometer)
                    .setValues(new float[]{(float) (-30 * Math.sin(h)), (float) (30 * Math.cos(h)), -30f}).setTimestamp(1L).build());
        }
    }

    /** The rotation (degrees, -180..180) a view keeps once its running animation has ended. */
    private static float endRotation(View view) {
        Animation animation = view.getAnimation();
        assertNotNull(animation);
        animation.initialize(100, 100, 100, 100);
        animation.setStartTime(0);
        Transformation end = new Transformation();
        animation.getTransformation(10_000, end);
        float[] up = {0f, -1f};
        end.getMatrix().mapVectors(up);
        return (float) Math.toDegrees(Math.atan2(up[0], -up[1]));
    }

    /** Camera refused: the finder stays shut and the popup offers Settings, which opens the app's settings page. */
    @Test
    public void refusedCameraShowsThePopupWithSettings() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        PrayersFragment prayers = openPrayers();
        prayers.getView().findViewById(R.id.btnQiblaFinder).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertNotNull(request);
        // The user refuses the camera.
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = Manifest.permission.CAMERA.equals(request.requestedPermissions[i]) ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
        }
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        AppTestSupport.waitUntil(() -> false, 500);

        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());
        assertEquals(prayers.getString(R.string.permission_required), ((TextView) popup.getContentView().findViewById(R.id.tvTitle)).getText().toString());
        TextView settings = popup.getContentView().findViewById(R.id.btnPositive);
        assertEquals(prayers.getString(R.string.settings), settings.getText().toString());
        settings.performClick();
        Intent intent = nextStarted(null);
        assertNotNull(intent);
        assertEquals("package:" + app.getPackageName(), intent.getDataString());
        assertTrue(prayers.pendingLocationCheck);
    }
}
