/*
 * Shows an activity that plots stored blood sugar entries as a line chart against two flat target
 * lines, and lets the user save, share, zoom or print the chart as an image. onCreate reads the
 * unit preference and the "entries" and "selectedspinner" intent extras, builds the chart title,
 * then calls createGraph. createGraph loads the events, builds three point arrays and adds the
 * chart to the insulinstats layout. Each menu action turns the linear view into a bitmap, through
 * PictureTools from Android P on and through the view's drawing cache before that. The screenshot
 * action may first request storage permissions, and screenshotactive carries that pending request
 * to the permission callback.
 */
package com.gardevio.glucosenotes.graphik;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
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
import com.gardevio.glucosenotes.databinding.GraphnewBinding;
import com.gardevio.glucosenotes.db.EventHelper;
import com.gardevio.glucosenotes.eventitemsbloodsugar.EventItems;
import com.gardevio.glucosenotes.imagetools.PictureTools;
import com.gardevio.glucosenotes.models.Event;
import com.gardevio.glucosenotes.utilskotlin.Permissions;
import com.gardevio.glucosenotes.utilskotlin.Prefs;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GraphViewSeries;
import com.jjoe64.graphview.LineGraphView;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import kotlin.Unit;

//alternative GraphView than GraphDetail
public class GraphAlt extends AppCompatActivity {
    /**
     * When true, onKeyDown consumes the back key so the activity is not closed by it.
     */
    boolean rotation;
    Resources res;
    private Prefs prefs;
    /**
     * Legend prefix for the data series, set in createGraph to the all-values string or to the
     * selected event item name.
     */
    String graphlabel;
    GraphView graphViewall;
    private Context mContext;
    final String LOG_TAG = "myLogs";
    private String[] insulinitems;
    private String[] spinneritems;
    private GraphnewBinding graphnewBinding;
    /**
     * Set when the screenshot menu action had to request permissions, so the permission result
     * callback knows to take the screenshot; the callback clears it again.
     */
    Boolean screenshotactive = false;

    public static final String PRINT_ACTION = "org.androidprinting.intent.action.PRINT";
    /**
     * Request code checked in onRequestPermissionsResult; the menu path requests permissions
     * through requestmuliperm instead.
     */
    private static final int PER_WRITE_STORAGE = 35;
    /**
     * FileProvider authority; openScreenshot passes the same value as a literal.
     */
    private static final String AUTHORITY = "com.gardevio.glucosenotes.fileprovider";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        graphnewBinding = GraphnewBinding.inflate((getLayoutInflater()));
        setContentView(graphnewBinding.getRoot());

        mContext = this;
        prefs = new Prefs(mContext);
        // insulinitems supplies the series label and spinneritems the chart title; both come from
        // the same event array lookup and are indexed by the selectedspinner extra.
        insulinitems = EventItems.INSTANCE.geteventarray(this);
        spinneritems = EventItems.INSTANCE.geteventarray(mContext);

        setSupportActionBar(graphnewBinding.toolbar);
        res = getResources();
        // The unit preference decides the info text here and the target lines, Y range and legend
        // suffix in createGraph. When it is unset it is first stored as "mg/dl", so the equals
        // calls on it always have a value.
        if (prefs.getBloodSugarValue() != null) {
            if (prefs.getBloodSugarValue().equals("mg/dl")) {
                graphnewBinding.infotext.setText(getResources().getString(R.string.info_text_mgdl));
            } else {
                graphnewBinding.infotext.setText(getResources().getString(R.string.info_text_mmol));
            }
        } else {
            prefs.setBloodSugarValue("mg/dl");

            if (prefs.getBloodSugarValue().equals("mg/dl")) {
                graphnewBinding.infotext.setText(getResources().getString(R.string.info_text_mgdl));
            } else {
                graphnewBinding.infotext.setText(getResources().getString(R.string.info_text_mmol));
            }

        }

        getString(R.string.color_bloodsugar_title);
        getString(R.string.color_bloodsugar_summary);

        // Total number of stored events, logged and passed to createGraph.
        int entriescount = EventHelper.getEventCount(this);

        Log.e("Gardevio", "entry count is " + entriescount);
        Intent intent = getIntent();

        // Without the extra, entries stays 0; it is handed to the event query as its limit.
        int entries = 0;
        if (intent.hasExtra("entries")) {
            entries = intent.getIntExtra("entries", 0);
        }
        int selectedspinner = 0;
        if (intent.hasExtra("selectedspinner")) {
            selectedspinner = intent.getIntExtra("selectedspinner", 0);
            Log.e("Gardevio", " selected spinner item is  " + selectedspinner);
        }


        // A spinner index of 0 or less means all values, so the title has no suffix; otherwise the
        // selected item name is appended, e.g. index 2 gives the title, a space and
        // spinneritems[2].
        if (selectedspinner <= 0) {
            graphViewall = new LineGraphView(
                    this,

                    res.getString(R.string.title_blood_sugar));
        } else {
            // If spinneritems is null the lookup throws NullPointerException, and the plain title
            // is used instead.
            try {
                graphViewall = new LineGraphView(
                        this,
                        res.getString(R.string.title_blood_sugar) + " " + spinneritems[selectedspinner]);
            } catch (NullPointerException exe) {
                exe.printStackTrace();
                graphViewall = new LineGraphView(
                        this,
                        res.getString(R.string.title_blood_sugar));
            }

        }
        // The chart is attached to the insulinstats layout, which belongs to the content view set
        // above.
        createGraph(entriescount, entriescount, graphnewBinding.insulinstats, graphViewall, 0, entries, selectedspinner);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((rotation) && ((keyCode == KeyEvent.KEYCODE_BACK))) {
            return true;
        }

        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Loads up to entries events for the selectedspinner filter and plots them; with no events
     * only an info toast appears and nothing is added to view. Each event becomes a point at x =
     * index + 1, and the upper and lower target values are added at the same x, so the target
     * series form flat lines spanning the data.
     */
    private void createGraph(int entriescount, int listsize, LinearLayout view, GraphView graphViewall, int morecnt, int entries, int selectedspinner) {

        ArrayList<Event> listevent = EventHelper.getAllEventsByLimit(this, entries, selectedspinner);
        if (listevent != null && listevent.size() > 0) {
            GraphView.GraphViewData[] bloodsugarseries;
            bloodsugarseries = new GraphView.GraphViewData[listevent.size()];
            GraphView.GraphViewData[] bloodsugarsmaxnormalseries;
            bloodsugarsmaxnormalseries = new GraphView.GraphViewData[listevent.size()];
            GraphView.GraphViewData[] bloodsugarsminnormalseries;
            bloodsugarsminnormalseries = new GraphView.GraphViewData[listevent.size()];

            if (listevent != null && listevent.size() > 0) {

                //The array lengths are the same, therefore you can save in one loop
                Log.e("Gardevio", " list size is " + listevent.size());
                for (int index = 0; index < listevent.size(); index++) {

                    double bloodsugarvalue = listevent.get(index).getBloodsugar();


                    // X positions start at 1 so each point lines up with its label "1" to "n". The
                    // value keeps its fraction, so 5.8 is plotted as 5.8.
                    bloodsugarseries[index] = new GraphView.GraphViewData(index + 1, bloodsugarvalue);
                    // Target values are read on every iteration. In mg/dl they are parsed as whole
                    // numbers, so a stored "160" plots at y = 160 for each x.
                    if (prefs.getBloodSugarValue().equals("mg/dl")) {
                        try {
                            bloodsugarsmaxnormalseries[index] = new GraphView.GraphViewData(index + 1, Integer.valueOf(prefs.getTargetValueAftermgdl()).intValue());
                        } catch (java.lang.NullPointerException e) {
                            // If reading the stored target throws, 160 is saved as the default and
                            // read back, so the point is still created and later iterations find
                            // the stored value.
                            prefs.setTargetValueAftermgdl("160");
                            bloodsugarsmaxnormalseries[index] = new GraphView.GraphViewData(index + 1, Integer.valueOf(prefs.getTargetValueAftermgdl()).intValue());
                        }
                        try {
                            bloodsugarsminnormalseries[index] = new GraphView.GraphViewData(index + 1, Integer.valueOf(prefs.getTargetValueBeforemgdl()).intValue());
                        } catch (java.lang.NullPointerException e) {

                            // The lower mg/dl target falls back to 70 the same way.
                            prefs.setTargetValueBeforemgdl("70");
                            bloodsugarsminnormalseries[index] = new GraphView.GraphViewData(index + 1, Integer.valueOf(prefs.getTargetValueBeforemgdl()).intValue());
                        }
                    } else {
                        // In mmol/L the targets are parsed as decimals, so a stored "3.9" plots at
                        // y = 3.9.
                        try {
                            bloodsugarsmaxnormalseries[index] = new GraphView.GraphViewData(index + 1, Double.valueOf(prefs.getTargetValueBeforemmol()));
                        } catch (java.lang.NullPointerException e) {

                            // When reading fails, the defaults 3.9 and 8.9 are stored and read
                            // back the same way as in the mg/dl branch.
                            prefs.setTargetValueBeforemmol("3.9");
                            bloodsugarsmaxnormalseries[index] = new GraphView.GraphViewData(index + 1, Double.valueOf(prefs.getTargetValueBeforemmol()));
                        }

                        try {
                            bloodsugarsminnormalseries[index] = new GraphView.GraphViewData(index + 1, Double.valueOf(prefs.getTargetValueAftermmol()));
                        } catch (java.lang.NullPointerException e) {

                            prefs.setTargetValueAftermmol("8.9");
                            bloodsugarsminnormalseries[index] = new GraphView.GraphViewData(index + 1, Double.valueOf(prefs.getTargetValueAftermmol()));
                        }

                    }

                    Log.e("Gardevio", " bloodsugar is  " + listevent.get(index).getBloodsugar());
                    Log.e("Gardevio", " subtype is  " + listevent.get(index).getSubType());

                }
                // Labels run "1" to "n", one per point; with three events the array becomes "1",
                // "2", "3".
                String[] horlabel = new String[listevent.size()];

                for (int index = 0; index < listevent.size(); index++) {
                    horlabel[index] = String.valueOf(index + 1);
                    graphViewall.setHorizontalLabels(horlabel);
                }
                GraphViewSeries.GraphViewSeriesStyle bloodsugarstyle;
                bloodsugarstyle = new GraphViewSeries.GraphViewSeriesStyle();

                int value = 0;
                // A NullPointerException from the color preference falls back to the bloodred
                // resource color.
                try {
                    value = prefs.getBloodSugarColor();
                    bloodsugarstyle.color = value;
                } catch (java.lang.NullPointerException e) {
                    e.printStackTrace();
                    bloodsugarstyle.color = getResources().getColor(R.color.bloodred);
                }

                // The data line is 7 thick, while the target lines below are 5.
                bloodsugarstyle.thickness = 7;
                if (selectedspinner <= 0) {
                    graphlabel = res.getString(R.string.graph_all_values);
                } else {
                    graphlabel = insulinitems[selectedspinner];
                }
                // The legend entry joins the series label and the unit, e.g. the all-values string
                // followed by " mg/dl".
                graphViewall.addSeries(new GraphViewSeries(graphlabel + " " + prefs.getBloodSugarValue(), bloodsugarstyle, bloodsugarseries));

                // both normal range lines share one style
                GraphViewSeries.GraphViewSeriesStyle bloodsugarmaxnormalstyle;
                bloodsugarmaxnormalstyle = new GraphViewSeries.GraphViewSeriesStyle();
                int valuemax = 0;
                try {
                    // Falls back to the green resource color if reading the normal-range color
                    // throws.
                    valuemax = prefs.getNormalColor();
                    bloodsugarmaxnormalstyle.color = valuemax;
                } catch (java.lang.NullPointerException e) {
                    e.printStackTrace();
                    bloodsugarmaxnormalstyle.color = getResources().getColor(R.color.green);
                }
                bloodsugarmaxnormalstyle.thickness = 5;
                graphViewall.addSeries(new GraphViewSeries(
                        getString(R.string.sugar_max_normal_range), bloodsugarmaxnormalstyle, bloodsugarsmaxnormalseries));

                graphViewall.addSeries(new GraphViewSeries(
                        getString(R.string.sugar_max_normal_range), bloodsugarmaxnormalstyle, bloodsugarsminnormalseries));
                // The legend is 450 wide and aligned to the top below, so it sits above the
                // plotted lines.
                graphViewall.setLegendWidth(450f);
                graphViewall.setShowLegend(true);

                // set manual bounds
                if (prefs.getBloodSugarValue().equals("mg/dl")) {
                    // The Y axis is fixed at 0 to 600 for mg/dl and 0 to 35 for mmol/L, so the
                    // scale does not follow the data. 31 evenly spaced labels over 600 are 20
                    // apart, while 30 labels over 35 are about 1.21 apart.
                    graphViewall.setManualYAxisBounds(600, 0.0);
                    graphViewall.getGraphViewStyle().setNumVerticalLabels(31);
                } else {
                    graphViewall.setManualYAxisBounds(35, 0.0);
                    graphViewall.getGraphViewStyle().setNumVerticalLabels(30);
                }

                // Axis labels are drawn in opaque black at text size 20.
                graphViewall.getGraphViewStyle().setVerticalLabelsColor(0xff000000);
                graphViewall.getGraphViewStyle().setHorizontalLabelsColor(0xff000000);
                graphViewall.getGraphViewStyle().setTextSize(20);

                graphViewall.setLegendAlign(GraphView.LegendAlign.TOP);
                graphViewall.setShowLegend(true);

                // The chart view is added only at the end of the data branch, so it appears only
                // when there was data.
                view.addView(graphViewall);
            }
        } else {
            Toasty.info(this, R.string.no_data_found_for_stats, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Captures relview from its drawing cache, scales it so the longer side is 1080 px and writes
     * it as a full-quality JPEG named IMG_ plus a timestamp in the diary directory. A landscape
     * 2160x1440 capture becomes 1080x720, a portrait 1080x1920 one becomes 607x1080 after
     * truncation, and a square one takes the else branch at 1080x1080. Write errors are only
     * printed. The returned string is the path of the directory, not of the file.
     */
    String getSaveImageFilePath() {
        String path = "";
        // create bitmap screen capture
        // Get current date in a specific format
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String mImageName = "IMG_" + timeStamp + ".jpg";
        File f = new File(getExternalFilesDir(Constants.INSTANCE.getDIRECTORY_DIET_DIARY()), mImageName);

        Bitmap bitmap;

        graphnewBinding.relview.setDrawingCacheEnabled(true);
        graphnewBinding.relview.buildDrawingCache();
        bitmap = Bitmap.createBitmap(graphnewBinding.relview.getDrawingCache());
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap b;

        if (width > height) {
            b = Bitmap.createScaledBitmap(bitmap, 1080, (int) Math.abs(1080 * ((float) height / width)), true);

        } else {

            b = Bitmap.createScaledBitmap(bitmap, (int) Math.abs(1080 * ((float) width / height)), 1080, true);
        }

        graphnewBinding.relview.setDrawingCacheEnabled(false);
        graphnewBinding.relview.destroyDrawingCache();


        try {

            File file = new File(getExternalFilesDir(Constants.INSTANCE.getDIRECTORY_DIET_DIARY()), mImageName);
            try (OutputStream fOut = new FileOutputStream(file)) {
                b.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.flush();
                fOut.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        path = getExternalFilesDir(Constants.INSTANCE.getDIRECTORY_DIET_DIARY()).getPath();
        return path;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_graph, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item id picks one of four image actions; other ids go to the superclass.
        final int id = item.getItemId();

        switch (id) {
            case R.id.action_screenshot:
                // When the helper reports write access, the screenshot is taken directly.
                // Otherwise, below Android R, missing permissions are requested through
                // requestmuliperm and screenshotactive marks the pending shot; on R and later the
                // shot is taken without a request.
                if (Permissions.INSTANCE.writePermissionoverR(mContext)) {

                    Log.e("Gardevio", " Permission is true because >= R");
                    makeScreenshot();
                } else {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        if (!Permissions.INSTANCE.hasPermissions(mContext, Permissions.INSTANCE.getPERMISSIONS())) {
                            screenshotactive = true;
                            requestmuliperm.launch(Permissions.INSTANCE.getPERMISSIONS());
                        } else {
                            makeScreenshot();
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
            case R.id.action_print:
                printfilenew();
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Captures the whole window's root view, writes it as a JPEG to the diary directory and opens
     * it through openScreenshot; any Throwable is printed and swallowed, so a failure leaves no
     * file opened.
     */
    private void takeScreenshot() {
        Date now = new Date();
        DateFormat.format("yyyy-MM-dd_hh:mm:ss", now);
        try {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String mImageName = "IMG_" + timeStamp + ".jpg";

            View view = getWindow().getDecorView().getRootView();
            view.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
            view.setDrawingCacheEnabled(false);
            File imageFile = new File(getExternalFilesDir(Constants.INSTANCE.getDIRECTORY_DIET_DIARY()), mImageName);

            try (FileOutputStream outputStream = new FileOutputStream(imageFile)) {
                int quality = 100;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                outputStream.flush();
                outputStream.close();
            }

            openScreenshot(imageFile);
        } catch (Throwable e) {
            // Several error may come out with file handling or OOM
            e.printStackTrace();
        }
    }

    /**
     * Prints the linear view fitted to the page. From Android P the bitmap arrives in the
     * PictureTools callback and printing starts there; earlier versions copy the drawing cache
     * synchronously.
     */
    void printfilenew() {
        PrintHelper printHelper = new PrintHelper(this);
        printHelper.setScaleMode(PrintHelper.SCALE_MODE_FIT);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PictureTools.INSTANCE.getBitmapFromView(graphnewBinding.linear, GraphAlt.this, bitmap -> {
                    printHelper.printBitmap("droids.jpg - test print", bitmap);
                    return Unit.INSTANCE;
                });
            } else {
                graphnewBinding.linear.setDrawingCacheEnabled(true);
                graphnewBinding.linear.buildDrawingCache(true);
                Bitmap bitmap = Bitmap.createBitmap(graphnewBinding.linear.getDrawingCache());
                graphnewBinding.linear.setDrawingCacheEnabled(false);
                printHelper.printBitmap("droids.jpg - test print", bitmap);
            }

        } catch (Throwable e) {
            // Several error may come out with file handling or OOM
            e.printStackTrace();
        }
    }

    /**
     * Builds an ACTION_VIEW intent for the image through a FileProvider content URI and grants
     * read and write access to the receiving app. getUriForFile throws IllegalArgumentException
     * for a file outside the provider's configured paths.
     */
    private void openScreenshot(File imageFile) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = FileProvider.getUriForFile(this, "com.gardevio.glucosenotes.fileprovider", imageFile);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        intent.putExtra("scaleFitToPage", true);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The counter cycles from 1 to 4 on each back press. A missing value reads as 1, values 1
        // to 3 are incremented and 4 goes back to 1, so stored values run 2, 3, 4, 1, 2.
        SharedPreferences sharedPref = getSharedPreferences("Interstitad", MODE_PRIVATE);
        int counter = sharedPref.getInt("countereditnoteshowgraph", 1); // Getting from Shared Preferences
        if (counter == 4) {
            sharedPref.edit().putInt("countereditnoteshowgraph", 1).apply(); //setting 1 in shared preferences
        } else {
            sharedPref.edit().putInt("countereditnoteshowgraph", counter + 1).apply(); // Increment by 1
        }
        finish();
        super.onBackPressed();
    }

    /**
     * Hands a bitmap of the linear view to PictureTools for the zoom view, through the
     * asynchronous callback from Android P and through the drawing cache before.
     */
    public void zoompictureview() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            PictureTools.INSTANCE.getBitmapFromView(graphnewBinding.linear, GraphAlt.this, bitmap -> {
                PictureTools.INSTANCE.saveimageToZoom(bitmap, mContext);
                return Unit.INSTANCE;
            });
        } else {

            graphnewBinding.linear.setDrawingCacheEnabled(true);
            graphnewBinding.linear.buildDrawingCache(true);
            Bitmap bitmap = Bitmap.createBitmap(graphnewBinding.linear.getDrawingCache());
            graphnewBinding.linear.setDrawingCacheEnabled(false);
            PictureTools.INSTANCE.saveimageToZoom(bitmap, mContext);
        }
    }

    /**
     * Same capture path as zoompictureview, but the bitmap is passed to PictureTools to be shared.
     */
    public void sharePicture() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            PictureTools.INSTANCE.getBitmapFromView(graphnewBinding.linear, GraphAlt.this, bitmap -> {
                PictureTools.INSTANCE.createAndShareBitmap(bitmap, mContext);
                return Unit.INSTANCE;
            });
        } else {

            graphnewBinding.linear.setDrawingCacheEnabled(true);
            graphnewBinding.linear.buildDrawingCache(true);
            Bitmap bitmap = Bitmap.createBitmap(graphnewBinding.linear.getDrawingCache());
            graphnewBinding.linear.setDrawingCacheEnabled(false);
            PictureTools.INSTANCE.createAndShareBitmap(bitmap, mContext);
        }
    }

    /**
     * Saves a bitmap of the linear view to MediaStore through PictureTools. The success toast is
     * shown right after the call, while from Android P the save runs in the callback given to
     * getBitmapFromView.
     */
    public void makeScreenshot() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            PictureTools.INSTANCE.getBitmapFromView(graphnewBinding.linear, GraphAlt.this, bitmap -> {
                PictureTools.INSTANCE.saveImageBitmapMediastore(bitmap, mContext);
                return Unit.INSTANCE;
            });
        } else {

            graphnewBinding.linear.setDrawingCacheEnabled(true);
            graphnewBinding.linear.buildDrawingCache(true);
            Bitmap bitmap = Bitmap.createBitmap(graphnewBinding.linear.getDrawingCache());
            PictureTools.INSTANCE.saveImageBitmapMediastore(bitmap, mContext);
        }
        Toasty.success(mContext, R.string.screenshot_saved, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e("Gardevio", " Permission record audio Granted");
        // Handles only the PER_WRITE_STORAGE request code and takes the screenshot when the first
        // result is granted; an empty result array counts as not granted.
        if (requestCode == PER_WRITE_STORAGE) {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                Log.e("Permission", "Granted");
                makeScreenshot();
            }
        }
    }

    // every permission in the map must be granted
    private final ActivityResultLauncher requestmuliperm = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
            new ActivityResultCallback<Map<String, Boolean>>() {
                // The launcher is registered in a field initializer, which runs during
                // construction, before the activity is created, as registerForActivityResult
                // requires.
                @Override
                public void onActivityResult(Map<String, Boolean> result) {
                    // An empty map starts as false, so no screenshot is taken. Each entry is then
                    // ANDed in, and a null value counts as denied through Boolean.TRUE.equals.
                    boolean allAreGranted = !result.isEmpty();

                    for (Map.Entry<String, Boolean> entry : result.entrySet()) {
                        System.out.println(String.format("Key (String permission) is: %s, Boolean (value) is : %s", entry.getKey(), entry.getValue()));
                        allAreGranted = allAreGranted && Boolean.TRUE.equals(entry.getValue());
                    }

                    if (allAreGranted) {
                        // Only a request started by the screenshot menu item leads to a
                        // screenshot, and the flag is cleared afterwards so a later grant does not
                        // repeat it.
                        if (screenshotactive) {
                            makeScreenshot();
                            screenshotactive = false;
                        }

                    }
                }
            });

}
