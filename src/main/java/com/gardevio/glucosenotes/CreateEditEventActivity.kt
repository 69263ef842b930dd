package com.gardevio.glucosenotes

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.InputType
import android.view.View
import android.widget.ArrayAdapter
import android.widget.SimpleCursorAdapter
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.gardevio.glucosenotes.adapters.EventTypeArrayAdapter
import com.gardevio.glucosenotes.adapters.EventTypeItem
import com.gardevio.glucosenotes.adapters.InsulinTypeArrayAdapter
import com.gardevio.glucosenotes.constentstuff.ConsentFunctionsKotlin
import com.gardevio.glucosenotes.databinding.ActivityCreateEditEventBinding
import com.gardevio.glucosenotes.databinding.ContentCreateEditEventBinding
import com.gardevio.glucosenotes.dateutils.DateTimeHelper
import com.gardevio.glucosenotes.db.EventHelper
import com.gardevio.glucosenotes.eventitemsbloodsugar.EventItems
import com.gardevio.glucosenotes.helpers.FixedDatePickerDialog
import com.gardevio.glucosenotes.models.Event
import com.gardevio.glucosenotes.utilskotlin.Prefs
import org.joda.time.LocalDate
import org.joda.time.LocalTime

/**
 * The event editor. "EVENT" holds the models.Event to edit (a new one has ID 0 and its type set by
 * the caller); "POSITION" is the row of an existing event in the day list. Save inserts or updates
 * through EventHelper and finishes with RESULT_OK and the saved Event under "EVENT", plus
 * "POSITION" when one was given, so the day list can add the event or update the row.
 */
class CreateEditEventActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCreateEditEventBinding
    private lateinit var content: ContentCreateEditEventBinding
    private lateinit var prefs: Prefs
    private lateinit var event: Event
    private var position = -1

    private val typeIcons = intArrayOf(R.drawable.food, R.drawable.drink, R.drawable.medication,
        R.drawable.supplement, R.drawable.exercise, R.drawable.other, R.drawable.other)

    private val savespeechdescription =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            saveSpokenText(result)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_edit_event)
        content = binding.createeditcontent
        prefs = Prefs(this)
        event = intent.getParcelableExtra<Event>("EVENT")!!
        position = intent.getIntExtra("POSITION", -1)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(if (position >= 0) R.string.createevent_title_edit else R.string.createevent_title_new)

        setupTypes()
        showDateTime()
        content.tvDatePicker.setOnClickListener { onDatePickerClicked() }
        content.tvTimePicker.setOnClickListener { onTimePickerClicked() }

        // Blood sugar, insulin and amount belong to food, drink and the blood-sugar events (0, 1,
        // 6), as in the day list.
        val hasValues = event.type == 0 || event.type == 1 || event.type == 6
        content.bloodsugarandinsulin.visibility = if (hasValues) View.VISIBLE else View.GONE
        content.amountlayout.visibility = if (hasValues) View.VISIBLE else View.GONE
        // As everywhere in the app, a true insulin_visible hides the insulin views.
        val insulinHidden = prefs.isInsulinHidden
        content.insulinlayout.visibility = if (insulinHidden) View.GONE else View.VISIBLE
        content.insulintextelayout.visibility =
            if (insulinHidden || !hasValues || prefs.hideInsulinTexts) View.GONE else View.VISIBLE

        val mgdl = prefs.bloodSugarValue == "mg/dl"
        content.bloodsugar.text = getString(R.string.createevent_bloodsugar_unit, prefs.bloodSugarValue)
        if (mgdl) content.bloodsugarvalue.inputType = InputType.TYPE_CLASS_NUMBER
        if (event.bloodsugar != 0.0) {
            content.bloodsugarvalue.setText(if (mgdl) event.bloodsugar.toInt().toString() else event.bloodsugar.toString())
        }
        if (event.insulinunits != 0.0) content.insulinunitsvalue.setText(event.insulinunits.toString())
        if (event.amount != 0.0) content.amountvalue.setText(event.amount.toString())
        content.etDescription.setText(event.description)

        setupInsulinTexts()
        setupDescriptionSuggestions()
        content.buttonvoicerec.setOnClickListener { displaySpeechRecognizer() }
        content.savebutton.setOnClickListener { saveEvent() }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * The spinner offers the subtypes of the event's type: food and drink kinds for 0 and 1, the
     * blood-sugar events of EventItems for 6, and the type's own name for the others.
     */
    private fun setupTypes() {
        val type = event.type
        val icon = typeIcons[type]
        val texts = when (type) {
            0 -> resources.getStringArray(R.array.spinner_event_food_types)
            1 -> resources.getStringArray(R.array.spinner_event_drink_types)
            6 -> EventItems.geteventarray(this)
            else -> arrayOf(resources.getStringArray(R.array.spinner_event_types)[type])
        }
        content.ivTypes.setImageResource(icon)
        content.spTypes.adapter = EventTypeArrayAdapter(this,
            texts.mapIndexed { i, text -> EventTypeItem(i, text, icon) })
        if (event.subType < texts.size) content.spTypes.setSelection(event.subType)
    }

    private fun showDateTime() {
        content.tvDatePicker.text = DateTimeHelper.convertLocalDateToString(event.date)
        content.tvTimePicker.text = DateTimeHelper.convertLocalTimeToString(this, event.time)
    }

    private fun onDatePickerClicked() {
        // DatePickerDialog months run 0-11, Joda months 1-12.
        val listener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            event.date = LocalDate(year, month + 1, dayOfMonth)
            showDateTime()
        }
        val picker = FixedDatePickerDialog(this, listener, event.date.year,
            event.date.monthOfYear - 1, event.date.dayOfMonth)
        picker.setButton(DialogInterface.BUTTON_POSITIVE, getString(android.R.string.ok), picker)
        picker.setButton(DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.cancel), picker)
        picker.show()
    }

    private fun onTimePickerClicked() {
        val listener = TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
            event.time = LocalTime(hourOfDay, minute)
            showDateTime()
        }
        TimePickerDialog(this, listener, event.time.hourOfDay, event.time.minuteOfHour,
            DateTimeHelper.is24HourMode(this)).show()
    }

    /**
     * The insulin texts (CustomTextsInsulinUnits) and the unit steps: the button puts the chosen
     * units into the insulin field and adds the chosen insulin text to the description. Entry 0 of
     * each list is its prompt and is not taken.
     */
    private fun setupInsulinTexts() {
        val insulinTexts = EventItems.getInsulinUnitsTextsArray(this)
        content.insulinUnitTypes.adapter = InsulinTypeArrayAdapter(this,
            insulinTexts.mapIndexed { i, text -> EventTypeItem(i, text, if (i == 0) 0 else R.drawable.medication) })
        val units = EventItems.createInsulinUnitsStringArray(this)
        content.insuunits.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, units)
        content.saveinsuuinits.setOnClickListener {
            if (content.insuunits.selectedItemPosition > 0) {
                content.insulinunitsvalue.setText(units[content.insuunits.selectedItemPosition])
            }
            val typePos = content.insulinUnitTypes.selectedItemPosition
            if (typePos > 0) {
                val desc = content.etDescription.text.toString()
                content.etDescription.setText(if (desc.isEmpty()) insulinTexts[typePos] else "$desc ${insulinTexts[typePos]}")
            }
        }
    }

    /**
     * Suggests the descriptions of the last month's events that start with the typed text.
     */
    private fun setupDescriptionSuggestions() {
        val adapter = SimpleCursorAdapter(this, android.R.layout.simple_dropdown_item_1line, null,
            arrayOf("Description"), intArrayOf(android.R.id.text1), 0)
        adapter.setFilterQueryProvider { constraint ->
            EventHelper.getCursorOfDescriptionsByPartial(this, constraint?.toString() ?: "")
        }
        adapter.setCursorToStringConverter { cursor: Cursor ->
            cursor.getString(cursor.getColumnIndexOrThrow("Description"))
        }
        content.etDescription.setAdapter(adapter)
    }

    /**
     * Starts free-form speech recognition. ActivityNotFoundException means no recognizer is
     * installed and is shown as a toast.
     */
    private fun displaySpeechRecognizer() {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        try {
            savespeechdescription.launch(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, R.string.createevent_no_voice, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The first recognized text fills an empty description or is added after a space.
     */
    private fun saveSpokenText(result: ActivityResult) {
        val spoken = result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()
        if (result.resultCode != RESULT_OK || spoken.isNullOrEmpty()) return
        val desc = content.etDescription.text.toString()
        content.etDescription.setText(if (desc.isEmpty()) spoken else "$desc $spoken")
    }

    private fun saveEvent() {
        event.subType = content.spTypes.selectedItemPosition.coerceAtLeast(0)
        event.bloodsugar = parseValue(content.bloodsugarvalue.text.toString())
        event.insulinunits = parseValue(content.insulinunitsvalue.text.toString())
        event.amount = parseValue(content.amountvalue.text.toString())
        event.description = content.etDescription.text.toString().trim()

        val isNew = event.getID() <= 0
        val saved = if (isNew) EventHelper.insert(this, event) else EventHelper.update(this, event)
        if (!saved) {
            Toast.makeText(this, R.string.createevent_not_saved, Toast.LENGTH_LONG).show()
            return
        }
        // A new entry of a trial user without ads spends one of the coins that MainActivity's
        // trial dialog shows, as the recipes screen does.
        if (isNew && !prefs.isPurchased && !ConsentFunctionsKotlin(this).AdsAreServing()) {
            if (prefs.demoAppCount > 0) {
                prefs.demoAppCount = prefs.demoAppCount - 1
            }
        }
        val data = Intent().putExtra("EVENT", event)
        if (position >= 0) data.putExtra("POSITION", position)
        setResult(RESULT_OK, data)
        finish()
    }

    companion object {
        /**
         * An empty field counts as 0; a decimal comma (as typed in many locales) counts as a point.
         */
        fun parseValue(text: String): Double =
            text.trim().replace(',', '.').toDoubleOrNull() ?: 0.0
    }
}
