/*
 * Base RecyclerView holder whose onBind stores the position and then calls clear so subclasses
 * reset their views.
 */
package com.sytaria.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder
    (itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var mCurrentPosition: Int = 0

    protected abstract fun clear()

    open fun onBind(position: Int) {
        mCurrentPosition = position
        clear()
    }

}
