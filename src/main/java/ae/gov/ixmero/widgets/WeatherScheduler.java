package ae.gov.ixmero.widgets;

import android.content.Context;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

/**
 * Outer class of {@code WeatherScheduler$WeatherWorker}: hands that worker to WorkManager.
 */
public final class WeatherScheduler {
    private WeatherScheduler() {
    }

    /** Enqueues one run of the weather worker. */
    public static void schedule(Context context) {
        WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.from(WeatherScheduler$WeatherWorker.class));
    }
}
