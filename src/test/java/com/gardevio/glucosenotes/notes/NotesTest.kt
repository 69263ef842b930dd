/*
 * Tests the notes list and editor against the database that EventHelper reads and writes. Screens
 * are started from the Intents the app itself builds, and start() points each Intent at a concrete
 * class. Saves and exports finish off the main thread, so waitFor polls for their effects. The
 * tests cover adding, searching, editing, swipe-delete with Undo, PDF and DOCX export, keeping a
 * picture reference, the picture viewer, and the camera permission flow. The PDF step goes through
 * PrintingWebViewShadow, installed by @Config.
 */
package com.gardevio.glucosenotes.notes

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.db.EventHelper
import com.gardevio.glucosenotes.exportpdfword.PrintingWebViewShadow
import com.gardevio.glucosenotes.medicine.view.ImageviewActivity
import com.gardevio.glucosenotes.models.NotesModel
import java.io.File
import java.io.FileInputStream
import java.time.Duration
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The notes list and editor, each started by the Intent the app builds. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PrintingWebViewShadow::class])
class NotesTest {

    private val ctx: Context = RuntimeEnvironment.getApplication()

    /**
     * Runs everything posted to the main looper up to the current clock time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The editor writes on AsyncTask's pool and the .docx on an IO coroutine: wait for the result. */
    private fun waitFor(what: () -> Boolean) {
        // Up to 200 rounds of 10 ms sleep, about 2 s of real time, with the main looper run before
        // each check so posted callbacks land.
        repeat(200) { idle(); if (what()) return; Thread.sleep(10) }
        fail("timed out")
    }

    /**
     * setClass replaces the Intent's component, so an Intent captured from the app starts the
     * class the test names.
     */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent) = Robolectric.buildActivity(cls, intent.setClass(ctx, cls)).setup()

    private fun note(title: String, desc: String, picture: String = ""): Int {
        // Stores the note for user 1, dated today at 09:00, with the picture in the slot read back
        // as option1.
        EventHelper.addNote(NotesModel(0, LocalDate.now(), LocalTime(9, 0), 1, title, desc, picture, "", ""), ctx, 1)
        // The id is found by title; single() throws if two notes share a title, so each test uses
        // distinct titles.
        return EventHelper.getAllNotesByUserid(ctx, 1).single { it.title == title }.id
    }

    /**
     * getNoteEntryByID returns a list; the first entry is the note.
     */
    private fun stored(id: Int) = EventHelper.getNoteEntryByID(ctx, id)[0]

    private fun edit(id: Int) = start(NotesEditActivity::class.java,
        Intent().putExtra("profileid", 1).putExtra("noteentryid", id).putExtra("startmode", "edit")).get()

    private fun save(editor: NotesEditActivity, title: String, desc: String) {
        editor.findViewById<EditText>(R.id.texttitle).setText(title)
        editor.findViewById<EditText>(R.id.description).setText(desc)
        editor.findViewById<Button>(R.id.BT_SaveTrip).performClick()
    }

    /**
     * A null data set is treated as an empty list.
     */
    private fun titles(main: NotesMainActivity) = main.mAdapter!!.getDataSet().orEmpty().map { it.title }

    @Test
    fun noteIsAddedFoundEditedAndDeletedWithUndo() {
        note("Doctor", "check HbA1c")
        val main = start(NotesMainActivity::class.java, Intent())
        main.get().findViewById<android.view.View>(R.id.fab).performClick()
        val add = shadowOf(main.get()).nextStartedActivity
        // The add button starts the editor in "addnoteentry" mode.
        assertEquals("addnoteentry", add.getStringExtra("startmode"))
        val editor = start(NotesEditActivity::class.java, add).get()
        save(editor, "Insulin pen", "new cartridge")
        // The editor finishes at once, while the write is still running, hence the wait on the
        // note count.
        assertTrue(editor.isFinishing)
        waitFor { EventHelper.getNotesCountByUserid(ctx, 1) == 2 }

        // The list reloads on resume; the search field filters on title and text, an empty one shows all.
        main.pause().resume(); idle()
        assertEquals(setOf("Doctor", "Insulin pen"), titles(main.get()).toSet())
        // "cartr" appears only in the new note's text, so the query matches text as well as
        // titles.
        main.get().searchView!!.setQuery("cartr", false)
        assertEquals(listOf("Insulin pen"), titles(main.get()))
        main.get().searchView!!.setQuery("", false)
        assertEquals(2, titles(main.get()).size)

        // A row tap opens the note in the editor; the change is stored.
        val list = main.get().findViewById<RecyclerView>(R.id.recycler)
        // Measure and layout make the RecyclerView create the row views the tap needs.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = titles(main.get()).indexOf("Insulin pen")
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        val open = shadowOf(main.get()).nextStartedActivity
        assertEquals("edit", open.getStringExtra("startmode"))
        val changed = start(NotesEditActivity::class.java, open).get()
        assertEquals("Insulin pen", changed.findViewById<EditText>(R.id.texttitle).text.toString())
        save(changed, "Insulin pen", "cartridge changed")
        // The id passed to the editor is the note to check after the save.
        val id = open.getIntExtra("noteentryid", -1)
        waitFor { stored(id).desc == "cartridge changed" }

        // A swipe removes the row; Undo brings it back and keeps it; without Undo it is deleted when the bar times out
        // or gives way to the next swipe's bar.
        main.pause().resume(); idle()
        // ItemTouchHelper keeps its callback in the private mCallback field, and the helper is
        // found among the RecyclerView's item decorations. The test calls onSwiped on that
        // callback directly instead of simulating a touch drag.
        val swipe = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
            .get((0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.last { it is ItemTouchHelper }) as ItemTouchHelper.Callback
        fun swipeAway() {
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            // The row is looked up by title on each call, since the list changes between swipes.
            swipe.onSwiped(list.findViewHolderForAdapterPosition(titles(main.get()).indexOf("Insulin pen"))!!, ItemTouchHelper.LEFT)
            idle()
            assertEquals(listOf("Doctor"), titles(main.get()))
        }
        swipeAway()
        // The snackbar is attached to the window's decor view, so its Undo button is found there.
        main.get().window.decorView.findViewById<Button>(R.id.snackbar_action).performClick()
        // Moving the clock 5 s lets the snackbar time out; after Undo, the note must be back in
        // the list and still in the database.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(2, titles(main.get()).size)
        assertEquals(2, EventHelper.getNotesCountByUserid(ctx, 1))
        swipeAway()
        // Position 0 is "Doctor", the only row left, so both notes end up swiped.
        swipe.onSwiped(list.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.LEFT)   // the next swipe ends the first bar
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // Both deletions reach the database: the first when its bar is replaced, the second when
        // the bar times out.
        assertEquals(emptyList<String>(), EventHelper.getAllNotesByUserid(ctx, 1).map { it.title })
    }

    @Test
    fun pdfAndDocxAreWrittenToThePickedDocument() {
        val editor = edit(note("Hypo", "juice at 3 am"))

        val pdf = File(ctx.filesDir, "note.pdf")
        shadowOf(editor).clickMenuItem(R.id.action_savepdf)
        val savePdf = shadowOf(editor).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, savePdf.intent.action)
        // Returning a file Uri as the picked document makes the editor write the PDF to that file.
        shadowOf(editor).receiveResult(savePdf.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))
        val web = PrintingWebViewShadow.last!!
        // The HTML the editor loaded into the WebView must contain the note's title and text.
        val html = shadowOf(web).lastLoadDataWithBaseURL.data
        assertTrue(html, html.contains("Hypo") && html.contains("juice at 3 am"))
        shadowOf(web).webViewClient.onPageFinished(web, null)   // what the engine calls once the page is loaded
        waitFor { ShadowToast.getTextOfLatestToast() == ctx.getString(R.string.pdf_saved_success) }
        // A PDF file starts with the "%PDF" header.
        assertTrue(pdf.readText().startsWith("%PDF"))

        val docx = File(ctx.filesDir, "note.docx")
        shadowOf(editor).clickMenuItem(R.id.action_savedoc)
        val saveDoc = shadowOf(editor).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, saveDoc.intent.action)
        // The same document-picker round trip as for the PDF, this time for the .docx file.
        shadowOf(editor).receiveResult(saveDoc.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(docx)))
        waitFor { ShadowToast.getTextOfLatestToast() == ctx.getString(R.string.doc_file_saved) }
        XWPFDocument(FileInputStream(docx)).use { doc ->
            assertEquals(listOf("Hypo", "juice at 3 am"), doc.paragraphs.map { it.text.trim() })
            val header = doc.headerList.single()
            assertEquals(ctx.getString(R.string.app_name), header.text.trim())
            // The single header holds the app name and one picture.
            assertEquals(1, header.allPictures.size)
        }
    }

    @Test
    fun aContentPictureSurvivesASave() {
        val id = note("Meter", "new strips", "content://media/external/images/media/7")
        save(edit(id), "Meter", "strips bought")
        waitFor { stored(id).desc == "strips bought" }
        // Saving the edited note keeps the picture reference unchanged in option1.
        assertEquals("content://media/external/images/media/7", stored(id).option1)
    }

    @Test
    fun aNotesPictureShowsInTheViewer() {
        val picture = File(ctx.filesDir, "meter.png")
        // A small blank PNG serves as the note's picture file.
        picture.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val editor = edit(note("Meter", "new strips", picture.path))
        editor.findViewById<android.view.View>(R.id.generalimage).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // A device creates the manifest's providers at process start; under Robolectric the test does.
        val picasso = ctx.packageManager.resolveContentProvider("${ctx.packageName}.com.squareup.picasso", 0)!!
        Robolectric.setupContentProvider(Class.forName(picasso.name).asSubclass(ContentProvider::class.java), picasso.authority)

        // The viewer is started from the Intent the editor issued for the picture.
        val viewer = start(ImageviewActivity::class.java, shadowOf(editor).nextStartedActivity).get()
        // Picasso's dispatcher batches its results for 200 ms of the clock, which the test moves.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); viewer.findViewById<ImageView>(R.id.imageViewFull).drawable != null }
    }

    @Test
    fun theCameraOpensOnceItsPermissionIsGranted() {
        // FileProvider keeps the roots of the first test's files folder; each test has its own.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        val editor = start(NotesEditActivity::class.java, Intent().putExtra("profileid", 1).putExtra("startmode", "addnoteentry")).get()
        editor.findViewById<android.view.View>(R.id.addimage).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        val ask = shadowOf(editor).lastRequestedPermission
        // Choosing the camera first asks for the CAMERA permission and nothing else.
        assertEquals(listOf(Manifest.permission.CAMERA), ask.requestedPermissions.toList())
        shadowOf(ctx as Application).grantPermissions(Manifest.permission.CAMERA)
        @Suppress("DEPRECATION")
        editor.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // With the permission granted, the editor launches the image-capture Intent for a result.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(editor).nextStartedActivityForResult.intent.action)
    }
}
