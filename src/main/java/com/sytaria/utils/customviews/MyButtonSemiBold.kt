/*
 * A button that takes FontUtils' semibold typeface at construction, while attributes and style
 * still resolve through AppCompatButton as usual.
 */
package com.sytaria.utils.customviews

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatButton

import com.sytaria.utils.FontUtils

/**
 * AppCompatButton in ProximaNova SemiBold.
 */
class MyButtonSemiBold @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    init {
        // Skipped in the layout editor, where the preview keeps the default font.
        if (!isInEditMode) {
            typeface = FontUtils.getFontTypeSemiBold(context)
        }
    }
}
