/*
 * Builds a centred vertical screen in code, with no layout resource: the message text above an OK
 * button that finishes the activity.
 */
package com.sytaria.ui.permission

import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.sytaria.data.BaseActivity

/**
 * Opened by CommonUtils.openNoPermission when an action is not allowed for the user. Shows the
 * "error_message" extra and closes on its button.
 */
class NoPermissionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Converts 24 dp to pixels by screen density. At density 2.0 this gives 48 px. The value
        // is used both as the padding on all sides and as the button's top margin.
        val padding = (24 * resources.displayMetrics.density).toInt()
        val message = TextView(this)
        message.gravity = Gravity.CENTER
        message.textSize = 16f
        // A missing extra yields null, which leaves the text view empty.
        message.text = intent.getStringExtra("error_message")

        val back = Button(this)
        back.text = "OK"
        back.setOnClickListener { finish() }

        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.gravity = Gravity.CENTER
        root.setPadding(padding, padding, padding, padding)
        root.addView(message)
        root.addView(back, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            topMargin = padding
        })
        setContentView(root)
    }
}
