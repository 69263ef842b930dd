package com.gardevio.glucosenotes.adapters

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.dateutils.DateTimeHelper
import com.gardevio.glucosenotes.models.NotesModel
import com.gardevio.glucosenotes.roundtextview.textdrawable.TextDrawable
import com.gardevio.glucosenotes.roundtextview.textdrawable.util.ColorGenerator
import com.gardevio.glucosenotes.utilskotlin.Prefs

import java.io.File
import java.text.MessageFormat
import java.util.ArrayList

class NotesModelAdapter(private val mContext: Context, private var mIs24HourFormat: Boolean) :
    RecyclerView.Adapter<NotesModelAdapter.ViewHolder>() {
    /**
     * Interface for handling click events on the items in this adapter.
     */
    interface OnItemClickListener {
        /**
         * Handles any click events on items.
         *
         * @param view    The clicked view.
         * @param model    The note which is clicked.
         * @param position The postion that clicked.
         */
        fun onItemClick(view: View, model: NotesModel, position: Int)
    }

    /**
     * Interface for handling long click events on the items in this adapter.
     */
    interface OnItemLongClickListener {
        /**
         * Handles any long click events on items.
         *
         * @param view    The clicked view.
         * @param model    The note which is clicked.
         */
        fun onItemLongClicked(view: View, model: NotesModel)
    }

    /**
     * The list of notes in this adapter.
     */
    private var mList: ArrayList<NotesModel>? = null

    /**
     * ViewHolder for the item users see as a list.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemclick: LinearLayout
        val imageView: ImageView
        val title: TextView
        val description: TextView
        val textDate: TextView

        init {
            itemclick = itemView.findViewById(R.id.onClickItem)
            imageView = itemView.findViewById(R.id.imageIcon)
            title = itemView.findViewById(R.id.title)
            description = itemView.findViewById(R.id.description)
            textDate = itemView.findViewById(R.id.textDate)
        }
    }

    /**
     * The registered listener that will be triggered when any item is clicked.
     */
    private var listener: OnItemClickListener? = null

    /**
     * The registered listener that will be triggered when any item is long clicked.
     */
    private var onItemLongClickListener: OnItemLongClickListener? = null

    private var mDrawableBuilder: TextDrawable? = null
    private val prefs: Prefs
    private var item = 0
    /**
     * Starts at -1 so that position 0 counts as new on the first bind.
     */
    private var lastPosition = -1
    /**
     * Cleared by the scroll listener in onAttachedToRecyclerView and never set back to true.
     */
    private var on_attach = true
    private var animation_type = 4

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_news_horizontal, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * Registers a callback to be invoked when a view is clicked.
     *
     * @param listener The callback that will run.
     */
    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    /**
     * Registers a callback to be invoked when a view is long clicked.
     *
     * @param onItemLongClickListener The callback that will run.
     */
    fun setOnItemLongClickListener(onItemLongClickListener: OnItemLongClickListener?) {
        this.onItemLongClickListener = onItemLongClickListener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // setDataSet must have been called with a list first. While mList is null, getItemCount
        // returns 0, so RecyclerView does not bind.
        val model = mList!![position]
        holder.title.text = model.title
        // option1 is treated as a local file path. If it is empty, the premiumpic drawable is
        // shown instead, and a file that fails to load shows the place holder.
        if (model.option1.isNotEmpty()) {
            try {
                Glide.with(mContext).load(File(model.option1))
                    .error(R.drawable.place_holder_medium).into(holder.imageView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                Glide.with(mContext).load(R.drawable.premiumpic).error(R.drawable.premiumpic)
                    .into(holder.imageView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        holder.description.text = model.desc
        // The date and time are joined by one space and end with a trailing space, e.g. "<date>
        // <time> ". mIs24HourFormat chooses the time style.
        holder.textDate.text = DateTimeHelper.convertLocalDateToString(
            model.date
        )
            .toString() + " " + DateTimeHelper.convertLocalTimeToString(
            mIs24HourFormat,
            model.time
        ) + " "
        // A click listener must be registered before any click, because !! throws otherwise. The
        // position is read from the holder at click time.
        holder.itemclick.setOnClickListener { v -> listener!!.onItemClick(v, model, holder.adapterPosition) }
        // Long presses are passed to onItemLongClickListener, if one is registered, and consumed.
        holder.itemclick.setOnLongClickListener { v ->
            onItemLongClickListener?.onItemLongClicked(v, model)
            true
        }
        val itemView = holder.itemView
        //Here you can apply animation when user start scrolling recyclerview
        setAnimation(itemView, position)
    }

    override fun getItemCount(): Int {
        // A null list counts as empty.
        return mList?.size ?: 0
    }

    fun getDataSet(): ArrayList<NotesModel>? {
        return mList
    }

    /**
     * Keeps the caller's list reference rather than a copy. Later changes to that list reach the
     * screen only after another notify call.
     */
    fun setDataSet(list: ArrayList<NotesModel>?) {
        mList = list
        notifyDataSetChanged()
    }

    fun addItem(item: NotesModel, position: Int) {
        try {
            // position must be within 0..size. Otherwise add throws, the error is logged and
            // nothing is inserted.
            mList!!.add(position, item)
            notifyItemInserted(position)

        } catch (e: Exception) {
            Log.e("MainActivity", e.message!!)
        }
    }

    fun deleteAnEventAt(deletedEvent: NotesModel, position: Int) {
        // The id check stops a shifted list from losing the wrong row. On a mismatch, the list is
        // left as it is. position must still be a valid index, or the lookup throws.
        if (mList!![position].id != deletedEvent.id) {
            Log.d(
                TAG, MessageFormat.format(
                    "Deleted item ID {0} does NOT match with the specified position {1}.",
                    deletedEvent.id, position
                )
            )
            return
        }
        mList!!.removeAt(position)
        notifyItemRemoved(position)
        Log.d(TAG, MessageFormat.format("Removed an item at the position {0}.", position))
    }

    /**
     * Rebinds every row only when the format flag actually changes.
     */
    fun refreshIfTimeFormatChanged(is24HourFormat: Boolean) {
        if (is24HourFormat != mIs24HourFormat) {
            mIs24HourFormat = is24HourFormat
            this.notifyDataSetChanged()
        }
    }

    private fun convertToBitmap(b: ByteArray): Bitmap {
        return BitmapFactory.decodeByteArray(b, 0, b.size)
    }

    /**
     * Uses the first character of the title, or "A" for a null or empty title, and the builder
     * uppercases it. A random material colour is picked on each call, so one title can get
     * different colours.
     */
    fun seImageLetter(title: String?, imageView: ImageView) {
        var letter = "A"
        if (title != null && !title.isEmpty()) {
            letter = title.substring(0, 1)
        }
        val color = ColorGenerator.MATERIAL.randomColor
        mDrawableBuilder = TextDrawable.builder().beginConfig()
            .textColor(Color.WHITE)
            .useFont(Typeface.DEFAULT)
            .fontSize(50)
            .bold()
            .toUpperCase()
            .endConfig()
            .buildRound(letter, color)
        imageView.setImageDrawable(mDrawableBuilder)
    }

    // Delete an item
    fun removeItem(position: Int): NotesModel? {
        var model: NotesModel? = null
        try {
            model = mList!![position]
            item = mList!![position].id
            mList!!.removeAt(position)
            notifyItemRemoved(position)
        } catch (e: Exception) {
            Log.e(TAG, e.message!!)
        }
        return model
    }

    init {
        prefs = Prefs(mContext)
    }

    /**
     * Animates a row only when its position is beyond the highest one animated so far, so
     * scrolling back up never replays the effect. While on_attach is still true, the position is
     * passed so rows can be staggered. After the first scroll, -1 is passed instead.
     */
    private fun setAnimation(view: View, position: Int) {
        if (position > lastPosition) {
            ItemAnimation.animate(view, if (on_attach) position else -1, animation_type)
            lastPosition = position
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Stop the staggered attach animation once the user scrolls
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                on_attach = false
                super.onScrollStateChanged(recyclerView, newState)
            }
        })

        super.onAttachedToRecyclerView(recyclerView)
    }

    companion object {
        /**
         * The class name for logging and identification in the Logcat.
         */
        private const val TAG = "NotesModelAdapter"
    }
}
