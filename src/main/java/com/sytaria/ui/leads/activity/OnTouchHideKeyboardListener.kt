/*
 * Hides the soft keyboard and drops focus when a drag starts on the view it is attached to.
 */
package com.sytaria.ui.leads.activity

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

class OnTouchHideKeyboardListener(private val activity: EditLeadActivity) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent?): Boolean {
        // Only `ACTION_MOVE` triggers this; taps and null events pass through unchanged.
        if (event != null && event.action == MotionEvent.ACTION_MOVE) {
            v.clearFocus()
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The hide request is sent only while the keyboard is accepting text.
            if (imm.isAcceptingText) {
                imm.hideSoftInputFromWindow(v.windowToken, 0)
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false
    }
}
