/*
 * A checkable text view whose typeface is swapped for FontUtils' regular face right after
 * construction, with the platform checked-text style as default.
 */
package com.sytaria.utils.customviews

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatCheckedTextView

import com.sytaria.utils.FontUtils

/**
 * AppCompatCheckedTextView in ProximaNova Regular.
 */
class MyCheckedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.checkedTextViewStyle
) : AppCompatCheckedTextView(context, attrs, defStyleAttr) {

    init {
        // Not done in design-time previews.
        if (!isInEditMode) {
            typeface = FontUtils.getFontTypeRegular(context)
        }
    }
}
