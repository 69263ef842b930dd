package com.gardevio.glucosenotes.gdrivenew

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.backups.DatabaseBackupSync
import com.gardevio.glucosenotes.backups.DatabaseRestoreSync
import com.gardevio.glucosenotes.backups.SyncCheck
import com.gardevio.glucosenotes.progressbar.Progressbar
import com.gardevio.glucosenotes.utilskotlin.Prefs

/**
 * Drive backup (premium): backs the database up to, and restores it from, a document that the user
 * picks through the system's document picker, where Google Drive is one of the providers. The
 * document of the last good backup stays linked (gdriveFileID, syncActive) for the next backup.
 */
class ActivityGdriveBackup : AppCompatActivity(), SyncCheck {
    private lateinit var prefs: Prefs
    private lateinit var progressbar: Progressbar

    private val pickBackup = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val uri = result.data?.data ?: return@registerForActivityResult
        keepAccess(uri)
        backup(uri)
    }

    private val pickRestore = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val uri = result.data?.data ?: return@registerForActivityResult
        prefs.syncUri = uri.toString()
        prefs.gdriveRestoreActive = true
        progressbar.showOnlyProgressDialog(getString(R.string.gdrive_please_wait), "alert_icon")
        DatabaseRestoreSync(this, uri, this).execute()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gdrive_backup)
        prefs = Prefs(this)
        progressbar = Progressbar(this)
        findViewById<Button>(R.id.gdrive_backup).setOnClickListener {
            pickBackup.launch(Intent(Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType("application/octet-stream").putExtra(Intent.EXTRA_TITLE, getString(R.string.gdrive_backup_file)))
        }
        findViewById<Button>(R.id.gdrive_backup_again).setOnClickListener { backup(Uri.parse(prefs.gdriveFileID)) }
        findViewById<Button>(R.id.gdrive_restore).setOnClickListener {
            pickRestore.launch(Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*"))
        }
        showLinkedFile()
    }

    private fun backup(uri: Uri) {
        prefs.syncUri = uri.toString()
        prefs.gdriveBackupActive = true
        progressbar.showOnlyProgressDialog(getString(R.string.gdrive_please_wait), "alert_icon")
        DatabaseBackupSync(this, uri, this).execute()
    }

    /** Keeps the right to write the picked document after a restart, where the provider grants it. */
    private fun keepAccess(uri: Uri) {
        try {
            contentResolver.takePersistableUriPermission(uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
    }

    private fun showLinkedFile() {
        val linked = prefs.syncActive && !prefs.gdriveFileID.isNullOrEmpty()
        findViewById<TextView>(R.id.gdrive_linked).text =
            if (linked) getString(R.string.gdrive_linked_file, Uri.parse(prefs.gdriveFileID).lastPathSegment)
            else getString(R.string.gdrive_no_file)
        findViewById<Button>(R.id.gdrive_backup_again).isEnabled = linked
    }

    override fun onSynckDone(syncvalue: Boolean?) {
        prefs.gdriveBackupActive = false
        if (syncvalue == true) {
            prefs.syncUri?.let { prefs.gdriveFileID = it }
            prefs.syncActive = true
        }
        progressbar.hideProgressdialog()
        Toast.makeText(this, if (syncvalue == true) R.string.backupsuccess else R.string.backuperror, Toast.LENGTH_LONG).show()
        showLinkedFile()
    }

    override fun onSynckBackupRestoreDone(syncvalue: Boolean?) {
        prefs.gdriveRestoreActive = false
        progressbar.hideProgressdialog()
        Toast.makeText(this, if (syncvalue == true) R.string.restoresuccess else R.string.restoreerror, Toast.LENGTH_LONG).show()
    }

    override fun onBackupDone(syncvalue: Boolean?) {
    }
}
