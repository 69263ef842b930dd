/*
 * Builds a backup archive of the app database and the files in the app's external Insulindirectory
 * folder, running as a WorkManager worker. doWork reads the encrypting flag and the password from
 * the input data and hands them to testzip4j. testzip4j copies the live database into that folder,
 * backs up the preferences, then passes the folder's files plus the database path to
 * ZipOutputStreamActivKotlin for a stored archive with AES-256 settings in the external files
 * root. doBackupFolderandDatabase does the same copy step but writes a plain java.util.zip archive
 * of the whole folder tree into a document Uri, with zipSubFolder doing the recursion. Both copy
 * paths record their outcome in the shared companion flag result.
 */
package com.gardevio.glucosenotes.backupszip

import android.content.Context
import android.net.Uri
import android.util.Log

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.gardevio.glucosenotes.R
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
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

import net.lingala.zip4j.model.enums.AesKeyStrength
import net.lingala.zip4j.model.enums.CompressionMethod
import net.lingala.zip4j.model.enums.EncryptionMethod

class BackupNearbyWorkZipDatabasewithpassword(private val mContext: Context, params: WorkerParameters) : Worker(mContext, params) {


    /**
     * Both fields are filled from the input data at the start of doWork; testzip4j gets them as
     * parameters rather than reading these fields.
     */
    private var encrypting: Boolean = false
    private var thepassword: String? = null
    private var syncCheck: SyncCheck? = null
    /**
     * Created at the start of testzip4j; doBackupFolderandDatabase never touches it, so it stays
     * uninitialised on that path.
     */
    private lateinit var prefsBackup: PrefsBackup
    var mReceivedID = 0




    /**
     * Reports success whenever testzip4j returns, so a failed database copy shows only in the
     * companion result flag; an exception thrown by testzip4j leaves doWork before it returns a
     * result.
     */
    override fun doWork(): Result {
        Log.e("Gardevio", "Worker startet")
        encrypting = inputData.getBoolean("encrypting", false)
        thepassword = inputData.getString("thepassword")

        // A missing "thepassword" key makes thepassword null, and the !! in testzip4j then throws
        // a NullPointerException even when encrypting is false.
        testzip4j(mContext,encrypting,thepassword)
        return Result.success()

    }

    companion object {
        const val workerBackuptag = "Backupworker"
        const val workerDatabaseZipPasswordTag= "BackupNearbyworkerzipPassword"
        /**
         * Process-wide flag written by both copy steps: true after the database was copied, false
         * after an IOException or NullPointerException during the copy; it starts false and
         * nothing resets it before a new run.
         */
        internal var result: Boolean? = false


        // Notification channel constants
        const val CHANNEL_ONE_ID: String = "com.compisol.myremindernew"
        const val CHANNEL_ONE_NAME: String = "Channel Reminders"

        @Suppress("unused")
        private const val PENDING_CALL: Int = 795
        private const val ZIP_ENTRY_BUFFER_SIZE: Int = 1024 * 1024
    }
    /**
     * Only logs; testzip4j never checks isStopped, so a stop request does not interrupt a backup
     * already running.
     */
    override fun onStopped() {
        Log.e("Gardevio", "Worker stopped")
    }

    fun testzip4j(context:Context,encrypting: Boolean, thepassword: String?) {
        prefsBackup = PrefsBackup(context)
        // The archive sits in the root of the external files directory, outside Insulindirectory,
        // so the folder listing below never picks the archive itself up.
        val zip = File(context.getExternalFilesDir(null), mContext.resources.getString(R.string.databasezipfile))
        try {
            // An earlier archive is removed first, and any exception from the check or the delete
            // is swallowed so the backup goes on.
            if (zip.exists()) {
                zip.delete()
            }
        } catch (e: Exception) {
            e.stackTrace
        }

        val zipOut = FileOutputStream(zip)
        val databasefile = context.getDatabasePath("Insulindatabase.db")
        val filesdirectory = context.getExternalFilesDir("Insulindirectory/")
        try {
            // The database is copied into the folder that gets listed, so the archive holds the
            // copy taken at this point.
            val dir = File(context.getExternalFilesDir("Insulindirectory/"), "Insulindatabase.db")
            if (dir.exists()) {
                Log.e("Gardevio", " old database file is deleted in app folder")
                dir.delete()
                dir.createNewFile()
            }
            val output1 = FileOutputStream(dir)
            val dbinput = context.getDatabasePath("Insulindatabase.db")
            val input1 = FileInputStream(dbinput)
            val buff = ByteArray(8192)
            var read: Int
            // read returns -1 at end of stream, which ends the loop, and each pass writes only the
            // bytes read; for example a 20000-byte database goes out as 8192, 8192 and 3616 bytes.
            while (input1.read(buff).also { read = it } > 0) {
                output1.write(buff, 0, read)
            }
            output1.flush()
            output1.close()
            input1.close()
            result = true
        } catch (fio: IOException) {
            result = false
            fio.printStackTrace()
        } catch (npe: NullPointerException) {
            result = false
            npe.printStackTrace()
        }
        try {
            // The preference backup runs after the database copy and before the listing, and its
            // exceptions are only printed, so the zip is still built.
            prefsBackup.backupUserPrefs()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val listofFiles = ArrayList<File>()
        // Only files directly inside Insulindirectory are collected; subfolders are skipped, not
        // descended into. If the folder is missing or cannot be listed, the list stays empty.
        if (filesdirectory?.listFiles() != null) {
            val folder = filesdirectory.listFiles()
            if (folder != null) {
                for (i in folder.indices) {
                    val entry = folder[i]
                    if (entry.isDirectory) {
                        continue
                    }
                    listofFiles.add(entry)
                    Log.e("Gardevio", " file added is" + entry)
                }
            }
            // The live database from getDatabasePath is added on top of the folder contents, and
            // only when the folder listing succeeded.
            listofFiles.add(databasefile)

        }

        // Instantiate the our custom Zip class
        val zipper = ZipOutputStreamActivKotlin()
        // The finally closes the archive stream even when zipping throws, and the exception then
        // propagates out to doWork.
        try {
            zipper.zipOutputStreamExample(zipOut, listofFiles, thepassword!!.toCharArray(), CompressionMethod.STORE, encrypting, EncryptionMethod.AES, AesKeyStrength.KEY_STRENGTH_256)
            zipOut.flush()
        } finally {
            zipOut.close()
        }
    }

    /**
     * Unlike testzip4j, this path uses java.util.zip with no password and recurses into
     * subfolders, and it writes to a Uri rather than to a file in the app folder.
     */
    @Throws(FileNotFoundException::class)
    fun doBackupFolderandDatabase(context: Context, backupuri: Uri) {
            /*
             * Copies the database into the app's external files folder,
             * then zips that folder into the document picked by the user
             */
            try {

                val filesdirectory = context.getExternalFilesDir("Insulindirectory/")
                val dir = File(filesdirectory, "Insulindatabase.db")
                if (dir.exists()) {
                    Log.e("Gardevio", " old database file is deleted in app folder")
                    dir.delete()
                    dir.createNewFile()
                }
                val output1 = FileOutputStream(dir)
                val dbinput = context.getDatabasePath("Insulindatabase.db")
                val input1 = FileInputStream(dbinput)
                val buff = ByteArray(8192)
                var read: Int
                while (input1.read(buff).also { read = it } > 0) {
                    output1.write(buff, 0, read)
                }
                output1.flush()
                output1.close()
                input1.close()
                result = true
            } catch (fio: IOException) {
                result = false
                fio.printStackTrace()
            } catch (npe: NullPointerException) {
                result = false
                npe.printStackTrace()
            }

            val pickedDir = backupuri
            // Mode "w" opens the picked document for writing; a null descriptor from the provider
            // fails at the !! before any stream exists that would need closing.
            val documentFile = mContext.contentResolver.openFileDescriptor(pickedDir, "w")
            val fosdir = documentFile!!.fileDescriptor
            val outt = FileOutputStream(fosdir)
            val buffere = BufferedOutputStream(outt)
            val zipOut = ZipOutputStream(buffere)
            // getExternalFilesDir returns null when external storage is unavailable, and the !!
            // turns that into an exception here.
            val zipFolder =  context.getExternalFilesDir("Insulindirectory/")!!

            if(zipFolder.exists()){
                Log.e("Gardevio", " The directory exists for recipes ")
            }
            try {
                // When the path is not a directory, it is stored as a single entry named by its
                // last path component.
                if (!zipFolder.isDirectory) {
                    val inp = FileInputStream(zipFolder)
                    val bufinpt = BufferedInputStream(inp, 2048)
                    val name = getLastPathComponent(zipFolder.toString())
                    val en2 = ZipEntry(name)
                    zipOut.putNextEntry(en2)
                    val baos2 = ByteArrayOutputStream()
                    var something2: Int
                    val buffer2 = ByteArray(1024)
                    while (true) {
                        something2 = bufinpt.read(buffer2)
                        if ( something2 == -1 ) {
                            break
                        }
                        baos2.write(buffer2, 0, something2)
                        // Each chunk passes through baos2 and is cleared right after, so every
                        // read is written once; for example 1500 bytes become writes of 1024 and
                        // 476.
                        zipOut.write(baos2.toByteArray())
                        baos2.reset()
                    }
                    bufinpt.close()
                } else {
                    Log.e("Gardevio", " zipping  the folder now")
                    // Using the parent's path length as the base makes each entry name start at
                    // the separator before the folder name, so the archive keeps Insulindirectory
                    // as its top level.
                    zipSubFolder(zipOut, zipFolder, zipFolder.parent!!.length)
                }

            } catch (i: java.lang.Exception) {
                i.printStackTrace()
                // Rethrown after printing so the caller sees the failure, while the finally below
                // still closes the streams.
                throw i
            } finally {
                // Closing zipOut writes the zip central directory. These closes also run after
                // an exception.
                try {
                    zipOut.close()
                } finally {
                    try {
                        outt.close()
                    } finally {
                        // The descriptor is closed last, after the streams built on it.
                        documentFile.close()
                    }
                }
            }
        }



    /**
     * Walks folder depth-first and adds one entry per file; directories get no entry of their own,
     * so an empty subfolder does not appear in the archive. A null from listFiles, for example on
     * an unreadable folder, fails at the !!.
     */
    @Throws(IOException::class)
    private fun zipSubFolder(out: ZipOutputStream, folder: File,
                             basePathLength: Int) {
        // Get subfolder files list
        val fileList = folder.listFiles()!!
        var entry: ZipEntry
        var entryLength: Int
        for (file in fileList) {
            if (file.isDirectory) {
                zipSubFolder(out, file, basePathLength)
            } else {
                val unmodifiedFilePath = file.path
                // Example: with basePathLength 8 for the parent /a/files, the file
                // /a/files/Insulindirectory/x.db gets the entry name /Insulindirectory/x.db.
                val relativePath = unmodifiedFilePath
                        .substring(basePathLength)
                val buf = ByteArrayOutputStream()
                val ins = FileInputStream(unmodifiedFilePath)
                val bufinpt = BufferedInputStream(ins, 2048)
                entry = ZipEntry(relativePath)

                try {
                    // The finally closes only the input; the entry stays open until putNextEntry
                    // for the next file or closing the stream closes it.
                    out.putNextEntry(entry)
                    val buffer2 = ByteArray(1024)
                    while (true) {
                        entryLength = bufinpt.read(buffer2)
                        if (entryLength == -1) {
                            break
                        }
                        buf.write(buffer2, 0, entryLength)
                        out.write(buf.toByteArray())
                        buf.reset()
                    }
                } finally {
                    bufinpt.close()
                }
            }
        }
    }


    /**
     * Splits on slashes and drops trailing empty segments, so /a/b/ gives b, while an empty string
     * or a lone / gives the empty string.
     */
    fun getLastPathComponent(filePath: String): String {
        val segments = filePath.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        return if (segments.isEmpty()) "" else segments[segments.size - 1]
    }
}
