/*
 * Builds a recipe form whose state lives in model (the stored recipe in edit mode, null when
 * adding), cats (the categories behind the spinner) and selectedImagePath (the picture now shown).
 * onCreate fills the spinner and, in edit mode, the fields. A picked picture goes through
 * picktheImage and SaveImageTaskNew, and onSavedImage records its path. save and the delete dialog
 * pass their database work to runAndFinish, which runs it on an IO coroutine, then toasts and
 * closes on the main thread. The .docx export asks for a target file, then writes the form's
 * current text.
 */
package com.gardevio.glucosenotes.recipes

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.contractresult.ContractsForResults
import com.gardevio.glucosenotes.databinding.ActivityAddeditRecipeEntryBinding
import com.gardevio.glucosenotes.db.RecipeHelper
import com.gardevio.glucosenotes.imagetools.ImageSavedInterface
import com.gardevio.glucosenotes.imagetools.SaveImageTaskNew
import com.gardevio.glucosenotes.models.RecipeEntries
import com.gardevio.glucosenotes.utilskotlin.Prefs
import es.dmoral.toasty.Toasty
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import om.gardevio.glucosenotes.models.RecipeCats
import org.apache.poi.xwpf.usermodel.ParagraphAlignment
import org.apache.poi.xwpf.usermodel.XWPFDocument

/**
 * Adds a recipe (startmode "addentry") or edits the one with extra "recipeid" (startmode "edit"):
 * title, description, category and picture. Writes go through AddRecipeTask, UpdateRecipeTask and
 * DeleteRecipeTask; the .docx export through SaveDocumentTask, which calls saveTheDoc.
 */
class ActivityAddEditRecipeActivity : AppCompatActivity(), ImageSavedInterface {
    lateinit var mContext: Context
    /**
     * Null means add mode: it picks the title, hides the delete item and makes save insert rather
     * than update.
     */
    var model: RecipeEntries? = null
    private lateinit var binding: ActivityAddeditRecipeEntryBinding
    private lateinit var cats: List<RecipeCats>
    /**
     * Stays empty unless a picture is picked or the edited recipe already has one, so an entry
     * saved without a picture stores an empty path.
     */
    private var selectedImagePath = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddeditRecipeEntryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mContext = this
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Apache POI reads and writes its XML through the Aalto StAX implementation on Android.
        System.setProperty("org.apache.poi.javax.xml.stream.XMLInputFactory", "com.fasterxml.aalto.stax.InputFactoryImpl")
        System.setProperty("org.apache.poi.javax.xml.stream.XMLOutputFactory", "com.fasterxml.aalto.stax.OutputFactoryImpl")
        System.setProperty("org.apache.poi.javax.xml.stream.XMLEventFactory", "com.fasterxml.aalto.stax.EventFactoryImpl")

        // Loaded once; spinner position i shows cats[i].categoryTitle, and save and the edit-mode
        // selection rely on that shared order.
        cats = RecipeHelper.getAllRecipeCats(mContext)
        val aa = ArrayAdapter(mContext, R.layout.spinner_item, cats.map { it.categoryTitle })
        aa.setDropDownViewResource(R.layout.spinner_item)
        binding.catspinner.adapter = aa

        if (intent.getStringExtra("startmode") == "edit") {
            // A missing extra gives id -1.
            model = RecipeHelper.getRecipeEntryByID(mContext, intent.getIntExtra("recipeid", -1))
            binding.recipetitle.setText(model!!.itemTitle)
            binding.description.setText(model!!.itemDescription)
            // indexOfFirst gives -1 when the stored category is not in the list; coerceAtLeast(0)
            // then selects the first row instead.
            binding.catspinner.setSelection(cats.indexOfFirst { it.id == model!!.itemCatId }.coerceAtLeast(0))
            // Calling the image callback directly sets selectedImagePath, so an edit that picks no
            // new picture keeps the old one.
            if (model!!.itemPicture.isNotEmpty()) onSavedImage(model!!.itemPicture)
        }
        title = getString(if (model == null) R.string.add_recipe else R.string.edit_recipe)
        binding.noteimage.setOnClickListener { picktheImage.launch(null) }
        binding.saveBtn.setOnClickListener { save() }
    }

    /**
     * Falls back to category id 1 when the spinner position is out of range, for example -1 with
     * nothing selected.
     */
    private fun save() {
        val title = binding.recipetitle.text.toString().trim()
        if (title.isEmpty()) {
            Toasty.info(mContext, getString(R.string.enter_recipe_title), Toast.LENGTH_SHORT).show()
            return
        }
        // The category is always one of the table's, so the recipe's foreign key holds.
        val catId = cats.getOrNull(binding.catspinner.selectedItemPosition)?.id ?: 1
        // The timestamp is taken at save time, for updates too.
        val entry = RecipeEntries(title, binding.description.text.toString(), System.currentTimeMillis(), selectedImagePath, catId)
        // Copied into a val so the null check below holds inside the lambda; model is a var and
        // cannot be smart-cast there.
        val current = model
        runAndFinish(R.string.recipe_saved) {
            if (current == null) AddRecipeTask(this, entry).run()
            else UpdateRecipeTask(this, entry.also { it.itemid = current.itemid }).run()
        }
    }

    /**
     * The toast and finish only follow a task that returns normally; they run on the main thread
     * because they touch the UI.
     */
    private fun runAndFinish(message: Int, task: suspend () -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            task()
            withContext(Dispatchers.Main) {
                Toasty.success(mContext, getString(message), Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_addedit_recipe, menu)
        // Only a stored recipe can be deleted.
        menu.findItem(R.id.action_delete).isVisible = model != null
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_addfoto -> picktheImage.launch(null)
            R.id.action_savedoc -> documentSaveDoc.launch(null)
            R.id.action_delete -> AlertDialog.Builder(mContext)
                .setTitle(R.string.delete_recipe_title)
                .setMessage(R.string.delete_recipe_summary)
                .setIcon(R.drawable.alert_icon)
                .setPositiveButton(R.string.yes) { _, _ -> runAndFinish(R.string.recipe_deleted) { DeleteRecipeTask(this).run() } }
                .setNegativeButton(R.string.no, null)
                .show()
            android.R.id.home -> finish()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Registered as a property initializer, so the contract is registered during construction,
     * before the activity starts, as the Activity Result API requires.
     */
    private val picktheImage = registerForActivityResult(ContractsForResults.PickImageUri()) { uri: Uri? ->
        if (uri != null) SaveImageTaskNew(this, mContext, uri, "", true, Prefs(mContext).isRotateCampic).execute()
    }

    override fun onSavedImage(theimagestring: String) {
        selectedImagePath = theimagestring
        // Both Glide caches are skipped, so a picture rewritten under the same path is shown
        // afresh; an unreadable file shows the thumbnail drawable.
        Glide.with(this).load(File(theimagestring)).error(R.drawable.ic_thumbnail)
            .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(binding.noteimage)
    }

    private val documentSaveDoc = registerForActivityResult(ContractsForResults.saveDoc()) { uri ->
        if (uri != null) CoroutineScope(Dispatchers.IO).launch { SaveDocumentTask(this@ActivityAddEditRecipeActivity, uri).run() }
    }

    /** Writes the recipe as it stands on the screen, title over description, into [selectedUri]. */
    fun saveTheDoc(selectedUri: Uri) {
        val document = XWPFDocument()
        val title = document.createParagraph().also { it.alignment = ParagraphAlignment.CENTER }.createRun()
        title.fontSize = 18
        title.isBold = true
        title.setText(binding.recipetitle.text.toString())
        val description = document.createParagraph().createRun()
        // Each further setText appends to the same run, with addBreak between lines: "a\nb"
        // becomes a, break, b. An empty description gives one empty line.
        binding.description.text.toString().lines().forEachIndexed { i, line ->
            if (i > 0) description.addBreak()
            description.setText(line)
        }
        // use closes the stream once the document is written.
        contentResolver.openOutputStream(selectedUri, "w")!!.use { document.write(it) }
    }
}
