/*
 * An editable text field that sets the regular FontUtils typeface during construction, with
 * appcompat's edit-text style as its default style.
 */
package com.sytaria.utils.customviews

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

import com.sytaria.utils.FontUtils

/**
 * AppCompatEditText in ProximaNova Regular.
 */
class MyEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    init {
        // Edit-mode rendering keeps the stock font.
        if (!isInEditMode) {
            typeface = FontUtils.getFontTypeRegular(context)
        }
    }
}
