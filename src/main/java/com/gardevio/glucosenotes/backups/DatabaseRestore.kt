/*
 * Replaces the app's database file Insulindatabase.db with the contents of a URI chosen by the
 * user, behind an indeterminate progress dialog. doInBackground copies the URI's bytes into a
 * sibling file ending in .restore. It then deletes the current database and renames the copy into
 * its place. The result is true only when that rename succeeds. onPostExecute dismisses the dialog
 * and shows a success or error toast.
 */
package com.gardevio.glucosenotes.backups

import android.app.ProgressDialog
import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import android.util.Log
import android.widget.Toast
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.utils.MediaStoreQueries
import es.dmoral.toasty.Toasty
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

/**
 * Restore database
 */
class DatabaseRestore(private val xContext: Context, private val backupuri: Uri) : AsyncTask<String, Int, Boolean>() {

    internal var result: Boolean? = false
    internal var mProgressDialog: ProgressDialog? = null

    init {
        this.mProgressDialog = ProgressDialog(xContext)
    }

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
            // after the whole backup has been read.
            val db: File = xContext.getDatabasePath("Insulindatabase.db")
            // The temporary file sits next to the database, e.g.
            // databases/Insulindatabase.db.restore, so the later rename stays within one
            // directory.
            val tmp = File(db.path + ".restore")

            /**
             * Read import file
             */
            xContext.contentResolver.openFileDescriptor(backupuri,"r")!!.use {

                // Writes from the start of the temporary file.
                FileOutputStream(tmp).use { fileOutputStream ->
                FileInputStream(it.fileDescriptor).use { fileInputStream ->

                /** Copy content */
                val bufferSize = 1024 * 8
                val buffer = ByteArray(bufferSize)
                var bytesRead: Int
                // Copies in 8 KiB chunks until read returns -1; an empty backup produces an empty
                // temporary file.
                while ((fileInputStream.read(buffer).also { bytesRead = it }) > 0) {
                    fileOutputStream.write(buffer, 0, bytesRead)
                }
                fileOutputStream.flush()
                }
                }
            }

            /** Delete old database */
            if(db.exists()) {
                // Only a successful delete is logged; a failed delete still goes on to the rename.
                if(db.delete()) {
                    Log.e("Gardevio", " Database import deleted")
                }
            }
            // renameTo reports failure by returning false instead of throwing, so a failed rename
            // reaches onPostExecute as false and leaves the .restore file in place.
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

        this.mProgressDialog!!.setMessage("Importing Database")
        this.mProgressDialog!!.isIndeterminate = true
        this.mProgressDialog!!.setCancelable(true)
        this.mProgressDialog!!.show()
    }

    override fun onPostExecute(result: Boolean?) {
        super.onPostExecute(result)


        // Dismiss the progress dialog after import
        if (mProgressDialog != null) {
            // Dismisses only a dialog that is still showing, since setCancelable(true) lets the
            // user close it early.
            if (mProgressDialog!!.isShowing()) {
                mProgressDialog!!.dismiss()
            }
        }

        // The toast reflects only the rename outcome, or false if an IOException or
        // NullPointerException was caught.
        if (result!!) {
            Toasty.info(xContext, xContext.resources.getString(R.string.restoresuccess), Toast.LENGTH_LONG).show()
        } else {
            Toasty.info(xContext, xContext.resources.getString(R.string.restoreerror), Toast.LENGTH_LONG).show()
        }

    }

    protected fun onProgressUpdate() {

    }
}
