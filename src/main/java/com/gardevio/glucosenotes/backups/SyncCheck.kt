package com.gardevio.glucosenotes.backups

/**
 * DatabaseBackupSync reports through onSynckDone, and DatabaseRestoreSync through
 * onSynckBackupRestoreDone.
 */
interface SyncCheck
// Interfaces to check data sync status
{
    /* Update uri synch status */
    fun onSynckDone(syncvalue: Boolean?)

    /*Restore operation done */
    fun onSynckBackupRestoreDone(syncvalue: Boolean?)

    /* Backup operation done */
    fun onBackupDone(syncvalue: Boolean?)
}
