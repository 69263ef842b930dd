/*
 * Writes a list of files into a single zip archive through zip4j's streaming ZipOutputStream, with
 * optional password encryption. buildZipParameters makes one ZipParameters object that is reused
 * for every entry. For each file the loop changes that object, opens an entry with putNextEntry,
 * copies the file's bytes in 4096-byte chunks and then calls closeEntry. The zip stream is opened
 * by initializeZipOutputStream, and use closes it when the loop ends or throws.
 */
package com.gardevio.glucosenotes.backupszip

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

import net.lingala.zip4j.io.outputstream.ZipOutputStream
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.AesKeyStrength
import net.lingala.zip4j.model.enums.CompressionMethod
import net.lingala.zip4j.model.enums.EncryptionMethod

class ZipOutputStreamActivKotlin{
        /**
         * Each entry is named after the file alone, not its path, so two inputs with the same name
         * from different folders give duplicate entry names in the archive.
         */
        fun zipOutputStreamExample( outputZipFile: FileOutputStream,
                filesToAdd: List<File>,
                password: CharArray,
                compressionMethod: CompressionMethod,
                encrypt: Boolean,
                encryptionMethod: EncryptionMethod,
                aesKeyStrength: AesKeyStrength
                ) {
            val parameters = buildZipParameters(compressionMethod,encrypt, encryptionMethod,aesKeyStrength)
            val buff = ByteArray(4096)
            var readLen: Int
            initializeZipOutputStream(outputZipFile,encrypt, password).use { outputStream ->
                for (fileToAdd in filesToAdd) {
                    // STORE writes bytes uncompressed, and zip4j reads entrySize for such entries.
                    // The shared parameters object still holds the previous file's size, so it is
                    // set again for each file.
                    if (parameters.compressionMethod == CompressionMethod.STORE) {
                        parameters.entrySize = fileToAdd.length()
                    }
                    parameters.fileNameInZip = fileToAdd.name
                    outputStream.putNextEntry(parameters)
                    FileInputStream(fileToAdd).use { inputStream ->
                        while (inputStream.read(buff).also { readLen = it } != -1) {
                            outputStream.write(buff, 0, readLen)
                        }
                    }
                    // Each entry must be closed before the next putNextEntry starts a new one.
                    outputStream.closeEntry()
                }
            }
        }


    private fun initializeZipOutputStream(
        outputZipFile: FileOutputStream,
        encrypt: Boolean,
        password: CharArray
    ): ZipOutputStream {
        // The password reaches zip4j only when encrypt is true; otherwise it is ignored.
        return if (encrypt) {
            ZipOutputStream(outputZipFile, password)
        } else {
            ZipOutputStream(outputZipFile)
        }
    }

    private fun buildZipParameters(
        compressionMethod: CompressionMethod,
        encrypt: Boolean,
        encryptionMethod: EncryptionMethod,
        aesKeyStrength: AesKeyStrength
    ): ZipParameters {
        val zipParameters = ZipParameters()
        zipParameters.compressionMethod = compressionMethod
        zipParameters.encryptionMethod = encryptionMethod
        zipParameters.aesKeyStrength = aesKeyStrength
        // The encryption method and key strength are set either way, but zip4j applies them only
        // when this flag is true.
        zipParameters.setEncryptFiles(encrypt)
        return zipParameters
    }



}
