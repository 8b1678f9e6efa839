/*
 * Shows a blocking screen whose title, text, image and main-button label are chosen by the integer
 * "type" extra on the launching intent. For type 1 the main button opens the system developer
 * settings. For any other type it closes all of the app's activities. The help button opens
 * WebViewActivity on one of two help pages, chosen by the same test, and always asks it to show
 * progress with the tag "Help". Pressing back ends the task rather than returning to an earlier
 * screen.
 */
package com.sytaria.ui.splash

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.sytaria.R
import com.sytaria.databinding.ActivityDeviceIncompatibleScreenBinding
import com.sytaria.ui.help.WebViewActivity
import com.sytaria.utils.makeStatusBarTransparent

class DeviceIncompatibleActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate from the inflated layout, and reached only through safe calls.
     */
    private var mActivityBinding: ActivityDeviceIncompatibleScreenBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivityBinding = DataBindingUtil.setContentView(this, R.layout.activity_device_incompatible_screen)
        makeStatusBarTransparent(this, 3)
        // 1 = developer options enabled, 2 = rooted device
        val type= intent.getIntExtra("type",0)
        // For any type other than 1 or 2, including 0 when the extra is absent, the layout's own
        // texts and image are left unchanged.
        if(type==1) {
            mActivityBinding?.text?.text=getString(R.string.disable_developer_option_text)
            mActivityBinding?.nextButton?.text=getString(R.string.settings)
            mActivityBinding?.title?.text=getString(R.string.disable_developer_option_title)
            mActivityBinding?.image?.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_settings_developer))
        }
        if(type==2){
            mActivityBinding?.image?.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_rooted))
            mActivityBinding?.title?.text=getString(R.string.rooted_device_title)
            mActivityBinding?.nextButton?.text=getString(R.string.close_app)
            mActivityBinding?.text?.text = getString(R.string.rooted_device_text)
        }
        mActivityBinding?.nextButton?.setOnClickListener {
            // Only type 1 leads to settings. Types 2, 0 and any other value close every activity
            // in this affinity, which shuts the app.
            if(type==1)
            startActivityForResult(Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS), 111)
            else
                finishAffinity()
        }
        mActivityBinding?.helpButton?.setOnClickListener {
            // The two branches differ only in the page address passed as "Url"; the other extras
            // are identical.
            if(type==1) {
                val i = Intent(this, WebViewActivity::class.java)
                i.putExtra("Url", "https://www.app-vendor.example/faq")
                i.putExtra("showProgress", 1)
                i.putExtra("tag", "Help")
                startActivity(i)
            }
            else{
                val i = Intent(this, WebViewActivity::class.java)
                i.putExtra("Url", "https://www.app-vendor.example/faq?rooted")
                i.putExtra("showProgress", 1)
                i.putExtra("tag", "Help")
                startActivity(i)
            }
        }
    }

    override fun onBackPressed() {
        // finishAndRemoveTask only exists from API 21, so older releases fall back to
        // finishAffinity. Either way, back leaves the app instead of revealing the previous
        // screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask()
        } else {
            finishAffinity()
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
