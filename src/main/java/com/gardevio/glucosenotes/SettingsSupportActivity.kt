package com.gardevio.glucosenotes

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceFragmentCompat

import com.gardevio.glucosenotes.databinding.ContentSettingsSupportBinding

/**
 * The app's settings: a preference screen in list_container whose keys are the ones Prefs reads,
 * each stored with the type its Prefs property reads.
 */
class SettingsSupportActivity : AppCompatActivity() {
    private lateinit var binding: ContentSettingsSupportBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContentSettingsSupportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.list_container, SettingsFragment()).commit()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    class SettingsFragment : PreferenceFragmentCompat() {
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.settings_support, rootKey)
        }
    }
}
