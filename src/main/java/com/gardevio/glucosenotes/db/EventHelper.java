/*
 * Static helpers that read and write a SQLite database reached through DatabaseHelper: an [Event]
 * table, plus profile, notestable, insulinevent and websites tables. Most Event operations come in
 * pairs. A Context overload opens a DatabaseHelper, calls the SQLiteDatabase overload and closes
 * the helper in finally. The SQLiteDatabase overload runs the query and maps each row with parse.
 * Event rows move through the fixed column order of getDatabaseColumns, which parse reads by
 * position, and dates and times are stored as text made by DatabaseHelper's formatters. Several
 * Event list queries read Prefs.getDefaultSort to choose the time ordering within a day.
 */
package com.gardevio.glucosenotes.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.gardevio.glucosenotes.models.Event;
import com.gardevio.glucosenotes.models.InsulinEvent;
import com.gardevio.glucosenotes.models.NotesModel;
import com.gardevio.glucosenotes.models.ProfileModel;
import com.gardevio.glucosenotes.utilskotlin.Prefs;
import com.gardevio.glucosenotes.websites.model.WebsiteModel;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

/**
 * Holds no instance state. Every method except emptyWebsitesTable is static, so that one needs an
 * EventHelper instance to be called.
 */
public class EventHelper {

    @SuppressWarnings("unused")
    private static final String TAG = "Dietdiary";

    /**
     * Builds an Event from the cursor's current row by position, so the cursor must select the
     * nine columns in getDatabaseColumns order. Going by the trailing notes, [Calories] supplies
     * the bloodsugar and [Carbohydrates] the insulin units, the same pairing getContentValues
     * writes. Date and time text is parsed with the same DatabaseHelper formatters used on write;
     * Joda's parse throws IllegalArgumentException on text that does not match.
     */
    public static Event parse(final Cursor cursor) {
        // Parses the date a second time only for the log message, so a malformed date already
        // throws here, before the Event is built.
        Log.e("Gardevio", " Sorting is " + LocalDate.parse(cursor.getString(1), DatabaseHelper.DB_DATE_FORMATTER) + " id is " + cursor.getLong(0));
        return new Event(cursor.getLong(0), // ID
                LocalDate.parse(cursor.getString(1), DatabaseHelper.DB_DATE_FORMATTER), // date
                LocalTime.parse(cursor.getString(2), DatabaseHelper.DB_TIME_FORMATTER), // time
                cursor.getInt(3), // type
                cursor.getInt(4), // subtype
                cursor.getDouble(5), // bloodsugar
                cursor.getDouble(6), // insulinunits
                cursor.getDouble(7), // amount
                cursor.getString(8)); // description

    }



    /**
     * Reads the same positions as parse. Any raw SQL that feeds it must select ROWID, Date, Time,
     * TypeKey, SubTypeKey, Calories, Carbohydrates, Amount and Description in that order.
     */
    public static Event parseRawQuery(final Cursor cursor) {
        Log.e("Gardevio", " Sorting is " + LocalDate.parse(cursor.getString(1), DatabaseHelper.DB_DATE_FORMATTER) + " id is " + cursor.getLong(0));
        return new Event(cursor.getLong(0), //ID
                LocalDate.parse(cursor.getString(1), DatabaseHelper.DB_DATE_FORMATTER), //date
                LocalTime.parse(cursor.getString(2), DatabaseHelper.DB_TIME_FORMATTER), //time
                cursor.getInt(3), // type
                cursor.getInt(4), // subtype
                cursor.getDouble(5), // bloodsugar
                cursor.getDouble(6), // insulinunits
                cursor.getDouble(7), // amount
                cursor.getString(8));  // description

    }


    /**
     * The order here is the contract parse depends on. Reordering or inserting a column shifts
     * every positional read. The brackets quote the identifiers for SQLite, and a fresh array is
     * returned on each call.
     */
    public static String[] getDatabaseColumns() {
        return new String[]{
                "[ROWID]",
                "[Date]",
                "[Time]",
                "[TypeKey]",
                "[SubTypeKey]",
                "[Calories]",
                "[Carbohydrates]",
                "[Amount]",
                "[Description]"
        };
    }

    /**
     * Leaves out the key so that update rewrites every data column but never the ROWID itself.
     */
    private static ContentValues getContentValues(final Event event) {
        return getContentValues(event, false);
    }

    /**
     * The initial capacity matches the number of puts: nine with the key, eight without. Dates and
     * times are written as formatted text, and the range queries compare that text with >= and <=.
     * Their ordering therefore follows whatever text DB_DATE_FORMATTER produces.
     */
    private static ContentValues getContentValues(final Event event, final boolean includeKey) {
        final ContentValues contentValues = new ContentValues(
                includeKey ? 9 : 8);
        if (includeKey) {
            contentValues.put("[ROWID]", event.getID());
        }
        contentValues.put("[Date]",
                event.getDate().toString(DatabaseHelper.DB_DATE_FORMATTER));
        contentValues.put("[Time]",
                event.getTime().toString(DatabaseHelper.DB_TIME_FORMATTER));
        contentValues.put("[TypeKey]", event.getType());
        contentValues.put("[SubTypeKey]", event.getSubType());
        contentValues.put("[Calories]", event.getBloodsugar());
        contentValues.put("[Carbohydrates]", event.getInsulinunits());
        contentValues.put("[Amount]", event.getAmount());
        contentValues.put("[Description]", event.getDescription());
        return contentValues;
    }

    /**
     * Opens a fresh helper for the single insert and closes it in finally, so the database is
     * released even when SQLiteException propagates.
     */
    public static boolean insert(final Context context, final Event event) throws SQLiteException {
        final DatabaseHelper dbHelper = new DatabaseHelper(context);
        try {
            return insert(dbHelper.getWritableDatabase(), event);
        } finally {
            dbHelper.close();
        }
    }

    /**
     * A positive event ID is written as an explicit ROWID. An ID of zero or less is left out so
     * SQLite assigns the next ROWID. SQLiteDatabase.insert returns -1 on failure, for example when
     * the explicit ROWID already exists, and then the method returns false without touching the
     * event. The "[Description]" null-column hack only matters for an empty value set, which
     * getContentValues never produces.
     */
    public static boolean insert(final SQLiteDatabase sqLiteDatabase, final Event event) throws SQLiteException {
        final long id = sqLiteDatabase.insert("[Event]", "[Description]",
                getContentValues(event, event.getID() > 0));
        if (id >= 0) {
            // Writes the new row ID back into the caller's event. For example, a new event with ID
            // 0 that SQLite stores as row 17 reports getID() == 17 afterwards, so later update and
            // delete calls address that row.
            event.setID(id);
            return true;
        }
        return false;
    }

    public static boolean update(final Context context, final Event event) throws SQLiteException {
        final DatabaseHelper dbHelper = new DatabaseHelper(context);
        try {
            return update(dbHelper.getWritableDatabase(), event);
        } finally {
            dbHelper.close();
        }
    }

    /**
     * Matches on ROWID only and returns true if at least one row changed. An event whose ID is not
     * in the table, such as 0 before insert, gives false.
     */
    public static boolean update(final SQLiteDatabase sqLiteDatabase, final Event event) throws SQLiteException {
        return sqLiteDatabase.update("[Event]",
                getContentValues(event),
                "[ROWID] == ?",
                new String[]{Long.toString(event.getID())}) > 0;
    }

    public static boolean delete(final Context context, final Event event) throws SQLiteException {
        final DatabaseHelper dbHelper = new DatabaseHelper(context);
        try {
            return delete(dbHelper.getWritableDatabase(), event);
        } finally {
            dbHelper.close();
        }
    }

    /**
     * Returns false when no row has the event's ROWID. The Event object itself is left unchanged,
     * including its ID.
     */
    public static boolean delete(final SQLiteDatabase sqLiteDatabase, final Event event) throws SQLiteException {
        return sqLiteDatabase.delete("[Event]",
                "[ROWID] == ?",
                new String[]{Long.toString(event.getID())}) > 0;
    }

    public static Event getEventByID(final Context context, final long eventID) throws SQLiteException {
        final DatabaseHelper dbHelper = new DatabaseHelper(context);
        try {
            return getEventByID(dbHelper.getReadableDatabase(), eventID);
        } finally {
            dbHelper.close();
        }
    }

    /**
     * ROWID is unique, so at most one row comes back. The method returns null when the ID does not
     * exist. The cursor is closed in finally even if parse throws on a malformed date or time.
     */
    public static Event getEventByID(final SQLiteDatabase sqLiteDatabase, final long eventID) throws SQLiteException {
        Cursor cursor = null;
        try {
            cursor = sqLiteDatabase.query(
                    "[Event]",
                    getDatabaseColumns(),
                    "[ROWID] == ?",
                    new String[]{Long.toString(eventID)},
                    null,
                    null,
                    null);
            final Event dp;
            if (cursor.moveToFirst()) {
                dp = parse(cursor);
            } else {
                dp = null;
            }

            return dp;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Reads the sort preference through a Prefs built from the same context and hands it down, so
     * the SQLiteDatabase overload never needs a Context.
     */
    public static ArrayList<Event> getEventByDate(final Context context, final LocalDate date) throws SQLiteException {
        final DatabaseHelper dbHelper = new DatabaseHelper(context);
        final Prefs prefs = new Prefs(context);
        try {
            return getEventByDate(dbHelper.getReadableDatabase(), date, prefs);
        } finally {
            dbHelper.close();
        }
    }

    /**
     * Returns every event on one exact date string. Sort preference 0 orders times ascending and 1
     * descending; any other value falls back to ascending. Rows with equal time always tie-break
     * by ascending ROWID, that is, insertion order. A day with no events gives null rather than an
     * empty list.
     */
    public static ArrayList<Event> getEventByDate(final SQLiteDatabase sqLiteDatabase, final LocalDate date, Prefs prefs) throws SQLiteException {
        Cursor cursor = null;
        try {
            if (prefs.getDefaultSort() ==0) {
                cursor = sqLiteDatabase.query(
                        "[Event]",
                        getDatabaseColumns(),
                        "[Date] = ?",
                        new String[]{date.toString(DatabaseHelper.DB_DATE_FORMATTER)}, null, null,
                        "[Time],[ROWID]");
            }

            else if (prefs.getDefaultSort() ==1)
            {
                cursor = sqLiteDatabase.query(
                        "[Event]",
                        getDatabaseColumns(),
                        "[Date] = ?",
                        new String[]{date.toString(DatabaseHelper.DB_DATE_FORMATTER)}, null, null,
                        "[Time] DESC,[ROWID]");
            }
            else{
                cursor = sqLiteDatabase.query(
                        "[Event]",
                        getDatabaseColumns(),
                        "[Date] = ?",
                        new String[]{date.toString(DatabaseHelper.DB_DATE_FORMATTER)}, null, null,
                        "[Time],[ROWID]");

            }
            final ArrayList<Event> dps;
            // moveToFirst fails only on an empty result, which is why the do/while below can read
            // the first row before advancing.
            if (cursor.moveToFirst()) {
                Log.d("Dietdiary", MessageFormat.format(
                        "There are {0,number,integer} records on {1}.",
                        cursor.getCount(), date));
                // The cursor count is known up front, so the list is sized once to hold every row.
                dps = new ArrayList<>(cursor.getCount());
                do {
                    dps.add(parse(cursor));
                } while (cursor.moveToNext());
                Log.e("Dietdiary", " list by date size is " + dps.size());
            } else
                return null;
            return dps;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Delegates to getAllEventsRange, which applies no date filter despite its name.
     */
    public static ArrayList<Event> getAllEvents(final Context context) throws SQLiteException, IllegalArgumentException {
        final DatabaseHelper dbHelper = new DatabaseHelper(context);
        final Prefs prefs = new Prefs(context);
        try {
            return getAllEventsRange(dbHelper.getReadableDatabase(), prefs);
        } finally {
            dbHelper.close();
        }
    }

    /**
     * Returns the whole [Event] table with the newest date first in every case; only the time
     * order within a date follows the preference (0 or other values ascending, 1 descending). The
     * result is null when the table is empty.
     */
    public static ArrayList<Event> getAllEventsRange(final SQLiteDatabase sqLiteDatabase, Prefs prefs) throws SQLiteException, IllegalArgumentException {

        Cursor cursor = null;
        try {

            // getDefaultSort is called once per comparison, so the preference is read up to twice
            // before a branch is chosen.
            if (prefs.getDefaultSort() ==0) {
                cursor = sqLiteDatabase.query(
                        "[Event]",
                        getDatabaseColumns(),
                        null,
                        null, null, null,
                        "[Date] DESC,[Time],[ROWID]");
            }

            else if (prefs.getDefaultSort() ==1)
            {
                cursor = sqLiteDatabase.query(
                        "[Event]",
                        getDatabaseColumns(),
                        null,
                        null, null, null,
                        "[Date] DESC,[Time] DESC,[ROWID]");
            }
            else{
                cursor = sqLiteDatabase.query(
                        "[Event]",
                        getDatabaseColumns(),
                        null,
                        null, null, null,
                        "[Date] DESC,[Time],[ROWID]");

            }



            final ArrayList<Event> dps;
            if (cursor.moveToFirst()) {
                Log.d("Dietdiary", MessageFormat.format("There are {0,number,integer} records between {1} and {2}.", cursor.getCount()));
                dps = new ArrayList<>(cursor.getCount());

                do {
                    dps.add(parse(cursor));
                } while (cursor.moveToNext());
            } else
                return null;
            return dps;

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Opens a helper and delegates. The limit and subtype rules are those of
     * getAllEventsRangeByLimit.
     */
    public static ArrayList<Event> getAllEventsByLimit(final Context context, final int currentRecords, int Subtype) throws SQLiteException, IllegalArgumentException {
        final DatabaseHelper dbHelper = new DatabaseHelper(context);

        try {
            return getAllEventsRangeByLimit(dbHelper.getReadableDatabase(), currentRecords, Subtype);
        } finally {
            dbHelper.close();
        }
    }

    /**
     * The newest currentRecords events, handed back oldest first (ties break by ROWID descending).
     * currentRecords becomes the LIMIT, so 0 yields no rows and therefore null. A Subtype of 0
     * means no subtype filter, so subtype value 0 cannot be selected on its own.
     */
    public static ArrayList<Event> getAllEventsRangeByLimit(final SQLiteDatabase sqLiteDatabase, final int currentRecords, int Subtype) throws SQLiteException, IllegalArgumentException {
        Cursor cursor = null;

        try {
            if (Subtype == 0) {
                cursor = sqLiteDatabase.query(
                        "[Event]",
                        getDatabaseColumns(),
                        null, null, null, null,
                        "[Date] DESC,[Time] DESC,[ROWID] ASC",
                        String.valueOf(currentRecords));
            } else {

                cursor = sqLiteDatabase.query(
                        "[Event]",
                        getDatabaseColumns(),
                        "[SubTypeKey] = ? ",
                        new String[]{String.valueOf(Subtype)}, null, null,
                        "[Date] DESC,[Time] DESC,[ROWID] ASC",
                        String.valueOf(currentRecords));

            }
            final ArrayList<Event> dps;
            if (cursor.moveToFirst()) {
                Log.d("Dietdiary", MessageFormat.format("There are {0,number,integer} records between {1} and {2}.", cursor.getCount()));
                dps = new ArrayList<>(cursor.getCount());

                do {
                    dps.add(parse(cursor));


                } while (cursor.moveToNext());
                // Turns the newest-first page into chronological order. For example, events at
                // 08:00, 12:00 and 18:00 on one day with a limit of 2: the query yields 18:00,
                // 12:00 and the reverse gives 12:00, 18:00.
                Collections.reverse(dps);
            } else
                return null;
            return dps;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    /**
     * Builds Prefs from the context so the returned range follows the user's time-sort choice.
     */
    public static ArrayList<Event> getEventByDateRange(final Context context, final LocalDate startDate, final LocalDate endDate) throws SQLiteException, IllegalArgumentException {
        final DatabaseHelper dbHelper = new DatabaseHelper(context);
        final Prefs prefs = new Prefs(context);
        try {
            return getEventByDateRange(dbHelper.getReadableDatabase(), startDate, endDate, prefs);
        } finally {
            dbHelper.close();
        }
    }

    /**
     * Both ends of the range are inclusive because the filter uses >= and <=. A start after the
     * end throws IllegalArgumentException before any query runs, while an equal start and end
     * selects that single day.
     */
    public static ArrayList<Event> getEventByDateRange(final SQLiteDatabase sqLiteDatabase, final LocalDate startDate, final LocalDate endDate, Prefs prefs) throws SQLiteException, IllegalArgumentException {
        if (startDate.isAfter(endDate)) {
            throw new IllegalArgumentException("startDate must be <= endDate");
        }

        Cursor cursor = null;
        try {
            cursor = sqLiteDatabase.query(
                    "[Event]",
                    getDatabaseColumns(),
                    "[Date] >= ? AND [Date] <= ?",
                    new String[]{startDate.toString(DatabaseHelper.DB_DATE_FORMATTER), endDate.toString(DatabaseHelper.DB_DATE_FORMATTER)}, null, null,
                    "[Date],[Time],[ROWID]");
            cursor.close();

            // Dates always run newest first. Preference 1 also sorts times descending; 0 and any
            // other value sort times ascending, with ROWID ascending as the last tie-break.
            if (prefs.getDefaultSort() ==0) {
                cursor = sqLiteDatabase.query(
                        "[Event]",
                        getDatabaseColumns(),
                        "[Date] >= ? AND [Date] <= ?",
                        new String[]{startDate.toString(DatabaseHelper.DB_DATE_FORMATTER), endDate.toString(DatabaseHelper.DB_DATE_FORMATTER)}, null, null,
                        "[Date] DESC,[Time],[ROWID]");
            }

            else if (prefs.getDefaultSort() ==1)
            {
                cursor = sqLiteDatabase.query(
                        "[Event]",
                        getDatabaseColumns(),
                        "[Date] >= ? AND [Date] <= ?",
                        new String[]{startDate.toString(DatabaseHelper.DB_DATE_FORMATTER), endDate.toString(DatabaseHelper.DB_DATE_FORMATTER)}, null, null,
                        "[Date] DESC,[Time] DESC,[ROWID]");
            }
            else{
                cursor = sqLiteDatabase.query(
                        "[Event]",
                        getDatabaseColumns(),
                        "[Date] >= ? AND [Date] <= ?",
                        new String[]{startDate.toString(DatabaseHelper.DB_DATE_FORMATTER), endDate.toString(DatabaseHelper.DB_DATE_FORMATTER)}, null, null,
                        "[Date] DESC,[Time],[ROWID]");

            }



            // A range with no matching rows returns null, so callers must check for null before
            // iterating.
            final ArrayList<Event> dps;
            if (cursor.moveToFirst()) {
                Log.d("Dietdiary", MessageFormat.format("There are {0,number,integer} records between {1} and {2}.", cursor.getCount(), startDate, endDate));
                dps = new ArrayList<>(cursor.getCount());

                do {
                    dps.add(parse(cursor));


                } while (cursor.moveToNext());
            } else
                return null;
            return dps;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }


    }

    /**
     * Opens a helper and delegates; this path reads no sort preference.
     */
    public static ArrayList<Event> getEventByDateRangeandInsulinEventforStats(final Context context, final LocalDate startDate, final LocalDate endDate, final int Subtype) throws SQLiteException, IllegalArgumentException {
        final DatabaseHelper dbHelper = new DatabaseHelper(context);

        try {


            return getEventByDateRangeandInsulinEventforStats(dbHelper.getReadableDatabase(), startDate, endDate, Subtype);


        } finally {
            dbHelper.close();
        }


    }

    /**
     * Ignores the sort preference and always returns chronological order: date ascending, then
     * time, then ROWID. A Subtype of 0 means no subtype filter. For example, the 1st to the 3rd
     * with Subtype 2 returns only rows whose SubTypeKey is 2 dated on those three days. No match
     * gives null.
     */
    public static ArrayList<Event> getEventByDateRangeandInsulinEventforStats(final SQLiteDatabase sqLiteDatabase, final LocalDate startDate, final LocalDate endDate, final int Subtype) throws SQLiteException, IllegalArgumentException {
        if (startDate.isAfter(endDate)) {
            throw new IllegalArgumentException("startDate must be <= endDate");
        }

        Cursor cursor = null;


        try {
            // Zero acts as the "all subtypes" sentinel, so rows stored with SubTypeKey 0 cannot be
            // selected on their own here.
            if (Subtype == 0) {
                cursor = sqLiteDatabase.query(
                        "[Event]",
                        getDatabaseColumns(),
                        "[Date] >= ? AND [Date] <= ?",
                        new String[]{startDate.toString(DatabaseHelper.DB_DATE_FORMATTER), endDate.toString(DatabaseHelper.DB_DATE_FORMATTER)}, null, null,
                        "[Date] ASC,[Time],[ROWID]");
            } else {
                cursor = sqLiteDatabase.query(
                        "[Event]",
                        getDatabaseColumns(),
                        "[Date] >= ? AND [Date] <= ? AND [SubTypeKey] = ?",
                        new String[]{startDate.toString(DatabaseHelper.DB_DATE_FORMATTER), endDate.toString(DatabaseHelper.DB_DATE_FORMATTER), String.valueOf(Subtype)}, null, null,
                        "[Date] ASC,[Time],[ROWID]");
            }

            final ArrayList<Event> dps;
            if (cursor.moveToFirst()) {
                Log.d("Dietdiary", MessageFormat.format("There are {0,number,integer} records between {1} and {2}.", cursor.getCount(), startDate, endDate));
                dps = new ArrayList<>(cursor.getCount());

                do {
                    dps.add(parse(cursor));


                } while (cursor.moveToNext());
            } else
                return null;
            return dps;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }


    }

    /**
     * Opens a helper and delegates to the SQLiteDatabase overload.
     */
    public static ArrayList<Event> getEventByDateRangeandInsulinEvent(final Context context, final LocalDate startDate, final LocalDate endDate, final int Subtype) throws SQLiteException, IllegalArgumentException {
        final DatabaseHelper dbHelper = new DatabaseHelper(context);

        try {


            return getEventByDateRangeandInsulinEvent(dbHelper.getReadableDatabase(), startDate, endDate, Subtype);


        } finally {
            dbHelper.close();
        }


    }

    /**
     * The filter matches getEventByDateRangeandInsulinEventforStats exactly, and "[Date]" without
     * a direction sorts ascending in SQL, so both methods return rows in the same order. Its row
     * count equals getEventCountByDateRangendEventid for the same arguments.
     */
    public static ArrayList<Event> getEventByDateRangeandInsulinEvent(final SQLiteDatabase sqLiteDatabase, final LocalDate startDate, final LocalDate endDate, final int Subtype) throws SQLiteException, IllegalArgumentException {
        if (startDate.isAfter(endDate)) {
            throw new IllegalArgumentException("startDate must be <= endDate");
        }

        Cursor cursor = null;


        try {
            if (Subtype == 0) {
                cursor = sqLiteDatabase.query(
                        "[Event]",
                        getDatabaseColumns(),
                        "[Date] >= ? AND [Date] <= ?",
                        new String[]{startDate.toString(DatabaseHelper.DB_DATE_FORMATTER), endDate.toString(DatabaseHelper.DB_DATE_FORMATTER)}, null, null,
                        "[Date],[Time],[ROWID]");
            } else {
                cursor = sqLiteDatabase.query(
                        "[Event]",
                        getDatabaseColumns(),
                        "[Date] >= ? AND [Date] <= ? AND [SubTypeKey] = ?",
                        new String[]{startDate.toString(DatabaseHelper.DB_DATE_FORMATTER), endDate.toString(DatabaseHelper.DB_DATE_FORMATTER), String.valueOf(Subtype)}, null, null,
                        "[Date],[Time],[ROWID]");
            }

            final ArrayList<Event> dps;
            if (cursor.moveToFirst()) {
                Log.d("Dietdiary", MessageFormat.format("There are {0,number,integer} records between {1} and {2}.", cursor.getCount(), startDate, endDate));
                dps = new ArrayList<>(cursor.getCount());

                do {
                    dps.add(parse(cursor));


                } while (cursor.moveToNext());
            } else
                return null;
            return dps;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }


    }


    /**
     * Opens the database straight from a new helper and closes the database, not the helper, in
     * finally. A null day means today. Ordering is by time alone, so events sharing a time come
     * back in whatever order SQLite picks. No events gives null.
     */
    public static ArrayList<Event> getAllTodayByDate(final Context context, LocalDate day) throws SQLiteException {
        final SQLiteDatabase sqLiteDatabase = new DatabaseHelper(context).getReadableDatabase();
        if (day == null) {
            day = LocalDate.now();
        }

        Cursor cursor = null;
        try {
            cursor = sqLiteDatabase.query("[Event]",
                    getDatabaseColumns(), "[Date] = ?",
                    new String[]{day.toString(DatabaseHelper.DB_DATE_FORMATTER)},
                    null, null, "[Time]");
            final ArrayList<Event> dps;
            if (cursor.moveToFirst()) {
                Log.d("Dietdiary", MessageFormat.format("There are {0,number,integer} records between {1} and {2}.", cursor.getCount()));
                dps = new ArrayList<>(cursor.getCount());

                do {
                    dps.add(parse(cursor));
                } while (cursor.moveToNext());
            } else
                return null;
            return dps;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            sqLiteDatabase.close();

        }
    }

    /**
     * Despite the name, returns the number of today's events; 0 means none.
     */
    public static int hasEventToday(final Context context) throws SQLiteException {
        return getEventCountByDate(context, LocalDate.now());
    }

    /**
     * Uses LocalDate.now() in the JVM default time zone, so "today" follows the device clock.
     */
    public static int hasEventToday(final SQLiteDatabase sqLiteDatabase) throws SQLiteException {
        return getEventCountByDate(sqLiteDatabase, LocalDate.now());
    }

    public static int getEventCountByDate(final Context context, final LocalDate date) throws SQLiteException {
        final DatabaseHelper dbHelper = new DatabaseHelper(context);
        try {
            return getEventCountByDate(dbHelper.getReadableDatabase(), date);
        } finally {
            dbHelper.close();
        }
    }

    /**
     * COUNT(*) without GROUP BY always produces exactly one row, so the 0 fallback after
     * moveToFirst applies only if that row is somehow absent.
     */
    public static int getEventCountByDate(final SQLiteDatabase sqLiteDatabase, final LocalDate date) throws SQLiteException {
        Cursor cursor = null;
        try {
            cursor = sqLiteDatabase.query(
                    "[Event]",
                    new String[]{"COUNT(*)"},
                    "[Date] = ?",
                    new String[]{date.toString(DatabaseHelper.DB_DATE_FORMATTER)},
                    null,
                    null,
                    null);


            return cursor.moveToFirst()
                    ? cursor.getInt(0) : 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static int getEventCountByDateRange(final Context context, final LocalDate startDate, final LocalDate endDate) throws SQLiteException {
        final DatabaseHelper dbHelper = new DatabaseHelper(context);
        try {
            return getEventCountByDateRange(dbHelper.getReadableDatabase(), startDate, endDate);
        } finally {
            dbHelper.close();
        }
    }

    /**
     * Counts with the same inclusive text comparison as getEventByDateRange, but without checking
     * that startDate precedes endDate; an inverted range simply counts whatever rows the two
     * string bounds happen to enclose.
     */
    public static int getEventCountByDateRange(final SQLiteDatabase sqLiteDatabase, final LocalDate startDate, final LocalDate endDate) throws SQLiteException {
        Cursor cursor = null;

        try {
            cursor = sqLiteDatabase.query(
                    "[Event]",
                    new String[]{"COUNT(*)"},
                    "[Date] >= ? AND [Date] <= ?",
                    new String[]{startDate.toString(DatabaseHelper.DB_DATE_FORMATTER), endDate.toString(DatabaseHelper.DB_DATE_FORMATTER)},
                    null,
                    null,
                    null);

            return cursor.moveToFirst()
                    ? cursor.getInt(0) : 0;


        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }


    }

    /**
     * Returns a live cursor. Neither the cursor nor its database is closed here, so closing them
     * is left to the caller. ROWID is aliased to _id because Android's CursorAdapter requires that
     * column. Only events from one month ago onward are searched; Joda clamps the month step, so
     * 31 March goes back to the last day of February. Descriptions starting with the prefix match
     * case-insensitively, and GROUP BY keeps one row per distinct description, letting SQLite
     * choose which row supplies the other columns.
     */
    public static Cursor getCursorOfDescriptionsByPartial(final Context context, final String prefix) throws SQLiteException {
        LocalDate date = LocalDate.now();
        date = date.minusMonths(1);

        final SQLiteDatabase viewDatabase = new DatabaseHelper(context).getReadableDatabase();
        return viewDatabase.query(
                "[Event]",
                new String[]{
                        "[ROWID] _id",
                        "[Date]",
                        "[Time]",
                        "[TypeKey]",
                        "[SubTypeKey]",
                        "[Calories]",
                        "[Carbohydrates]",
                        "[Amount]",
                        "[Description]"
                }, "[Date] >= ? AND [Description] LIKE ? COLLATE NOCASE",
                new String[]{
                        date.toString(DatabaseHelper.DB_DATE_FORMATTER),
                        prefix + "%"
                },
                "[Description] COLLATE NOCASE",
                null,
                "[Date] DESC,[Time],[ROWID]");
    }


    /**
     * Counts by loading every row with SELECT * and asking the cursor for its size rather than
     * using COUNT(*). Both branches close the cursor and helper and return dpcount, which stays 0
     * for an empty table.
     */
    public static int getEventCount(Context ctx) {
        int dpcount = 0;
        DatabaseHelper database;
        SQLiteDatabase db;
        database = new DatabaseHelper(ctx);
        db = database.getWritableDatabase();
        final String selectQuery = "SELECT * FROM [Event]";

        final Cursor cursor = db.rawQuery(selectQuery, null);


        if (cursor.getCount() > 0) {
            dpcount = cursor.getCount();
            cursor.close();
            database.close();
            return dpcount;
        } else {

            cursor.close();
            database.close();
            return dpcount;
        }

    }


    /**
     * Removes every Event row. Exceptions are printed and swallowed, so the caller cannot tell a
     * failed delete from a successful one.
     */
    public static void deleteAllEvents(final Context context) {
        final SQLiteDatabase sqLiteDatabase = new DatabaseHelper(context).getWritableDatabase();
        try {
            sqLiteDatabase.execSQL("DELETE FROM [Event]");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqLiteDatabase.close();

        }
    }



    /**
     * Maps the profile fields onto the profile table's column names. The new row ID, or -1 on
     * failure, is only logged; the caller gets no result.
     */
    public static void addProfile(ProfileModel contact, Context ctx) {
        DatabaseHelper database;
        SQLiteDatabase db;
        database = new DatabaseHelper(ctx);
        ContentValues values = new ContentValues();
        values.put("name", contact.getName());
        values.put("user_age", contact.getAge());
        values.put("user_sex", contact.getSex());
        values.put("user_height", contact.getHeight());
        values.put("user_weight", contact.getWeight());

        try {
            db = database.getWritableDatabase();
            long newRowId = db.insert("profile", null, values);
            Log.e("Dietdiary", "row inserted, ID = " + newRowId);

        } finally {
         database.close();
        }
    }


    /**
     * The row ID is a long concatenated into the WHERE clause, so it can only contribute digits
     * and a minus sign. The number of deleted rows is logged but not returned.
     */
    public static void delProfile(long rowid, Context ctx) {
        DatabaseHelper database;
        SQLiteDatabase db;
        database = new DatabaseHelper(ctx);
        try {
            db = database.getWritableDatabase();
            int delRows = db.delete("profile", "_id = " + rowid, null);
            Log.d("Dietdiary", "deleted rows count = " + delRows);

        } finally {
            database.close();
        }
    }

    /**
     * Matches the profile by getId() against _id and overwrites all five data columns; a profile
     * whose ID is not in the table changes nothing, silently.
     */
    public static void updateProfile(ProfileModel note, Context ctx) {
        DatabaseHelper database;
        SQLiteDatabase db;
        database = new DatabaseHelper(ctx);
        ContentValues values = new ContentValues();
        values.put("name", note.getName());
        values.put("user_age", note.getAge());
        values.put("user_sex", note.getSex());
        values.put("user_height", note.getHeight());
        values.put("user_weight", note.getWeight());

        try {
            db = database.getWritableDatabase();
            db.update("profile", values, "_id = ?", new String[]{String.valueOf(note.getId())});

        } finally {

           database.close();
        }
    }


    /**
     * Always returns a non-null list. An exception partway through is logged and swallowed, so the
     * caller may receive only the rows read before the failure.
     */
    public static List<ProfileModel> getAllProfiles(Context context) {
        List<ProfileModel> notes = new ArrayList<>();
        DatabaseHelper database;
        SQLiteDatabase db;
        database = new DatabaseHelper(context);
        Cursor c = null;
        try {
            db = database.getWritableDatabase();
            // A null projection selects every column in table order, which is the order
            // getNoteFromCursor reads by position.
            c = db.query("profile", null,
                    null, null, null, null, null);
            if (c != null && c.moveToFirst() && !c.isAfterLast()) {
                do {
                    notes.add(getNoteFromCursor(c));
                } while (c.moveToNext());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.e("DB ERROR", e.toString());
        }
        finally {
            if (c!=null)
                c.close();
            database.close();
        }
        return notes;
    }

    /**
     * Reads positions 0 to 5 as _id, name, age, sex, height and weight; age, height and weight
     * come back as strings whatever type the column holds.
     */
    private static ProfileModel getNoteFromCursor(Cursor c) {
        ProfileModel note = new ProfileModel();
        note.setId(c.getInt(0));
        note.setName(c.getString(1));
        note.setAge(c.getString(2));
        note.setSex(c.getString(3));
        note.setHeight(c.getString(4));
        note.setWeight(c.getString(5));
        return note;
    }


    /**
     * Uses the same select-all-then-getCount pattern as getEventCount, returning 0 for an empty
     * profile table.
     */
    public static int getProfilesCount(Context ctx) {
        int dpcount = 0;
        DatabaseHelper database;
        SQLiteDatabase db;
        database = new DatabaseHelper(ctx);
        db = database.getWritableDatabase();
        final String selectQuery = "SELECT * FROM profile";

        final Cursor cursor = db.rawQuery(selectQuery, null);


        if (cursor.getCount() > 0) {
            dpcount = cursor.getCount();
            cursor.close();
            database.close();
            return dpcount;
        } else {
            cursor.close();
           database.close();
            return dpcount;
        }

    }

    /**
     * Deletes every profile row. Any exception is printed and swallowed, and the database is
     * closed in finally.
     */
    public static void emptyProfilesTable(final Context context) {
        final SQLiteDatabase sqLiteDatabase = new DatabaseHelper(context).getWritableDatabase();
        try {
            sqLiteDatabase.execSQL("DELETE FROM profile");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqLiteDatabase.close();

        }
    }

    /**
     * Builds the same eight notestable columns that addNote and updateNote assemble inline. _id is
     * left out, so the row ID is never written from the model.
     */
    private static ContentValues getContentValuesNotes(final NotesModel model) {
        final ContentValues notescontentValues = new ContentValues();

        notescontentValues.put("[Date]",
                model.getDate().toString(DatabaseHelper.DB_DATE_FORMATTER));
        notescontentValues.put("[Time]",
                model.getTime().toString(DatabaseHelper.DB_TIME_FORMATTER));
        notescontentValues.put("userid",model.getUserid());
        notescontentValues.put("title",model.getTitle());
        notescontentValues.put("the_desc",model.getDesc());
        notescontentValues.put("option1",model.getOption1());
        notescontentValues.put("option2",model.getOption2());
        notescontentValues.put("option3",model.getOption3());


        return notescontentValues ;
    }

    /**
     * The stored userid comes from model.getUserid(), not from the userid argument. The inserted
     * row ID is only logged.
     */
    public static void addNote(NotesModel model, Context ctx, int userid) {
        DatabaseHelper database;
        SQLiteDatabase db;
        database = new DatabaseHelper(ctx);
        ContentValues values = new ContentValues();
        values.put("[Date]",
                model.getDate().toString(DatabaseHelper.DB_DATE_FORMATTER));
        values.put("[Time]",
                model.getTime().toString(DatabaseHelper.DB_TIME_FORMATTER));
        values.put("userid",model.getUserid());
        values.put("title",model.getTitle());
        values.put("the_desc",model.getDesc());
        values.put("option1",model.getOption1());
        values.put("option2",model.getOption2());
        values.put("option3",model.getOption3());



        try {
            db = database.getWritableDatabase();
            long newRowId = db.insert("notestable", null, values);
            Log.e("Dietdiary", "row inserted, ID = " + newRowId);

        } finally {
          database.close();
        }
    }

    /**
     * Deletes one note by _id, with the long row ID concatenated into the WHERE clause, and logs
     * how many rows went.
     */
    public static void delNote(long rowid, Context ctx) {
        DatabaseHelper database;
        SQLiteDatabase db;
        database = new DatabaseHelper(ctx);
        try {
            db = database.getWritableDatabase();
            int delRows = db.delete("notestable", "_id = " + rowid, null);
            Log.d("Dietdiary", "deleted rows count = " + delRows);

        } finally {
            database.close();
        }
    }

    /**
     * Rewrites all eight data columns of the note whose _id equals model.getId(); no result is
     * returned.
     */
    public static void updateNote(NotesModel model, Context ctx) {
        DatabaseHelper database;
        SQLiteDatabase db;
        database = new DatabaseHelper(ctx);
        ContentValues values = new ContentValues();
        values.put("[Date]",
                model.getDate().toString(DatabaseHelper.DB_DATE_FORMATTER));
        values.put("[Time]",
                model.getTime().toString(DatabaseHelper.DB_TIME_FORMATTER));
        values.put("userid",model.getUserid());
        values.put("title",model.getTitle());
        values.put("the_desc",model.getDesc());
        values.put("option1",model.getOption1());
        values.put("option2",model.getOption2());
        values.put("option3",model.getOption3());


        try {
            db = database.getWritableDatabase();
            db.update("notestable", values, "_id = ?", new String[]{String.valueOf(model.getId())});

        } finally {

           database.close();
        }
    }


    /**
     * Returns a list rather than a single note. It is empty when the ID does not exist, and it is
     * empty or partial when an exception is caught and logged.
     */
    public static List<NotesModel> getNoteEntryByID(Context context,int entryid) {

        List<NotesModel> notes = new ArrayList<>();

       DatabaseHelper database;
        SQLiteDatabase db;
        database = new DatabaseHelper(context);
        db = database.getWritableDatabase();
        Cursor c = null;
        try {
            c = db.query("notestable", null, "_id = ?",
                    new String[]{String.valueOf(entryid)},null, null, null);
            if (c != null && c.moveToFirst() && !c.isAfterLast()) {
                do {
                    notes.add(getNotesFromCursor(c));
                } while (c.moveToNext());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.e("DB ERROR", e.toString());
        }
        finally {

            if (c!=null)
                c.close();
            // Closing the helper and then the database it handed out releases the same connection
            // from both ends.
            database.close();
            db.close();
        }
        return notes;
    }

    /**
     * Lists one user's notes, newest date and time first. Failures are logged and leave an empty
     * or partial list, never null.
     */
    public static ArrayList<NotesModel> getAllNotesByUserid(Context context,int userid) {

        Log.e("Gardevio"," the user id is "+userid);
        ArrayList<NotesModel> notes = new ArrayList<>();

        DatabaseHelper database;
        SQLiteDatabase db;
        database = new DatabaseHelper(context);
        db = database.getWritableDatabase();
        Cursor c = null;
        try {
            c = db.query("notestable", null, "userid = ?",
                    new String[]{String.valueOf(userid)},null, null, "[Date] DESC,[Time] DESC");
            if (c != null && c.moveToFirst() && !c.isAfterLast()) {
                do {
                    notes.add(getNotesFromCursor(c));
                } while (c.moveToNext());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.e("DB ERROR", e.toString());
        }
        finally {

            if (c!=null)
                c.close();
            database.close();
            db.close();
        }
        return notes;
    }

    /**
     * Reads positions 0 to 8 as _id, Date, Time, userid, title, the_desc, option1, option2 and
     * option3. The select-all queries only line up with this if the table's columns are in that
     * order. Dates and times are parsed with the formatters used when the notes were written.
     */
    private static NotesModel getNotesFromCursor(Cursor c) {
        NotesModel note = new NotesModel();
        note.setId(c.getInt(0));
        note.setDate(LocalDate.parse(c.getString(1), DatabaseHelper.DB_DATE_FORMATTER));
        note.setTime(LocalTime.parse(c.getString(2), DatabaseHelper.DB_TIME_FORMATTER));
        note.setUserid(c.getInt(3));
        note.setTitle(c.getString(4));
        note.setDesc(c.getString(5));
        note.setOption1(c.getString(6));
        note.setOption2(c.getString(7));
        note.setOption3(c.getString(8));
        return note;
    }


  /**
   * Counts a user's notes by fetching all of them and taking the cursor size; 0 when the user has
   * none.
   */
  public static int getNotesCountByUserid(Context ctx,int userid) {
        int dpcount = 0;
        DatabaseHelper database;
        SQLiteDatabase db;
        database = new DatabaseHelper(ctx);
        db = database.getWritableDatabase();

        final Cursor cursor = db.query("notestable", null, "userid = ?",
                new String[]{String.valueOf(userid)},null, null, null,null);

        if (cursor.getCount() > 0) {
            dpcount = cursor.getCount();
            cursor.close();
            database.close();
            db.close();
            return dpcount;
        } else {
            cursor.close();
            database.close();
            db.close();
            return dpcount;
        }

    }

    /**
     * Deletes every note for one user; the int user ID is concatenated into the WHERE clause.
     * Exceptions are printed and swallowed.
     */
    public static void emptyNotesTablebyUserid(final Context context,int uid) {
        final SQLiteDatabase sqLiteDatabase = new DatabaseHelper(context).getWritableDatabase();
        try {
            sqLiteDatabase.delete("notestable", "userid = " +uid,null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqLiteDatabase.close();
        }
    }

    /**
     * Opens a helper, delegates and closes the helper in finally.
     */
    public static ArrayList<NotesModel> searchAllNotesByUserid(Context context, String search, int userid) throws SQLiteException, IllegalArgumentException {
final DatabaseHelper dbHelper = new DatabaseHelper(context);
        try {
            return searchAllNotesRange(dbHelper.getReadableDatabase(),search,userid);
        } finally {
           dbHelper.close();
        }
    }



    /**
     * Substring search: the term is wrapped in % on both sides, so "sug" matches "Sugar check".
     * SQLite's LIKE is case-insensitive for ASCII letters by default. Results run newest first,
     * with _id ascending as the last tie-break. No match returns null, unlike getAllNotesByUserid,
     * which returns an empty list.
     */
    public static ArrayList<NotesModel> searchAllNotesRange (final SQLiteDatabase sqLiteDatabase,String search,int userid) throws SQLiteException, IllegalArgumentException {

        Cursor cursor = null;
        try {
                // the user filter applies to both the title and the description match
                cursor = sqLiteDatabase.query(
                        "notestable",
                        null,
                        "(title like ? OR the_desc like ?) AND userid = ?",
                        new String[]{"%"+search+"%", "%"+search+"%",String.valueOf(userid)}, null, null,
                        "[Date] DESC,[Time] DESC,_id");

                     final ArrayList<NotesModel> dps;
            if (cursor.moveToFirst()) {
                Log.d("Dietdiary", MessageFormat.format(
                        "There are {0,number,integer} records between {1} and {2}.",
                        cursor.getCount()));
                dps = new ArrayList<>(cursor.getCount());
                do {
                    dps.add(getNotesFromCursor(cursor));
                } while (cursor.moveToNext());
            } else
                return null;
            return dps;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }





    }


    /**
     * Stores only the two name columns; the row ID is left to SQLite and just logged.
     */
    public static void addInsulinEvent(InsulinEvent contact, Context ctx) {
        DatabaseHelper database;
        SQLiteDatabase db;
        database = new DatabaseHelper(ctx);
        ContentValues values = new ContentValues();
        values.put("eventname", contact.getName());
        values.put("eventshort", contact.getNameshort());



        try {
            db = database.getWritableDatabase();
            long newRowId = db.insert("insulinevent", null, values);
            Log.e("Gardevio", "row inserted, ID = " + newRowId);

        } finally {
            database.close();
        }
    }


    /**
     * Reads only the first row of insulinevent in the table's natural order, with the limit set to
     * "1". When the table is empty or a query fails, the caller still receives a new InsulinEvent
     * carrying whatever defaults its constructor sets, never null.
     */
    public static InsulinEvent geInsulinEvent(Context context) {
       InsulinEvent note = new InsulinEvent();

        DatabaseHelper database;
        SQLiteDatabase db;
        database = new DatabaseHelper(context);
        db = database.getWritableDatabase();
        Cursor c = null;
        try {
            c = db.query("insulinevent", null, null,null,null, null, null,"1");
            if (c != null && c.moveToFirst()) {
              note.setId(c.getInt(0));
              note.setName(c.getString(1));
              note.setNameshort(c.getString(2));
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.e("DB ERROR", e.toString());
        }
        finally {

            if (c!=null)
                c.close();
            database.close();
            db.close();
        }
        return note;
    }

    /**
     * Updates both name columns of the row whose _id equals note.getId().
     */
    public static void updateInsulinEvent(InsulinEvent note, Context ctx) {
        DatabaseHelper database;
        SQLiteDatabase db;
        database = new DatabaseHelper(ctx);
        ContentValues values = new ContentValues();
        values.put("eventname", note.getName());
        values.put("eventshort", note.getNameshort());



        try {
            db = database.getWritableDatabase();
            db.update("insulinevent", values, "_id = ?", new String[]{String.valueOf(note.getId())});

        } finally {

            database.close();
        }
    }


    /**
     * Counts insulinevent rows by fetching them all and taking the cursor size.
     */
    public static int getNotesInsulinEventCount(Context ctx) {
        int dpcount = 0;
        DatabaseHelper database;
        SQLiteDatabase db;
        database = new DatabaseHelper(ctx);
        db = database.getWritableDatabase();

        final Cursor cursor = db.query("insulinevent", null, null, null, null, null, null,null);

        if (cursor.getCount() > 0) {
            dpcount = cursor.getCount();
            cursor.close();
            database.close();
            db.close();
            return dpcount;
        } else {
            cursor.close();
            database.close();
            db.close();
            return dpcount;
        }

    }


    /**
     * Writes all seven website fields; web_date receives getLastedit(), which getWebsiteFromCursor
     * later reads back with getLong. The row ID is only logged.
     */
    public static void addWebsite(WebsiteModel contact, Context ctx) {
        DatabaseHelper database;
        SQLiteDatabase db;
        database = new DatabaseHelper(ctx);
        ContentValues values = new ContentValues();
        values.put("name", contact.getName());
        values.put("web_desc", contact.getDescription());
        values.put("web_weblink", contact.getWeblink());
        values.put("web_picture", contact.getPicture());
        values.put("web_option", contact.getOption());
        values.put("web_optiontwo", contact.getOptiontwo());
        values.put("web_date", contact.getLastedit());

        db = database.getReadableDatabase();
        try {
            long newRowId = db.insert("websites", null, values);
            Log.e("Gardevio", "row inserted, ID = " + newRowId);

        } finally {

            db.close();
        }
    }

    /**
     * Deletes one website by _id, with the long ID concatenated into the WHERE clause; the deleted
     * count is only logged.
     */
    public static void delWebsite(long rowid, Context ctx) {
        DatabaseHelper database;
        SQLiteDatabase db;
        database = new DatabaseHelper(ctx);
        db = database.getReadableDatabase();
        try {
            int delRows = db.delete("websites", "_id = " + rowid, null);
            Log.d("Gardevio", "deleted rows count = " + delRows);

        } finally {
            db.close();
        }
    }

    /**
     * Overwrites every website column except _id for the row matching note.getId().
     */
    public static void updateWebsite(WebsiteModel note, Context ctx) {
        DatabaseHelper database;
        SQLiteDatabase db;
        database = new DatabaseHelper(ctx);
        ContentValues values = new ContentValues();
        values.put("name", note.getName());
        values.put("web_desc", note.getDescription());
        values.put("web_weblink", note.getWeblink());
        values.put("web_picture", note.getPicture());
        values.put("web_option", note.getOption());
        values.put("web_optiontwo", note.getOptiontwo());
        values.put("web_date", note.getLastedit());

        db = database.getReadableDatabase();
        try {
            db.update("websites", values, "_id = ?", new String[]{String.valueOf(note.getId())});

        } finally {

            db.close();
        }
    }


    /**
     * Never returns null: a missing ID, or an exception that is caught and logged, gives back a
     * blank WebsiteModel.
     */
    public static WebsiteModel getWebsitebyID(int entryid,Context context) {

        WebsiteModel note = new WebsiteModel();

        DatabaseHelper database;
        SQLiteDatabase db;
        database = new DatabaseHelper(context);
        db = database.getReadableDatabase();
        Cursor c = null;
        try {
            c = db.query("websites", null, "_id = ?",
                    new String[]{String.valueOf(entryid)},null, null, null);
            if (c != null && c.moveToFirst()) {
                note = getWebsiteFromCursor(c);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.e("DB ERROR", e.toString());
        }
        finally {

            if (c!=null)
                c.close();
            db.close();
           db.close();
        }
        return note;
    }

    /**
     * Returns all websites sorted by name, ascending and case-insensitive, or an empty list when
     * there are none.
     */
    public static ArrayList<WebsiteModel> getAllWebsites(Context context) {

        ArrayList<WebsiteModel> notes = new ArrayList<>();

        DatabaseHelper database;
        SQLiteDatabase db;
        database = new DatabaseHelper(context);
        db = database.getReadableDatabase();
        Cursor c = null;
        try {
            c = db.query("websites", null, null,
                    null,null, null,"name COLLATE NOCASE asc");
            if (c != null && c.moveToFirst() && !c.isAfterLast()) {
                do {
                    notes.add(getWebsiteFromCursor(c));
                } while (c.moveToNext());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.e("DB ERROR", e.toString());
        }
        finally {

            if (c!=null)
                c.close();
            db.close();
            db.close();
        }
        return notes;
    }

    /**
     * Reads positions 0 to 7 in getWebsiteColumns order. Callers pass a null projection, so this
     * depends on the websites table declaring its columns in that same order.
     */
    private static WebsiteModel getWebsiteFromCursor(Cursor c) {
        WebsiteModel note = new WebsiteModel();
        note.setId(c.getInt(0));
        note.setName(c.getString(1));
        note.setDescription(c.getString(2));
        note.setWeblink(c.getString(3));
        note.setPicture(c.getString(4));
        note.setOption(c.getString(5));
        note.setOptiontwo(c.getString(6));
        note.setLastedit(c.getLong(7));
        return note;
    }


    /**
     * Counts websites with the select-all-then-getCount pattern, closing the cursor and database
     * in both branches.
     */
    public static int getWebsitesCount(Context ctx) {
        int dpcount = 0;
        DatabaseHelper database;
        SQLiteDatabase db;
        database = new DatabaseHelper(ctx);
        db = database.getReadableDatabase();
        final String selectQuery = "SELECT * FROM websites";

        final Cursor cursor = db.rawQuery(selectQuery, null);


        if (cursor.getCount() > 0) {
            dpcount = cursor.getCount();
            cursor.close();
            db.close();
            db.close();
            return dpcount;
        } else {
            cursor.close();
            db.close();
            return dpcount;
        }

    }

    /**
     * Deletes every website row. As an instance method, it needs an EventHelper object, unlike the
     * rest of the class.
     */
    public void emptyWebsitesTable(final Context context) {
        final SQLiteDatabase sqLiteDatabase = new DatabaseHelper(context).getReadableDatabase();
        try {
            sqLiteDatabase.execSQL("DELETE FROM websites");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqLiteDatabase.close();

        }
    }

    /**
     * Opens the database directly and closes it in finally, so the search runs on one connection
     * that does not outlive the call.
     */
    public static ArrayList<WebsiteModel> searchAllWebsites(String searchstring,Context context) throws SQLiteException, IllegalArgumentException {
        final SQLiteDatabase sqLiteDatabase = new DatabaseHelper(context).getReadableDatabase();
        try {
            return searchAllWebsitesRange(sqLiteDatabase,searchstring);
        } finally {
            sqLiteDatabase.close();
        }
    }


    /**
     * Matches the term anywhere in the name or the description. The result is ordered by name
     * descending, case-insensitive, which is the reverse of getAllWebsites. No match returns null.
     */
    public static ArrayList<WebsiteModel> searchAllWebsitesRange (final SQLiteDatabase sqLiteDatabase,String search) throws SQLiteException, IllegalArgumentException {

        Cursor cursor = null;
        try {
            cursor = sqLiteDatabase.query(
                    "websites",
                    null,
                    "name like ? OR web_desc like ? ",
                    new String[]{"%"+search+"%", "%"+search+"%"}, null, null,
                    "name COLLATE NOCASE DESC");

            final ArrayList<WebsiteModel> dps;
            if (cursor.moveToFirst()) {
                Log.d("Gardevio", MessageFormat.format(
                        "There are {0,number,integer} records between {1} and {2}.",
                        cursor.getCount()));
                dps = new ArrayList<>(cursor.getCount());
                do {
                    dps.add(getWebsiteFromCursor(cursor));
                } while (cursor.moveToNext());
            } else
                return null;
            return dps;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }





    }


    /**
     * Lists the websites columns in the positional order that getWebsiteFromCursor expects.
     */
    public static String[] getWebsiteColumns() {
        return new String[]{
                "_id",
                "name",
                "web_desc",
                "web_weblink",
                "web_picture",
                "web_option",
                "web_optiontwo",
                "web_date",

        };
    }


    /**
     * Runs DatabaseHelper.CREATE_REMINDERS_TABLE against the database. Any exception from execSQL
     * is printed and swallowed, and the log line runs after finally whatever the outcome.
     */
    public static void testReminder(Context context)
    {
        final SQLiteDatabase sqLiteDatabase = new DatabaseHelper(context).getReadableDatabase();

        try {
            sqLiteDatabase.execSQL(DatabaseHelper.CREATE_REMINDERS_TABLE);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqLiteDatabase.close();
        }
        Log.e("Gardevio", "Table Reminders created");
    }


    /**
     * Opens a helper and delegates to getEventCountByDateRangendEventid.
     */
    public static int getEventCountByDateRangeandEventid(final Context context, final LocalDate startDate, final LocalDate endDate, final int Subtype) throws SQLiteException {
        final DatabaseHelper dbHelper = new DatabaseHelper(context);
        try {
            return getEventCountByDateRangendEventid(dbHelper.getReadableDatabase(), startDate, endDate, Subtype);
        } finally {
            dbHelper.close();
        }
    }

    /**
     * Uses the same filter as getEventByDateRangeandInsulinEvent: an inclusive date range, with
     * Subtype 0 meaning every subtype. Its count therefore equals that list's size, and 0 here
     * means the list method would return null.
     */
    public static int getEventCountByDateRangendEventid(final SQLiteDatabase sqLiteDatabase, final LocalDate startDate, final LocalDate endDate, final int Subtype) throws SQLiteException {
        Cursor cursor = null;

        try {
         if (Subtype==0) {
             cursor = sqLiteDatabase.query(
                     "[Event]",
                     new String[]{"COUNT(*)"},
                     "[Date] >= ? AND [Date] <= ?",
                     new String[]{startDate.toString(DatabaseHelper.DB_DATE_FORMATTER), endDate.toString(DatabaseHelper.DB_DATE_FORMATTER)},
                     null,
                     null,
                     null);
         }
         else
         {
             cursor  = sqLiteDatabase.query(
                     "[Event]",
                     new String[]{"COUNT(*)"},
                     "[Date] >= ? AND [Date] <= ?" +" AND [SubTypeKey] = ?",
                     new String[]{startDate.toString(DatabaseHelper.DB_DATE_FORMATTER), endDate.toString(DatabaseHelper.DB_DATE_FORMATTER),String.valueOf(Subtype)},
                     null,
                     null,
                     null);
         }





            return cursor.moveToFirst()
                    ? cursor.getInt(0) : 0;


        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }


    }

}
