/*
 * Fills the nutrition database from the bundled asset importde.csv on a background thread. Each
 * line after the header is split on semicolons into eleven trimmed text fields, which become one
 * Nutrition row stored through NutritionHelper. doInBackground returns true on every path that
 * completes, including those where the asset could not be opened. onPostExecute therefore always
 * dismisses the progress dialog and then calls InitReady.onInitkDone(true).
 */
package com.gardevio.glucosenotes.importcsv

import android.app.ProgressDialog
import android.content.Context
import android.os.AsyncTask
import com.gardevio.glucosenotes.db.NutritionHelper
import com.gardevio.glucosenotes.models.Nutrition
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.MalformedURLException

class ImportNutritionCSVfromAssets(private val xContext: Context, initReady: InitReady, progress: ProgressDialog) : AsyncTask<String, Int, Boolean>() {
    private var mContext: Context = xContext
    private var theinitReady: InitReady
    var mProgressDialog: ProgressDialog?


    init {
        theinitReady = initReady
        mProgressDialog = progress
    }

    override fun onPreExecute() {}

    override fun doInBackground(vararg params: String?): Boolean {

        try {

            // The asset comes from the app package; a missing file throws an IOException, which
            // the outer catch handles.
            val csvfileInputStream = mContext.assets.open("importde.csv")
            val reader = BufferedReader(InputStreamReader(csvfileInputStream))

            var strLine: String? = ""
            var columncount = 0

            try {
                while ((reader.readLine().also { strLine = it }) != null) {
                    var column = strLine!!.split(";")
                    // The first line is the header and is skipped without parsing.
                    if (columncount == 0) {
                        columncount += 1
                        continue
                    } else {

                        // Each row must have at least eleven fields, columns 0 to 10, and all of
                        // them are stored as text.
                        val nutrition = Nutrition()
                        // Every imported row gets the same itemid of 1.
                        nutrition.itemid = 1
                        nutrition.itemName = column[0].trim()
                        nutrition.itemSynonymName = column[1].trim()
                        nutrition.itemUnit = column[2].trim()
                        nutrition.itemCarbohydrates = column[3].trim()
                        nutrition.itemEnergiekcal = column[4].trim()
                        nutrition.itemEnergiekj = column[5].trim()
                        nutrition.itemFat = column[6].trim()
                        nutrition.itemProtein = column[7].trim()
                        nutrition.itemSalt = column[8].trim()
                        nutrition.itemSodium = column[9].trim()
                        nutrition.itemSugar = column[10].trim()

                        NutritionHelper.addNutrition(nutrition, mContext)

                    }
                }
            } catch (e: IOException) {
                // A read or null error stops the loop, and rows already added stay in the
                // database.
                android.util.Log.e("ImportCSV ", "Error$strLine", e)
                e.printStackTrace()
            } catch (e: NullPointerException) {
                android.util.Log.e("ImportCSV ", "Error$strLine", e)
                e.printStackTrace()
            }

            csvfileInputStream.close()

        } catch (e: MalformedURLException) {

            try {
                // hide progress dialog
                if (mProgressDialog != null && mProgressDialog!!.isShowing())
                    mProgressDialog!!.dismiss()

            } catch (x: Exception) {
                x.printStackTrace()
            }

            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
            try {
                // hide progress dialog
                if (mProgressDialog != null && mProgressDialog!!.isShowing())
                    mProgressDialog!!.dismiss()

            } catch (x: Exception) {
                x.printStackTrace()
            }

        }
        // This is also reached after the failure catches above, so onPostExecute calls
        // onInitkDone(true) on those paths too.
        return true
    }

    protected fun onProgressUpdate() {

    }


    override fun onPostExecute(result: Boolean) {

        super.onPostExecute(result)

        try {
            // hide progress dialog
            if (mProgressDialog != null && mProgressDialog!!.isShowing())
                mProgressDialog!!.dismiss()

        } catch (x: Exception) {
            x.printStackTrace()
        }

        if (result) {

            android.util.Log.e("Gardevio", " Init Nutrition DB is oK")
            theinitReady.onInitkDone(true)

        }
    }

}
