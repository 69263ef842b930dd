/*
 * Opens CreateEditEventActivity under Robolectric with an Event in the "EVENT" extra and, when a
 * position is given, a "POSITION" extra. Each test fills the fields, presses save and checks the
 * database row, the result intent and the trial counter in Prefs. Before each test the consent
 * state is reset and insulin fields are shown. The tests cover a new event, an edit of a stored
 * event, description suggestions, and an event type whose value fields are hidden.
 */
package com.gardevio.glucosenotes

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.SimpleCursorAdapter
import android.widget.Spinner
import com.gardevio.glucosenotes.db.EventHelper
import com.gardevio.glucosenotes.models.Event
import com.gardevio.glucosenotes.utilskotlin.Prefs
import com.google.android.ump.UserMessagingPlatform
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The event editor, started as MainActivity's FAB and the day list's row click start it. */
@RunWith(RobolectricTestRunner::class)
class CreateEditEventActivityTest {

    private val ctx: Context = RuntimeEnvironment.getApplication()
    private val prefs = Prefs(ctx)

    @Before
    fun trialUserWithoutAds() {
        // Clears the stored consent answer so every test starts from the same consent state.
        UserMessagingPlatform.getConsentInformation(ctx).reset()
        prefs.isInsulinHidden = false // false shows the insulin views
    }

    private fun open(event: Event, position: Int? = null): CreateEditEventActivity {
        val intent = Intent(ctx, CreateEditEventActivity::class.java).putExtra("EVENT", event)
        if (position != null) intent.putExtra("POSITION", position)
        // The main looper is idled after setup so that work the activity posted during setup has
        // run before the test touches its views.
        return Robolectric.buildActivity(CreateEditEventActivity::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun Activity.edit(id: Int) = findViewById<EditText>(id)

    @Test
    fun newEventFromTheFabIsInsertedReturnedAndSpendsATrialCoin() {
        // With mmol/l selected, the comma decimal "6,4" below is expected to be stored as 6.4.
        prefs.bloodSugarValue = "mmol/l"
        val act = open(Event().apply { date = LocalDate.now(); type = 6 })
        // The spinner position chosen here, 2, is what row.subType must equal. The type 6 comes
        // from the Event passed in.
        act.findViewById<Spinner>(R.id.spTypes).setSelection(2)
        act.edit(R.id.bloodsugarvalue).setText("6,4")
        act.edit(R.id.insulinunitsvalue).setText("4.5")
        act.edit(R.id.etDescription).setText("Before lunch check")
        act.findViewById<View>(R.id.savebutton).performClick()

        val row = EventHelper.getEventByDate(ctx, LocalDate.now())!!.single()
        assertEquals(6, row.type)
        assertEquals(2, row.subType)
        assertEquals(6.4, row.bloodsugar, 1e-9)
        assertEquals(4.5, row.insulinunits, 1e-9)
        assertEquals("Before lunch check", row.description)
        val result = shadowOf(act)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // The returned Event carries the id of the inserted row, so the caller can match it.
        assertEquals(row.getID(), result.resultIntent.getParcelableExtra<Event>("EVENT")!!.getID())
        // A new event has no list position, so the result carries none.
        assertFalse(result.resultIntent.hasExtra("POSITION"))
        // Saving a new event spends one trial coin, taking the counter from 10 to 9. The edit test
        // shows it stays at 10 when nothing new is inserted.
        assertEquals(9, prefs.demoAppCount)
    }

    @Test
    fun existingEventFromARowIsUpdatedInMgdlAndTheResultCarriesThePosition() {
        prefs.bloodSugarValue = "mg/dl"
        val old = Event(0, LocalDate.now(), LocalTime(8, 30), 0, 1, 123.0, 2.0, 1.0, "Toast")
        // The test reads old.getID() after this insert to find the same row and to check the
        // result.
        EventHelper.insert(ctx, old)
        val act = open(old, position = 3)
        val sugar = act.edit(R.id.bloodsugarvalue)
        // In mg/dl the stored 123.0 is shown without decimals.
        assertEquals("123", sugar.text.toString())
        sugar.setText("140")
        act.edit(R.id.etDescription).setText("Toast with jam")
        act.findViewById<View>(R.id.savebutton).performClick()

        val row = EventHelper.getEventByID(ctx, old.getID())
        assertEquals(140.0, row.bloodsugar, 1e-9)
        assertEquals("Toast with jam", row.description)
        // Fields the test did not touch keep their old values, so subType stays 1.
        assertEquals(1, row.subType)
        // Saving an existing event updates it: today still has one row.
        assertEquals(1, EventHelper.getEventByDate(ctx, LocalDate.now())!!.size)
        val result = shadowOf(act).resultIntent
        assertEquals(3, result.getIntExtra("POSITION", -1))
        assertEquals(old.getID(), result.getParcelableExtra<Event>("EVENT")!!.getID())
        assertEquals(10, prefs.demoAppCount) // editing spends no coin
    }

    @Test
    fun descriptionSuggestionsComeFromLastMonthsDescriptions() {
        // Two recent events match or miss the typed prefix. "Pie" is two months old, so it must
        // not be offered even though it matches "pi".
        EventHelper.insert(ctx, Event(0, LocalDate.now(), LocalTime(9, 0), 0, 0, 0.0, 0.0, 0.0, "Pizza"))
        EventHelper.insert(ctx, Event(0, LocalDate.now(), LocalTime(10, 0), 0, 0, 0.0, 0.0, 0.0, "Pasta"))
        EventHelper.insert(ctx, Event(0, LocalDate.now().minusMonths(2), LocalTime(9, 0), 0, 0, 0.0, 0.0, 0.0, "Pie"))
        val act = open(Event().apply { type = 0 })
        val adapter = act.findViewById<AutoCompleteTextView>(R.id.etDescription).adapter as SimpleCursorAdapter

        // Runs the adapter's filter query directly on this thread. The returned cursor must be
        // closed by the test.
        val cursor = adapter.runQueryOnBackgroundThread("pi")
        // generateSequence ends at the first null, which comes once moveToNext has passed the last
        // row.
        val names = generateSequence { if (cursor.moveToNext()) adapter.convertToString(cursor).toString() else null }.toList()
        cursor.close()
        // "Pasta" does not contain "pi" and "Pie" is too old, so only "Pizza" is offered.
        assertEquals(listOf("Pizza"), names)
    }

    @Test
    fun eventWithoutValuesHidesThemSavesZerosAndVoiceWithoutRecognizerToasts() {
        val act = open(Event().apply { type = 4 })
        // For type 4 the blood sugar and insulin group and the amount group are expected to be
        // hidden.
        assertEquals(View.GONE, act.findViewById<View>(R.id.bloodsugarandinsulin).visibility)
        assertEquals(View.GONE, act.findViewById<View>(R.id.amountlayout).visibility)

        // With checkActivities(true), startActivity throws when no activity resolves the intent.
        // This is the path that leads to the no-voice toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        act.findViewById<View>(R.id.buttonvoicerec).performClick()
        assertEquals(ctx.getString(R.string.createevent_no_voice), ShadowToast.getTextOfLatestToast())

        act.findViewById<View>(R.id.savebutton).performClick()
        val row = EventHelper.getEventByDate(ctx, LocalDate.now())!!.single()
        assertEquals(4, row.type)
        // Hidden value fields are saved as zero.
        assertEquals(0.0, row.bloodsugar, 0.0)
        assertEquals(0.0, row.amount, 0.0)
    }
}
