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
            // Deletion and recreation happen before the URI is opened, so a failed open leaves an
            // empty database file.
            val db: File = xContext.getDatabasePath("Insulindatabase.db")

            /** Delete old database */
            if(db.exists()) {
                if(db.delete()) {
                    Log.e("Gardevio", " Database import deleted")
                }
            }

            /** Create a new empty database */
            if(db.createNewFile()) {
                Log.e("Gardevio", " Database new file created for import")
            }
            /**
             * Read import file
             */
            xContext.contentResolver.openFileDescriptor(backupuri,"r")!!.let {

                val fileOutputStream = FileOutputStream(db)
                val fileInputStream = FileInputStream(it.fileDescriptor)

                /** Copy content */
                val bufferSize = 1024 * 8
                val buffer = ByteArray(bufferSize)
                var bytesRead: Int
                // Stops when read returns -1 at the end of the backup.
                while ((fileInputStream.read(buffer).also { bytesRead = it }) > 0) {
                    fileOutputStream.write(buffer, 0, bytesRead)
                }
                fileOutputStream.flush()
                fileOutputStream.close()
                fileInputStream.close()
                /** close **/
                it.close()
                // Set only after the full copy; an IOException or a null descriptor yields false.
                result = true
            }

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
