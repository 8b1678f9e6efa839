/*
 * Shows a non-cancelable fingerprint dialog and reports a successful scan to a caller-supplied
 * Callback. onAttach fetches the input method manager and default preferences. onViewCreated binds
 * the views, builds a FingerprintUiHelper from the system FingerprintManager, the icon and status
 * views, and this fragment as its callback, then calls updateStage. Scanning starts in onResume
 * only while the stage is FINGERPRINT and stops in every onPause. The caller must set cryptoObject
 * and callback first: a successful scan calls onPurchased(true, cryptoObject) and then dismisses
 * the dialog, while an error just dismisses it.
 */
package com.example.android.fingerprintdialog

import android.content.Context
import android.content.SharedPreferences
import android.hardware.fingerprint.FingerprintManager
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.sytaria.R
import com.sytaria.ui.attendance.fingerprint.FingerprintUiHelper
import com.sytaria.utils.Stage

/**
 * A dialog which is shown when the user wants to authenticate with a fingerprint.
 */
class FingerprintAuthenticationDialogFragment : DialogFragment(),
        FingerprintUiHelper.Callback {

    private lateinit var fingerprintUiHelper: FingerprintUiHelper
    /**
     * The stage decides whether onResume starts scanning, and it is the only case updateStage
     * handles.
     */
    var stage: Stage = Stage.FINGERPRINT
    /**
     * This is a lateinit property, so it must be set before onResume runs in the FINGERPRINT
     * stage, or the access throws UninitializedPropertyAccessException; the same object is passed
     * back on success.
     */
    lateinit var cryptoObject: FingerprintManager.CryptoObject
    /**
     * This must be assigned before a scan can succeed, because onAuthenticated reads it without a
     * check.
     */
    lateinit var callback: Callback
    private lateinit var cancelButton: TextView
    private lateinit var secondDialogButton: android.widget.Button
    private lateinit var fingerprintContainer: View
    private var backupContent: View? = null
    private var passwordDescriptionTextView: TextView? = null
    private var fingerprintEnrolledTextView: TextView? = null
    private var inputMethodManager: InputMethodManager? = null
    private var sharedPreferences: SharedPreferences? = null
    private var passwordEditText: EditText? = null
    private var useFingerprintFutureCheckBox: CheckBox? = null

    var mContext:Context?=null

    /**
     * The helper reported a failure, so the dialog closes without telling the callback.
     */
    override fun onError() {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained instance survives configuration changes, so stage, cryptoObject and callback
        // are kept across a rotation.
        retainInstance = true
        setStyle(STYLE_NORMAL, R.style.DialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.setTitle(getString(R.string.sign_in))
        // Back presses and outside touches cannot close the dialog, so only the cancel button or a
        // helper result ends it.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // A transparent window lets the inflated layout supply its own background.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return inflater.inflate(R.layout.fingerprint_dialog_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cancelButton = view.findViewById(R.id.cancel_button)
        fingerprintContainer = view.findViewById(R.id.fingerprint_container)

        cancelButton.setOnClickListener { dismiss() }

        // The `!!` throws if the fragment has no context or the service is unavailable.
        val fingerprintManager = context?.getSystemService(FingerprintManager::class.java)!!
        fingerprintUiHelper = FingerprintUiHelper(
                fingerprintManager,
                view.findViewById(R.id.fingerprint_icon),
                view.findViewById(R.id.fingerprint_status),
                this
        )
        // This runs last because updateStage touches the lateinit views assigned above.
        updateStage()
    }

    override fun onResume() {
        super.onResume()
        if (stage == Stage.FINGERPRINT) {
            fingerprintUiHelper.startListening(cryptoObject)
        }
    }

    override fun onPause() {
        super.onPause()
        // This is paired with startListening in onResume, so the sensor is released whenever the
        // dialog leaves the foreground.
        fingerprintUiHelper.stopListening()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        inputMethodManager = context.getSystemService(InputMethodManager::class.java)!!
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    }

    private fun updateStage() {
        when (stage) {
            Stage.FINGERPRINT -> {
                cancelButton.setText(R.string.cancel)
                fingerprintContainer.visibility = View.VISIBLE
            }

        }
    }

    /**
     * The callback gets the result before dismiss, so success is reported even if closing the
     * dialog fails.
     */
    override fun onAuthenticated() {
       callback.onPurchased(true, cryptoObject)
        try {
            dismiss()
        } catch (e: Exception) {
        }
    }

    interface Callback {
        fun onPurchased(withFingerprint: Boolean, crypto: FingerprintManager.CryptoObject? = null)
        /**
         * The default for invalidatedByBiometricEnrollment is true; this fragment itself never
         * calls createKey.
         */
        fun createKey(keyName: String, invalidatedByBiometricEnrollment: Boolean = true)
    }
}
