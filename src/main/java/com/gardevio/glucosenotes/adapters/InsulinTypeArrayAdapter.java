/*
 * Shows EventTypeItem entries in a spinner, building the closed view and every dropdown row from
 * the same layout, with the entry's icon drawn to the left of its text.
 */
package com.gardevio.glucosenotes.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.gardevio.glucosenotes.R;

import java.util.List;

public class InsulinTypeArrayAdapter extends ArrayAdapter<EventTypeItem> {

    private static final int RES_ITEM_LAYOUT = R.layout.spinner_dropdown_item;
    private final LayoutInflater mInflater;

    public InsulinTypeArrayAdapter(Context context, List<EventTypeItem> objects) {
        super(context, RES_ITEM_LAYOUT, objects);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Delegating to getView gives dropdown rows the same icon-and-text look as the selected
        // view.
        return getView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when the spinner passes no recycled row; a reused row keeps its layout and
        // just receives new text and icon. The zeros below mean no drawable on the top, right and
        // bottom sides.
        if (convertView == null)
            convertView = mInflater.inflate(RES_ITEM_LAYOUT, parent, false);

        TextView tvText = convertView.findViewById(R.id.tvText);
        EventTypeItem item = getItem(position);
        tvText.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), 0, 0, 0);
        tvText.setText(item.getText());
        return convertView;
    }
}
