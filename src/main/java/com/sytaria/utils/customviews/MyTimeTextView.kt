package com.sytaria.utils.customviews

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.sytaria.utils.FontUtils

/**
 * A ProximaNova Regular text view that shows how long ago its reference time was ("5 minutes
 * ago") and refreshes that text every minute while it is attached to a window.
 */
class MyTimeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var referenceTime: Long = -1L
    private val refreshHandler = Handler(Looper.getMainLooper())
    private val refreshRunnable = object : Runnable {
        override fun run() {
            updateTextDisplay()
            refreshHandler.postDelayed(this, DateUtils.MINUTE_IN_MILLIS)
        }
    }

    init {
        if (!isInEditMode) {
            typeface = FontUtils.getFontTypeRegular(context)
        }
    }

    /**
     * Sets the time, in epoch milliseconds, that the text counts from.
     */
    fun setReferenceTime(referenceTime: Long) {
        this.referenceTime = referenceTime
        stopRefresh()
        updateTextDisplay()
        if (isAttachedToWindow) {
            startRefresh()
        }
    }

    private fun updateTextDisplay() {
        if (referenceTime == -1L) return
        text = DateUtils.getRelativeTimeSpanString(
            referenceTime, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS,
            DateUtils.FORMAT_ABBREV_RELATIVE
        )
    }

    private fun startRefresh() {
        if (referenceTime != -1L) {
            refreshHandler.postDelayed(refreshRunnable, DateUtils.MINUTE_IN_MILLIS)
        }
    }

    private fun stopRefresh() {
        refreshHandler.removeCallbacks(refreshRunnable)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startRefresh()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopRefresh()
    }
}
