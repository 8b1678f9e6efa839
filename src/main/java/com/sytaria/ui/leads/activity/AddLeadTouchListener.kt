/*
 * Only ACTION_MOVE events act: the touched view loses focus, and the keyboard is hidden for that
 * window if the input method is currently accepting text.
 */
package com.sytaria.ui.leads.activity

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

// Hides the soft keyboard while the user drags over the form
class AddLeadTouchListener (private val activity: AddLeadActivity) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent?): Boolean {
        if (event != null) {
            if (event.action == MotionEvent.ACTION_MOVE) {
                v.clearFocus()
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (imm.isAcceptingText) {
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // receives it.
        return false
    }
}
