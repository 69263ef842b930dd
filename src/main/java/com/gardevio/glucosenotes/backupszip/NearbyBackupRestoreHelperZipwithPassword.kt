/*
 * Schedules the nearby backup and restore workers through WorkManager and reports their outcome to
 * a SyncCheck listener. DoBackupWork and DoRestoreWork each pack the encrypting flag and the
 * password into input data. Each then enqueues a one-time request under a fixed unique name and
 * attaches an observer to that request's WorkInfo. The observers show a success toast and call the
 * listener with true on SUCCEEDED, or with false on any other finished state. The context passed
 * in must also be a LifecycleOwner, because both observers cast it to one.
 */
package com.gardevio.glucosenotes.backupszip

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.os.PowerManager
import android.util.Log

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

//main file to start the nearby operations such as backup and restore
class NearbyBackupRestoreHelperZipwithPassword constructor(private val _context: Context,listener: SyncCheck ) {
    private val syncCheck: SyncCheck = listener
    var mReceivedID = 0
    var mAlarmManager: AlarmManager? = null
    var mPendingIntent: PendingIntent? = null
    var wakeLock: PowerManager.WakeLock? = null



    private var thepassword:String?=null
    private var encrypting:Boolean=false
    private lateinit var prefsBackup: PrefsBackup
    private var mContext = _context


    /**
     * Function to do backup
     */
    fun DoBackupWork(encrypting:Boolean,thepassword: String) {
        // The keys encrypting and thepassword match those read by
        // BackupWorkZipDatabasewithpassword.doWork.
        val syncWorkData = Data.Builder()
            .putBoolean("encrypting", encrypting)
            .putString("thepassword",thepassword)
            .build()


        // constraints
        val constraints = Constraints.Builder()
            .setRequiresDeviceIdle(false)
            .setRequiresCharging(false)
            .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
            .build()
        // request
        val simpleRequest = OneTimeWorkRequest.Builder(BackupNearbyWorkZipDatabasewithpassword::class.java)
            .setInputData(syncWorkData)
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30000, TimeUnit.MILLISECONDS)
            .build()
        // enqueue
        WorkManager.getInstance(_context)
            .enqueueUniqueWork(
                workeruniquetag,
                ExistingWorkPolicy.REPLACE,
                simpleRequest
            )
        Log.e("Gardevio", "Setting up workmanager ")


        val pushWorkid: UUID = simpleRequest.id
        observerBackup(pushWorkid)
    }


    /**
     * The observation lasts as long as the lifecycle of mContext. A worker that fails or is
     * cancelled yields onBackupDone(false), and states before finishing are ignored.
     */
    fun observerBackup(pushWorkid: UUID) {
        // observing

        WorkManager.getInstance(mContext)
            .getWorkInfoByIdLiveData(pushWorkid)
            .observe(this.mContext as LifecycleOwner, Observer { workInfo ->

                if (workInfo != null && workInfo.state === WorkInfo.State.SUCCEEDED) {

                    Toasty.success(this.mContext, " Database backup was sucessful").show()
                    syncCheck.onBackupDone(true)

                } else if (workInfo != null && workInfo.state.isFinished) {
                    syncCheck.onBackupDone(false)
                }
            })
    }
    /**
     * The unique name comes from the caller and must equal the one used when enqueueing, otherwise
     * nothing is cancelled.
     */
    fun cancel(context: Context,workeruniquetag:String) {
        WorkManager.getInstance(context).cancelUniqueWork(workeruniquetag)
    }


    /**
     * Function to do restore
     */
    fun DoRestoreWork(encrypting:Boolean,thepassword: String) {
        val syncWorkData = Data.Builder()
            .putBoolean("encrypting", encrypting)
            .putString("thepassword",thepassword)
            .build()



        // constraints
        val constraints = Constraints.Builder()
            .setRequiresDeviceIdle(false)
            .setRequiresCharging(false)
            .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
            .build()
        // request
        val simpleRequest = OneTimeWorkRequest.Builder(RestoreNearbyWorkUnzipDatabasewithpassword::class.java)
            .setInputData(syncWorkData)
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30000, TimeUnit.MILLISECONDS)
            .build()
        // enqueue
        WorkManager.getInstance(_context)
            .enqueueUniqueWork(
                workerRestoreuniquetag,
                ExistingWorkPolicy.REPLACE,
                simpleRequest
            )
        Log.e("Gardevio", "Setting up workmanager ")

        val pushWorkid: UUID = simpleRequest.id
        observerRestore(pushWorkid)
    }


    /**
     * Follows the same flow as observerBackup, but reports through onSynckBackupRestoreDone and
     * takes the toast text from a string resource.
     */
    fun observerRestore(pushWorkid: UUID) {
        // observing

        WorkManager.getInstance(mContext)
            .getWorkInfoByIdLiveData(pushWorkid)
            .observe(this.mContext as LifecycleOwner, Observer { workInfo ->

                if (workInfo != null && workInfo.state === WorkInfo.State.SUCCEEDED) {
                    Toasty.success(this.mContext, this.mContext.getString(R.string.restoring_database_sucess)).show()
                    syncCheck.onSynckBackupRestoreDone(true)

                } else if (workInfo != null && workInfo.state.isFinished) {
                    syncCheck.onSynckBackupRestoreDone(false)
                }
            })
    }

    /**
     * Because the two names differ, a queued backup and a queued restore never replace each other.
     */
    companion object {
        private const val workeruniquetag = "BackupNearbyworkerzipPassword"
        private const val workerRestoreuniquetag = "BackupNearbyworkerunzipPassword"
    }

    fun notiperiodic() {
    }
}
