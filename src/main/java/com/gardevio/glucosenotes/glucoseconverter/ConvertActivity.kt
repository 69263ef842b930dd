/*
 * Shows a two-way converter between mg/dL and mmol/L glucose values, a reference table built from
 * two string resource arrays, and an ad banner. Each edit field has a TextWatcher that parses its
 * own text, converts it by a factor of 18 and writes the result into the other field. While it
 * writes, it detaches the other field's watcher so the two cannot trigger each other. onCreate
 * must run first: it inflates the binding the watchers use and creates the ad helper that onPause
 * and onPostResume dereference.
 */
package com.gardevio.glucosenotes.glucoseconverter

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import java.util.Locale

import androidx.appcompat.app.AppCompatActivity

import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.admobstuff.AdmobAdsAdaptive
import com.gardevio.glucosenotes.databinding.ActivityConvertglucoseBinding

class ConvertActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate and dereferenced with !! in onPause and onPostResume, which rely on
     * onCreate having run.
     */
    private var admobAdsAdaptive: AdmobAdsAdaptive? = null
    var mgText: TextView? = null
    var mmolText: TextView? = null
    var mgEdit: EditText? = null
    var mmolEdit: EditText? = null
    /**
     * The watchers read this binding, which is safe only because they are attached in onCreate
     * after inflation.
     */
    private lateinit var binding: ActivityConvertglucoseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityConvertglucoseBinding.inflate(layoutInflater)

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // The toolbar was set as the action bar just above, so the !! holds; the up arrow is
        // handled by onOptionsItemSelected.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        val context: Context = this
        admobAdsAdaptive = AdmobAdsAdaptive(context, binding.adViewContainer)
        admobAdsAdaptive!!.prepareAdmobBanner()
        binding.contentglucoseconvert.mgEdit.addTextChangedListener(mgTextWatcher)
        binding.contentglucoseconvert.mmolEdit.addTextChangedListener(mmolTextWatcher)
        val mgdl_arr = resources.getStringArray(R.array.mgdl)
        // mmol_arr is read at the same index as mgdl_arr, so it needs at least as many entries, or
        // the loop throws ArrayIndexOutOfBoundsException.
        val mmol_arr = resources.getStringArray(R.array.mmol)
        val tbrld1: TableLayout = findViewById<View>(R.id.tableroot) as TableLayout
        // Index that pairs each mgdl entry with the mmol entry at the same position.
        var i = 0
        for (mgdl in mgdl_arr) {
            val row = TableRow(context)
            row.gravity = Gravity.CENTER
            val lp = TableRow.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            row.layoutParams = lp
            val tv_mgdl = TextView(context)
            tv_mgdl.text = mgdl
            tv_mgdl.gravity = Gravity.CENTER
            tv_mgdl.setTypeface(tv_mgdl.typeface, Typeface.BOLD)
            val tlp = TableRow.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            tv_mgdl.layoutParams = tlp
            row.addView(tv_mgdl)
            val tv_mmol = TextView(context)
            tv_mmol.text = mmol_arr[i]
            tv_mmol.gravity = Gravity.CENTER
            tv_mmol.setTypeface(tv_mmol.typeface, Typeface.BOLD)
            // A 30-pixel left padding keeps the mmol column apart from the mg/dL column.
            tv_mmol.setPadding(30, 0, 0, 0)
            val tlp1 = TableRow.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            tv_mmol.layoutParams = tlp1
            row.addView(tv_mmol)
            val rlptable = TableLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Rows are appended in array order, so the table follows the order of the resource
            // arrays.
            tbrld1.addView(row, rlptable)
            i++
        }
    }

    /**
     * Converts mg/dL to mmol/L whenever the mg/dL field changes.
     */
    var mgTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun afterTextChanged(editable: Editable) {
            val value: Double
            var converted: Double
            var convertedValue: String
            // Without this, setText on the mmol field would fire mmolTextWatcher, which would
            // rewrite the mg field the user is typing in. The listener is re-added below on both
            // the success and the failure path.
            binding.contentglucoseconvert.mmolEdit.removeTextChangedListener(mmolTextWatcher)
            try {
                value = editable.toString().toDouble()
                // For example, 180 / 18 = 10.0, shown as "10.00"; 100 / 18 = 5.555…, shown as
                // "5.56".
                converted = value / 18
                convertedValue = String.format(Locale.US, "%.2f", converted) //Round to 2 decimals
                binding.contentglucoseconvert.mmolEdit.setText(convertedValue)
                binding.contentglucoseconvert.mmolText.visibility = View.VISIBLE
                binding.contentglucoseconvert.mgText.visibility = View.VISIBLE
            } catch (e: NumberFormatException) {
                binding.contentglucoseconvert.mmolEdit.setText("")
                binding.contentglucoseconvert.mmolText.visibility = View.INVISIBLE
                binding.contentglucoseconvert.mgText.visibility = View.INVISIBLE
            }
            binding.contentglucoseconvert.mmolEdit.addTextChangedListener(mmolTextWatcher)
        }
    }
    /**
     * The mirror of mgTextWatcher, converting mmol/L to mg/dL with the same detach, write and
     * reattach order.
     */
    var mmolTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun afterTextChanged(editable: Editable) {
            val value: Double
            var converted: Double
            var convertedValue: String
            binding.contentglucoseconvert.mgEdit.removeTextChangedListener(mgTextWatcher)
            try {
                value = editable.toString().toDouble()
                // For example, 5.5 × 18 = 99.0, shown as "99.00" in the mg/dL field.
                converted = value * 18
                convertedValue = String.format(Locale.US, "%.2f", converted) //Round to 2 decimals
                binding.contentglucoseconvert.mgEdit.setText(convertedValue)
                binding.contentglucoseconvert.mmolText.visibility = View.VISIBLE
                binding.contentglucoseconvert.mgText.visibility = View.VISIBLE
            } catch (e: NumberFormatException) {
                // Clearing here happens while mgTextWatcher is detached, so the mmol field the
                // user is editing is left alone.
                binding.contentglucoseconvert.mgEdit.setText("")
                binding.contentglucoseconvert.mmolText.visibility = View.INVISIBLE
                binding.contentglucoseconvert.mgText.visibility = View.INVISIBLE
            }
            binding.contentglucoseconvert.mgEdit.addTextChangedListener(mgTextWatcher)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_convert, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val intent = Intent()
        return when (item.itemId) {
            android.R.id.home -> {
                // The up arrow finishes the activity with RESULT_CANCELED and an empty intent; any
                // other item goes to the superclass.
                setResult(RESULT_CANCELED, intent)
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses the banner along with the activity so it is not refreshed while the screen is
        // hidden.
        admobAdsAdaptive!!.pause()
    }

    override fun onPostResume() {
        super.onPostResume()
        // Resumes the banner after the activity's own resume has finished.
        admobAdsAdaptive!!.resume()
    }
}
