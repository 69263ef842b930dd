/*
 * Drives the app's backup paths end to end under Robolectric. The local zip helper backs up to and
 * restores from file Uris, the nearby helper backs up and restores without a Uri, and a received
 * nearby payload is restored through ReceiveFilePayloadCallback. Each test builds a Host or a
 * nearby screen as lifecycle owner and SyncCheck, starts a helper call, then calls runWork so the
 * queued WorkManager jobs finish before the diary, the preferences and the reports are checked.
 * The @Before method must install the test WorkManager before any helper enqueues work, because
 * runWork drains only the queue that this configuration fills.
 */
package com.gardevio.glucosenotes.backups

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.TestWorkManagerImpl
import androidx.work.impl.utils.SerialExecutorImpl
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.backupszip.BackupRestoreHelperZipwithPassword
import com.gardevio.glucosenotes.backupszip.NearbyBackupRestoreHelperZipwithPassword
import com.gardevio.glucosenotes.db.EventHelper
import com.gardevio.glucosenotes.models.Event
import com.gardevio.glucosenotes.nearby.NearbyActivity
import com.gardevio.glucosenotes.nearby.ReceiveFilePayloadCallback
import com.gardevio.glucosenotes.nearbywifi.ActivityMainWifi
import com.gardevio.glucosenotes.progressbar.Progressbar
import com.gardevio.glucosenotes.utilskotlin.Prefs
import com.google.android.gms.nearby.connection.Payload
import com.google.android.gms.nearby.connection.PayloadTransferUpdate
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.Executor
import java.util.zip.ZipFile

/**
 * The local backup to a picked zip and the restore from it, as MainActivity hands them to the helper,
 * and the nearby transfer: the screen that ActivityMainWifi opens, and a received backup restored.
 */
@RunWith(RobolectricTestRunner::class)
class BackupAndTransferTest {

    /** Stands where MainActivity stands: the lifecycle owner and SyncCheck of the helper. */
    class Host : AppCompatActivity(), SyncCheck {
        /**
         * One entry per onSynckBackupRestoreDone call, in call order, so a test sees both the
         * outcome and how many times a restore was reported.
         */
        val restoreReports = mutableListOf<Boolean?>()
        /**
         * Event count taken inside the callback, so a test can check that the report comes only
         * after the restored rows can be read.
         */
        var eventsWhenReported: Int? = null
        override fun onCreate(savedInstanceState: Bundle?) {
            // The app theme is set before super.onCreate so AppCompat sets up the window with it.
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }
        /**
         * Backup and sync results are ignored here; only restore reports are recorded.
         */
        override fun onSynckDone(syncvalue: Boolean?) {}
        override fun onBackupDone(syncvalue: Boolean?) {}
        override fun onSynckBackupRestoreDone(syncvalue: Boolean?) {
            restoreReports += syncvalue
            // A null list from getAllEvents counts as zero events.
            eventsWhenReported = EventHelper.getAllEvents(this)?.size ?: 0
        }
    }

    private val ctx: Context = RuntimeEnvironment.getApplication()
    private val prefs = Prefs(ctx)
    private val day = LocalDate(2024, 6, 1)

    /** Work runs on this test's thread when [runWork] hands it on, as androidx.work.testing sets it up. */
    private val queuedWork = ArrayDeque<Runnable>()

    @Before
    fun workManager() {
        // Runs each task at once on the calling thread.
        val inline = Executor { it.run() }
        // The main-thread and serial task executors both run inline, so WorkManager's own
        // bookkeeping finishes inside the enqueue call.
        val tasks = object : TaskExecutor {
            private val serial = SerialExecutorImpl(inline)
            override fun getMainThreadExecutor() = inline
            override fun getSerialTaskExecutor() = serial
        }
        // Worker bodies are queued in queuedWork instead of being run, so the test decides when
        // they run, while WorkManager's internal tasks still run inline.
        val config = Configuration.Builder().setExecutor { queuedWork.add(it) }.setTaskExecutor(inline).build()
        // Replaces the WorkManager singleton, so a helper that asks WorkManager for its instance
        // enqueues into this configuration.
        WorkManagerImpl.setDelegate(TestWorkManagerImpl(ctx, config, tasks))
    }

    private fun runWork() {
        // Idling the main looper first lets anything the helper posted reach WorkManager. Each
        // queued job then runs on this thread, and the looper is idled after it so the callbacks
        // it posts run. Work enqueued by a finished job joins the queue and runs in the same loop
        // until nothing is left.
        val main = shadowOf(Looper.getMainLooper())
        main.idle()
        while (queuedWork.isNotEmpty()) {
            queuedWork.removeFirst().run()
            main.idle()
        }
    }

    @Test
    fun backupWritesDatabaseAndPreferencesAndRestoreBringsThemBack() {
        // setup() takes the activity through create, start and resume, so the helper gets a
        // started lifecycle owner.
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val helper = BackupRestoreHelperZipwithPassword(host, host)
        EventHelper.insert(ctx, Event(0, day, LocalTime.parse("12:00"), 1, 0, 98.0, 2.0, 0.0, "lunch"))
        prefs.reminderchannel = "channel-before"
        prefs.is24Hours = false
        val zip = File(ctx.cacheDir, "backup.zip")

        // The flag is false here and true in the encrypted test below.
        helper.DoBackupWork(Uri.fromFile(zip), false, "password")
        runWork()
        // Only entry names are read: the zip must hold the database file and the preferences
        // export side by side.
        val names = ZipFile(zip).use { z -> z.entries().toList().map { it.name } }
        assertTrue(names.toString(), "Insulindatabase.db" in names && "preferenceBackup.xml" in names)

        // single() also checks that exactly one event is on the day before it is removed.
        EventHelper.delete(ctx, EventHelper.getEventByDate(ctx, day)!!.single())
        // Both preferences are moved away from their backed-up values, so the asserts below can
        // tell restored values from untouched ones.
        prefs.reminderchannel = "channel-after"
        prefs.is24Hours = true
        helper.DoRestoreWork(Uri.fromFile(zip), false, "password")
        runWork()

        assertEquals("lunch", EventHelper.getEventByDate(ctx, day)!!.single().description)
        assertEquals("channel-before", prefs.reminderchannel)
        assertFalse(prefs.is24Hours)
        // the restore is reported once, when it has finished and the diary is back
        assertEquals(listOf<Boolean?>(true), host.restoreReports)
        // The count of 1 is the restored lunch event, taken from inside the callback.
        assertEquals(1, host.eventsWhenReported)
    }

    @Test
    fun restoreFromADocumentThatIsNoBackupKeepsTheDiary() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        EventHelper.insert(ctx, Event(0, day, LocalTime.parse("18:00"), 1, 0, 110.0, 3.0, 0.0, "dinner"))
        // Plain text, so the restore is given a file that is not a zip at all.
        val notAZip = File(ctx.cacheDir, "notes.txt").apply { writeText("no backup") }

        BackupRestoreHelperZipwithPassword(host, host).DoRestoreWork(Uri.fromFile(notAZip), false, "password")
        runWork()

        assertEquals("dinner", EventHelper.getEventByDate(ctx, day)!!.single().description)
        // Reported once, with false, and the dinner event is still there.
        assertEquals(listOf<Boolean?>(false), host.restoreReports)
    }

    @Test
    fun anEncryptedBackupIsRestoredWithItsPassword() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        EventHelper.insert(ctx, Event(0, day, LocalTime.parse("07:30"), 1, 0, 101.0, 1.0, 0.0, "early"))
        val zip = File(ctx.cacheDir, "secret.zip")
        val local = BackupRestoreHelperZipwithPassword(host, host)
        val nearby = NearbyBackupRestoreHelperZipwithPassword(host, host)
        // Both helpers write encrypted backups with the same password before either restore, and
        // one runWork drains both jobs.
        local.DoBackupWork(Uri.fromFile(zip), true, "secret")
        nearby.DoBackupWork(true, "secret")
        runWork()

        // Each restore runs against a diary whose only event was just deleted, so the event can
        // come back only from that backup. Both restores must report true, in this order.
        for (restore in listOf({ local.DoRestoreWork(Uri.fromFile(zip), true, "secret") }, { nearby.DoRestoreWork(true, "secret") })) {
            EventHelper.delete(ctx, EventHelper.getEventByDate(ctx, day)!!.single())
            restore()
            runWork()
            assertEquals("early", EventHelper.getEventByDate(ctx, day)!!.single().description)
        }
        assertEquals(listOf<Boolean?>(true, true), host.restoreReports)
    }

    @Test
    fun aBackupThatBreaksOffAfterItsDatabaseIsReportedFailedAndKeepsTheDiary() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        EventHelper.insert(ctx, Event(0, day, LocalTime.parse("07:00"), 1, 0, 99.0, 1.0, 0.0, "backed up"))
        // Snapshot of the live database file while it holds only the first event. The second
        // insert comes after it, so the diary now differs from what the damaged zip carries.
        val oldDatabase = ctx.getDatabasePath("Insulindatabase.db").readBytes()
        EventHelper.insert(ctx, Event(0, day, LocalTime.parse("09:00"), 1, 0, 120.0, 1.0, 0.0, "since"))
        // the database entry is whole; a byte of the settings entry after it is damaged
        val zip = File(ctx.cacheDir, "damaged.zip")
        // Level 0 stores the entry bytes uncompressed, so the settings text stays readable in the
        // file and can be found below.
        java.util.zip.ZipOutputStream(zip.outputStream()).use { out ->
            out.setLevel(0)
            for ((name, bytes) in listOf("Insulindatabase.db" to oldDatabase, "preferenceBackup.xml" to "<map>settings</map>".toByteArray())) {
                out.putNextEntry(java.util.zip.ZipEntry(name))
                out.write(bytes)
                out.closeEntry()
            }
        }
        // ISO_8859_1 maps each byte to one char, so the string index equals the byte offset.
        // Changing that one byte leaves the settings entry's data out of step with its stored CRC,
        // while the database entry before it stays whole.
        val bytes = zip.readBytes()
        val at = String(bytes, Charsets.ISO_8859_1).indexOf("settings")
        bytes[at] = 'S'.code.toByte()
        zip.writeBytes(bytes)

        BackupRestoreHelperZipwithPassword(host, host).DoRestoreWork(Uri.fromFile(zip), false, "password")
        runWork()

        // Both events survive, including the one added after the snapshot: the database entry
        // could be read, yet the diary was not replaced by it.
        assertEquals(listOf("backed up", "since"), EventHelper.getEventByDate(ctx, day)!!.map { it.description }.sorted())
        // Reported once, as failed.
        assertEquals(listOf<Boolean?>(false), host.restoreReports)
    }

    @Test
    fun wifiEntryOpensTheNearbyScreenOncePermitted() {
        // With the permission granted, the entry screen starts NearbyActivity and then finishes
        // itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.NEARBY_WIFI_DEVICES)
        val entry = Robolectric.buildActivity(ActivityMainWifi::class.java, Intent(ctx, ActivityMainWifi::class.java)).setup().get()

        assertEquals(NearbyActivity::class.java.name, shadowOf(entry).nextStartedActivity.component!!.className)
        assertTrue(entry.isFinishing)
    }

    @Test
    fun aReceivedNearbyBackupFileIsRestored() {
        // The wifi and location permissions are granted before NearbyActivity is created, so it
        // starts with them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val screen = Robolectric.buildActivity(NearbyActivity::class.java, Intent(ctx, NearbyActivity::class.java)).setup().get()
        val event = Event(0, day, LocalTime.parse("21:00"), 1, 0, 105.0, 8.0, 0.0, "night")
        EventHelper.insert(ctx, event)
        // the sending phone's backup, as the transfer button has it made
        NearbyBackupRestoreHelperZipwithPassword(screen, screen).DoBackupWork(false, "password")
        runWork()
        // The backup file is moved away from where the nearby helper wrote it, so the restore can
        // use only the received copy. renameTo returning true also shows that the backup was
        // written there.
        val received = File(ctx.cacheDir, "nearby-payload")
        assertTrue(File(ctx.getExternalFilesDir(null), ctx.getString(R.string.databasezipfile)).renameTo(received))
        // Deleted after the backup, so only the received file can bring the event back.
        EventHelper.delete(ctx, event)

        // The payload is first registered as received; the SUCCESS update that follows carries the
        // same payload id, which ties it to that file.
        val callback = ReceiveFilePayloadCallback(screen, screen, Progressbar(screen))
        val payload = Payload.fromFile(received)
        callback.onPayloadReceived("peer", payload)
        callback.onPayloadTransferUpdate("peer", PayloadTransferUpdate.Builder().setPayloadId(payload.id)
            .setStatus(PayloadTransferUpdate.Status.SUCCESS).build())
        runWork()

        assertEquals("night", EventHelper.getEventByDate(ctx, day)!!.single().description)
        // The received file no longer exists once the restore has run.
        assertFalse(received.exists())
    }
}
