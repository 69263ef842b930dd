/*
 * Schedules the password-zip backup and restore workers through WorkManager and reports their
 * outcome on screen. DoBackupWork and DoRestoreWork pack the document Uri, the encrypting flag and
 * the password into input Data. Each enqueues a one-time request under a fixed unique name, then
 * attaches a LiveData observer to that request's id. The observers cast the stored context to
 * LifecycleOwner, so the helper must be built with a context that is one, such as an activity.
 * Only the restore observer calls back into the SyncCheck listener.
 */
package com.gardevio.glucosenotes.backupszip

import android.app.AlarmManager
import android.content.Context
import android.net.Uri
import android.os.PowerManager
import android.util.Log
import android.widget.Toast

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.backuprestoreprefs.PrefsBackup
import com.gardevio.glucosenotes.backups.SyncCheck

import es.dmoral.toasty.Toasty

import java.util.UUID
import java.util.concurrent.TimeUnit

class BackupRestoreHelperZipwithPassword(private val _context: Context, listener: SyncCheck) {
    var mAlarmManager: AlarmManager? = null
    /**
     * Set once in init from the constructor argument; observerRestore reports each finished
     * restore to it.
     */
    private lateinit var syncCheck: SyncCheck
    private var mContext: Context


    private var prefsBackup: PrefsBackup? = null
    private var encrypting: Boolean = false
    private var thepassword: String? = null
    var mReceivedID = 0
    var wakeLock: PowerManager.WakeLock? = null

    init {
        syncCheck = listener
        mContext = _context

    }



     /**
      * Enqueues BackupWorkZipDatabasewithpassword; the Uri travels as a string under the key
      * bakup_uri, and these keys have to match the ones the worker reads.
      */
     fun DoBackupWork(backupuri:Uri,encrypting: Boolean, thepassword: String){


        val workZipData = Data.Builder()
                .putString("bakup_uri", backupuri.toString())
                .putBoolean("encrypting", encrypting)
                .putString("thepassword", thepassword)
                .build()

        // Idle, charging and network requirements are all switched off, so the work can start as
        // soon as WorkManager schedules it.
        val constraints = Constraints.Builder()
            .setRequiresDeviceIdle(false)
            .setRequiresCharging(false)
            .setRequiredNetworkType(NetworkType.NOT_REQUIRED)

            .build()
        // The exponential backoff starting at 30 seconds applies only when the worker asks for a
        // retry.
        val workerzip = OneTimeWorkRequest.Builder(BackupWorkZipDatabasewithpassword::class.java)
            .setInputData(workZipData)
            .setConstraints(constraints)
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL,
                30000,
                TimeUnit.MILLISECONDS
            )
            .build()

        // REPLACE cancels any pending or running work under the same unique name, so a second
        // backup request supersedes the first instead of queueing behind it.
        WorkManager
            .getInstance(_context)
            .enqueueUniqueWork("BackupworkerzipPassword",
                ExistingWorkPolicy.REPLACE, workerzip)
        Log.e("Gardevio","Setting up workmanager ")

        observerBackup(workerzip.id)

    }


    /**
     * Only SUCCEEDED shows a toast; failed or cancelled backups give no message and no listener
     * call. The observer lives until the LifecycleOwner is destroyed, and each call adds another
     * one.
     */
    fun observerBackup(pushWorkid : UUID){
        WorkManager.getInstance(mContext).getWorkInfoByIdLiveData(pushWorkid)
                .observe(mContext as LifecycleOwner, Observer {

                    if (it != null){
                        if (it.state == WorkInfo.State.SUCCEEDED)
                            Toasty.success(mContext," Database backup was sucessful",Toast.LENGTH_SHORT).show()

                    }

                })
    }

    fun notiperiodic(){

    }
     /**
      * workeruniquetag has to be one of the unique names passed to enqueueUniqueWork, for example
      * BackupworkerzipPassword for a backup; other strings cancel nothing enqueued here.
      */
     fun cancel(context: Context, workeruniquetag : String){

        WorkManager.getInstance(context).cancelUniqueWork(workeruniquetag)



    }

    /**
     * Mirrors DoBackupWork with the same data keys, but targets
     * RestoreWorkUnzipDatabasewithpassword under its own unique name, so a restore does not
     * replace a running backup.
     */
    fun DoRestoreWork(restoreuri: Uri, encrypting: Boolean, thepassword: String){



        val workZipData = Data.Builder()
                .putString("bakup_uri", restoreuri.toString())
                .putBoolean("encrypting", encrypting)
                .putString("thepassword", thepassword)
                .build()
        val constraints = Constraints.Builder()
                .setRequiresDeviceIdle(false)
                .setRequiresCharging(false)
                .setRequiredNetworkType(NetworkType.NOT_REQUIRED)

                .build()

        val RestoreworkerzipPass = OneTimeWorkRequest.Builder(RestoreWorkUnzipDatabasewithpassword::class.java)

                .setInputData(workZipData)
                .setConstraints(constraints)
                .setBackoffCriteria(
                        BackoffPolicy.EXPONENTIAL,
                        30000,
                        TimeUnit.MILLISECONDS
                )
                .build()

        WorkManager
                .getInstance(_context)
                .enqueueUniqueWork("BackupworkerunzipPassword",
                        ExistingWorkPolicy.REPLACE, RestoreworkerzipPass)
        Log.e("Gardevio","Setting up workmanager ")
        observerRestore(RestoreworkerzipPass.id)
    }

    /**
     * Reports true with a toast on success and false on any other finished state, FAILED or
     * CANCELLED. Enqueued, running and blocked states are ignored, so the listener hears once per
     * finished request.
     */
    fun observerRestore(pushWorkid : UUID){
        WorkManager.getInstance(mContext).getWorkInfoByIdLiveData(pushWorkid)
                .observe(mContext as LifecycleOwner, Observer {

                    // The observer fires on every state change; only a finished work is reported.
                    if (it != null && it.state == WorkInfo.State.SUCCEEDED) {

                        Toasty.success(mContext, mContext.getString(R.string.restoring_database_sucess), Toast.LENGTH_SHORT).show()
                        syncCheck.onSynckBackupRestoreDone(true)
                    } else if (it != null && it.state.isFinished) syncCheck.onSynckBackupRestoreDone(false)

                })
    }






}
