/*
 * Imports insulin events from a semicolon-separated CSV file, chosen by content Uri, on a
 * background thread. doInBackground skips the header line and any row with fewer than six fields.
 * From each other row it parses date, time, blood sugar and insulin units, and it inserts one
 * Event per row through EventHelper. The result string is "OK" once the file has been read, or
 * empty if it could not be opened, and onPostExecute closes the progress dialog passed in by the
 * caller.
 */
package com.gardevio.glucosenotes.importcsv

import android.app.ProgressDialog
import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import com.gardevio.glucosenotes.dateutils.DateTimeHelper
import com.gardevio.glucosenotes.db.EventHelper
import com.gardevio.glucosenotes.eventitemsbloodsugar.EventItems
import com.gardevio.glucosenotes.models.Event
import com.gardevio.glucosenotes.utilskotlin.Prefs
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.MalformedURLException
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.DateTimeParseException
import org.joda.time.format.DateTimeFormat

class ImportInsulinEventsCSV(private val xContext: Context, private val texturi: Uri, progress: ProgressDialog) : AsyncTask<String, Int, String>() {
    private var mContext: Context = xContext
    var mProgressDialog: ProgressDialog?
    private val insulinitems: Array<String>

    init {
        mProgressDialog = progress
        // The position of each name in this array becomes the event's subType, so reordering the
        // array changes the subType that an imported name gets.
        insulinitems = EventItems.geteventarray(mContext)
    }

    override fun onPreExecute() {}

    override fun doInBackground(vararg params: String?): String {
        var fileName = ""
        try {
            // Opening and closing a descriptor first makes an unreadable Uri fail here with an
            // IOException, before any row is inserted, which leaves the result empty.
            xContext.contentResolver.openFileDescriptor(texturi, "r")?.close()

            val csvfileInputStream = mContext.contentResolver.openInputStream(texturi)
            val reader = BufferedReader(InputStreamReader(csvfileInputStream!!))

            var strLine: String? = ""
            var columncount = 0

            try {
                while ((reader.readLine().also { strLine = it }) != null) {
                    var column = strLine!!.split(";")
                    // The first line is treated as the header and never parsed; columncount serves
                    // only as this flag.
                    if (columncount == 0) {
                        columncount += 1
                        continue
                    } else {
                        if (column.size < 6) continue
                        val event = Event()
                        // These defaults stay when the name in column[3] matches no insulin item.
                        event.amount = 0.0
                        event.type = 0
                        val formatter = DateTimeFormatterBuilder()
                            .parseCaseInsensitive()
                            .append(DateTimeFormatter.ofPattern("yyyy-MMM-dd"))
                            .toFormatter()
                        try {
                            val date = LocalDate.parse("2020-05-03", formatter)
                            System.out.println(date)
                        } catch (e: DateTimeParseException) {
                        }

                        // The columns of the app's own CSV export: weekday, date, time, name, blood
                        // sugar with its unit, insulin units and description, in the date and time
                        // formats of the settings.
                        event.date = org.joda.time.LocalDate.parse(column[1], DateTimeFormat.forPattern(Prefs(mContext).formattedDate))
                        // The pattern follows the device's clock setting, so "14:30" parses in
                        // 24-hour mode and "02:30 PM" otherwise; a time written in the other form
                        // fails to parse.
                        event.time = org.joda.time.LocalTime.parse(column[2], DateTimeFormat.forPattern(if (DateTimeHelper.is24HourMode(mContext)) "HH:mm" else "hh:mm a"))
                        // Only the text before the first space is kept, and a decimal comma
                        // becomes a point: "5,6 mmol/L" gives "5,6", then 5.6.
                        event.bloodsugar = column[4].substringBefore(" ").replace(",", ".").toDouble()
                        // The same comma handling applies, so "4,5" gives 4.5. Text that is not a
                        // number throws NumberFormatException, which the IllegalArgumentException
                        // catch below handles.
                        event.insulinunits = column[5].replace(",", ".").toDouble()

                        // an insulin event whose sub type is the index of the matching name in the
                        // fourth column
                        var size:Int = insulinitems!!.size
                        for (i in 0 until size) {
                            // The match is case-sensitive. Rows with fewer than six fields are
                            // skipped above, so column[3] always exists here.
                            if (insulinitems!![i].equals(column[3], false)) {
                                event.type = 6
                                event.subType = i
                                break
                            }
                        }
                        event.description = ""
                        EventHelper.insert(mContext, event)

                    }
                }
            } catch (e: IOException) {
                // A read, null or parse error stops the loop. Rows already inserted stay, and the
                // result is still "OK".
                android.util.Log.e("ImportCSV ", "Error$strLine", e)
                e.printStackTrace()
            } catch (e: NullPointerException) {
                android.util.Log.e("ImportCSV ", "Error$strLine", e)
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                // a date, time or number that does not parse
                android.util.Log.e("ImportCSV ", "Error$strLine", e)
            }

            csvfileInputStream?.close()

            // Only this line sets the result, so the outer catches below leave it empty.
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
        return fileName
    }

    protected fun onProgressUpdate() {

    }


    override fun onPostExecute(result: String?) {

        super.onPostExecute(result)

        // The dialog is dismissed whatever the result, once the background work has ended.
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
