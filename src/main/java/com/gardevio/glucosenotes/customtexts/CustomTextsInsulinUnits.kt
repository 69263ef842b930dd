/*
 * Lets the user edit sixteen custom insulin labels, numbered two through seventeen, that are
 * stored in Prefs. onCreate builds the screen, sets up the toolbar, starts the banner ad and
 * copies each stored label into its matching text field. The save button runs savevalues, which
 * checks every field before writing any of them back. A confirmation dialog can route to a reset
 * routine, and the banner is paused and resumed along with the activity.
 */
package com.gardevio.glucosenotes.customtexts

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import android.widget.Toolbar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.admobstuff.AdmobAdsAdaptive
import com.gardevio.glucosenotes.databinding.ActivityCustominsulinunitsBinding
import com.gardevio.glucosenotes.utilskotlin.Prefs
import es.dmoral.toasty.Toasty

class CustomTextsInsulinUnits : AppCompatActivity() {
    private var toolbar: Toolbar? = null
    private var mContext: Context? = null
    /**
     * Created in onCreate and then used by onPause and onResume; the activity lifecycle always
     * runs onCreate before either of them.
     */
    private lateinit var admobAdsAdaptive: AdmobAdsAdaptive
    private lateinit var prefs: Prefs
    /**
     * Assigned as the first step of onCreate; every later read of a text field or button goes
     * through it.
     */
    private lateinit var binding: ActivityCustominsulinunitsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCustominsulinunitsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // showerror and savevalues read this with !!, so they depend on this assignment having run
        // in onCreate.
        mContext = this
        prefs = Prefs(this)
        // The toolbar must be installed as the support action bar before supportActionBar is read
        // below.
        setSupportActionBar(binding.toolbar)
        binding.toolbar.title = getString(R.string.change_text)
        // If the action bar is null, the NullPointerException from !! is caught here and only its
        // stack trace is printed.
        try {
            supportActionBar!!.setIcon(R.mipmap.ic_launcher)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        val adViewContainer = binding.adViewContainer
        // The banner is inflated into adViewContainer, and prepareAdmobBanner is called once per
        // activity creation.
        admobAdsAdaptive = AdmobAdsAdaptive(this, adViewContainer)
        admobAdsAdaptive.prepareAdmobBanner()
        binding.savebutton.setOnClickListener { savevalues() }
        // Each field maps one-to-one to the Prefs property with the same ordinal. Adding a label
        // means editing this list, the checks in savevalues and the writes in savevalues.
        binding.insulintwovalue.setText(prefs.insulinTypeValueTwo)
        binding.insulinthreevalue.setText(prefs.insulinTypeValueThree)
        binding.insulinfourvalue.setText(prefs.insulinTypeValueFour)
        binding.insulinfivevalue.setText(prefs.insulinTypeValueFive)
        binding.insulinsixvalue.setText(prefs.insulinTypeValueSix)
        binding.insulinsevenvalue.setText(prefs.insulinTypeValueSeven)
        binding.insulineightvalue.setText(prefs.insulinTypeValueEight)
        binding.insulinninevalue.setText(prefs.insulinTypeValueNine)
        binding.insulintenvalue.setText(prefs.insulinTypeValueTen)
        binding.insulinelevenvalue.setText(prefs.insulinTypeValueEleven)
        binding.insulintwelvevalue.setText(prefs.insulinTypeValueTwelve)
        binding.insulinthirteenvalue.setText(prefs.insulinTypeValueThirteen)
        binding.insulinfourteenvalue.setText(prefs.insulinTypeValueFourteen)
        binding.insulinfifteenvalue.setText(prefs.insulinTypeValueFifteen)
        binding.insulinsixteenvalue.setText(prefs.insulinTypeValueSixteen)
        binding.insulinseventeenvalue.setText(prefs.insulinTypeValueSeventeen)
    }

    /**
     * All checks run before any write, and the method returns at the first empty field. For
     * example, if field five is empty, the checks stop at five and nothing is stored, not even
     * fields two to four. Text made only of spaces passes the check, because isEmpty looks only at
     * length.
     */
    fun savevalues() {
        if (binding.insulintwovalue.getText().toString().isEmpty()) {
            showerror()
            return
        }
        if (binding.insulinthreevalue.getText().toString().isEmpty()) {
            showerror()
            return
        }
        if (binding.insulinfourvalue.getText().toString().isEmpty()) {
            showerror()
            return
        }
        if (binding.insulinfivevalue.getText().toString().isEmpty()) {
            showerror()
            return
        }
        if (binding.insulinsixvalue.getText().toString().isEmpty()) {
            showerror()
            return
        }
        if (binding.insulinsevenvalue.getText().toString().isEmpty()) {
            showerror()
            return
        }
        if (binding.insulineightvalue.getText().toString().isEmpty()) {
            showerror()
            return
        }
        if (binding.insulinninevalue.getText().toString().isEmpty()) {
            showerror()
            return
        }
        if (binding.insulintenvalue.getText().toString().isEmpty()) {
            showerror()
            return
        }
        if (binding.insulinelevenvalue.getText().toString().isEmpty()) {
            showerror()
            return
        }
        if (binding.insulintwelvevalue.getText().toString().isEmpty()) {
            showerror()
            return
        }
        if (binding.insulinthirteenvalue.getText().toString().isEmpty()) {
            showerror()
            return
        }
        if (binding.insulinfourteenvalue.getText().toString().isEmpty()) {
            showerror()
            return
        }
        if (binding.insulinfifteenvalue.getText().toString().isEmpty()) {
            showerror()
            return
        }
        if (binding.insulinsixteenvalue.getText().toString().isEmpty()) {
            showerror()
            return
        }
        if (binding.insulinseventeenvalue.getText().toString().isEmpty()) {
            showerror()
            return
        }
        // Reached only when all sixteen fields are non-empty, so the stored labels are always
        // replaced as one complete set.
        prefs.insulinTypeValueTwo = binding.insulintwovalue.getText().toString()
        prefs.insulinTypeValueThree = binding.insulinthreevalue.getText().toString()
        prefs.insulinTypeValueFour = binding.insulinfourvalue.getText().toString()
        prefs.insulinTypeValueFive = binding.insulinfivevalue.getText().toString()
        prefs.insulinTypeValueSix = binding.insulinsixvalue.getText().toString()
        prefs.insulinTypeValueSeven = binding.insulinsevenvalue.getText().toString()
        prefs.insulinTypeValueEight = binding.insulineightvalue.getText().toString()
        prefs.insulinTypeValueNine = binding.insulinninevalue.getText().toString()
        prefs.insulinTypeValueTen = binding.insulintenvalue.getText().toString()
        prefs.insulinTypeValueEleven = binding.insulinelevenvalue.getText().toString()
        prefs.insulinTypeValueTwelve = binding.insulintwelvevalue.getText().toString()
        prefs.insulinTypeValueThirteen = binding.insulinthirteenvalue.getText().toString()
        prefs.insulinTypeValueFourteen = binding.insulinfourteenvalue.getText().toString()
        prefs.insulinTypeValueFifteen = binding.insulinfifteenvalue.getText().toString()
        prefs.insulinTypeValueSixteen = binding.insulinsixteenvalue.getText().toString()
        prefs.insulinTypeValueSeventeen = binding.insulinseventeenvalue.getText().toString()
        // The success toast is shown only after all sixteen writes have run.
        Toasty.success(mContext!!, getString(R.string.value_saved), Toast.LENGTH_LONG).show()
    }

    /**
     * A single message is used for any empty field, so it does not say which field is missing.
     */
    fun showerror() {
        Toasty.info(mContext!!, getString(R.string.fill_out_fields), Toast.LENGTH_LONG).show()
    }

    /**
     * Builds a confirmation dialog: the Yes button calls restoreallvalues and the No button just
     * dismisses the dialog.
     */
    fun restorevalues() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.reset_vaulues_title))
        builder.setMessage(getString(R.string.reset_values_summary))
        builder.setPositiveButton(resources.getString(R.string.yes)) { dialog, which -> restoreallvalues() }
        builder.setNegativeButton(resources.getString(R.string.no)) { dialog, which -> dialog.dismiss() }
        val dialog = builder.create()
        dialog.show()
    }

    fun restoreallvalues() {}
    /**
     * Returning true lets the options menu show, although no menu items are added here.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    /**
     * The home id comes from the up arrow enabled in onCreate and is handled as a back press;
     * every other item goes to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The banner is paused together with the activity; onResume below restarts it in the same way.
     */
    override fun onPause() {
        super.onPause()
        admobAdsAdaptive.pause()
    }

    override fun onResume() {
        super.onResume()
        admobAdsAdaptive.resume()
    }

}
