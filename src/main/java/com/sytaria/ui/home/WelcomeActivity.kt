/*
 * Shows the welcome screen. Tapping Explore opens MapsActivity, finishes every activity in this
 * task's affinity and stores "showWelcomeScreen" as "0" in preferences. The Explore button is
 * disabled on tap to stop repeat launches, and onResume enables it again. Back needs two presses
 * within two seconds to leave for the home screen.
 */
package com.sytaria.ui.home

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.sytaria.R
import com.sytaria.data.BaseApplication
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.setValue
import com.sytaria.databinding.ActivityWelcomeBinding
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.makeStatusBarTransparent

class WelcomeActivity : AppCompatActivity() {
    private var mActivityBinding: ActivityWelcomeBinding? = null
    /**
     * This is true for two seconds after a back press; a second press inside that window exits.
     */
    private var mFirstPress: Boolean? = false
    private val preference = PreferenceHelper(BaseApplication.baseApplication)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
        mActivityBinding = DataBindingUtil.setContentView(this, R.layout.activity_welcome)

        //-----Enabling Button on next screen visible---
        mActivityBinding?.explore?.isEnabled = true

        // Make status bar transparent
        makeStatusBarTransparent(this, 1)

        mActivityBinding?.apply {
            explore.setOnClickListener {
                CommonUtils.logEvent("WelcomeActivity - Explore Clicked")
                mActivityBinding?.explore?.isEnabled = false
                CommonUtils.preventTwoClick(it)

                openMapPage()

                // finishAffinity only schedules the finish, so this write still runs after
                // openMapPage returns.
                preference!!.setValue("showWelcomeScreen", "0")
            }

        }
    }

    override fun onResume() {
        super.onResume()

        mActivityBinding?.explore?.isEnabled = true
    }

    fun openMapPage() {
        CommonUtils.logEvent("WelcomeActivity - To - MapsActivity")
        val intent = Intent(this@WelcomeActivity, MapsActivity::class.java)
        startActivity(intent)
        finishAffinity()
    }

    override fun onBackPressed() {
        if (mFirstPress!!) {
            CommonUtils.logEvent("WelcomeActivity - Back Clicked")
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_HOME)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            finish()
        } else {
            Toast.makeText(this@WelcomeActivity, "Press once again to close app", Toast.LENGTH_SHORT).show()
        }
        mFirstPress = true
        // Each press posts its own reset. Presses at 0 s and 1.5 s exit, while a press at 2.5 s
        // finds the flag already reset at 2 s and shows the toast again.
        Handler().postDelayed({ mFirstPress = false }, 2000)
    }
}
