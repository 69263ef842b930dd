/*
 * Restores the app's settings and database from a zip archive that already sits in the root of the
 * external files directory, running as a WorkManager worker. doWork reads the encryption flag and
 * password from its input data, opens the archive and passes it to unzipthefilesnew.
 * unzipthefilesnew clears the Insulindirectory restore folder and lets ZipInputStreamActivWifi
 * extract the entries there. Only if that worked does it call unpackAllNow, which restores
 * preferences and copies Insulindatabase.db over the live database file. The restoreSucceeded
 * flag, set only at the end of that copy, decides the result. doRestoreandcopyDatabase is a
 * separate path that reads an archive from a content Uri through unzipPack and java.util.zip.
 */
package com.gardevio.glucosenotes.backupszip

import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.backuprestoreprefs.PrefsBackup
import com.gardevio.glucosenotes.backups.SyncCheck
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class RestoreNearbyWorkUnzipDatabasewithpassword(private val mContext: Context,
                                                 params: WorkerParameters) : Worker(mContext, params) {

    companion object {
        const val workerDatabaseUnZipPasswordTag = "BackupNearbyworkerunzipPassword"
        /**
         * Same value as the tag of the same name in RestoreWorkUnzipDatabasewithpassword.
         */
        const val workerRestoretag = "Restoreworker"

        private const val ZIP_ENTRY_BUFFER_SIZE = 1_048_576

    }
    var mReceivedID = 0
     var mPendingIntent: PendingIntent? = null
    /** Set from the input data ("encrypting", "thepassword") that the helper hands to the worker. */
    private var thepassword: String? = null
    private var encrypting: Boolean = false
    private var syncCheck: SyncCheck? = null
    /**
     * Stays false unless unpackAllNow finishes its copy, so a failed extraction, a skipped unpack
     * and a copy exception all make doWork report failure.
     */
    private var restoreSucceeded: Boolean = false
    /**
     * Assigned at the start of unzipthefilesnew; calling unpackAllNow before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var prefsBackup: PrefsBackup


    override fun doWork(): Result {
        Log.e("Gardevio", "Worker startet")
        encrypting = inputData.getBoolean("encrypting", false)
        thepassword = inputData.getString("thepassword")
        // The archive name comes from the databasezipfile string resource; if the file is missing,
        // this constructor throws FileNotFoundException, which doWork does not catch.
        val zipFile = FileInputStream(File(mContext.getExternalFilesDir(null), mContext.resources.getString(R.string.databasezipfile)))
        // Call Functions
        unzipthefilesnew(mContext, zipFile, encrypting, thepassword)

        // Success is returned only when the database copy finished; errors reach the log.
        return if (restoreSucceeded) Result.success() else Result.failure()
    }



    //********************************************************************
    override fun onStopped() {
        // This function is called when WorkManager stops a running worker
        Log.e("Gardevio", "Worker stopped")
    }


    //*********************************************************
    @Throws(IOException::class)
    fun unzipthefilesnew(context: Context, inzip:  FileInputStream, encrypting: Boolean, thepassword: String?) {
        // Restore program settings
        prefsBackup = PrefsBackup(context)
        // The !! throws NullPointerException when getExternalFilesDir returns null.
        val backupDir = context.getExternalFilesDir("Insulindirectory/")!!
        if (backupDir.exists()) {
            Log.e("Gardevio", " The directory exists for Insulin for wifi transfer ")
            // deleteDirectory removes the contents and then the folder itself, so files from an
            // earlier restore cannot mix with the new ones; the extractor asks getExternalFilesDir
            // for the path again for each entry.
            deleteDirectory(backupDir)
        } else {
            backupDir.mkdirs()
        }

        // Unzip and put them in place
        val zipworker = ZipInputStreamActivWifi()
        var zipDidWork = false
        // A null password stays null through ?. and is used only when encrypting is true;
        // exceptions inside the extractor come back as false instead of being thrown.
        zipDidWork = zipworker.extractWithZipInputStream(mContext, inzip, thepassword?.toCharArray(), encrypting)

        if (zipDidWork) {
            // unpackAllNow copies the extracted Insulindatabase.db, not this stream; inzip is
            // passed only so it can be closed there.
            unpackAllNow(context,  inzip)
        }
        // Also releases the file when the unpack was skipped; closing an already-closed stream has
        // no effect under the Closeable contract.
        inzip.close()
    }

    //*********************************************************
    fun unpackAllNow(context: Context, ins:  FileInputStream) {
        // restore the preferences and copy the database into place
        try {

            // Settings are restored before the database; exceptions are only printed, so they
            // neither stop the copy nor change the result.
            prefsBackup.restoreUserPrefs()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Restore the database
        val inFile = File(context.getExternalFilesDir("Insulindirectory/"), "Insulindatabase.db")
        // Copy the Insulindatabase to the right directory
        val inputStream: InputStream?
        val outputStream: OutputStream?
        try {
            // With no extracted Insulindatabase.db this throws FileNotFoundException, caught
            // below, leaving restoreSucceeded false.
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
            // read returns -1 at end of file; a 20000-byte database arrives in chunks of 8192,
            // 8192 and 3616 bytes.
            while (inputStream.read(buffer).also { length = it } > 0) {
                outputStream.write(buffer, 0, length)
            }
            outputStream.flush()
            outputStream.close()
            inputStream.close()
            ins.close()    //zwingt das schliessen des inputstream zu
            restoreSucceeded = true

        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }



    //********************************************************
    @Throws(IOException::class)
    fun doRestoreandcopyDatabase(context: Context, backupuri: Uri) {
        // unzip the backup from the Uri and copy the database into place
        val backupDir = context.getExternalFilesDir("Insulindirectory/")!!
        // This path extracts with unzipPack, which takes no password and writes relative to the
        // external files root, so the copy finds the database only if the archive stores it under
        // Insulindirectory/; it neither restores preferences nor sets restoreSucceeded.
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
        // Stream and descriptor are closed before the result is checked, so they are released on
        // either outcome.
        pfd.close()
        if (!unZipEx) {
            return
        }

        val inputStream: InputStream?
        val outputStream: OutputStream?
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
            inputStream.close()
            ios.close()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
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
                    fullPath = mContext.getExternalFilesDir(null).toString() + File.separator
                    // Canonical paths resolve .. and symlinks, so an entry such as ../../x lands
                    // outside the base and is skipped; the appended separator stops a sibling
                    // folder whose name only starts with the base name.
                    val baseCanonicalPath = File(fullPath).canonicalPath
                    if (!zipEntry.isDirectory) {
                        val canonicalPath = File(fullPath + fileName).canonicalPath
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
