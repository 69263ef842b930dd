/*
 * Supplies the zip4j extractor that RestoreWorkUnzipDatabasewithpassword uses to unpack a backup
 * archive into the restore folder.
 */
package com.gardevio.glucosenotes.backupszip

import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import net.lingala.zip4j.io.inputstream.ZipInputStream
import net.lingala.zip4j.model.LocalFileHeader

/**
 * Writes every zip4j entry into Insulindirectory, skipping names that resolve outside it. It
 * returns false when an exception ended the extraction.
 */
class ZipInputStreamActiv {

     /**
      * The password reaches zip4j only when encrypt is true. Each entry name is joined to
      * Insulindirectory and must resolve inside it. Its bytes are copied in 16384-byte chunks
      * until read returns -1 for that entry.
      */
     fun extractWithZipInputStream(context: Context, zipFile:  FileInputStream, password: CharArray?, encrypt: Boolean): Boolean {
        var nextEntry: LocalFileHeader?
        var outputStream: FileOutputStream
        var zipStream: ZipInputStream? = null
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
                // A name such as ../x resolves outside the restore folder; it is skipped and
                // extraction goes on with the next entry.
                if (!isInsideDirectory(targetDir, outputZipfile)) {
                    Log.e("Gardevio", " Skipping zip entry outside the restore directory : " + nextEntry.fileName)
                    nextEntry = zipStream.nextEntry
                    continue
                }
                if (null != nextEntry.fileName) {
                    Log.e("Gardevio", " Unzipping wifi direct file name : " + nextEntry.fileName)
                }
                // An existing file of the same name is truncated and overwritten.
                outputStream = FileOutputStream(outputZipfile)

                try {
                    while (zipStream.read(buffer).also { count = it } > 0) {
                        outputStream.write(buffer, 0, count )
                    }

                    // Flush and close the output stream
                    outputStream.flush()
                } finally {
                    outputStream.close()
                }

                nextEntry = zipStream.nextEntry
            }

        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

    private fun isInsideDirectory(dir: File?, file: File): Boolean {
        // A null directory falls back to File(""), the working directory; the appended separator
        // keeps a sibling such as Insulindirectory2 from matching.
        val basePath = (dir ?: File("")).canonicalPath
        return file.canonicalPath.startsWith(basePath + File.separator)
    }
}
