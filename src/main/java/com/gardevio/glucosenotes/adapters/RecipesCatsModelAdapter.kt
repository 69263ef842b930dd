package com.gardevio.glucosenotes.adapters

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.db.RecipeHelper
import com.gardevio.glucosenotes.recipes.ActivityAddEditRecipeCatActivity
import com.gardevio.glucosenotes.utilskotlin.Prefs

import java.io.File
import java.text.MessageFormat
import java.util.ArrayList

import om.gardevio.glucosenotes.models.RecipeCats

class RecipesCatsModelAdapter(private val mContext: Context) :
    RecyclerView.Adapter<RecipesCatsModelAdapter.ViewHolder>() {
    /**
     * Interface for handling click events on the items in this adapter.
     */
    interface OnItemClickListener {
        /**
         * Handles any click events on items.
         *
         * @param view    The clicked view.
         * @param modelid    The id of the category which is clicked.
         * @param position The postion that clicked.
         */
        fun onItemClick(view: View, modelid: Int, position: Int)
    }

    /**
     * Interface for handling long click events on the items in this adapter.
     */
    interface OnItemLongClickListener {
        /**
         * Handles any long click events on items.
         *
         * @param view    The clicked view.
         * @param model    The category which is clicked.
         */
        fun onItemLongClicked(view: View, model: RecipeCats)
    }

    /**
     * The list of recipe categories in this adapter.
     */
    private var mList: ArrayList<RecipeCats>? = null

    /**
     * ViewHolder for the item users see as a list.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemclick: RelativeLayout
        val recipecattitle: TextView
        val imageIcon: ImageView
        val editprofile: Button
        val item_subtitle: TextView

        init {
            itemclick = itemView.findViewById(R.id.onClickItem)
            recipecattitle = itemView.findViewById(R.id.recipecattitle)
            imageIcon = itemView.findViewById(R.id.recipeimage)
            editprofile = itemView.findViewById(R.id.editrecipecat)
            item_subtitle = itemView.findViewById(R.id.item_subtitle)
        }
    }

    private var listener: OnItemClickListener? = null
    private var mIs24HourFormat = false
    private var onItemLongClickListener: OnItemLongClickListener? = null
    private var context: Context
    private val prefs: Prefs
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_recipe_categorie, parent, false)
        return ViewHolder(view)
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
        val model = mList!![position]
        holder.recipecattitle.text = model.categoryTitle
        // Queries the recipe count for this category on every bind. The count is shown followed by
        // a space and the localised recipes string.
        holder.item_subtitle.text =
            RecipeHelper.getRecipesCatEntryCountbyID(context, model.id)
                .toString() + " " + mContext.resources.getString(R.string.recipes)
        // categoryPicture is a local file path. If it is empty, the medium place holder is shown,
        // and that is also the fallback when the file fails to load.
        if (model.categoryPicture.isNotEmpty()) {
            try {
                Glide.with(mContext).load(File(model.categoryPicture))
                    .error(R.drawable.place_holder_medium).into(holder.imageIcon)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                Glide.with(mContext).load(R.drawable.place_holder_medium)
                    .error(R.drawable.place_holder_medium).into(holder.imageIcon)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Opens the category editor for this row's id in edit mode. Because startActivity is
        // called on mContext without FLAG_ACTIVITY_NEW_TASK, mContext has to be an Activity.
        holder.editprofile.setOnClickListener { v ->
            mContext.startActivity(
                Intent(mContext, ActivityAddEditRecipeCatActivity::class.java)
                    .putExtra("recipecatid", model.id)
                    .putExtra("startmode", "edit")
                    .putExtra("comesfromprofileadapter", "yes")
            )
        }
        // Only the category id is passed on, not the model. A listener must be registered first,
        // because !! throws otherwise.
        holder.itemclick.setOnClickListener { v ->
            val modelid = model.id
            listener!!.onItemClick(v, modelid, holder.adapterPosition)
        }
        // The long press is logged, passed to onItemLongClickListener if one is registered, and
        // consumed.
        holder.itemclick.setOnLongClickListener(View.OnLongClickListener { view ->
            Log.e("Gardevio", " RecipeCatsModelAdapter longclick")
            onItemLongClickListener?.onItemLongClicked(view, model)
            true
        })
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    fun getDataSet(): ArrayList<RecipeCats>? {
        return mList
    }

    fun setDataSet(list: ArrayList<RecipeCats>?) {
        mList = list
        notifyDataSetChanged()
    }

    /**
     * Removes the row only if the id at position matches deletedEvent. On a mismatch, it only
     * logs.
     */
    fun deleteAnEventAt(deletedEvent: RecipeCats, position: Int) {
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
     * mIs24HourFormat starts as false, so the first call with true rebinds all rows.
     */
    fun refreshIfTimeFormatChanged(is24HourFormat: Boolean) {
        if (is24HourFormat != mIs24HourFormat) {
            mIs24HourFormat = is24HourFormat
            notifyDataSetChanged()
        }
    }

    private fun convertToBitmap(b: ByteArray): Bitmap {
        return BitmapFactory.decodeByteArray(b, 0, b.size)
    }

    companion object {
        /**
         * The class name for logging and identification in the Logcat.
         */
        private const val TAG = "RecipeCatsModelAdapter"
    }

    init {
        // context refers to the same object as mContext.
        context = mContext
        prefs = Prefs(mContext)
    }
}
