/*
 * Shows a list of reminders in a RecyclerView, one card per reminder with its title, a bell icon
 * for its active flag, a formatted date and time, and a repeat note. The caller supplies the list
 * through setDataSet, and the adapter shares that list object rather than holding its own. Click
 * and long-click listeners are set through setters and looked up only when a tap happens, so they
 * can be set before or after rows are bound. deleteAnEventAt and refreshIfTimeFormatChanged update
 * the shown rows after the list or the clock setting changes.
 */
package com.gardevio.glucosenotes.medicine.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.dateutils.FileDateUtil
import com.gardevio.glucosenotes.models.Reminder
import com.gardevio.glucosenotes.roundtextview.textdrawable.TextDrawable
import com.gardevio.glucosenotes.roundtextview.textdrawable.util.ColorGenerator
import com.gardevio.glucosenotes.utilskotlin.Prefs
import java.text.MessageFormat

class ReminderAdapter // Constructor
    (private val mContext: Context) :
    RecyclerView.Adapter<ReminderAdapter.ViewHolder>() {
    private var context: Context
    private val prefs: Prefs
    private var mList: ArrayList<Reminder>? = null
    // Starts false, so the first call to refreshIfTimeFormatChanged with true redraws every row
    // and a call with false does nothing.
    private var mIs24HourFormat = false // keep track of current system setting
    // A fun interface, so a lambda can be passed; it receives the reminder's ID and the row's
    // position at the moment of the tap.
    fun interface OnItemClickListener {
        fun onItemClick(view: View?, modelid: Int, position: Int)
    }

    interface OnItemLongClickListener {
        fun onItemLongClicked(view: View?, model: Reminder?)
    }

    private var listener: OnItemClickListener? = null
    private var onItemLongClickListener: OnItemLongClickListener? = null



    init {
        context = mContext
        prefs = Prefs(mContext)
    }



    // Looks up the row's views once when the row is inflated, so each rebind of a recycled row
    // reuses them without searching again.
    inner class ViewHolder// Constructor
        (itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mColorGenerator = ColorGenerator.DEFAULT
        var mDrawableBuilder: TextDrawable? = null
        val itemclick: CardView

        val mTitleText: TextView
        val mDateAndTimeText: TextView
        val mRepeatInfoText: TextView
        val mActiveImage: ImageView
        val mThumbnailImage: ImageView

        init {
            // Get a reference to the Views in our layout
            itemclick = itemView.findViewById(R.id.onClickItem)
            mTitleText = itemView.findViewById(R.id.recycle_title)
            mDateAndTimeText = itemView.findViewById(R.id.recycle_date_time)
            mRepeatInfoText = itemView.findViewById(R.id.recycle_repeat_info)
            mActiveImage = itemView.findViewById(R.id.active_image)
            mThumbnailImage = itemView.findViewById(R.id.thumbnail_image)
        }
    }

    // Inflate the layout when viewholder created
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val eventView = inflater.inflate(R.layout.reminder_recycle_items, parent, false)
        return ViewHolder(eventView)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }
    fun setOnItemLongClickListener(onItemLongClickListener: OnItemLongClickListener?) {
        this.onItemLongClickListener = onItemLongClickListener
    }


    // Bind the data for single item at position to VH
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The !! is safe here only because getItemCount reports 0 while the list is null, so no
        // row is bound then.
        val item: Reminder = mList!![position]
        holder.mTitleText.text = item.title

        // The flag is text, and only the exact values "true" and "false" set an icon; any other
        // value leaves whatever icon the recycled row last showed.
        if (item.active == "true") {
            holder.mActiveImage.setImageResource(R.drawable.ic_notifications_on_grey600_24dp)
        } else if (item.active == "false") {
            holder.mActiveImage.setImageResource(R.drawable.ic_notifications_off_grey600_24dp)
        }

        try {
            Log.e("Gardevio","Adapter ooption1 is " + item.option1)
            // option1 holds a number as text; if it does not parse, toLong throws, the catch below
            // swallows it and the row keeps its previous date text. Date and time are joined by
            // two spaces.
            holder.mDateAndTimeText.text = FileDateUtil.getformattedReminderDate(item.option1.toLong(),context) + "  " +
                FileDateUtil.getTimeStringAMPMOr24Hours(item.option1.toLong(),context)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Any value other than the exact text "true", including null, shows the repeat-off text.
        if (item.repeat == "true") {
            holder.mRepeatInfoText.text = context.resources.getString(R.string.repeat_is_on)
        } else {
            holder.mRepeatInfoText.text = context.resources.getString(R.string.repeatoff)
        }


        // invoke the onitemclick method of the listener, if one is set.
        holder.itemclick.setOnClickListener { view ->
                val currentPosition = holder.adapterPosition
                // The position is read when the tap happens, not at bind time, because deletions
                // shift rows; during a removal animation it is NO_POSITION and the tap is ignored.
                if (currentPosition != RecyclerView.NO_POSITION) {
                    listener?.onItemClick(view, item.ID, currentPosition)
                }
                }

        holder.itemclick.setOnLongClickListener {
            Log.e("Gardevio"," ReminderAdapter longclick")
            onItemLongClickListener?.onItemLongClicked(it, item)
            // Returning true consumes the long press, so no ordinary click fires after it.
            true
        }

    }

    // Return total count of items
    override fun getItemCount(): Int {
        return if (mList == null) 0 else mList!!.size
    }

    // Return the current list
    fun getDataSet(): ArrayList<Reminder>? {
        return mList
    }

    fun setDataSet(elist: ArrayList<Reminder>?) {
        // Stores the caller's list itself, not a copy, so later removals through deleteAnEventAt
        // also change the caller's list.
        mList = elist
        // Notify any registered observers that the data set has changed.
        notifyDataSetChanged()
    }

    // Delete an item from the list
    fun deleteAnEventAt(deletedEvent: Reminder, position: Int) {
        // Guards against a stale position: if the list holds ID 5 at position 2 but the deleted
        // reminder has ID 7, nothing is removed. The position must be within a non-null list.
        if (mList!![position].ID != deletedEvent.ID) {
            // the deleted item does not match the item at the given position.
            Log.d(
                TAG, MessageFormat.format(
                    "Deleted item ID {0} does NOT match with the specified position {1}.",
                    deletedEvent.ID, position
                )
            )
            return
        }

        // properly remove the item at that position.
        mList!!.removeAt(position)
        // Reports only this removal, so just this card animates away and every later row moves up
        // one position.
        notifyItemRemoved(position)
        Log.d(TAG, MessageFormat.format("Removed an item at the position {0}.", position))
    }


    fun refreshIfTimeFormatChanged(is24HourFormat: Boolean) {
        if (is24HourFormat != mIs24HourFormat) {
            mIs24HourFormat = is24HourFormat
            // Every row's time text depends on the clock format, so all rows are rebound rather
            // than any single one.
            notifyDataSetChanged()
        }
    }



    // Decodes the whole byte array, from offset 0 to its full length, as one image.
    private fun convertToBitmap(b: ByteArray): Bitmap {
        return BitmapFactory.decodeByteArray(b, 0, b.size)
    }

    companion object {
        private const val TAG = "ReminderAdapter"
    }
}
