/*
 * Reads and writes the recipe book's SQLite tables: recipe categories in recipescats, recipes in
 * recipes, and nutrition rows in nutrition. Every method builds its own DatabaseHelper, opens a
 * database, does one insert, update, delete, query or table reset, and closes it in a finally
 * block or before returning, so no connection or cursor is shared between calls. Rows become model
 * objects through two private cursor mappers that read columns by position. That ties them to the
 * column order in the CREATE TABLE statements of the two drop methods. A recipe's catid refers to
 * a category id, and the per-category count, list and search methods filter on it.
 */
package com.gardevio.glucosenotes.db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.util.Log

import com.gardevio.glucosenotes.models.Nutrition
import com.gardevio.glucosenotes.models.RecipeEntries

import java.text.MessageFormat

import kotlin.jvm.JvmStatic

import om.gardevio.glucosenotes.models.RecipeCats

/**
 * Holds no fields, so callers reach every method through the single object instance.
 */
object RecipeHelper : Any() {


    @JvmStatic
    fun addNutrition(nutrition : Nutrition, context: Context?){
        val dbh = DatabaseHelper(context)
        val db = dbh.readableDatabase
        val cv = ContentValues()
        // Each key must match a nutrition table column name exactly as written, or the insert does
        // not store the row.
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

        try{
            // SQLiteDatabase.insert returns the new row ID, or -1 when the row could not be
            // written; here that value is only logged.
            val rowID = db.insert("nutrition", null, cv)
            Log.e("Gardevio", "row inserted, ID = " + rowID)
        }finally {
            db.close()
        }
    }

    /**
     * Deletes every recipe by dropping the table, then recreates it empty with the same schema.
     */
    fun dropRecipesTable(context: Context) {
        val dbh = DatabaseHelper(context)
        val db = dbh.writableDatabase
        try{
            db?.execSQL("DROP TABLE IF EXISTS recipes")
            // The column order here (id, title, description, datetime, picture, catid, then
            // option1 to option4) is what getRecipeEntriesFromCursor relies on when it reads
            // columns 0 to 5; this object never reads or writes the option columns.
            db?.execSQL("CREATE TABLE IF NOT EXISTS recipes (id INTEGER PRIMARY KEY AUTOINCREMENT , title TEXT NOT NULL DEFAULT '', description TEXT NOT NULL DEFAULT '', datetime NUMERIC, picture TEXT NOT NULL DEFAULT '', catid INTEGER,option1 TEXT NOT NULL DEFAULT '', option2 TEXT NOT NULL DEFAULT '', option3 TEXT NOT NULL DEFAULT '', option4 TEXT NOT NULL DEFAULT '', FOREIGN KEY(catid) REFERENCES recipescats(id) );")
        }finally {
            db?.close()
        }
    }

    /**
     * Counts the recipes in one category by fetching all matching rows and taking the cursor's row
     * count. For example, three recipes with catid 4 give 3, while a category with none takes the
     * else branch and returns 0.
     */
    fun getRecipesCatEntryCountbyID(context: Context , theid : Int): Int{
        val dbh = DatabaseHelper(context)
        val db = dbh.readableDatabase
        val selectQuery = "SELECT * FROM recipes where catid='" + theid.toString() + "';"
        // The !! turns a null database or cursor into a NullPointerException instead of returning
        // a count.
        val cursor = db?.rawQuery(selectQuery, null)!!
        if (cursor.getCount() > 0) {
            val mc = cursor.getCount()
            cursor.close()
            db?.close()
            db?.close()
            return mc
        } else {
            cursor.close()
            db?.close()
            return 0
        }
    }


    /**
     * Stores only title and picture; id comes from AUTOINCREMENT and the option columns take their
     * '' defaults.
     */
    fun addRecipeCat(context: Context, recipecat:RecipeCats){
        val dbh = DatabaseHelper(context)
        val db = dbh.writableDatabase
        val cv = ContentValues()
        cv.put("title", recipecat.categoryTitle)
        cv.put("picture", recipecat.categoryPicture)
        try{
            val rowID = db?.insert("recipescats", null, cv)
            Log.e("Gardevio", "row inserted, ID = " + rowID)
        }finally {
            db?.close()
        }
    }

    fun deleteRecipeCat(context: Context, id : Int){
        val dbh = DatabaseHelper(context)
        val db = dbh.writableDatabase
        try{
            // id is an Int, so the clause is a plain numeric comparison such as "id = 7"; with no
            // match, delete removes nothing.
            val selection = "id = " + id
            val where = "$selection"
            // delete returns the number of removed rows, which is only logged.
            val arg = db?.delete("recipescats", where, null)
            Log.d("Gardevio", "deleted rows count = $arg")
        }finally {
            db?.close()
        }
    }

    /**
     * Returns all categories sorted by title ignoring case, so "apple" comes before "Banana". Any
     * exception during the query is caught and logged, and the caller gets whatever rows were read
     * so far, possibly an empty list.
     */
    fun getAllRecipeCats(context: Context): ArrayList<RecipeCats> {
        val recipecats = ArrayList<RecipeCats>()
        val dbh = DatabaseHelper(context)
        val db = dbh.readableDatabase
        var cur: Cursor? = null
        try{
            db?.let{
                cur = it.query("recipescats",null, null, null, null, null, "title COLLATE NOCASE asc ")
            }
                // moveToFirst is false for an empty result, which skips the loop and leaves the
                // list empty.
                if (cur != null && cur!!.moveToFirst()) {
                    if (!cur!!.isAfterLast()) {
                        do {
                            val cat = getRecipeCatFromCursor(cur!!)
                            recipecats.add(cat)
                        } while (cur!!.moveToNext())
                    }
                }

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("DB ERROR", e.toString())
        }finally {
            if (cur != null)
                cur!!.close()
            db?.close()
            db?.close()
        }
        Log.e("Gardevio", "Recipecats size is " + recipecats.size)
        return recipecats
    }

    /**
     * Reads id, title and picture from positions 0, 1 and 2, matching the recipescats column order
     * created in dropRecipesCatsTable; a query with a different column list would put values into
     * the wrong fields.
     */
    private fun getRecipeCatFromCursor(cur: Cursor): RecipeCats {
        val cat = RecipeCats()
        cat.id = cur.getInt(0)
        cat.categoryTitle = cur.getString(1)
        cat.categoryPicture = cur.getString(2)
        return cat
    }

    /**
     * Overwrites title and picture of the row whose id equals recipecat.id, passed as a bound ?
     * argument; if no row matches, nothing is written.
     */
    fun updateRecipeCat(context: Context, recipecat:RecipeCats){
        val dbh = DatabaseHelper(context)
        val db = dbh.writableDatabase
        val cv = ContentValues()
        cv.put("title", recipecat.categoryTitle)
        cv.put("picture", recipecat.categoryPicture)
        try{
            db?.update("recipescats", cv, "id = ?", arrayOf(recipecat.id.toString()))
        }finally {
            db?.close()
        }
    }

    /**
     * Looks up one category by id. When no row matches or the query throws, it returns the
     * RecipeCats constructed at the start instead of null.
     */
    fun getRecipeCatByID(context: Context, theid: Int): RecipeCats {
        val dbh = DatabaseHelper(context)
        val db = dbh.readableDatabase
        var cur: Cursor? = null
        var cat = RecipeCats()
        try{
            db?.let{
                cur = it.query("recipescats",null, "id = ?", arrayOf(theid.toString()), null, null, null)
            }

            cur?.let{
                if(it.moveToFirst()){
                    cat = getRecipeCatFromCursor(it)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("DB ERROR", e.toString())
        }finally {
            cur?.let{
                it.close()
            }
            db?.close()
            db?.close()
        }
        return cat
    }

    /**
     * Resets categories by dropping recipescats and recreating it empty, with six option columns
     * beside id, title and picture.
     */
    fun dropRecipesCatsTable(context: Context) {
        val dbh = DatabaseHelper(context)
        val db = dbh.writableDatabase
        try{
            db?.execSQL("DROP TABLE IF EXISTS recipescats")
            db?.execSQL("CREATE TABLE IF NOT EXISTS recipescats (id INTEGER PRIMARY KEY AUTOINCREMENT , title TEXT NOT NULL DEFAULT '', picture TEXT NOT NULL DEFAULT '', option1 TEXT NOT NULL DEFAULT '', option2 TEXT NOT NULL DEFAULT '', option3 TEXT NOT NULL DEFAULT '', option4 TEXT NOT NULL DEFAULT '', option5 TEXT NOT NULL DEFAULT '', option6 TEXT NOT NULL DEFAULT '');")
        }finally {
            db?.close()
        }
    }

    //Add Recipe Entry


    fun addRecipeEntry(context: Context, recipeentry: RecipeEntries){
        // Stores title, description, datetime, picture and catid; the new id comes from
        // AUTOINCREMENT and option1 to option4 take their '' defaults.
        val dbh = DatabaseHelper(context)
        val db = dbh.writableDatabase
        val cv = ContentValues()
        cv.put("title", recipeentry.itemTitle)
        cv.put("description", recipeentry.itemDescription)
        cv.put("datetime", recipeentry.itemDateTime)
        cv.put("picture", recipeentry.itemPicture)
        cv.put("catid", recipeentry.itemCatId)
        try{
            val rowID = db?.insert("recipes", null, cv)
            Log.e("Gardevio", "row inserted, ID = " + rowID)
        }finally {
            db?.close()
        }
    }

    fun deleteRecipeEntry(context: Context, id : Int){
        val dbh = DatabaseHelper(context)
        val db = dbh.writableDatabase
        try{
            val selection = "id = " + id
            val where = "$selection"
            val arg = db?.delete("recipes", where, null)
            Log.d("Gardevio", "deleted rows count = $arg")
        }finally {
            db?.close()
        }
    }

    /**
     * Returns all recipes ordered by datetime descending, so the largest stored datetime value
     * comes first; errors are caught and logged as in getAllRecipeCats.
     */
    fun getAllRecipeEntries(context: Context): ArrayList<RecipeEntries> {
        val recipeentries = ArrayList<RecipeEntries>()
        val dbh = DatabaseHelper(context)
        val db = dbh.readableDatabase
        var cur: Cursor? = null
        try{
            db?.let{
                cur = it.query("recipes",null, null, null, null, null, "datetime desc ")
            }
                if (cur != null && cur!!.moveToFirst()) {
                    if (!cur!!.isAfterLast()) {
                        do {
                            val entry = getRecipeEntriesFromCursor(cur!!)
                            recipeentries.add(entry)
                        } while (cur!!.moveToNext())
                    }
                }

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("DB ERROR", e.toString())
        }finally {
            if (cur != null)
                cur!!.close()
            db?.close()
            db?.close()
        }
        Log.e("Gardevio", "Recipes size is " + recipeentries.size)
        return recipeentries
    }

    /**
     * Works like getAllRecipeEntries but keeps only rows whose catid equals theid, passed as a
     * bound argument; a category with no recipes yields an empty list.
     */
    fun getAllRecipeEntriesbyCatiD(context: Context, theid : Int): ArrayList<RecipeEntries> {
        val recipeentries = ArrayList<RecipeEntries>()
        val dbh = DatabaseHelper(context)
        val db = dbh.readableDatabase
        var cur: Cursor? = null
        try{
            db?.let{
                cur = it.query("recipes",null, "catid = ?", arrayOf(theid.toString()), null, null, "datetime desc ")
            }
            if (cur != null && cur!!.moveToFirst()) {
                if (!cur!!.isAfterLast()) {
                    do {
                        val entry = getRecipeEntriesFromCursor(cur!!)
                        recipeentries.add(entry)
                    } while (cur!!.moveToNext())
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("DB ERROR", e.toString())
        }finally {
            if (cur != null)
                cur!!.close()
            db?.close()
            db?.close()
        }
        Log.e("Gardevio", "Recipes size is " + recipeentries.size)
        return recipeentries
    }

    /**
     * Maps columns 0 to 5 to id, title, description, datetime, picture and catid, following the
     * order of dropRecipesTable's CREATE TABLE; datetime is read with getLong because it is stored
     * as a number.
     */
    private fun getRecipeEntriesFromCursor(cur: Cursor): RecipeEntries {
        val entry = RecipeEntries()
        entry.itemid = cur.getInt(0)
        entry.itemTitle = cur.getString(1)
        entry.itemDescription = cur.getString(2)
        entry.itemDateTime = cur.getLong(3)
        entry.itemPicture = cur.getString(4)
        entry.itemCatId = cur.getInt(5)
        return entry
    }

    /**
     * Writes all five editable columns back to the row matching itemid, so the stored values are
     * replaced by whatever recipeentry currently holds, including fields the caller did not
     * change.
     */
    fun updateRecipeEntry(context: Context, recipeentry:RecipeEntries){
        val dbh = DatabaseHelper(context)
        val db = dbh.writableDatabase
        val cv = ContentValues()
        cv.put("title", recipeentry.itemTitle)
        cv.put("description", recipeentry.itemDescription)
        cv.put("datetime", recipeentry.itemDateTime)
        cv.put("picture", recipeentry.itemPicture)
        cv.put("catid", recipeentry.itemCatId)
        try{
            db?.update("recipes", cv, "id = ?", arrayOf(recipeentry.itemid.toString()))
        }finally {
            db?.close()
        }
    }

    /**
     * Looks up one recipe by id and falls back to the freshly constructed RecipeEntries when no
     * row matches or the query throws.
     */
    fun getRecipeEntryByID(context: Context, theid: Int): RecipeEntries {
        val dbh = DatabaseHelper(context)
        val db = dbh.readableDatabase
        var cur: Cursor? = null
        var entry =  RecipeEntries()
        try{
            db?.let{
                cur = it.query("recipes",null, "id = ?", arrayOf(theid.toString()), null, null, null)
            }

            cur?.let{
                if(it.moveToFirst()){
                    entry = getRecipeEntriesFromCursor(it)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("DB ERROR", e.toString())
        }finally {
            cur?.let{
                it.close()
            }
            db?.close()
            db?.close()
        }
        return entry
    }

    //Search
    @Throws(SQLiteException::class, IllegalArgumentException::class)
    fun searchAllRecipeentriesByCatiD(context: Context, theid: Int, where: String): ArrayList<RecipeEntries> {
        // Opens a database, then hands the filtered search to searchAllRecipeEntriesRangeByCatiD,
        // which uses its own helper and connection. Afterwards it closes the database opened here.
        // Exceptions from the search pass on to the caller.
        val dbh = DatabaseHelper(context)
        val db = dbh.readableDatabase
        try {
            return searchAllRecipeEntriesRangeByCatiD(context,theid,where)
        }finally {
            db?.close()
        }
    }

    /**
     * Unfiltered counterpart of searchAllRecipeentriesByCatiD, handing the search to
     * searchAllRecipeEntriesRange.
     */
    @Throws(SQLiteException::class, IllegalArgumentException::class)
    fun searchAllRecipeentries(context: Context, where: String): ArrayList<RecipeEntries> {
        val dbh = DatabaseHelper(context)
        val db = dbh.readableDatabase
        try {
            return searchAllRecipeEntriesRange(context,where)
        }finally {
            db?.close()
        }
    }

        /**
         * Finds recipes whose title or description contains where as a substring: for where =
         * "soup", both ? arguments become "%soup%", and SQLite's LIKE ignores case for ASCII
         * letters by default, so "Soup" matches too. Results sort by title in reverse order,
         * ignoring case. Unlike the getAll methods, it does not catch exceptions, so SQLite errors
         * propagate after the finally block closes the cursor and database.
         */
        @Throws(SQLiteException::class, IllegalArgumentException::class)
        fun searchAllRecipeEntriesRange(context: Context, where : String): ArrayList<RecipeEntries> {
            val dbh = DatabaseHelper(context)
            val db = dbh.readableDatabase
            var entries = ArrayList<RecipeEntries>()
            var cursor: Cursor? = null
            try {

                cursor = db!!.query(
                        "recipes", // Table Name
                        null, // all columns
                        "title like ? OR description like ? ",

                        arrayOf("%" + where + "%", "%" + where + "%"), // The values for the where clause
                        null, // Don't group the rows
                        null, // Don't filter by row groups
                        "title COLLATE NOCASE DESC" // The sort order
                )

                if (cursor.moveToFirst()) {
                    // Retrieve the results in the form of a list.
                    Log.d("Gardevio",
                            MessageFormat.format("There are {0,number,integer} records between {1} and {2}.",
                                    cursor.count))
                    // Replaces the empty list with one presized to the match count before copying
                    // the rows.
                    entries = ArrayList(cursor.count)

                    do {
                        entries.add(getRecipeEntriesFromCursor(cursor))
                    } while (cursor.moveToNext())
                }

            } finally {
                if (cursor != null)
                    cursor!!.close()
                db?.close()
            }

            return entries
        }

    /**
     * Puts catid = ? ahead of the text match, and the parentheses keep the OR inside the category
     * filter. For theid 2 and where "rice", the arguments are "2", "%rice%", "%rice%".
     */
    @Throws(SQLiteException::class, IllegalArgumentException::class)
    fun searchAllRecipeEntriesRangeByCatiD(context: Context,theid : Int, where : String): ArrayList<RecipeEntries> {
        val dbh = DatabaseHelper(context)
        val db = dbh.readableDatabase
        var entries = ArrayList<RecipeEntries>()
        var cursor: Cursor? = null
        try {

            cursor = db!!.query(
                    "recipes", // Table Name
                    null, // all columns
                    "catid = ? AND (title like ? OR description like ?) ",

                    arrayOf(theid.toString(),"%" + where + "%", "%" + where + "%"), // The values for the where clause
                    null, // Don't group the rows
                    null, // Don't filter by row groups
                    "title COLLATE NOCASE DESC" // The sort order
            )

            if (cursor.moveToFirst()) {
                // Retrieve the results in the form of a list.
                Log.d("Gardevio",
                        MessageFormat.format("There are {0,number,integer} records between {1} and {2}.",
                                cursor.count))
                entries = ArrayList(cursor.count)

                do {
                    entries.add(getRecipeEntriesFromCursor(cursor))
                } while (cursor.moveToNext())
            }

        } finally {
            if (cursor != null)
                cursor!!.close()
            db?.close()
        }

        return entries
    }

    /**
     * Counts all recipes by loading every row and reading the cursor's row count; an empty table
     * returns 0 through the else branch.
     */
    fun getRecipesCount(context: Context) : Int{
        val dbh = DatabaseHelper(context)
        val db = dbh.readableDatabase
        val selectQuery = "SELECT * FROM recipes"
        val cursor = db?.rawQuery(selectQuery, null)!!
        if(cursor.getCount() > 0) {
            val mc = cursor.getCount()
            cursor.close()
            db?.close()
            db?.close()
            return mc
        } else {
            cursor.close()
            db?.close()
            return 0
        }
    }
}
