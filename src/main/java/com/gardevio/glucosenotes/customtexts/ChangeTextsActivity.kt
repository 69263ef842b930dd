/*
 * Lets the user edit sixteen text values held in the Prefs properties insulinEventValueTwo through
 * insulinEventValueSeventeen and store them again. onCreate inflates the view binding, sets up the
 * toolbar and an adaptive banner ad, then fills each edit field from its matching Prefs property.
 * The save button runs savevalues, which writes all sixteen values back only when no field is
 * empty. The banner is paused and resumed with the activity, and the toolbar's up arrow acts like
 * back.
 */
package com.gardevio.glucosenotes.customtexts

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.Toast
import android.widget.Toolbar

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.admobstuff.AdmobAdsAdaptive
import com.gardevio.glucosenotes.databinding.ActivityChangedtextsBinding
import com.gardevio.glucosenotes.utilskotlin.Prefs

import es.dmoral.toasty.Toasty

/**
 * mContext and prefs are only assigned in onCreate, and the other methods dereference them with
 * !!, so none of them may run before onCreate.
 */
class ChangeTextsActivity : AppCompatActivity() {
    private var mContext: Context? = null
    private lateinit var binding: ActivityChangedtextsBinding
    private var toolbar: Toolbar? = null
    /**
     * Assigned in onCreate, which the lifecycle runs before onResume and onPause, so those two
     * callbacks always find it set.
     */
    private lateinit var admobAdsAdaptive: AdmobAdsAdaptive
    private var prefs: Prefs? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView and before any view inside it is touched,
        // since every later step reaches views through it.
        binding = ActivityChangedtextsBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        mContext = this
        prefs = Prefs(mContext!!)
        // Registering the toolbar first is what makes supportActionBar non-null for the calls that
        // follow.
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setTitle(getString(R.string.change_text))
        try {
            supportActionBar!!.setIcon(R.mipmap.ic_launcher)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        val adViewContainer: FrameLayout = binding.adViewContainer
        // The banner is placed inside the container view from the layout rather than in a view
        // created here.
        admobAdsAdaptive = AdmobAdsAdaptive(this, adViewContainer)
        admobAdsAdaptive.prepareAdmobBanner()
        // Saving happens only on this button press; editing a field alone changes nothing in
        // Prefs.
        binding.savebutton.setOnClickListener {
            savevalues()
        }
        // Each field starts with its current stored value, so the user edits existing text rather
        // than typing every value from scratch.
        binding.insulintwovalue.setText(prefs!!.insulinEventValueTwo)
        binding.insulinthreevalue.setText(prefs!!.insulinEventValueThree)
        binding.insulinfourvalue.setText(prefs!!.insulinEventValueFour)
        binding.insulinfivevalue.setText(prefs!!.insulinEventValueFive)
        binding.insulinsixvalue.setText(prefs!!.insulinEventValueSix)
        binding.insulinsevenvalue.setText(prefs!!.insulinEventValueSeven)
        binding.insulineightvalue.setText(prefs!!.insulinEventValueEight)
        binding.insulinninevalue.setText(prefs!!.insulinEventValueNine)
        binding.insulintenvalue.setText(prefs!!.insulinEventValueTen)
        binding.insulinelevenvalue.setText(prefs!!.insulinEventValueEleven)
        binding.insulintwelvevalue.setText(prefs!!.insulinEventValueTwelve)
        binding.insulinthirteenvalue.setText(prefs!!.insulinEventValueThirteen)
        binding.insulinfourteenvalue.setText(prefs!!.insulinEventValueFourteen)
        binding.insulinfifteenvalue.setText(prefs!!.insulinEventValueFifteen)
        binding.insulinsixteenvalue.setText(prefs!!.insulinEventValueSixteen)
        binding.insulinseventeenvalue.setText(prefs!!.insulinEventValueSeventeen)
    }

    /**
     * Fields are checked in order from two to seventeen, and the first empty one shows an error
     * and returns. For example, if only insulintenvalue is empty, the eight checks for two through
     * nine pass, the ninth check calls showerror, and no Prefs property is changed, not even those
     * of the valid fields. Only length is tested, so a field holding just spaces counts as filled.
     */
    fun savevalues() {
        if (binding.insulintwovalue.text.toString().length == 0) {
            showerror()
            return
        }
        if (binding.insulinthreevalue.text.toString().length == 0) {
            showerror()
            return
        }
        if (binding.insulinfourvalue.text.toString().length == 0) {
            showerror()
            return
        }
        if (binding.insulinfivevalue.text.toString().length == 0) {
            showerror()
            return
        }
        if (binding.insulinsixvalue.text.toString().length == 0) {
            showerror()
            return
        }
        if (binding.insulinsevenvalue.text.toString().length == 0) {
            showerror()
            return
        }
        if (binding.insulineightvalue.text.toString().length == 0) {
            showerror()
            return
        }
        if (binding.insulinninevalue.text.toString().length == 0) {
            showerror()
            return
        }
        if (binding.insulintenvalue.text.toString().length == 0) {
            showerror()
            return
        }
        if (binding.insulinelevenvalue.text.toString().length == 0) {
            showerror()
            return
        }
        if (binding.insulintwelvevalue.text.toString().length == 0) {
            showerror()
            return
        }
        if (binding.insulinthirteenvalue.text.toString().length == 0) {
            showerror()
            return
        }
        if (binding.insulinfourteenvalue.text.toString().length == 0) {
            showerror()
            return
        }
        if (binding.insulinfifteenvalue.text.toString().length == 0) {
            showerror()
            return
        }
        if (binding.insulinsixteenvalue.text.toString().length == 0) {
            showerror()
            return
        }
        if (binding.insulinseventeenvalue.text.toString().length == 0) {
            showerror()
            return
        }
        // Writes start only after all sixteen checks have passed, so a save either changes every
        // value or none.
        prefs!!.insulinEventValueTwo = binding.insulintwovalue.text.toString()
        prefs!!.insulinEventValueThree = binding.insulinthreevalue.text.toString()
        prefs!!.insulinEventValueFour = binding.insulinfourvalue.text.toString()
        prefs!!.insulinEventValueFive = binding.insulinfivevalue.text.toString()
        prefs!!.insulinEventValueSix = binding.insulinsixvalue.text.toString()
        prefs!!.insulinEventValueSeven = binding.insulinsevenvalue.text.toString()
        prefs!!.insulinEventValueEight = binding.insulineightvalue.text.toString()
        prefs!!.insulinEventValueNine = binding.insulinninevalue.text.toString()
        prefs!!.insulinEventValueTen = binding.insulintenvalue.text.toString()
        prefs!!.insulinEventValueEleven = binding.insulinelevenvalue.text.toString()
        prefs!!.insulinEventValueTwelve = binding.insulintwelvevalue.text.toString()
        prefs!!.insulinEventValueThirteen = binding.insulinthirteenvalue.text.toString()
        prefs!!.insulinEventValueFourteen = binding.insulinfourteenvalue.text.toString()
        prefs!!.insulinEventValueFifteen = binding.insulinfifteenvalue.text.toString()
        prefs!!.insulinEventValueSixteen = binding.insulinsixteenvalue.text.toString()
        prefs!!.insulinEventValueSeventeen = binding.insulinseventeenvalue.text.toString()
        // Reached only after all sixteen properties have been assigned.
        Toasty.success(mContext!!, getString(R.string.value_saved), Toast.LENGTH_LONG).show()
    }

    /**
     * Shows one general message for any empty field, without saying which field it was.
     */
    fun showerror() {
        Toasty.info(mContext!!, getString(R.string.fill_out_fields), Toast.LENGTH_LONG).show()
    }

    /**
     * Asks for confirmation before resetting. Yes hands off to restoreallvalues, and No only
     * closes the dialog, leaving the values as they are.
     */
    fun restorevalues() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.reset_vaulues_title))
        builder.setMessage(getString(R.string.reset_values_summary))
        builder.setPositiveButton(
            resources.getString(R.string.yes)
        ) { dialog, which -> restoreallvalues() }
        builder.setNegativeButton(
            resources.getString(R.string.no)
        ) { dialog, which -> dialog.dismiss() }
        val dialog = builder.create()
        dialog.show()
    }

    fun restoreallvalues() {
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // android.R.id.home is the up arrow enabled in onCreate. It is routed to onBackPressed so
        // it behaves like the back key, and returning true marks the item as handled.
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        // Any other menu item is left to the base class.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Pauses the banner together with the activity so it does not keep working while the screen is
     * hidden.
     */
    override fun onPause() {
        super.onPause()
        admobAdsAdaptive.pause()
    }

    /**
     * Resumes the banner that onPause stopped.
     */
    override fun onResume() {
        super.onResume()
        admobAdsAdaptive.resume()
    }
}
