/*
 * Shows a dialog for choosing between two map style codes, backed by the SettingsViewModel shared
 * with the host activity. Observers on that view model track connectivity, toast errors and
 * capture the view model's current map style. Each time a successful settings response arrives,
 * they rebuild the radio buttons. Checking a button stores its label in style, and OK then sends
 * the matching code through setMapStyle. OK only acts after a true connectivity status has been
 * observed, while Cancel resends the initially checked code if any option was checked.
 * defaultMapStyle is read only when the response arrives, so it takes effect only if the map style
 * value was delivered before the response.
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
import com.sytaria.utils.FontUtils
import com.sytaria.utils.customviews.MyButton
import com.sytaria.utils.customviews.MyTextViewSemiBold

/**
 * Dialog for choosing the map style. Its two radio options appear only after a successful settings
 * response arrives. Style codes are 2 for "Google" and 1 for "Sytaria".
 */
class ChangeMapStyle : DialogFragment() {
    /**
     * Label of the last checked option; it stays null until a check is recorded, and OK and Cancel
     * both branch on that.
     */
    private var style: String? = null
    /**
     * Option labels in display order; the loop turns each index into a style code.
     */
    val list: MutableList<String> = ArrayList()
    private var viewModel: SettingsViewModel? = null
    private var okButton: MyButton? = null
    /**
     * Starts false, so OK only shows the no-internet toast until the view model reports a true
     * status.
     */
    private var mConnection: Boolean? = false
    /**
     * Zero means no map style value has been observed; any positive value overrides the style in
     * the server response.
     */
    private var defaultMapStyle = 0
    private var mapStyleType = 0
    private var styleType = 0
    /**
     * Code of the button checked when the list was built; it stays 0 if neither code matched
     * mapStyleType.
     */
    private var selectedStyle = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_map_style_change, container, false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val radioGroup = view.findViewById<View>(R.id.mapStyleList) as RadioGroup
        okButton = view.findViewById<View>(R.id.okButton) as MyButton
        val cancelButton = view.findViewById<View>(R.id.cancelButton) as MyTextViewSemiBold
        viewModel = ViewModelProviders.of(requireActivity()).get(SettingsViewModel::class.java)
        val layoutParams = RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT)
        radioGroup.layoutParams = layoutParams
        // The margins still apply because the same params object already assigned to the group is
        // mutated.
        layoutParams.setMargins(5, 35, 0, 10)

        viewModel?.getInternetStatus()?.observe(this, { connection -> connection?.also { mConnection = it } })
        viewModel?.getError()?.observe(this, { error -> Toast.makeText(requireActivity(), "$error", Toast.LENGTH_SHORT).show() })

        viewModel?.getMapStyle()?.observe(this, { type -> type?.also { defaultMapStyle = it } })
        viewModel?.getSetSettings()?.observe(this, { response ->
            if (response != null && response.responseCode == 1) {
                try {
                    mapStyleType = response.response.map_style
                    // For example, a response map_style of 2 with defaultMapStyle 1 gives
                    // mapStyleType 1, so "Sytaria" starts checked.
                    if (defaultMapStyle > 0) {
                        mapStyleType = defaultMapStyle
                    }
                    // Clearing both the labels and the views keeps a repeated response from adding
                    // a second pair of options.
                    list.clear()
                    radioGroup.removeAllViews()
                    list.add("Google")
                    list.add("Sytaria")
                    for (i in 0 until list.size) {
                        // The theme wrapper makes each button use the light app theme.
                        val radioButton = AppCompatRadioButton(ContextThemeWrapper(context, R.style.AppThemeMyLight))
                        val radioButtonLayoutParams = RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT)
                        radioButton.layoutParams = radioButtonLayoutParams
                        radioButtonLayoutParams.setMargins(25, 15, 0, 0)

                        // A unique id lets the RadioGroup track checkedRadioButtonId and keep only
                        // one button checked.
                        radioButton.id = View.generateViewId()
                        radioButton.textSize = 14.0f
                        radioButton.text = list[i]
                        radioButton.typeface = FontUtils.getFontTypeRegular(context)
                        radioButton.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                        // Index 0 ("Google") gets code 2 and index 1 ("Sytaria") gets code 1. A
                        // button starts checked when its code equals mapStyleType.
                        styleType = if (i == 0) 2 else 1
                        radioButton.highlightColor = resources.getColor(R.color.selected_color)
                        if (mapStyleType == styleType) {
                            radioButton.isChecked = true
                            selectedStyle = styleType
                        }
                        radioGroup.addView(radioButton)
                    }
                } catch (ignored: Exception) {
                }
            }
        })
        // Each check change looks up the checked button by id and records its label through
        // getSelectedValue.
        radioGroup.setOnCheckedChangeListener { group, _ ->
            val aRadio = group?.findViewById<View>(group.checkedRadioButtonId) as? AppCompatRadioButton
            if (aRadio?.isChecked == true) {
                getSelectedValue(aRadio.text.toString())
            }
        }
        okButton?.setOnClickListener(View.OnClickListener {
            if (mConnection!!) {
                // A null style means no option was tapped, so the initial code is resent.
                // "Sytaria" maps to 1 and any other label to 2.
                when (style) {
                    null -> viewModel?.setMapStyle(selectedStyle)
                    "Sytaria" -> {
                        styleType = 1
                        viewModel?.setMapStyle(1)
                    }
                    else -> {
                        styleType = 2
                        viewModel?.setMapStyle(2)
                    }
                }
                dismiss()
            } else
                Toast.makeText(requireActivity(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
        })

        cancelButton.setOnClickListener(View.OnClickListener {
            // Nothing is sent when no option was checked; otherwise the code captured at build
            // time is sent again.
            if (style != null)
                viewModel?.setMapStyle(selectedStyle)
            dismiss()
        })
        return view
    }

    /**
     * Assigns style only when value equals an entry in list, so an unmatched label leaves style
     * unchanged.
     */
    private fun getSelectedValue(value: String?) {
        for (i in 0 until list.size) {
            if (list[i] == value) {
                style = list[i]
            }
        }
    }
}
