/*
 * Exercises EventHelper the way the screens use it: events by id, by day and by date range, notes
 * per user, and the websites list. Each test starts from a fresh database, so the websites list
 * begins with the seeded entry only. event and note fix every field but date, time and text, and
 * times turns a result list into HH:mm strings for order checks. Empty lookups are checked as null
 * rather than empty lists. The sort preference in Prefs is changed between queries, and each query
 * follows it.
 */
package com.gardevio.glucosenotes.db

import android.content.Context
import com.gardevio.glucosenotes.models.Event
import com.gardevio.glucosenotes.models.NotesModel
import com.gardevio.glucosenotes.utilskotlin.Prefs
import com.gardevio.glucosenotes.websites.model.WebsiteModel
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The diary's jobs through EventHelper: events, notes and websites, as the screens call them. */
@RunWith(RobolectricTestRunner::class)
class EventHelperTest {

    private val ctx: Context = RuntimeEnvironment.getApplication()
    /**
     * The fixed day every test measures from.
     */
    private val day = LocalDate(2024, 3, 15)

    /**
     * Every event gets type 1, subtype 2, blood sugar 120 and insulin units 4, as the read-back
     * check below expects.
     */
    private fun event(date: LocalDate, time: String, desc: String = "") =
        Event(0, date, LocalTime.parse(time), 1, 2, 120.0, 4.0, 0.0, desc)

    /**
     * The non-null assertion throws if the helper returned null for an empty result.
     */
    private fun times(events: List<Event>?) = events!!.map { it.time.toString("HH:mm") }

    @Test
    fun eventIsInsertedReadBackUpdatedAndDeleted() {
        val e = event(day, "08:30", "before breakfast")
        assertTrue(EventHelper.insert(ctx, e))

        val byDay = EventHelper.getEventByDate(ctx, day)!!.single()
        // The stored row carries the id of e, which update, getEventByID and delete below rely on.
        assertEquals(e.getID(), byDay.getID())
        assertEquals(listOf(day, 1, 2, 120.0, 4.0, "before breakfast"),
            listOf(byDay.date, byDay.type, byDay.subType, byDay.bloodsugar, byDay.insulinunits, byDay.description))
        // A one-day range, where start equals end, still finds the event.
        assertEquals(e.getID(), EventHelper.getEventByDateRange(ctx, day, day)!!.single().getID())

        e.description = "after breakfast"
        e.amount = 2.5
        assertTrue(EventHelper.update(ctx, e))
        val updated = EventHelper.getEventByID(ctx, e.getID())
        assertEquals("after breakfast", updated.description)
        assertEquals(2.5, updated.amount, 0.0)

        assertTrue(EventHelper.delete(ctx, e))
        // an empty day gives null, not an empty list
        assertNull(EventHelper.getEventByDate(ctx, day))
    }

    @Test
    fun dateRangeIncludesBothEndsNewestDayFirstAndRejectsReversedRange() {
        // Four days, from the day before to two days after, with one noon event each.
        for (d in -1..2) EventHelper.insert(ctx, event(day.plusDays(d), "12:00"))

        val range = EventHelper.getEventByDateRange(ctx, day.minusDays(1), day.plusDays(1))!!
        // Both ends are included and the newest day comes first; the event two days after falls
        // outside.
        assertEquals(listOf(day.plusDays(1), day, day.minusDays(1)), range.map { it.date })
        // A range with no events gives null.
        assertNull(EventHelper.getEventByDateRange(ctx, day.plusDays(5), day.plusDays(6)))
        // A start after the end throws instead of returning null.
        assertThrows(IllegalArgumentException::class.java) {
            EventHelper.getEventByDateRange(ctx, day, day.minusDays(1))
        }
    }

    @Test
    fun sortPreferenceOrdersTimesWithinADay() {
        EventHelper.insert(ctx, event(day, "14:30"))
        EventHelper.insert(ctx, event(day, "09:05"))
        val prefs = Prefs(ctx)

        // Sorts 0 and 2 give the earliest time first and sort 1 the latest first; the day query
        // and the range query must agree.
        for ((sort, expected) in listOf(0 to listOf("09:05", "14:30"), 1 to listOf("14:30", "09:05"),
                2 to listOf("09:05", "14:30"))) {
            prefs.defaultSort = sort
            assertEquals("sort $sort", expected, times(EventHelper.getEventByDate(ctx, day)))
            assertEquals("sort $sort", expected, times(EventHelper.getEventByDateRange(ctx, day, day)))
        }
    }

    private fun note(user: Int, date: LocalDate, title: String, desc: String) =
        NotesModel(0, date, LocalTime(10, 0), user, title, desc, "", "", "")

    @Test
    fun noteIsAddedListedUpdatedAndDeleted() {
        // Two notes for user 1 on consecutive days, and one for user 2.
        EventHelper.addNote(note(1, day, "Old", "first"), ctx, 1)
        EventHelper.addNote(note(1, day.plusDays(1), "New", "second"), ctx, 1)
        EventHelper.addNote(note(2, day, "Other user", "third"), ctx, 2)

        val notes = EventHelper.getAllNotesByUserid(ctx, 1)
        // Listing is per user, with the newest date first.
        assertEquals(listOf("New", "Old"), notes.map { it.title })

        // Given the order just checked, notes[1] is the older note.
        val old = notes[1]
        old.title = "Renamed"
        EventHelper.updateNote(old, ctx)
        assertEquals(listOf("New", "Renamed"), EventHelper.getAllNotesByUserid(ctx, 1).map { it.title })

        // Deleting by id removes only that note; user 2's note stays.
        EventHelper.delNote(old.id.toLong(), ctx)
        assertEquals(listOf("New"), EventHelper.getAllNotesByUserid(ctx, 1).map { it.title })
        assertEquals(1, EventHelper.getAllNotesByUserid(ctx, 2).size)
    }

    @Test
    fun noteSearchMatchesTitleOrTextOfThatUserOnly() {
        EventHelper.addNote(note(1, day, "Insulin pen", "changed needle"), ctx, 1)
        EventHelper.addNote(note(1, day, "Doctor", "ask about the pre-bolus"), ctx, 1)
        EventHelper.addNote(note(2, day, "Insulin", "bolus"), ctx, 2)

        // "insulin" finds "Insulin pen", so the match ignores case, and user 2's note with the
        // same word is left out.
        assertEquals(listOf("Insulin pen"), EventHelper.searchAllNotesByUserid(ctx, "insulin", 1).map { it.title })
        // "bolus" matches the text "pre-bolus" of the Doctor note, not a title.
        assertEquals(listOf("Doctor"), EventHelper.searchAllNotesByUserid(ctx, "bolus", 1).map { it.title })
        // No match gives null, not an empty list.
        assertNull(EventHelper.searchAllNotesByUserid(ctx, "nothing", 1))
    }

    @Test
    fun websiteIsAddedReadUpdatedAndDeleted() {
        // a fresh database is seeded with Wikipedia
        assertEquals(listOf("Wikipedia"), EventHelper.getAllWebsites(ctx).map { it.name })

        EventHelper.addWebsite(WebsiteModel().apply {
            name = "diabetes.org"; description = "ADA"; weblink = "https://diabetes.org"
            picture = ""; option = ""; optiontwo = ""; lastedit = 1_700_000_000_000L
        }, ctx)
        val all = EventHelper.getAllWebsites(ctx)
        assertEquals(listOf("diabetes.org", "Wikipedia"), all.map { it.name })

        // all[0] is the site just added, per the order asserted above.
        val site = EventHelper.getWebsitebyID(all[0].getId(), ctx)
        assertEquals(listOf("https://diabetes.org", "ADA", 1_700_000_000_000L),
            listOf(site.weblink, site.description, site.lastedit))

        site.description = "American Diabetes Association"
        EventHelper.updateWebsite(site, ctx)
        assertEquals("American Diabetes Association", EventHelper.getWebsitebyID(site.getId(), ctx).description)

        EventHelper.delWebsite(site.id, ctx)
        assertEquals(listOf("Wikipedia"), EventHelper.getAllWebsites(ctx).map { it.name })
        // an unknown id gives an empty model, not null
        assertNull(EventHelper.getWebsitebyID(site.getId(), ctx).name)
    }
}
