package com.gardevio.glucosenotes.notes

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ContentResolver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.print.PrintHTMLPdf
import android.provider.MediaStore
import android.speech.RecognizerIntent
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.print.PrintHelper

import app.notepad.catnotes.speaktext.SpeakOutText

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.contractresult.ContractsForResults
import com.gardevio.glucosenotes.databinding.ActivityEditNotesBinding
import com.gardevio.glucosenotes.dateutils.DateTimeHelper
import com.gardevio.glucosenotes.db.EventHelper
import com.gardevio.glucosenotes.helpers.FixedDatePickerDialog
import com.gardevio.glucosenotes.imagetools.ImageString
import com.gardevio.glucosenotes.medicine.view.ImageviewActivity
import com.gardevio.glucosenotes.imagetools.SaveImageCameraTask
import com.gardevio.glucosenotes.imagetools.SaveImageTask
import com.gardevio.glucosenotes.models.Event
import com.gardevio.glucosenotes.models.NotesModel
import com.gardevio.glucosenotes.models.ProfileModel
import com.gardevio.glucosenotes.printtools.PrintTools
import com.gardevio.glucosenotes.utilskotlin.Permissions
import com.gardevio.glucosenotes.utilskotlin.Prefs
import com.muddzdev.styleabletoast.StyleableToast

import es.dmoral.toasty.Toasty

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.math.BigInteger
import java.text.MessageFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.apache.poi.openxml4j.exceptions.InvalidFormatException
import org.apache.poi.util.Units
import org.apache.poi.xwpf.model.XWPFHeaderFooterPolicy
import org.apache.poi.xwpf.usermodel.Document
import org.apache.poi.xwpf.usermodel.ParagraphAlignment
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.apache.poi.xwpf.usermodel.XWPFHeader
import org.apache.poi.xwpf.usermodel.XWPFParagraph
import org.apache.poi.xwpf.usermodel.XWPFRun
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTabStop
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STTabJc

class NotesEditActivity : AppCompatActivity(), ImageString, PrintHTMLPdf.OnPDFPrintListenerBoolean {
    /**
     * Photo picker, limited to images when showPictureChooser launches it. A chosen URI goes to
     * manageTheImage; closing the picker leaves selectedImagePath and the shown picture unchanged.
     */
    val pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        // Callback is invoked after the user selects a media item or closes the
        // photo picker.
        if (uri != null) {
            Log.d("PhotoPicker", "Selected URI: $uri")
            manageTheImage(uri)
        } else {
            Log.d("PhotoPicker", "No media selected")
        }
    }

    /**
     * Working copy of the note. An id of -1 marks a new note. The date and time pickers write
     * straight into its date and time, and the save button copies those into the stored item.
     */
    var notesmodel: NotesModel? = null
    var profile: List<ProfileModel>? = null

    /**
     * Profile the saved note is stored under, read from the profileid extra; it is -1 when the
     * intent has no such extra.
     */
    private var userid = 0
    private var notesmodelnew: List<NotesModel>? = null
    /**
     * Id of the note to load in edit mode. It is read only together with profileid, so it stays 0
     * when profileid is absent.
     */
    private var noteeditentry = 0

    /**
     * Chooser labels whose order fixes the indexes handled in showPictureChooser: 0 is the camera
     * and 1 is the gallery.
     */
    lateinit var choose_picture: Array<String>

    private lateinit var mContext: Context
    /**
     * Set to this activity in onCreate and passed to the image tasks, so their result reaches
     * onSavedImage below.
     */
    private lateinit var imageString: ImageString
    private lateinit var prefs:Prefs

    private lateinit var ET_StartDate: TextView
    private lateinit var ET_StartTime: TextView
    private lateinit var ACTV_Note: EditText

    private lateinit var texttitle: AutoCompleteTextView


    private lateinit var BT_SaveTrip:Button
    /**
     * Only the exact value "edit" loads a stored note and keeps the delete menu item visible; null
     * or any other value creates a new note.
     */
    private var thestartmode:String? = null

    private var lastevent:Event? = null

    private lateinit var appActionBar: ActionBar
    private var miDelete: MenuItem? = null

    private lateinit var buttonvoicerec:ImageButton
    private lateinit var speakOutText: SpeakOutText
    private var selectedImagePath:String? = null

    /**
     * Set to this activity in onCreate and handed to PrintHTMLPdf, so onSuccess and onError below
     * receive the PDF result.
     */
    private lateinit var onPDFPrintListener: PrintHTMLPdf.OnPDFPrintListenerBoolean

    private lateinit var binding: ActivityEditNotesBinding

    /**
     * FileProvider URI of the camera output file built by takePicture2020InternalFilesDir; its
     * string form is also stored in prefs.cameraPic.
     */
    private var uriTakePic:Uri? = null

    /**
     * Asks the user for a target document for the PDF. A null URI means the user backed out, and
     * nothing is written.
     */
    var documentSavePdf: ActivityResultLauncher<Intent?> = registerForActivityResult(ContractsForResults.savePdf()) { uri ->

        if (uri != null) {
            saveThePDF(uri)
        }

    }

    /**
     * manageTheCamImage is called even when uri is null, because it reads the picture location
     * from prefs.cameraPic and not from this argument.
     */
    var saveCameraPic: ActivityResultLauncher<Intent?> = registerForActivityResult(ContractsForResults.PickCameraUri()){uri:Uri? ->

        manageTheCamImage(uri)
        Log.e(TAGX, " The cam uri is "+ uri?.toString())

    }

    /**
     * saveTheDoc does blocking file I/O, so it runs on the IO dispatcher; saveDocAndShowToast
     * reports success or failure with a toast.
     */
    var documentSaveDoc: ActivityResultLauncher<Intent?> =  registerForActivityResult(ContractsForResults.saveDoc()){ uri:Uri? ->

        if(uri != null){
            // Captures the activity for the coroutine. The CoroutineScope built below is new and
            // not tied to the activity lifecycle, so the write can keep running after finish().
            val activity = this

            CoroutineScope(Dispatchers.IO).launch {
                try {
                    activity.saveDocAndShowToast(uri)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }

    /**
     * Image picker through a custom contract. A selected URI takes the same manageTheImage path as
     * the photo picker.
     */
    var picktheImage: ActivityResultLauncher<Intent?> = registerForActivityResult(ContractsForResults.PickImageUri()) { uri ->
        if(uri != null){
            manageTheImage(uri)
        }
    }

    /**
     * Multi-select photo picker capped at 5 items by the contract argument. Its callback logs how
     * many items came back.
     */
    val pickMultipleMedia = registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(5)) { uris ->
        // Callback is invoked after the user selects media items or closes the
        // photo picker.
        if (uris.isNotEmpty()) {
            Log.d("PhotoPicker", "Number of items selected: ${uris.size}")
        } else {
            Log.d("PhotoPicker", "No media selected")
        }
    }

    /**
     * Only RESULT_OK reaches saveSpokenText, so a cancelled or failed recognition leaves the
     * description untouched.
     */
    private val savespeechdescription = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            saveSpokenText(result)
        }

    }

    /**
     * Result of a permission request from showPictureChooser. The camper and camperandwrite flags,
     * set just before the launch, tell this callback which request is pending, so it can open the
     * camera once access is granted.
     */
    private val requestMultiplePermissions =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            var permissionGranted = permissions.isNotEmpty()

            // every permission in the result must be granted
            for (entry in permissions.entries) {
                Log.e("DEBUG", "${entry.key} = ${entry.value}")

                // Starts from isNotEmpty, so an empty map counts as denied. Any single false entry
                // makes the whole result false; for example, CAMERA=true with WRITE=false gives
                // false.
                permissionGranted = permissionGranted && entry.value
            }

            // Each flag is cleared only after a granted result opens the camera. After a denial it
            // stays set.
            if (permissionGranted && camper) {
                saveCameraPic.launch(null)
                camper = false
            }

            if (permissionGranted && camperandwrite) {
                saveCameraPic.launch(null)
                camperandwrite = false
            }

        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditNotesBinding.inflate(layoutInflater)

        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        // setSupportActionBar just above installs the toolbar, so supportActionBar is non-null
        // here.
        appActionBar = supportActionBar!!
        appActionBar.setHomeButtonEnabled(true)
        appActionBar.setDisplayHomeAsUpEnabled(true)

        val actionBar = supportActionBar
        //actionBar setup
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        prefs =  Prefs(this)

        mContext = this

        speakOutText = SpeakOutText(mContext)

        imageString = this

        onPDFPrintListener = this

        // These three properties point the XML stream factory lookups under the
        // org.apache.poi.javax.xml.stream prefix to the Aalto StAX classes. Setting them in
        // onCreate puts them in place before saveTheDoc builds a POI document.
        System.setProperty(
            "org.apache.poi.javax.xml.stream.XMLInputFactory",
            "com.fasterxml.aalto.stax.InputFactoryImpl"
        )
        System.setProperty(
            "org.apache.poi.javax.xml.stream.XMLOutputFactory",
            "com.fasterxml.aalto.stax.OutputFactoryImpl"
        )
        System.setProperty(
            "org.apache.poi.javax.xml.stream.XMLEventFactory",
            "com.fasterxml.aalto.stax.EventFactoryImpl"
        )
        // Labels are resolved from resources here, after the activity has a context, and are
        // reused by every chooser dialog.
        choose_picture = arrayOf<String>(getString(R.string.choose_camera), getString(R.string.choose_gallery))


        val theintent = intent
        // noteentryid is read only when profileid is present. A missing profileid leaves userid at
        // -1, and that value then goes into the saved note.
        if (theintent.hasExtra("profileid")) {
            userid = theintent.extras!!.getInt("profileid")
            noteeditentry = theintent.extras!!.getInt("noteentryid")
        } else {
            userid = -1
        }

        if (theintent.hasExtra("startmode")) {
            thestartmode = theintent.extras!!.getString("startmode")
        }



        buttonvoicerec = findViewById(R.id.buttonvoicerec)


        // Edit mode loads the note by noteeditentry and uses the first row. An empty result makes
        // [0] throw inside onCreate, so the id must match a stored note.
        if(thestartmode=="edit"){
            notesmodelnew = EventHelper.getNoteEntryByID(mContext, noteeditentry)
            notesmodel = notesmodelnew!![0]
            Log.e(TAGX, " the note entry id to edit is "+ (notesmodel!!.id))
        }else{
            // A new NotesModel gets id -1, which the save button and onCreate below use to choose
            // insert over update.
            notesmodel = NotesModel()
            notesmodel!!.id = -1
        }

        ET_StartDate = findViewById(R.id.ET_StartDate)
        ET_StartTime = findViewById(R.id.ET_StartTime)
        ACTV_Note = findViewById(R.id.description)
        texttitle = findViewById<AutoCompleteTextView>(R.id.texttitle)
        BT_SaveTrip = findViewById(R.id.BT_SaveTrip)


        // For a new note whose time is still unset, the current time and date become the defaults,
        // the hint texts are set and selectedImagePath starts empty.
        if(notesmodel!!.id == -1){
            if(notesmodel!!.time == null){
                notesmodel!!.time = LocalTime()
                notesmodel!!.date = LocalDate.now()
                binding.notesEditContent.texttitleheader.setText(R.string.notes_title)
                ACTV_Note.setHint(R.string.csv_description)
                selectedImagePath =""
            }
        }else{
            // editing an entry
            appActionBar.setTitle("")
            selectedImagePath = notesmodel!!.option1

            if(selectedImagePath!= null && selectedImagePath!=""){

                if(selectedImagePath!!.contains("content://")){

                    binding.notesEditContent.pictureinfo.setVisibility(View.VISIBLE)
                    val imageuri = Uri.parse(selectedImagePath)
                    setImage(imageuri)
                }else {

                    val imagefile = File(selectedImagePath)

                    if(imagefile.exists()){

                        binding.notesEditContent.pictureinfo.setVisibility(View.VISIBLE)
                        setImage(selectedImagePath!!)


                        Log.e(TAGX, "Set image is "+selectedImagePath)

                    }else{
                        binding.notesEditContent.pictureinfo.setVisibility(View.GONE)
                        selectedImagePath =""
                    }

                }
            }else{

                binding.notesEditContent.pictureinfo.setVisibility(View.GONE)
                selectedImagePath =""
            }


            texttitle.setText(notesmodel!!.title)
            ACTV_Note.setText(notesmodel!!.desc)
        }

        // Both modes fill the labels from notesmodel, so date and time must be set by this point.
        // DateTimeHelper formats them for display.
        ET_StartDate.text = ((DateTimeHelper.convertLocalDateToString(notesmodel!!.date)))
        ET_StartTime.text = ((DateTimeHelper.convertLocalTimeToString(this, notesmodel!!.time)))

        binding.notesEditContent.addimage.setOnClickListener {
            showPictureChooser()
        }

        buttonvoicerec.setOnClickListener {
            displaySpeechRecognizer()
        }

        // Builds a new NotesModel from the screen instead of saving notesmodel itself. The
        // database write runs through AsyncTask.execute, so the toast and finish() happen without
        // waiting for it to complete. An empty title stops the save and shows a hint.
        BT_SaveTrip.setOnClickListener {
            try {
                if(texttitle.text.toString().length == 0){
                    Toasty.info(this, "Enter a title", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }




                // notesmodel is also brought up to date here, although the stored row comes from
                // the separate item built below.
                notesmodel!!.userid = userid
                notesmodel!!.title = texttitle.text.toString()
                notesmodel!!.desc = ACTV_Note.text.toString()


                if(notesmodel!!.id == -1) {
                    //save it


                    val item = NotesModel()
                    item.date = notesmodel!!.date
                    item.time = notesmodel!!.time
                    item.userid = userid
                    item.title = texttitle.text.toString()
                    item.desc = ACTV_Note.text.toString()
                    // option1 keeps the image when selectedImagePath names an existing file or a
                    // content:// link. An empty path or a missing file is stored as an empty string.
                    if (selectedImagePath!!.length == 0) {
                        item.option1 = ""
                    }else{
                        val theselectedImage = selectedImagePath

                        val file = File(theselectedImage!!)
                        if (file.exists() || theselectedImage.contains("content://")) {
                            item.option1 = theselectedImage

                        } else {
                            item.option1 = ""
                        }
                    }
                    item.option2 = ""
                    item.option3 = ""

                    // addNote runs on AsyncTask's shared background executor, off the main thread.
                    // Exceptions thrown there are not caught by the try around this listener.
                    AsyncTask.execute {
                        EventHelper.addNote(
                            item,
                            this,
                            userid
                        )
                    }
                    Toasty.info(this, "Note saved", Toast.LENGTH_SHORT).show()
                    finish()

                }else{
                    // update note

                    Log.e(TAGX, " updating general entry")

                    if(texttitle.text.toString().length == 0){
                        Toasty.info(this, "Enter a title", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }



                    val item = NotesModel()
                    // Keeping the loaded id makes updateNote target the same row. The picture rule
                    // below matches the insert branch.
                    item.id = notesmodel!!.id
                    item.date = notesmodel!!.date
                    item.time = notesmodel!!.time
                    item.userid = userid
                    item.title = texttitle.text.toString()
                    item.desc = ACTV_Note.text.toString()
                    if (selectedImagePath!!.length == 0) {
                        item.option1 = ""
                    }else{
                        val theselectedImage = selectedImagePath

                        val file = File(theselectedImage!!)
                        if (file.exists() || theselectedImage.contains("content://")) {
                            item.option1 = theselectedImage

                        } else {
                            item.option1 = ""
                        }
                    }
                    item.option2 = ""
                    item.option3 = ""

                    // Same hand-off as the insert: the update runs in the background while the
                    // toast and finish() follow at once.
                    AsyncTask.execute { EventHelper.updateNote(item, this) }
                    Toasty.success(this, "Note updated", Toast.LENGTH_SHORT).show()
                    //go back home
                    finish()
                }


            } catch (e: SQLiteException) {
                // A failure while building the item is only logged. The screen stays open and
                // nothing is written.
                Log.e(TAGX, "Content cannot be prepared probably a DB issue.", e)
            } catch (e: Exception) {
                Log.e(TAGX, "Content cannot be prepared.", e)
            }

        }

    }

    /**
     * The note row is written only by the save button and removed only by the delete dialog, so
     * leaving by back does not store edits.
     */
    override fun onBackPressed() {

        super.onBackPressed()
    }

    /**
     * Adds nothing to the bundle. After recreation, onCreate rebuilds notesmodel and
     * selectedImagePath from the intent extras and the database.
     */
    override fun onSaveInstanceState(savedInstanceState: Bundle) {

        super.onSaveInstanceState(savedInstanceState)
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_note_edit, menu)

        // The delete item is shown only in edit mode, because a new note has no row to delete yet.
        if (thestartmode != "edit") {
            val deleteItem = menu.findItem(R.id.action_delete)
            miDelete = deleteItem
            miDelete!!.isVisible = false
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }



            R.id.action_delete ->{
                showDeleteDialog()
                true
            }

            R.id.action_print ->
            {
                printasHtml()
                true
            }

            // PrintFoto runs first, then this branch returns the superclass result instead of
            // true.
            R.id.action_printpicture ->
            {
                PrintFoto()
                super.onOptionsItemSelected(item)
            }


            R.id.action_savedoc ->{
                openDocFile()
                true
            }

            R.id.action_savepdf ->{
                documentSavePdf.launch(null)
                true
            }

            R.id.action_share ->{
                shareNote()
                true
            }
            R.id.action_speaktext ->{
                val text = binding.notesEditContent.texttitle.text.toString()
                val description =  binding.notesEditContent.description.text.toString()

                // Title and description are joined with no separator; for example, "Lunch" and
                // "rice" are spoken as "Lunchrice".
                speakOutText.speakOut(""+text+description)
                super.onOptionsItemSelected(item)
            }
            else -> return super.onOptionsItemSelected(item)
        }


    }


    /**
     * Joda months run 1 to 12 and the Android picker uses 0 to 11, hence the -1 here and the +1 in
     * the listener. For example, March is monthOfYear 3, shown as picker month 2, and picking it
     * gives back 2+1=3.
     */
    fun onDatePickerButtonClicked(view: View) {
        val listener = DatePickerDialog.OnDateSetListener { picker, year, month, dayOfMonth ->
            notesmodel!!.date = LocalDate(year, month + 1, dayOfMonth)
            Log.d(TAG, MessageFormat.format("date selected {0}", notesmodel!!.date))
            ET_StartDate.text = (DateTimeHelper.convertLocalDateToString(notesmodel!!.date))
        }
        val picker = FixedDatePickerDialog(
            this,
            listener,
            notesmodel!!.date.year,
            notesmodel!!.date.monthOfYear - 1,
            notesmodel!!.date.dayOfMonth
        )
        // The dialog itself is the click listener for both buttons, so OK applies the date and
        // Cancel dismisses it.
        picker.setButton(DialogInterface.BUTTON_POSITIVE, getString(android.R.string.ok), picker)
        picker.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            getString(android.R.string.cancel),
            picker
        )
        picker.show()
        // Button colours are set after show() because an AlertDialog creates its buttons only when
        // it is shown; before that, getButton returns null.
        picker.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.buttondaynight))
        picker.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.buttondaynight))
    }

    /**
     * Uses 24-hour mode when DateTimeHelper.is24HourMode says so. The picked hour and minute
     * become a LocalTime with zero seconds, stored in notesmodel and shown in the label.
     */
    fun onTimePickerButtonClicked(view:View) {
        val listener =
            TimePickerDialog.OnTimeSetListener { timePicker, hourOfDay, minuteOfHour ->
                notesmodel!!.time = LocalTime(hourOfDay, minuteOfHour)
                Log.d(TAG, MessageFormat.format("time selected {0}", notesmodel!!.time))
                ET_StartTime.text = (DateTimeHelper.convertLocalTimeToString(
                    this,
                    notesmodel!!.time
                ))
            }
        val picker = TimePickerDialog(
            this,
            listener,
            notesmodel!!.time.hourOfDay,
            notesmodel!!.time.minuteOfHour,
            DateTimeHelper.is24HourMode(this)
        )
        picker.setButton(DialogInterface.BUTTON_POSITIVE, getString(android.R.string.ok), picker)
        picker.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            getString(android.R.string.cancel),
            picker
        )
        picker.show()
        picker.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.buttondaynight))
        picker.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.buttondaynight))
    }



    /**
     * Starts free-form speech recognition through savespeechdescription. When no app can handle
     * the intent, launch throws ActivityNotFoundException and a toast reports it.
     */
    private fun displaySpeechRecognizer() {

        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(
            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
        )
        try {
            savespeechdescription.launch(intent)

        } catch (e: ActivityNotFoundException) {
            Toasty.error(this, "Google Voice to Text is not installed", Toast.LENGTH_LONG).show()
        }

    }




    /**
     * Handles only the PERMISSION_CAMERAINTERNALDIR request that takePicture2020InternalFilesDir
     * starts with startActivityForResult. Other request codes pass through to super unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        if (requestCode == PERMISSION_CAMERAINTERNALDIR) {
            // remove the unused camera file when no picture was taken
            if (resultCode != Activity.RESULT_OK) {
                try {

                        // Takes the path part of the URI stored in prefs.cameraPic and deletes the
                        // file there, if one exists, so a cancelled capture leaves no empty file.
                        val path = Uri.parse(prefs.cameraPic).path
                        var f = File(path)

                        if (f.exists()) {
                            Log.e(TAGX, "Foto file deleted " + f)
                            f.delete()
                        }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * A confirmation dialog that cannot be dismissed by tapping outside it. Yes removes the
     * picture and the row; No only closes the dialog.
     */
    private fun showDeleteDialog() {

        val builder = AlertDialog.Builder(mContext)
        builder.setTitle(R.string.delete_note_title).setMessage(R.string.delete_note_summary)
            .setIcon(R.drawable.alert_icon).setCancelable(false)

        builder.setPositiveButton(R.string.yes) { _, _ ->


            try {


                if(notesmodel!!.option1!!.isNotEmpty()){
                    if(notesmodel!!.option1!!.contains("content://")){

                        try{

                            val contentResolver = mContext.contentResolver
                            contentResolver.releasePersistableUriPermission(Uri.parse(notesmodel!!.option1),
                                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                        }catch (e:Exception){
                        }
                    }else{

                        val fileimage = File(notesmodel!!.option1!!)

                        if(fileimage.exists()){

                            fileimage.delete()
                        }
                    }
                }


                EventHelper.delNote(notesmodel!!.id.toLong(), mContext)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // finish() runs whether or not the steps above threw, so the screen always closes
                // after Yes.
                finish()
            }
        }.setNegativeButton(resources.getString(R.string.no),
        DialogInterface.OnClickListener { dialog, _ -> dialog.cancel() })

        val alert = builder.create()
        alert.show()
    }

    /**
     * Offers text-only or text-and-picture sharing through a chooser. Title and description are
     * read from the fields at the moment of sharing, not from the stored note.
     */
    private fun shareNote() {

        // Nothing is shared when both title and description are empty. When only one is empty, the
        // other is still sent.
        if (texttitle.text.length <= 0 && ACTV_Note.text.length <= 0){
            return
        }

        var sharetitle = texttitle.text.toString()
        var sharedesc = ACTV_Note.text.toString()


        if (sharetitle.length == 0) {
            sharetitle = ""
        }else{
            sharetitle = texttitle.text.toString()
        }

        if (sharedesc.length == 0) {
            sharedesc = ""
        }else{
            sharedesc = ACTV_Note.text.toString()
        }




        val sendTextIntent = Intent(Intent.ACTION_SEND)

        // Title on the first line, description on the second; trimIndent strips the leading
        // indentation of the template.
        val sharebody = """
                $sharetitle
                $sharedesc
                """.trimIndent()

        sendTextIntent.putExtra(Intent.EXTRA_TEXT,
            sharebody)

        val s = AlertDialog.Builder(this)
        s.setTitle(resources.getString(R.string.share))
        s.setIcon(R.mipmap.ic_launcher)
        s.setMessage(resources.getString(R.string.app_sharemessage))
        // Plain text share: the body goes in EXTRA_TEXT and the title in EXTRA_TITLE.
        s.setPositiveButton(resources.getString(R.string.app_sharetextonly)) { dialog, which ->

            sendTextIntent.setType("text/plain")
            sendTextIntent.putExtra(
                Intent.EXTRA_TITLE,
                sharetitle
            )

            startActivity(
                Intent.createChooser(
                    sendTextIntent,
                    ""
                )
            )
        }


        s.setNeutralButton(resources.getString(R.string.app_sharetextandimage)) { dialog, which ->


            if (selectedImagePath != null && selectedImagePath=="" ) {

                // An empty selectedImagePath means there is no picture, so a toast explains that
                // and the share stops.
                StyleableToast.Builder(mContext).text(resources.getString(R.string.no_image_to_share_exists)).iconStart(R.mipmap.ic_launcher).textColor(
                    Color.WHITE).textSize(16f).backgroundColor(ContextCompat.getColor(mContext, R.color.bloodred)).length(0).stroke(2,
                    ContextCompat.getColor(mContext, R.color.black)).gravity(Gravity.CENTER).cornerRadius(10).show()
                dialog.dismiss()
                return@setNeutralButton

            }
            // A wildcard type lets the receiver accept both the text and an attached picture.
            sendTextIntent.type = "*/*"
            sendTextIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            var contentUri:Uri? = null
            if(selectedImagePath != null && selectedImagePath!="") {
                val file = File(selectedImagePath!!)
                // Only a path naming an existing file becomes EXTRA_STREAM.
                // FileProvider.getUriForFile throws IllegalArgumentException when AUTHORITY or the
                // file location is not set up for the provider.
                if (file.exists()) {
                    // Build the URI
                    contentUri =
                        FileProvider.getUriForFile(
                            mContext,
                            AUTHORITY,
                            file
                        )

                    sendTextIntent.putExtra(Intent.EXTRA_STREAM, contentUri)

                }

                // Title
                sendTextIntent.putExtra(
                    Intent.EXTRA_TITLE,
                    sharetitle
                )

                // Putting the URI in clipData lets FLAG_GRANT_READ_URI_PERMISSION reach the
                // receiving app. A failure here is only logged, and the chooser still opens.
                try {
                    val clipData = ClipData.newUri(
                        contentResolver,
                        getString(R.string.app_name), contentUri
                    )


                    sendTextIntent.clipData = clipData
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            startActivity(
                Intent.createChooser(
                    sendTextIntent,
                    ""
                )
            )
        }


        s.show()
    }

    /**
     * The query checks that the URI is still readable. A SecurityException leaves the cursor null,
     * so no picture and no click handler are set, and the cursor is closed at the end when
     * present.
     */
    private fun setImage(imageuri: Uri) {
        var cursor: Cursor? = null
        try {
            cursor = mContext.contentResolver.query(imageuri, null, null, null, null, null)
        } catch (e: SecurityException) {
            e.printStackTrace()
        }

        if (cursor != null) {
            Log.e(TAGX, " cursor is not null loading image ")
            // Scaled to at most 350 by 350 with disk and memory caching off, so a changed picture
            // behind the same URI is loaded afresh.
            Glide.with(mContext).load(imageuri)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(RequestOptions().override(350, 350))
                .skipMemoryCache(true)
                .fitCenter()
                .into(binding.notesEditContent.generalimage)

            // image gallery
            binding.notesEditContent.generalimage.setOnClickListener { view ->
                val alerts = AlertDialog.Builder(mContext)
                alerts.setTitle(getString(R.string.show_remove_image))
                alerts.setIcon(R.mipmap.ic_launcher)
                alerts.setCancelable(true)
                alerts.setMessage(getString(R.string.dlg_choose_option))
                alerts.setPositiveButton(getString(R.string.dlg_show_image)
                ) { _, _ ->
                    // go to the image activity
                    val showimage = Intent(view.context, ImageviewActivity::class.java)
                    showimage.putExtra("photo", imageuri.toString())
                    startActivity(showimage)
                }
                alerts.setNeutralButton(getString(R.string.dlg_remove_image)
                ) { _, which ->

                    try {
                        // Removing releases the persisted grant and clears only the in-memory
                        // path. option1 in the database changes only when the save button runs.
                        mContext.contentResolver.releasePersistableUriPermission(
                            imageuri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        )
                    } catch (e: Exception) {
                    }

                    binding.notesEditContent.pictureinfo.setVisibility(View.GONE)
                    selectedImagePath =""
                    setDeletedImage()
                }
                alerts.show()
            }
        }
        cursor?.close()
    }

    /**
     * File-path variant of setImage. It loads the picture with the same size and cache settings,
     * using ic_thumbnail on a load error, and attaches the show or remove dialog. A missing file
     * is only logged.
     */
    private fun setImage(path: String) {
        val file = File(path)
        if (file.exists()) {
            Log.e(TAGX, " The image to load exists")
            Glide.with(mContext).load(file)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(RequestOptions().override(350, 350))
                .skipMemoryCache(true)
                .fitCenter()
                .error(R.drawable.ic_thumbnail)
                .into(binding.notesEditContent.generalimage)

            // image gallery
            binding.notesEditContent.generalimage.setOnClickListener { view ->

                val alerts = AlertDialog.Builder(mContext)
                alerts.setTitle(getString(R.string.show_remove_image))
                alerts.setIcon(R.mipmap.ic_launcher)
                alerts.setCancelable(true)
                alerts.setMessage(getString(R.string.dlg_choose_option))
                alerts.setPositiveButton(getString(R.string.dlg_show_image)
                ) { _, _ ->
                    // go to the image activity
                    val showimage = Intent(view.context, ImageviewActivity::class.java)
                    showimage.putExtra("photo", path)
                    startActivity(showimage)
                }
                alerts.setNeutralButton(getString(R.string.dlg_remove_image)
                ) { _, which ->
                    if (file.exists()) {
                        // Unlike the URI variant, the picture file is deleted right away. The
                        // note's stored option1 is only rewritten when the save button runs.
                        file.delete()
                        Log.e(TAGX, " Foto file deleted")
                    }
                    binding.notesEditContent.pictureinfo.setVisibility(View.GONE)
                    selectedImagePath =""
                    setDeletedImage()
                }
                alerts.show()
            }
        }else{
            Log.e(TAGX, " The image to load does not exists")
        }
    }

    /**
     * Shows the placeholder after a picture is removed, with caching off like the real picture
     * loads.
     */
    fun setDeletedImage(){
        Glide.with(mContext).load(R.drawable.ic_thumbnail)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .fitCenter()
            .into(binding.notesEditContent.generalimage)
    }

    /**
     * ImageString callback with the new picture reference. A non-empty previous path is deleted
     * first if it names an existing file, then the new value becomes selectedImagePath and the
     * picture area is shown.
     */
    override fun onSavedImage(theimagestring: String) {
        //save image

        if (selectedImagePath!!.isNotEmpty()) {
            val imagefile = File(selectedImagePath!!)

            // delete old image
            if(imagefile.exists()){
                imagefile.delete()}

        }

        binding.notesEditContent.pictureinfo.setVisibility(View.VISIBLE)
        selectedImagePath  = theimagestring

    }

    /**
     * Index 0 opens the camera, after any needed permission request, and index 1 opens the photo
     * picker for images only.
     */
    private fun showPictureChooser() {

        val builder = AlertDialog.Builder(this)
        builder.setTitle(resources.getString(R.string.dlg_choose_option))
        builder.setIcon(R.drawable.alert_icon)
        builder.setItems(choose_picture) { dialog, which ->
            when (which) {


                0 -> {
                    try {


                            // When writePermissionoverR is true, only the camera permissions are
                            // checked. Otherwise, below Android 11 camera and write access are
                            // both needed, and from Android 11 on the camera is launched directly.
                            if(Permissions.writePermissionoverR(mContext)) {
                                //android is equal or above 11

                                if(!Permissions.hasPermissions(mContext,
                                        *Permissions.PERMISSIONSCAMERA
                                    )){

                                    // The flag must be set before launching, because
                                    // requestMultiplePermissions reads it to reopen the camera
                                    // once access is granted.
                                    camper = true
                                    requestMultiplePermissions.launch(Permissions.PERMISSIONSCAMERA)

                                }else{
                                    //take a photo
                                    saveCameraPic.launch(null)
                                }

                            }else{

                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {

                                    if(!Permissions.hasPermissions(mContext,
                                            *Permissions.PERMISSIONSCAMERAANDWRITE
                                        )){
                                        camperandwrite = true
                                        // requesting the permissions camera and write external
                                        requestMultiplePermissions.launch(Permissions.PERMISSIONSCAMERAANDWRITE)
                                        Log.e(TAGX, "Requesting permission camera ")

                                    }else{
                                        // has both permissions, take a photo
                                        saveCameraPic.launch(null)
                                    }


                                }else{

                                    saveCameraPic.launch(null)
                                }



                            }





                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }

                1 -> {
                    //pick from gallery
                    pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                }
            }
        }
        val alert = builder.create()
        alert.show()
    }


    /**
     * Creates the output file in the app-specific external files directory, under a time-stamped
     * name, and starts the camera with a FileProvider URI as EXTRA_OUTPUT, granting it read and
     * write access.
     */
    private fun takePicture2020InternalFilesDir() {


        val file:File
        // Create a unique filename and the location for the picture
        val fileName:String = getUniqueFileName()
        val storageDir = mContext.getExternalFilesDir("Insulindirectory/")

        file = File(storageDir, fileName)

        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Get the content:// style URI for the image file
        uriTakePic = FileProvider.getUriForFile(
            mContext,
            AUTHORITY, file
        )


        takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Add the URI so the camera can store the image
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
            uriTakePic
        )
        // The URI string is kept in prefs so onActivityResult can delete an unused file and
        // manageTheCamImage can find the picture.
        prefs.cameraPic = uriTakePic.toString()
        Log.e(TAGX,
            " Take camera pic uri is " + uriTakePic
        )


        // PERMISSION_CAMERAINTERNALDIR is the code that onActivityResult checks for the cleanup.
        startActivityForResult(takePictureIntent, PERMISSION_CAMERAINTERNALDIR)



    }
    /**
     * Prints the picture only when selectedImagePath names an existing file. An empty path or a
     * path that File cannot find gets the no-image toast instead.
     */
    fun PrintFoto() {

        if (selectedImagePath!!.length == 0) {

            StyleableToast.Builder(mContext).text(resources.getString(R.string.no_image_to_share_exists)).iconStart(R.mipmap.ic_launcher).textColor(
                Color.WHITE).textSize(16f).backgroundColor(ContextCompat.getColor(mContext, R.color.bloodred)).length(0).stroke(2,
                ContextCompat.getColor(mContext, R.color.black)).gravity(Gravity.CENTER).cornerRadius(10).show()
            return
        }



        Log.e(TAGX, " The filepath to print is " + selectedImagePath)
        val file = File(selectedImagePath!!)

        if (file.exists()) {
            // Load the file into a Bitmap
            val bitmap = BitmapFactory.decodeFile(file.absolutePath)
            // Create a new print helper
            val printHelper = PrintHelper(this)
            // SCALE_MODE_FIT scales the whole picture to fit the page, keeping its aspect ratio.
            printHelper.scaleMode = PrintHelper.SCALE_MODE_FIT

            // Print the bitmap
            printHelper.printBitmap("insulinfoto.jpg - Insulin Diary", bitmap)
        } else {

            StyleableToast.Builder(mContext).text(resources.getString(R.string.no_image_to_share_exists)).iconStart(R.mipmap.ic_launcher).textColor(
                Color.WHITE).textSize(16f).backgroundColor(ContextCompat.getColor(mContext, R.color.bloodred)).length(0).stroke(2,
                ContextCompat.getColor(mContext, R.color.black)).gravity(Gravity.CENTER).cornerRadius(10).show()
        }
    }

    /**
     * Builds an HTML page with the logo, the title, the picture or a fallback icon and the
     * description, then hands it to PrintTools for WebView printing.
     */
    fun printasHtml() {


        val mtitle = binding.notesEditContent.texttitle.text.toString()
        val mdescription =  binding.notesEditContent.description.text.toString()

        // handle print

        val headertile = """<p align="center" style="font-size: 20pt;"><b>$mtitle</b></p>"""

        val img: String

        if (selectedImagePath != null && selectedImagePath!!.length != 0) {

            val file = File(selectedImagePath)
            val  filestring = file.toString()


            val imagepath = "file://$filestring"
            Log.e(TAGX, " Imagepath is $imagepath")
            if (file.exists()) {
                Log.e(TAGX, " file exists ")
            }
            Log.e(TAGX,
                " absolute Imagepath is " + file.absolutePath
            )
            img =
                """<p align="center" "><img src='$imagepath' width='300' height='300'></p>"""

        }

        else{
            img="""<p align="center" "><img src=file:///android_res/drawable/printiconrecipe.png width='250' height='250'></p>"""
        }
        val mainlogo ="""<p align="center" "><img src=file:///android_res/drawable/printicon.png width='100' height='100'><br></p>"""

        // Line breaks in the description become <br> so they survive in HTML; for example, "a\nb"
        // renders as a on one line and b on the next.
        val htmlbody =
            """<html>
<head>
<style>

table {
    table-layout: auto;
    border-collapse: collapse;

     margin-left:auto;
    margin-right:auto;

  }


  p {
    margin-top: 50px;
    margin-bottom: 50px;
    margin-right: 20px;
    margin-left: 20px;
  }


table td {
    border: 1px solid #ccc;
     white-space:nowrap;
}
table .absorbing-column {
    width: 100%;
}

table th {
    text-align: left;
     white-space:nowrap;
  border: 1px solid #ccc;
}


</style>
</head>

<body>""" + mainlogo + headertile + img + """
             <p><br><br><b>${resources.getString(R.string.description)}
             </b><br><br>${mdescription.replace("\n", "<br>")}</p>
             """.trimIndent() + "</body></html>"


        Log.e(TAGX, " Printing now")


        PrintTools.doWebViewPrintFileAccess(htmlbody, this)
    }

    /**
     * Returns the same page as printasHtml for saveThePDF, except that the image src here is not
     * quoted.
     */
    fun getPrintHtml(): String {


        val mtitle = binding.notesEditContent.texttitle.text.toString()
        val mdescription =  binding.notesEditContent.description.text.toString()

        // handle print

        val headertile = """<p align="center" style="font-size: 20pt;"><b>$mtitle</b></p>"""

        val img: String

        if (selectedImagePath != null && selectedImagePath!!.length != 0) {

            val file = File(selectedImagePath)


            val imagepath = "file://"+file
            Log.e(TAGX, " Imagepath is $imagepath")
            if (file.exists()) {
                Log.e(TAGX, " file exists ")
            }
            Log.e(TAGX,
                " absolute Imagepath is " + file.absolutePath
            )
            img =
                """<p align="center" "><img src=$imagepath width='300' height='300'></p>"""

        }

        else{
            img="""<p align="center" "><img src=file:///android_res/drawable/printiconrecipe.png width='250' height='250'></p>"""
        }
        val mainlogo ="""<p align="center" "><img src=file:///android_res/drawable/printicon.png width='100' height='100'><br></p>"""

        val htmlbody =
            """<html>
<head>
<style>

table {
    table-layout: auto;
    border-collapse: collapse;

     margin-left:auto;
    margin-right:auto;

  }


  p {
    margin-top: 50px;
    margin-bottom: 50px;
    margin-right: 20px;
    margin-left: 20px;
  }


table td {
    border: 1px solid #ccc;
     white-space:nowrap;
}
table .absorbing-column {
    width: 100%;
}

table th {
    text-align: left;
     white-space:nowrap;
  border: 1px solid #ccc;
}


</style>
</head>

<body>""" + mainlogo + headertile + img + """
             <p><br><br><b>${resources.getString(R.string.description)}
             </b><br><br>${mdescription.replace("\n", "<br>")}</p>
             """.trimIndent() + "</body></html>"


        return htmlbody
    }

    companion object {

        private const val TAG = "NoteEditActivity"

        private const val TAGX = "Gardevio"

        const val PICTURE_CHOOSE_GALLERY = 65
        private const val PERMISSION_REQUEST_CAMERA = 69
        const val PERMISSION_CAMERAINTERNALDIR = 570


        private const val SPEECH_REQUEST_CODE = 80

        const val MY_PERMISSIONS_REQUEST_LOCATION = 99

        private const val AUTHORITY = "com.gardevio.glucosenotes.fileprovider"

        /**
         * The timestamp has one-second resolution, so two calls within the same second return the
         * same name, of the form Foldernotes_yyyyMMdd_HHmmss_.jpg.
         */
        fun getUniqueFileName(): String {
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            return "Foldernotes_" + timeStamp + "_" + ".jpg"
        }


        private var staticSelectedImagePath: String? = null
    }

    private var camper = false
    private var camperandwrite = false
    private var delete: MenuItem? = null

    private val blockCharacterSet = "~#^|$%&*!,"




    /**
     * Gallery path. A null URI is ignored. Otherwise the picture goes to SaveImageTask with this
     * activity as its ImageString and the preview view, so selectedImagePath is set later through
     * onSavedImage.
     */
    fun manageTheImage(imageuri: Uri?) {
        if(imageuri == null){
            return
        }


        try {
            // Grants read and write access on the URI to this app's own package. A failure is only
            // logged, and the task below still starts.
            grantUriPermission(mContext.packageName, imageuri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        } catch (e: Exception) {
            Log.e(TAGX,
                " choose gallery persistable error $e"
            )
        }
        Log.e(TAGX,
            "Uri gallery is  " + imageuri
        )
        SaveImageTask(imageString, mContext,
            imageuri, "",
            binding.notesEditContent.generalimage, true, false).execute()



    }

    /**
     * Camera path. It reads the picture location from prefs.cameraPic, ignores its argument,
     * grants this package access to that URI, and hands it to SaveImageCameraTask.
     */
    fun manageTheCamImage(imageuri: Uri?) {
        Log.e(TAGX,
            "Foto File activity result OK uri is " + prefs.cameraPic
        )
        try {
            grantUriPermission(mContext.packageName,
                Uri.parse(prefs.cameraPic),
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val imageuri1: Uri = Uri.parse(prefs.cameraPic)

                // prefs.isRotateCampic is passed through as the task's last argument; the value
                // comes from the stored preference.
                SaveImageCameraTask(imageString, mContext,
                    imageuri1, "",
                    binding.notesEditContent.generalimage,
                    true, prefs.isRotateCampic).execute()

    }

    /**
     * Shows the PDF saved toast; the result flag is not examined.
     */
    override fun onSuccess(result: Boolean) {

        Toasty.success(mContext, resources.getString(R.string.pdf_saved_success), Toast.LENGTH_LONG).show()

    }
    override fun onError(e: Exception) {
        // Uses an empty message when the exception has no localized message.
        Toasty.error(mContext, e.localizedMessage ?: "", Toast.LENGTH_LONG).show()
    }
    var writepdffile: Uri? = null

    /**
     * Writes the PDF rendered from getPrintHtml into the chosen document. PrintHTMLPdf closes the
     * descriptor once the page is written, and success is reported through onSuccess.
     */
    @SuppressLint("NewApi")
    fun saveThePDF(theuri:Uri?) {
        // Opens the chosen document in write mode and renders the HTML from getPrintHtml into it
        // as a PDF. A null URI does nothing.
        var parcelFileDescriptor: ParcelFileDescriptor? = null
        writepdffile = null
        Log.e("PDF", " Activity result request")
        writepdffile = theuri
        if (writepdffile!= null) {
            try {
                grantUriPermission(packageName, writepdffile,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            } catch (e: Exception) {
                Log.e("Document",
                    " persistable storage error request code storage access$e"
                )
            }
            try {
                val contentResolver = mContext.contentResolver
                parcelFileDescriptor = contentResolver.openFileDescriptor(writepdffile!!,
                    "w")

                // The result arrives through onPDFPrintListener, which is this activity, so
                // onSuccess or onError shows the outcome.
                PrintHTMLPdf.generatePDFFromHTML(mContext,parcelFileDescriptor!!,getPrintHtml(),onPDFPrintListener)



            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                // An open or render failure is shown through the same onError toast.
                onError(e)
            }
        }
    }

    /**
     * Appends the top speech result to the description. With "Fasting 110" already typed and
     * "after walk" spoken, the text becomes "Fasting 110" and "after walk" on two lines; an empty
     * field simply takes "after walk".
     */
    fun saveSpokenText(result: ActivityResult){
        //  Handle the Intent

        val data: Intent? = result.data

        if (data != null) {

            // Initialize result array list
            val arrayList = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)!!



            // Only the first entry of EXTRA_RESULTS is used; the recognizer puts its best match
            // first.
            val thedesc = arrayList[0]
            if (thedesc.length == 0) {
                return

            }else{
                if(ACTV_Note.text.toString().length==0){
                    ACTV_Note.setText(thedesc)
                    return
                }else{
                    val textstring = """
                        ${ACTV_Note.text}
                        $thedesc
                        """.trimIndent()
                    ACTV_Note.setText(textstring)
                    return
                }

            }
        }else{
            Toasty.error(this, "No data received", Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Asks the user for a target document; the launcher's callback writes it with saveTheDoc on
     * the IO dispatcher.
     */
    fun openDocFile(){

        documentSaveDoc.launch(null)
    }

    /**
     * Writes a Word document into selectedUri. A header holds the app name, a right tab and an
     * icon; a centred bold italic 18 pt title follows, then the description centred at 12 pt. IO
     * and format errors propagate to the caller.
     */
    @Throws(IOException::class, InvalidFormatException::class)
    internal fun saveTheDoc(selectedUri:Uri?){

        val texttitlestring = texttitle.text.toString()
        val document = XWPFDocument()

        // open the target document for writing
        val contentResolver: ContentResolver = contentResolver
        // Opens the target in write mode. A null URI or a null descriptor throws here, before the
        // output stream exists.
        val pfd: ParcelFileDescriptor? = contentResolver.openFileDescriptor(selectedUri!!,
            "w")
        val fd = pfd!!.fileDescriptor
        val out = FileOutputStream(fd)
        try {

        // Create a new header policy
        val headerFooterPolicy: XWPFHeaderFooterPolicy = XWPFHeaderFooterPolicy(document,
            document.document.body.addNewSectPr())

        // Create a header
        val header: XWPFHeader = headerFooterPolicy.createHeader(XWPFHeaderFooterPolicy.DEFAULT)

        // Add a paragraph to the header
        val headerParagraph: XWPFParagraph = header.createParagraph()
        // The header paragraph is left aligned; the tab stop below pushes the icon to the right
        // edge.
        headerParagraph.alignment = ParagraphAlignment.LEFT


        // Add a right aligned tab stop
        val right: CTTabStop = headerParagraph.ctp.pPr.addNewTabs().addNewTab()
        right.`val` = STTabJc.RIGHT
        // Position the tab stop at 6 inches of the same units used for indentation
        right.pos = BigInteger.valueOf(6 * 1440)


        // Add the app name to the left side of the header
        val headerRun: XWPFRun = headerParagraph.createRun()
        headerRun.setText(resources.getString(R.string.app_name))
        headerRun.addTab()


        val imagepick : XWPFRun = headerParagraph.createRun()
        val ins: InputStream = resources.openRawResource(R.raw.doc_icon)
        // Units.toEMU converts points to EMU at 12700 per point, so the icon is 50 * 12700 =
        // 635000 EMU on each side. use closes the resource stream after the picture is added.
        ins.use { imagepick.addPicture(it, Document.PICTURE_TYPE_JPEG,
            "my pic", Units.toEMU(50.0), Units.toEMU(50.0)) }



        val paragraph = document.createParagraph()
        paragraph.alignment = ParagraphAlignment.CENTER

        val run = paragraph.createRun()
        run.setFontSize(18)
        run.isBold = true
        run.isItalic = true
        run.setText(texttitlestring)
        run.addBreak()

        val paragraph1 = document.createParagraph()
        paragraph1.alignment = ParagraphAlignment.CENTER
        val run1 = paragraph1.createRun()
        run1.setFontSize(12)

        run1.setText(ACTV_Note.text.toString())

        // The document is written only after all parts are built. finally then closes the stream
        // and the descriptor in that order, on success or failure.
        document.write(out)

        } finally {
        out.close()
        pfd.close()
        }
    }
}
