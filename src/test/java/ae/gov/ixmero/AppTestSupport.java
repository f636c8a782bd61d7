package ae.gov.ixmero;

import android.os.Looper;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.network.ApiFactory;
import global.KoinContextHolder;
import repository.DataRepository;
import stubserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the server replacement on loopback, and waiting while the app works. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /**
     * Starts the server replacement on the test data and points the app at it. Each test is a new
     * process for the app, so what a process keeps in static fields starts afresh.
     */
    public static ApiServer startServer() throws Exception {
        KoinContextHolder.context = null;
        for (Class<?> holder : new Class<?>[]{DataRepository.class, ApiFactory.class}) {
            for (String name : new String[]{"settings", "api"}) {
                try {
                    Field field = holder.getDeclaredField(name);
                    field.setAccessible(true);
                    field.set(null, null);
                } catch (NoSuchFieldException ignored) {
                    // not a field of this holder
                }
            }
        }
        ApiServer server = new ApiServer(new File("src/test/resources/server")).start();
        System.setProperty("ncm.baseUrl", server.baseUrl());
        return server;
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
