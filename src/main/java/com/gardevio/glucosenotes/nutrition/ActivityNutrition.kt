/*
 * Lists nutrition entries from the local database in a RecyclerView, filters them as the user
 * types in a search view, and opens ActivityEditNutrition for adding or editing through an Intent
 * carrying "startmode" and, for edits, "nutritionid". The adapter is built once in onCreate but
 * filled and attached in initAdapter, which runs on every onResume and again when the CSV import
 * reports back through onInitkDone. If the table is empty at creation, a dialog offers an import
 * from assets, during which the shared progress dialog is shown. A menu action empties the whole
 * table after confirmation.
 */
package com.gardevio.glucosenotes.nutrition

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteException
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.adapters.EditNutritionInterface
import com.gardevio.glucosenotes.adapters.NutritionModelAdapter
import com.gardevio.glucosenotes.databinding.ActivityNutritionBinding
import com.gardevio.glucosenotes.db.NutritionHelper
import com.gardevio.glucosenotes.fragments.DayFragment
import com.gardevio.glucosenotes.importcsv.ImportNutritionCSVfromAssets
import com.gardevio.glucosenotes.importcsv.InitReady
import com.gardevio.glucosenotes.models.Nutrition
import java.util.ArrayList

class ActivityNutrition : AppCompatActivity(), SearchView.OnQueryTextListener,EditNutritionInterface, InitReady {
    private var mAdapter: NutritionModelAdapter? = null
    var mRecyclerView: RecyclerView? = null
    /**
     * Holds this activity as the import-completion callback handed to the importer; it is assigned
     * in onCreate before the import dialog can be shown.
     */
    private lateinit var initReady : InitReady


    private lateinit var binding: ActivityNutritionBinding
        private var toolbar: Toolbar? = null
    private lateinit var editAddressInterface: EditNutritionInterface

    var termsbutton: Button? = null
    lateinit var thesearchview: SearchView
    lateinit var mContext: Context
    /**
     * Set to this activity when the object is constructed; loadImportCSVDialog builds its dialog
     * with it.
     */
    var context: Context = this
    var latitude = 0.0
    var longitude = 0.0
    private var actionBar: ActionBar? = null

    /**
     * Holds the result of the latest search with a non-empty query.
     */
    private var msearchList: ArrayList<Nutrition>? = null
    /**
     * Created in onCreate and shown while the CSV import runs; the same instance is passed to the
     * importer.
     */
    var mProgressDialog: ProgressDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityNutritionBinding.inflate(layoutInflater)
        setContentView(binding.root)


        mContext = this
        // Must be assigned before the adapter is constructed below, because the adapter receives
        // it as its edit callback.
        editAddressInterface = this;
        mProgressDialog = ProgressDialog(mContext, R.style.AlertDialogThemeMaterial)

        // Setup the toolbar.
        setSupportActionBar(binding.toolbar)


        supportActionBar!!.setDisplayHomeAsUpEnabled(true)  // gets back to the main activity
        binding.nutritioncontent.thesearchview.setOnQueryTextListener(this)

        mAdapter = NutritionModelAdapter(mContext,editAddressInterface)

        // Assigned before the empty-table check, because the import dialog's positive button
        // passes initReady to the importer.
        initReady = this

        // The import is offered only when the activity is created, not on each resume; a count of
        // zero or below counts as empty.
        if (NutritionHelper.getNutritionCount(mContext) <= 0) {
            // empty DB so offer the import
            loadImportCSVDialog()
        }

        binding.fab.setOnClickListener { view ->
            binding.nutritioncontent.thesearchview.setIconified(true)
            binding.nutritioncontent.thesearchview.onActionViewCollapsed()
            val i = Intent(mContext, ActivityEditNutrition::class.java).putExtra("startmode", "addentry")
            mContext.startActivity(i)
        }
    }

    /**
     * Runs on every onResume and after the import, so rows added or changed in
     * ActivityEditNutrition appear; each call reloads all rows, sets a new layout manager and
     * adapter, and registers the click listener again.
     */
    fun initAdapter() {

        // mAdapter is created in onCreate, which always runs before onResume and the import
        // callback, so the non-null assertion holds.
        mAdapter!!.setDataSet(loadItems())
        mRecyclerView = findViewById<View>(R.id.recycler) as RecyclerView?
        mRecyclerView?.setLayoutManager(LinearLayoutManager(mContext))
        mRecyclerView?.setAdapter(mAdapter)

        mAdapter!!.setOnItemClickListener(object : NutritionModelAdapter.OnItemClickListener {
            override fun onItemClick(view: View, model: Nutrition, position: Int) {
                binding.nutritioncontent.thesearchview.setIconified(true)
                binding.nutritioncontent.thesearchview.onActionViewCollapsed()
                // Edit mode identifies the row by the model's itemid; the editor reads both
                // extras.
                val i = Intent(mContext, ActivityEditNutrition::class.java).putExtra("nutritionid", model.itemid).putExtra("startmode", "edit")
                startActivity(i)
            }
        })

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_nutrition, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the home branch returns true directly; the other branches fall through to the
        // superclass result.
        when (item.itemId) {
            R.id.action_delete -> showDeleteDialog()
            R.id.action_newaddress -> {
                val i = Intent(mContext, ActivityEditNutrition::class.java).putExtra("startmode", "addentry")
                mContext.startActivity(i)
            }
            R.id.action_info -> {
                showOKDialog()
            }
            android.R.id.home -> {
                finish()
                // The transition override follows finish so the custom animation replaces the
                // default one.
                this@ActivityNutrition.overridePendingTransition(R.anim.from_middle, R.anim.to_middle)
                return true
            }
            else -> {
            }
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * The superclass call already finishes the activity; the extra finish and transition override
     * give it the same animation as the home button.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        this.overridePendingTransition(R.anim.from_middle, R.anim.to_middle)
    }
    /**
     * A SQLiteException from the helper yields an empty list, so the screen shows no rows instead
     * of crashing; logging the count has its own try so it cannot discard a loaded list.
     */
    private fun loadItems(): ArrayList<Nutrition> {
        var list: ArrayList<Nutrition>?
        try {
            list = NutritionHelper.getAllNutritions(mContext)
            try {
                Log.e("Gardevio", " Profile count is "+list.size)
            }
            catch (e : Exception) {
                // logging the count is optional
            }
        } catch (e: SQLiteException) {
            Log.e("Gardevio", "Content cannot be prepared probably a DB issue.", e)
            list = ArrayList()
        }

        return list!!
    }

    private fun searchItems(where : String): ArrayList<Nutrition> {
        var list: ArrayList<Nutrition>?
        try {
            // The raw query text is passed unchanged to the helper; a database failure gives an
            // empty list, as in loadItems.
            list = NutritionHelper.searchAllNutritions(where,mContext)!!
        } catch (e: SQLiteException) {
            Log.e("Gardevio", "Content cannot be prepared probably a DB issue.", e)
            list = ArrayList()
        }

        return list!!
    }

    /**
     * Returning false lets the SearchView perform its default submit handling; all filtering
     * happens per keystroke in onQueryTextChange.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        // Don't care about this.
        return false
    }

    /**
     * Example: typing "ap" calls searchItems("ap") and shows its rows, or passes null to the
     * adapter when nothing matches; erasing back to "" reloads every row through loadItems.
     * Returning true marks the change as handled.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        Log.e("Gardevio", " the query is "+newText)
        if (newText.length == 0) {
            mAdapter?.setDataSet(loadItems())
        } else {

            msearchList = searchItems(newText)
            if (!msearchList!!.isEmpty()) {
                Log.e("Gardevio", " list size is "+msearchList?.size)
                mAdapter!!.setDataSet(msearchList)

            } else {
                // nothing to show
                mAdapter!!.setDataSet(null)
            }

        }
        return true
    }



    /**
     * Hides the soft keyboard only when some view has focus, using that view's window token; it
     * runs before the import progress is shown.
     */
    private fun hideKeyboard() {
        // Only if a view has focus:
        val view = this.currentFocus
        if (view != null) {
            val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(view.windowToken, InputMethodManager.RESULT_UNCHANGED_SHOWN)
        }
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap, so the user must answer; choosing
     * no cancels it and leaves the table empty until the next time the activity is created.
     */
    private fun loadImportCSVDialog() {
        val builder = AlertDialog.Builder(context, R.style.AlertDialogThemeMaterialDark)
        builder.setTitle(getString(R.string.no_data_found_title)).setMessage(getString(R.string.no_data_found_summary)).setIcon(R.drawable.alertlogo).setCancelable(false)

        builder.setPositiveButton(R.string.yes) { dialogInterface, i ->

            dialogInterface.dismiss()
            hideKeyboard()
            // Showing the progress dialog is wrapped so that a failure there is only logged and
            // the import still starts.
            try {
                mProgressDialog!!.setMessage(getString(R.string.importing))
                mProgressDialog!!.isIndeterminate = true
                mProgressDialog!!.setCancelable(false)
                mProgressDialog!!.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The importer receives this activity as InitReady; its completion arrives in
            // onInitkDone, which reloads the list.
            val importer = ImportNutritionCSVfromAssets(mContext,initReady,mProgressDialog!!)
            importer.execute()
        }


        builder.setNegativeButton(resources.getString(R.string.no)) { dialogInterface, i -> dialogInterface.cancel() }
        val alert11 = builder.create()
        alert11.show()
    }

    /**
     * The adapter's edit callback follows the same path as a row click: collapse the search, then
     * open the editor in edit mode for the row's itemid.
     */
    override fun onEditNutritionClicked(model: Nutrition, position: Int) {
        super.onEditNutritionClicked(model, position)
        binding.nutritioncontent.thesearchview.setIconified(true)
        binding.nutritioncontent.thesearchview.onActionViewCollapsed()

        val i = Intent(mContext, ActivityEditNutrition::class.java).putExtra("nutritionid", model.itemid).putExtra("startmode", "edit")
        startActivity(i)
    }

    override fun onResume() {
        super.onResume()
        initAdapter()
    }

    private fun showDeleteDialog() {
        val builder = MaterialAlertDialogBuilder(mContext)
        builder.setTitle(this.resources.getString(R.string.delete_entries_title)).setMessage(this.resources.getString(R.string.delete_entries_message)).setIcon(R.drawable.alert_icon).setCancelable(false)

        builder.setPositiveButton(R.string.yes) { dialogInterface, i ->
            try {
                // After the table is emptied the adapter gets null; if either step throws, the
                // stack trace is printed, and in all cases the finally block runs.
                NutritionHelper.emptyNutritionTable(this)
                mAdapter?.setDataSet(null)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Looks up DayFragment by its TAG in this activity's fragment manager and, when
                // one is attached, asks it to reload.
                val dayFragment: DayFragment? = supportFragmentManager.findFragmentByTag(DayFragment.TAG) as DayFragment?
                dayFragment?.loadfromActivity()
            }
        }

        builder.setNegativeButton(this.resources.getString(R.string.no)) { dialogInterface, i -> dialogInterface.cancel() }
        val alert11 = builder.create()
        alert11.show()

    }


    /**
     * The boolean passed by the importer is ignored; completion always rebuilds the list.
     */
    override fun onInitkDone(syncvalue: Boolean?) {
        initAdapter()
    }

    /**
     * Shows a fixed information text about the data source, closed by the OK button.
     */
    private fun showOKDialog() {
        val builder = AlertDialog.Builder(this.mContext, R.style.AlertDialogThemeMaterialDark)
        builder.setTitle(getString(R.string.info_nutrition_data_title)).setMessage("Quelle: Schweizer Nährwertdatenbank ! Alle Angaben ohne Gewähr").setIcon(R.drawable.alertlogo).setCancelable(false)

        builder.setPositiveButton(getString(R.string.string_ok)) { dialogInterface, i -> dialogInterface.dismiss() }
        val alert11 = builder.create()
        alert11.show()
    }
}
