/*
 * Shows a dialog that lets the user choose which app screen is the default, with one radio button
 * per screen. The screen list, the current default, the connection state and errors all arrive
 * through LiveData on a SettingsViewModel shared with the hosting activity. When a settings
 * response arrives, the radio group is rebuilt and the button whose screen id matches the current
 * default is checked. Checking a button looks up its screen by name and applies it straight away
 * through setDefaultView. OK then commits the pick through setScreenId while online, and Cancel
 * restores the default captured on load.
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.sytaria.R
import com.sytaria.data.model.AppScreen
import com.sytaria.utils.FontUtils
import com.sytaria.utils.customviews.MyButton
import com.sytaria.utils.customviews.MyTextViewSemiBold

class ChangeDefaultFragment : DialogFragment() {
    /**
     * Current default screen id from the view model. It must arrive before the settings response
     * for a button to start out checked.
     */
    private var defaultValue: Int? = null
    /**
     * Default captured when the screen list is built, and used by Cancel to restore it.
     */
    private var mSelectedValue: Int? = null
    private var okButton: MyButton? = null
    private var viewModel: SettingsViewModel? = null
    /**
     * Screens shown as radio buttons, in the same order as the buttons in the group.
     */
    private val mAppScreenList = ArrayList<AppScreen>()
    /**
     * Starts false, so OK only shows the no-internet toast until the view model reports a
     * connection.
     */
    private var mConnection: Boolean = false
    /**
     * Id of the screen last picked, kept as a string and null until a button is checked.
     */
    private var screenId: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_change_default, container, false)
        // Outside taps can't close the dialog, so the user closes it through OK or Cancel.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val radioGroup = view.findViewById<View>(R.id.screenName) as RadioGroup
        okButton = view.findViewById<View>(R.id.okButton) as MyButton
        val cancelButton = view.findViewById<View>(R.id.cancelButton) as MyTextViewSemiBold
        // Scoped to the activity, so the fragment sees the same LiveData as the settings screen
        // that opened it.
        viewModel = ViewModelProviders.of(activity!!).get(SettingsViewModel::class.java)
        val params = RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT,
                RadioGroup.LayoutParams.WRAP_CONTENT)

        radioGroup.layoutParams = params
        // The params object is already attached, so changing its margins afterwards still applies
        // to the group.
        params.setMargins(5, 35, 0, 10)



        // A null status is ignored, and the last known connection state is kept.
        viewModel?.getInternetStatus()?.observe(this, Observer { state ->
            if (state != null) {
                mConnection = state
            }
        })
        viewModel?.getError()?.observe(this, Observer { error ->
            Toast.makeText(activity!!, "" + error, Toast.LENGTH_SHORT).show()
        })
        viewModel?.getDefaultValue()?.observe(this, Observer { defaultValue ->
            if (defaultValue != null) {
                this@ChangeDefaultFragment.defaultValue = defaultValue
            }

        })

        viewModel?.getSetSettings()?.observe(this, Observer { settingsModel ->
            if (settingsModel != null) {
                // Only responseCode 1 rebuilds the list, and any other code leaves the current
                // buttons as they are.
                if (settingsModel.responseCode == 1)
                    try {
                        // Both the list and the group are cleared so that a repeated emission
                        // replaces the buttons instead of adding duplicates.
                        mAppScreenList.clear()
                        radioGroup.removeAllViews()
                        mAppScreenList.addAll(settingsModel.response.app_screens)
                        val appScreenListSize = mAppScreenList.size
                        if (appScreenListSize > 0)
                            for (i in 0 until appScreenListSize) {
                                // For example, with defaultValue 3 and screens with ids 1, 3 and
                                // 5, only the second screen is marked as selected.
                                mAppScreenList[i].isSelected = mAppScreenList[i].id == defaultValue
                                mSelectedValue = defaultValue

                            }
                        if (mAppScreenList.size > 0) {
                            for (i in 0 until appScreenListSize) {
                                val radioButton = AppCompatRadioButton(ContextThemeWrapper(context,
                                        R.style.AppThemeMyLight))
                                val params = RadioGroup.LayoutParams(
                                        RadioGroup.LayoutParams.MATCH_PARENT,
                                        RadioGroup.LayoutParams.WRAP_CONTENT)
                                radioButton.layoutParams = params
                                params.setMargins(25, 15, 0, 0)
                                // Each button gets a unique id, so the RadioGroup can tell which
                                // one is checked.
                                radioButton.id = View.generateViewId()
                                radioButton.textSize = 14f
                                radioButton.text = mAppScreenList[i].screen_name
                                radioButton.typeface = FontUtils.getFontTypeRegular(context)
                                radioButton.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                                radioButton.highlightColor = resources.getColor(R.color.selected_color)
                                // Checking the button before addView lets the group take it as the
                                // initial selection.
                                if (mAppScreenList[i].isSelected) {
                                    radioButton.isChecked = true
                                }
                                radioGroup.addView(radioButton)
                            }
                        }
                    } catch (e: Exception) {
                    }
            }
        })
        radioGroup.setOnCheckedChangeListener{ group, checkedId ->
            val radioButton =  group?.findViewById<AppCompatRadioButton>(group.checkedRadioButtonId)
            var appCompatRadioButton: AppCompatRadioButton? = null
            if (radioButton is AppCompatRadioButton) {
                appCompatRadioButton = radioButton
            }
            if (appCompatRadioButton != null) {
                if (appCompatRadioButton.isChecked) {
                    val checkedValue = appCompatRadioButton.text.toString()
                    getSelectedValue(checkedValue)
                }
            }

        }

        okButton?.setOnClickListener(View.OnClickListener {
            if (mConnection) {
                when {
                    // Sends the picked screen if there is one, and otherwise sends the default
                    // known when OK is pressed.
                    screenId != null -> viewModel?.setScreenId(screenId!!)
                    else -> viewModel?.setScreenId(defaultValue.toString())
                }
                dismiss()
            } else
                Toast.makeText(activity!!, getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
        })
        cancelButton.setOnClickListener {
            // Restore the previously selected default view
            if (screenId != null && mSelectedValue != null) {
                // A pick is applied at once through setDefaultView, so Cancel reverts to the value
                // captured on load. Nothing is reverted if no screen was picked or no value was
                // captured.
                screenId = mSelectedValue.toString()
                viewModel?.setDefaultView(screenId!!.toInt())
            }
            dismiss()
        }

        return view
    }

    /**
     * Matching is by the visible name, not the id. Every screen with that name applies its id in
     * turn, so with duplicate names the last match wins.
     */
    private fun getSelectedValue(checkedValue: String) {
        // Finds the screen with the checked name and applies its id as the default view
        val appScreenListSize = mAppScreenList.size
        if (appScreenListSize > 0)
            for (i in 0 until appScreenListSize) {
                if (mAppScreenList[i].screen_name == checkedValue) {
                    screenId = mAppScreenList[i].id.toString()
                    // The id is turned into a string and back to an Int, so screenId always holds
                    // the last value sent to setDefaultView.
                    viewModel?.setDefaultView(screenId!!.toInt())
                }
            }
    }
}
