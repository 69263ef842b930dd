/*
 * Builds the intents for taking photos, picking images, documents and ringtones, and creating
 * export and backup files through the system document UI, wrapped as ActivityResultContract
 * classes. In every contract createIntent builds the intent, and all of them except PickRingtone
 * ignore their input. In every contract parseResult turns the returned Intent into a Uri, and
 * gives null when the result code is not RESULT_OK. The camera helpers point the camera at a
 * FileProvider Uri under the external files folder "Gardevio" and store that Uri in
 * prefs.cameraPic; the contract versions also keep it in the instance as a fallback result. The
 * save contracts suggest a file name through EXTRA_TITLE, built from the current time or a string
 * resource.
 */
package com.gardevio.glucosenotes.contractresult

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.FileProvider
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.utilskotlin.Prefs
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object ContractsForResults {

    /**
     * Builds a camera capture intent that writes into a new file under the app-specific external
     * directory "Gardevio". The file itself is not created here.
     */
    fun PickTheCamUri(context: Context) : Intent {

        // Unlike the contracts below, this helper keeps no Uri of its own, so prefs.cameraPic is
        // the caller's only record of where the photo will be written.
        val prefs = Prefs(context)
        val imgName = getUniqueFileNameNew()
        val uri = File(context.getExternalFilesDir("Gardevio"), imgName)
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // getUriForFile needs a FileProvider registered under this authority whose configured
        // paths cover the Gardevio folder; otherwise it throws IllegalArgumentException.
        val imageUri = FileProvider.getUriForFile(context, "com.gardevio.glucosenotes.fileprovider", uri)
        // The read and write grants let the camera app write the picture into this content Uri.
        cameraIntent.apply {addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
            prefs.cameraPic = imageUri.toString()
        }

        return cameraIntent
    }

    /**
     * For a clock value of 123 ms this gives "Notesc_123_.jpg". Two calls within the same
     * millisecond return the same name.
     */
    fun getUniqueFileName():String {
        val timestamp = System.currentTimeMillis().toString()
        return  "Notesc_" + timestamp + "_" + ".jpg"
    }
    /**
     * Uses the same scheme with a different prefix, so its names never equal those from
     * getUniqueFileName.
     */
    fun getUniqueFileNameNew(): String {
        val timestamp = System.currentTimeMillis().toString()
        return  "Foldernotes_"+ timestamp + "_" + ".jpg"
    }

    /**
     * The contract holds state: outputUri is set in createIntent and read in parseResult, so the
     * same instance must handle both calls for the fallback to work.
     */
    class PickCameraUri: ActivityResultContract<Intent?,Uri?>() {
        private var outputUri: Uri? = null

        override fun createIntent(context: Context, input: Intent?): Intent {

            val prefs = Prefs(context)
            val imgName = getUniqueFileNameNew()
            val uri = File(context.getExternalFilesDir("Gardevio"), imgName)
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

            val imageUri = FileProvider.getUriForFile(context, "com.gardevio.glucosenotes.fileprovider", uri)
            cameraIntent.apply {addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                prefs.cameraPic = imageUri.toString()
            }

            // Kept for parseResult's fallback when the result intent carries no data Uri.
            outputUri = imageUri
            return cameraIntent

        }

        /**
         * Returns null when the result is not RESULT_OK. Otherwise it returns intent.data, or the
         * output URI prepared in createIntent when no data comes back.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            return  if (resultCode == Activity.RESULT_OK)
                intent?.data ?: outputUri
            else
                null
        }
    }

    /**
     * Works like PickCameraUri but names files with getUniqueFileName and empties any existing
     * file at that path first.
     */
    class PickCameraUriForText : ActivityResultContract<Intent?,Uri?>() {
        private var outputUri: Uri? = null

        override fun createIntent(context: Context, intent: Intent?): Intent {

            val prefs = Prefs(context)
            val imgName = getUniqueFileName()
            val uri = File(context.getExternalFilesDir("Gardevio"), imgName)

            // A file already at this timestamped path is deleted and recreated with no bytes. When
            // no such file exists, nothing is created here.
            if (uri.exists()) {
                uri.delete()
                uri.createNewFile()
            }

            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

            val imageUri = FileProvider.getUriForFile(context, "com.gardevio.glucosenotes.fileprovider", uri)
            cameraIntent.apply {addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                prefs.cameraPic = imageUri.toString()
            }

            Log.e("Gardevio", " Saved uri is " + imageUri.toString())
            outputUri = imageUri
            return cameraIntent


        }

        /**
         * Uses the same rule as PickCameraUri: the data Uri is returned if present, otherwise the
         * Uri prepared in createIntent.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            return  if (resultCode == Activity.RESULT_OK)
                intent?.data ?: outputUri
            else
                null
        }
    }

    class PickImageUri : ActivityResultContract<Intent?,Uri?>() {
        override fun createIntent(context: Context, input: Intent?): Intent  {

            val intent = Intent(Intent.ACTION_VIEW)
            intent.type = "image/*"
            // This replaces the ACTION_VIEW set at construction, so the request goes out as
            // ACTION_GET_CONTENT for any image type.
            intent.action = Intent.ACTION_GET_CONTENT
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.flags =
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
            return intent

        }

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            // A missing result Intent also gives null; the same check appears in every document
            // contract below.
            return  if (resultCode == Activity.RESULT_OK && intent != null)
                intent.data
            else
                null
        }
    }
    class PickImageUriLocalPictures : ActivityResultContract<Intent?,Uri?>() {
        override fun createIntent(context: Context, input: Intent?): Intent {

            // ACTION_OPEN_DOCUMENT routes the choice through the system document picker rather
            // than any GET_CONTENT handler.
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "image/*"
            intent.flags =
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
            return intent

        }

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            return  if (resultCode == Activity.RESULT_OK && intent != null)
                intent.data
            else
                null
        }
    }

    class PickRingtone: ActivityResultContract<Int,Uri?>(){

        /**
         * The input is the ringtone type sent as EXTRA_RINGTONE_TYPE, for example
         * RingtoneManager.TYPE_ALARM.
         */
        override fun createIntent(context: Context, type : Int): Intent {
            val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, type)
            return intent
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {

            return when {
                // On RESULT_OK the answer is the Uri stored under EXTRA_RINGTONE_PICKED_URI, or
                // null when there is no result intent or that extra is absent.
                resultCode != Activity.RESULT_OK -> null
                else -> intent?.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
            }
        }

    }

    class openImport : ActivityResultContract<Intent?,Uri?>() {
        override fun createIntent(context: Context, input: Intent?): Intent {

            val pickCSV = Intent(Intent.ACTION_OPEN_DOCUMENT)
            pickCSV.apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                // Accepts any MIME type, so whatever document the user chooses is returned, and
                // the caller has to judge its content.
                type = "*/*"
                flags =
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION

            }
            return pickCSV
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            return  if (resultCode == Activity.RESULT_OK && intent != null)
                intent.data
            else
                null
        }
    }

    class openTextFile : ActivityResultContract<Intent?, Uri?>() {
        override fun createIntent(context: Context, intent: Intent?): Intent {

            val i = Intent(Intent.ACTION_OPEN_DOCUMENT)
            i.apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                // Limits the picker to text/plain documents.
                type = "text/plain"
                flags =
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
            }

            return  i

        }

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            return if (resultCode == Activity.RESULT_OK && intent != null)
                intent.data
            else
                null
        }
    }

    class restoreZipBackup : ActivityResultContract<Intent?, Uri?>() {
        override fun createIntent(context: Context, intent: Intent?): Intent {

            val i = Intent(Intent.ACTION_OPEN_DOCUMENT)
            i.apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "application/zip"
                // Only read and write grants are set; this contract and saveZipBackup leave out
                // the persistable flag that the other document contracts add.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION

            }

            return  i

        }

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            return if (resultCode == Activity.RESULT_OK && intent != null)
                intent.data
            else
                null
        }
    }

    class saveCSVDocument : ActivityResultContract<Intent?,Uri?>() {
        override fun createIntent(context: Context, input: Intent?): Intent {

            var current: Date? = null

            // Without an explicit Locale, SimpleDateFormat uses the device's default locale.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val cal: Calendar = Calendar.getInstance()
            current = cal.time
            var outputfileName = "CSV-" + sdf.format(current)+".csv"
            // The single space between date and time becomes '-', giving a title of the form
            // CSV-yyyy-MM-dd-HH:mm:ss.csv with the colons kept.
            outputfileName = outputfileName.replace(" ", "-")

            val saveCSV = Intent(Intent.ACTION_CREATE_DOCUMENT)
            saveCSV.apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "text/csv"
                putExtra(Intent.EXTRA_TITLE,outputfileName)
                flags =
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION

            }
            return saveCSV

        }

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            return  if (resultCode == Activity.RESULT_OK && intent != null)
                intent.data
            else
                null
        }
    }

    class saveDoc : ActivityResultContract<Intent?, Uri?>() {
        override fun createIntent(context: Context, intent: Intent?): Intent {

            var current: Date? = null

            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val cal: Calendar = Calendar.getInstance()
            current = cal.time
            // Follows the saveCSVDocument naming without the prefix, giving
            // yyyy-MM-dd-HH:mm:ss.docx, and is offered under the application/msword type.
            var outputfileName = "" + sdf.format(current)+".docx"
            outputfileName = outputfileName.replace(" ", "-")
            val doc= Intent(Intent.ACTION_CREATE_DOCUMENT)
            doc.apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "application/msword"
                putExtra(Intent.EXTRA_TITLE,outputfileName)
                flags =
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION

            }
            return  doc
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            return if (resultCode == Activity.RESULT_OK && intent != null)
                intent.data
            else
                null
        }
    }

    class saveExcelDocument : ActivityResultContract<Intent?,Uri?>() {
        override fun createIntent(context: Context, input: Intent?): Intent {

            var current: Date? = null

            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val cal: Calendar = Calendar.getInstance()
            current = cal.time
            // Same timestamp naming, with an .xls title and the application/vnd.ms-excel type.
            var outputfileName = "" + sdf.format(current)+".xls"
            outputfileName = outputfileName.replace(" ", "-")
            val SaveExcel= Intent(Intent.ACTION_CREATE_DOCUMENT)
            SaveExcel.apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "application/vnd.ms-excel"
                putExtra(Intent.EXTRA_TITLE,outputfileName)
                flags =
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION

            }
            return  SaveExcel

        }

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            return  if (resultCode == Activity.RESULT_OK && intent != null)
                intent.data
            else
                null
        }
    }

    class savePdf : ActivityResultContract<Intent?, Uri?>() {
        override fun createIntent(context: Context, intent: Intent?): Intent {

            var current: Date? = null

            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val cal: Calendar = Calendar.getInstance()
            current = cal.time
            // Same timestamp naming, with a .pdf title and the application/pdf type.
            var outputfileName = "" + sdf.format(current)+".pdf"
            outputfileName = outputfileName.replace(" ", "-")
            val doc= Intent(Intent.ACTION_CREATE_DOCUMENT)
            doc.apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "application/pdf"
                putExtra(Intent.EXTRA_TITLE,outputfileName)
                flags =
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION

            }
            return  doc

        }

        override fun parseResult(resultCode: Int, intent: Intent?): Uri?  {
            return if (resultCode == Activity.RESULT_OK && intent != null)
                intent.data
            else
                null
        }
    }

    class saveTextFile : ActivityResultContract<Intent?,Uri?>() {
        override fun createIntent(context: Context, input: Intent?): Intent {

            // The date and the millisecond clock are joined with no separator, so a clock value of
            // 123 yields the date text followed by "123.txt". MMM is the month abbreviation in the
            // default locale.
            val outputfileName: String = SimpleDateFormat("dd-MMM-yyyy").format(Date()) +
                    System.currentTimeMillis() + ".txt"

            val saveZip = Intent(Intent.ACTION_CREATE_DOCUMENT)
            saveZip.apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "text/plain"
                putExtra(Intent.EXTRA_TITLE,outputfileName)
                flags =
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION

            }

            return  saveZip
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            return if (resultCode == Activity.RESULT_OK && intent != null)
                intent.data
            else
                null
        }
    }

    class saveZipBackup : ActivityResultContract<Intent?, Uri?>() {
        override fun createIntent(context: Context, intent: Intent?): Intent {

            // The suggested name comes from the databasezipfile string resource, so every backup
            // is offered under the same title.
            val outputfileName = context.getString(R.string.databasezipfile)

            val saveZip = Intent(Intent.ACTION_CREATE_DOCUMENT)
            saveZip.apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "application/zip"
                putExtra(Intent.EXTRA_TITLE,outputfileName)
                // Read and write grants only, matching restoreZipBackup.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION

            }

            return  saveZip

        }

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            return if (resultCode == Activity.RESULT_OK && intent != null)
                intent.data
            else
                null
        }
    }
}
