/*
 * Shows the blood-sugar readings for a date range and event type as a line chart, drawn against
 * two constant target lines, and lets the user print, save, share or zoom an image of that chart.
 * onCreate reads the unit preference and the intent extras, builds the LineGraphView and hands it
 * to createGraph, which queries EventHelper, builds the point arrays and axis scaling, and adds
 * the chart to the insulinstats layout. Each menu action turns the linear container into a bitmap,
 * through a PictureTools callback on API 28 and above or the view drawing cache below it, and
 * passes it to PrintHelper or PictureTools. The screenshotactive flag carries a pending screenshot
 * from the menu handler across a permission request to the launcher callback.
 */
package com.gardevio.glucosenotes.graphikbydays;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.print.PrintHelper;

import com.gardevio.glucosenotes.R;
import com.gardevio.glucosenotes.constants.Constants;
import com.gardevio.glucosenotes.databinding.GraphnewdaysBinding;
import com.gardevio.glucosenotes.db.EventHelper;
import com.gardevio.glucosenotes.eventitemsbloodsugar.EventItems;
import com.gardevio.glucosenotes.imagetools.PictureTools;
import com.gardevio.glucosenotes.models.Event;
import com.gardevio.glucosenotes.utilskotlin.Permissions;
import com.gardevio.glucosenotes.utilskotlin.Prefs;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GraphView.GraphViewData;
import com.jjoe64.graphview.GraphView.LegendAlign;
import com.jjoe64.graphview.GraphViewSeries;
import com.jjoe64.graphview.GraphViewSeries.GraphViewSeriesStyle;
import com.jjoe64.graphview.LineGraphView;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;

import org.joda.time.LocalDate;

public class GraphByDays extends AppCompatActivity {

    /**
     * Passed to FileProvider.getUriForFile in openScreenshot; it must match a FileProvider
     * authority the app declares, or getUriForFile throws IllegalArgumentException.
     */
    private static final String AUTHORITY = "com.gardevio.glucosenotes.fileprovider";

    public static final String PRINT_ACTION = "org.androidprinting.intent.action.PRINT";

    final String LOG_TAG = "myLogs";
    /**
     * Legend prefix of the readings series, set in createGraph to either the all-values string or
     * the selected event type name.
     */
    String graphlabel;
    private Prefs prefs;
    /**
     * Filled from the same EventItems.geteventarray call as spinneritems and indexed by the
     * selected spinner position; createGraph uses this copy for the series label.
     */
    private String[] insulinitems;

    /**
     * Parsed from the fromdate and todate intent extras; if an extra is missing the field stays
     * null and is passed to the query as null.
     */
    protected LocalDate mFromDate;
    protected LocalDate mToDate;
    /**
     * Indexed by the selected spinner position in onCreate to append the event type to the chart
     * title.
     */
    private String[] spinneritems;

    private GraphnewdaysBinding graphnewdaysBinding;

    //Context type variable
    private Context mContext;

    Resources res;


    /**
     * Defaults to false; while it is true, onKeyDown consumes the back key.
     */
    boolean rotation;


    /**
     * Created in onCreate with a title that depends on the selected type, then filled with series
     * and added to the layout by createGraph.
     */
    GraphView graphViewall;

    /**
     * Set to true only when a screenshot is waiting for a permission request; the launcher
     * callback takes the screenshot only while it is true and then clears it, so an unrelated
     * permission result does not save an image.
     */
    Boolean screenshotactive = false;

    /**
     * Request code checked in onRequestPermissionsResult, the older permission callback path.
     */
    private static final int PER_WRITE_STORAGE = 35;

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED; registering later in a click handler would throw.
     */
    private final ActivityResultLauncher<String[]> requestmuliperm =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
                @Override
                public void onActivityResult(Map<String, Boolean> result) {
                    // The flag stays true only when every requested permission was granted, and
                    // it decides whether the pending screenshot is taken.
                    Set<String> keys = result.keySet();
                    Iterator<String> keyIterator = keys.iterator();
                    // Starting from !isEmpty makes an empty result map count as denied instead of
                    // vacuously granted.
                    boolean checkboolean = !result.isEmpty();

                    while ( keyIterator.hasNext() ) {
                        String key = keyIterator.next();
                        Boolean value = result.get( key );
                        System.out.println( String.format( "Key (String permission) is: %s, Boolean (value) is : %s", key, value ) );
                        // Boolean.TRUE.equals treats a null value as denied, and one denied
                        // permission makes the whole result false.
                        checkboolean = checkboolean && Boolean.TRUE.equals(value);
                    }

                    if (checkboolean && screenshotactive) {
                        makeScreenshot();
                        screenshotactive = false;
                    }

                }
            }
            );




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        graphnewdaysBinding = GraphnewdaysBinding.inflate(getLayoutInflater());
        setContentView(graphnewdaysBinding.getRoot());

        //Initializing Context variable
        mContext = this;

        insulinitems = EventItems.INSTANCE.geteventarray(this);

        prefs = new Prefs(this);


        spinneritems = EventItems.INSTANCE.geteventarray(this);

        setSupportActionBar(graphnewdaysBinding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        res = getResources();

        // Any unit string other than "mg/dl" is treated as mmol; an unset preference is first
        // stored as "mg/dl", so the equals calls in createGraph never run on null.
        if (this.prefs.getBloodSugarValue() != null) {
            if (this.prefs.getBloodSugarValue().equals("mg/dl")) {
                graphnewdaysBinding.infotext.setText(getResources().getString(R.string.info_text_mgdl));
            } else {
                graphnewdaysBinding.infotext.setText(getResources().getString(R.string.info_text_mmol));
            }
        } else {
            this.prefs.setBloodSugarValue("mg/dl");
            if (this.prefs.getBloodSugarValue().equals("mg/dl")) {
                graphnewdaysBinding.infotext.setText(getResources().getString(R.string.info_text_mgdl));
            } else {
                graphnewdaysBinding.infotext.setText(getResources().getString(R.string.info_text_mmol));
            }

        }


        // The count is only logged and passed on to createGraph as its first two arguments.
        int entries = EventHelper.getEventCount(this);
        Log.e("Gardevio", "entry count is " + entries);


        Intent intent = getIntent();


        // Zero means all event types; a positive value is an index into the event type arrays.
        int selected = 0;
        if (intent.hasExtra("entries")) {
            intent.getIntExtra("entries", 0);
        }

        if (intent.hasExtra("selectedspinner")) {
            selected = intent.getIntExtra("selectedspinner", 0);
            Log.e("Gardevio", " selected spinner item is  " + selected);
        }


        // LocalDate.parse expects an ISO yyyy-MM-dd string, and a malformed value throws
        // IllegalArgumentException out of onCreate.
        if (intent.hasExtra("fromdate")) {

            String fromdate = "";

            mFromDate = new LocalDate();
            fromdate = intent.getStringExtra("fromdate");
            mFromDate = LocalDate.parse(fromdate);


            Log.e("Gardevio", " from date is   " + mFromDate.toString());


        }

        if (intent.hasExtra("todate")) {

            String todate = "";

            mToDate = new LocalDate();
            todate = intent.getStringExtra("todate");
            mToDate = LocalDate.parse(todate);


            Log.e("Gardevio", " to date is   " + mToDate.toString());


        }




        // Position 0 or below gives the plain title; a positive position appends the matching
        // spinneritems entry, and the catch falls back to the plain title when the array is null.
        if (selected <= 0) {
            graphViewall = new LineGraphView(this, res.getString(R.string.title_blood_sugar));

        } else {
            try {
                graphViewall = new LineGraphView(this, res.getString(R.string.title_blood_sugar) + " "
                        + spinneritems[selected]);
            } catch (NullPointerException e) {
                e.printStackTrace();
                graphViewall = new LineGraphView(this, res.getString(R.string.title_blood_sugar));

            }
        }




        // Must run after setContentView, because createGraph adds the chart to a view of the
        // inflated layout.
        createGraph(entries, entries, graphnewdaysBinding.insulinstats, graphViewall, mFromDate, mToDate, selected);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (rotation) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {


        super.onDestroy();
    }


    /**
     * Queries the events for the date range and selected type, then fills three arrays of equal
     * length: the readings and two constant target lines. The x axis is the reading's position in
     * the list, not its time. A null or empty result shows a toast and adds no chart, so the
     * layout stays empty.
     */
    private void createGraph(final int items, int x_max_entries, LinearLayout insulinstats,
                             GraphView graphview, LocalDate fromdate, LocalDate todate, int selectedspinneritem) {


        ArrayList<Event> events = EventHelper.getEventByDateRangeandInsulinEventforStats(this, fromdate, todate, selectedspinneritem);


        if ((events == null) || (events.size() <= 0)) {

            Toasty.info(this, R.string.no_data_found_for_stats, Toast.LENGTH_SHORT).show();

        } else {


            GraphViewData[] graphdata = null;
            // All three arrays are sized to the event count so the series line up point by point.
            graphdata = new GraphViewData[events.size()];

            GraphViewData[] graphdatatargetaftermeals = null;
            graphdatatargetaftermeals = new GraphViewData[events.size()];


            GraphViewData[] graphdatatargetbeforemeals = null;
            graphdatatargetbeforemeals = new GraphViewData[events.size()];

            if (events != null) {

                if (events.size() > 0) {
                    Log.e("Gardevio", " list size is " + events.size());


                    for (int i = 0; i < events.size(); i++) {
                        // x starts at 1 to match the labels "1".."n"; with three events the points
                        // sit at x = 1, 2 and 3.
                        graphdata[i] = new GraphViewData(i + 1, events.get(i).getBloodsugar());

                        // In mg/dl the targets are parsed as integers; a missing or non-numeric
                        // preference is replaced by 160 after meals and 70 before meals and
                        // stored, so later iterations and later screens read the stored default.
                        if (this.prefs.getBloodSugarValue().equals("mg/dl")) {
                            try {
                                graphdatatargetaftermeals[i] = new GraphViewData(i + 1, Integer.valueOf(this.prefs.getTargetValueAftermgdl()));
                            } catch (NullPointerException | NumberFormatException e) {
                                this.prefs.setTargetValueAftermgdl("160");
                                graphdatatargetaftermeals[i] = new GraphViewData(i + 1, Integer.valueOf(this.prefs.getTargetValueAftermgdl()));
                            }

                            try {
                                graphdatatargetbeforemeals[i] = new GraphViewData(i + 1, Integer.valueOf(this.prefs.getTargetValueBeforemgdl()));
                            } catch (NullPointerException | NumberFormatException e) {
                                this.prefs.setTargetValueBeforemgdl("70");
                                graphdatatargetbeforemeals[i] = new GraphViewData(i + 1, Integer.valueOf(this.prefs.getTargetValueBeforemgdl()));
                            }
                        } else {
                            // In mmol the targets are parsed as doubles; a null preference is
                            // replaced by 3.9 or 8.9, stored, and parsed again.
                            try {
                                graphdatatargetaftermeals[i] = new GraphViewData(i + 1, Double.valueOf(this.prefs.getTargetValueBeforemmol()));
                            } catch (NullPointerException e) {
                                this.prefs.setTargetValueBeforemmol("3.9");
                                graphdatatargetaftermeals[i] = new GraphViewData(i + 1, Double.valueOf(this.prefs.getTargetValueBeforemmol()));
                            }
                            try {
                                graphdatatargetbeforemeals[i] = new GraphViewData(i + 1, Double.valueOf(this.prefs.getTargetValueAftermmol()));
                            } catch (NullPointerException e) {
                                this.prefs.setTargetValueAftermmol("8.9");
                                graphdatatargetbeforemeals[i] = new GraphViewData(i + 1, Double.valueOf(this.prefs.getTargetValueAftermmol()));
                            }
                        }

                        Log.e("Gardevio", " bloodsugar is  " + events.get(i).getBloodsugar());
                        Log.e("Gardevio", " subtype is  " + events.get(i).getSubType());
                    }

                    // One label per reading; the same array object is passed on every pass, so
                    // after the last pass the chart holds all n labels.
                    String[] labels = new String[events.size()];


                    for (int j = 0; j < events.size(); j++) {

                        labels[j] = String.valueOf(j + 1);

                        graphview.setHorizontalLabels(labels);
                    }


                    GraphViewSeriesStyle style = new GraphViewSeriesStyle();


                    try {
                        // A NullPointerException from the color preference falls back to the
                        // bloodred resource.
                        style.color = this.prefs.getBloodSugarColor();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        style.color = getResources().getColor(R.color.bloodred);
                    }


                    // The readings line is drawn at 7 and the target lines at 5, so the readings
                    // stand out against the targets.
                    style.thickness = 7;

                    // add additional series
                    if (selectedspinneritem == 0) {
                        // The unit is appended to the label below, giving the event type name
                        // followed by a space and the current unit string.
                        graphlabel = res.getString(R.string.graph_all_values);
                    } else {
                        graphlabel = insulinitems[selectedspinneritem];
                    }

                    graphview.addSeries(new GraphViewSeries(graphlabel + " " + this.prefs.getBloodSugarValue(), style, graphdata));

                    GraphViewSeriesStyle style2 = new GraphViewSeriesStyle();


                    try {
                        style2.color = this.prefs.getNormalColor();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        style2.color = getResources().getColor(R.color.green);
                    }

                    style2.thickness = 5;


                    // Both target lines share style2 and the same legend title, so they look the
                    // same and differ only in height.
                    graphview.addSeries(new GraphViewSeries(getString(R.string.sugar_max_normal_range), style2, graphdatatargetaftermeals));
                    graphview.addSeries(new GraphViewSeries(getString(R.string.sugar_max_normal_range), style2, graphdatatargetbeforemeals));


                    // set legend
                    graphview.setLegendWidth(450);

                    graphview.setShowLegend(true);

                    // The y axis runs from 0 to the maximum preference, rounded up to a whole
                    // step, with one label per step.
                    Integer maxbloodsugarhelpervariable = null;
                    int stepsizeyaxis = 5;


                    if (this.prefs.getBloodSugarValue().equals("mg/dl")) {
                        // An empty maximum is stored as 400 before parsing; a non-numeric value
                        // makes Integer.valueOf throw.
                        if (this.prefs.getMaxMGDLValue().isEmpty()) {
                            this.prefs.setMaxMGDLValue("400");
                        }


                        maxbloodsugarhelpervariable = Integer.valueOf(this.prefs.getMaxMGDLValue());

                        // Step size by maximum: up to 55 uses 5, up to 110 uses 10, above that 20.
                        // With 250 the step is 20, the loop raises the maximum to 260, and 260 /
                        // 20 + 1 = 14 labels are drawn.
                        if ((maxbloodsugarhelpervariable <= 55)) {
                            stepsizeyaxis = 5;
                        } else if ((maxbloodsugarhelpervariable <= 110)) {
                            stepsizeyaxis = 10;
                        } else {
                            stepsizeyaxis = 20;
                        }


                        // round the axis maximum up to a multiple of the step size
                        while ((maxbloodsugarhelpervariable % stepsizeyaxis) != 0) {
                            maxbloodsugarhelpervariable++;
                        }


                        graphview.setManualYAxisBounds(maxbloodsugarhelpervariable, 0);

                        // The +1 adds the label at 0; with the default 400 and a step of 20 that
                        // gives 21 labels.
                        graphview.getGraphViewStyle().setNumVerticalLabels((maxbloodsugarhelpervariable / stepsizeyaxis) + 1);
                    } else {
                        if (this.prefs.getMaxMMOLValue().isEmpty()) {
                            this.prefs.setMaxMMOLValue("22");
                        }


                        // The mmol maximum is truncated and then raised by one, so 22 and 22.5
                        // both become 23.
                        maxbloodsugarhelpervariable = Double.valueOf(this.prefs.getMaxMMOLValue()).intValue() + 1;
                        // Comparing an int with 35.5 means a maximum of 35 or less uses step 1, so
                        // no rounding happens and 23 gives 24 labels. From 36 to 60 the step is 2,
                        // so 40 becomes 41, rounds to 42 and gives 22 labels. Above 60 the initial
                        // step of 5 is kept.
                        if ((maxbloodsugarhelpervariable <= 35.5)) {
                            stepsizeyaxis = 1;
                        } else if ((maxbloodsugarhelpervariable <= 60)) {
                            stepsizeyaxis = 2;
                        }


                        // round the axis maximum up to a multiple of the step size
                        while ((maxbloodsugarhelpervariable % stepsizeyaxis) != 0) {
                            maxbloodsugarhelpervariable++;
                        }

                        graphview.setManualYAxisBounds((maxbloodsugarhelpervariable), 0);
                        graphview.getGraphViewStyle().setNumVerticalLabels(((maxbloodsugarhelpervariable / stepsizeyaxis) + 1));
                    }


                    // Black labels at size 20, placed after the series, so they apply to the chart
                    // as added below.
                    graphview.getGraphViewStyle().setVerticalLabelsColor(Color.BLACK);
                    graphview.getGraphViewStyle().setHorizontalLabelsColor(Color.BLACK);
                    graphview.getGraphViewStyle().setTextSize(20);

                    graphview.setLegendAlign(LegendAlign.TOP);
                    graphview.setShowLegend(true);


                    // add graph view
                    insulinstats.addView(graphview);

                }

            }
        }
    }





    /**
     * Copies the relview drawing cache and scales it so that its longer side is exactly 1080
     * pixels, keeping the aspect ratio: 1440x720 becomes 1080x540, and a square goes to the else
     * branch and becomes 1080x1080. It writes the result as a quality-100 JPEG with a timestamped
     * name in the app-specific external directory. It returns the directory path, not the file
     * path, and it returns that path even when the write failed and only printed its stack trace.
     */
    String getSaveImageFilePath() {

        String filename = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
        File fileDirectory = new File(getExternalFilesDir(Constants.INSTANCE.getDIRECTORY_DIET_DIARY()), filename);


        graphnewdaysBinding.relview.setDrawingCacheEnabled(true);
        graphnewdaysBinding.relview.buildDrawingCache();

        Bitmap bitmap;
        bitmap = Bitmap.createBitmap(graphnewdaysBinding.relview.getDrawingCache());

        Bitmap withBitmap = null;
        if (bitmap.getWidth() > bitmap.getHeight()) {
            withBitmap = Bitmap.createScaledBitmap(bitmap, 1080, (int) Math.abs((1080 * ((float) bitmap.getHeight() / bitmap.getWidth()))), true);
        } else {
            withBitmap = Bitmap.createScaledBitmap(bitmap, (int) Math.abs((1080 * ((float) bitmap.getWidth() / bitmap.getHeight()))), 1080, true);
        }
        // Scaling happens before the drawing cache is disabled and destroyed.
        graphnewdaysBinding.relview.setDrawingCacheEnabled(false);
        graphnewdaysBinding.relview.destroyDrawingCache();


        try {
            File file = new File(getExternalFilesDir(Constants.INSTANCE.getDIRECTORY_DIET_DIARY()), filename);
            try (OutputStream fOut = new FileOutputStream(file)) {
                withBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return getExternalFilesDir(Constants.INSTANCE.getDIRECTORY_DIET_DIARY()).getPath();


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_graph, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                // Routed through onBackPressed so the counter update there also runs for the
                // toolbar up button.
                onBackPressed();

                return true;

            case R.id.action_print:


                printfilenew();
                return true;

            case R.id.action_screenshot:


                // If writePermissionoverR reports permission, the screenshot is taken at once.
                // Below Android R, missing permissions set screenshotactive and launch the
                // request, and the launcher callback finishes the job. On R and above the
                // screenshot is taken without a request.
                if (Permissions.INSTANCE.writePermissionoverR(mContext)) {
                    Log.e("Gardevio", " Permission is true because >= R");
                    makeScreenshot();
                } else {

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        if (Permissions.INSTANCE.hasPermissions(mContext, Permissions.INSTANCE.getPERMISSIONS())) {


                            makeScreenshot();

                        } else {


                            screenshotactive = true;
                            requestmuliperm.launch(Permissions.INSTANCE.getPERMISSIONS());
                        }
                    } else {
                        makeScreenshot();
                    }

                }


                return true;

            case R.id.action_shareimage:

                sharePicture();

                return true;


            case R.id.action_zoom:

                zoompictureview();

                return true;


            default:

                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Captures the whole window's root view instead of only the chart, writes it as a JPEG to the
     * app-specific directory, and opens it in a viewer. Any Throwable, including a missing viewer
     * app, is printed and swallowed.
     */
    private void takeScreenshot() {


        String screenshotsname = DateFormat.format("yyyy-MM-dd_hh:mm:ss", new Date()).toString();



        Bitmap bitmap;

        try {


            String filename = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";


            View v1 = getWindow().getDecorView().getRootView();
            v1.setDrawingCacheEnabled(true);
            bitmap = Bitmap.createBitmap(v1.getDrawingCache());
            v1.setDrawingCacheEnabled(false);


            File file = new File(getExternalFilesDir(Constants.INSTANCE.getDIRECTORY_DIET_DIARY()), filename);
            OutputStream fOut = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();

            openScreenshot(file);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Prints the linear container scaled to fit the page under a fixed job name. On API 28 and
     * above the bitmap arrives in a PictureTools callback, so printing starts when that callback
     * runs; below that the drawing cache is copied and printed at once.
     */
    void printfilenew() {

        PrintHelper photoPrinter = new PrintHelper(this);
        photoPrinter.setScaleMode(PrintHelper.SCALE_MODE_FIT);

        try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {


                PictureTools.INSTANCE.getBitmapFromView(graphnewdaysBinding.linear, this, bitmap -> {


                    photoPrinter.printBitmap("droids.jpg - test print", bitmap);

                    return Unit.INSTANCE;
                });

            } else {


                // The cache is built explicitly before it is read, then disabled once the bitmap
                // has been created from it.
                graphnewdaysBinding.linear.setDrawingCacheEnabled(true);
                graphnewdaysBinding.linear.buildDrawingCache(true);


                Bitmap bm = Bitmap.createBitmap(graphnewdaysBinding.linear.getDrawingCache());
                graphnewdaysBinding.linear.setDrawingCacheEnabled(false);


                photoPrinter.printBitmap("droids.jpg - test print", bm);


            }


        } catch (Throwable e) {
            e.printStackTrace();
        }



    }


    private void openScreenshot(File imageFile) {

        Uri uri;

        uri = FileProvider.getUriForFile(this,
                AUTHORITY, imageFile);


        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        intent.putExtra("scaleFitToPage", true);
        startActivity(intent);
    }


    @Override
    public void onBackPressed() {

        // Counts graph exits in the "Interstitad" preferences: a missing key reads as 1 and the
        // value cycles 1, 2, 3, 4, 1, so it resets on every fourth exit.
        SharedPreferences settings = getSharedPreferences("Interstitad", 0);
        int counter = settings.getInt("countereditnoteshowgraph", 1);


        if (counter == 4) {

            settings.edit().putInt("countereditnoteshowgraph", 1).apply();

        } else {
            settings.edit().putInt("countereditnoteshowgraph", counter + 1).apply();
        }

        // finish is called before super.onBackPressed, so the activity closes even when the
        // default back handling would do something else.
        finish();
        super.onBackPressed();
    }

    /**
     * Captures the chart container the same way as printing and passes the bitmap to
     * PictureTools.saveimageToZoom.
     */
    public void zoompictureview() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {


            PictureTools.INSTANCE.getBitmapFromView(graphnewdaysBinding.linear, this, bitmap -> {


                PictureTools.INSTANCE.saveimageToZoom(bitmap, mContext);

                return Unit.INSTANCE;
            });

        } else {


            graphnewdaysBinding.linear.setDrawingCacheEnabled(true);
            graphnewdaysBinding.linear.buildDrawingCache(true);


            Bitmap bm = Bitmap.createBitmap(graphnewdaysBinding.linear.getDrawingCache());
            graphnewdaysBinding.linear.setDrawingCacheEnabled(false);


            PictureTools.INSTANCE.saveimageToZoom(bm, mContext);


        }

    }


    /**
     * Captures the chart container the same way and passes it to
     * PictureTools.createAndShareBitmap.
     */
    public void sharePicture() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {


            PictureTools.INSTANCE.getBitmapFromView(graphnewdaysBinding.linear, this, bitmap -> {


                PictureTools.INSTANCE.createAndShareBitmap(bitmap, mContext);

                return Unit.INSTANCE;
            });

        } else {


            graphnewdaysBinding.linear.setDrawingCacheEnabled(true);
            graphnewdaysBinding.linear.buildDrawingCache(true);


            Bitmap bm = Bitmap.createBitmap(graphnewdaysBinding.linear.getDrawingCache());
            graphnewdaysBinding.linear.setDrawingCacheEnabled(false);


            PictureTools.INSTANCE.createAndShareBitmap(bm, mContext);


        }


    }

    /**
     * Saves the chart container through PictureTools.saveImageBitmapMediastore. The success toast
     * is shown right after the call returns, without checking any result, and on API 28 and above
     * possibly before the callback has run.
     */
    public void makeScreenshot() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {


            PictureTools.INSTANCE.getBitmapFromView(graphnewdaysBinding.linear, this, bitmap -> {


                PictureTools.INSTANCE.saveImageBitmapMediastore(bitmap, mContext);

                return Unit.INSTANCE;
            });

        } else {


            graphnewdaysBinding.linear.setDrawingCacheEnabled(true);
            graphnewdaysBinding.linear.buildDrawingCache(true);


            Bitmap bm = Bitmap.createBitmap(graphnewdaysBinding.linear.getDrawingCache());


            PictureTools.INSTANCE.saveImageBitmapMediastore(bm, mContext);


        }


        Toasty.success(mContext, R.string.screenshot_saved, Toast.LENGTH_SHORT).show();


    }


    /**
     * Handles only the PER_WRITE_STORAGE request code and checks only the first grant result, then
     * takes the screenshot.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        Log.e("Gardevio", " Permission record audio Granted");

        if (requestCode == PER_WRITE_STORAGE) {

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                Log.e("Permission", "Granted");


                makeScreenshot();


            }


        }


    }




}
