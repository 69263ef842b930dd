/*
 * Shows the saved recipes in a list, narrowed by a category spinner and by search text, and opens
 * screens to preview a recipe or add a new one. The selected category is stored in catid and
 * iscatactive. loadall() reads those recipes through RecipeHelper and puts them in a new adapter.
 * Each search keystroke runs a search in the same scope and swaps the adapter's data, and clearing
 * the text reloads the list. onResume reloads the list and the recipe count in the title. For
 * users who have not purchased, an interstitial can follow the add button, and clearing or closing
 * the search lowers demoAppCount while ads are not serving.
 */
package com.gardevio.glucosenotes.recipes

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.adapters.RecipesEntriesModelAdapter
import com.gardevio.glucosenotes.admobstuff.InterstitAdvertising
import com.gardevio.glucosenotes.constentstuff.CheckConsent
import com.gardevio.glucosenotes.databinding.ActivityRecipesMainBinding
import com.gardevio.glucosenotes.db.RecipeHelper
import com.gardevio.glucosenotes.models.RecipeEntries
import com.gardevio.glucosenotes.utilskotlin.DayNightTools
import com.gardevio.glucosenotes.utilskotlin.Prefs

import om.gardevio.glucosenotes.models.RecipeCats

/**
 * Also acts as the SearchView query listener, so onQueryTextChange drives filtering on every
 * keystroke.
 */
class ActivityRecipesMain : AppCompatActivity(), SearchView.OnQueryTextListener {
    var pastVisiblesItems = 0
    var visibleItemCount = 0
    var totalItemCount: Int = 0

    private lateinit var mAdapter: RecipesEntriesModelAdapter
    private var scanqractive = false
    private var qractive = false
    private var locationactive = false
    private var fotoactive = false
    private var videoactive = false
    /**
     * Replaced with a new list on each loadall call; it holds the unfiltered list for the current
     * category scope.
     */
    var thedataset = ArrayList<RecipeEntries>()
    private var categorySpinner: Spinner? = null
    lateinit var spinnerCategories: Array<String?>
    private lateinit var prefs: Prefs                                             //Λαμβάνει τις επιλογές

    private lateinit var mContext: Context
    private lateinit var checkConsent: CheckConsent
    private lateinit var menu: Menu
    private lateinit var binding: ActivityRecipesMainBinding
    lateinit var dayNightTools: DayNightTools
    /**
     * Database id of the category picked in the spinner; only consulted while iscatactive is true.
     */
    var catid = 0
    private var mParam1: String? = null
    private var mParam2: String? = null

    var mSwipeRefreshLayout: SwipeRefreshLayout? = null
    //productsCount is used to hold the number of the recipes
    var productsCount = 0
    private var loading = true
    private var interstitAdvertising: InterstitAdvertising? = null
    private var interstitAdvertisingRecipes: InterstitAdvertising? = null

    lateinit var thesearchview: SearchView
    private lateinit var actionBar: ActionBar

    private var spinnerArrayCategories: List<RecipeCats>? = null
    /**
     * True while a specific category is selected; loads and searches then use catid instead of all
     * recipes.
     */
    private var iscatactive: Boolean = false


    /**
     * Sets up the toolbar and helpers first, because the spinner, search and button listeners
     * below read prefs, dayNightTools and checkConsent when they fire.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRecipesMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        actionBar = supportActionBar!!
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setHomeButtonEnabled(true)

        mContext = this
        prefs = Prefs(mContext)
        dayNightTools = DayNightTools(mContext)

        binding.thesearchview.setOnQueryTextListener(this)

        // get categories into a spinner adapter
        spinnerArrayCategories = ArrayList()

        // categories query array
        spinnerArrayCategories = RecipeHelper.getAllRecipeCats(mContext);
        Log.e("Gardevio", "spinner Array cats size is " + spinnerArrayCategories?.size)
        // One extra slot because index 0 holds the "all recipes" label; with 3 categories the
        // array has 4 entries and category i sits at i + 1.
        spinnerCategories = arrayOfNulls(spinnerArrayCategories!!.size + 1)

        spinnerCategories[0] = getString(R.string.all_recipes)
        for (i in spinnerArrayCategories!!.indices) {
            val thecat = spinnerArrayCategories?.get(i)
            spinnerCategories[i + 1] = thecat?.categoryTitle
        }

        // Category spinner drop down elements
        val aa: ArrayAdapter<String> =
            object : ArrayAdapter<String>(this@ActivityRecipesMain, R.layout.spinner_item, spinnerCategories) {
                // Recolours rows only in day mode, making position 0 gray and the rest black; in
                // night mode the layout's own colours stay.
                override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                    val view: View = super.getDropDownView(position, convertView, parent)
                    val tv = view as TextView
                    // Set the text color of first item to gray like a hint
                    if (dayNightTools.NightModeActive() == false) {
                        if (position == 0) {
                            tv.setTextColor(Color.GRAY)
                        } else {
                            // Set the color of the other items to black
                            tv.setTextColor(Color.BLACK)
                        }
                    }
                    return view
                }
            }
        // Drop down layout style
        aa.setDropDownViewResource(R.layout.spinner_item)

        // attaching data adapter to spinner
        binding.catspinner.setAdapter(aa)
        binding.catspinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?, position: Int, id: Long,
            ) {
                val selectedItemText = parent.getItemAtPosition(position) as String
                if (position == 0) {
                    loadall(0)
                    iscatactive = false
                }
                if (position > 0) {
                    // Undoes the +1 shift made when filling the spinner, so position 2 maps to
                    // spinnerArrayCategories[1].
                    catid = spinnerArrayCategories!![position - 1]!!.id
                    loadall(catid)
                    iscatactive = true
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })

        // Writes the total recipe count into the activity title.
        getRecipesCount()

        //Initializing ConsentChecker
        checkConsent = CheckConsent(this, mContext)

        // Purchased users never get an interstitial instance, so interstitAdvertisingRecipes stays
        // null and the later showInterstitial call does nothing.
        if (!prefs.isPurchased) {
            prepareinterstitial()
        }

        binding.thesearchview.setOnQueryTextFocusChangeListener { _, _ -> }

        // Runs when the user closes the search view. For unpurchased users with no ads serving, it
        // lowers demoAppCount by one and never below zero. Returning false lets SearchView carry
        // out its default close behaviour.
        binding.thesearchview.setOnCloseListener(object : SearchView.OnCloseListener {
            override fun onClose(): Boolean {
                hideKeyboard()
                Log.e("Gardevio", "Searchview is closed");
                if (!prefs.isPurchased) {
                    if(!checkConsent.AdsAreServing()) {
                        if (prefs.demoAppCount > 0) {
                            prefs.demoAppCount = prefs.demoAppCount - 1
                        }
                    }
                }
                return false;
            }
        })

        // Every branch opens the add screen with startmode "addentry". Only the unpurchased,
        // ads-serving branch also shows the interstitial after starting that activity.
        binding.fab.setOnClickListener { view ->
            if (!prefs.isPurchased) {
                if (!checkConsent.AdsAreServing()) {
                    val startIntent = Intent(this, ActivityAddEditRecipeActivity::class.java).putExtra(
                        "startmode",
                        "addentry"
                    );
                    startActivity(startIntent);
                } else {
                    val startIntent = Intent(this, ActivityAddEditRecipeActivity::class.java).putExtra(
                        "startmode",
                        "addentry"
                    );
                    startActivity(startIntent);

                    if (!prefs.isPurchased) {
                        interstitAdvertisingRecipes?.showInterstitial()
                    }
                }
            } else {
                val startIntent = Intent(this, ActivityAddEditRecipeActivity::class.java).putExtra(
                    "startmode",
                    "addentry"
                );
                startActivity(startIntent);
            }
        }

        // First load follows whatever category filter is currently recorded.
        if (!iscatactive) {
            loadall(0)
        } else {
            loadall(catid)
        }
    }


    /**
     * Holds the most recent search result so it can be handed to the adapter.
     */
    var msearchList = ArrayList<RecipeEntries>()
    /**
     * Keeps the menu so onOptionsItemSelected can change item visibility later; menu is lateinit,
     * so it must be set before that code runs.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        this.menu = menu
        inflater.inflate(R.menu.menu_recipes_main, menu)
        return true
    }

    /**
     * Sets visibility on every item except the one passed as exception, which keeps its current
     * state.
     */
    private fun setItemsVisibility(menu: Menu, exception: MenuItem?, visible: Boolean) {
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            if (item != exception) item.isVisible = visible
        }
    }

    private fun setItemsVisibility(menu: Menu, visible: Boolean) {
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            item.isVisible = visible
        }
    }

    /**
     * For the home button, makes all menu items visible again if searchView exists and is on
     * screen, then finishes the activity. Every item, home included, still goes on to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (searchView != null) {
                if (searchView!!.isShown) {
                    Log.e("Gardevio", " Search closed with back button")
                    setItemsVisibility(menu, true)
                }
            }
            finish()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Reloads the list and the title count, so recipes added or edited on other screens appear
     * when returning here.
     */
    override fun onResume() {
        super.onResume()
        Log.e("Gardevio", " RecipesFragment on Resume");

        if (!iscatactive) {
            loadall(0)
        } else {
            loadall(catid)
        }

        getRecipesCount()


    }


    /**
     * Passing 0 loads every recipe; any other value loads one category. A new adapter and layout
     * manager are attached on each call, so click listeners are registered again each time. It
     * ends by stopping the swipe refresh indicator if one is set.
     */
    fun loadall(theid: Int) {

        mAdapter = RecipesEntriesModelAdapter(this)
        if (theid == 0) {
            thedataset = RecipeHelper.getAllRecipeEntries(mContext)
        } else {
            thedataset = RecipeHelper.getAllRecipeEntriesbyCatiD(mContext, theid)
        }

        mAdapter.setDataSet(thedataset)

        binding.recyclerview.layoutManager = LinearLayoutManager(mContext)
        binding.recyclerview.adapter = mAdapter

        // Assign an item click listener to the adapter
        mAdapter.setOnItemClickListener(object : RecipesEntriesModelAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, modelid: Int, position: Int) {
                // Collapses the search view before leaving, so the query is not left open on
                // return.
                binding.thesearchview.isIconified = true;
                Log.e("Gardevio", "The clicked id is " + modelid);

                // The preview screen receives the clicked recipe's id and startmode "edit".
                val startIntent: Intent = Intent(this@ActivityRecipesMain, ActivityPreviewRecipe::class.java)
                    .putExtra("recipeid", modelid)
                    .putExtra("startmode",
                        "edit"
                    )
                startActivity(startIntent)
            }
        })

        // set a onItemLongClickListenerWatcher
        mAdapter.setOnItemLongClickListener(object : RecipesEntriesModelAdapter.OnItemLongClickListener {
            override fun onItemLongClicked(view: View?, model: RecipeEntries?) {
            }
        })

        mSwipeRefreshLayout?.setRefreshing(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e("Gardevio", "destroyed")
    }

    /**
     * Filtering already happens in onQueryTextChange; returning false leaves submit to
     * SearchView's default handling.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        return false
    }

    /**
     * The three top-level branches filter the same way. Empty text reloads the current scope
     * through loadall, which builds a fresh adapter. Non-empty text searches all recipes or only
     * catid's category and swaps data on the existing adapter. Only unpurchased users with no ads
     * serving also lose one demoAppCount whenever the text becomes empty, floored at zero. It
     * returns true to mark the change as handled.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        if (!prefs.isPurchased) {
            if (!checkConsent.AdsAreServing()) {
                Log.e("Gardevio", " the query is " + newText);
                if (newText.length == 0) {
                    if (!prefs.isPurchased) {
                        if (!checkConsent.AdsAreServing()) {
                            if (prefs.demoAppCount > 0) {
                                prefs.demoAppCount = prefs.demoAppCount - 1
                            }
                        }
                    }
                    if (!iscatactive) {
                        loadall(0)
                    } else {
                        loadall(catid)
                    }
                } else {
                    // With category 4 selected and text "so", only recipes in category 4 matching
                    // "so" are searched.
                    if (!iscatactive) {
                        msearchList = RecipeHelper.searchAllRecipeEntriesRange(mContext, newText)
                    } else {
                        msearchList = RecipeHelper.searchAllRecipeEntriesRangeByCatiD(mContext, catid, newText)
                    }
                    if (msearchList != null) {
                        Log.e("Gardevio", " list size is " + msearchList.size);
                        mAdapter.setDataSet(msearchList)
                    } else {
                        mAdapter.setDataSet(null)
                    }
                }
            } else {
                Log.e("Gardevio", " the query is " + newText);
                if (newText.length == 0) {
                    if (!iscatactive) {
                        loadall(0)
                    } else {
                        loadall(catid)
                    }
                } else {
                    if (!iscatactive) {
                        msearchList = RecipeHelper.searchAllRecipeEntriesRange(mContext, newText)
                    } else {
                        msearchList = RecipeHelper.searchAllRecipeEntriesRangeByCatiD(mContext, catid, newText)
                    }
                    if (msearchList != null) {
                        Log.e("Gardevio", " list size is " + msearchList.size);
                        mAdapter.setDataSet(msearchList)
                    } else {
                        mAdapter.setDataSet(null)
                    }
                }
            }
        } else {
            Log.e("Gardevio", " the query is " + newText);
            if (newText.length == 0) {
                if (!iscatactive) {
                    loadall(0)
                } else {
                    loadall(catid)
                }
            } else {
                if (!iscatactive) {
                    msearchList = RecipeHelper.searchAllRecipeEntriesRange(mContext, newText)
                } else {
                    msearchList = RecipeHelper.searchAllRecipeEntriesRangeByCatiD(mContext, catid, newText)
                }
                if (msearchList != null) {
                    Log.e("Gardevio", " list size is " + msearchList.size);
                    mAdapter.setDataSet(msearchList)
                } else {
                    mAdapter.setDataSet(null)
                }
            }
        }

        return true
    }


    /**
     * Does nothing when no view has focus, because the window token comes from the focused view.
     */
    private fun hideKeyboard() {
        val view = this.currentFocus
        if (view != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }


    /**
     * Registered as a property initializer so registration happens while the activity is being
     * constructed, as the Activity Result API requires. An empty result map leaves granted false,
     * so nothing changes.
     */
    private val requestMultiplePermissions = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        when {
            else -> {
                // granted ends up holding the result of the last reported permission
                var granted = false
                permissions.entries.forEach {
                    Log.e("DEBUG", "${it.key} = ${it.value}")
                    granted = it.value
                }

                // A granted result only clears the scanqractive flag; no further action follows
                // here.
                if (granted) {
                    if (scanqractive) {
                        scanqractive = false
                    }
                }
            }
        }
    }

    private var searchView: SearchView? = null

    /**
     * Adds nothing beyond the superclass handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }

    /**
     * The count from RecipeHelper is stored in productsCount and substituted into the
     * count_recipes format string, and the formatted text becomes the activity title.
     */
    fun getRecipesCount(){
        var thecount = getString(R.string.count_entries);
        productsCount = RecipeHelper.getRecipesCount(mContext);
        thecount = getString(R.string.count_recipes);
        val formated_string = String.format(thecount, productsCount)
        title = formated_string;
    }

    /**
     * Called only for unpurchased users from onCreate; the instance it creates is the one the add
     * button asks to show an interstitial.
     */
    fun prepareinterstitial(){
        //Απο εδω ξεκινάει να φορτώνει τα interstitial
        interstitAdvertisingRecipes = InterstitAdvertising(this,mContext);
    }

    /**
     * TAG is public; the other constants are private to this class.
     */
    companion object {
        private const val SPEECH_REQUEST_CODE = 257
        private const val PERMISSION_CAMERA = 115


        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        const val TAG = "RecipesFragment"
    }
}
