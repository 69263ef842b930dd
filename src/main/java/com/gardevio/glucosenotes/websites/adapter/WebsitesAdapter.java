/*
 * Shows website entries in a RecyclerView, binding each WebsiteModel's name, description and
 * picture into an item_website row. The list stays null until setDataSet supplies it, so
 * getItemCount reports zero rows before then. A row tap goes to the click listener with the entry
 * id and current position, and a long press goes to the long-click listener with the model. The
 * edit icon starts ActivityEditWebsite in edit mode for that id. addItem, deleteAnEventAt and
 * removeItem change the shared list in place and send the matching insert or remove notification,
 * so only the affected row is redrawn.
 */
package com.gardevio.glucosenotes.websites.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gardevio.glucosenotes.R;
import com.gardevio.glucosenotes.fonts.MerriweatherTextView;
import com.gardevio.glucosenotes.utilskotlin.Prefs;
import com.gardevio.glucosenotes.websites.ActivityEditWebsite;
import com.gardevio.glucosenotes.websites.model.WebsiteModel;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;

public class WebsitesAdapter extends RecyclerView.Adapter<WebsitesAdapter.ViewHolder> {

    private static final String TAG = "WebsitesAdapter";
    private Context mContext;
    private ArrayList<WebsiteModel> mList = null;
    private Prefs prefs;
    private int item;
    private OnItemClickListener listener;
    private OnItemLongClickListener onItemLongClickListener;

    /**
     * The context is reused by every bind, both for Glide image loads and to start the edit
     * activity.
     */
    public WebsitesAdapter(Context mContext) {
        this.mContext = mContext;
        prefs = new Prefs(this.mContext);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final RelativeLayout itemclick;
        final MerriweatherTextView titleweb, webdescription, webdate;
        final ImageView imageIcon, editwebsite;

        ViewHolder(View v) {
            super(v);
            itemclick = v.findViewById(R.id.onClickItem);
            titleweb = v.findViewById(R.id.titleweb);
            webdescription = v.findViewById(R.id.webdescription);
            webdate = v.findViewById(R.id.webdate);
            imageIcon = v.findViewById(R.id.imageIcon);
            editwebsite = v.findViewById(R.id.editwebsite);
        }
    }

    @Override
    public WebsitesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself while still
        // applying the parent's layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_website, parent, false);
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The model is captured as final, so the click handlers set below act on the entry bound
        // at this time; each rebind replaces them.
        final WebsiteModel model = mList.get(position);
        holder.titleweb.setText(model.getName());
        holder.webdescription.setText(model.getDescription());

        // Without a stored picture the default image is shown
        if (model.getPicture().isEmpty()) {
            try {
                Glide.with(mContext).load(R.drawable.premiumpic).error(R.drawable.premiumpic).into(holder.imageIcon);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A non-empty picture value is used as the path of a local image file.
            try {
                Glide.with(mContext).load(new File(model.getPicture())).into(holder.imageIcon);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }



        holder.editwebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extras tell the edit screen which entry to load, that it opens for editing,
                // and that it was opened from this list.
                Intent intent = new Intent(mContext, ActivityEditWebsite.class)
                        .putExtra("websiteid", model.getId())
                        .putExtra("startmode", "edit")
                        .putExtra("comesfromwebsiteadapter", "yes");

                mContext.startActivity(intent);
            }
        });

        holder.itemclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because a bound position goes stale after
                // inserts or removals; NO_POSITION means the row is leaving the list, so the click
                // is dropped.
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // A click listener must be set before any row is tapped.
                listener.onItemClick(v, model.getId(), currentPosition);
            }
        });


        holder.itemclick.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                Log.e("Carlogbook", " ProfileModelAdapter longclick");
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClicked(v, model);
                }
                // Returning true consumes the long press, so the ordinary click handler does not
                // also fire.
                return true;
            }
        });

    }


    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * viewModel carries the entry's id, not a model object.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int viewModel, int pos);
    }

    public interface OnItemLongClickListener {
        void onItemLongClicked(View view, WebsiteModel websiteModel);
    }

    public ArrayList<WebsiteModel> getDataSet() {
        return mList;
    }

    /**
     * Replaces the whole list by reference and redraws every row; later add and remove calls edit
     * this same list object.
     */
    public void setDataSet(ArrayList<WebsiteModel> dataSet) {
        mList = dataSet;
        notifyDataSetChanged();
    }

    /**
     * Valid indexes run from 0 to the list size; an exception from the insert is caught and
     * logged, and no notification is sent.
     */
    public void addItem(WebsiteModel model, int position) {
        try {
            mList.add(position, model);
            notifyItemInserted(position);
        } catch (Exception e) {
            Log.e("MainActivity", e.getMessage());
        }
    }

    public void deleteAnEventAt(WebsiteModel model, int position) {
        // Guards against a stale position: the entry at that index must have the same id as the
        // given model. If the model has id 7 but index 2 holds id 9, the call only logs.
        if (mList.get(position).getId() != model.getId()) {
            Log.d(TAG, MessageFormat.format("Deleted item ID " + "{0} does NOT match with the specified position {1}.",
                    model.getId(), position));
            return;
        }
        // Remove the item from the list
        mList.remove(position);
        //Notify the adapter
        notifyItemRemoved(position);
        Log.d(TAG, MessageFormat.format("Removed an item at the position {0}.", position));
    }

    private Bitmap convertToBitmap(byte[] blob) {
        return BitmapFactory.decodeByteArray(
                blob, 0, blob.length);
    }

    /**
     * Returns the removed model, or null when the lookup or removal throws; the removed entry's id
     * is kept in the item field.
     */
    public WebsiteModel removeItem(int position) {
        WebsiteModel websiteModel = null;
        try {
            websiteModel = mList.get(position);
            item = mList.get(position).getId();
            mList.remove(position);
            notifyItemRemoved(position);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return websiteModel;
    }
}
