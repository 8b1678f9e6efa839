/*
 * Drives one FingerprintManager authentication at a time and shows its events in a status
 * TextView. startListening must be called first: it creates the CancellationSignal that
 * stopListening later cancels, and it sets the prompt text. Help and failure messages replace that
 * text, and a posted runnable restores the prompt 1600 ms later. Success, or an error not caused
 * by stopListening, reaches Callback through a delayed post on the icon view, so the status text
 * stays visible until then.
 */
package com.sytaria.ui.attendance.fingerprint

import android.annotation.SuppressLint
import android.hardware.fingerprint.FingerprintManager
import android.os.CancellationSignal
import android.widget.ImageView
import android.widget.TextView

/**
 * Runs one fingerprint authentication for the dialog and shows its progress in the dialog's status
 * text. Success and unrecoverable errors are reported to the callback after a short pause, so the
 * user can read the status first.
 */
@Suppress("DEPRECATION")
class FingerprintUiHelper(
    private val fingerprintManager: FingerprintManager,
    private val icon: ImageView,
    private val errorTextView: TextView,
    private val callback: Callback
) : FingerprintManager.AuthenticationCallback() {

    /**
     * Non-null from startListening until stopListening, which uses it to cancel the running scan.
     */
    private var cancellationSignal: CancellationSignal? = null
    /**
     * Set just before our own cancel so that the error callback the cancel produces is ignored.
     * Each new startListening resets it.
     */
    private var selfCancelled = false

    @SuppressLint("MissingPermission")
    fun isFingerprintAuthAvailable(): Boolean {
        return fingerprintManager.isHardwareDetected && fingerprintManager.hasEnrolledFingerprints()
    }

    @SuppressLint("MissingPermission")
    fun startListening(cryptoObject: FingerprintManager.CryptoObject) {
        // With no sensor or no enrolled finger, nothing starts and the status text is left
        // unchanged.
        if (!isFingerprintAuthAvailable()) return
        cancellationSignal = CancellationSignal()
        selfCancelled = false
        // Registers this object as the AuthenticationCallback; the signal created above is what
        // stopListening cancels.
        fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, this, null)
        errorTextView.text = "Touch the fingerprint sensor"
    }

    fun stopListening() {
        cancellationSignal?.let {
            selfCancelled = true
            it.cancel()
        }
        cancellationSignal = null
    }

    override fun onAuthenticationError(errMsgId: Int, errString: CharSequence) {
        // A cancel made by stopListening also arrives here and is not an error for the user.
        if (!selfCancelled) {
            showError(errString)
            icon.postDelayed({ callback.onError() }, ERROR_TIMEOUT_MILLIS)
        }
    }

    override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence) {
        showError(helpString)
    }

    override fun onAuthenticationFailed() {
        showError("Fingerprint not recognized. Try again.")
    }

    override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult) {
        // Drops any pending reset so the prompt text cannot overwrite the success message during
        // the 1300 ms delay.
        errorTextView.removeCallbacks(resetErrorTextRunnable)
        errorTextView.text = "Fingerprint recognized"
        icon.postDelayed({ callback.onAuthenticated() }, SUCCESS_DELAY_MILLIS)
    }

    private fun showError(error: CharSequence) {
        errorTextView.text = error
        // Removing the pending reset first gives each new message a full 1600 ms. For example, a
        // second help message 1 s after the first is shown for 1600 ms, not 600 ms.
        errorTextView.removeCallbacks(resetErrorTextRunnable)
        errorTextView.postDelayed(resetErrorTextRunnable, ERROR_TIMEOUT_MILLIS)
    }

    private val resetErrorTextRunnable = Runnable {
        errorTextView.text = "Touch the fingerprint sensor"
    }

    interface Callback {
        fun onAuthenticated()
        fun onError()
    }

    companion object {
        private const val ERROR_TIMEOUT_MILLIS: Long = 1600
        private const val SUCCESS_DELAY_MILLIS: Long = 1300
    }
}
