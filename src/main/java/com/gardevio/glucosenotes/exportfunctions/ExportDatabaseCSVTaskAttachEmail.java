/*
 * Exports the events from a date range, filtered by an event selection, into a semicolon-separated
 * UTF-8 CSV file in the app's external files directory, then hands that file on. onPreExecute
 * shows an indeterminate progress dialog. doInBackground replaces any earlier export, writes a
 * header and then one row per event, formatted according to the unit, date-format and
 * insulin-visibility preferences. onPostExecute dismisses the dialog and, only on success, either
 * sends the CSV or starts the Excel converter task, depending on attachtype. The context, prefs,
 * insulin names and filter values are captured in the constructor and read later on the background
 * thread.
 */
package com.gardevio.glucosenotes.exportfunctions;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.gardevio.glucosenotes.R;
import com.gardevio.glucosenotes.constants.Constants;
import com.gardevio.glucosenotes.dateutils.DateTimeHelper;
import com.gardevio.glucosenotes.db.EventHelper;
import com.gardevio.glucosenotes.eventitemsbloodsugar.EventItems;
import com.gardevio.glucosenotes.models.Event;
import com.gardevio.glucosenotes.utilskotlin.Prefs;
import com.opencsv.CSVWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * The String arguments to execute are never read; the Boolean result alone decides whether
 * onPostExecute does any follow-up work.
 */
public class ExportDatabaseCSVTaskAttachEmail extends AsyncTask<String, Void, Boolean> {
    private Context mContext;
    ProgressDialog mProgressDialog;
    private LocalDate mFromDate;
    /**
     * Passed unchanged to EventHelper as the event filter for the query.
     */
    private int selectedspinnerevent;


    private LocalDate mToDate;
    private Prefs prefs;

    String[] insulinitems, diversitems, fooditems,drinkitems;
    /**
     * When this equals "csv", insulin units are written through DecimalFormat and the CSV is sent
     * directly. Any other value writes the raw String.valueOf form and starts the Excel converter
     * instead.
     */
    private String attachtype;
    private Uri createuri;

    public ExportDatabaseCSVTaskAttachEmail(Context context, LocalDate fromdate, LocalDate todate,int selectedspinnereventi,String attachtypei) {
        mContext = context;
        prefs=new Prefs(mContext);
        mProgressDialog = new ProgressDialog(mContext);
        selectedspinnerevent=selectedspinnereventi;
        mFromDate=fromdate;
        mToDate=todate;

        // The event's sub type indexes this array for type 6 events, so it must have an entry for
        // every insulin sub type that can occur.
        insulinitems=EventItems.INSTANCE.geteventarray(mContext);
        attachtype=attachtypei;



    }

    @Override
    protected void onPreExecute() {
        mProgressDialog.setMessage("Exporting to Excel Attachment");
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    @Override
    protected Boolean doInBackground(String... args) {
        LocalDate bloodsugardate;
        // Create CSV-file



        File exportDir = mContext.getExternalFilesDir(Constants.INSTANCE.getDIRECTORY_DIET_DIARY());


        // Any previous export with the same resource filename is deleted, so the file holds only
        // this run's rows.
        File file = new File(exportDir,  mContext.getResources().getString(R.string.export_csv_filename));
        if (file.exists ()) {
            file.delete ();
        }

        file = new File(exportDir, mContext.getResources().getString(R.string.export_csv_filename));
        // try-with-resources closes the stream if an IOException escapes. That exception is caught
        // below and turned into a false result.
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            // UTF-8 byte order mark so spreadsheet programs detect the encoding
            fileOutputStream.write(0xef);
            fileOutputStream.write(0xbb);
            fileOutputStream.write(0xbf);
            // The writer uses ';' as separator, no quoting, '"' as escape and "\n" as line end.
            // Because nothing is quoted, descriptions later have newlines turned into spaces and
            // ';' turned into '-' so they cannot split a row or a column.
            CSVWriter csvWrite = new CSVWriter(new OutputStreamWriter(fileOutputStream, StandardCharsets.UTF_8),
                    ';',CSVWriter.NO_QUOTE_CHARACTER,'"',"\n");


            // The rows leave out the insulin units when getIsInsulinHidden is true, so the header does too.
            List<String> header = new ArrayList<>(Arrays.asList(
                    mContext.getResources().getString(R.string.csv_weekday),
                    mContext.getResources().getString(R.string.csv_date),
                    mContext.getResources().getString(R.string.csv_time),
                    mContext.getResources().getString(R.string.csv_title),
                    mContext.getResources().getString(R.string.title_blood_sugar),
                    mContext.getResources().getString(R.string.title_insulin_units),
                    mContext.getResources().getString(R.string.csv_description)

            ));
            // Index 5 is the insulin-units title, so the header drops from seven columns to six,
            // matching the shorter rows written below.
            if (prefs.getIsInsulinHidden()) header.remove(5);
            csvWrite.writeNext(header.toArray(new String[0]));

            // Returns the events between mFromDate and mToDate that match the selected event
            // filter.
            List<Event> allevents=EventHelper.getEventByDateRangeandInsulinEvent(mContext,mFromDate,mToDate,selectedspinnerevent);
            // Closing here leaves a file containing only the byte order mark and the header. The
            // false result makes onPostExecute skip sending or converting.
            if (allevents == null) { csvWrite.close(); return false; } // no events of this filter in the range



                for (Event e: allevents) {

                        bloodsugardate =e.getDate();


                        // If the date-format preference matches neither pattern below, datestring
                        // stays empty and date stays the current time, so the weekday column shows
                        // today's weekday.
                        Date date = new Date();
                        String datestring="";

                        // Parse the date
                        try {
                            date = new Date();
                            // The event date is formatted with the chosen pattern and parsed back
                            // into a java.util.Date, only so the weekday formatter below can use
                            // it. A parse failure is logged and leaves date at the current time.
                            if(prefs.getFormattedDate().equals("dd.MM.yyyy")) {
                                datestring=bloodsugardate.toString("dd.MM.yyyy");
                                SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
                                date = format.parse(datestring);

                            }
                            if(prefs.getFormattedDate().equals("MM.dd.yyyy")) {
                                datestring=bloodsugardate.toString("MM.dd.yyyy");
                                SimpleDateFormat format = new SimpleDateFormat("MM.dd.yyyy");
                                date = format.parse(datestring);
                            }

                        } catch (Exception iit) {
                            iit.printStackTrace();
                        }

                        // Weekday names follow the device's default locale.
                        SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE"); // the day of the week spelled out completely

                        String eventTime=  DateTimeHelper.convertLocalTimeToString(mContext,e.getTime());

                         // Non-insulin events keep an empty string in the title column.
                         String insulinnametobewritten="";

                        // type 6 is an insulin event; its sub type indexes the insulin names
                        if(e.getType()==6) {
                            insulinnametobewritten  =insulinitems[e.getSubType()];
                        }

                         // The mg/dl branch truncates blood sugar to an int before appending the
                         // mg/dl label. The other branch keeps the full value, swaps commas for
                         // dots and appends the mmol label.
                         if(prefs.getBloodSugarValue().equals("mg/dl")) {

                             if(prefs.getIsInsulinHidden()) {
                                 // With insulin hidden the row has six fields, lining up with the
                                 // reduced header.
                                 csvWrite.writeNext(new String[]{
                                         simpleDateformat.format(date),
                                         datestring,
                                         eventTime,
                                         insulinnametobewritten,
                                         String.valueOf((int) e.getBloodsugar() + " " + mContext.getResources().getString(R.string.string_mgdl)),
                                             e.getDescription().replace("\n"," ").replace(';','-')

                                 });
                             }
                             else {

                                 if(attachtype.equals("csv")) {

                                     // This pattern keeps at most two decimals and drops trailing
                                     // zeros: 4.5 gives "4.5", 4.0 gives "4", 3.456 gives "3.46".
                                     // The decimal separator comes from the default locale.
                                     DecimalFormat df = new DecimalFormat("########.##");
                                     String mystringformatedinsulin  = df.format(e.getInsulinunits());

                                     csvWrite.writeNext(new String[]{
                                             simpleDateformat.format(date),
                                             datestring,
                                             eventTime,
                                             insulinnametobewritten,
                                             String.valueOf((int) e.getBloodsugar()) + " " + mContext.getResources().getString(R.string.string_mgdl),
                                             mystringformatedinsulin,
                                             e.getDescription().replace("\n", " ").replace(';', '-')

                                     });

                                 } else {

                                     // For the Excel path, insulin units are written in their
                                     // plain Java string form, not through DecimalFormat.
                                     csvWrite.writeNext(new String[]{
                                             simpleDateformat.format(date),
                                             datestring,
                                             eventTime,
                                             insulinnametobewritten,
                                             String.valueOf((int) e.getBloodsugar() + " " + mContext.getResources().getString(R.string.string_mgdl)),
                                             String.valueOf(e.getInsulinunits()),
                                             e.getDescription().replace("\n", " ").replace(';', '-')

                                     });
                                 }

                             }



                            }
                         else {
                             // Same column layout as the mg/dl branch, but the blood sugar keeps
                             // its decimals and any commas in the number text become dots.
                             if(prefs.getIsInsulinHidden()) {
                                 csvWrite.writeNext(new String[]{
                                         simpleDateformat.format(date),
                                         datestring,
                                         eventTime,
                                         insulinnametobewritten,
                                         String.valueOf(e.getBloodsugar()).replaceAll(",", ".")   + " " + mContext.getResources().getString(R.string.text_mmol),
                                         e.getDescription().replace("\n"," ").replace(';','-')

                                 });

                             }
                             else {

                                 if(attachtype.equals("csv")) {

                                     // Identical formatting to the mg/dl csv branch. Here too the
                                     // separator is not normalised, unlike the Excel path below.
                                     DecimalFormat df = new DecimalFormat("########.##");
                                     String mystringformatedinsulin  = df.format(e.getInsulinunits());

                                     csvWrite.writeNext(new String[]{
                                             simpleDateformat.format(date),
                                             datestring,
                                             eventTime,
                                             insulinnametobewritten,
                                             String.valueOf(e.getBloodsugar()).replaceAll(",", ".") + " " + mContext.getResources().getString(R.string.text_mmol),
                                             mystringformatedinsulin,
                                             e.getDescription().replace("\n", " ").replace(';', '-')

                                     });

                                 } else {
                                     // Only this mmol Excel path also swaps commas for dots in the
                                     // insulin units field.
                                     csvWrite.writeNext(new String[]{
                                             simpleDateformat.format(date),
                                             datestring,
                                             eventTime,
                                             insulinnametobewritten,
                                             String.valueOf(e.getBloodsugar()).replaceAll(",", ".") + " " + mContext.getResources().getString(R.string.text_mmol),
                                             String.valueOf(e.getInsulinunits()).replaceAll(",", "."),
                                             e.getDescription().replace("\n", " ").replace(';', '-')

                                     });
                                 }
                             }



                          }




                    }

            // Closing the writer flushes its buffered rows into the stream before returning
            // success.
            csvWrite.close();
            allevents.clear();
            return true;

        } catch (IOException e) {
            // Logged under the "MainActivity" tag. The false result suppresses any follow-up in
            // onPostExecute.
            Log.e("MainActivity", e.getMessage(), e);
            return false;
        }


    }

    @Override
    protected void onPostExecute(Boolean success) {
        // The null and isShowing checks keep dismiss from running on a dialog that is already
        // gone.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

        if (success) {
            // The "csv" check must use the same value as the row formatting, so that the file's
            // insulin column style matches the follow-up chosen here.
            if (attachtype.equals("csv")) {

                SendCsvOrExcel.sendCsvAttachment(mContext);
            } else {
                // Every other attachtype value starts a separate converter task with the same
                // context.
                new CSVToExcelConverterAttachEmail(mContext).execute();

            }
        }
    }




}
