/*
 * Builds a version 6 database by hand, holding only the Event table with one row, and then lets
 * DatabaseHelper open it so that onUpgrade runs. The test checks the reported version and the
 * table names listed in sqlite_master. It also checks that the old row survives and maps onto the
 * Event fields, and that the seed rows onCreate would write are present too.
 */
package com.gardevio.glucosenotes.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** DatabaseHelper.onUpgrade: a version 6 database (the Event table only) reaches version 9. */
@RunWith(RobolectricTestRunner::class)
class DatabaseUpgradeTest {

    private val ctx: Context = RuntimeEnvironment.getApplication()

    @Test
    fun version6DatabaseKeepsItsEventsAndGainsEveryLaterTable() {
        // Uses the helper's own file name so DatabaseHelper opens this file instead of creating a
        // new one.
        val path = ctx.getDatabasePath(DatabaseHelper.DATABASE_NAME)
        // The databases folder may not exist yet in the test sandbox.
        path.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(path, null).use { old ->
            old.execSQL("CREATE TABLE [Event] ([Date] DATE NOT NULL, [Time] TIME NOT NULL, " +
                "[TypeKey] INTEGER NOT NULL DEFAULT 5, [SubTypeKey] INTEGER NOT NULL DEFAULT 0, " +
                "[Calories] DOUBLE NOT NULL DEFAULT 0, [Carbohydrates] DOUBLE NOT NULL DEFAULT 0, " +
                "[Amount] DOUBLE NOT NULL DEFAULT 0, [Description] TEXT (1000))")
            old.execSQL("INSERT INTO [Event] ([Date], [Time], [Calories], [Description]) " +
                "VALUES ('2019-05-01', '07:45', 140, 'kept')")
            // Setting the version and closing the file before the helper opens it makes the helper
            // see version 6 and upgrade rather than create.
            old.version = 6
        }

        DatabaseHelper(ctx).use { helper ->
            val db = helper.readableDatabase
            assertEquals(9, db.version)
            // Reads table names until moveToNext returns false; on failure the message prints the
            // whole set.
            val tables = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null)
                .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toSet() }
            assertTrue(tables.toString(), tables.containsAll(listOf("profile", "insulinevent", "bloodpressure",
                "medicaments", "notestable", "websites", "nutrition", "recipes", "recipescats", "remindtable")))
        }

        val kept = EventHelper.getEventByDate(ctx, LocalDate(2019, 5, 1))!!.single()
        // The stored calories value 140 comes back as bloodsugar, and the column default 5 as
        // type.
        assertEquals(listOf("kept", 140.0, 5), listOf(kept.description, kept.bloodsugar, kept.type))
        // the upgrade seeds what onCreate seeds: the Wikipedia link and the general recipe category
        assertEquals(listOf("Wikipedia"), EventHelper.getAllWebsites(ctx).map { it.name })
        assertEquals(listOf("General"), RecipeHelper.getAllRecipeCats(ctx).map { it.categoryTitle })
    }
}
