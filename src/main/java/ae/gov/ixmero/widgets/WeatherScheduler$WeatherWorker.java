/*
 * A WorkManager worker that, on API level 33 and below, turns its work into foreground work before
 * finishing. It does this by showing an ongoing low-priority notification with a cancel action,
 * then blocking until WorkManager has applied the foreground state. On newer API levels it skips
 * the notification. In both cases it sleeps 1 ms and returns success. The notification title and
 * cancel label are resolved in Arabic or English, depending on AppUtils.isArabic.
 */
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

import androidx.core.app.NotificationCompat;

import androidx.work.ForegroundInfo;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.foreground.SystemForegroundService;

import java.util.UUID;
import java.util.concurrent.ExecutionException;

import com.google.common.util.concurrent.ListenableFuture;

import app.ui.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class WeatherScheduler$WeatherWorker extends Worker {

    /**
     * Kept so doWork can resolve strings and system services.
     */
    public final Context appContext;

    public WeatherScheduler$WeatherWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParams, "params");
        this.appContext = context;
    }

    @Override
    public final ListenableWorker.Result.Success doWork() {
        int sdkInt = Build.VERSION.SDK_INT;
        // Foreground promotion and its notification happen only on API level 33 and below.
        if (sdkInt <= 33) {
            Context context = this.appContext;
            String string = context.getString(R.string.notification_channel_id);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026.notification_channel_id)");
            String channelId = string;
            // The title and the cancel label are loaded in a fixed locale, "ar" or "en", whatever
            // the device locale is.
            String stringInLocale = AppUtils.isArabic(context) ? AppUtils.getStringInLocale(R.string.notification_title, context, "ar") : AppUtils.getStringInLocale(R.string.notification_title, context, "en");
            String str = AppUtils.isArabic(context) ? AppUtils.getStringInLocale(R.string.notification_cancel, context, "ar") : AppUtils.getStringInLocale(R.string.notification_cancel, context, "en");
            WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
            UUID workId = getId();
            Context managerContext = workManager.getApplicationContext();
            // The work id is put both into the data URI and into the extra. Intents that differ
            // only in extras compare equal, so the URI keeps the cancel PendingIntents of
            // different work runs apart even with request code 0.
            String workSpecId = workId.toString();
            // Intent that asks the foreground service to cancel this work
            Intent cancelIntent = new Intent(managerContext, SystemForegroundService.class);
            cancelIntent.setAction("ACTION_CANCEL_WORK");
            cancelIntent.setData(Uri.parse("workspec://" + workSpecId));
            cancelIntent.putExtra("KEY_WORKSPEC_ID", workSpecId);
            // From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added
            // there.
            int flags = sdkInt >= Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
            PendingIntent cancelPendingIntent = PendingIntent.getService(workManager.getApplicationContext(), 0, cancelIntent, flags);
            Intrinsics.checkNotNullExpressionValue(cancelPendingIntent, "getInstance(context).cre\u2026celPendingIntent(getId())");
            // Notification channels exist only from API 26. Importance 2 is IMPORTANCE_LOW, which
            // matches the PRIORITY_LOW the builder sets for older versions.
            if (sdkInt >= 26) {
                String string2 = context.getString(R.string.notification_channel_name);
                Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.stri\u2026otification_channel_name)");
                String string3 = context.getString(R.string.notification_channel_desc);
                Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.stri\u2026otification_channel_desc)");
                NotificationChannel notificationChannel = new NotificationChannel("weather_refresh", string2, 2);
                notificationChannel.setDescription(string3);
                Object systemService = context.getSystemService(NotificationManager.class);
                Intrinsics.checkNotNull(systemService);
                ((NotificationManager) systemService).createNotificationChannel(notificationChannel);
            }
            // The builder starts with the channel id from resources, but setChannelId below
            // replaces it with "weather_refresh", the channel created above.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
            builder.setContentTitle(stringInLocale);
            builder.setTicker(stringInLocale);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            // An ongoing notification cannot be swiped away while the work runs in the foreground.
            builder.setOngoing(true);
            builder.setChannelId("weather_refresh");
            builder.setPriority(NotificationCompat.PRIORITY_LOW);
            // The cancel action sends the PendingIntent above to SystemForegroundService for this
            // work id.
            builder.mActions.add(new NotificationCompat.Action(android.R.drawable.ic_delete, str, cancelPendingIntent));
            Notification notification = builder.build();
            Intrinsics.checkNotNullExpressionValue(notification, "Builder(context, id)\n   \u2026\n                .build()");
            // A fixed notification id means repeated runs replace one notification rather than
            // stacking new ones. The type argument is 0.
            ForegroundInfo foregroundInfo = new ForegroundInfo(3871, notification, 0);
            // Move the work into the foreground and wait until that has been applied
            ListenableFuture<Void> future = setForegroundAsync(foregroundInfo);
            // A failed or interrupted wait is rethrown as a RuntimeException, so doWork ends by
            // throwing instead of returning success.
            try { future.get(); } catch (InterruptedException | ExecutionException e) { throw new RuntimeException(e); }
        }
        try { Thread.sleep(1L); } catch (InterruptedException e) { throw new RuntimeException(e); }
        // Reached only when nothing above threw.
        return new ListenableWorker.Result.Success();
    }
}
