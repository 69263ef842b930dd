/*
 * Lists recipe entries in a RecyclerView, one row each, showing a formatted date, the title, the
 * description and an image. The image is loaded by Glide from the entry's file path, or a
 * placeholder when the path is empty. The caller hands over the list through setDataSet and
 * registers click and long-click listeners. A click reports the entry's item id with the row's
 * current position, and a long click reports the whole entry. deleteAnEventAt removes a row only
 * when the entry at that position has the same item id as the one given. Each row animates through
 * ItemAnimation the first time its position is bound, and the first layout uses a per-position
 * argument until any scroll happens.
 */
package com.gardevio.glucosenotes.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.dateutils.FileDateUtil
import com.gardevio.glucosenotes.models.RecipeEntries
import com.gardevio.glucosenotes.utilskotlin.Prefs
import java.io.File
import java.text.MessageFormat

class RecipesEntriesModelAdapter(private val mContext: Context) :
    RecyclerView.Adapter<RecipesEntriesModelAdapter.ViewHolder>() {
    /**
     * Last time format seen by refreshIfTimeFormatChanged; it starts false, so a first call with
     * true rebinds every row.
     */
    private var mIs24HourFormat = false
    private var mList: ArrayList<RecipeEntries>? = null
    private var listener: OnItemClickListener? = null
    private var onItemLongClickListener: OnItemLongClickListener? = null
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate.
     */
    private var lastPosition = -1
    /**
     * Stays true until the scroll listener added in onAttachedToRecyclerView sees any scroll state
     * change, then it is false for good.
     */
    private var on_attach = true
    private val prefs = Prefs(mContext)

    private var context = mContext
    /**
     * Passed unchanged to ItemAnimation.animate for every row.
     */
    private var animation_type = 4
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_recipe_entry, parent, false)
        return ViewHolder(this, view)
    }

    /**
     * Looks up the row's views once per holder, so binding reuses them; each cast fails if a
     * layout id refers to a different view type.
     */
    inner class ViewHolder(adapter: RecipesEntriesModelAdapter?, itemView: View) : RecyclerView.ViewHolder(
        itemView
    ) {
        val itemclick: RelativeLayout
        val datetime: TextView
        val recipecattitle: TextView
        val imageIcon: ImageView
        val item_subtitle: TextView

        init {
            itemclick = itemView.findViewById<View>(R.id.onClickItem) as RelativeLayout
            datetime = itemView.findViewById<View>(R.id.datetime) as TextView
            recipecattitle = itemView.findViewById<View>(R.id.recipecattitle) as TextView
            imageIcon = itemView.findViewById<View>(R.id.recipeimage) as ImageView
            item_subtitle = itemView.findViewById<View>(R.id.item_subtitle) as TextView
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(view: View?, modelid: Int, position: Int)
    }

    fun setOnItemLongClickListener(onItemLongClickListener : OnItemLongClickListener?) {
        this.onItemLongClickListener = onItemLongClickListener
    }

    interface OnItemLongClickListener {
        fun onItemLongClicked(view: View?, model: RecipeEntries?)
    }

    /**
     * Binds a recipe entry to its view holder.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // RecyclerView binds only positions below getItemCount, which is 0 while mList is null, so
        // the list is set whenever this runs.
        val model = mList!![position]

        holder.datetime.text = FileDateUtil.DateString(model.itemDateTime, mContext)
        holder.recipecattitle.text = model.itemTitle
        holder.item_subtitle.text = model.itemDescription

        // An empty path loads the placeholder directly; a non-empty path is read as a File, and
        // the placeholder is also the error image if that load fails. Exceptions are printed so
        // one bad image does not stop the bind.
        if (model.itemPicture.isEmpty()) {
            try {
                Glide.with(mContext)
                    .load(R.drawable.place_holder_medium)
                    .error(R.drawable.place_holder_medium)
                    .into(holder.imageIcon)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                Glide.with(mContext)
                    .load(File(model.itemPicture))
                    .error(R.drawable.place_holder_medium)
                    .into(holder.imageIcon)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The position is read from the holder at click time, not from the bind argument, because
        // rows may have shifted after a removal. A click listener must be set before a row is
        // clicked.
        holder.itemclick.setOnClickListener {
            listener!!.onItemClick(it, model.itemid, holder.adapterPosition)
        }

        // Returning true consumes the long press so the click listener does not also fire; the
        // long-click listener is optional.
        holder.itemclick.setOnLongClickListener{
            Log.e("Gardevio"," RecipeEntriesModelAdapter longclick")
            onItemLongClickListener?.onItemLongClicked(it, model)
            true
        }

        setAnimation(holder.itemView, position)
    }

    /** Counts the number of items in the list.  */
    override fun getItemCount(): Int {
        return if (null != mList) mList!!.size else 0
    }

    /** Replaces the items in the model list with the given items.  */
    fun setDataSet(entries: ArrayList<RecipeEntries>?) {
        // The caller's list object is stored as is, so removals in deleteAnEventAt also change the
        // caller's list.
        mList = entries
        notifyDataSetChanged()
    }

    /** Returns with the current value of mList.  */
    fun getDataSet(): ArrayList<RecipeEntries>? {
        return mList
    }

    /** Removes an item at the specified position.  */
    fun deleteAnEventAt(deletedEvent: RecipeEntries, position: Int) {
        // The position must lie within the list. If deleting id 7 at position 2 while position 2
        // holds id 9, only a log line is written and nothing is removed.
        if (mList!![position].itemid != deletedEvent.itemid) {
            Log.d(
                "Gardevio",
                MessageFormat.format(
                    "Deleted item ID {0} does NOT match with the specified position {1}.",
                    deletedEvent.itemid, position
                )
            )
            return
        }
        mList!!.removeAt(position)
        // Notifying just this position animates the single row out instead of rebinding the whole
        // list.
        notifyItemRemoved(position)
        Log.d("Gardevio", MessageFormat.format("Removed an item at the position {0}.", position))
    }

    fun refreshIfTimeFormatChanged(is24HourFormat: Boolean) {
        // Rebinds all rows only when the format actually flips, so the dates are redrawn in the
        // new format.
        if (is24HourFormat == mIs24HourFormat) return
        mIs24HourFormat = is24HourFormat
        notifyDataSetChanged()
    }


    private fun convertToBitmap(b: ByteArray): Bitmap {
        return BitmapFactory.decodeByteArray(b, 0, b.size)
    }

    private fun setAnimation(viewToAnimate: View, position: Int) {
        // Only animate items appearing for the first time.
        if (position > lastPosition) {

            // On first layout, positions 0 to 5 pass their own index. After a scroll, newly shown
            // positions pass -1 instead. Scrolling back to positions at or below lastPosition
            // animates nothing.
            ItemAnimation.animate(
                viewToAnimate,
                if (on_attach) position else -1,
                animation_type
            )
            lastPosition = position
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Any scroll state change, even the start of a drag, clears on_attach.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                on_attach = false
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        super.onAttachedToRecyclerView(recyclerView)
    }

    companion object {
        private const val TAG = "RecipeEntriesModelAdapter"
    }
}
