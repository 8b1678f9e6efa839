/*
 * Restyles the TextView that the base ArrayAdapter builds for each SelectOption, whose text comes
 * from the item's toString. The closed view and the drop-down rows both get the regular font and
 * text_color, but only the closed view also gets the meetingNoteCL text size.
 */
package com.sytaria.ui.home

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.sytaria.R
import com.sytaria.data.model.SelectOption
import com.sytaria.utils.FontUtils

class SpinnerAdapter(context: Context, resource: Int, items: List<SelectOption>) : ArrayAdapter<SelectOption>(context, resource, items) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        // The cast needs the layout's root to be a TextView.
        val textview = view as TextView
        textview.typeface = FontUtils.getFontTypeRegular(context)
        textview.setTextColor(context.resources!!.getColor(R.color.text_color))
        // getDimension already returns pixels, so the size is set in PX to avoid scaling it twice.
        textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources!!.getDimension(R.dimen.meetingNoteCL))
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent)
        val textview = view as TextView
        textview.typeface = FontUtils.getFontTypeRegular(context)
        textview.setTextColor(context.resources!!.getColor(R.color.text_color))
        return view
    }
}
