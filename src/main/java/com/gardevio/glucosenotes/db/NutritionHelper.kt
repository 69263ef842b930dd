/*
 * Stores, edits, lists and searches nutrition rows in the SQLite table "nutrition", mapping each
 * row to and from a Nutrition object. Every public method builds its own DatabaseHelper, opens the
 * database, runs one statement or query and closes the database before returning, so no connection
 * is kept between calls. Writes copy the Nutrition fields into ContentValues keyed by column name.
 * Reads go through getNutritionFromCursor, which depends on the column order of the table created
 * in dropNutritionTable. searchAllNutritions opens the database, passes it to
 * searchAllNutritionsRange for the query, and closes it afterwards.
 */
package com.gardevio.glucosenotes.db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.util.Log
import com.gardevio.glucosenotes.models.Nutrition
import java.text.MessageFormat
import java.util.ArrayList

object NutritionHelper {


    @JvmStatic
    fun addNutrition(nutrition: Nutrition, context: Context?) {
        // The keys must match the column names in the CREATE TABLE of dropNutritionTable,
        // including the spelling "sodidum"; a key with no matching column makes the insert fail.
        val cv = ContentValues()
        cv.put("name", nutrition.itemName)
        cv.put("synonym", nutrition.itemSynonymName)
        cv.put("unit", nutrition.itemUnit)
        cv.put("carbohydrate", nutrition.itemCarbohydrates)
        cv.put("energiekcal", nutrition.itemEnergiekcal)
        cv.put("energiekj", nutrition.itemEnergiekj)
        cv.put("fat", nutrition.itemFat)
        cv.put("protein", nutrition.itemProtein)
        cv.put("salt", nutrition.itemSalt)
        cv.put("sodidum", nutrition.itemSodium)
        cv.put("sugar", nutrition.itemSugar)
        cv.put("favorit", nutrition.itemFavorit)

        val dbHelper = DatabaseHelper(context)
        val db = dbHelper.readableDatabase

        try {
            // _id is autoincrement and not put in cv, so SQLite assigns it; insert returns that
            // new row id, or -1 if the row could not be inserted.
            val rowID = db.insert("nutrition", null, cv)
            Log.e("Gardevio", "row inserted, ID = $rowID")
        } finally {
            db.close()
        }
    }

    @JvmStatic
    fun delNutrition(id: Long, context: Context?) {
        val dbHelper = DatabaseHelper(context)
        val db = dbHelper.readableDatabase

        // delete the row with this id
        try {
            // delete returns how many rows were removed, so the log shows 0 when no row has this
            // id.
            val delCount = db.delete("nutrition", "_id = $id", null)
            Log.d("Gardevio", "deleted rows count = " + delCount)
        } finally {
            db.close()
        }
    }

    fun dropNutritionTable(context: Context?) {
        val dbHelper = DatabaseHelper(context)
        val db = dbHelper.readableDatabase
        try {
            // Dropping and recreating wipes every row; getNutritionFromCursor reads columns by
            // position, so the order here fixes what each index means, e.g. index 4 is
            // carbohydrate and 12 is favorit.
            db.execSQL("DROP TABLE IF EXISTS nutrition");
            db.execSQL("CREATE TABLE nutrition(_id integer primary key autoincrement ,name TEXT NOT NULL DEFAULT '', synonym TEXT NOT NULL DEFAULT '', unit TEXT NOT NULL DEFAULT '', carbohydrate TEXT NOT NULL DEFAULT '', energiekcal TEXT NOT NULL DEFAULT '',energiekj TEXT NOT NULL DEFAULT '',fat TEXT NOT NULL DEFAULT '',protein TEXT NOT NULL DEFAULT '',salt TEXT NOT NULL DEFAULT '',sodidum TEXT NOT NULL DEFAULT '',sugar TEXT NOT NULL DEFAULT '',favorit INTEGER NOT NULL DEFAULT 0,option1 TEXT NOT NULL DEFAULT '', option2 TEXT NOT NULL DEFAULT '', option3 TEXT NOT NULL DEFAULT '');");
        } finally {
            db.close()
        }
    }

    @JvmStatic
    fun updateNutrition(nutrition: Nutrition, context: Context?) {
        val dbHelper = DatabaseHelper(context)
        val db = dbHelper.readableDatabase
        val cv = ContentValues()

        cv.put("name", nutrition.itemName)
        cv.put("synonym", nutrition.itemSynonymName)
        cv.put("unit", nutrition.itemUnit)
        cv.put("carbohydrate", nutrition.itemCarbohydrates)
        cv.put("energiekcal", nutrition.itemEnergiekcal)
        cv.put("energiekj", nutrition.itemEnergiekj)
        cv.put("fat", nutrition.itemFat)
        cv.put("protein", nutrition.itemProtein)
        cv.put("salt", nutrition.itemSalt)
        cv.put("sodidum", nutrition.itemSodium)
        cv.put("sugar", nutrition.itemSugar)
        cv.put("favorit", nutrition.itemFavorit)

        try {
            // The row is matched on itemid as a bound argument; if no row has that id nothing
            // changes and no error is raised.
            db.update("nutrition", cv, "_id = ?", arrayOf(nutrition.itemid.toString()));
        } finally {
            db.close()
        }
    }

    @JvmStatic
    fun getNutritionbyID(theid: Int, context: Context?): Nutrition {
        // This freshly built Nutrition is what gets returned when no row matches or the query
        // throws.
        var nutrition = Nutrition()
        val dbHelper = DatabaseHelper(context)
        // Gets the data repository in read mode
        val db = dbHelper.readableDatabase
        var cursor: Cursor? = null
        try {
            // Passing null for the columns selects all of them in table order, which
            // getNutritionFromCursor relies on.
            cursor = db.query("nutrition", null, "_id = ?", arrayOf(theid.toString()), null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                nutrition = getNutritionFromCursor(cursor)

            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.e("DB ERROR", ex.toString())
        } finally {
            cursor?.close()
            db.close()
            db.close()
        }
        return nutrition
    }

    fun getAllNutritions(context: Context?): ArrayList<Nutrition> {

        val list = ArrayList<Nutrition>()

        val dbHelper = DatabaseHelper(context)
        val db = dbHelper.readableDatabase
        var cursor: Cursor? = null
        try {
            // COLLATE NOCASE folds only ASCII letters, so "apple" sorts before "Banana" even
            // though 'B' comes before 'a' in plain byte order.
            cursor = db.query("nutrition", null, null, null, null, null, "name COLLATE NOCASE asc")
            // moveToFirst is false for an empty result, so an empty table yields an empty list.
            if (cursor != null && cursor.moveToFirst() && !cursor.isAfterLast ) {
                do {
                    list.add(getNutritionFromCursor(cursor))
                } while (cursor.moveToNext())
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.e("DB ERROR", ex.toString())
        } finally {
            cursor?.close()
            db.close()
            db.close()
        }
        return list
    }


    /**
     * Index map: 0 _id, 1 name, 2 synonym, 3 unit, 4 carbohydrate, 5 energiekcal, 6 energiekj, 7
     * fat, 8 protein, 9 salt, 10 sodidum, 11 sugar, 12 favorit; option1 to option3 at 13 to 15 are
     * not read.
     */
    private fun getNutritionFromCursor(cur: Cursor): Nutrition {
        var nutrition = Nutrition()
        nutrition.itemid = cur.getInt(0)
        nutrition.itemName = cur.getString(1)
        nutrition.itemSynonymName = cur.getString(2)
        nutrition.itemUnit = cur.getString(3)
        nutrition.itemCarbohydrates = cur.getString(4)
        nutrition.itemEnergiekcal = cur.getString(5)
        nutrition.itemEnergiekj = cur.getString(6)
        nutrition.itemFat = cur.getString(7)
        nutrition.itemProtein = cur.getString(8)
        nutrition.itemSalt = cur.getString(9)
        nutrition.itemSodium = cur.getString(10)
        nutrition.itemSugar = cur.getString(11)
        nutrition.itemFavorit = cur.getInt(12)
        return nutrition
    }

    fun getNutritionCount(context: Context?): Int {
        val tableName = "nutrition"
        var row = 0
        val dbHelper = DatabaseHelper(context)
        val db = dbHelper.readableDatabase
        // The count is taken from the cursor's row count after selecting all rows, so an empty
        // table gives 0.
        val countQuery = "SELECT * FROM $tableName"
        val cursor = db.rawQuery(countQuery, null)
        if (cursor.count > 0) {
            row = cursor.count
            cursor.close()
            db.close()
            db.close()
        } else {
            row = 0
            cursor.close()
            db.close()
        }
        return row
    }

    fun emptyNutritionTable(context: Context?) {
        val dbHelper = DatabaseHelper(context)
        val db = dbHelper.readableDatabase
        try {
            // Unlike dropNutritionTable this keeps the table; with AUTOINCREMENT SQLite keeps the
            // highest used id, so new rows continue numbering after the deleted ones.
            db.execSQL("DELETE FROM nutrition")
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            db.close()
        }
    }


    @Throws(SQLiteException::class, IllegalArgumentException::class)
    fun searchAllNutritions(where: String, context: Context?): ArrayList<Nutrition> {
        val dbHelper = DatabaseHelper(context)
        val db = dbHelper.readableDatabase
        try {
            // The list is complete and its cursor closed before the finally block closes the
            // database, so the returned list does not need the connection.
            return searchAllNutritionsRange(db, where)
        } finally {
            db.close()
        }
    }

    @Throws(SQLiteException::class, IllegalArgumentException::class)
    fun searchAllNutritionsRange(readableDatabase: SQLiteDatabase, where: String): ArrayList<Nutrition> {
        var cursor: Cursor? = null
        var list: ArrayList<Nutrition> = ArrayList()
        try {
            // The text is wrapped in % on both sides, so "app" matches "Apple" or "Pineapple" in
            // name or synonym; LIKE in SQLite ignores ASCII case by default, and results come in
            // descending name order.
            cursor = readableDatabase.query("nutrition", null, "name like ? OR synonym like ? ", arrayOf("%" + where + "%","%" + where + "%"), null, null, "name COLLATE NOCASE DESC")

            if (cursor!!.moveToFirst()) {
                Log.d(
                        "Gardevio",
                        MessageFormat.format("There are {0,number,integer} records between {1} and {2}.",
                                cursor.count
                        )
                )
                // The list is sized to the row count before filling, since every row of the cursor
                // is added.
                list = ArrayList(cursor.count)
                do {
                    list.add(getNutritionFromCursor(cursor))
                } while (cursor.moveToNext())
            }
        } finally {
            cursor?.close()
        }
        return list
    }

}
