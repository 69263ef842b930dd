/*
 * Runs as an AsyncTask that copies the app's database file Insulindatabase.db byte for byte to a
 * URI supplied by the caller. onPreExecute shows an indeterminate progress dialog on the UI
 * thread. doInBackground then does the copy on a worker thread and returns whether it completed.
 * Finally, onPostExecute dismisses the dialog and shows a success or error toast. The dialog is
 * built from the context in the constructor, so the context must be able to host a dialog.
 */
package com.gardevio.glucosenotes.backups

import android.app.ProgressDialog
import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import android.widget.Toast
import com.gardevio.glucosenotes.R
import es.dmoral.toasty.Toasty
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

/**
 * Backup Database
 */
class DatabaseBackup(private val xContext: Context, private val backupuri: Uri) : AsyncTask<String, Int, Boolean>() {

    internal var result: Boolean? = false
    internal var mProgressDialog: ProgressDialog? = null

    init {
        this.mProgressDialog = ProgressDialog(xContext)
    }

    override fun doInBackground(vararg params: String): Boolean? {
        try {
            // Mode "wt" opens for writing with truncation, so an older, longer file at the URI
            // leaves no trailing bytes; !! turns a null descriptor into a NullPointerException,
            // caught below as a failure.
            xContext.contentResolver.openFileDescriptor(backupuri,"wt")!!.use {
                FileOutputStream(it.fileDescriptor).use { fileOutputStream ->
                    val db: File = xContext.getDatabasePath("Insulindatabase.db")
                    FileInputStream(db).use { fileInputStream ->

                        val bufferSize = 1024 * 8
                        val buffer = ByteArray(bufferSize)
                        var bytesRead: Int
                        // Reads 8 KiB at a time until read returns -1; a 20,000-byte database
                        // takes reads of 8192, 8192 and 3616 bytes.
                        while ((fileInputStream.read(buffer).also { bytesRead = it }) > 0) {
                            fileOutputStream.write(buffer, 0, bytesRead)
                        }
                        fileOutputStream.flush()
                        // Set only after every byte has been written and flushed.
                        result = true
                    }
                }


            }
        } catch (ex: IOException) {
            // Only IOException and NullPointerException are turned into a false result; other
            // exception types are not caught here.
            result = false
            ex.printStackTrace()

        } catch (e: NullPointerException) {
            result = false
            e.printStackTrace()
        }

        return result
    }

    override fun onPreExecute() {

        this.mProgressDialog!!.setMessage("Exporting Database")
        this.mProgressDialog!!.isIndeterminate = true
        this.mProgressDialog!!.setCancelable(true)
        this.mProgressDialog!!.show()

    }

    override fun onPostExecute(result: Boolean?) {
        super.onPostExecute(result)

        // Dismiss the progress dialog after export
        if (mProgressDialog != null) {
            // Dismisses only a dialog that is still showing, since the user may have cancelled it.
            if (mProgressDialog!!.isShowing()) {
                mProgressDialog!!.dismiss()
            }
        }


        // Showing Toast Message

        if (result!!) {
            Toasty.info(xContext, xContext.resources.getString(R.string.backupsuccess), Toast.LENGTH_LONG).show()
        } else {
            Toasty.info(xContext, xContext.resources.getString(R.string.backuperror), Toast.LENGTH_LONG).show()
        }
    }

    protected fun onProgressUpdate() {

    }
}
