/*
 * ArrayAdapter of SelectOption rows that restyles the default text views. The closed spinner gets
 * the regular font, the text colour and a text size read from a dimension resource. Dropdown rows
 * get only the font and colour, so they keep the size set by their layout.
 */
package com.sytaria.ui.meetingnotes;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sytaria.R;
import com.sytaria.data.model.SelectOption;
import com.sytaria.utils.FontUtils;

import java.util.List;

public class MySpinnerAdapter extends ArrayAdapter<SelectOption> {

    private Context context = null;

    public MySpinnerAdapter(Context context, int resource, List<SelectOption> items) {
        super(context, resource, items);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast needs the row layout's root to be a TextView; ArrayAdapter fills it with each
        // SelectOption's toString().
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setTypeface(FontUtils.getFontTypeRegular(this.context));
        view.setTextColor(context.getResources().getColor(R.color.text_color));
        // getDimension already returns pixels, so COMPLEX_UNIT_PX applies the size without scaling
        // it a second time.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.meetingNoteCL));
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        view.setTypeface(FontUtils.getFontTypeRegular(this.context));
        view.setTextColor(context.getResources().getColor(R.color.text_color));
        return view;
    }
}
