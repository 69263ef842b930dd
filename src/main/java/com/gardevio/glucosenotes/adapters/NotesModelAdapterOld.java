/*
 * Presents NotesModel records as RecyclerView rows holding the title, the description, a
 * date-and-time line and a circular first-letter icon on a random colour. Data arrives only
 * through setDataSet; before that the list is null and getItemCount returns zero, so
 * onBindViewHolder is never reached. Row taps and long presses are forwarded to listeners stored
 * by the two setters. Single-row edits report their exact position to the RecyclerView so it can
 * animate them, whereas a new list or a flipped time format rebinds everything.
 */
package com.gardevio.glucosenotes.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevio.glucosenotes.R;
import com.gardevio.glucosenotes.dateutils.DateTimeHelper;
import com.gardevio.glucosenotes.models.NotesModel;
import com.gardevio.glucosenotes.roundtextview.textdrawable.TextDrawable;
import com.gardevio.glucosenotes.roundtextview.textdrawable.util.ColorGenerator;
import com.gardevio.glucosenotes.utilskotlin.Prefs;

import java.text.MessageFormat;
import java.util.ArrayList;

public class NotesModelAdapterOld extends RecyclerView.Adapter<NotesModelAdapterOld.ViewHolder> {
    private static final String TAG = "NotesModelAdapter";

    private ArrayList<NotesModel> mList;
    private Context mContext;
    private Prefs prefs;

    private int item;



    private TextDrawable mDrawableBuilder;

    private boolean mIs24HourFormat;

    private OnItemClickListener listener;
    private OnItemLongClickListener onItemLongClickListener;

    /**
     * The list is deliberately left null here; the time flag given now is used for each bind until
     * refreshIfTimeFormatChanged replaces it.
     */
    public NotesModelAdapterOld(Context mContext, boolean mIs24HourFormat) {
        this.mIs24HourFormat = mIs24HourFormat;
        this.mList = null;

        this.mContext = mContext;
        prefs = new Prefs(this.mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.note_item_image, parent, false);
        return new ViewHolder(view);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, NotesModel obj, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.listener = mItemClickListener;
    }

    public interface OnItemLongClickListener {
        void onItemLongClicked(View view, NotesModel obj);
    }

    public void setOnItemLongClickListener(final OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The row's time text follows the date after one space, uses the current 24-hour flag, and
        // ends with a space.
        final NotesModel model = mList.get(position);
        holder.title.setText(model.getTitle());
        seImageLetter(model.getTitle(), holder.imageView);
        holder.description.setText(model.getDesc());
        holder.textDate.setText(DateTimeHelper.convertLocalDateToString(model.getDate())
                + " " + DateTimeHelper.convertLocalTimeToString(mIs24HourFormat, model.getTime()) + " ");

        holder.itemclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows can shift after this bind, so the position captured by the closure may be
                // outdated. The live adapter position is read instead, and a row being removed
                // reports NO_POSITION and is ignored.
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                listener.onItemClick(v, model, currentPosition);
            }
        });

        holder.itemclick.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClicked(v, model);
                }
                // The press counts as handled even when no long-click listener exists, which stops
                // a normal click from firing afterwards.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mList == null)
            return 0;
        else
            return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        final RelativeLayout itemclick;
        final ImageView imageView;
        final TextView title;
        final TextView description;
        final TextView textDate;


        ViewHolder(View itemView) {
            super(itemView);
            itemclick = itemView.findViewById(R.id.onClickItem);
            imageView = itemView.findViewById(R.id.imageIcon);
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
            textDate = itemView.findViewById(R.id.textDate);

        }
    }

    public ArrayList<NotesModel> getDataSet() {
        return mList;
    }

    /**
     * Stores the given list itself, not a copy, and asks for a full rebind; later changes through
     * this adapter reach the caller's list too.
     */
    public void setDataSet(ArrayList<NotesModel> notesModels) {
        this.mList = notesModels;
        notifyDataSetChanged();
    }

    /**
     * A bad index (below 0 or above size) or a null list makes add throw; the catch logs it, so
     * neither the list nor the view changes. Position 3 in a 3-item list appends at the end.
     */
    public void addItem(NotesModel model, int position) {
        try {
            mList.add(position, model);
            notifyItemInserted(position);
        } catch (Exception e) {
            String st = e.getMessage();
            Log.e("MainActivity", st);
        }
    }

    public void deleteAnEventAt(NotesModel deletedEvent, int position) {

        // The lookup sits outside any try, so an out-of-range position propagates to the caller.
        // The id comparison then refuses to remove a row whose id differs from the given event:
        // event id 9 at a position holding id 7 is only logged.
        NotesModel eventAtPosition = mList.get(position);

        if (eventAtPosition.getId() != deletedEvent.getId()) {
            Log.d(TAG, MessageFormat.format("Deleted item ID {0} does NOT match with the specified position {1}.",
                    deletedEvent.getId(), position));
        } else {
            mList.remove(position);
            notifyItemRemoved(position);
            Log.d(TAG, MessageFormat.format("Removed an item at the position {0}.", position));
        }
    }

    public void refreshIfTimeFormatChanged(boolean preference) {
        // A full rebind happens only on an actual change of the flag, since every row's time text
        // depends on it.
        if (preference != mIs24HourFormat) {
            mIs24HourFormat = preference;
            notifyDataSetChanged();
        }
    }

    private Bitmap convertToBitmap(byte[] byteArray) {
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
    }

    public void seImageLetter(String title, ImageView imageView) {

        // Default letter for a null or empty title; otherwise the first character is taken, and
        // the builder upper-cases it.
        String letter = "A";

        if (title != null && !title.isEmpty()) {
            letter = title.substring(0, 1);
        }

        // A new random colour is picked on each bind, so the same record's icon colour can change
        // after rebinding.
        int color = ColorGenerator.MATERIAL.getRandomColor();

        // Create a circular icon consisting of  a random background colour and first letter of title
        mDrawableBuilder = TextDrawable.builder()
                .beginConfig()
                .textColor(Color.WHITE)
                .useFont(Typeface.DEFAULT)
                .fontSize(50)
                .bold()
                .toUpperCase()
                .endConfig()
                .buildRound(letter, color);
        imageView.setImageDrawable(mDrawableBuilder);

        }
    /**
     * Gives back the record that was at the position and stores its id in item. An invalid
     * position or null list is caught and logged, leaving the list unchanged, and the method then
     * returns null.
     */
    public NotesModel removeItem(int position) {

        NotesModel model = null;
        try {
            model = mList.get(position);
            item = mList.get(position).getId();
            mList.remove(position);
            notifyItemRemoved(position);

        } catch (Exception e) {
            String st = e.getMessage();
            Log.e("NotesModelAdapter", st);
        }


        return model;
    }

}
