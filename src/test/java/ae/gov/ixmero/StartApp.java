package ae.gov.ixmero;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;

import java.io.File;
import java.io.FileOutputStream;

import ae.gov.ixmero.ui.spalsh.SplashActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start example: plays the host. It launches the launcher activity, lets the app go on as it
 * does, follows each activity the app starts, then prints the visible texts by view id and writes
 * a PNG of the screen. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        ApiServer server = AppTestSupport.startServer();
        // The host's part: the user allows location, the device has a fix in Dubai.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(25.2048);
        fix.setLongitude(55.2708);
        fix.setTime(System.currentTimeMillis());
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).simulateLocation(fix);

        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        activity = settle(activity);
        // The user picks English where the app asks for a language: a tap where the button is drawn.
        View english = activity.findViewById(ae.ncm.android.worldweather.R.id.btnEnglish);
        if (english != null && english.isShown()) {
            write(activity, new File("target/splash.png"));
            Rect drawn = new Rect();
            if (english.getGlobalVisibleRect(drawn)) {
                AppTestSupport.tap(activity.getWindow().getDecorView(), drawn.centerX(), drawn.centerY());
            }
            activity = settle(activity);
        }
        print(activity);
        write(activity, new File("target/start.png"));
        server.stop();
    }

    /** Writes a PNG of what the activity's window draws. */
    static void write(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + png.getAbsolutePath());
    }

    /** Runs the main looper for a while and follows the activities the app starts. */
    static Activity settle(Activity activity) {
        for (int i = 0; i < 20; i++) {
            AppTestSupport.waitUntil(() -> false, 500);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Intents without a component (the system's permission dialog) are not app screens.
            if (next == null || next.getComponent() == null) {
                continue;
            }
            try {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return activity;
    }

    static void print(Activity activity) {
        System.out.println("screen: " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && view.getId() != View.NO_ID) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("  " + view.getResources().getResourceEntryName(view.getId()) + ": " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
