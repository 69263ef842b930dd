/*
 * Shows one profile's notes in a swipeable RecyclerView, with a toolbar search, an adaptive banner
 * ad and actions that open NotesEditActivity to add or edit a note. The lists come from
 * EventHelper queries keyed by userid: loadItems supplies the full list and searchItems a filtered
 * one. On each full reload, loadByDateorAll rebuilds the adapter, the swipe helper and the click
 * listener; onResume, the search close path and the delete-all dialog all trigger it. A swipe
 * removes the row from the adapter at once, but the stored note and its option1 file or URI grant
 * go only when the snackbar ends without Cancel. Because each reload replaces mAdapter, itemtouch
 * must detach the previous helper before attaching a new one.
 */
package com.gardevio.glucosenotes.notes

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.database.sqlite.SQLiteException
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.adapters.NotesModelAdapter
import com.gardevio.glucosenotes.admobstuff.AdmobAdsAdaptive
import com.gardevio.glucosenotes.admobstuff.InterstitAdvertising
import com.gardevio.glucosenotes.backups.SyncCheck
import com.gardevio.glucosenotes.databinding.ActivityNotesMainBinding
import com.gardevio.glucosenotes.dateutils.DateTimeHelper
import com.gardevio.glucosenotes.db.DatabaseHelper
import com.gardevio.glucosenotes.db.EventHelper
import com.gardevio.glucosenotes.helpers.FixedDatePickerDialog
import com.gardevio.glucosenotes.models.Event
import com.gardevio.glucosenotes.models.NotesModel
import com.gardevio.glucosenotes.utilskotlin.Prefs
import it.xabaras.android.recyclerview.swipedecorator.RecyclerViewSwipeDecorator
import java.io.File
import java.util.ArrayList
import org.joda.time.LocalDate

class NotesMainActivity : AppCompatActivity() {
    private var adViewbanner: AdView? = null
    private var menu: Menu? = null
    var searchView: SearchView? = null
    var `account`: GoogleSignInAccount? = null
    var `client`: GoogleSignInClient? = null
    var admobAdsAdaptive: AdmobAdsAdaptive? = null
    var dialog: AlertDialog? = null
    var isInternetPresent = false
    var model: NotesModel? = null
    var count = 0
    private var prefs: Prefs? = null
    private var syncCheck: SyncCheck? = null
    private var interstitAds: InterstitAdvertising? = null
    private lateinit var binding: ActivityNotesMainBinding
    /**
     * Profile whose notes are listed and passed as profileid to the editor; onSaveInstanceState
     * writes it under theuserid.
     */
    private var userid = 0
    private var msearchList: ArrayList<NotesModel>? = null
    private var view: View? = null
    /**
     * Date the picker opens on; onCreate sets it to today and nothing in this class changes it
     * afterwards.
     */
    private var mSelectedDate: LocalDate? = null
    private var mDatePickerDialog: DatePickerDialog? = null
    lateinit var mRecyclerView: RecyclerView
    private lateinit var context: Context
    private var mDate: LocalDate? = null
    /**
     * Set true before every full reload and false when a date is picked in the date picker.
     */
    private var loadall = true
    /**
     * A fresh instance replaces this on every loadByDateorAll call, so code holding an older
     * reference sees the list from before the reload.
     */
    var mAdapter: NotesModelAdapter? = null
    lateinit var mContext: Context
    /**
     * The helper currently attached to mRecyclerView, kept so the next itemtouch call can detach
     * it first.
     */
    private var mItemTouchHelper: ItemTouchHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The restored id is overwritten a few steps below, where userid is set to 1.
        if (savedInstanceState != null) {
            userid = savedInstanceState.getInt("theuserid")
        }
        // Assigned first because the ad helpers, Prefs and adapter below all receive mContext.
        mContext  = this
        interstitAds = InterstitAdvertising(this, mContext)
        binding = ActivityNotesMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        Log.d(TAG, "onCreate $mDate")
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // From here userid is 1, and the note count just below is queried for that same user.
        userid = 1
        count = EventHelper.getNotesCountByUserid(this, 1)
        mSelectedDate = LocalDate.now()
        // The banner goes into binding.adViewContainer, so this must follow inflating and setting
        // the content view; onResume and onPause later resume and pause it.
        admobAdsAdaptive = AdmobAdsAdaptive(mContext, binding.adViewContainer)
        admobAdsAdaptive!!.prepareAdmobBanner()
        prefs = Prefs(mContext)
        setSupportActionBar(binding.toolbar)
        // supportActionBar!! throws NullPointerException when no action bar exists, and that case
        // is logged and skipped.
        try {
            supportActionBar!!.setIcon(R.drawable.toolbaricon)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

        // access the items of the list
        mAdapter = NotesModelAdapter(mContext, DateTimeHelper.is24HourMode(mContext))
        // loadItems returns null after a database error, and the adapter then receives null as its
        // data set.
        mAdapter!!.setDataSet(loadItems())
        mRecyclerView = findViewById<View>(R.id.recycler) as RecyclerView
        // Because this first divider is added here, loadByDateorAll adds one only when the
        // decoration count is zero.
        mRecyclerView.addItemDecoration(DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL))
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.adapter = mAdapter
        itemtouch()
        mAdapter!!.setOnItemClickListener(object : NotesModelAdapter.OnItemClickListener {
            override fun onItemClick(view: View, model: NotesModel, position: Int) {
                // Edit mode receives the note id and profile id as extras; the list refreshes in
                // onResume when the editor returns.
                startActivity(Intent(mContext, NotesEditActivity::class.java).putExtra("noteentryid", model.id).putExtra("profileid", this@NotesMainActivity.userid).putExtra("startmode", "edit"))
            }
        })
    }

    override fun onResume() {
        super.onResume()
        if (mAdapter != null) {
            // The current 12/24-hour setting is read again because the user may have changed it
            // while the activity was stopped.
            mAdapter!!.refreshIfTimeFormatChanged(DateTimeHelper.is24HourMode(mContext))
            loadall = true
            // A full reload, so notes added, edited or deleted in NotesEditActivity appear on
            // return.
            loadByDateorAll(null)
        }
        Log.e("Gardevio", "onResume NotesMainActivity$mDate")
        admobAdsAdaptive!!.resume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Log.d(Companion.TAG, "onSaveInstanceState $mDate")
        // Stored under theuserid, the key that onCreate reads back.
        outState.putInt("theuserid", userid)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menu = menu
        menuInflater.inflate(R.menu.menu_notes_main, menu)
        val searchItem = menu.findItem(R.id.action_search)
        searchView = menu.findItem(R.id.action_search).actionView as SearchView?
        searchView!!.isIconified = false
        searchView!!.queryHint = getString(R.string.search_hint)
        searchView!!.setOnQueryTextFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                // Losing focus collapses the search and clears the query. Clearing it fires
                // onQueryTextChange with an empty string, which reloads the full list.
                searchItem.collapseActionView()
                searchView!!.setQuery("", false)
            }
        }
        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(query: String): Boolean {
                Log.e("Gardevio", " the query is $query")
                // An empty query, as after deleting the last typed character, restores the full
                // list instead of searching for nothing.
                if (query.isEmpty()) {
                    loadall = true
                    loadByDateorAll(null)
                } else {
                    // A search runs on every text change, so typing three letters queries
                    // EventHelper three times, once for each longer query.
                    msearchList = searchItems(query)
                    if (msearchList != null) {
                        Log.e("Gardevio", " list size is " + msearchList!!.size)
                        mAdapter!!.setDataSet(msearchList)
                    } else {
                        // searchItems returns null only when its query throws SQLiteException.
                        mAdapter!!.setDataSet(null)
                    }
                }
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                // The list already follows each text change, so submit adds nothing; returning
                // true marks the event handled.
                return true
            }
        })
        // Opening the search hides every other menu item, and onClose shows them again.
        searchView!!.setOnSearchClickListener { setItemsVisibility(menu, searchItem, false) }
        searchView!!.setOnCloseListener(object : SearchView.OnCloseListener {
            override fun onClose(): Boolean {
                setItemsVisibility(menu, searchItem, true)
                Log.e("Gardevio", " Closing search")
                loadall = true
                loadByDateorAll(null)
                // Returning false lets SearchView carry out its default close behaviour after the
                // list is reloaded.
                return false
            }
        })
        searchView!!.onActionViewCollapsed()
        return true
    }

    /**
     * Sets visibility on each item in menu except exception, compared by identity, so the search
     * item itself stays visible either way.
     */
    private fun setItemsVisibility(menu: Menu, exception: MenuItem, visible: Boolean) {
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            if (item !== exception) item.isVisible = visible
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // The up arrow enabled in onCreate just finishes this activity.
        if (id == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Builds " (time): description", formatting the time with DatabaseHelper.DB_TIME_FORMATTER.
     */
    private fun getEventText(event: Event): String {
        val sb = StringBuilder()
        sb.append(" (")

        val typeLabels = resources.getStringArray(R.array.spinner_event_types)
        val foodLabels = resources.getStringArray(R.array.spinner_event_food_types)
        val drinkLables = resources.getStringArray(R.array.spinner_event_drink_types)

        sb.append(event.time.toString(DatabaseHelper.DB_TIME_FORMATTER))
        sb.append(")").append(": ").append(event.description)
        return sb.toString()
    }

    /**
     * Returns the notes of userid that match where, or null when the query throws SQLiteException;
     * other exceptions reach the caller.
     */
    private fun searchItems(where: String): ArrayList<NotesModel>? {
        var itemdatalist: ArrayList<NotesModel>? = null
        try {
            itemdatalist = EventHelper.searchAllNotesByUserid(mContext, where, userid)
        } catch (e: SQLiteException) {
            Log.e("Gardevio", "Content cannot be prepared probably a DB issue.", e)
        }
        return itemdatalist
    }

    /**
     * Returns every note of userid, or null when the query throws SQLiteException.
     */
    private fun loadItems(): ArrayList<NotesModel>? {
        var itemdatalist: ArrayList<NotesModel>? = null
        try {
            itemdatalist = EventHelper.getAllNotesByUserid(mContext, userid)
            try {
                // The inner try swallows the exception from logging a null list, so logging cannot
                // stop the result from being returned.
                Log.e("Gardevio", " Noteitem count is " + itemdatalist!!.size)
            } catch (e: Exception) {
            }
        } catch (e: SQLiteException) {
            Log.e("Gardevio", "Content cannot be prepared probably a DB issue.", e)
        }
        return itemdatalist
    }

    private fun showDatePickerDialog() {
        // The dialog is built once and reused; later calls only move it to mSelectedDate.
        if (mDatePickerDialog == null) {
            mDatePickerDialog = FixedDatePickerDialog(this, DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                loadall = false
                // The picker's month runs 0 to 11 while Joda's runs 1 to 12, so picker index 2
                // becomes month 3 here; the subtraction below does the reverse.
                loadByDateorAll(LocalDate(year, monthOfYear + 1, dayOfMonth))
            }, mSelectedDate!!.year, mSelectedDate!!.monthOfYear - 1, mSelectedDate!!.dayOfMonth)
            // The dialog itself is the click listener: DatePickerDialog implements
            // DialogInterface.OnClickListener, and on OK its handler reports the picked date to
            // the OnDateSetListener above.
            mDatePickerDialog!!.setButton(DialogInterface.BUTTON_POSITIVE, getString(android.R.string.ok), mDatePickerDialog)
            mDatePickerDialog!!.setButton(DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.cancel), mDatePickerDialog)
        } else {
            mDatePickerDialog!!.updateDate(mSelectedDate!!.year, mSelectedDate!!.monthOfYear - 1, mSelectedDate!!.dayOfMonth)
        }
        mDatePickerDialog!!.show()
        // Buttons are tinted only after show(), because an AlertDialog creates its buttons when
        // first shown and getButton returns null before that.
        mDatePickerDialog!!.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(resources.getColor(R.color.buttondaynight))
        mDatePickerDialog!!.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(resources.getColor(R.color.buttondaynight))
    }

    private fun goToDate(date: LocalDate) {
    }

    fun loadfromActivity() {
        // Public entry point for a full reload, which the delete-all dialog uses after emptying
        // the table.
        loadall = true
        loadByDateorAll(null)
    }

    /**
     * Rebuilds the list from scratch. It creates a new adapter with the current 12/24-hour
     * setting, fills it with all notes of userid, and sets a fresh layout manager, the swipe
     * helper and the click listener.
     */
    fun loadByDateorAll(date: LocalDate?) {
        mAdapter = NotesModelAdapter(mContext, DateTimeHelper.is24HourMode(mContext))
        mAdapter!!.setDataSet(loadItems())
        mRecyclerView = findViewById<View>(R.id.recycler) as RecyclerView
        // The RecyclerView outlives each adapter, so without this check every reload would add one
        // more divider.
        if (mRecyclerView.itemDecorationCount == 0) {
            mRecyclerView.addItemDecoration(DividerItemDecoration(mContext,
                    DividerItemDecoration.VERTICAL))
        }
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.adapter = mAdapter
        // itemtouch detaches the previous helper, so repeated reloads still leave exactly one
        // swipe handler.
        itemtouch()
        // The listener is set again because it belongs to the adapter instance just created.
        mAdapter!!.setOnItemClickListener(object : NotesModelAdapter.OnItemClickListener {
            override fun onItemClick(view: View, model: NotesModel, position: Int) {
                startActivity(Intent(mContext,
                        NotesEditActivity::class.java).putExtra("noteentryid", model.id).putExtra("profileid", this@NotesMainActivity.userid).putExtra("startmode", "edit"))
            }
        })
    }


    override fun onPause() {
        super.onPause()
        // Pairs with resume() in onResume.
        admobAdsAdaptive!!.pause()
    }

    private fun showDeleteDialog() {
        val builder = AlertDialog.Builder(mContext)

        // Not cancelable, so back or an outside tap cannot dismiss it; only Yes or No closes it.
        builder.setTitle("Delete all entries")
                .setMessage("Are you sure you want delete all entries ?")
                .setIcon(R.drawable.alert_icon)
                .setCancelable(false)
        builder.setPositiveButton(R.string.yes) { dialog, _ ->
            try {
                // Deletes every note of userid in one call.
                EventHelper.emptyNotesTablebyUserid(mContext, userid)
            } catch (e:Exception)
            {
                e.printStackTrace()

            } finally {
                // Placed in finally so the list reloads whether or not the delete threw, showing
                // whatever rows remain.
                loadfromActivity()
            }

        }
        // cancel() only dismisses the dialog; nothing is deleted.
        builder.setNegativeButton(mContext.resources.getString(R.string.no)) { dialog, id -> dialog.cancel() }

        val dialog = builder.create()
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)
    }

    /**
     * Opens the editor in addnoteentry mode with only profileid and no noteentryid, unlike the
     * edit path from a row click.
     */
    fun onFabClicked(view: View?) {
        startActivity(Intent(mContext,
                NotesEditActivity::class.java).putExtra("profileid", userid).putExtra("startmode", "addnoteentry"))
    }

    fun itemtouch() {
        // Drag directions are 0 and only left and right swipes are enabled, so rows can be swiped
        // but not reordered.
        val itemTouch1 = object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                //do nothing
                return false
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                try {
                    // Read before removeItem, because the holder has no valid adapter position
                    // after removal; Cancel later reuses this index.
                    val position = viewHolder.adapterPosition
                    // The row leaves the list at once, but the database is untouched until the
                    // snackbar is dismissed without Cancel, which keeps undo possible.
                    val model = mAdapter!!.removeItem(position)
                    // Both branches act the same: a red snackbar with white text and a yellow
                    // Cancel action.
                    when (direction) {
                        ItemTouchHelper.RIGHT -> {
                            val snackbarRight = Snackbar.make(viewHolder.itemView, resources.getString(R.string.item_deleted_title), BaseTransientBottomBar.LENGTH_LONG)
                            snackbarRight.setActionTextColor(Color.YELLOW)
                            val snackbarRightview = snackbarRight.view
                            snackbarRightview.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.bloodred))
                            val textViewFrom = snackbarRightview.findViewById<TextView>(R.id.snackbar_text)
                            textViewFrom.setTextColor(Color.WHITE)
                            snackbarRight.addCallback(object : Snackbar.Callback() {
                                override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
                                    // Any dismissal other than the Cancel action, such as timeout,
                                    // swipe-away or replacement by another snackbar, commits the
                                    // delete.
                                    if (event != Snackbar.Callback.DISMISS_EVENT_ACTION) {
                                        Log.e("Gardevio", " Snackbar no action clicked")
                                        try {
                                            // A content URI in option1 loses its persisted read
                                            // and write grant; any other non-empty value is
                                            // treated as a file path and deleted if it exists.
                                            if (model!!.option1.isNotEmpty() && model.option1.contains("content://")){
                                                try {
                                                    // Releasing fails when no matching grant is held;
                                                    // the failure is ignored so the note row is still
                                                    // deleted.
                                                    mContext!!.contentResolver.releasePersistableUriPermission(Uri.parse(model.option1),
                                                            Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                                                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                                                }
                                                catch (e:Exception){

                                                }
                                            }else {
                                                if (model.option1.isNotEmpty() && File(model.option1).exists()) {
                                                    File(model.option1).delete()
                                                }
                                            }
                                            // Undo (the Cancel action) skips this, so the row
                                            // remains in the database.
                                            EventHelper.delNote(model.id.toLong(), mContext)
                                            Log.e("Gardevio", "Note item deleted")


                                        } catch (e: SQLiteException) {
                                            // Errors are only logged. The row has already left the
                                            // list, so a note that failed to delete shows again
                                            // only after the next reload.
                                            Log.e("Gardevio", "Content cannot be prepared probably a DB issue.", e)
                                        } catch (e: Exception) {
                                            Log.e("Gardevio", "Content cannot be prepared.", e)
                                        }
                                    }
                                    if (event == Snackbar.Callback.DISMISS_EVENT_ACTION) {
                                        Log.e("Gardevio", " Snackbar action clicked")
                                    }
                                }

                                override fun onShown(sb: Snackbar) {}
                            })
                            snackbarRight.setAction(android.R.string.cancel) {
                                try {

                                    // Reinserts the removed model at its old index; a note swiped
                                    // from position 4 returns to position 4 if the list has not
                                    // changed meanwhile.
                                    mAdapter!!.addItem(model!!, position)
                                } catch (e: Exception) {
                                    Log.e("Gardevio", e.message!!)
                                }
                            }
                            snackbarRight.show()
                        }
                        ItemTouchHelper.LEFT -> {
                            val snackbarLeft = Snackbar.make(viewHolder.itemView, resources.getString(R.string.item_deleted_title), BaseTransientBottomBar.LENGTH_LONG)
                            snackbarLeft.setActionTextColor(Color.YELLOW)
                            val snackbarLeftView = snackbarLeft.view
                            snackbarLeftView.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.bloodred))
                            val textViewFrom2 = snackbarLeftView.findViewById<TextView>(R.id.snackbar_text)
                            textViewFrom2.setTextColor(Color.WHITE)
                            snackbarLeft.addCallback(object : Snackbar.Callback() {
                                override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
                                    if (event != Snackbar.Callback.DISMISS_EVENT_ACTION) {
                                        Log.e("Gardevio", " Snackbar no action clicked")
                                        try {
                                            // Same commit as the right swipe: release the URI
                                            // grant or delete the file, then delete the row by id.
                                            if (model!!.option1.isNotEmpty() && model.option1.contains("content://")){
                                                try {
                                                    mContext!!.contentResolver.releasePersistableUriPermission(Uri.parse(model.option1),
                                                            Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                                                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                                                }
                                                catch (e:Exception){

                                                }
                                            }else {
                                                if (model.option1.isNotEmpty() && File(model.option1).exists()) {
                                                    File(model.option1).delete()
                                                }
                                            }
                                            // Runs only when Cancel was not pressed, as in the
                                            // right-swipe branch.
                                            EventHelper.delNote(model.id.toLong(), mContext)
                                            Log.e("Gardevio", "Note item deleted")

                                        } catch (e: SQLiteException) {
                                            Log.e("Gardevio", "Content cannot be prepared probably a DB issue.", e)
                                        } catch (e: Exception) {
                                            Log.e("Gardevio", "Content cannot be prepared.", e)
                                        }
                                    }
                                    if (event == Snackbar.Callback.DISMISS_EVENT_ACTION) {
                                        Log.e("Gardevio", " Snackbar action clicked")
                                    }
                                }

                                override fun onShown(snackbar: Snackbar) {}
                            })
                            snackbarLeft.setAction(android.R.string.cancel) {
                                try {
                                    mAdapter!!.addItem(model!!, position)
                                } catch (e: Exception) {
                                    Log.e("Gardevio", e.message!!)
                                }
                            }
                            snackbarLeft.show()
                        }
                    }
                } catch (e: Exception) {
                    // Anything thrown while removing the row or building the snackbar is logged,
                    // and the swipe has no further effect.
                    Log.e("Gardevio", e.message!!)
                }
            }

            override fun onChildDraw(
                c: Canvas, recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float,
                actionState: Int, isCurrentlyActive: Boolean
            ) {
                // As the row slides in either direction, this draws a coloured background, a
                // delete icon and a white Delete label beneath it; super then moves the row by dX.
                RecyclerViewSwipeDecorator.Builder(c, recyclerView, viewHolder, dX, dY,
                        actionState, isCurrentlyActive)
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
        // Detaches the helper from the previous call so one swipe cannot reach several callbacks;
        // on the first call the field is null and nothing happens.
        mItemTouchHelper?.attachToRecyclerView(null)
        val itemTouchHelper1 = ItemTouchHelper(itemTouch1)
        itemTouchHelper1.attachToRecyclerView(mRecyclerView)
        mItemTouchHelper = itemTouchHelper1
    }

    companion object {
        /**
         * Log tag used by the lifecycle logging in onCreate and onSaveInstanceState.
         */
        val TAG = "NoteFragment"
        private const val KEY_DATA_SET_PARCELABLE = "DATA SET"
        private const val KEY_RELOAD_BOOLEAN = "RELOAD"
        private const val KEY_DATE_SERIALIZABLE = "DATE"
        private const val REQUEST_CODE_SIGN_IN = 92
        private const val PRODUCT_ID_BOUGHT = "item_1_bought"
    }
}
