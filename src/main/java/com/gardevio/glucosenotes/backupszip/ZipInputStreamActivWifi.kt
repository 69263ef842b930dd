/*
 * Supplies the zip4j extractor that RestoreNearbyWorkUnzipDatabasewithpassword uses to unpack the
 * received archive into the restore folder.
 */
package com.gardevio.glucosenotes.backupszip

import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import net.lingala.zip4j.io.inputstream.ZipInputStream
import net.lingala.zip4j.model.LocalFileHeader

class ZipInputStreamActivWifi {

     /**
      * The password reaches zip4j only when encrypt is true. Each entry must resolve inside
      * Insulindirectory and is copied in 16384-byte chunks. isr ends true only when every entry
      * was processed without an exception.
      */
     fun extractWithZipInputStream(context: Context, zipFile:  FileInputStream, password: CharArray?, encrypt: Boolean): Boolean {
        var nextEntry: LocalFileHeader?
        var outputStream: FileOutputStream
        var zipStream: ZipInputStream
        var isr: Boolean
        val buffer = ByteArray(16384)
        try {
            zipStream = if (encrypt)
                ZipInputStream(zipFile, password)
            else
                ZipInputStream(zipFile)

            nextEntry = zipStream.nextEntry

            var count :Int

            while (null != nextEntry) {
                val targetDir = context.getExternalFilesDir("Insulindirectory/")
                val outputZipfile = File(targetDir, nextEntry.fileName)
                if (!isInsideDirectory(targetDir, outputZipfile)) {
                    Log.e("Gardevio", " Skipping zip entry outside the restore directory : " + nextEntry.fileName)
                    nextEntry = zipStream.nextEntry
                    continue
                }
                if (null != nextEntry.fileName) {
                    Log.e("Gardevio", " Unzipping wifi direct file name : " + nextEntry.fileName)
                }
                outputStream = FileOutputStream(outputZipfile)

                try {
                    while (zipStream.read(buffer).also { count = it } > 0) {
                        outputStream.write(buffer, 0, count )
                    }
                } catch (e: Exception) {
                    // The output is closed before the exception is rethrown; the outer catch
                    // prints it and returns false.
                    outputStream.close()
                    throw e
                }

                // Flush and close the output stream
                outputStream.flush()
                // Flush and close run only after the whole entry was copied.
                outputStream.close()

                nextEntry = zipStream.nextEntry
            }
            isr = true
        } catch (e: Exception) {
            e.printStackTrace()
            isr = false

        }
        return isr
    }

    private fun isInsideDirectory(dir: File?, file: File): Boolean {
        // A null directory falls back to File(""), the working directory; the appended separator
        // keeps a sibling such as Insulindirectory2 from matching.
        val basePath = (dir ?: File("")).canonicalPath
        return file.canonicalPath.startsWith(basePath + File.separator)
    }
}
