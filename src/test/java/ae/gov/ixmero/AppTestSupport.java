package ae.gov.ixmero;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.AppInitializer;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.impl.WorkManagerImpl;

import com.mapbox.mapboxsdk.module.http.HttpRequestUtil;

import okhttp3.OkHttpClient;

import org.robolectric.util.ReflectionHelpers;

import retrofit2.Retrofit;

import app.home.HomeCountryHelper;
import app.network.ApiFactory;
import global.KoinContextHolder;
import repository.DataRepository;
import stubserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the server replacement on loopback, and waiting while the app works. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** Starts the server replacement on the test data and points the app at it. */
    public static ApiServer startServer() throws Exception {
        ApiServer server = new ApiServer(new File("src/test/resources/server")).start();
        System.setProperty("ncm.baseUrl", server.baseUrl());
        return server;
    }

    /**
     * Stops the server. The test's app process ends here: what a process keeps in static fields
     * (the Koin container, the map settings, the Retrofit service, the map's first-open flag,
     * WorkManager and the start-up initializers) starts afresh in the next test's process.
     */
    public static void endProcess(ApiServer server) {
        // The app's calls still in flight answer within this test, not in the next one's set-up.
        waitUntil(() -> idle(ReflectionHelpers.getStaticField(ApiFactory.class, "api")) && idle(HttpRequestUtil.getOkHttpClient()));
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        KoinContextHolder.context = null;
        ReflectionHelpers.setStaticField(DataRepository.class, "settings", null);
        ReflectionHelpers.setStaticField(ApiFactory.class, "api", null);
        HomeCountryHelper.shouldRecenter = true;
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDelegatedInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
    }

    /** Whether the client (or the Retrofit service made on it) has no call running. */
    private static boolean idle(Object clientOrService) {
        if (clientOrService != null && Proxy.isProxyClass(clientOrService.getClass())) {
            Retrofit retrofit = ReflectionHelpers.getField(Proxy.getInvocationHandler(clientOrService), "this$0");
            clientOrService = retrofit.callFactory();
        }
        return clientOrService == null || ((OkHttpClient) clientOrService).dispatcher().runningCallsCount() == 0;
    }

    /** The host's finger: a short press on the view at the given place in it. */
    public static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Whether the pager's current page is the given one, drawn with the pager's whole size on the screen. */
    public static boolean pageDrawn(ViewPager2 pager, int position) {
        View page = ((RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(position);
        Rect drawn = new Rect();
        return pager.getCurrentItem() == position && page != null && page.getGlobalVisibleRect(drawn)
                && drawn.width() == pager.getWidth() && drawn.height() == pager.getHeight() && drawn.height() > 0;
    }

    /** The contrast of two colours as a reader sees them: 1 for the same colour, 21 for black on white. */
    public static double contrast(int color, int other) {
        double a = Color.luminance(color) + 0.05, b = Color.luminance(other) + 0.05;
        return Math.max(a, b) / Math.min(a, b);
    }

    /** Runs the main looper, in app time and in real time, until the condition holds (10 s at most). */
    public static boolean waitUntil(BooleanSupplier condition) {
        return waitUntil(condition, 10_000);
    }

    /** The same, for at most the given real milliseconds. */
    public static boolean waitUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }
}
