package com.gardevio.glucosenotes.importcsv

import android.app.ProgressDialog
import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.MalformedURLException

/**
 * Opens and reads a semicolon-separated CSV from texturi. Apart from skipping the header, data
 * rows are only split and have no further effect.
 */
class ImportProductsCSV(private val xContext: Context, private val texturi: Uri, progress: ProgressDialog) : AsyncTask<String, Int, String>() {
    private var mContext: Context = xContext
    var mProgressDialog: ProgressDialog?

    init {
        mProgressDialog = progress
    }

    override fun onPreExecute() {}

    override fun doInBackground(vararg params: String?): String {
        var fileName = ""
        try {
            // An unopenable uri throws FileNotFoundException here and leaves the result empty.
            xContext.contentResolver.openFileDescriptor(texturi, "r")

            val csvfileInputStream = mContext.contentResolver.openInputStream(texturi)
            val reader = BufferedReader(InputStreamReader(csvfileInputStream!!))

            var strLine: String? = ""
            var columncount = 0

            try {
                while ((reader.readLine().also { strLine = it }) != null) {
                    var column = strLine!!.split(";")
                    // The first line is a header and is skipped.
                    if (columncount == 0) {
                        columncount += 1
                        continue
                    } else {

                    }
                }
            } catch (e: IOException) {
                android.util.Log.e("ImportCSV ", "Error$strLine", e)
                e.printStackTrace()
            } catch (e: NullPointerException) {
                android.util.Log.e("ImportCSV ", "Error$strLine", e)
                e.printStackTrace()
            }

            csvfileInputStream?.close()

            // Set once reading ends, whether the end of file was reached or a read or null error
            // stopped it.
            fileName = "OK"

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
        // An empty string means the source could not be opened.
        return fileName
    }

    protected fun onProgressUpdate() {

    }


    override fun onPostExecute(result: String?) {

        super.onPostExecute(result)

        try {
            // hide progress dialog
            if (mProgressDialog != null && mProgressDialog!!.isShowing())
                mProgressDialog!!.dismiss()

        } catch (x: Exception) {
            x.printStackTrace()
        }

        if (result.equals("OK"))
        {
        }
    }
}
