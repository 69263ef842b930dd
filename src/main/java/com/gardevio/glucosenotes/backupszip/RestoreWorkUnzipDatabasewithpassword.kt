/*
 * Restores the app's settings and database from a zip archive chosen through a content Uri,
 * running as a WorkManager worker. doWork reads the Uri, encryption flag and password from its
 * input data and calls unzipthefilesnew. That method clears the Insulindirectory restore folder
 * and streams the archive through ZipInputStreamActiv into it. It then restores preferences and
 * copies Insulindatabase.db over the live database file. An extraction or copy failure sets
 * restoreFailed, which doWork turns into Result.failure(). doRestoreandcopyDatabase and unzipPack
 * form a second path that extracts with java.util.zip and no password.
 */
package com.gardevio.glucosenotes.backupszip

import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.gardevio.glucosenotes.backuprestoreprefs.PrefsBackup
import com.gardevio.glucosenotes.backups.SyncCheck
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class RestoreWorkUnzipDatabasewithpassword(private val mContext: Context,
                                           params: WorkerParameters) : Worker(mContext, params) {

    companion object {
        const val workerDatabaseUnZipPasswordTag = "BackupworkerunzipPassword"
        /**
         * Same value as in RestoreNearbyWorkUnzipDatabasewithpassword.
         */
        const val workerRestoretag = "Restoreworker"

        private const val ZIP_ENTRY_BUFFER_SIZE = 1_048_576

    }
    var mReceivedID = 0
     var mPendingIntent: PendingIntent? = null
    /** Set from the input data ("encrypting", "thepassword") that the helper hands to the worker. */
    private var thepassword: String? = null
    private var encrypting: Boolean = false
    /**
     * Assigned in doWork; the methods receive the Uri as a parameter rather than reading this
     * field.
     */
    private lateinit var backupuri: Uri
    private var syncCheck: SyncCheck? = null
    private lateinit var prefsBackup: PrefsBackup
    /**
     * Starts false, so only an explicit failure below changes the result; a failed settings
     * restore does not set it.
     */
    private var restoreFailed = false


    override fun doWork(): Result {
        Log.e("Gardevio", "Worker startet")
        // Read inputData Uri url
        backupuri = Uri.parse(inputData.getString("bakup_uri"))
        encrypting = inputData.getBoolean("encrypting", false)
        thepassword = inputData.getString("thepassword")

        // Call Functions
        unzipthefilesnew(mContext, backupuri, encrypting, thepassword)

        // Success is returned unless the extraction or the database copy failed.
        return if (restoreFailed) Result.failure() else Result.success()
    }



    //********************************************************************
    override fun onStopped() {
        // This function is called when WorkManager stops a running worker
        Log.e("Gardevio", "Worker stopped")
    }


    //*********************************************************
    fun unzipthefilesnew(context: Context, backupuri: Uri, encrypting: Boolean, thepassword: String?) {
        // Check to see if the restore directory is available
        prefsBackup = PrefsBackup(context)
        // The !! throws NullPointerException when getExternalFilesDir returns null.
        val backupDir = context.getExternalFilesDir("Insulindirectory/")!!
        if (backupDir.exists()) {
            Log.e("Gardevio", " The directory exists for recipes ")
            // Removes leftovers and the folder itself before extraction, so only files from this
            // archive end up there.
            deleteDirectory(backupDir)
        } else {
            backupDir.mkdirs()
        }

        // Read in the inputstream from the Uri
        val readOnlyMode = "r"
        // Opens the chosen document read-only; !! turns a null descriptor into an uncaught
        // NullPointerException.
        val pfd = mContext.getContentResolver().openFileDescriptor(backupuri, readOnlyMode)!!

        val ios = FileInputStream(pfd.fileDescriptor)

        // Unzip and put them in place
        val zipworker = ZipInputStreamActiv()
        // Settings and database are restored only after an extraction that finished.
        val zipDidWork = zipworker.extractWithZipInputStream(mContext, ios, thepassword?.toCharArray(), encrypting)
        // Stream and descriptor are closed before the result is checked, so both are released
        // whether extraction worked or not.
        ios.close()
        pfd.close()
        // A failed extraction stops here, before settings or the database are touched, so the
        // current database file stays as it was.
        if (!zipDidWork) {
            restoreFailed = true
            return
        }


         // Restore program settings
        try {

            // Exceptions are only printed, so a settings failure neither stops the database copy
            // nor sets restoreFailed.
            prefsBackup.restoreUserPrefs()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Restore the database
        val inFile = File(context.getExternalFilesDir("Insulindirectory/"), "Insulindatabase.db")
        // copy the Insulindatabase to the right directory
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null
        try {
            // With no extracted Insulindatabase.db this throws FileNotFoundException, caught below
            // as an IOException, which sets restoreFailed.
            inputStream = FileInputStream(inFile)
            val outFile = context.getDatabasePath("Insulindatabase.db")
            // Even if delete fails, FileOutputStream below truncates the existing file before
            // writing.
            if (outFile.exists() && outFile.delete()) {
                Log.e("Gardevio", " Database import deleted")
            }
            if (outFile.createNewFile()) {
                Log.e("Gardevio", " Database new file created for import")
            }
            outputStream = FileOutputStream(outFile)
            val buffer = ByteArray(8192)
            var length: Int
            // read returns -1 at end of file; a 10000-byte database arrives in chunks of 8192 and
            // 1808 bytes.
            while (inputStream.read(buffer).also { length = it } > 0) {
                outputStream.write(buffer, 0, length)
            }
            outputStream.flush()
            outputStream.close()
            ios.close()

        } catch (e: IOException) {
            e.printStackTrace()
            restoreFailed = true
        } catch (e: NullPointerException) {
            e.printStackTrace()
            restoreFailed = true
        } finally {
            // Runs on success and failure; closing a stream already closed in the try block has no
            // effect.
            inputStream?.close()
            outputStream?.close()
        }
    }





    //********************************************************
    @Throws(IOException::class)
    fun doRestoreandcopyDatabase(context: Context, backupuri: Uri) {
        // unzip the backup from the Uri and copy the database into place
        val backupDir = context.getExternalFilesDir("Insulindirectory/")!!
        // This path extracts with unzipPack into the external files root, not Insulindirectory, so
        // the copy finds the database only under Insulindirectory/ in the archive; it neither
        // restores preferences nor sets restoreFailed.
        if (backupDir.exists()) {
            Log.e("Gardevio", " The directory exists for insulin ")
            deleteDirectory(backupDir)
        } else {
            backupDir.mkdirs()
        }
        val zipFile = context.getExternalFilesDir(null)
        val readOnlyMode = "r"
        // Opens the Uri read-only; !! turns a null descriptor into an uncaught
        // NullPointerException.
        val pfd = mContext.contentResolver.openFileDescriptor(backupuri, readOnlyMode)!!
        val ios = FileInputStream(pfd.fileDescriptor)
        val unZipEx = unzipPack(ios)
        // The copy below runs only when unzipPack returned true.
        ios.close()
        pfd.close()
        // Both streams are already closed here, so returning early leaks nothing.
        if (!unZipEx) return

        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null
        val inFile = File(context.getExternalFilesDir("Insulindirectory/"), "Insulindatabase.db")
        try {
            inputStream = FileInputStream(inFile)
            val outFile = context.getDatabasePath("Insulindatabase.db")
            if (outFile.exists() && outFile.delete()) {
                Log.e("Gardevio", " Database import deleted")
            }
            if (outFile.createNewFile()) {
                Log.e("Gardevio", " Database new file created for import")
            }
            outputStream = FileOutputStream(outFile)
            val buffer = ByteArray(8192)
            var length: Int
            while (inputStream.read(buffer).also { length = it } > 0) {
                outputStream.write(buffer, 0, length)
            }
            outputStream.flush()
            outputStream.close()
            ios.close()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } finally {
            inputStream?.close()
            outputStream?.close()
        }
    }





    //***************************************************************
    fun deleteDirectory(path: File): Boolean {
        // Depth-first: subfolders are emptied and removed before their parent. Child failures are
        // ignored, and the result reports only whether path itself was deleted. A plain file
        // returns false undeleted, because listFiles gives null for it.
        if (path.exists()) {
            val files = path.listFiles() ?: return false
            for (file in files) {
                if (file.isDirectory) {
                    deleteDirectory(file)
                } else if (file.delete()) {
                    Log.i("Deleted ", "successfully")
                }
            }
            Log.e("Gardevio", " Database restore all files deleted")
        }

        return path.delete()
    }


    //*****************************************************************************
    private fun unzipPack(ins: InputStream): Boolean {
            // Becomes true only when every entry was read without an IOException; files written
            // before a failure stay on disk.
            var isr: Boolean
            val buffer = ByteArray(16384)
            try {
                val zipFile = java.util.zip.ZipInputStream(ins)
                var zipEntry: java.util.zip.ZipEntry? = zipFile.nextEntry
                while (null != zipEntry) {
                    val fileName = zipEntry.name
                    val file: File
                    val outputStream: FileOutputStream
                    var fullPath: String
                    fullPath = mContext.getExternalFilesDir(null).toString() + "/"
                    val baseCanonicalPath = File(fullPath).canonicalPath
                    if (!zipEntry.isDirectory) {
                        val canonicalPath = File(fullPath + fileName).canonicalPath
                        // Canonical paths resolve .. and symlinks, so ../../x ends outside the
                        // base and is skipped; the appended separator stops a sibling folder whose
                        // name only starts with the base name.
                        if (!canonicalPath.startsWith(baseCanonicalPath + File.separator)) {
                            Log.e("Gardevio", " Skipping zip entry outside the restore directory: $fileName")
                            zipEntry = zipFile.nextEntry
                            continue
                        }
                        // Splits at the last slash: .../files/Insulindirectory/Insulindatabase.db
                        // gives Insulindatabase.db and .../files/Insulindirectory, which mkdirs
                        // creates with missing parents.
                        val justfileName = canonicalPath.substring(canonicalPath.lastIndexOf("/") + 1)
                        val trimmedPath = canonicalPath.substring(0, canonicalPath.lastIndexOf("/"))
                        val destinationDir = File(trimmedPath)
                        destinationDir.mkdirs()
                        //**********************************************************************
                        file = File(trimmedPath, justfileName)

                        file.createNewFile()

                        outputStream = FileOutputStream(file)
                        try {
                            var count: Int
                            // read returns -1 at the end of the current entry, so each file gets
                            // only its own entry's bytes.
                            while (zipFile.read(buffer).also { count = it } > 0) {
                                outputStream.write(buffer, 0, count)
                            }
                            outputStream.flush()
                        } finally {
                            outputStream.close()
                        }
                    }  else { // Handle directories
                        val separateddirs =  File(fullPath + zipEntry.name)
                        // Directory entries pass the same containment check; mkdir creates only
                        // the last level.
                        if (separateddirs.canonicalPath.startsWith(baseCanonicalPath + File.separator)) {
                            separateddirs.mkdir()
                        }

                    }
                    zipEntry = zipFile.nextEntry
                }
                isr = true
            } catch (e: IOException) {
                e.printStackTrace()
                isr = false
            }
        return isr
    }

}
