/*
 * Collects a date range and an event filter from the user, then prints the matching blood sugar
 * entries as an HTML table through PrintTools. onCreate seeds the range from the earliest stored
 * entry up to today and wires the spinner, the two date fields and the export button. The export
 * button checks that entries exist and that storage permission is held, then calls printAsHtml;
 * when permission must first be asked for, the printactive flag carries the pending print into the
 * permission callback. printFileNew and printFile build the same rows as comma separated text, one
 * for printing and one for a text file opened in another app. They all read the shared range
 * fields mFromDate and mToDate and the display preferences in prefs.
 */
package com.gardevio.glucosenotes.print;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.gridlayout.widget.GridLayout;

import com.gardevio.glucosenotes.R;
import com.gardevio.glucosenotes.admobstuff.AdmobAdsAdaptive;
import com.gardevio.glucosenotes.constants.Constants;
import com.gardevio.glucosenotes.databinding.ActivityPrintBinding;
import com.gardevio.glucosenotes.dateutils.DateTimeHelper;
import com.gardevio.glucosenotes.db.DatabaseHelper;
import com.gardevio.glucosenotes.db.EventHelper;
import com.gardevio.glucosenotes.eventitemsbloodsugar.EventItems;
import com.gardevio.glucosenotes.helpers.ResourcesHelper;
import com.gardevio.glucosenotes.models.Event;
import com.gardevio.glucosenotes.models.ProfileModel;
import com.gardevio.glucosenotes.printtools.PrintTools;
import com.gardevio.glucosenotes.printtools.Spanny;
import com.gardevio.glucosenotes.utilskotlin.Permissions;
import com.gardevio.glucosenotes.utilskotlin.Prefs;

import es.dmoral.toasty.Toasty;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

public class PrintActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Tag used for the debug and error logs in the date picker and in getFirstDate.
     */
    public static final String TAG = "ExportActivity";
    /**
     * Same authority string that printFile passes literally to FileProvider.getUriForFile; the two
     * must stay equal to the provider declared for the app.
     */
    private static final String AUTHORITY = "com.gardevio.glucosenotes.fileprovider";
    private static final String KEY_FROM_DATE_SERIALIZABLE = "FROM DATE";
    private static final String KEY_TO_DATE_SERIALIZABLE = "TO DATE";
    private static final String KEY_SELECTED_FORMAT_INT = "FORMAT";
    /**
     * Request code checked in onRequestPermissionsResult; only a grant under this code returns
     * without the no-permission toast.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 30;
    private TextView tvFromDatePicker;
    private TextView tvToDatePicker;
    protected OnFragmentInteractionListener mListener;
    protected DatabaseHelper mDatabaseHelper;
    protected GridLayout mGridLayout;
    /**
     * Inclusive start and end of the entry range to print; the date picker listener keeps
     * mFromDate on or before mToDate.
     */
    protected LocalDate mFromDate;
    protected LocalDate mToDate;

    private Context mContext;
    Uri writeCsvfile, writeExcelfile;
    private Button export_btn;
    private int selectedspinnerevent;
    private AdmobAdsAdaptive admobAdsAdaptive;
    Uri createdDocument;
    private FrameLayout ad_view_container;
    private ActivityPrintBinding binding;
    /**
     * printactive is set when the export button has to ask for permissions, so the permission
     * callback knows a print is waiting and starts it once.
     */
    private Boolean printactive = false, xlsattach = false;
    /**
     * Event labels indexed by an entry's sub type, so an insulin entry's sub type must be a valid
     * index into this array.
     */
    String[] insulinitems;
    private String[] lables;
    private Prefs prefs;
    List<ProfileModel> profile;
    /**
     * Number of stored profiles; only when it is above zero is the first profile taken into model.
     */
    int count;
    ProfileModel model;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPrintBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The banner is prepared here and then paused and resumed in onPause and onPostResume.
        admobAdsAdaptive = new AdmobAdsAdaptive(this,binding.contentprint.adViewContainer);
        admobAdsAdaptive.prepareAdmobBanner();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mGridLayout = (GridLayout)findViewById(R.id.gridviev);
        prefs = new Prefs(PrintActivity.this);
        mContext = PrintActivity.this;
        profile = EventHelper.getAllProfiles(PrintActivity.this);
        count = EventHelper.getProfilesCount(PrintActivity.this);
        // An empty profile list leaves model null, so any later use of model has to allow for
        // that.
        if (count > 0) {
            model = profile.get(0);

        } else {
            model = null;
        }
        // insulinitems and lables are filled by the same call; lables feeds the spinner,
        // insulinitems names the insulin sub type in each printed row.
        insulinitems = EventItems.INSTANCE.geteventarray(PrintActivity.this);
        lables = EventItems.INSTANCE.geteventarray(PrintActivity.this);
        mDatabaseHelper = new DatabaseHelper(this);
        tvFromDatePicker = (TextView)mGridLayout.findViewById(R.id.tvFromDatePicker);
        tvToDatePicker = (TextView)mGridLayout.findViewById(R.id.tvToDatePicker);
        export_btn = (Button)findViewById(R.id.export_btn);

        ResourcesHelper.setLeftCompoundDrawable(mGridLayout, R.id.tvFrom, R.drawable.calendar_today);
        ResourcesHelper.setLeftCompoundDrawable(mGridLayout, R.id.tvTo, R.drawable.calendar);

        tvFromDatePicker.setOnClickListener(this);
        tvToDatePicker.setOnClickListener(this);

        int size = EventHelper.getEventCount(mContext);
        try {
            Log.e("Gardevio", " entry count is " + size);
        } catch(Exception ignored) {

        }

        // With stored entries the range starts at the earliest entry date; with none, both ends
        // are today.
        if (size > 0) {

            mFromDate = getFirstDate();

            mToDate   = LocalDate.now();
        } else {
            mFromDate = LocalDate.now();
            mToDate   = LocalDate.now();
        }

        // getFirstDate falls back to today itself, so the range text is filled either way and both
        // fields hold a date before any picker opens.
        if (mFromDate != null) {
            tvFromDatePicker.setText(DateTimeHelper.convertLocalDateToString(mFromDate));
        } else {
            mFromDate = LocalDate.now();
            tvFromDatePicker.setText(DateTimeHelper.convertLocalDateToString(mFromDate));
        }

        if (mToDate != null) {
            tvToDatePicker.setText(DateTimeHelper.convertLocalDateToString(mToDate));
        } else {
            mToDate = LocalDate.now();
            tvToDatePicker.setText(DateTimeHelper.convertLocalDateToString(mToDate));
        }

        String spinnermmol = getString(R.string.text_mmol);
        String spinnermgdl = getString(R.string.string_mgdl);



        // The spinner lists the same labels, so the chosen position is the filter index later
        // passed to getEventByDateRangeandInsulinEvent.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, lables);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


        binding.contentprint.spinnerevents.setAdapter(adapter);
        binding.contentprint.spinnerevents.setSelection(0);
        binding.contentprint.spinnerevents.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int postion,long rowId)
            {
                // The position is only stored here; nothing is printed until the export button is
                // pressed.
                selectedspinnerevent = postion;
            }
            public void onNothingSelected(AdapterView<?> arg0)
            {
                // With nothing selected the filter falls back to position 0, the same as the
                // initial selection.
                selectedspinnerevent = 0;
            }
        });

        export_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int size = 0;

                // The count is read again on each press, so entries added or removed since
                // onCreate are taken into account.
                size = EventHelper.getEventCount(mContext);
                try {
                    Log.e("Gardevio", " entry count is " + size);
                } catch(Exception ignored) {

                }
                // No stored entries at all gives a toast and no print; an empty result for the
                // chosen range is handled later inside printAsHtml.
                if (size <= 0) {
                    try {
                        Toasty.info(PrintActivity.this, R.string.no_data_found_to_export, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // First path: the helper reports write permission as granted, and printing
                    // starts straight away.
                    if (Permissions.INSTANCE.writePermissionoverR(mContext)){
                        Log.e("Gardevio", " Permission is true because >= R");
                        printAsHtml();
                    }else if (Build.VERSION.SDK_INT < 30){
                        if (!Permissions.INSTANCE.hasPermissions(mContext,  Permissions.INSTANCE.getPERMISSIONS())) {
                            // The flag must be set before launching the request, because the
                            // callback reads it to decide whether to print.
                            printactive = true;
                            requestmuliperm.launch(Permissions.INSTANCE.getPERMISSIONS());
                        } else {
                            printAsHtml();
                        }
                    } else {

                        // API 30 and above with the helper returning false still prints, since
                        // printAsHtml only builds HTML and does not write a file.
                        printAsHtml();

                    }
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_export_fragment, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar's up arrow closes this screen instead of navigating to a parent.
        if (itemId == android.R.id.home)
        {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(final View v) {
        LocalDate date;
        // Only the two date fields are handled; a click from any other view returns before a
        // dialog is created.
        if (v.getId() == R.id.tvFromDatePicker) {
            date = mFromDate;
        } else if (v.getId() == R.id.tvToDatePicker) {
            date = mToDate;
        } else {
            return;
        }

        // The dialog opens on the date currently held for the field that was clicked.
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int y, int m, int d) {
                // DatePicker months run 0 to 11 while LocalDate months run 1 to 12, hence m + 1
                // here and getMonthOfYear() - 1 when seeding the dialog; picking March arrives as
                // m = 2 and becomes month 3.
                Log.d(TAG, MessageFormat.format("date selected {0}", new LocalDate(y, m + 1, d)));
                if (v.getId() == R.id.tvFromDatePicker) {
                    mFromDate = new LocalDate(y, m + 1, d);
                    tvFromDatePicker.setText(DateTimeHelper.convertLocalDateToString(mFromDate));
                    // Keeps the range ordered: moving the start past the end pulls the end along,
                    // so a start of the 20th against an end of the 10th gives a one day range on
                    // the 20th.
                    if (mFromDate.isAfter(mToDate)) {
                        mToDate = mFromDate;
                        tvToDatePicker.setText(DateTimeHelper.convertLocalDateToString(mToDate));
                    }
                } else {
                    mToDate = new LocalDate(y, m + 1, d);
                    tvToDatePicker.setText(DateTimeHelper.convertLocalDateToString(mToDate));
                    // Mirror rule for the end date: moving it before the start pulls the start
                    // back to the same day.
                    if (mToDate.isBefore(mFromDate)) {
                        mFromDate = mToDate;
                        tvFromDatePicker.setText(DateTimeHelper.convertLocalDateToString(mFromDate));
                    }
                }
            }
        }, date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());
        // The dialog itself handles its buttons so the date listener is called on OK
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, this.getString(android.R.string.ok), dialog);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, this.getString(android.R.string.cancel), dialog);
        dialog.show();
        // AlertDialog creates its buttons only when shown, so the colors are set after show();
        // getButton before that would not return them.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.buttondaynight));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.buttondaynight));

    }


    /**
     * Returns the earliest entry date, or today when the table is empty, the value cannot be
     * parsed or the query fails, so the result is never null.
     */
    private LocalDate getFirstDate() {
        LocalDate firstDate = null;
        Cursor c = null;
        SQLiteDatabase db = null;
        try {
            db = mDatabaseHelper.getReadableDatabase();
            // Ordering by the Date column's stored text with a limit of 1 returns the lowest
            // value, which is the earliest date only while the stored format sorts in date order.
            c = db.query(
                    "[Event]",
                    // Return only the date
                    new String[] { "[Date]" },
                    // No where clause, return all records.
                    null,
                    null,
                    // No grouping
                    null,
                    // No having clause
                    null,
                    // Sort by the date
                    "[Date]",
                    // return only the first result
                    "1");

            // Try to move to first result
            if (c.moveToFirst()) {
                // The column text must match DatabaseHelper.DB_DATE_FORMATTER; a parse failure is
                // caught below and leads to today.
                firstDate = LocalDate.parse(c.getString(0), DatabaseHelper.DB_DATE_FORMATTER);
            }
        }
        catch (SQLiteException e) {
            Log.e(TAG, "Content cannot be prepared probably a DB issue.", e);
        }
        catch (Exception e) {
            Log.e(TAG, "Content cannot be prepared.", e);
        }
        finally {
            // Cursor and database are closed in finally so a failed query releases them too.
            if (c != null) {
                c.close();
            }
            if (db != null && db.isOpen()) {
                db.close();
            }
        }
        if (firstDate == null) {
            firstDate = LocalDate.now();
        }
        return firstDate;
    }



    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only REQUEST_EXTERNAL_STORAGE with its first result granted returns quietly; a denial or
        // any other request code falls through to the toast.
        switch (requestCode) {
            case REQUEST_EXTERNAL_STORAGE:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                break;
        }
        Toast.makeText(this, R.string.export_no_permission, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultcode, Intent intent) {
        super.onActivityResult(requestCode,resultcode, intent);

    }
    // Shows or hides a progress dialog
    private void setDialog(boolean show) {
        // Each call inflates the progress layout into a newly created dialog and then shows or
        // dismisses that new instance.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View view = inflater.inflate(R.layout.progress, null);
        dialogBuilder.setView(view);
        Dialog dialog = dialogBuilder.create();

        if (show)
            dialog.show();
        else
            dialog.dismiss();
    }
    /**
     * Encodes the text as UTF-8 bytes and reads each byte back as one ISO-8859-1 character, so é
     * (bytes C3 A9) becomes the two characters Ã©. Returns null if a charset is not supported.
     */
    public static String convertStringToUTF8(String s) {
        String out = null;
        try {
            out = new String(s.getBytes("UTF-8"), "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
        return out;
    }

    /**
     * Reencodes the text to ISO-8859-2 bytes and reads them back as CP1250; characters the two
     * charsets share at the same byte stay unchanged. Returns null on an unsupported charset.
     */
    public static String convertCS(String s) {
        String out = null;
        try {
            out = new String(s.getBytes("ISO-8859-2"), "CP1250");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
        return out;
    }

    /**
     * Inverse of convertStringToUTF8: each character becomes one ISO-8859-1 byte and the bytes are
     * read as UTF-8, so Ã© turns back into é.
     */
    public static String convertUTF8ToString(String s) {
        String out = null;
        try {
            out = new String(s.getBytes("ISO-8859-1"), "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return null;
        }
        return out;
    }

    /**
     * Loads the entries of the chosen range, filtered by the spinner position, and builds one HTML
     * document: logo, header row, one row per entry and a closing footer, then hands it to
     * PrintTools for WebView printing. An empty or null result gives a toast and nothing is
     * printed.
     */
    public void printAsHtml() {

        // selectedspinnerevent is the position last reported by the spinner listener, 0 if the
        // user never changed it.
        List<Event> eventItems = EventHelper.getEventByDateRangeandInsulinEvent(this, mFromDate, mToDate, selectedspinnerevent);
        if ((eventItems != null) && (eventItems.size() > 0)) {
            Iterator iterator = eventItems.iterator();
            String insulinName = "";

            String csvrows = "", htmlheader = "", bloodsugar, htmlpefooter = "", logo = "";

            String html ="";
            try {
                if (prefs.getIsInsulinHidden()){
                    Log.e("Gardevio", " print is visibile");
                    // When getIsInsulinHidden is true, the insulin units column is left out,
                    // giving six columns. Otherwise it is included, giving seven. The row builders
                    // below use the same test, so the header and every row keep the same cell
                    // count.
                    htmlheader = "<table>\n" +
                            "  <tr>\n" +
                            "    <th align=\"left\">" + getResources().getString(R.string.csv_weekday) + " </th>\n" +
                            "    <th align=\"left\">" + getResources().getString(R.string.csv_date) + " </th>\n" +
                            "    <th align=\"left\">" + getResources().getString(R.string.csv_time) + " </th>\n" +
                            "      <th align=\"left\">" + getResources().getString(R.string.csv_title) + " </th>\n" +
                            "      <th align=\"left\">" + getResources().getString(R.string.title_blood_sugar) + " </th>\n" +
                            "      <th align=\"left\">" + getResources().getString(R.string.csv_description) + " </th>\n" +
                            "    \n";

                } else {

                    Log.e("Gardevio", " print insulin is not visibile");

                    htmlheader = "<table>\n" +
                            "  <tr>\n" +
                            "    <th align=\"left\">" + getResources().getString(R.string.csv_weekday) + " </th>\n" +
                            "    <th align=\"left\">" + getResources().getString(R.string.csv_date) + " </th>\n" +
                            "    <th align=\"left\">" + getResources().getString(R.string.csv_time) + " </th>\n" +
                            "      <th align=\"left\">" + getResources().getString(R.string.csv_title) + " </th>\n" +
                            "      <th align=\"left\">" + getResources().getString(R.string.title_blood_sugar) + " </th>\n" +
                            "      <th align=\"left\">" + getResources().getString(R.string.title_insulin_units) + " </th>\n" +
                            "      <th align=\"left\">" + getResources().getString(R.string.csv_description) + " </th>\n" +
                            "    \n";
                }
                // The header's opening tr is not closed in htmlheader; the first row's leading
                // closing tag ends it, and the footer closes the table, body and html.
                htmlpefooter = "  </tr>\n" +
                        "    \n" +
                        "    \n" +
                        "</table>\n\n" +
                        "</body>\n" +
                        "</html>";
                // The logo is loaded from the app's drawable resources through the android_res
                // file path the WebView resolves.
                logo = "<p align=\"center\" \"><img src=\"file:///android_res/drawable/printicon.png\" width='100' height='100'><br><br></p>";
                while (iterator.hasNext()) {
                    Event event = (Event) iterator.next();
                    LocalDate d = event.getDate();

                    // date starts as now; when the preferred date format is neither of the two
                    // patterns below, formatteddate stays empty and the weekday is that of the
                    // current day.
                    Date date = new Date();
                    String formatteddate = "";
                    try {
                        // The entry date is written in the preferred pattern and parsed back with
                        // SimpleDateFormat only to obtain a java.util.Date for the weekday; the
                        // day 5, month 3 formats as 05.03 followed by the year in the first
                        // pattern and 03.05 in the second.
                        if (prefs.getFormattedDate().equals("dd.MM.yyyy")) {
                            formatteddate = d.toString("dd.MM.yyyy");
                            SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
                            date = sdf.parse(formatteddate);
                        }
                        if (prefs.getFormattedDate().equals("MM.dd.yyyy")) {
                            formatteddate = d.toString("MM.dd.yyyy");
                            SimpleDateFormat sdf = new SimpleDateFormat("MM.dd.yyyy");
                            date = sdf.parse(formatteddate);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // EEEE gives the full weekday name in the device's default locale.
                    SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE");
                    String day = simpleDateformat.format(date);

                    String time = DateTimeHelper.convertLocalTimeToString(this, event.getTime());


                    // Type 6 entries carry an insulin sub type
                    if (event.getType() != 6)
                        insulinName = "";
                    else
                        insulinName = insulinitems[event.getSubType()];

                    // The mg/dl setting prints blood sugar as a whole number; any other unit
                    // prints the stored value with commas replaced by dots.
                    if (prefs.getBloodSugarValue().equals("mg/dl")) {
                        // The cast drops the fraction instead of rounding, so 123.7 prints as 123.
                        int myBloodsugarmgdl = (int) (event.getBloodsugar());
                        bloodsugar = String.valueOf(myBloodsugarmgdl);
                        if (prefs.getIsInsulinHidden()) {
                            csvrows = "  </tr>\n" +
                                    "  <tr>\n" +
                                    "    \n" +
                                    "    <td align=\"left\">" + day + " </td>\n" +
                                    "    <td align=\"left\">" + formatteddate + " </td>\n" +
                                    "    <td align=\"center\">" + time + " </td>\n" +
                                    "    <td align=\"left\">" + insulinName + " </td>  \n" +
                                    "    <td align=\"left\">" + bloodsugar + " </td>\n" +
                                    "    <td align=\"left\">" + Html.escapeHtml(String.valueOf(event.getDescription())) + "</td> \n" +
                                    "  </tr>\n" +
                                    "    \n";

                            html = html + csvrows;
                        }
                        else {
                            csvrows = day+","+formatteddate+","+time+","+insulinName+","+bloodsugar+","+event.getInsulinunits()+","+event.getDescription()+"\n";
                            csvrows = "  </tr>\n" +
                                    "  <tr>\n" +
                                    "    \n" +
                                    "    <td align=\"left\">" + day + " </td>\n" +
                                    "    <td align=\"left\">" + formatteddate + " </td>\n" +
                                    "    <td align=\"center\">" + time + " </td>\n" +
                                    "    <td align=\"left\">" + insulinName + " </td>  \n" +
                                    "    <td align=\"left\">" + bloodsugar + " </td>\n" +
                                    "    <td align=\"left\">" + String.valueOf(event.getInsulinunits()).replaceAll(",", ".") + " </td>\n" +
                                    "    <td align=\"left\">" + Html.escapeHtml(String.valueOf(event.getDescription())) + "</td> \n" +
                                    "  </tr>\n" +
                                    "    \n";
                            html = html + csvrows;
                        }

                    }
                    else {
                        if (prefs.getIsInsulinHidden()) {
                            csvrows = "  </tr>\n" +
                                    "  <tr>\n" +
                                    "    \n" +
                                    "    <td align=\"left\">" + day + " </td>\n" +
                                    "    <td align=\"left\">" + formatteddate + " </td>\n" +
                                    "    <td align=\"center\">" + time + " </td>\n" +
                                    "    <td align=\"left\">" + insulinName + " </td>  \n" +
                                    "    <td align=\"left\">" + String.valueOf(event.getBloodsugar()).replaceAll(",", ".") + " </td>\n" +
                                    "    <td align=\"left\">" + Html.escapeHtml(String.valueOf(event.getDescription())) + "</td> \n" +
                                    "  </tr>\n" +
                                    "    \n";

                            html = html + csvrows;
                        }
                        else {
                            csvrows = "  </tr>\n" +
                                    "  <tr>\n" +
                                    "    \n" +
                                    "    <td align=\"left\">" + day + " </td>\n" +
                                    "    <td align=\"left\">" + formatteddate + " </td>\n" +
                                    "    <td align=\"center\">" + time + " </td>\n" +
                                    "    <td align=\"left\">" + insulinName + " </td>  \n" +
                                    "    <td align=\"left\">" + String.valueOf(event.getBloodsugar()).replaceAll(",", ".") + " </td>\n" +
                                    "    <td align=\"left\">" + String.valueOf(event.getInsulinunits()).replaceAll(",", ".") + " </td>\n" +
                                    "    <td align=\"left\">" + Html.escapeHtml(String.valueOf(event.getDescription())) + "</td> \n" +
                                    "  </tr>\n" +
                                    "    \n";
                            html = html + csvrows;
                        }

                    }
                }

                // The list is cleared once its rows have been built.
                eventItems.clear();
            } catch (Exception e) {
                // A failure partway through leaves the rows built so far, and the document below
                // is still printed with them.
                e.printStackTrace();
            }
            // The style rules center the table, draw light borders, keep cells on one line and set
            // a 13px font; the pieces are joined in the order logo, header, rows, footer.
            String myhtmlstring = "<html>\n" +
                    " <head><meta http-equiv=\"Content-Type\" content=\"text/php; charset=utf-8\" /></head>" +
                    "<body>\n\n" +
                    "<style>\n\n" +
                    "table {\n" +
                    "    table-layout: auto;\n" +
                    "    border-collapse: collapse;\n" +
                    "    \n" +
                    "     margin-left:auto; \n" +
                    "    margin-right:auto;\n" +
                    "    \n" +
                    "  }  \n\n\n\n\n" +
                    "table td {\n" +
                    "    border: 1px solid #ccc;\n" +
                    "     white-space:nowrap;\n" +
                    "  font-size: 13px;\n" +
                    "}\n" +
                    "table .absorbing-column {\n" +
                    "    width: 100%;\n" +
                    "}\n\n" +
                    "table th {\n" +
                    "    text-align: left;\n" +
                    "     white-space:nowrap;\n" +
                    "  border: 1px solid #ccc;\n" +
                    "  font-size: 13px;\n" +
                    "}\n\n\n" +
                    "</style>\n" +
                    "</head>\n" +
                    "<body>\n\n" + logo + htmlheader + html + htmlpefooter;
            PrintTools.INSTANCE.doWebViewPrint(myhtmlstring, this);
        } else {
            // Reached when the filtered range holds no entries even though the table as a whole is
            // not empty.
            Toasty.info(this, this.getResources().getString(R.string.no_data_to_print), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Builds comma separated text for every entry in the range, ignoring the spinner filter, then
     * wraps it in a sized span and prints its HTML form. A null list gives a toast; an empty list
     * prints only the header line.
     */
    public void printFileNew() {
        String csv = "";
        List<Event> eventItems = EventHelper.getEventByDateRange(this, mFromDate, mToDate);
        if (eventItems == null) {
            Toasty.info(this, this.getResources().getString(R.string.no_data_to_print), Toast.LENGTH_SHORT).show();
        } else {
            Iterator iterator = eventItems.iterator();
            String insulinName = "";
            String bloodsugar;
            try {

                // The header line is followed by a blank line, and it has six or seven fields by
                // the same insulin setting the rows follow.
                if (prefs.getIsInsulinHidden()) {
                    csv = csv +
                            this.getResources().getString(R.string.csv_weekday) + "," +
                            this.getResources().getString(R.string.csv_date) + "," +
                            this.getResources().getString(R.string.csv_time) + "," +
                            this.getResources().getString(R.string.csv_title) + "," +
                            this.getResources().getString(R.string.title_blood_sugar) + "," +
                            this.getResources().getString(R.string.csv_description) + "\n\n";
                } else

                    csv = csv + this.getResources().getString(R.string.csv_weekday) + "," +
                            this.getResources().getString(R.string.csv_date) + "," +
                            this.getResources().getString(R.string.csv_time) + "," +
                            this.getResources().getString(R.string.csv_title) + "," +
                            this.getResources().getString(R.string.title_blood_sugar) + "," +
                            this.getResources().getString(R.string.title_insulin_units) + "," +
                            this.getResources().getString(R.string.csv_description) + "\n\n";

                while (iterator.hasNext()) {
                    Event event = (Event) iterator.next();
                    LocalDate d = event.getDate();

                    Date date = new Date();
                    String formatteddate = "";
                    try {

                        if (prefs.getFormattedDate().equals("dd.MM.yyyy")) {
                            formatteddate = d.toString("dd.MM.yyyy");
                            SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
                            date = sdf.parse(formatteddate);
                        }
                        if (prefs.getFormattedDate().equals("MM.dd.yyyy")) {
                            formatteddate = d.toString("MM.dd.yyyy");
                            SimpleDateFormat sdf = new SimpleDateFormat("MM.dd.yyyy");
                            date = sdf.parse(formatteddate);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    SimpleDateFormat simpledateformat = new SimpleDateFormat("EEEE");
                    String day = simpledateformat.format(date);
                    String time = DateTimeHelper.convertLocalTimeToString(this, event.getTime());

                    // Type 6 entries carry an insulin sub type
                    if (event.getType() != 6)
                        insulinName = "";
                    else
                        insulinName = insulinitems[event.getSubType()];


                    if (prefs.getBloodSugarValue().equals("mg/dl")) {
                        // Both unit branches here cast blood sugar to int, so a value of 5.8
                        // prints as 5 even outside mg/dl; the dot replacement then has no comma to
                        // act on.
                        double myBloodsugarmgdl = (event.getBloodsugar());
                        int a = (int) myBloodsugarmgdl;
                        bloodsugar = String.valueOf(a);
                        if (prefs.getIsInsulinHidden()) {
                            String mynewcsv = day + "," + formatteddate + "," + time + "," + insulinName + "," + bloodsugar + "," + event.getDescription() + "\n";
                            csv = csv + mynewcsv;
                        } else {
                            // Insulin units are also truncated in this text output, so 4.5 becomes
                            // 4, unlike the HTML table.
                            int i = (int) event.getInsulinunits();
                            String insulinunitsString = String.valueOf(i);
                            String mynewcsv = day + "," + formatteddate + "," + time + "," + insulinName + "," + bloodsugar + "," + insulinunitsString + "," + event.getDescription() + "\n";
                            csv = csv + mynewcsv;
                        }
                    } else {
                        double a1 = (event.getBloodsugar());
                        int a = (int) a1;
                        bloodsugar = String.valueOf(a);
                        if (prefs.getIsInsulinHidden()) {
                            String mynewcsv = day + "," + formatteddate + "," + time + "," + insulinName + "," + bloodsugar.replaceAll(",", ".") + "," + event.getDescription() + "\n";
                            csv = csv + mynewcsv;
                        } else {
                            int i = (int) event.getInsulinunits();
                            String insulinunitsString = String.valueOf(i);

                            String mynewcsv = day + "," + formatteddate + "," + time + "," + insulinName + "," + bloodsugar.replaceAll(",", ".") + "," + insulinunitsString + "," + event.getDescription() + "\n";
                            csv = csv + mynewcsv;
                        }
                    }
                }

                eventItems.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The whole text gets one AbsoluteSizeSpan of 35 pixels, and Html.toHtml turns the
            // span and the line breaks into markup the WebView print can render.
            Spanny spanny = new Spanny();
            spanny.append(csv, new AbsoluteSizeSpan(35));
            String html = Html.toHtml(spanny);

            PrintTools.INSTANCE.doWebViewPrint(html, mContext);
            return;
        }

    }


    /**
     * Writes the range's entries as comma separated lines to a text file in the app's external
     * files folder and opens it with an app picked by the user through ACTION_VIEW. The spinner
     * filter is not applied.
     */
    public void printFile() {
        File file = new File(getExternalFilesDir(Constants.INSTANCE.getDIRECTORY_DIET_DIARY()), "printme.txt");

        // Any earlier file with the same name is deleted first, so each run starts from an empty
        // file.
        if (file.exists())
            file.delete();
        File file2 = new File(getExternalFilesDir(Constants.INSTANCE.getDIRECTORY_DIET_DIARY()), "printme.txt");
        BufferedWriter bw = null;
        List<Event> eventItems = EventHelper.getEventByDateRange(this, mFromDate, mToDate);
        String bloodsugar;
        try {
            bw = new BufferedWriter(new FileWriter(file2));
            // The app name and a blank line come before the header line.
            bw.write(this.getResources().getString(R.string.app_name)+"\n\n");

            if (prefs.getIsInsulinHidden())
                bw.write(this.getResources().getString(R.string.csv_weekday)+","+
                        this.getResources().getString(R.string.csv_date)+","+
                        this.getResources().getString(R.string.csv_time)+","+
                        this.getResources().getString(R.string.csv_title)+","+
                        this.getResources().getString(R.string.title_blood_sugar)+","+
                        this.getResources().getString(R.string.csv_description)+"\n\n");

            else
                bw.write(this.getResources().getString(R.string.csv_weekday)+","+
                        this.getResources().getString(R.string.csv_date)+","+
                        this.getResources().getString(R.string.csv_time)+","+
                        this.getResources().getString(R.string.csv_title)+","+
                        this.getResources().getString(R.string.title_blood_sugar)+","+
                        this.getResources().getString(R.string.title_insulin_units)+","+
                        this.getResources().getString(R.string.csv_description)+"\n\n");

            // Rows follow the same rules as printFileNew: weekday from the preferred date pattern,
            // insulin names only for type 6, blood sugar and insulin units truncated to whole
            // numbers.
            Iterator iterator = eventItems.iterator();

            String insulinName = "";

            String csv = "", mynewcsv = "";


            while (iterator.hasNext()) {
                Event event = (Event) iterator.next();
                LocalDate d = event.getDate();


                Date date = new Date();
                String formatteddate = "";
                try {

                    if (prefs.getFormattedDate().equals("dd.MM.yyyy")){
                        formatteddate = d.toString("dd.MM.yyyy");
                        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
                        date = sdf.parse(formatteddate);
                    }
                    if (prefs.getFormattedDate().equals("MM.dd.yyyy")){
                        formatteddate = d.toString("MM.dd.yyyy");
                        SimpleDateFormat sdf = new SimpleDateFormat("MM.dd.yyyy");
                        date = sdf.parse(formatteddate);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SimpleDateFormat simpledateformat = new SimpleDateFormat("EEEE");
                String day = simpledateformat.format(date);

                String time = DateTimeHelper.convertLocalTimeToString(this, event.getTime());

                // Type 6 entries carry an insulin sub type
                if (event.getType() != 6)
                    insulinName = "";
                else
                    insulinName = insulinitems[event.getSubType()];


                if (prefs.getBloodSugarValue().equals("mg/dl") ) {
                    double myBloodsugarmgdl = (event.getBloodsugar());
                    int a = (int) (myBloodsugarmgdl);
                    bloodsugar = String.valueOf(a);

                    if (prefs.getIsInsulinHidden()){
                        mynewcsv = day + "," + formatteddate + "," + time + "," + insulinName + "," + bloodsugar + "," + event.getDescription() + "\n";
                        bw.write(mynewcsv);
                    }
                    else {
                        int i = (int) event.getInsulinunits();
                        String insulinunitsString = String.valueOf(i);
                        mynewcsv = day+","+formatteddate+","+time+","+insulinName+","+bloodsugar+","+insulinunitsString+","+event.getDescription()+"\n";
                        bw.write(mynewcsv);
                    }
                }
                else {
                    int a1 = (int) (event.getBloodsugar());
                    bloodsugar = String.valueOf(a1);

                    if (prefs.getIsInsulinHidden()){
                        mynewcsv = day+","+formatteddate+","+time+","+insulinName+","+bloodsugar.replaceAll(",", ".")+","+event.getDescription()+"\n";
                        bw.write(mynewcsv);
                    }
                    else {
                        int i = (int)event.getInsulinunits();
                        String insulinunitsString=String.valueOf(i);
                        mynewcsv = day+","+formatteddate+","+time+","+insulinName+","+bloodsugar.replaceAll(",", ".")+","+insulinunitsString+","+event.getDescription()+"\n";
                        bw.write(mynewcsv);

                    }
                }
            }
            // The writer is closed only on the success path; an IOException goes to the catch
            // below, and the file is opened for viewing in either case.
            bw.close();
            eventItems.clear();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Uri myUri = Uri.fromFile(file2);

        try {
            Intent i = new Intent();
            i.setAction(Intent.ACTION_VIEW);
            // A content Uri from FileProvider is used so the receiving app can read the file; the
            // flags below grant it that access for this intent.
            i.setDataAndType(FileProvider.getUriForFile(this,
                    "com.gardevio.glucosenotes.fileprovider", file2), "text/plain");
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivity(Intent.createChooser(i, "Choose App"));
        } catch(Exception e) {
            Log.e("Printexception", " "+e.toString());
        }

    }

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, which
     * the activity result API requires.
     */
    private final ActivityResultLauncher<String [] > requestmuliperm =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
                @Override
                public void onActivityResult(Map<String, Boolean> result) {
                    Boolean allareGranted= false;
                    // allareGranted ends up holding the value of whichever entry the loop visits
                    // last; each entry is also printed to standard output.
                    for (Map.Entry<String, Boolean> entry : result.entrySet()) {
                        System.out.println(String.format("Key (String permission) is: %s, Boolean (value) is : %s", entry.getKey(), entry.getValue()));
                        allareGranted=(entry.getValue());

                    }
                    // A print runs only when the export button set printactive; clearing it
                    // afterwards keeps a later permission result from printing again.
                    if (allareGranted) {
                        if (printactive) {
                            printAsHtml();
                            printactive = false;
                        }

                    }
                }
            });


    @Override
    protected void onPause() {
        super.onPause();
        // The banner is paused while the screen is not in front and resumed in onPostResume.
        admobAdsAdaptive.pause();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        admobAdsAdaptive.resume();
    }

    /**
     * Both callbacks receive a Uri together with the start and end dates of a range.
     */
    public interface OnFragmentInteractionListener {
        void onShared(Uri uri, LocalDate from, LocalDate to);

        void onExported(Uri uri, LocalDate from, LocalDate to);
    }
}
