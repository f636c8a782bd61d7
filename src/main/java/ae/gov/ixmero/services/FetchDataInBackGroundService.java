/*
 * Requests database updates once per start command, then starts a repeating check on a handler
 * bound to the main looper. Each check launches an IO coroutine when the stored token fetch time
 * is more than 60 seconds old, and in every case schedules the next check 55 seconds later.
 * onDestroy removes the pending check, which ends the loop.
 */
package ae.gov.ixmero.services;


import ae.gov.ixmero.application.NCMSApplication;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import app.network.ApiFactory;

import kotlinx.coroutines.Dispatchers;

import java.util.Date;

import app.core.ApiCallingCoroutine;

import updates.DbUpdateCallback;
import app.data.LiveDataSource;

import app.ui.AnalyticsLogger;
import app.ui.AppUtils;

import kotlinx.coroutines.CoroutineScopeKt;

public final class FetchDataInBackGroundService extends Service {
    public static final int DEFAULT_FLAGS = 0;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * With checks 55 s apart and a 60 s threshold, a token stamped just before a check is skipped
     * at 55 s elapsed and refreshed at the check at 110 s.
     */
    public final int retryDelayMillis = 55000;
    // Re-posts itself on the main handler after every run.
    public final Runnable periodicTask = new Runnable() {
        @Override
        public final void run() {
            FetchDataInBackGroundService.runPeriodicTask(FetchDataInBackGroundService.this);
        }
    };
    public LiveDataSource dbUpdater;

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onDestroy() {
        mainHandler.removeCallbacks(periodicTask);
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("FetchDataInBackGroundService", "Background service start");
        // A fresh LiveDataSource is made on each start and handed to the update callback.
        this.dbUpdater = new LiveDataSource();
        int current = AppUtils.getIntPref("UPDATED_DB_VERSION");
        DbUpdateCallback dbCheckCallback = new DbUpdateCallback(this.dbUpdater);
        // An unset or non-positive stored version becomes 7, so the request path ends in
        // /updates/7.
        if (current <= 0) {
            current = 7;
        }
        ApiFactory.getApi().callGetDbUpdates(AnalyticsLogger.getHeaders(), AnalyticsLogger.getBaseUrl() + "/nwp-cities/world/updates/" + current).enqueue(dbCheckCallback);
        // The first check runs at once on the calling thread instead of after the delay.
        periodicTask.run();
        // 2 is START_NOT_STICKY, so the system does not recreate the service after killing it
        // unless a new start is pending.
        return 2;
    }

    private static void runPeriodicTask(FetchDataInBackGroundService service) {
        try {
            Log.d("FetchDataInBackGroundService", "Background service trigger after 1 minute");
            int i = DEFAULT_FLAGS;
            // Only refresh when the stored token is older than one minute.
            if ((new Date().getTime() - NCMSApplication.AppContextHolder.getAppContext().getSharedPreferences("APP_PREFS", 0).getLong("TOKEN_FETCHED_TIME", 0L)) <= 60000L) {
                return;
            }
            // Each refresh gets a new IO scope, and the coroutine receives this service.
            kotlinx.coroutines.BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ApiCallingCoroutine(service, null));
        } finally {
            // Being in finally, the reschedule also happens on the early return and if the launch
            // throws.
            service.mainHandler.postDelayed(service.periodicTask, service.retryDelayMillis);
        }
    }
}
