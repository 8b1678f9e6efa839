/*
 * Shows an error screen whose text and image come from the "type" extra: 1 means no internet, 2
 * means network error, and any other value keeps the layout defaults. The retry button animates
 * for Constant.internetRetry ms and then reverts. If InternetConnectionReceiver reports a
 * connection at the moment of the click, the task is cleared and the splash screen starts again.
 * On a type 1 screen, the connectivity callback closes the screen as soon as a connection returns.
 */
package com.sytaria.ui.internet

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.databinding.ActivityCheckInternetBinding
import com.sytaria.ui.splash.SplashActivity
import com.sytaria.utils.Constant
import com.sytaria.utils.boardcast.InternetConnectionReceiver
import com.sytaria.utils.makeStatusBarTransparent

class CheckInternetActivity : BaseActivity() {

    private var mActivityBinding: ActivityCheckInternetBinding? = null
    var retry: CircularProgressButton? = null
    var type: Int? = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivityBinding = DataBindingUtil.setContentView(this, R.layout.activity_check_internet)

        type = intent.getIntExtra("type", 0)

        if (type == 1) {
            mActivityBinding?.text?.setText(getString(R.string.no_internet_text))
            mActivityBinding?.image?.setImageResource(R.drawable.ic_no_internet)
        } else if (type == 2) {
            mActivityBinding?.text?.setText(getString(R.string.network_error))
            mActivityBinding?.image?.setImageResource(R.drawable.ic_servererror_img)
        }
        makeStatusBarTransparent(this, 1)
        retry = findViewById(R.id.retryIcon)
        retry?.revertAnimation()
        retry?.background =
            ContextCompat.getDrawable(this, R.drawable.button_full_rounded)

        retry?.setOnClickListener {

            retry?.startAnimation()

            // A Handler with no arguments uses the main looper here, so the reset runs on the UI
            // thread whether or not the retry succeeded.
            Handler().postDelayed({
                retry?.revertAnimation()
                retry?.background = ContextCompat.getDrawable(
                    this,
                    R.drawable.button_full_rounded
                )
            }, Constant.internetRetry)


            if (InternetConnectionReceiver.isConnected()) {
                // finishAffinity removes this activity and the ones below it, so the splash screen
                // starts as the only screen.
                finishAffinity()
                startActivity(Intent(this, SplashActivity::class.java))
                finish()
            }

        }

    }

    override fun onNetworkConnectionChanged(isConnected: Boolean) {
        // Only type 1 reacts to connectivity changes; a type 2 screen stays until retry or back.
        if (type == 1) {
            if (isConnected) {
                retry?.revertAnimation()
                retry?.background = ContextCompat.getDrawable(
                    this,
                    R.drawable.button_full_rounded
                )
                finish()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After super has finished this screen, finishAffinity also closes the activities beneath
        // it, so back leaves the app.
        finishAffinity()
    }


}
