/*
 * Spinner adapter that draws each EventTypeItem as a spinner_dropdown_item row, with the item's
 * icon at the start of tvText and its text beside it; the closed spinner and its dropdown share
 * this row.
 */
package com.gardevio.glucosenotes.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gardevio.glucosenotes.R;

import java.util.List;

public class EventTypeArrayAdapter extends ArrayAdapter<EventTypeItem> {
    private final LayoutInflater mInflater;
    private static final int RES_ITEM_LAYOUT = R.layout.spinner_dropdown_item;

    public EventTypeArrayAdapter(@NonNull Context ctx, List<EventTypeItem> objects) {
        super(ctx, RES_ITEM_LAYOUT, objects);

        mInflater = LayoutInflater.from(ctx);
    }
    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        final View row;
        // A recycled row is reused as is; its icon and text are overwritten below, so nothing from
        // the previous item remains.
        if (convertView == null)
            row = mInflater.inflate(RES_ITEM_LAYOUT, parent, false);
        else
            row = convertView;

        TextView txt = row.findViewById(R.id.tvText);
        EventTypeItem item = getItem(position);
        // Only the left drawable is set; the zeros clear the top, right and bottom ones.
        txt.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(),
                                                    0,
                                                    0,
                                                    0);
        txt.setText(item.getText());
        return row;
    }
}
