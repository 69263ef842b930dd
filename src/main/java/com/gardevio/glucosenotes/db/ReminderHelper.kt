/*
 * Stores reminders as rows of the SQLite table remindtable and reads them back into Reminder
 * objects. Every operation builds its own DatabaseHelper, opens a database, does one insert,
 * query, update or delete, and closes it before returning, so no connection or cursor is shared
 * between calls. Writes map Reminder properties to named columns through ContentValues. Reads copy
 * cursor columns into the Reminder setters by position, so column order matters.
 */
package com.gardevio.glucosenotes.db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import com.gardevio.glucosenotes.models.Reminder
import java.util.ArrayList

/**
 * Stateless singleton: callers pass a Context on every call because nothing is cached between
 * calls.
 */
object ReminderHelper {

    fun addReminder(context: Context, reminder: Reminder): Int {
        val dbHandler = DatabaseHelper(context)
        val db = dbHandler.getWritableDatabase()

        val values = ContentValues()
        values.put("title", reminder.title)
        values.put("date", reminder.date)
        values.put("time", reminder.time)
        values.put("repeat", reminder.repeat)
        values.put("repeat_no", reminder.repeatNo)
        values.put("repeat_type", reminder.repeatType)
        values.put("voice", reminder.voice)

        values.put("photo", reminder.photo)
        values.put("active", reminder.active)
        values.put("type", reminder.type)
        values.put("option1", reminder.option1)
        values.put("option2", reminder.option2)

        // SQLiteDatabase.insert returns the new row ID, or -1 if the insert fails, so callers
        // receive -1 on failure; id is not put in values, so the table assigns it.
        val columnID = db.insert("remindtable", null, values)
        db.close()

        // The Long row ID is narrowed to Int, which keeps its value only while IDs stay within Int
        // range.
        return columnID.toInt()
    }

    fun getReminder(context: Context, id: Int): Reminder? {
        val dbHandler = DatabaseHelper(context)
        val db = dbHandler.getReadableDatabase()

        // The projection fixes column positions, from id at index 0 through option2 at index 12,
        // and the getString indexes below rely on that order.
        val cursor: Cursor = db.query(
            "remindtable", arrayOf(
                "id",
                "title", "date",
                "time", "repeat",
                "repeat_no", "repeat_type",
                "voice", "photo", "active",
                "type", "option1",
                "option2"
            ), "id=?",
            arrayOf(id.toString()), null, null, null, null
        )
        val reminder = Reminder()
        if (cursor.moveToFirst()) {
            // The id is read as text and parsed; a non-numeric or null value throws
            // NumberFormatException here, before the cursor and database are closed.
            reminder.setID(Integer.parseInt(cursor.getString(0)))
            reminder.setTitle(cursor.getString(1))
            reminder.setDate(cursor.getString(2))
            reminder.setTime(cursor.getString(3))
            reminder.setRepeat(cursor.getString(4))
            reminder.setRepeatNo(cursor.getString(5))
            reminder.setRepeatType(cursor.getString(6))
            reminder.setVoice(cursor.getString(7))

            reminder.setPhoto(cursor.getString(8))
            reminder.setActive(cursor.getString(9))
            reminder.setType(cursor.getString(10))
            reminder.setOption1(cursor.getString(11))
            reminder.setOption2(cursor.getString(12))


            cursor.close()
            db.close()


            return reminder
        } else {

            // When no row has that id the result is null rather than an empty Reminder; the cursor
            // and database are still closed first.
            cursor.close()
            db.close()
            return null
        }
    }

    fun getAllReminders(context: Context): ArrayList<Reminder> {
        val reminderList = ArrayList<Reminder>()
        val dbHandler = DatabaseHelper(context)
        val db = dbHandler.getWritableDatabase()

        // SELECT * returns columns in the table's definition order, so the positional indexes
        // below depend on how the table was created rather than on a named projection.
        val selectQuery = "SELECT * FROM remindtable"

        val cursor = db.rawQuery(selectQuery, null)

        // On an empty table moveToFirst is false, so an empty list is returned.
        if (cursor.moveToFirst()) {
            do {
                val reminder = Reminder()
                reminder.setID(Integer.parseInt(cursor.getString(0)))
                reminder.setTitle(cursor.getString(1))
                reminder.setDate(cursor.getString(2))
                reminder.setTime(cursor.getString(3))
                reminder.setRepeat(cursor.getString(4))
                reminder.setRepeatNo(cursor.getString(5))
                reminder.setRepeatType(cursor.getString(6))
                reminder.setVoice(cursor.getString(7))

                reminder.setPhoto(cursor.getString(8))
                reminder.setActive(cursor.getString(9))
                reminder.setType(cursor.getString(10))
                reminder.setOption1(cursor.getString(13))
                reminder.setOption2(cursor.getString(14))

                Log.e("Gardevio", "DB option1 is " + reminder.option1)

                reminderList.add(reminder)
            } while (cursor.moveToNext())
        }

        cursor.close()
        db.close()


        return reminderList
    }

    fun getRemindersCount(context: Context): Int {
        val dbHandler = DatabaseHelper(context)
        val db = dbHandler.getReadableDatabase()

        var query = "SELECT * FROM remindtable"
        val cursor = db.rawQuery(query, null)

        // The count comes from loading every row into a cursor; with 3 stored reminders it returns
        // 3.
        val count = cursor.count
        cursor.close()
        db.close()
        return count

    }

    fun updateReminder(context: Context, reminder: Reminder) {
        val dbHandler = DatabaseHelper(context)
        val db = dbHandler.getWritableDatabase()

        // All twelve columns other than id are rewritten from the reminder, and the row is matched
        // by reminder.ID; if no row has that ID, nothing changes and the affected-row count is
        // discarded.
        val values = ContentValues()
        values.put("title", reminder.title)
        values.put("date", reminder.date)
        values.put("time", reminder.time)
        values.put("repeat", reminder.repeat)
        values.put("repeat_no", reminder.repeatNo)
        values.put("repeat_type", reminder.repeatType)
        values.put("voice", reminder.voice)

        values.put("photo", reminder.photo)
        values.put("active", reminder.active)
        values.put("type", reminder.type)
        values.put("option1", reminder.option1)
        values.put("option2", reminder.option2)

        // updating row
        db.update(
            "remindtable", values, "id=?",
            arrayOf(reminder.ID.toString())
        )

        db.close()
    }

    fun updateRemindertime(context: Context, thetime: String, theid: Int) {
        val dbHandler = DatabaseHelper(context)
        val db = dbHandler.getWritableDatabase()

        // Only option1 is changed, here set to the given time string; every other column of the
        // row keeps its value.
        val values = ContentValues()
        values.put("option1", thetime)


        // updating row
        db.update(
            "remindtable", values, "id=?",
            arrayOf(theid.toString())
        )

        db.close()
    }

    fun updateReminderActive(context: Context, isactive: String, theid: Int) {
        val dbHandler = DatabaseHelper(context)
        val db = dbHandler.getWritableDatabase()

        // Only the active column changes, and isactive is stored exactly as given, with no check
        // of its value.
        val values = ContentValues()
        values.put("active", isactive)


        // updating row
        db.update(
            "remindtable", values, "id=?",
            arrayOf(theid.toString())
        )

        db.close()
    }

    fun deleteReminder(context: Context, reminder: Reminder) {
        // The row is matched only by reminder.ID; the other fields of the passed reminder are
        // ignored, and an ID with no row deletes nothing.
        val dbHandler = DatabaseHelper(context)
        val db = dbHandler.getWritableDatabase()

        // delete row
        db.delete(
            "remindtable", "id=?",
            arrayOf(reminder.ID.toString())
        )
        db.close()
    }
}
