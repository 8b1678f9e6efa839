/*
 * Shows a dialog for choosing between two map type codes: "Default" is code 1 and "Satellite" is
 * code 2. The radio buttons are built at once, preselected from the stored "map_type" preference,
 * and do not wait for a server response. Checking a button records its label in type. OK, which
 * works only after a true connectivity status has been observed, sends the matching code through
 * the shared SettingsViewModel's setMapType. Cancel resends the initially checked code when an
 * option was checked.
 */
package com.sytaria.ui.settings

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import com.sytaria.R
import com.sytaria.data.BaseApplication
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.getValue
import com.sytaria.utils.FontUtils
import com.sytaria.utils.customviews.MyButton
import com.sytaria.utils.customviews.MyTextViewSemiBold

class ChangeMapType : DialogFragment() {
    /**
     * Label of the last checked option; it stays null until a check is recorded.
     */
    private var type: String? = null
    val list: MutableList<String> = ArrayList()
    private var viewModel: SettingsViewModel? = null
    private var okButton: MyButton? = null
    private val preference: PreferenceHelper = PreferenceHelper(BaseApplication.baseApplication)
    /**
     * Starts false, so OK only toasts until a true internet status is observed.
     */
    private var mConnection: Boolean? = false
    /**
     * Initial map type taken from the preference; it is always 1 or 2.
     */
    private var mapStyleType = 0
    /**
     * Holds the code of the button being built, and later the code OK sent.
     */
    private var mapType = 0
    /**
     * Code of the initially checked button; because mapStyleType is 1 or 2 and the loop covers
     * both codes, it ends as 1 or 2 once the loop completes.
     */
    private var selectedStyle = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_map_type_change, container, false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val radioGroup = view.findViewById<View>(R.id.mapTypeList) as RadioGroup
        okButton = view.findViewById<View>(R.id.okButton) as MyButton
        val cancelButton = view.findViewById<View>(R.id.cancelButton) as MyTextViewSemiBold
        viewModel = ViewModelProviders.of(requireActivity()).get(SettingsViewModel::class.java)
        val layoutParams = RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT)
        // A stored 2 gives 2 (Satellite); 0, a missing value or any other number gives 1
        // (Default).
        mapStyleType = if (preference.getValue("map_type",0)== 2) 2 else 1
        radioGroup.layoutParams = layoutParams
        layoutParams.setMargins(5, 35, 0, 10)

        viewModel?.getInternetStatus()?.observe(this, { connection -> connection?.also { mConnection = it } })
        viewModel?.getError()?.observe(this, { error -> Toast.makeText(requireActivity(), "$error", Toast.LENGTH_SHORT).show() })

        // An exception stops the build, leaving only the buttons added so far.
        try {
            list.clear()
            list.add("Default")
            list.add("Satellite")


            for (i in 0 until list.size) {
                val radioButton = AppCompatRadioButton(ContextThemeWrapper(context, R.style.AppThemeMyLight))
                val radioButtonLayoutParams = RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT)
                radioButton.layoutParams = radioButtonLayoutParams
                radioButtonLayoutParams.setMargins(25, 15, 0, 0)

                radioButton.id = View.generateViewId()
                radioButton.textSize = 14.0f
                radioButton.text = list[i]
                radioButton.typeface = FontUtils.getFontTypeRegular(context)
                radioButton.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                // Index 0 ("Default") gets code 1 and index 1 ("Satellite") gets code 2.
                mapType = if (i == 0) 1 else 2
                radioButton.highlightColor = resources.getColor(R.color.selected_color)
                if (mapStyleType == mapType) {
                    radioButton.isChecked = true
                    selectedStyle = mapType
                }
                radioGroup.addView(radioButton)
            }
        } catch (ignored: Exception) {
        }
        // Each check change records the checked button's label through getSelectedValue.
        radioGroup.setOnCheckedChangeListener { group, _ ->
            val aRadio = group?.findViewById<View>(group.checkedRadioButtonId) as? AppCompatRadioButton
            if (aRadio?.isChecked == true) {
                getSelectedValue(aRadio.text.toString())
            }
        }
        okButton?.setOnClickListener(View.OnClickListener {
            if (mConnection!!) {
                // A null type resends the initial code; "Default" sends 1 and any other label
                // sends 2.
                when (type) {
                    null -> viewModel?.setMapType(selectedStyle)
                    "Default" -> {
                        mapType = 1
                        viewModel?.setMapType(1)
                    }
                    else -> {
                        mapType = 2
                        viewModel?.setMapType(2)
                    }
                }
                dismiss()
            } else
                Toast.makeText(requireActivity(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
        })

        cancelButton.setOnClickListener(View.OnClickListener {
            // The initial code is sent only when an option was checked; otherwise the dialog just
            // closes.
            if (type != null)
                viewModel?.setMapType(selectedStyle)
            dismiss()
        })
        return view
    }

    /**
     * Sets type only when value matches an entry in list.
     */
    private fun getSelectedValue(value: String?) {
        for (i in 0 until list.size) {
            if (list[i] == value) {
                type = list[i]
            }
        }
    }
}
