/*
 * Copies the app's default SharedPreferences XML file to a fixed backup file, reads that file back
 * into the preferences, and restarts the app. backupUserPrefs and restoreUserPrefs both use
 * preferenceBackup.xml under getExternalFilesDir("Insulindirectory/"), so a restore reads whatever
 * the last backup wrote. The backup is a raw byte copy of the XML. The restore parses it with DOM
 * and writes back only string and boolean entries, so entries of other types in the file are not
 * applied. restartApp schedules the Splash activity and then kills the current process.
 */
package com.gardevio.glucosenotes.backuprestoreprefs

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Process
import android.util.Log
import androidx.preference.PreferenceManager
import com.gardevio.glucosenotes.Splash
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element
import org.w3c.dom.Node

class PrefsBackup(mContext: Context) {
    private val mContext: Context

    // BACKUP FUNCTION, TAKE USER PREFS (SHARED PREFERENCES) AND
    // XML AND EXPORT AS XML(1.0) TO THE BACKUP DIRECTORY
    fun backupUserPrefs() {
        // Goes from filesDir up to the app's data directory and into shared_prefs, naming the file
        // "<packageName>_preferences.xml", which is the file PreferenceManager's default
        // preferences use; for package com.gardevio.glucosenotes this ends in
        // shared_prefs/com.gardevio.glucosenotes_preferences.xml.
        val inputPath =
            mContext.filesDir.toString() + "/../shared_prefs/" + mContext.packageName + "_preferences.xml"
        val inFile: File? = File(inputPath)
        // Set the output path
        val outFile: File? = File(
            mContext.getExternalFilesDir("Insulindirectory/"),
            "preferenceBackup.xml"
        )
        // An existing backup is deleted and recreated empty; when none exists, the
        // FileOutputStream below creates it.
        if (outFile != null) {
            if (outFile.exists()) {
                outFile.delete()
                // create file
                try {
                    outFile.createNewFile()
                } catch (e: Exception) {
                    val message = e.message
                    message?.let { Log.e("Insulindirectory/", it) }
                }
            }
        }
        // Any failure here, such as a missing preferences file or unavailable storage, is only
        // logged, and the method returns normally either way, so callers get no success signal.
        try {
            // Assign the path strings to filestreams
            // and get the channels
            FileInputStream(inFile).use { ist ->
                FileOutputStream(outFile).use { ost ->
                    val inchannel = ist.channel
                    val outchannel = ost.channel
                    // transfer the content from the in-channel to out-channel
                    outchannel.transferFrom(inchannel, 0, inchannel.size())
                    // Close the streams and channels
                    inchannel.close()
                    outchannel.close()
                }
            }
        } catch (e: Exception) {
            val message = e.message
            e.printStackTrace()
            if (message != null) {
                Log.e("Insulindirectory/", message)
            }
        }
    } // END BACKUP FUNCTION

    /**
     * Returns false on any exception, such as a missing backup file or malformed XML; apply() is
     * then never reached, so no value is changed.
     */
    fun restoreUserPrefs(): Boolean {
        val prefsXML = File(
            mContext.getExternalFilesDir("Insulindirectory/"),
            "preferenceBackup.xml"
        )

        // Parse the backup xml and write string and boolean values back to the preferences
        try {
            val pref = PreferenceManager.getDefaultSharedPreferences(mContext)
            val ed = pref.edit()

            val factory = DocumentBuilderFactory.newInstance()
            val builder = factory.newDocumentBuilder()
            val inputStream: InputStream = FileInputStream(prefsXML.absoluteFile)
            val xmlDocument = inputStream.use { builder.parse(it) }
            // Walks only the direct children of the root element; whitespace text nodes between
            // them fail the ELEMENT_NODE check and are skipped.
            var prefNode: Node? = xmlDocument.documentElement.firstChild
            while (prefNode != null) {
                if (prefNode.nodeType == Node.ELEMENT_NODE) {
                    val pref = prefNode as Element

                    val key = pref.getAttribute("name")

                    when (pref.nodeName) {
                        "string" -> {
                            // A string's value is the element text, so <string
                            // name="unit">mg/dL</string> stores "mg/dL" under "unit".
                            ed.putString( key, pref.textContent)
                        }
                        "boolean" -> {
                            // A boolean's value is in the value attribute; anything other than
                            // exactly "true" is stored as false.
                            ed.putBoolean(key, pref.getAttribute("value") == "true")
                        }
                    }
                }
                prefNode = prefNode.nextSibling
            }
            // The editor is never cleared, so keys absent from the backup keep their current
            // values.
            ed.apply()
        } catch (e: Exception) {
            val message = e.message
            e.printStackTrace()
            return false
        }

        return true
    }

    fun restartApp() {
        // Schedule the splash screen and kill the current process
        val alm = mContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Schedules an RTC alarm one second ahead that opens Splash; RTC does not wake a sleeping
        // device.
        alm[AlarmManager.RTC, System.currentTimeMillis() + 1000] = PendingIntent.getActivity(
            mContext, 0,
            Intent(mContext, Splash::class.java),
            PendingIntent.FLAG_IMMUTABLE
        )
        // Kills this process at once, so the pending alarm starts the app again in a fresh
        // process.
        Process.sendSignal(Process.myPid(), Process.SIGNAL_KILL)
    }

    init {
        this.mContext = mContext
    }
}
