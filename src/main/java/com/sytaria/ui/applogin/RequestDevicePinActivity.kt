/*
 * Shows a screen from which the user asks for a device PIN, confirms it in a dialog and sees the
 * outcome in a toast. onCreate binds the layout, gets a DevicePinViewModel scoped to this activity
 * and wires three buttons: close moves on to DevicePinActivity, back only finishes, and the
 * request button opens the dialog. Confirming reads the user and company ids from preferences and
 * asks the view model to request the PIN. It then observes the response and error live data, and
 * whichever first gets a new value shows a toast and dismisses the dialog.
 */
package com.sytaria.ui.applogin

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.sytaria.R
import com.sytaria.data.BaseApplication
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.getValue
import com.sytaria.databinding.ActivityRequestDevicePinBinding
import com.sytaria.utils.customviews.MyButton

class RequestDevicePinActivity : AppCompatActivity() {
    private var mViewModel: DevicePinViewModel? = null
    private var mActivityDataBinding: ActivityRequestDevicePinBinding? = null
    /**
     * Built once per activity instance from the application object, and read only when the
     * dialog's OK button builds the request.
     */
    private val preference = PreferenceHelper(BaseApplication.baseApplication)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivityDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_request_device_pin)
        mViewModel = ViewModelProviders.of(this).get(DevicePinViewModel::class.java)
        // Closing replaces this screen with DevicePinActivity, whereas the back icon below
        // finishes and returns to the screen underneath.
        mActivityDataBinding?.close?.setOnClickListener {
            startActivity(Intent(this, DevicePinActivity::class.java))
            finish()
        }
        mActivityDataBinding?.requestPin?.setOnClickListener {
            showConfirmationDialog()
        }
        mActivityDataBinding?.backIcon?.setOnClickListener {
            finish()
        }
    }

    private fun showConfirmationDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_confirmation)
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        // The dialog spans the full width with a 0.7 dim behind it, and the transparent background
        // lets the layout draw its own shape in place of the default window frame.
        val lp: WindowManager.LayoutParams = dialog.window!!.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.dimAmount = 0.7f
        dialog.window!!.attributes = lp
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val close = dialog.findViewById(R.id.confirmationCloseButton) as ImageView
        val okButton = dialog.findViewById(R.id.confirmOkButton) as CircularProgressButton
        val cancelButton = dialog.findViewById(R.id.cancelButton) as MyButton
        val title = dialog.findViewById(R.id.confirmationTitle) as TextView
        val description = dialog.findViewById(R.id.confirmationDescription) as TextView

        title.text = this.getText(R.string.request_pin_title)
        description.text = this.getText(R.string.request_pin_confirmation)

        close.setOnClickListener {
            dialog.dismiss()
        }

        okButton.setOnClickListener {
            val map = HashMap<String, String>()
            // Missing preference values fall back to the string "0".
            map["user_id"] = preference.getValue("t_user_id", "0").toString()
            map["cmp_id"] = preference.getValue("t_cmp_id", "0").toString()
            // Takes the current values before the request, so the observers below ignore the value
            // replayed at once on observe and react only to a different object.
            val previousResponse = mViewModel?.getRequestPinResponse()?.value
            val previousError = mViewModel?.getError()?.value
            mViewModel?.requestDevicePin(map)
            // Observers from earlier OK taps are removed, so repeated taps don't stack observers
            // that each show a toast and dismiss.
            mViewModel?.getRequestPinResponse()?.removeObservers(this)
            mViewModel?.getError()?.removeObservers(this)
            mViewModel?.getRequestPinResponse()?.observe(this, Observer {
                if (it != null && it !== previousResponse) {
                    when (it.responseCode) {
                        1 -> Toast.makeText(this, "" + it.responseMessage, Toast.LENGTH_SHORT).show()
                        else -> {
                            Toast.makeText(this, "" + it.responseMessage, Toast.LENGTH_SHORT).show()
                        }
                    }
                    dialog.dismiss()
                }
            })
            mViewModel?.getError()?.observe(this, Observer {
                if (it !== previousError) {
                    Toast.makeText(this, "Something went wrong, Please try again.", Toast.LENGTH_SHORT).show()
                    dialog.dismiss()
                }
            })
        }

        cancelButton.setOnClickListener {
            dialog.dismiss()
        }

        // Back dismisses the dialog, and because the listener returns true for every key, no key
        // event reaches the dialog's default handling.
        dialog.setOnKeyListener { dialogInterface, keyCode, keyEvent ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss()
            }
            true
        }
        dialog.show()
    }
}
