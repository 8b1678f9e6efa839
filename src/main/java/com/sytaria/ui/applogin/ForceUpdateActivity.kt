/*
 * Shows a blocking update screen with two exits, and both close the app's task: cancel just
 * leaves, while update first opens the store page through CommonUtils.gotoPlayStore.
 */
package com.sytaria.ui.applogin

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.sytaria.R
import com.sytaria.databinding.ActivityForceUpdateBinding
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.makeStatusBarTransparent

class ForceUpdateActivity : AppCompatActivity() {
    private var mActivityBinding: ActivityForceUpdateBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_force_update)
        // The binding comes from this second setContentView, so the listeners below attach to the
        // views it inflates.
        mActivityBinding = DataBindingUtil.setContentView(this, R.layout.activity_force_update)
        makeStatusBarTransparent(this, 1)

        mActivityBinding?.let { dataBinding ->

            dataBinding.cancel?.let { cancel ->
                cancel.setOnClickListener(View.OnClickListener {
                    // finishAndRemoveTask needs API 21; older devices fall back to finishAffinity,
                    // which finishes the activities in this task.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        finishAndRemoveTask()
                    } else {
                        finishAffinity()
                    }
                })
            }
        }

        mActivityBinding?.let { dataBinding ->

            dataBinding.updateapp?.let { update ->
                update.setOnClickListener(View.OnClickListener {
                    CommonUtils.gotoPlayStore(this@ForceUpdateActivity)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        finishAndRemoveTask()
                    } else {
                        finishAffinity()
                    }
                })
            }

        }
    }

    override fun onResume() {
        super.onResume()
    }
}
