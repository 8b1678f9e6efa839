/*
 * A text view that replaces its typeface with FontUtils' bold face at construction; a typeface set
 * on it later overrides this one.
 */
package com.sytaria.utils.customviews

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.sytaria.utils.FontUtils

/**
 * AppCompatTextView in ProximaNova Bold.
 */
class MyTextViewBold @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        // Skipped while rendering in the layout editor.
        if (!isInEditMode) {
            typeface = FontUtils.getFontTypeBold(context)
        }
    }
}
