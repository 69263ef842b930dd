/*
 * Feeds the messaging service two RemoteMessages built from raw bundles, then reads what the
 * shadow NotificationManager recorded. One message has only a title and the other only a body. The
 * checks require exactly one posted notification, the body text in it, and a channel id that the
 * service has also registered with the manager.
 */
package com.gardevio.glucosenotes.firebasestuff

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.gardevio.glucosenotes.R
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A push message with a notification payload is posted on the app's push channel. */
@RunWith(RobolectricTestRunner::class)
class PushMessageTest {

    @Test
    fun aPushMessagePostsItsNotification() {
        val ctx: Context = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply {   // a title alone posts nothing
            // The "gcm.n.e" flag set to "1" makes RemoteMessage treat the bundle's gcm.n.* keys as
            // a notification payload rather than plain data.
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Reminder")
        }))
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.body", "Time to measure")
        }))

        val manager = ctx.getSystemService(NotificationManager::class.java)
        // single() throws on zero or on two notifications, so this line also proves that the
        // title-only message posted nothing.
        val posted = shadowOf(manager).allNotifications.single()
        assertEquals(ctx.getString(R.string.insulin_notification_channel_id), posted.channelId)
        assertEquals("Time to measure", posted.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        // getNotificationChannel returns null for an id that was never created, so reading .id
        // fails the test unless the service registered the channel before posting.
        assertEquals(ctx.getString(R.string.insulin_notification_channel_id),
            manager.getNotificationChannel(posted.channelId).id)
    }
}
