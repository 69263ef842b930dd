/*
 * Runs as a WorkManager job that writes a backup archive of the app's data to a destination URI
 * given in the input data. doWork reads the URI, the encrypting flag and the password, then passes
 * them to testzip4j. testzip4j refreshes a copy of the database inside the external
 * Insulindirectory folder, asks PrefsBackup to back up the user preferences, gathers the folder's
 * files plus the live database file and hands them to ZipOutputStreamActivKotlin together with the
 * stream opened on the URI. doBackupFolderandDatabase is a separate path that writes a plain
 * java.util.zip archive of the whole folder, walking subfolders through zipSubFolder.
 */
package com.gardevio.glucosenotes.backupszip

import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import android.util.Log

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.gardevio.glucosenotes.backuprestoreprefs.PrefsBackup
import com.gardevio.glucosenotes.backups.SyncCheck

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

import net.lingala.zip4j.model.enums.AesKeyStrength
import net.lingala.zip4j.model.enums.CompressionMethod
import net.lingala.zip4j.model.enums.EncryptionMethod

/**
 * mContext is kept so that testzip4j and doBackupFolderandDatabase can open the destination
 * through the content resolver.
 */
class BackupWorkZipDatabasewithpassword constructor(private val mContext: Context, workerParams: WorkerParameters) :
    Worker(mContext, workerParams) {
    private var syncCheck: SyncCheck? = null
    var mReceivedID = 0

    var mPendingIntent: PendingIntent?=null

    private lateinit var prefsBackup: PrefsBackup
    private lateinit var backupuri: Uri
    private var encrypting = false
    private var thepassword: String? = null

    /**
     * Input keys are bakup_uri (a URI string), encrypting (false when absent) and thepassword.
     * Result.success is returned only when testzip4j comes back normally; an exception thrown from
     * it ends doWork before that line.
     */
    override fun doWork(): Result {

        Log.e("Gardevio", "Worker startet")

        backupuri = Uri.parse(inputData.getString("bakup_uri"))
        encrypting = inputData.getBoolean("encrypting", false)
        thepassword=inputData.getString("thepassword")

        testzip4j(mContext, backupuri,encrypting,thepassword)


        return Result.success()
    }

    override fun onStopped() {
        Log.e("Gardevio", "Worker stopped")
    }

    /**
     * The destination is opened in mode w before anything else. The outer finally closes the
     * output stream and the descriptor whether or not zipping completes. Errors while copying the
     * database are caught and only set result, so the archive is still built from whatever files
     * exist.
     */
    fun testzip4j(context: Context, backupuri: Uri,encrypting:Boolean,thepassword:String?) {


        prefsBackup = PrefsBackup(context)


        //open the backup target for writing
        val br = mContext.contentResolver.openFileDescriptor(backupuri, "w")!!

        val fileDescriptor = br.fileDescriptor

        val fout = FileOutputStream(fileDescriptor)
        try {
        val dbExternalFolder = context.getDatabasePath("Insulindatabase.db")
         val allRecipefileExternal = context.getExternalFilesDir("Insulindirectory/")

        //copy the database into the app folder so it gets zipped with the other files

        try {
            val externalFilesDir = context.getExternalFilesDir("Insulindirectory/")

            // Any earlier copy is deleted and recreated empty, so the new copy always starts from
            // zero bytes.
            val sd = File(externalFilesDir, "Insulindatabase.db")
            if (sd.exists()) {
                Log.e("Gardevio", " old database file is deleted in app folder")
                sd.delete()
                sd.createNewFile()
            }
            // The nested finally blocks close the input before the output, and each stream is
            // closed even if the copy loop throws.
            val fOut = FileOutputStream(sd)
            try {
            val old = context.getDatabasePath("Insulindatabase.db")
            val inp = FileInputStream(old)
            try {
            val buffer = ByteArray(1024 * 8)
            var len: Int
            // read returns -1 at end of file, which ends the loop. Each pass writes only the len
            // bytes actually read; for example, a 20000-byte database is written in chunks of
            // 8192, 8192 and 3616.
            while (true) {
                len = inp.read(buffer)
                if (len > 0) {
                    fOut.write(buffer, 0, len)
                } else break
            }
            fOut.flush()
            } finally {
                inp.close()
            }
            } finally {
                fOut.close()
            }
            // result lives in the companion, so it holds the outcome of the most recent copy made
            // by any instance in this process.
            result = true
        } catch (e: IOException) {
            result = false
            e.printStackTrace()
        } catch (ex: NullPointerException) {
            result = false
            ex.printStackTrace()
        }


        //now getting the filelist into file...

        try  {
            // A failure in the preferences backup is printed and ignored, so the archive is still
            // produced.
            prefsBackup.backupUserPrefs()
        } catch ( ex: Exception) {
            ex.printStackTrace()
        }
        val filelist: MutableList<File> = ArrayList()
        // Only regular files at the top level of the folder are collected; subfolders are skipped.
        // If the folder or its listing is null, the list stays empty and the database file is not
        // added either.
        if (allRecipefileExternal!=null && allRecipefileExternal.listFiles() != null) {
            for (fil in allRecipefileExternal.listFiles()) {
                if (!fil.isDirectory) {
                    filelist.add(fil)
                    Log.e("Gardevio", " file added is" + fil.toString())
                }
            }
            //adding the database file
            filelist.add(dbExternalFolder)
        }
        /**zip the files alone along with shared preferences */

        val zip4j = ZipOutputStreamActivKotlin()
        // The password characters, STORE compression, AES with a 256-bit key and the encrypting
        // flag are handed to the helper together with fout.
        val passworda = thepassword!!.toCharArray()
        zip4j.zipOutputStreamExample(
            fout, filelist, passworda,  CompressionMethod.STORE,encrypting,
            EncryptionMethod.AES, AesKeyStrength.KEY_STRENGTH_256
        )
        fout.flush()
        } finally {
            fout.close()
            br.close()
        }


    }
    /**backup of the folder and database without encryption */
    @Throws(FileNotFoundException::class)
    fun doBackupFolderandDatabase(context: Context, backupuri: Uri) {


        // This is the same copy as in testzip4j, so the current database is in Insulindirectory
        // before the folder is zipped.
        try {



            val externalFilesDir = context.getExternalFilesDir("Insulindirectory/")

            val sd = File(externalFilesDir, "Insulindatabase.db")
            if (sd.exists()) {
                Log.e("Gardevio", " old database file is deleted in app folder")
                sd.delete()
                sd.createNewFile()
            }
            val fOut = FileOutputStream(sd)
            val old = context.getDatabasePath("Insulindatabase.db")
            val inp = FileInputStream(old)
            val buffer = ByteArray(1024 * 8)
            var len: Int
            while (true) {
                len = inp.read(buffer)
                if (len > 0) {
                    fOut.write(buffer, 0, len)
                } else break
            }
            fOut.flush()
            fOut.close()
            inp.close()
            result = true
        } catch (e: IOException) {
            result = false
            e.printStackTrace()
        } catch (ex: NullPointerException) {
            result = false
            ex.printStackTrace()
        }


        //open the backup target for writing
        val br = mContext.contentResolver.openFileDescriptor(backupuri, "w")!!

        val fileDescriptor = br.fileDescriptor

        val fout = FileOutputStream(fileDescriptor)

        // The streams are layered as descriptor, then FileOutputStream, then BufferedOutputStream,
        // then ZipOutputStream. Closing zipOut in the finally block finishes the archive and
        // flushes through the buffer before fout and the descriptor are closed.
        val bos = BufferedOutputStream(fout)

        val zipOut = ZipOutputStream(bos)

        val allRecipefile = context.getExternalFilesDir("Insulindirectory/")!!


        if (allRecipefile.exists()) {
            Log.e("Gardevio", " The directory exists for recipes ")
        }
        try {
            val fis: FileInputStream
            // A plain file becomes a single entry named by its last path component. Otherwise the
            // folder is walked recursively.
            if (!allRecipefile.isDirectory) {
                fis = FileInputStream(allRecipefile)
                val bufferedInputStream = BufferedInputStream(fis, 2048)
                val nit = allRecipefile.toString()
                val fileName = getLastPathComponent(nit)
                zipOut.putNextEntry(ZipEntry(fileName))
                val bais = ByteArrayOutputStream()
                val buffer = ByteArray(1024)
                var len: Int
                while (true) {
                    len = bufferedInputStream.read(buffer)
                    if (len != -1) {
                        bais.write(buffer, 0, len)
                        // Each chunk is staged in bais and reset after writing, so zipOut receives
                        // exactly the len bytes that were read.
                        zipOut.write(bais.toByteArray())
                        bais.reset()
                    } else break
                }
                bufferedInputStream.close()
            } else {
                Log.e("Gardevio", " zipping  the folder now")

                //recursively call the method
                var file = allRecipefile.parent
                // Entry names are cut at the parent's path length, so they keep the folder name.
                // With parent /x/files (length 8), /x/files/Insulindirectory/a.db becomes
                // /Insulindirectory/a.db.
                var folderLength = file!!.length
                zipSubFolder(zipOut, allRecipefile, folderLength)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                zipOut.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            fout.close()
            br.close()
        }
    }

    @Throws(IOException::class)
    private fun zipSubFolder(out: ZipOutputStream, folder: File, basePathLength: Int) {
        for (fil in folder.listFiles()!!) {
            if (!fil.isDirectory) {
                var file = fil.path
                var uriinitial = file.substring(basePathLength)
                val fis = FileInputStream(file)
                val bufferedInputStream = BufferedInputStream(fis, 2048)
                out.putNextEntry(ZipEntry(uriinitial))
                val bais = ByteArrayOutputStream()
                val buffer = ByteArray(1024)
                var len: Int
                while (true) {
                    len = bufferedInputStream.read(buffer)
                    if (len != -1) {
                        bais.write(buffer, 0, len)
                        out.write(bais.toByteArray())
                        bais.reset()
                    } else break
                }
                bufferedInputStream.close()
            } else
                zipSubFolder(out, fil, basePathLength)
        }
    }

    /**
     * Splits on '/', drops trailing empty pieces and returns the last piece, so /a/b/ gives b and
     * /a/b.txt gives b.txt.
     */
    fun getLastPathComponent(filePath: String): String {
        val segments = filePath.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        return if (segments.isEmpty()) "" else segments[segments.size - 1]
    }

    companion object {
        const val workerBackuptag = "Backupworker"
        const val workerDatabaseZipPasswordTag = "BackupworkerzipPassword"
        /**
         * Both copy steps write this flag: true after a complete copy, false on IOException or
         * NullPointerException.
         */
        internal var result: Boolean? = false
        const val CHANNEL_ONE_ID = "com.compisol.myremindernew"
        const val CHANNEL_ONE_NAME = "Channel Reminders"
        private const val PENDING_CALL = 795

        private const val ZIP_ENTRY_BUFFER_SIZE = 1048576
    }
}
