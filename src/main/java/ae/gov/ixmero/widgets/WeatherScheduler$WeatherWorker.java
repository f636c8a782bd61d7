package ae.gov.ixmero.widgets;

import ae.ncm.android.worldweather.R;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.impl.foreground.SystemForegroundDispatcher;
import androidx.work.impl.foreground.SystemForegroundService;

import d5.a0_2;

import g3.l_2;
import g3.r_2;

import java.util.UUID;
import java.util.concurrent.ExecutionException;

import m5.v_2;
import m5.w_2;

import app.ui.AppUtils;

import ya.h_2;

/**
 * Worker that, up to API 33, runs as foreground work with a low-importance notification carrying a
 * cancel action, then returns success.
 */
public final class WeatherScheduler$WeatherWorker extends Worker {

    public final Context appContext;

    public WeatherScheduler$WeatherWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        h_2.f(context, "context");
        h_2.f(workerParams, "params");
        this.appContext = context;
    }

    @Override
    public final ListenableWorker.Result.Success doWork() throws InterruptedException, ExecutionException {
        int sdkInt = Build.VERSION.SDK_INT;
        // From API 34 the whole foreground step is skipped, and the worker only sleeps and
        // succeeds.
        if (sdkInt <= 33) {
            Context context = this.appContext;
            String string = context.getString(R.string.notification_channel_id);
            h_2.e(string, "context.getString(R.stri\u2026.notification_channel_id)");
            String channelId = string;
            // Only Arabic and English are used; any language other than Arabic gets the English
            // title and cancel label.
            String stringInLocale = AppUtils.isArabic(context) ? AppUtils.getStringInLocale(R.string.notification_title, context, "ar") : AppUtils.getStringInLocale(R.string.notification_title, context, "en");
            String str = AppUtils.isArabic(context) ? AppUtils.getStringInLocale(R.string.notification_cancel, context, "ar") : AppUtils.getStringInLocale(R.string.notification_cancel, context, "en");
            a0_2 workManager = a0_2.b(context);
            WorkerParameters workerParams = this.mWorkerParams;
            UUID workId = workerParams.mId;
            Context managerContext = workManager.a_5;
            String workSpecId = workId.toString();
            String dispatcherTag = SystemForegroundDispatcher.TAG;
            // Intent that asks the foreground service to cancel this work
            Intent cancelIntent = new Intent(managerContext, SystemForegroundService.class);
            cancelIntent.setAction("ACTION_CANCEL_WORK");
            // The spec id in the data URI keeps pending intents for different work apart, since
            // intent matching compares data but not extras.
            cancelIntent.setData(Uri.parse("workspec://" + workSpecId));
            cancelIntent.putExtra("KEY_WORKSPEC_ID", workSpecId);
            // From API 31 a PendingIntent must state its mutability, so the flag set differs by
            // version.
            int flags = sdkInt >= 31 ? 167772160 : 134217728;
            PendingIntent cancelPendingIntent = PendingIntent.getService(workManager.a_5, 0, cancelIntent, flags);
            h_2.e(cancelPendingIntent, "getInstance(context).cre\u2026celPendingIntent(getId())");
            if (sdkInt >= 26) {
                String string2 = context.getString(R.string.notification_channel_name);
                h_2.e(string2, "context.getString(R.stri\u2026otification_channel_name)");
                String string3 = context.getString(R.string.notification_channel_desc);
                h_2.e(string3, "context.getString(R.stri\u2026otification_channel_desc)");
                // Importance 2 is IMPORTANCE_LOW, so the notification makes no sound. Creating a
                // channel that already exists only updates its name and description.
                NotificationChannel notificationChannel = new NotificationChannel("weather_refresh", string2, 2);
                notificationChannel.setDescription(string3);
                Object systemService = context.getSystemService(NotificationManager.class);
                h_2.c(systemService);
                ((NotificationManager) systemService).createNotificationChannel(notificationChannel);
            }
            r_2 builder = new r_2(context, channelId);
            builder.e = r_2.b(stringInLocale);
            Notification notificationTemplate = builder.t;
            notificationTemplate.tickerText = r_2.b(stringInLocale);
            notificationTemplate.icon = R.mipmap.ic_launcher;
            builder.c(2, true);
            builder.r = "weather_refresh";
            builder.k = 2;
            builder.b.add(new l_2(android.R.drawable.ic_delete, str, cancelPendingIntent));
            Notification notification = builder.a();
            h_2.e(notification, "Builder(context, id)\n   \u2026\n                .build()");
            c5.c_2 foregroundInfo = new c5.c_2(3871, 0, notification);
            // Move the work into the foreground and wait until that has been applied
            w_2 foregroundTaskHost = (w_2) workerParams.mForegroundUpdater;
            Context context3 = this.mAppContext;
            UUID id = workerParams.mId;
            foregroundTaskHost.getClass();
            n5.c_2 future = new n5.c_2<>();
            foregroundTaskHost.a.a(new v_2(foregroundTaskHost, future, id, foregroundInfo, context3));
            // Blocks this worker thread until the foreground request is applied; a failure
            // surfaces as ExecutionException.
            future.get();
        }
        Thread.sleep(1L);
        return new ListenableWorker.Result.Success();
    }
}
