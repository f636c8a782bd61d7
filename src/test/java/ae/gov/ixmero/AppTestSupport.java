package ae.gov.ixmero;

import android.os.Looper;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import androidx.startup.AppInitializer;
import androidx.work.impl.WorkManagerImpl;

import org.robolectric.util.ReflectionHelpers;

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
        server.stop();
        KoinContextHolder.context = null;
        ReflectionHelpers.setStaticField(DataRepository.class, "settings", null);
        ReflectionHelpers.setStaticField(ApiFactory.class, "api", null);
        HomeCountryHelper.shouldRecenter = true;
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDelegatedInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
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
