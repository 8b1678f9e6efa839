/*
 * Thirty-second countdown, ticking once a second, that keeps the resend-OTP button disabled and
 * gray while it shows the seconds left, then re-enables, underlines and recolors the button when
 * it finishes. Nothing happens until start() is called on an instance.
 */
package com.sytaria.ui.meetingnotes

import android.graphics.Paint
import android.os.CountDownTimer
import android.view.View
import androidx.core.content.ContextCompat
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.sytaria.R
import com.sytaria.utils.customviews.MyTextView

class OtpResendTimer (private val btnResendOtp: CircularProgressButton,  private val activity: MNActivity, private val otpTime: MyTextView, private val otpHelpText: MyTextView): CountDownTimer(30000, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        btnResendOtp.isEnabled = false
        btnResendOtp.setTextColor(ContextCompat.getColor(activity, R.color.text_gray))
        // Whole seconds left, truncated: 29,400 ms gives 29 and shows " 29s", while anything below
        // 1,000 ms gives 0 and hides the countdown and help text.
        val tms = (millisUntilFinished / 1000).toString()
        val tmTint = tms.toInt()
        if (tmTint >= 1) {
            otpTime.text = " " + tmTint + "s"
        }else{
            otpHelpText.visibility = View.GONE
            otpTime.visibility = View.GONE
        }
    }

    override fun onFinish() {
        btnResendOtp.visibility = View.VISIBLE
        btnResendOtp.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        btnResendOtp.isEnabled = true
        btnResendOtp.setTextColor(ContextCompat.getColor(activity, R.color.theme_blue))
        otpTime?.text = " "
    }
}
