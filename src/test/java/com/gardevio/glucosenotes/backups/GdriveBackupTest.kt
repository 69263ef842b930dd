/*
 * Drives ActivityGdriveBackup through the document picker. pick clicks a button, answers the
 * picker that button started with a file Uri and idles the main looper. The AsyncTask work runs
 * inline because runCopiesInline replaces its executor. The first test backs up, fails a restore
 * from a missing file, then restores; the second checks that a failed backup leaves the linked
 * document and its flags as they were.
 */
package com.gardevio.glucosenotes.backups

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.Button
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.db.EventHelper
import com.gardevio.glucosenotes.gdrivenew.ActivityGdriveBackup
import com.gardevio.glucosenotes.models.Event
import com.gardevio.glucosenotes.utilskotlin.Prefs
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.shadows.ShadowPausedAsyncTask
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The Drive backup screen: backup to and restore from a document picked through the document picker. */
@RunWith(RobolectricTestRunner::class)
class GdriveBackupTest {

    private val ctx: Context = RuntimeEnvironment.getApplication()
    private val prefs = Prefs(ctx)
    private val day = LocalDate(2024, 5, 2)

    @Before
    fun runCopiesInline() = ShadowPausedAsyncTask.overrideExecutor { it.run() }

    private fun open() = Robolectric.buildActivity(ActivityGdriveBackup::class.java,
        Intent(ctx, ActivityGdriveBackup::class.java)).setup().get()

    /** Clicks [button] and answers the picker it opens with [doc]; returns the picker's action. */
    private fun pick(screen: ActivityGdriveBackup, button: Int, doc: Uri): String {
        screen.findViewById<Button>(button).performClick()
        // The button must have started the picker for a result. Reading it also consumes it, so
        // each pick sees only its own picker.
        val picker = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(doc))
        // Runs what the screen posted to the main looper, so result handling is done before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
        return picker.intent.action!!
    }

    @Test
    fun backupToAPickedDocumentAndRestoreFromItBringBackTheDiary() {
        val event = Event(0, day, LocalTime.parse("07:45"), 1, 0, 140.0, 6.0, 0.0, "morning")
        EventHelper.insert(ctx, event)
        val doc = File(ctx.cacheDir, "drive-backup.db")
        val screen = open()
        // With no backup linked in the preferences, the repeat-backup button starts disabled.
        assertFalse(screen.findViewById<Button>(R.id.gdrive_backup_again).isEnabled)

        assertEquals(Intent.ACTION_CREATE_DOCUMENT, pick(screen, R.id.gdrive_backup, Uri.fromFile(doc)))
        // The backup is a byte-for-byte copy of the database file.
        assertArrayEquals(ctx.getDatabasePath("Insulindatabase.db").readBytes(), doc.readBytes())
        assertEquals(ctx.getString(R.string.backupsuccess), ShadowToast.getTextOfLatestToast())
        assertTrue(prefs.syncActive)
        // The picked Uri is kept as a string; the second test checks that it stays when a later
        // backup fails.
        assertEquals(Uri.fromFile(doc).toString(), prefs.gdriveFileID)
        assertTrue(screen.findViewById<Button>(R.id.gdrive_backup_again).isEnabled)

        // A restore from a file that does not exist shows the error toast and leaves the diary as
        // it was.
        pick(screen, R.id.gdrive_restore, Uri.fromFile(File(ctx.cacheDir, "gone.db")))
        assertEquals(ctx.getString(R.string.restoreerror), ShadowToast.getTextOfLatestToast())
        assertEquals("morning", EventHelper.getEventByDate(ctx, day)!!.single().description)
        EventHelper.delete(ctx, event)
        // With the day emptied, getEventByDate returns null rather than an empty list.
        assertNull(EventHelper.getEventByDate(ctx, day))
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick(screen, R.id.gdrive_restore, Uri.fromFile(doc)))
        assertEquals("morning", EventHelper.getEventByDate(ctx, day)!!.single().description)
        assertEquals(ctx.getString(R.string.restoresuccess), ShadowToast.getTextOfLatestToast())
        // The restore flag is off once the restore has finished.
        assertFalse(prefs.gdriveRestoreActive)
    }

    @Test
    fun aFailedBackupToANewDocumentKeepsTheLastGoodOneLinked() {
        // Prepares the state an earlier good backup leaves: sync on and a document linked.
        prefs.syncActive = true
        val old = Uri.fromFile(File(ctx.cacheDir, "old.db")).toString()
        prefs.gdriveFileID = old
        val screen = open()
        assertTrue(screen.findViewById<Button>(R.id.gdrive_backup_again).isEnabled)

        // The parent folder does not exist, so writing the new document fails.
        pick(screen, R.id.gdrive_backup, Uri.fromFile(File(ctx.cacheDir, "missing-folder/backup.db")))
        assertEquals(ctx.getString(R.string.backuperror), ShadowToast.getTextOfLatestToast())
        assertTrue(prefs.syncActive)
        assertEquals(old, prefs.gdriveFileID)
        // The backup flag is off after the failure.
        assertFalse(prefs.gdriveBackupActive)
        assertTrue(screen.findViewById<Button>(R.id.gdrive_backup_again).isEnabled)
    }
}
