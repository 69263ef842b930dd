package com.gardevio.glucosenotes.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.adapters.EventModelAdapter
import com.gardevio.glucosenotes.admobstuff.AdmobAdsAdaptive
import com.gardevio.glucosenotes.constentstuff.ConsentFunctionsKotlin
import com.gardevio.glucosenotes.databinding.FragmentDayRecyclerviewBinding
import com.gardevio.glucosenotes.dateutils.DateTimeHelper
import com.gardevio.glucosenotes.db.EventHelper
import com.gardevio.glucosenotes.helpers.FixedDatePickerDialog
import com.gardevio.glucosenotes.models.Event
import com.gardevio.glucosenotes.utilskotlin.Prefs
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.google.android.material.snackbar.Snackbar
import org.joda.time.LocalDate

/**
 * The diary's day: the events of one date (or all of them), a daily blood sugar chart, row tap to
 * edit and swipe to delete with undo. MainActivity hands the editor's results to it.
 */
class DayFragment : Fragment() {
    lateinit var mContext: Context
    var mAdapter: EventModelAdapter? = null
    private var _binding: FragmentDayRecyclerviewBinding? = null
    private val binding get() = _binding!!
    private lateinit var mDate: LocalDate
    private var showingAll = false
    private lateinit var prefs: Prefs
    private var admobAdsAdaptive: AdmobAdsAdaptive? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDayRecyclerviewBinding.inflate(inflater, container, false)
        mContext = requireContext()
        prefs = Prefs(mContext)
        mDate = LocalDate.parse(requireArguments().getString(ARG_DATE))

        mAdapter = EventModelAdapter(mContext, DateTimeHelper.is24HourMode(mContext))
        mAdapter!!.setOnItemClickListener(OnCreateViewItemClickListener())
        binding.recycler.layoutManager = LinearLayoutManager(mContext)
        binding.recycler.adapter = mAdapter
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
            override fun onMove(rv: RecyclerView, vh: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) =
                onEventSwiped(viewHolder.bindingAdapterPosition)
        }).attachToRecyclerView(binding.recycler)

        binding.showbydate.setOnClickListener {
            FixedDatePickerDialog(mContext, { _, year, month, day ->
                mDate = LocalDate(year, month + 1, day)
                mAdapter!!.setOnItemClickListener(LoadByDateItemClickListener())
                loadfromActivity()
            }, mDate.year, mDate.monthOfYear - 1, mDate.dayOfMonth).show()
        }
        binding.showalldata.setOnClickListener {
            showingAll = true
            mAdapter!!.setDataSet(EventHelper.getAllEvents(mContext) ?: ArrayList())
        }
        binding.opendaily.setOnClickListener {
            val show = binding.thedailychart.visibility != View.VISIBLE
            binding.thedailychart.visibility = if (show) View.VISIBLE else View.GONE
            if (show) drawDailyChart()
        }

        if (!prefs.isPurchased && ConsentFunctionsKotlin(mContext).AdsAreServing()) {
            admobAdsAdaptive = AdmobAdsAdaptive(mContext, binding.adViewContainer)
            admobAdsAdaptive!!.prepareAdmobBanner()
        } else {
            binding.adViewContainer.visibility = View.GONE
        }
        loadfromActivity()
        return binding.root
    }

    /**
     * A swiped row leaves the list at once; the snackbar's undo puts it back, and the event is
     * deleted from the database only when the snackbar times out.
     */
    fun onEventSwiped(position: Int) {
        val event = mAdapter!!.removeItem(position)
        Snackbar.make(binding.root, R.string.day_event_deleted, Snackbar.LENGTH_LONG)
            .setAction(R.string.day_undo, SwipeUndoClickListener(this, event, position))
            .addCallback(SwipeSnackbarCallback(this, event))
            .show()
    }

    /** Reloads the shown day from the database. */
    fun loadfromActivity() {
        showingAll = false
        mAdapter?.setDataSet(EventHelper.getEventByDate(mContext, mDate) ?: ArrayList())
        if (_binding != null && binding.thedailychart.visibility == View.VISIBLE) drawDailyChart()
    }

    /**
     * Applies the editor's result: a saved event comes back under "EVENT", with "POSITION" when an
     * existing row was edited. An event moved to another day leaves this day's list; while the list
     * shows all events, every saved event stays in it.
     */
    fun handleCreateEditEvent(resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK || data == null) return
        val event = data.getParcelableExtra<Event>("EVENT") ?: return
        val position = data.getIntExtra("POSITION", -1)
        val adapter = mAdapter ?: return
        val shown = showingAll || event.date == mDate
        when {
            position < 0 -> if (shown) adapter.addNewEvent(event)
            shown -> adapter.updateAnEventAt(event, position)
            else -> adapter.deleteAnEventAt(event, position)
        }
    }

    private fun drawDailyChart() {
        val entries = (EventHelper.getAllTodayByDate(mContext, mDate) ?: ArrayList())
            .filter { it.bloodsugar > 0 }
            .map { Entry(it.time.hourOfDay + it.time.minuteOfHour / 60f, it.bloodsugar.toFloat(), null) }
        val set = LineDataSet(entries, prefs.bloodSugarValue ?: "")
        set.color = Color.RED
        set.setCircleColor(Color.RED)
        binding.linechart.description.isEnabled = false
        binding.linechart.data = LineData(listOf(set))
        binding.linechart.invalidate()
    }

    override fun onResume() {
        super.onResume()
        admobAdsAdaptive?.resume()
        mAdapter?.refreshIfTimeFormatChanged(DateTimeHelper.is24HourMode(mContext))
    }

    override fun onPause() {
        admobAdsAdaptive?.pause()
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        const val TAG = "DayFragment"
        private const val ARG_DATE = "DATE"

        fun newInstance(date: LocalDate) = DayFragment().apply { arguments = bundleOf(ARG_DATE to date.toString()) }
    }
}
