/*
 * Turns each incoming Firebase message into a system notification. onMessageReceived posts the
 * work to the main thread. There, showNotification builds an intent to SplashActivity carrying the
 * message's picture value and wraps it, with its parent back stack, in an immutable pending
 * intent. It then posts the notification on the channel named by notification_channel_id. On
 * Android O and later that channel is built and registered right before each post. Any exception
 * while building or posting is printed, and that message shows nothing.
 */
package ae.gov.ixmero.services

import ae.gov.ixmero.ui.spalsh.SplashActivity
import ae.ncm.android.worldweather.R
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class FSMNotificationService : FirebaseMessagingService(){

    /**
     * Counts the notifications shown by this service instance. It starts at 0 and is
     * pre-incremented, so the third message shown gets number 3.
     */
    private var notificationCount: Int = 0

    fun showNotification(remoteMessage: RemoteMessage, context: FSMNotificationService) {
        val notification = remoteMessage.notification
        val data = remoteMessage.data
        try {
            val bundle = Bundle()
            bundle.putString("picture", data["picture"])
            val intent = Intent(context, SplashActivity::class.java)
            // Clearing the task means that opening the notification starts from the splash screen
            // instead of returning to an existing activity stack.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtras(bundle)
            intent.setPackage("ae.gov.ixmero")

            val taskStackBuilder = TaskStackBuilder.create(context)

            taskStackBuilder.addNextIntentWithParentStack(intent)

            val resultPendingIntent = taskStackBuilder.getPendingIntent(
                    0
                        , PendingIntent.FLAG_IMMUTABLE
            )

            val builder = NotificationCompat.Builder(context, context.getString(R.string.notification_channel_id))

            builder.apply {
                // If the message has no notification part, this throws; the catch below prints the
                // error and nothing is shown.
                setContentTitle(notification!!.title)
                setContentText(notification.body)
                setAutoCancel(true)
                setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                setContentIntent(resultPendingIntent)
                setSubText("Acme Weather")
                setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
                setColor(context.getColor(R.color.colorAccent))
                setLights(Color.RED, 1000, 300)
                setDefaults(Notification.DEFAULT_VIBRATE)
                setNumber(++notificationCount)
                setSmallIcon(R.mipmap.ic_launcher)
            }

            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).apply {
                // NotificationChannel exists only from O onward; below that, the builder's own
                // sound, lights and vibration settings apply. notify then always uses id 1001, so
                // a new message replaces the one still on screen instead of stacking.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    val channel = NotificationChannel(
                        context.getString(R.string.notification_channel_id),
                        "FCM",
                        NotificationManager.IMPORTANCE_DEFAULT
                    )

                    channel.apply {
                        description = "Firebase Cloud Messaging"
                        setShowBadge(true)
                        canShowBadge()
                        enableLights(true)
                        lightColor = Color.RED
                        enableVibration(true)
                        vibrationPattern = longArrayOf(100, 200, 300, 400, 500)
                    }

                    createNotificationChannel(channel)
                }
            }.notify(1001, builder.build())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Override
    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
    }

    @Override
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // Posting moves the work out of this callback onto the main looper, so the notification is
        // built and shown there after this method returns.
        Handler(mainLooper).post {
            showNotification(remoteMessage, this)
        }
    }

    @Override
    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }
}
