/*
 * Copies the app's database file to a caller-supplied URI without any UI and reports the outcome
 * through SyncCheck.onSynckDone. The copy runs in doInBackground, and any exception there yields
 * false. onPostExecute then runs on the UI thread. On API 26 and up it first asks the content
 * resolver to refresh the URI, then passes the result to the listener.
 */
package com.gardevio.glucosenotes.backups

import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * Backup Database
 */
class DatabaseBackupSync(private val xContext: Context, private val backupuri: Uri, private val listener: SyncCheck) : AsyncTask<String, Int, Boolean>() {

    internal var result: Boolean? = false

    override fun doInBackground(vararg params: String): Boolean? {
        try {
            // Mode "w" is not guaranteed to truncate, so an older, longer file could keep its
            // tail; the truncate after the copy handles that.
            xContext.contentResolver.openFileDescriptor(backupuri,"w")!!.use {
                FileOutputStream(it.fileDescriptor).use { fileOutputStream ->
                val db: File = xContext.getDatabasePath("Insulindatabase.db")
                FileInputStream(db).use { fileInputStream ->

                val bufferSize = 1024 * 8
                val buffer = ByteArray(bufferSize)
                var bytesRead: Int
                while ((fileInputStream.read(buffer).also { bytesRead = it }) > 0) {
                    fileOutputStream.write(buffer, 0, bytesRead)
                }
                val ch = fileOutputStream.channel
                // Cuts the output to the database's size; copying a 20,000-byte database over a
                // 30,000-byte old backup leaves exactly 20,000 bytes.
                ch.truncate(fileInputStream.channel.size())

                fileOutputStream.flush()
                result = true
                }
                }
            }
        } catch (e: Exception) {
            Log.e("Gardevio", " Database sync failed $e")

            result = false
            e.printStackTrace()
        }

        return result
    }

    override fun onPreExecute() {
    }

    override fun onPostExecute(result: Boolean?) {
        super.onPostExecute(result)

        /** Notify the syncCheck listener about the sync completion */
        Log.e("Gardevio", " Database sync onpostexecute received")
        // ContentResolver.refresh exists only from API 26; it returns true when the provider
        // handled the refresh request.
        if(Build.VERSION.SDK_INT>=26) {
            val saveOptions:Bundle = Bundle()
            saveOptions.putLong("last_modified", System.currentTimeMillis())
            val writeuri = xContext.contentResolver.refresh(backupuri, saveOptions, null)
            if (writeuri) Log.e("Gardevio", " Uri updated")
        }
        // The listener receives the same boolean that doInBackground returned.
        if (result!!) {
            listener.onSynckDone(true)
        } else {
            listener.onSynckDone(false)
        }
    }

    protected fun onProgressUpdate() {

    }
}
