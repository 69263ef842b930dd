/*
 * Starts the app from Splash and lets its timed hand-over start MainActivity. The tests then drive
 * the diary through the day list in DayFragment, the FAB and row clicks that start
 * CreateEditEventActivity for a result, a CSV import delivered as an activity result, swipe delete
 * with undo and timeout, delete-all from the drawer, and every drawer entry for unpaid and paid
 * users. Events are inserted into the database before the start, so the list loads them.
 * Robolectric does not run a started activity by itself, so the editor is built by hand and its
 * result is fed back to MainActivity.
 */
package com.gardevio.glucosenotes

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.gardevio.glucosenotes.db.EventHelper
import com.gardevio.glucosenotes.eventitemsbloodsugar.EventItems
import com.gardevio.glucosenotes.fragments.DayFragment
import com.gardevio.glucosenotes.models.Event
import com.gardevio.glucosenotes.utilskotlin.Prefs
import com.google.android.material.navigation.NavigationView
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** The start: Splash hands over to MainActivity, whose day list, FAB, editor and drawer do the diary's jobs. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val ctx: Context = RuntimeEnvironment.getApplication()
    /**
     * Events default to this date, and the tests expect the list at start to show this day's
     * events.
     */
    private val today = LocalDate.now()

    /**
     * Runs every task that is due now on the paused main looper. It does not move the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Builds an event with id 0, the given time, blood sugar, description and date, and fixed
     * values in the other fields. It is written to the database at once, before MainActivity
     * starts.
     */
    private fun event(time: String, bloodsugar: Double, desc: String, date: LocalDate = today) =
        Event(0, date, LocalTime.parse(time), 6, 1, bloodsugar, 2.0, 0.0, desc).also { EventHelper.insert(ctx, it) }

    private fun startMain(): ActivityController<MainActivity> {
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        // Moves the clock 3700 simulated milliseconds so that the splash's delayed start of
        // MainActivity runs. The assertions below fail if it has not happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3700))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
        // MainActivity is built from the intent Splash actually started, so any extras Splash put
        // on it reach MainActivity.
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().also { idle() }
    }

    private fun MainActivity.day() = supportFragmentManager.findFragmentByTag(DayFragment.TAG) as DayFragment

    /** The list's row at [position], laid out and bound. */
    private fun MainActivity.row(position: Int): View {
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        // measure(0, 0) asks for an UNSPECIFIED size in both directions. The 1000 by 1000 layout
        // then binds the rows that fit. Without it, findViewHolderForAdapterPosition returns null.
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1000, 1000)
        return recycler.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Runs the editor on the intent MainActivity started for a result and hands its result back. */
    private fun MainActivity.runEditor(fill: (Activity) -> Unit) {
        // Takes the newest intent started for a result off the shadow's queue, so each call sees a
        // new one. It must be the editor.
        val started = shadowOf(this).nextStartedActivityForResult
        assertEquals(CreateEditEventActivity::class.java.name, started.intent.component!!.className)
        val editor = Robolectric.buildActivity(CreateEditEventActivity::class.java, started.intent).setup().get()
        fill(editor)
        editor.findViewById<View>(R.id.savebutton).performClick()
        idle()
        val result = shadowOf(editor)
        // receiveResult looks up the request code under which this intent was started and calls
        // MainActivity's onActivityResult with it, as the system would.
        shadowOf(this).receiveResult(started.intent, result.resultCode, result.resultIntent)
        idle()
    }

    @Test
    fun theStartShowsTodaysListAndTheAppStaysUnpaid() {
        event("08:00", 110.0, "breakfast")
        val main = startMain().get()

        // A fresh install counts as not purchased.
        assertFalse(Prefs(ctx).isPurchased)
        assertEquals(listOf("breakfast"), main.day().mAdapter!!.dataSet.map { it.description })
    }

    @Test
    fun anEventRecordedThroughTheFabShowsInTheListAndTheDatabase() {
        val main = startMain().get()
        main.findViewById<View>(R.id.fab).performClick()
        main.runEditor {
            it.findViewById<EditText>(R.id.bloodsugarvalue).setText("123")
            it.findViewById<EditText>(R.id.etDescription).setText("lunch")
        }

        assertEquals(listOf("lunch"), main.day().mAdapter!!.dataSet.map { it.description })
        assertEquals(123.0, EventHelper.getEventByDate(ctx, today)!!.single().bloodsugar, 0.0)
    }

    @Test
    fun aCsvInTheAppsOwnExportFormatIsImportedWithItsValues() {
        // The title is entry 9 of the event name array. The imported row is expected to get
        // subType 9, the same index.
        val name = EventItems.geteventarray(ctx)[9]
        val csv = File(ctx.cacheDir, "events.csv")
        // The header and one row use semicolons. The date is day.month.year (15 can only be the
        // day), the blood sugar carries its unit, and the insulin value uses a decimal comma.
        csv.writeText("Weekday;Date;Time;Title;Blood sugar;Insulin units;Description\nFriday;15.03.2024;08:15;$name;123 mg/dl;4,5;breakfast\n")
        val main = startMain().get()
        // Request code 130 is the one MainActivity answers with an import. The result's data is a
        // file URI pointing at the CSV.
        shadowOf(main).callOnActivityResult(130, Activity.RESULT_OK, Intent().setData(Uri.fromFile(csv)))
        val day = LocalDate(2024, 3, 15)
        // The row is not yet there when callOnActivityResult returns. The test polls up to 200
        // times, 20 ms apart (about 4 s), and idles the looper before each sleep so that posted
        // work can run.
        repeat(200) { if (EventHelper.getEventByDate(ctx, day) == null) { idle(); Thread.sleep(20) } }

        val event = EventHelper.getEventByDate(ctx, day)!!.single()
        // "123 mg/dl" must become 123.0 and "4,5" must become 4.5. The time 08:15 is kept.
        assertEquals(listOf<Any>(LocalTime(8, 15), 123.0, 4.5, 6, 9), listOf(event.time, event.bloodsugar, event.insulinunits, event.type, event.subType))
    }

    @Test
    fun editingARowChangesIt() {
        event("08:00", 110.0, "breakfast")
        val main = startMain().get()
        // onClickItem is the view inside the row whose click starts the editor for that event.
        main.row(0).findViewById<View>(R.id.onClickItem).performClick()
        main.runEditor { it.findViewById<EditText>(R.id.etDescription).setText("late breakfast") }

        assertEquals("late breakfast", main.day().mAdapter!!.dataSet.single().description)
        assertEquals("late breakfast", EventHelper.getEventByDate(ctx, today)!!.single().description)
    }

    @Test
    fun anEditedRowOfAnotherDayStaysInTheAllList() {
        event("08:00", 110.0, "breakfast")
        event("21:00", 90.0, "supper", today.minusDays(1))
        val main = startMain().get()
        // showalldata switches the list from today to all days, so yesterday's supper gets a row.
        main.findViewById<View>(R.id.showalldata).performClick()
        val supper = main.day().mAdapter!!.dataSet.indexOfFirst { it.description == "supper" }
        // The position is taken from the adapter's data, so the click hits the supper row whatever
        // the sort order.
        main.row(supper).findViewById<View>(R.id.onClickItem).performClick()
        main.runEditor { it.findViewById<EditText>(R.id.etDescription).setText("late supper") }

        // Compared as a set because the test does not check the order of the all-days list. The
        // edited supper must stay listed even though it is not today's.
        assertEquals(setOf("breakfast", "late supper"), main.day().mAdapter!!.dataSet.map { it.description }.toSet())
    }

    @Test
    fun aBoundRowShowsInsulinAgainOnceTheHideInsulinSettingIsOff() {
        EventHelper.insert(ctx, Event(0, today, LocalTime.parse("08:00"), 6, 1, 6.1, 1.5, 0.0, "breakfast"))
        val main = startMain().get()
        val insulinViews = listOf(R.id.tvinsulinunits, R.id.tvinsulinunitsvalue, R.id.imagesyringe)
        // With the setting as it is at start, all three insulin views of the row are hidden.
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), insulinViews.map { main.row(0).findViewById<View>(it).visibility })

        Prefs(ctx).isInsulinHidden = false
        // The row was bound before the setting changed. This click rebinds the list, which is what
        // makes it pick up the new value.
        main.findViewById<View>(R.id.showalldata).performClick()
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE), insulinViews.map { main.row(0).findViewById<View>(it).visibility })
        // in mmol/l, the default unit, a dose keeps its decimals
        assertEquals("1.5", main.row(0).findViewById<TextView>(R.id.tvinsulinunitsvalue).text.toString())
    }

    @Test
    fun swipeDeleteRemovesARowUndoBringsItBackAndTheTimeoutDeletesIt() {
        event("08:00", 110.0, "breakfast")
        event("12:00", 130.0, "lunch")
        val main = startMain().get()
        val day = main.day()

        // Calls the swipe handler directly instead of performing a gesture. The row leaves the
        // list at once.
        day.onEventSwiped(0)
        idle()
        assertEquals(listOf("lunch"), day.mAdapter!!.dataSet.map { it.description })
        // The snackbar's action undoes the delete. Breakfast must come back ahead of lunch.
        main.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        idle()
        assertEquals(listOf("breakfast", "lunch"), day.mAdapter!!.dataSet.map { it.description })
        // After the undo the database still holds both rows.
        assertEquals(2, EventHelper.getEventByDate(ctx, today)!!.size)

        day.onEventSwiped(1)
        // Five simulated seconds let the snackbar time out, and the timeout deletes lunch from the
        // database.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(listOf("breakfast"), EventHelper.getEventByDate(ctx, today)!!.map { it.description })
    }

    @Test
    fun aSecondSwipeDeletesTheFirstRowForGoodAndARowBelowBothStillEditsItself() {
        event("08:00", 110.0, "breakfast")
        event("12:00", 130.0, "lunch")
        event("18:00", 120.0, "supper")
        val main = startMain().get()
        // Lays out the list so that all three rows are bound before the swipes.
        main.row(2)
        main.day().onEventSwiped(0)
        idle()
        // Lunch is now at position 0. Swiping again while the first undo is still offered must
        // delete breakfast for good within 500 ms, while lunch stays in the database until its own
        // timeout.
        main.day().onEventSwiped(0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(listOf("lunch", "supper"), EventHelper.getEventByDate(ctx, today)!!.map { it.description })

        // Only supper is left in the list, at position 0. Editing that row must change supper and
        // not a row that has since moved.
        main.row(0).findViewById<View>(R.id.onClickItem).performClick()
        main.runEditor { it.findViewById<EditText>(R.id.etDescription).setText("late supper") }
        // The pending timeout then deletes lunch, leaving only the edited supper in both the list
        // and the database.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(listOf("late supper"), main.day().mAdapter!!.dataSet.map { it.description })
        assertEquals(listOf("late supper"), EventHelper.getEventByDate(ctx, today)!!.map { it.description })
    }

    @Test
    fun deleteAllEmptiesTheDay() {
        event("08:00", 110.0, "breakfast")
        val main = startMain().get()
        // The drawer handler is called directly with the menu item, as a tap in the drawer would
        // call it.
        main.onNavigationItemSelected(main.findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_delete_all))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()

        // For a day with no events, getEventByDate returns null, not an empty list.
        assertEquals(null, EventHelper.getEventByDate(ctx, today))
        assertTrue(main.day().mAdapter!!.dataSet.isEmpty())
    }

    /**
     * Maps each drawer item to the class of the screen it starts, written relative to the app
     * package. The check below adds the package prefix.
     */
    private val drawer = mapOf(
        R.id.nav_stats to "graphik.GraphMain", R.id.nav_statsdays to "graphikbydays.StatActivityByDays",
        R.id.nav_report to "completereports.CompleteReportsMainActivity", R.id.nav_average to "calculations.AverageBloodsugar",
        R.id.nav_export to "ExportActivity", R.id.nav_exportdocpdf to "exportpdfword.PdfWordExportActivity",
        R.id.nav_print to "print.PrintActivity", R.id.nav_notes to "notes.NotesMainActivity",
        R.id.navdrawer_reminder to "medicine.view.ReminderMainActivity", R.id.nav_websites to "websites.WebsiteMainActivity",
        R.id.navdrawer_recipes to "recipes.ActivityRecipesMain", R.id.navdrawer_recipescats to "recipes.ActivityRecipesCatsMain",
        R.id.nav_nutrition to "carbohydrates.DietDiaryActivity", R.id.nav_convert to "glucoseconverter.ConvertActivity",
        R.id.nav_calculate_calories to "caloriescalculator.KalcMainActivity", R.id.nav_places to "placesneu.activity.HomeActivityPlaces",
        R.id.nav_documentscanner to "documentscan.MainActivityDocuScan", R.id.nav_googlebackup to "gdrivenew.ActivityGdriveBackup",
        R.id.nav_nearby to "nearbywifi.ActivityMainWifi", R.id.nav_delete_by_period to "deletebyperiod.DeleteByDays",
        R.id.nav_settings to "SettingsSupportActivity", R.id.nav_profile to "ActivityProfile",
        R.id.nav_changetexts to "customtexts.ChangeTextsActivity", R.id.nav_changeinsulintypetexts to "customtexts.CustomTextsInsulinUnits",
        R.id.nav_premiumversion to "premiumversion.SubscriptionActivityMulti", R.id.nav_contact to "contact.Contact",
        R.id.nav_about to "datenschutz.PrivacyActivity",
    )
    /**
     * Without a purchase, these items show a premium dialog instead of starting a screen.
     */
    private val premiumOnly = setOf(R.id.nav_exportdocpdf, R.id.navdrawer_recipes, R.id.navdrawer_recipescats, R.id.nav_googlebackup)

    @Test
    fun everyDrawerItemOpensItsScreenOrForANonPurchaserThePremiumDialog() {
        // Runs the whole sweep twice, unpaid and then paid. The purchase flag is set before
        // MainActivity starts, so each pass sees its own value.
        for (paid in listOf(false, true)) {
            Prefs(ctx).oneTimePurchase = paid
            val main = startMain().get()
            val menu = main.findViewById<NavigationView>(R.id.nav_view).menu
            for ((id, screen) in drawer) {
                // The current latest dialog is kept so that a newly shown one can be told apart by
                // identity.
                val dialogBefore = ShadowDialog.getLatestDialog()
                main.onNavigationItemSelected(menu.findItem(id))
                idle()
                val started = shadowOf(main).nextStartedActivity
                if (!paid && id in premiumOnly) {
                    assertEquals(null, started)
                    assertTrue(ShadowDialog.getLatestDialog() !== dialogBefore)
                    // The dialog is dismissed so it does not stay open over the next item.
                    ShadowDialog.getLatestDialog().dismiss()
                    continue
                }
                assertEquals("com.gardevio.glucosenotes.$screen", started.component!!.className)
                // Each target screen is started with setup to check that it can be created from
                // the intent the drawer built.
                Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<Activity>, started).setup()
                idle()
            }
            // These two items show a dialog instead of starting a screen.
            for (id in listOf(R.id.nav_backup, R.id.nav_whatsnew)) {
                val dialogBefore = ShadowDialog.getLatestDialog()
                main.onNavigationItemSelected(menu.findItem(id))
                idle()
                assertTrue(ShadowDialog.getLatestDialog() !== dialogBefore)
            }
            main.onNavigationItemSelected(menu.findItem(R.id.nav_moreapps))
            // The "more apps" item starts an ACTION_VIEW intent rather than a screen of this app.
            assertEquals(Intent.ACTION_VIEW, shadowOf(main).nextStartedActivity.action)
        }
    }
}
