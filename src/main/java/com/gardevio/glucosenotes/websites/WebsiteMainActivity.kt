/*
 * Shows the stored websites as a swipeable list, with live search in the toolbar, a button to add
 * a website and a tap to open one. onCreate and loadByDateorAll each build a fresh WebsitesAdapter
 * from EventHelper.getAllWebsites, attach it to the RecyclerView, install the swipe handler
 * through itemtouch and set the click listener that starts ActivityShowWebsite. onResume reruns
 * loadByDateorAll so the list picks up changes made in other screens. Typing in the SearchView
 * swaps the adapter's data for EventHelper.searchAllWebsites results, and clearing or closing the
 * search reloads the full list. A swipe in either direction removes the row from the adapter at
 * once, but deletes the database row and its picture only when the Snackbar closes without Cancel.
 */
package com.gardevio.glucosenotes.websites

import android.app.DatePickerDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteException
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdView
import com.google.android.material.snackbar.Snackbar
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.databinding.ActivityWebsiteMainBinding
import com.gardevio.glucosenotes.db.EventHelper
import com.gardevio.glucosenotes.utilskotlin.ConnectionDetector
import com.gardevio.glucosenotes.utilskotlin.DayNightTools
import com.gardevio.glucosenotes.utilskotlin.Prefs
import com.gardevio.glucosenotes.websites.adapter.WebsitesAdapter
import com.gardevio.glucosenotes.websites.model.WebsiteModel

import it.xabaras.android.recyclerview.swipedecorator.RecyclerViewSwipeDecorator

import java.io.File
import java.time.LocalDate

class WebsiteMainActivity : AppCompatActivity(){


    private var actionBar: ActionBar? = null
    lateinit var mContext: Context
    private var dayNightTools: DayNightTools? = null
    private var mDate: LocalDate? = null
    var dialog: AlertDialog? = null
    private var view: View? = null
    lateinit var mRecyclerView: RecyclerView
    private var mAdapter: WebsitesAdapter? = null
    lateinit var model: WebsiteModel
    private var loadall: Boolean = true
    private var mIsBackgroundWhite: Boolean = false
    private var mDatePickerDialog: DatePickerDialog? = null
    private var mSelectedDate: LocalDate? = null
    private var activityWebsiteMainBinding: ActivityWebsiteMainBinding? = null
    var count: Int = 0
    private var prefs: Prefs? = null
    private var toolbar: Toolbar? = null
    var importbackupfile: Uri? =null
    var writebackupffile: Uri? =null
    private var adViewbanner: AdView? = null
    private var menu: Menu? = null
    var searchView: SearchView? = null
    private var msearchList: ArrayList<WebsiteModel>? = null
    var cd: ConnectionDetector? = null
    var isInternetPresent: Boolean = false
    /**
     * Written to and read from the saved-instance bundle under "theuserid", so it survives
     * recreation of the activity.
     */
    private var userid: Int = 0
    /**
     * Holds the helper that is currently attached so that itemtouch can detach it before attaching
     * a new one; without this, each reload would stack another swipe handler on the same
     * RecyclerView.
     */
    private var mItemTouchHelper: ItemTouchHelper? = null

    override  fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        mContext = this
        dayNightTools = DayNightTools(mContext)
        // On a first launch the bundle is null and userid keeps its default of 0; the key must
        // match the one used in onSaveInstanceState.
        if (savedInstanceState != null) {
            userid=savedInstanceState.getInt("theuserid");
        }
        activityWebsiteMainBinding = ActivityWebsiteMainBinding.inflate(layoutInflater)
        setContentView(activityWebsiteMainBinding!!.root)
        setSupportActionBar(activityWebsiteMainBinding!!.toolbar)
        // supportActionBar is read only after setSupportActionBar, and the !! calls below rely on
        // the toolbar having become the action bar.
        actionBar = supportActionBar
            actionBar!!.setDisplayHomeAsUpEnabled(true);
            actionBar!!.setHomeButtonEnabled(true);
            actionBar!!.setTitle(R.string.websites_title);

        Log.d(TAG, "onCreate " + mDate)
        prefs = Prefs(mContext!!)
        // The count is fetched from the database once per creation; in this class it is only
        // logged.
        count = EventHelper.getWebsitesCount(mContext)
        Log.e("Carlogbook","Profile count is "+count)
        setSupportActionBar(activityWebsiteMainBinding!!.toolbar)


        // loadItems returns null when the query throws an SQLiteException, and setDataSet then
        // receives that null, just as the search path passes null when nothing could be loaded.
        mAdapter = WebsitesAdapter(mContext!!)
        val items = loadItems()
        mAdapter!!.setDataSet(items)

        mRecyclerView = findViewById<View>(R.id.recycler)
                as RecyclerView
        mRecyclerView.addItemDecoration(

                DividerItemDecoration(mContext,
                        DividerItemDecoration.VERTICAL))
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)

        mRecyclerView.adapter = mAdapter
        // Must run after mRecyclerView is assigned, because itemtouch attaches its helper to that
        // view.
        itemtouch()

        // The listener's second argument is converted to Int and sent to ActivityShowWebsite as
        // the "websiteid" extra; the same listener is set again in loadByDateorAll because each
        // reload creates a new adapter.
        mAdapter!!.setOnItemClickListener(
                WebsitesAdapter.OnItemClickListener({ v, position, dataSet ->
                    val intent = Intent(v.context, ActivityShowWebsite::class.java)
                            .putExtra("websiteid",position.toInt())

                    this@WebsiteMainActivity.startActivity(intent)
                }))
    }


    override fun onResume() {
        super.onResume()
        // onResume also runs right after onCreate, so the first resume loads the list a second
        // time and replaces the adapter built there; later resumes pick up websites that were
        // added, edited or deleted elsewhere.
        if (mAdapter!=null) {
            loadall = true
            loadByDateorAll(null)
        }
        Log.e(TAG, "onResume " + mDate)
    }

    override fun onDestroy() {
      super.onDestroy()
    }

    override  fun onSaveInstanceState(savedInstanceState:Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        Log.d(TAG,"onSaveInstanceState " + mDate);

        // Saved under the same key that onCreate reads back.
        savedInstanceState.putInt("theuserid", userid)

    }

    /**
     * Sets up the search action: expanding it hides the other menu items, every text change
     * filters the list, and losing focus or closing it restores the full list and the hidden
     * items.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menu = menu
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_website_main, menu)
        val searchItem = menu.findItem(R.id.action_search)
        searchView = menu.findItem(R.id.action_search).actionView as SearchView
        // The view is expanded here and then collapsed by onActionViewCollapsed at the end of this
        // method, so the toolbar shows the search icon until the user taps it.
        searchView!!.setIconified(false)
        searchView!!.setQueryHint(getString(R.string.search_hint))
        // When focus leaves the field, the item collapses and the query is cleared; clearing it
        // fires onQueryTextChange with an empty string, which reloads the full list.
        searchView!!.setOnQueryTextFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                searchItem.collapseActionView()
                searchView!!.setQuery("", false)
            }
        }
        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Filtering already happens on every keystroke in onQueryTextChange, so submitting
            // only reports the event as handled.
            override fun onQueryTextSubmit(query: String):Boolean {


                return true
            }

            override fun onQueryTextChange(newText: String):Boolean {
                Log.e("Gardevio", " the query is "+newText)
                // For example, typing "ab" shows the results for "ab", and deleting both
                // characters brings back every website.
                if (newText!!.length == 0) {
                    loadall = true
                    loadByDateorAll(null)
                } else {
                    // The typed text goes to the database search unchanged; a null result, which
                    // searchItems returns after an SQLiteException, empties the list.
                    msearchList = searchItems(newText)
                    if (msearchList != null) {

                        Log.e("Gardevio", " list size is "+msearchList!!.size)
                        mAdapter!!.setDataSet(msearchList)
                    } else {
                        mAdapter!!.setDataSet(null)
                    }
                }
                return true
            }


        })

        // Hides every other menu item while the search field is open so that it can take up the
        // toolbar.
        searchView!!.setOnSearchClickListener(View.OnClickListener {
            setItemsVisibility(menu, searchItem, false)
        })



        // Shows the hidden items again and reloads the full list; returning false keeps
        // SearchView's default close behaviour of clearing the text and collapsing the field.
        searchView!!.setOnCloseListener({

            setItemsVisibility(menu, searchItem, true)
            loadall = true
            Log.e("Carlogbook", " Closing search")
            loadByDateorAll(null)
            false

        })

        searchView!!.onActionViewCollapsed()
        return true
    }


    /**
     * Sets the visibility of every item in the menu except exception, which is matched by
     * reference; a null menu throws at the !! check.
     */
    private fun setItemsVisibility(menu: Menu?, exception: MenuItem, visible: Boolean) {
        val size = menu!!.size()
        for (i in 0 until size) {
            val item = menu.getItem(i)
            if (item !== exception) item.setVisible(visible)
        }
    }


        /**
         * Home closes the activity. The more-apps item first tries the store app's market: scheme
         * and falls back to the web store URL when no activity can handle that scheme.
         */
        override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {


            // Respond to the action bar's Up/Home button
            android.R.id.home -> {
                // This branch does not return, so after finish() control falls through to
                // super.onOptionsItemSelected.
                finish()

            }
        R.id.nav_moreapps -> {
            try {
                     val uri = Uri.parse("market://search?q=pub:Sample Publisher")
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            startActivity (goToMarket) }

            catch (e: ActivityNotFoundException) {
                val uri = Uri.parse("http://play.google.com/store/search?q=pub:Sample Publisher")
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                startActivity(goToMarket)
            }
            return true
        }
        }
        return super.onOptionsItemSelected(item)
    }

            /**
             * Returns the database matches for the typed text, or null if the query throws an
             * SQLiteException; other exceptions propagate to the caller.
             */
            private fun searchItems(where: String): ArrayList<WebsiteModel>? {
                try {

                    return EventHelper.searchAllWebsites(where, mContext)

                } catch (e: SQLiteException) {
                    Log.e(TAG, "Content cannot be prepared probably a DB issue.", e)
                }
                return  null
    }






    /**
     * Returns every stored website, or null when the query throws an SQLiteException. The inner
     * try keeps any failure of the logging call from discarding a list that was already loaded.
     */
    private fun loadItems(): ArrayList<WebsiteModel>? {
        var fullList: ArrayList<WebsiteModel>? = null
        try {
            fullList = EventHelper.getAllWebsites(mContext)
            try {
                Log.e("Carlogbook", " Profile count is " + fullList.size)
            } catch (e: Exception) {
            }
        } catch (e: SQLiteException) {
            Log.e(TAG, "Content cannot be prepared probably a DB issue.", e)
        }
        return fullList
    }






    /**
     * Public entry point for reloading the whole list; it does the same work as onResume.
     */
    fun loadfromActivity() {
        loadall = true
        loadByDateorAll(null)
    }

    /**
     * Replaces the adapter instead of updating the old one, so the swipe handler and the click
     * listener have to be wired again for the new adapter.
     */
    fun loadByDateorAll(date: LocalDate?) {
        mAdapter = WebsitesAdapter(mContext!!)
        val items = loadItems()
        mAdapter!!.setDataSet(items)
        mRecyclerView = findViewById<View>(R.id.recycler)
                as RecyclerView
        // The divider is added only when the view has no decoration yet, so repeated reloads do
        // not draw doubled lines.
        if (mRecyclerView.itemDecorationCount == 0) mRecyclerView.addItemDecoration(

                DividerItemDecoration(mContext,
                        DividerItemDecoration.VERTICAL))
        mRecyclerView.setLayoutManager(LinearLayoutManager(mContext))
        mRecyclerView.setAdapter(mAdapter)
        itemtouch()
        mAdapter!!.setOnItemClickListener(
                WebsitesAdapter.OnItemClickListener({ v, position, dataSet ->
                    val intent = Intent(v.context, ActivityShowWebsite::class.java)
                            .putExtra("websiteid",position.toInt())
                    this@WebsiteMainActivity.startActivity(intent)
                }))
    }


    override fun onPause() {
        super.onPause()

    }


    public override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)


    }


    /**
     * Only PERMISSION_ACTIVATE_BACKUP is handled. An empty grantResults array, which occurs when
     * the request is cancelled, is treated as a denial; a grant shows a dialog asking for a
     * restart, and its OK button only dismisses it.
     */
    override  fun onRequestPermissionsResult(requestCode:Int,
            permissions:Array<String>,grantResults:IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PERMISSION_ACTIVATE_BACKUP -> {
                if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("Permission", "Granted")
                    val builder = AlertDialog.Builder(this)
                    builder.setMessage(getString(R.string.restart_app))
                            .setTitle(getString(R.string.restart_information))
                            .setIcon(R.drawable.alert_icon)
                            .setPositiveButton(resources.getString(android.R.string.ok)
                            ) { di, id -> di.dismiss() }
                    val dialog = builder.create()
                    dialog.show()

                } else {
                    Log.e("Permission", "Denied")
                }

            }

        }


    }


    /**
     * Opens the editor in "addwebsite" mode; the new entry shows up through the reload that
     * onResume runs when the user returns.
     */
    fun onFabClicked(view: View) {
        val intent = Intent(mContext, ActivityEditWebsite::class.java).putExtra("startmode", "addwebsite")
        mContext!!.startActivity(intent)
    }


    /**
     * The status bar colour only takes effect when the window draws the system bar backgrounds and
     * the status bar is not translucent, so the flags are changed before the colour is set.
     */
    fun setStatusBarColor(color: Int) {
            val window = window

            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            // finally change the color
            window.statusBarColor = color
    }


    /**
     * Builds a swipe-to-delete callback and attaches it to mRecyclerView. The callback allows no
     * drag directions and both horizontal swipe directions, and every call first detaches the
     * previous helper.
     */
    fun itemtouch() {


        val simpleItemTouchCallback = object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
            // Dragging is disabled by the zero drag flags, so no move is ever accepted.
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                return false
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                try {
                    // The position is read before the row is removed, so Cancel can put the model
                    // back at the same index.
                    val position = viewHolder.adapterPosition
                    when (direction) {
                        ItemTouchHelper.RIGHT -> {

                            // The removed model is captured by both the dismissal callback and the
                            // Cancel action below, and it is the only remaining copy the list
                            // holds.
                            val model = mAdapter!!.removeItem(position)

                            val snackbar = Snackbar.make(viewHolder.itemView, resources.getString(R.string.item_deleted_title), Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(Color.YELLOW)
                            val sbView = snackbar.view

                            sbView.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.bloodred))
                            val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                            textView.setTextColor(Color.WHITE)

                            // the website is only deleted for good once the snackbar is dismissed without Cancel
                            snackbar.addCallback(object : Snackbar.Callback() {

                                // Dismissal also happens on timeout, on a swipe of the bar, or
                                // when a new Snackbar replaces this one. For example, swiping two
                                // rows in quick succession dismisses the first bar with
                                // DISMISS_EVENT_CONSECUTIVE, which commits the first delete
                                // immediately.
                                override  fun onDismissed(transientBottomBar: Snackbar,event:Int) {

                                    // Every dismissal except DISMISS_EVENT_ACTION commits the
                                    // delete.
                                    if (event != DISMISS_EVENT_ACTION){

                                        Log.e("Gardevio", " Snackbar no action clicked")


                                        try {


                                            if (model.picture!!.length != 0) {
                                                if (model.picture!!.contains("content://")){
                                                    try {
                                                        // A failure to release the grant is ignored, so the
                                                        // database row is still deleted.
                                                        mContext.contentResolver.releasePersistableUriPermission(
                                                                Uri.parse(model.picture), Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                                    }catch (e: Exception){

                                                    }


                                                }else {
                                                    val mfile = File(model.picture)
                                                    if (mfile.exists()) {
                                                        mfile.delete()
                                                    }
                                                }
                                            }

                                            // The database row is removed only after the picture
                                            // cleanup; any exception in this block is logged and
                                            // stops the delete.
                                            EventHelper.delWebsite(model.id.toLong(), mContext)
                                            Log.e("Gardevio", "Website item deleted")
                                        } catch (e: SQLiteException) {
                                            Log.e("Gardevio", "Content cannot be prepared probably a DB issue.", e)
                                        } catch (e: Exception) {
                                            Log.e("Gardevio", "Content cannot be prepared.", e)
                                        }
                                    }
                                    if (event == DISMISS_EVENT_ACTION){

                                        Log.e("Gardevio", " Snackbar action clicked")

                                    }

                                }
                                override fun onShown(transientBottomBar: Snackbar){

                                }



                            })


                            // Cancel reinserts the model at its old position; because this closes
                            // the bar with DISMISS_EVENT_ACTION, onDismissed deletes nothing.
                            snackbar.setAction(android.R.string.cancel, View.OnClickListener {
                                try {
                                    mAdapter!!.addItem(model, position)

                                } catch (e: Exception) {
                                    Log.e("Gardevio", e.message.toString())
                                }
                            })
                            snackbar.show()



                        }
                        // Same flow as a right swipe: remove from the adapter, then delete from
                        // the database on dismissal, or restore on Cancel.
                        ItemTouchHelper.LEFT -> {
                            val model = mAdapter!!.removeItem(position)
                            val snackbar = Snackbar.make(viewHolder.itemView, resources.getString(R.string.item_deleted_title), Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(Color.YELLOW)
                            val sbView = snackbar.view

                            sbView.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.bloodred))
                            val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                            textView.setTextColor(Color.WHITE)

                            snackbar.addCallback(object : Snackbar.Callback() {

                                override  fun onDismissed(transientBottomBar: Snackbar,event:Int) {

                                    if (event != DISMISS_EVENT_ACTION){

                                        Log.e("Gardevio", " Snackbar no action clicked")


                                        try {


                            // Uses the same picture rules as the right-swipe branch: content URIs
                            // have their grant released, and plain paths have their file deleted.
                            if (model.picture!!.length != 0) {
                                if (model.picture!!.contains("content://")){
                                    try {
                                        mContext.contentResolver.releasePersistableUriPermission(
                                                Uri.parse(model.picture), Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    }catch (e: Exception){

                                    }


                                }else {
                                    val mfile = File(model.picture)
                                    if (mfile.exists()) {
                                        mfile.delete()
                                    }
                                }
                            }


                                            // Runs only after the picture cleanup, and only when
                                            // the bar closed without Cancel.
                                            EventHelper.delWebsite(model.id.toLong(), mContext)
                                            Log.e("Gardevio", "Note item deleted")
                                        } catch (e: SQLiteException) {
                                            Log.e("Gardevio", "Content cannot be prepared probably a DB issue.", e)
                                        } catch (e: Exception) {
                                            Log.e("Gardevio", "Content cannot be prepared.", e)
                                        }
                                    }
                                    if (event == DISMISS_EVENT_ACTION){

                                        Log.e("Gardevio", " Snackbar action clicked")

                                    }

                                }
                                override fun onShown(transientBottomBar: Snackbar){

                                }



                            })
                            snackbar.setAction(android.R.string.cancel, View.OnClickListener {
                                try {
                                    // Reinserts the model at the position read before removal, so
                                    // the list order is restored.
                                    mAdapter!!.addItem(model, position)

                                } catch (e: Exception) {
                                    Log.e("Gardevio", e.message.toString())
                                }
                            })
                            snackbar.show()


                        }

                    }

                } catch (e: Exception) {
                    // Any failure while handling the swipe is only logged, and the list keeps
                    // whatever state it reached.
                    Log.e("Gardevio", e.message.toString())
                }
            }

            // Paints the delete colour, icon and label behind the row as it slides, with the same
            // look on both sides, and only then lets the default drawing move the row.
            override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {

                RecyclerViewSwipeDecorator.Builder(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)

                        .addSwipeLeftBackgroundColor(ContextCompat.getColor(mContext!!, R.color.recycler_view_item_swipe_right_background))

                        .addSwipeLeftActionIcon(R.drawable.ic_delete_white_24dp)

                        .addSwipeRightBackgroundColor(ContextCompat.getColor(mContext!!, R.color.recycler_view_item_swipe_right_background))

                        .addSwipeRightActionIcon(R.drawable.ic_delete_white_24dp)
                        .addSwipeRightLabel(getString(R.string.action_delete))
                        .setSwipeRightLabelColor(Color.WHITE)
                        .addSwipeLeftLabel(getString(R.string.action_delete))
                        .setSwipeLeftLabelColor(Color.WHITE)
                        .create()
                        .decorate()

                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            }

        }
        val itemTouchHelper = ItemTouchHelper(simpleItemTouchCallback)
        // Detaching the old helper first leaves one active swipe handler per RecyclerView after
        // each reload.
        mItemTouchHelper?.attachToRecyclerView(null)
        mItemTouchHelper = itemTouchHelper
        itemTouchHelper.attachToRecyclerView(mRecyclerView)
    }


    private fun goToDate(date: LocalDate) {}


    companion object {
        const val TAG = "ProfileFragment"
        /**
         * Request code matched in onRequestPermissionsResult.
         */
        const val PERMISSION_ACTIVATE_BACKUP = 29
        const val PERMISSION_OPEN_EXPORT_ACTIVITY = 35

        private val KEY_DATE_SERIALIZABLE = "DATE"
        private val KEY_DATA_SET_PARCELABLE = "DATA SET"
        private val KEY_RELOAD_BOOLEAN = "RELOAD"
        private val REQUEST_CODE_SIGN_IN = 92
        private val PRODUCT_ID_BOUGHT = "item_1_bought"
        /** Activity request code to restore data. */
        private val RESTORE_IMPORT_REQUEST_CODE = 9506
        /** Activity request code to backup data. */
        private val BACKUP_WRITE_REQUEST_CODE = 9505
    }


}
