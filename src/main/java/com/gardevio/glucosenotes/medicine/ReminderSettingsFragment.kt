/*
 * Builds the reminder settings screen from an XML preference resource and keeps its summaries and
 * app theme in step with stored values. A ringtone preference launches the system ringtone picker
 * with request code 5, and onActivityResult stores the picked URI through Prefs. While the
 * fragment is resumed it listens for shared preference changes, refreshing the changed entry's
 * summary and switching night mode when the day/night switch flips. Registering in onResume and
 * unregistering in onPause keeps the listener active only while the screen is visible.
 */
package com.gardevio.glucosenotes.medicine

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat

import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.utilskotlin.Prefs

class ReminderSettingsFragment : PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener {
    private lateinit var sharedPreferences: SharedPreferences
    var editor: SharedPreferences.Editor? = null
    private var toolbar: Toolbar? = null
    var dialog: AlertDialog? = null
    private lateinit var prefs: Prefs
    private var ringtone_pref: Preference? = null
    private val PRODUCT_ID_BOUGHT = "item_1_bought"
    var preferencepurchase: Preference? = null
    var activate_daynight_pref: SwitchPreferenceCompat? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.remindersettings, rootKey)
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireActivity())
        editor = sharedPreferences.edit()
        prefs = Prefs(requireContext())

        // Looked up once here; onSharedPreferenceChanged asserts it non-null, so the XML resource
        // must define this key.
        activate_daynight_pref = findPreference("activate_daynight_pref")

        ringtone_pref = findPreference("ringtone_pref")
        // Also asserted non-null, so ringtone_pref must exist in the resource.
        ringtone_pref!!.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            // The stored ringtone string is parsed so the picker can preselect the current tone.
            val existingUri = Uri.parse(prefs.getRingtone)

            // Let the user pick a ringtone, starting at the current one
            val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
            //@param ringtoneType: Which ringtone type to show. One or more of RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, and/or RingtoneManager.TYPE_ALARM, or RingtoneManager.TYPE_ALL.
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION) // Allow user to pick a notification ringtone
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true) // Show 'Default' as an option
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false) // Don't show 'Silent' as an option
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, existingUri) // Put existing tone in intent


            // Request code 5 is what onActivityResult checks to recognise the picker's answer.
            // Returning false reports the click as not handled by this listener.
            startActivityForResult(intent, 5)
            false
        }
    } //onCreatePreferences

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If the activity has no toolbar with that id or a cast fails, the exception is caught and
        // the remaining toolbar setup is skipped.
        try {
            toolbar = requireActivity().findViewById<View>(R.id.toolbar) as Toolbar

            val appCompatActivity = getActivity() as AppCompatActivity?
            appCompatActivity!!.setSupportActionBar(toolbar)

            // Title of the preference screen
            toolbar!!.title = resources.getString(R.string.settings_title)


            toolbar!!.setNavigationIcon(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_action_back))

            // The back arrow finishes the whole host activity, not just this fragment.
            toolbar!!.setNavigationOnClickListener { view: View? ->
                requireActivity().finish()
            }
        } catch (ignored: Exception) {
        }
    } // onActivityCreated

    override fun onResume() {
        super.onResume()
        // The safe call skips registration when the screen has no SharedPreferences.
        val preferences = preferenceScreen.sharedPreferences
        preferences?.registerOnSharedPreferenceChangeListener(this)
        updatePreferences()
    }

    override fun onPause() {
        super.onPause()
        val preferences = preferenceScreen.sharedPreferences
        preferences?.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, s: String?) {
        // The summary is refreshed first, then the key is checked for the day/night switch.
        updatePreference(s!!)

        if (s == "activate_daynight_pref") {
            // On forces night mode. Off follows battery saver on API 28 and lower, and the system
            // setting on API 29 and up.
            if (activate_daynight_pref!!.isChecked) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            } else {
                if (Build.VERSION.SDK_INT <= 28) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                }
            }
        }
    } // onSharedPreferenceChanged

    /**
     * Only list preferences and the font size entry get a summary; any other key is left
     * unchanged.
     */
    private fun updatePreference(s: String) {
        val preference = findPreference<Preference>(s)

        // Show the current value as summary
        if (preference is ListPreference) {
            // A list shows the label of its selected entry rather than the stored value.
            preference.setSummary(preference.getEntry())
        } else if (prefs.FONT_SIZE == s) {
            val updPref = preference as EditTextPreference?
            val entry = updPref!!.text
            // A positive number is kept as both text and summary. An empty, zero or negative entry
            // is replaced by prefs.fontSize; for example, entering 0 shows and stores that Prefs
            // value instead.
            if (!TextUtils.isEmpty(entry)) {
                if (entry!!.toFloat() > 0.0) {
                    updPref.summary = entry
                    return
                }
            }
            updPref.summary = prefs.fontSize.toString()
            updPref.text = prefs.fontSize.toString()
        }
    } //updatePreference(String s)


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        // Only a successful answer to request code 5 is handled; a cancelled picker leaves the
        // stored ringtone as it was.
        if (resultCode == Activity.RESULT_OK && requestCode == 5) {
            val uri = data!!.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
            if (uri != null) {
                Log.e("Ringtoneuri is", " $uri")
                // The next picker launch preselects this URI, because onCreatePreferences reads it
                // back as the existing tone.
                prefs.getRingtone = uri.toString()
            }
        }
    } // onActivityResult

    private fun updatePreferences() {
    }
} // ReminderSettingsFragment()
