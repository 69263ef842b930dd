/*
 * Shows a list of Event records as blood-sugar rows in a RecyclerView and keeps that list in time
 * order as events are added, edited and removed. Binding picks a title from string arrays by type
 * and subtype, formats blood sugar by the unit stored in Prefs, hides insulin views when Prefs
 * says so, and sets an icon per type. addNewEvent and updateAnEventAt find each slot by a backward
 * scan over getTime(), and updateAnEventAt and deleteAnEventAt act only when the event's ID
 * matches the one at the given position. Row taps and long presses go to listeners the caller
 * sets.
 */
package com.gardevio.glucosenotes.adapters;

import android.content.Context;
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
import com.gardevio.glucosenotes.eventitemsbloodsugar.EventItems;
import com.gardevio.glucosenotes.models.Event;
import com.gardevio.glucosenotes.utilskotlin.Prefs;

import java.text.MessageFormat;
import java.util.ArrayList;

@SuppressWarnings("WeakerAccess")
public class EventModelAdapter
        extends RecyclerView.Adapter<EventModelAdapter.ViewHolder> {
    private static final String TAG = "EventModelAdapter";
    /**
     * ID of the event last taken out by removeItem, narrowed to int by a cast.
     */
    private int item;
    /**
     * Events in display order; the sorted inserts below rely on it being ascending by getTime().
     * Null until setDataSet or addNewEvent supplies a list.
     */
    private ArrayList<Event> mList;
    private Context mContext;
    /**
     * Read at bind time to format each row's time; changing it needs refreshIfTimeFormatChanged so
     * rows already shown are rebound.
     */
    private boolean mIs24HourFormat;
    private Prefs prefs;

    private OnItemClickListener listener;
    private OnItemLongClickListener onItemLongClickListener;

    /**
     * Filled by deleteItem with the event it removed and that event's former index.
     */
    private Event mRecentlyDeletedItem;
    private int mRecentlyDeletedItemPosition;

    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;
        final TextView tvbloodsugarvalues;
        final TextView tvTime;
        final TextView tvDescription;
        final TextView tvinsulinunits;
        final TextView tvinsulinunitsvalue;
        final TextView tvamountvalues;
        final RelativeLayout itemclick;
        final ImageView ivIcon;
        final ImageView imagesyringe;
        final RelativeLayout additionals;

        /**
         * Each child view is looked up once per holder so binding does not search the row again.
         */
        ViewHolder(View v) {
            super(v);
            itemclick = v.findViewById(R.id.onClickItem);
            tvTitle = v.findViewById(R.id.tvTitle);
            tvDescription = v.findViewById(R.id.tvDescription);
            tvTime = v.findViewById(R.id.tvTime);
            ivIcon = v.findViewById(R.id.ivIcon);
            imagesyringe = v.findViewById(R.id.imagesyringe);
            tvbloodsugarvalues = v.findViewById(R.id.tvbloodsugarvalues);
            tvinsulinunitsvalue = v.findViewById(R.id.tvinsulinunitsvalue);
            tvamountvalues = v.findViewById(R.id.tvamountvalues);
            additionals = v.findViewById(R.id.additionals);
            tvinsulinunits = v.findViewById(R.id.tvinsulinunits);
        }
    }

    /**
     * Prefs is created once here but read on every bind, so a changed unit or insulin setting
     * shows as rows are rebound.
     */
    public EventModelAdapter(Context context, boolean is24HourFormat) {
        mIs24HourFormat = is24HourFormat;
        mList = null;
        mContext = context;
        prefs = new Prefs(mContext);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are built for it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_bloodsugar_item, parent, false);
        return new ViewHolder(itemView);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Labels for the default title case, indexed by event type rather than subtype.
        String[] eventTypeLabels = holder.itemView.getContext().getResources().getStringArray(R.array.spinner_event_types);

        final Event model = mList.get(position);

        // Type 0 = food, 1 = drink, 6 = customized event
        switch (model.getType()) {
            // Drink, custom and food titles come from an array indexed by getSubType(), which must
            // be a valid index into that array; any other type takes its title from
            // eventTypeLabels by getType().
            case 1:
                String[] sDrinkTypes = holder.itemView.getContext().getResources()
                        .getStringArray(R.array.spinner_event_drink_types);
                holder.tvTitle.setText(sDrinkTypes[model.getSubType()]);
                break;
            case 6:
                String[] stringArray = EventItems.INSTANCE.geteventarray(mContext);
                holder.tvTitle.setText(stringArray[model.getSubType()]);
                break;
            case 0:
                String[] sMealTypes = holder.itemView.getContext().getResources()
                        .getStringArray(R.array.spinner_event_food_types);
                holder.tvTitle.setText(sMealTypes[model.getSubType()]);
                break;
            default:
                holder.tvTitle.setText(eventTypeLabels[model.getType()]);
                break;
        }
        // In mg/dl blood sugar is truncated toward zero (123.7 shows as "123"). Insulin is shown as
        // stored in both units.
        if (prefs.getBloodSugarValue().equals("mg/dl")) {
            holder.tvbloodsugarvalues.setText(String.valueOf((int) model.getBloodsugar()) + " " + mContext.getResources().getString(R.string.string_mgdl));

            // Both branches set visibility explicitly because holders are recycled: without the
            // VISIBLE calls, a row bound while insulin was hidden would stay hidden after the
            // setting changes.
            if (prefs.getIsInsulinHidden()) {
                holder.tvinsulinunits.setVisibility(View.GONE);
                holder.tvinsulinunitsvalue.setVisibility(View.GONE);
                // imagesyringe alone is null-checked, since findViewById can return null; the
                // other views are used directly.
                if (holder.imagesyringe != null) {
                    holder.imagesyringe.setVisibility(View.GONE);
                }
            } else {
                holder.tvinsulinunitsvalue.setText(String.valueOf(model.getInsulinunits()));
                holder.tvinsulinunits.setVisibility(View.VISIBLE);
                holder.tvinsulinunitsvalue.setVisibility(View.VISIBLE);
                if (holder.imagesyringe != null) {
                    holder.imagesyringe.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Any unit setting other than exactly mg/dl lands here and shows the stored value
            // untruncated with the mmol label.
            holder.tvbloodsugarvalues.setText(String.valueOf(model.getBloodsugar()) + " " + mContext.getResources().getString(R.string.text_mmol));

            if (prefs.getIsInsulinHidden()) {
                holder.tvinsulinunits.setVisibility(View.GONE);
                holder.tvinsulinunitsvalue.setVisibility(View.GONE);
                if (holder.imagesyringe != null) {
                    holder.imagesyringe.setVisibility(View.GONE);
                }
            } else {
                holder.tvinsulinunitsvalue.setText(String.valueOf(model.getInsulinunits()));
                holder.tvinsulinunits.setVisibility(View.VISIBLE);
                holder.tvinsulinunitsvalue.setVisibility(View.VISIBLE);
                if (holder.imagesyringe != null) {
                    holder.imagesyringe.setVisibility(View.VISIBLE);
                }
            }
        }
        holder.tvDescription.setText(model.getDescription());
        // Date and time are joined with a space; the time half follows mIs24HourFormat as it
        // stands when the row is bound.
        holder.tvTime.setText(DateTimeHelper.convertLocalDateToString(model.getDate())
                + " " + DateTimeHelper.convertLocalTimeToString(mIs24HourFormat, model.getTime()));

        // Type 2 = medication, 3 = supplement, 4 = exercise
        holder.additionals.setVisibility(View.VISIBLE);
        // additionals was reset to VISIBLE just above, so a recycled holder last hidden for a
        // medication row shows it again; food, drink and custom (0, 1, 6) keep it, and every other
        // type hides it.
        switch (model.getType()) {
            case 2:
                holder.additionals.setVisibility(View.GONE);
                holder.ivIcon.setImageResource(R.drawable.medication);
                break;
            case 0:
                holder.ivIcon.setImageResource(R.drawable.food);
                break;

            case 4:
                holder.additionals.setVisibility(View.GONE);
                holder.ivIcon.setImageResource(R.drawable.exercise);
                break;

            case 1:
                holder.ivIcon.setImageResource(R.drawable.drink);
                break;
            case 3:
                holder.additionals.setVisibility(View.GONE);
                holder.ivIcon.setImageResource(R.drawable.supplement);
                break;
            case 6:
                holder.ivIcon.setImageResource(R.drawable.other);
                break;
            default:
                holder.additionals.setVisibility(View.GONE);
                holder.ivIcon.setImageResource(R.drawable.other);
                break;
        }

        //Click Listener
        holder.itemclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time rather than captured at bind, since inserts
                // and moves shift rows without rebinding; NO_POSITION means the row is being
                // removed or not yet laid out, and the click is dropped. listener has no null
                // check, so setOnItemClickListener must run before rows can be tapped.
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                listener.onItemClick(view, model, currentPosition);
            }
        });

        holder.itemclick.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning false without a listener leaves the long press unconsumed; returning
                // true stops a normal click from also firing.
                if (onItemLongClickListener == null) {
                    return false;
                }
                onItemLongClickListener.onItemLongClicked(view, model);
                return true;
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can be drawn before any data arrives.
        return (mList == null) ? 0 : mList.size();
    }

    public ArrayList<Event> getDataSet() {
        // Returns the live list, so edits made through it bypass the notify calls.
        return mList;
    }

    public void setDataSet(ArrayList<Event> list) {
        // The given list is kept, not copied, and later inserts and removals change it;
        // notifyDataSetChanged rebinds every row.
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Adds a new event and anchors it at a proper position so that
     * the mList is always sorted by time from oldest to latest.
     *
     * @param event Event
     */
    public void addNewEvent(Event event) {
        // Creating the list here lets an event be added before setDataSet.
        if (mList == null) {
            mList = new ArrayList<>(1);
        }

        // Find a proper position to add the new event
        int listSize = mList.size();
        int index;

        // Scans back from the end for the last event earlier than the new one and inserts just
        // after it, so the list must already be sorted. Only getTime() is compared, not getDate().
        // A new event goes before existing equal times: for [8:00, 9:00, 9:00] and a new 9:00,
        // index 0 is the first earlier one, giving index 1.
        for (index=listSize-1; index >= 0; --index) {
            if (mList.get(index).getTime().isBefore(event.getTime())) {
                index += 1; // insert into next of the current index
                break;
            }
        }
        // With no earlier event, including an empty list, the loop leaves index at -1, so it
        // becomes 0 and the event goes first.
        if (index < 0) {
            index = 0;
        }

        mList.add(index, event);
        notifyItemInserted(index);
        Log.d(TAG, MessageFormat.format("A new item added to the position {0}.", index));
    }

    /**
     * Adds a new event at the specified position.
     * @param event Event
     * @param position Index
     */
    public void addItem(Event event, int position) {
        // An out-of-range position or null list is caught and logged, leaving the list unchanged
        // with no notification; the position is not checked against time order.
        try {
            this.mList.add(position, event);
            notifyItemInserted(position);
        } catch (Exception e) {
            Log.e("MainActivity", e.getMessage());
        }
    }

    /**
     * Updates an event at a specified position.
     * If the ID of the event at the provided position does not match,
     * the requested operation is regarded unsucessful.
     * On success, the updated event is moved to a proper position
     * where the list is always kept sorted from oldest to latest.
     * @param event The updated event
     * @param position The position of the updated entry in the list before update
     */
    public void updateAnEventAt(Event event, int position) {
        // Requires mList set and position in range, since get throws otherwise; an ID mismatch
        // logs and returns with the list untouched.
        if (mList.get(position).getID() != event.getID()) {

            Log.d(TAG, MessageFormat.format(
                    "Updated item ID {0} does NOT match with the specified position {1}.",
                        event.getID(), position));
            return;
        }
        boolean timeHasNotChanged = mList.get(position).getTime().equals(event.getTime());
        // An unchanged time keeps the row's place, so the event replaces the old one and only that
        // row is redrawn.
        if (timeHasNotChanged) {
            // no need to re-position
            mList.set(position, event);
            notifyItemChanged(position);
            Log.d(TAG, MessageFormat.format(
                    "Updated an item at the position {0}.", position));

        } else {
            // Remove first
            mList.remove(position);

            // Re-insert at the corresponding position
            int listSize = mList.size();
            int index;

            // The scan runs on the list after removal, so index is the final position the move
            // notification expects. Equal times are ordered by ascending ID: with [8:00 id1, 9:00
            // id2, 9:00 id5] left and an updated 9:00 id4, the scan stops at id2 since 2 < 4, and
            // the event goes in at 2, before id5.
            for (index=listSize-1; index >= 0; --index) {
                if (mList.get(index).getTime().isBefore(event.getTime()) ||
                        (mList.get(index).getTime().isEqual(event.getTime()) &&
                                mList.get(index).getID() < event.getID())) {
                    index += 1; // insert into next of the current index
                    break;
                }
            }
            if (index < 0) {
                index = 0;
            }

            mList.add(index, event);
            // The move only shifts the row; the change that follows rebinds it so its new content
            // is shown.
            notifyItemMoved(position, index);
            notifyItemChanged(index);
        }
    }

    /**
     * Deletes an event at a specified position.
     * If the ID of the event at the provided position does not match,
     * the requested operation is regarded NOT sucessful.
     * @param event The event to be deleted
     * @param position The position of the event to be deleted
     */
    public void deleteAnEventAt(Event event, int position) {
        // Same guard as updateAnEventAt: mList set, position in range and matching IDs, or nothing
        // is removed.
        if (mList.get(position).getID() != event.getID()) {

            Log.d(TAG, MessageFormat.format(
                    "Deleted item ID {0} does NOT match with the specified position {1}.",
                    event.getID(), position));
            return;
        }

        mList.remove(position);
        notifyItemRemoved(position);
        Log.d(TAG, MessageFormat.format(
                "Removed an item at the position {0}.", position));
    }

    /**
     * Refreshes the displayed list if the 24 hour format setting changed.
     *
     * @param is24HourFormatNew If using 24 hour format
     */
    public void refreshIfTimeFormatChanged(boolean is24HourFormatNew) {
        // Rebinding only on a real change avoids redrawing every row on each call.
        if (is24HourFormatNew != mIs24HourFormat) {
            mIs24HourFormat = is24HourFormatNew;
            // Refresh the entire list so the new time format is shown
            notifyDataSetChanged();
        }
    }

    public Context getContext() {
        return mContext;
    }

    public void deleteItem(int position) {
        Log.e("Gardevio", " Delete item clicked");
        // An invalid position throws at this get, before any field or the list changes.
        mRecentlyDeletedItem = mList.get(position);
        mRecentlyDeletedItemPosition = position;
        mList.remove(position);
        notifyItemRemoved(position);

    }

    public Event removeItem(int position) {
        Event event = null;
        // Any failure is caught and logged and null is returned; otherwise the removed event is
        // returned after its ID is stored in item.
        try {
            event = mList.get(position);

            item = (int) mList.get(position).getID();
            mList.remove(position);
            notifyItemRemoved(position);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return event;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Event model, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClicked(View view, Event model);
    }
}
