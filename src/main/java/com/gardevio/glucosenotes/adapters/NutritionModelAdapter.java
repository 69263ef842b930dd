/*
 * Binds Nutrition records to RecyclerView rows showing the product name, a carbohydrates line and
 * a unit line assembled from string resources. Each row offers three actions: a tap goes to the
 * click listener, the edit control inside the row goes to the EditNutritionInterface given at
 * construction, and a long press goes to the long-click listener. The list starts null and only
 * setDataSet fills it, so getItemCount reports zero until then. deleteAnEventAt removes a single
 * row after confirming its id.
 */
package com.gardevio.glucosenotes.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevio.glucosenotes.R;
import com.gardevio.glucosenotes.models.Nutrition;
import com.gardevio.glucosenotes.utilskotlin.Prefs;

import java.text.MessageFormat;
import java.util.ArrayList;

public class NutritionModelAdapter extends RecyclerView.Adapter<NutritionModelAdapter.ViewHolder> {
    private static final String TAG = "AddressAdapter";

    private ArrayList<Nutrition> mList = null;
    private Context mContext;
    private Prefs prefs;

    private boolean mIs24HourFormat;

    private OnItemClickListener listener;
    private OnItemLongClickListener onItemLongClickListener;
    private EditNutritionInterface editNutritionInterface;


    /**
     * The edit callback is fixed here; no setter replaces it, and the edit control's handler calls
     * it directly.
     */
    public NutritionModelAdapter(Context mContext, EditNutritionInterface editNutritionInterface) {
        this.mContext = mContext;
        prefs = new Prefs(this.mContext);
        this.editNutritionInterface = editNutritionInterface;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nutrition, parent, false);
        return new ViewHolder(view);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Nutrition obj, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.listener = mItemClickListener;
    }

    public interface OnItemLongClickListener {
        void onItemLongClicked(View view, Nutrition obj);
    }

    public void setOnItemLongClickListener(final OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Nutrition model = mList.get(position);
        holder.productName.setText(model.getItemName());
        // Each label is a resource string followed by the model's value. A carbohydrate value of
        // 12 gives the carbohydrates string, a space, then 12. The unit line adds a colon after
        // its label and puts the gramorml string after the value.
        holder.carbohydratesTitle.setText(mContext.getResources().getString(R.string.carbohydrates) + " " + model.getItemCarbohydrates());
        holder.unitcarbohydrates.setText(mContext.getResources().getString(R.string.theunit) + ": " + model.getItemUnit() + " " + mContext.getResources().getString(R.string.gramorml));

        holder.itemclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows may have moved since this bind, so the live adapter position is read at tap
                // time, and NO_POSITION (a row being removed) drops the tap.
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v, model, currentPosition);
                }
            }
        });

        // The edit control is looked up through the row's root view on each bind, not cached in
        // the holder. It reports the live position so the callee can address the right row.
        holder.itemView.findViewById(R.id.editaddress).setOnClickListener(v -> {
            int currentPosition = holder.getAdapterPosition();
            if (currentPosition != RecyclerView.NO_POSITION) {
                editNutritionInterface.onEditNutritionClicked(model, currentPosition);
            }
        });

        holder.itemclick.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                Log.e("Gardevio", " AddressAdapter longclick");
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClicked(v, model);
                }
                // Returning true marks the long press as handled even without a listener, so no
                // ordinary click follows it.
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

        final TextView customerid;
        final TextView productName;
        final TextView carbohydratesTitle;
        final TextView unitcarbohydrates;

        final RelativeLayout itemclick;

        ViewHolder(View itemView) {
            super(itemView);
            itemclick = itemView.findViewById(R.id.onClickItem);
            customerid = itemView.findViewById(R.id.customerid);
            productName = itemView.findViewById(R.id.productName);
            carbohydratesTitle = itemView.findViewById(R.id.carbohydratesTitle);
            unitcarbohydrates = itemView.findViewById(R.id.unitcarbohydrates);

        }
    }

    public ArrayList<Nutrition> getDataSet() {
        return mList;
    }

    /**
     * Keeps the given list object itself, not a copy, then asks every visible row to rebind.
     */
    public void setDataSet(ArrayList<Nutrition> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public void deleteAnEventAt(Nutrition deletedEvent, int position) {

        // This lookup has no try, so an out-of-range position throws to the caller. The item-id
        // comparison refuses a stale position: ids [3, 5] with event 5 at position 0 only log a
        // message and remove nothing.
        Nutrition eventAtPosition = mList.get(position);

        if (eventAtPosition.getItemid() != deletedEvent.getItemid()) {
            Log.d(TAG, MessageFormat.format("Deleted item ID {0} does NOT match with the specified position {1}.", deletedEvent.getItemid(), position));
        } else {
            mList.remove(position);
            notifyItemRemoved(position);
            Log.d(TAG, MessageFormat.format("Removed an item at the position {0}.", position));
        }
    }

    public void refreshIfTimeFormatChanged(boolean preference) {
        // Every row is rebound only when the flag actually changes.
        if (preference != mIs24HourFormat) {
            mIs24HourFormat = preference;
            notifyDataSetChanged();
        }
    }

    private Bitmap convertToBitmap(byte[] byteArray) {
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
    }

}
