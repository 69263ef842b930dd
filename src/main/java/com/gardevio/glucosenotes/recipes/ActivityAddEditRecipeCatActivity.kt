/*
 * Lets the user create or edit a recipe category with a title and an optional picture. onCreate
 * reads the intent extras, and in "edit" mode it loads the category through RecipeHelper and shows
 * its picture. Picked images flow from the picktheImage launcher through manageTheImage into
 * SaveImageTaskNew. Camera images flow through onActivityResult into SaveImageCameraTaskNew, using
 * the uri that takePicture2020InternalFilesDir stored in prefs.cameraPic. Both tasks report back
 * through onSavedImage, which sets selectedImagePath. The save button then writes the title and
 * that path through RecipeHelper on a background thread and closes the screen.
 */
package com.gardevio.glucosenotes.recipes

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.contractresult.ContractsForResults
import com.gardevio.glucosenotes.databinding.ActivityAddeditRecipecatBinding
import com.gardevio.glucosenotes.db.RecipeHelper
import com.gardevio.glucosenotes.imagetools.ImageSavedInterface
import com.gardevio.glucosenotes.imagetools.SaveImageCameraTaskNew
import com.gardevio.glucosenotes.imagetools.SaveImageTaskNew
import com.gardevio.glucosenotes.utilskotlin.Prefs
import es.dmoral.toasty.Toasty
import java.io.File
import om.gardevio.glucosenotes.models.RecipeCats

/**
 * Implements ImageSavedInterface so the image save tasks can hand the stored picture path back to
 * onSavedImage.
 */
class ActivityAddEditRecipeCatActivity :  AppCompatActivity(),  ImageSavedInterface {

    private lateinit var binding: ActivityAddeditRecipecatBinding
    private lateinit var recipetitle: EditText
    private lateinit var noteimage: ImageView

    private var selectedImagePath: String? = null

    private var mProgressDialog: ProgressDialog? = null
    var t = 0

    private var imageexists = false

    /**
     * Set to -1 when the "recipecatid" extra is absent.
     */
    private var recipecatid = 0

    private var profilid = 0
    private var lastID = 0

    private var value = 0
    private var bmi_result = 0.0
    private lateinit var delete: MenuItem

    private lateinit var activity_profile: RelativeLayout
    private lateinit var mContext: Context

    /**
     * Only the exact value "edit" loads an existing category and shows the delete menu item.
     */
    private var thestartmode: String? = null
    /**
     * A non-null model makes the save button update this category's id. A null model makes it
     * insert a new category.
     */
    var model: RecipeCats? = null
    var recipeCats: List<RecipeCats>? = null
    private var callresult = false

    private var titlerecipe: String? = null

    private var uriTakePic: Uri? = null

    private lateinit var prefs: Prefs



    companion object {

        /**
         * These are request codes for startActivityForResult, not permission ids.
         * PERMISSION_CAMERAINTERNALDIR tags the camera capture launched by
         * takePicture2020InternalFilesDir.
         */
        const val PERMISSION_CAMERAINTERNALDIR = 570
        const val PICTURE_CHOOSE_GALLERY = 75
        private const val PERMISSION_REQUEST_PHOTO = 5
        /**
         * Same authority string as the literal used with FileProvider.getUriForFile below. It must
         * match the provider declared for the app.
         */
        private const val AUTHORITY = "com.gardevio.glucosenotes.fileprovider"
        private const val PERMISSION_REQUEST_CAMERA = 3
        private const val PICTURE_CHOOSE_CAMERA = 76

        /**
         * Uniqueness rests only on the millisecond clock, so two calls in the same millisecond
         * return the same name. For example, at 123456789 ms the result is
         * "Foldernotes_123456789_.jpg".
         */
        fun getUniqueFileName(): String {
            return "Foldernotes_" + System.currentTimeMillis().toString() + "_.jpg"
        }
    }

    private var ismetric = false

    private lateinit var imageSavedInterface: ImageSavedInterface



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddeditRecipecatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mContext = this
        prefs = Prefs(mContext)
        selectedImagePath = null
        // Stored so the save tasks started later receive this activity as their callback.
        imageSavedInterface = this
        val intent = intent
        recipecatid = if (intent.hasExtra("recipecatid")) intent.extras!!.getInt("recipecatid") else -1
        if (intent.hasExtra("startmode")) thestartmode = intent.extras!!.getString("startmode")
        // Only the presence of the extra matters; its value is never read.
        callresult = !intent.hasExtra("comesfromprofileadapter")
        recipetitle = findViewById<EditText>(R.id.recipetitle)
        noteimage = findViewById<ImageView>(R.id.noteimage)
        activity_profile = findViewById<RelativeLayout>(R.id.activity_profile)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // In edit mode the title and picture come from the stored category. Any other start mode
        // starts with no model and no picture.
        if (thestartmode == "edit") {
            model = RecipeHelper.getRecipeCatByID(mContext, recipecatid)
            Log.e("Gardevio"," Title is " +model!!.categoryTitle)
            if (model != null){
                recipetitle.setText(model!!.categoryTitle)
                // Glide skips both disk and memory caches, so a file rewritten at the same path is
                // shown fresh rather than from a cached copy.
                if(model!!.categoryPicture.isNotEmpty())
                {
                    selectedImagePath = model!!.categoryPicture
                    Glide.with(this)
                        .load(File(selectedImagePath!!))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(noteimage)
                }
            }

        } else {
            model = null
            selectedImagePath = null
        }




        // The title is the only required field; an empty title shows a hint and keeps the screen
        // open.
        binding.saveBtn.setOnClickListener {
            titlerecipe = recipetitle.text.toString()

            if (recipetitle.text.toString().isEmpty()) {
                Toasty.info(mContext, this.resources.getString(R.string.enter_recipe_cat_title), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Update path: a new RecipeCats carries the existing id so the helper overwrites that
            // row.
            if (model != null)
            {
                if (recipetitle.text.toString().isEmpty()) {
                    Toasty.info(mContext, this.resources.getString(R.string.enter_recipe_cat_title), Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }

                val recipe_model = RecipeCats()
                recipe_model.id = model!!.id
                recipe_model.categoryTitle = recipetitle.text.toString()
                // Starts empty and is replaced only by a non-empty selectedImagePath, so both null
                // and "" are saved as an empty picture.
                recipe_model.categoryPicture = ""

                if (selectedImagePath != null)
                {
                    if (selectedImagePath!!.isNotEmpty())
                    {
                        recipe_model.categoryPicture =  selectedImagePath!!
                        Log.e("Gardevio","saving image")
                    }

                } else recipe_model.categoryPicture = ""

                // AsyncTask.execute runs the write on a background executor, and finish() follows
                // without waiting for it. This branch also falls through to the saved toast and a
                // second finish() below.
                AsyncTask.execute { RecipeHelper.updateRecipeCat(mContext, recipe_model) }
                Log.e("Gardevio"," RecipeCat updated")
                finish()
            }
            else
            {
                if (recipetitle.text.toString().isEmpty()) {
                    Toasty.info(mContext, this.resources.getString(R.string.enter_recipe_cat_title), Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }

                val recipe_model = RecipeCats()
                recipe_model.categoryTitle = recipetitle.text.toString()
                recipe_model.categoryPicture = ""

                if (selectedImagePath != null)
                {
                    if (selectedImagePath!!.isNotEmpty())
                    {
                        recipe_model.categoryPicture =  selectedImagePath!!
                        Log.e("Gardevio","saving image")
                    }

                } else recipe_model.categoryPicture = ""

                // Insert path: no id is set here, and the write is again not awaited before the
                // screen closes.
                AsyncTask.execute { RecipeHelper.addRecipeCat(mContext, recipe_model) }

            }
            // Reached by both the update and the insert branch.
            Toasty.info(mContext, this.resources.getString(R.string.category_saved), Toast.LENGTH_SHORT).show()
            finish()


        }



    }

    /**
     * Commas are turned into dots, so "5,5" parses as 5.5. Empty or unparseable text returns 0.0.
     */
    private fun getTextAsDouble(editText: EditText): Double {
        val value: String = editText.text.toString().replace(",", ".")
        return try {
            value.toDouble()
        } catch (e: NumberFormatException) {
            0.0
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_recipecats, menu)
        // Kept in a field; the delete item is visible only in edit mode.
        delete = menu.findItem(R.id.action_delete)
        delete.isVisible = thestartmode == "edit"
        return true
    }

    @SuppressLint("CheckResult")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        return when (item.itemId) {
            R.id.action_delete -> {

                // The category with id 1 cannot be deleted and only shows a notice. The unbraced
                // else makes showDeleteDialog the only statement in the other case.
                if (model!!.id == 1)
                {
                    Toasty.info(mContext,resources.getString(R.string.standart_cat_no_delete), Toast.LENGTH_SHORT).show()
                }
                else

                showDeleteDialog()
                true
            }
            android.R.id.home -> {
                finish()
                true
            }
            R.id.action_addfoto ->
            {

                // The contract is launched with no input; the chosen uri arrives in the
                // picktheImage callback.
                picktheImage.launch(null)
                true
            }
            R.id.action_deletefoto -> {
                deletePhoto()
                true
            }
            R.id.action_sharepicture -> {

                // Sharing is skipped when there is no picture. Content uri strings are shared as
                // they are, while file paths are first turned into FileProvider uris.
                if(!selectedImagePath.isNullOrEmpty())
                {

                    if (!selectedImagePath!!.contains("content://")) {
                        val sendpicture = File(selectedImagePath!!)
                        onClickOpenMedia(sendpicture)
                    }

                    else {
                        val myUri = Uri.parse(selectedImagePath)
                        onClickOpenMedia(myUri)
                    }

                }
                true

            }
            else -> super.onOptionsItemSelected(item)
        }
    }



    /**
     * Each of the two request codes gets one block for RESULT_OK and one for any other result.
     * prefs.cameraPic is cleared in every branch that finishes.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == PICTURE_CHOOSE_CAMERA) {

            if (resultCode == Activity.RESULT_OK) {
                Log.e("Cameraresult", "The result is OK")
                Log.e("Cameraresult", "The uri is " + prefs.cameraPic)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    try {
                        data!!.flags
                    }
                    catch (e:Exception)
                    {
                        Log.e("Cameraresult","persistable error is " +e)
                    }

                }
                else
                {
                    try {
                        data!!.flags
                    }
                    catch (e:Exception)
                    {
                        Log.e("Cameraresult","persistable error is " +e)
                    }

                }

                selectedImagePath = prefs!!.cameraPic
                prefs!!.cameraPic = ""
            }
        }

        // On a cancelled or failed capture, the pending uri is deleted through the content
        // resolver. Any error, such as an unparseable stored value, is only printed.
        if (requestCode == PICTURE_CHOOSE_CAMERA) {
            if (resultCode != Activity.RESULT_OK) {
                try {

                    val resolver = mContext.contentResolver
                    val uri = Uri.parse(prefs!!.cameraPic)
                    resolver.delete(uri, null, null)
                    prefs!!.cameraPic = ""
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }


        // On a successful capture, the app grants itself access to the stored uri. It then hands
        // the uri to SaveImageCameraTaskNew, whose result comes back through onSavedImage.
        if (requestCode == PERMISSION_CAMERAINTERNALDIR)
        {
            if (resultCode == Activity.RESULT_OK) {

                Log.e("Gardevio","Foto File activity result OK uri is " + prefs.cameraPic)

                try {
                    mContext.grantUriPermission(
                        mContext.packageName ,
                        Uri.parse(prefs.cameraPic),
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                                or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    )
                }catch(e:Exception){
                    e.printStackTrace()
                }


                val myuri = Uri.parse(prefs.cameraPic)
                SaveImageCameraTaskNew(imageSavedInterface, mContext, myuri, "",true, false).execute()

            }
        }
        // On a cancelled capture, the file at the uri's path is removed if it exists, and the
        // stored uri is cleared.
        if (requestCode == PERMISSION_CAMERAINTERNALDIR)
        {
            if (resultCode != Activity.RESULT_OK) {

                try {
                    val fileUri = Uri.parse(prefs.cameraPic)
                    val foto = File(fileUri.path)

                    if (foto.exists()) {
                        Log.e("Gardevio","Foto file deleted " + foto)
                        foto.delete()
                    }
                    prefs.cameraPic = ""
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

    }


    /**
     * Clears the preview and deletes the picture file from disk right away. An edited category
     * still names that file until the save button stores the empty path.
     */
    fun deletePhoto() {
        noteimage.background = null
        noteimage.setImageBitmap(null)
        imageexists = false
        if (!selectedImagePath.isNullOrEmpty()) {
            val selectedfoto = File(selectedImagePath!!)
            if (selectedfoto.exists()) {
                selectedfoto.delete()
            }
            selectedImagePath = null
        }

        // The placeholder is loaded without caching, like every other image load on this screen.
        Glide.with(this)
             .load(R.drawable.ic_thumbnail)
             .error(R.drawable.ic_thumbnail)
             .diskCacheStrategy(DiskCacheStrategy.NONE)
             .skipMemoryCache(true)
             .into(noteimage)
    }



    /**
     * Asks for confirmation before removing the category. The removal goes ahead only when the
     * category contains no recipes; otherwise an error toast is shown and the category stays. The
     * count is read on the calling thread, while the delete itself runs in the background.
     * finish() sits in finally, so the screen closes even if scheduling the delete throws.
     */
    private fun showDeleteDialog() {
        val alertDialogBuilder = AlertDialog.Builder(mContext)
        // set title
        alertDialogBuilder.setTitle(R.string.delete_category_title)
        // set dialog message
        alertDialogBuilder
                .setMessage(R.string.delete_category_summary)
                .setIcon(R.drawable.alert_icon)
                .setCancelable(false)
                .setPositiveButton(R.string.yes) { dialog, id ->

                    if (RecipeHelper.getRecipesCatEntryCountbyID(mContext , model!!.id) == 0) {


                        try {
                            AsyncTask.execute { RecipeHelper.deleteRecipeCat(mContext, model!!.id!!)}

                        } catch (e: Exception) {
                            e.printStackTrace()
                        } finally {

                            finish()
                        }
                    }
                    else{

                        Toasty.error(mContext, resources.getString(R.string.recipes_in_cat), Toast.LENGTH_LONG).show()

                     }




                }.setNegativeButton(this.resources.getString(R.string.no)) { dialog, id ->
                    // if this button is clicked, just close
                    // the dialog box and do nothing
                    dialog.cancel()
                }
        // create alert dialog
        val alertDialog = alertDialogBuilder.create()
        // show it
        alertDialog.show()

    }


    /**
     * Registered as a property initializer so the launcher exists before the activity starts, as
     * the Activity Result API requires. A null uri from a cancelled pick is ignored.
     */
    var picktheImage = registerForActivityResult(ContractsForResults.PickImageUri()) { uri: Uri? ->
        // Handle the returned Uri
        val imageUri = uri
            if (imageUri != null) {
                manageTheImage(imageUri)
            }
    }


    /**
     * Called by the save tasks with the stored image path. The path replaces the current picture
     * and is shown through Glide with no caching.
     */
    override fun onSavedImage(theimagestring: String) {
        selectedImagePath = theimagestring
        val compressedimage = File(selectedImagePath!!)
        Glide.with(this)
                .load(compressedimage)
                .error(R.drawable.ic_thumbnail)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(noteimage)
    }

    /**
     * Wraps the file in a FileProvider content uri and adds a read grant so the receiving app can
     * open it. The uri is sent both as EXTRA_STREAM and as ClipData, then offered through a
     * chooser.
     */
    fun onClickOpenMedia(photoFile: File) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val contentUri = photoFile.let {
            FileProvider.getUriForFile(
                this,
                "com.gardevio.glucosenotes.fileprovider",
                it
            )
        }
        intent.type = "image/jpeg"
        intent.putExtra(Intent.EXTRA_STREAM, contentUri)
        try {
            intent.clipData = ClipData.newUri(contentResolver, getString(R.string.app_name), contentUri)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        startActivity(Intent.createChooser(intent, resources.getText(R.string.share_picture)))
    }



    /**
     * Same share intent as the File variant, but the uri is passed on unchanged.
     */
    fun onClickOpenMedia(photoUri: Uri) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val contentUri = photoUri
        intent.type = "image/jpeg"
        intent.putExtra(Intent.EXTRA_STREAM, contentUri)
        try {
            intent.clipData = ClipData.newUri(contentResolver, getString(R.string.app_name), contentUri)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        startActivity(Intent.createChooser(intent, resources.getText(R.string.share_picture)))
    }

    @SuppressLint("QueryPermissionsNeeded")
    private fun takePicture2020InternalFilesDir() {
        val uniqueName: String = getUniqueFileName()
        val dir_post_foto = mContext.getExternalFilesDir("Gardevio")
        val photoFile = File(dir_post_foto, uniqueName)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

            uriTakePic = FileProvider.getUriForFile(
                mContext,
                "com.gardevio.glucosenotes.fileprovider",
                photoFile
            )

        val takeFlags: Int = (
                Intent.FLAG_GRANT_READ_URI_PERMISSION
                        or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
        intent.addFlags(takeFlags)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriTakePic)
        prefs.cameraPic = uriTakePic.toString()
        Log.e("Gardevio"," Take camera pic uri is " +uriTakePic)
        startActivityForResult(intent, PERMISSION_CAMERAINTERNALDIR)
    }


    /**
     * Grants the app's own package read and write access to the picked uri, printing any failure.
     * It then passes the uri to SaveImageTaskNew with the rotate preference, and the stored path
     * arrives in onSavedImage.
     */
    fun manageTheImage(imageUri: Uri) {
        try {
            mContext.grantUriPermission(
                mContext.packageName ,
                imageUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
                        or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
        }catch(e:Exception){
            e.printStackTrace()
        }

        SaveImageTaskNew(imageSavedInterface, mContext, imageUri, "",true, prefs.isRotateCampic).execute()
    }


}
