package com.gardevio.glucosenotes.backups

import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import android.util.Log
import com.gardevio.glucosenotes.utils.MediaStoreQueries
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

/**
 * Restore database
 */
class DatabaseRestoreSync(private val xContext: Context, private val backupuri: Uri, private val listener: SyncCheck) : AsyncTask<String, Int, Boolean>() {

    internal var result: Boolean? = false

    /**
     * Same steps as DatabaseRestore, without a dialog; the outcome goes to the listener.
     */
    override fun doInBackground(vararg params: String): Boolean? {

        // Read the size of the backup file; failures are only logged
        try {
            val size = MediaStoreQueries.getSize(xContext, backupuri)
            size!!.toLong()

        } catch (e:Exception) {
            e.printStackTrace()
        }

        try {
            // The backup is copied into a temporary file first; the database is replaced only
            // after the full copy succeeds.
            val db: File = xContext.getDatabasePath("Insulindatabase.db")
            val tmp = File(db.path + ".restore")

            /** Create a new empty file for the import */
            if(tmp.createNewFile()) {
                Log.e("Gardevio", " Database new file created for import")
            }
            /**
             * Read import file
             */
            xContext.contentResolver.openFileDescriptor(backupuri,"r")!!.use {

                FileOutputStream(tmp).use { fileOutputStream ->
                    FileInputStream(it.fileDescriptor).use { fileInputStream ->

                        /** Copy content */
                        val bufferSize = 1024 * 8
                        val buffer = ByteArray(bufferSize)
                        var bytesRead: Int
                        // Stops when read returns -1 at the end of the backup.
                        while ((fileInputStream.read(buffer).also { bytesRead = it }) > 0) {
                            fileOutputStream.write(buffer, 0, bytesRead)
                        }
                        fileOutputStream.flush()
                    }
                }
            }

            /** Delete old database */
            if(db.exists()) {
                if(db.delete()) {
                    Log.e("Gardevio", " Database import deleted")
                }
            }
            // Set only after the full copy and replacement; an IOException or a null descriptor yields false.
            result = tmp.renameTo(db)

        } catch (ex: IOException) {
            result = false
            ex.printStackTrace()
        } catch (e: NullPointerException) {
            result = false
            e.printStackTrace()
        }


        return result
    }

    override fun onPreExecute() {

    }

    override fun onPostExecute(result: Boolean?) {
        super.onPostExecute(result)

        /** Notify the syncCheck listener about the restore completion */
        if (result!!) {
            listener.onSynckBackupRestoreDone(true)
        } else {
            listener.onSynckBackupRestoreDone(false)
        }
    }

    protected fun onProgressUpdate() {

    }
}
