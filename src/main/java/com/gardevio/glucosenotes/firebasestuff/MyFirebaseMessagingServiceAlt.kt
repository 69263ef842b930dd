/*
 * Turns each incoming FCM message into a notification built from the "title" and "message" entries
 * of its data payload; tapping it opens MainActivity. If the data also has a "bigpic" entry, a
 * background task downloads that image first and posts a picture-style notification when it
 * finishes. On Android O and later, both paths register channel CHANNEL_ONE_ID before posting.
 * Both post under notification id 0, so a newer message replaces the one shown before. New tokens
 * are only logged.
 */
package com.gardevio.glucosenotes.firebasestuff

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.gardevio.glucosenotes.MainActivity
import com.gardevio.glucosenotes.R
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

class MyFirebaseMessagingServiceAlt : FirebaseMessagingService() {
    var remote_picture: Bitmap? = null

    override fun onNewToken(s: String) {
        super.onNewToken(s)
        Log.d("ContentValues", "Refreshed token: $s")
    }

    /**
     * Only the data map is read. A message whose data lacks "title" or "message" is still posted,
     * with a null title or text.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.e("FCM", "From: " + remoteMessage.from)
        Log.e("FCM", "Message data payload: " + remoteMessage.data)
        showNotification(remoteMessage.data["title"], remoteMessage.data["message"], remoteMessage)
    }

    private fun showNotification(title: String?, message: String?, remoteMessage: RemoteMessage) {
        val notificationManager = this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26, so older devices skip this block and the
        // builder's channel id has no effect there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mChannel = NotificationChannel(
                    CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH)
            mChannel.enableLights(true)
            mChannel.lightColor = Color.RED
            mChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            val notifyManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(mChannel)
        }
        // The "msg" extra carries the message text into MainActivity, and CLEAR_TOP brings an
        // existing instance to the front instead of stacking a new one.
        val notificationIntent: Intent = Intent(this, MainActivity::class.java)
        notificationIntent.putExtra("msg", message)
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Because request code 0 is combined with FLAG_UPDATE_CURRENT, each new message overwrites
        // the extras of the previous pending intent. On API 31 and later a PendingIntent must
        // state whether it is mutable, which FLAG_IMMUTABLE does.
        val intent: PendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val notificationSoundUri:Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // The three strings are passed by position, and doInBackground reads them as params[0] for
        // the title, params[1] for the message and params[2] for the image URL, so their order
        // must stay the same.
        if (remoteMessage.data.containsKey("bigpic")) {
            val sn = sendNotification(this@MyFirebaseMessagingServiceAlt, remoteMessage)
            sn.execute(remoteMessage.data["title"], remoteMessage.data["message"], remoteMessage.data["bigpic"])
        } else {
            // Without BigPicture:
            val mNotifyBuilder = NotificationCompat.Builder(this, CHANNEL_ONE_ID)
                    .setSmallIcon(R.mipmap.notificationlarge)
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setTicker(title)
                    .setContentText(message)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                    .setLargeIcon(BitmapFactory.decodeResource(this.resources, R.mipmap.notificationlarge))
                    .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                    .setContentText(message)
                    .setSound(notificationSoundUri)
                    .setContentIntent(intent)
            // The defaults add vibration and lights only, while the sound comes from the explicit
            // setSound call above.
            mNotifyBuilder.setDefaults(Notification.DEFAULT_VIBRATE or Notification.DEFAULT_LIGHTS)
            mNotifyBuilder.setContentText(message)
            mNotifyBuilder.setAutoCancel(true)
            val mNotification: Notification = mNotifyBuilder.build()
            notificationManager.notify(0, mNotification)
        }
    }

    /**
     * doInBackground runs on a worker thread for the download. onPostExecute then runs on the main
     * thread to build and post the notification.
     */
    class sendNotification(private val ctx: Context, var remoteMessage: RemoteMessage) : AsyncTask<String?, Void?, Bitmap?>() {
        var message: String? = null
        var titlemessage: String? = null
        override fun onPreExecute() {}
        override fun doInBackground(vararg params: String?): Bitmap? {

            // These fields are set on the worker thread and read later in onPostExecute, which is
            // how the texts reach the notification.
            titlemessage = params[0]
            message = params[1]
            try {
                // A malformed or missing URL, a failed connection or a failed read all end in the
                // catch blocks, and the task then returns null. Closing the stream through use and
                // calling disconnect in finally release the connection on every path.
                val url = URL(params[2])
                val connection = url.openConnection() as HttpURLConnection
                try {
                    connection.doInput = true
                    connection.connect()
                    val input = connection.inputStream
                    return input.use { BitmapFactory.decodeStream(it) }
                } finally {
                    connection.disconnect()
                }
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * The result is null when the download or decoding failed. The notification is posted all
         * the same, with that null as its picture.
         */
        override fun onPostExecute(result: Bitmap?) {
            super.onPostExecute(result)
            try {
                // This intent carries no "msg" extra, unlike the one built in showNotification.
                val notificationIntent = Intent(this.ctx, MainActivity::class.java)
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                val notifyManager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val mChannel = NotificationChannel(
                            CHANNEL_ONE_ID,
                            CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH)
                    mChannel.enableLights(true)
                    mChannel.lightColor = Color.RED
                    mChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                    val channelManager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    notifyManager.createNotificationChannel(mChannel)
                }
                val intent: PendingIntent = PendingIntent.getActivity(ctx, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                val notificationSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

                val mNotifyBuilder = NotificationCompat.Builder(ctx, CHANNEL_ONE_ID)
                mNotifyBuilder.setSmallIcon(R.mipmap.ic_launcher)
                mNotifyBuilder.setAutoCancel(true)
                mNotifyBuilder.setContentTitle(titlemessage)
                mNotifyBuilder.setContentText(message)
                mNotifyBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(message))
                mNotifyBuilder.setLargeIcon(BitmapFactory.decodeResource(ctx.resources, R.mipmap.notificationlarge))
                mNotifyBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(message))
                mNotifyBuilder.setContentText(message)
                mNotifyBuilder.setSound(notificationSoundUri)
                // The builder keeps only the last style it is given, so this BigPictureStyle
                // replaces the BigTextStyle set earlier.
                mNotifyBuilder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(result))
                mNotifyBuilder.setContentIntent(intent)

                mNotifyBuilder.setDefaults(Notification.DEFAULT_VIBRATE or Notification.DEFAULT_LIGHTS)
                mNotifyBuilder.setContentText(message)
                mNotifyBuilder.setAutoCancel(true)
                val mNotification: Notification = mNotifyBuilder.build()
                val mNotifyCompatManager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Id 0 is the same id the plain path uses, so a picture notification and a text
                // notification replace each other.
                mNotifyCompatManager.notify(0, mNotification)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * This download is synchronous, so calling it on the main thread throws
     * NetworkOnMainThreadException. An IOException, which includes MalformedURLException, yields
     * null.
     */
    fun getBitmapFromURL(strURL: String?): Bitmap? {
        return try {
            val url = URL(strURL)
            val connection = url.openConnection() as HttpURLConnection
            connection.doInput = true
            connection.connect()
            val input = connection.inputStream
            BitmapFactory.decodeStream(input)
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    class someTask : AsyncTask<Void, Void, String>() {
        override fun doInBackground(vararg params: Void): String {
            return "tt"
        }

        override fun onPreExecute() {
            super.onPreExecute()
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
        }
    }

    companion object {
        /**
         * Both notification paths share this channel id, so they also share its importance, light
         * color and lock-screen visibility settings.
         */
        const val CHANNEL_ONE_ID = "app.notepad.catnotes"
        const val CHANNEL_ONE_NAME = "Channel Notes"
    }

}
