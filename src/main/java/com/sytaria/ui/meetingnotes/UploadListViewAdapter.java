/*
 * ArrayAdapter of strings that builds each row in code instead of inflating a layout: a
 * fixed-height LinearLayout holding one TextView with the item's text.
 */
package com.sytaria.ui.meetingnotes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

class UploadListViewAdapter extends ArrayAdapter<String> {
    Context context;
    public UploadListViewAdapter(Context context, String demoDataArray[]) {
        // The -1 resource and field ids are never used to inflate anything, because getView below
        // does not call super.getView.
        super(context, -1, -1, demoDataArray);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so a new layout and text view are built on every call.
        LinearLayout listItemLayout = new LinearLayout(context);
        // The height is in pixels, so row height changes with screen density.
        listItemLayout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
        listItemLayout.setId(5000);
        TextView listItemText = new TextView(context);
        listItemText.setId(5001);
        listItemLayout.addView(listItemText);
        String listItem = super.getItem(position);
        listItemText.setText(listItem);
        return listItemLayout;
    }
}
