package com.sytaria.ui.leads.activity

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.UserDetails
import com.sytaria.databinding.ActivityEditLeadBinding
import com.sytaria.ui.customer.adapter.CustomerCustomFieldMultipleDataAdapter
import com.sytaria.ui.leads.model.CreateLeadModel
import com.sytaria.ui.leads.view_model.EditLeadViewModel
import com.sytaria.ui.task.model.Custom_values
import com.sytaria.ui.task.model.Data
import com.sytaria.ui.task.model.SentDataCustomForTextFieldDTO
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.customviews.MyTextViewSemiBold

@Suppress("DEPRECATION")
class EditLeadActivity : BaseActivity() {

    /**
     * Source used when none is chosen.
     */
    var newSource: String? = "Direct"
    /**
     * Ids ticked in the multi-select dialog. The list is shared with the adapter and rebuilt each
     * time the dialog opens.
     */
    var defaultMultipleData = arrayListOf<Int>()

    private lateinit var editLeadViewModel: EditLeadViewModel
    lateinit var binding: ActivityEditLeadBinding
    private var userData: UserDetails? = null

    private var mAlertDialog: Dialog? = null
    lateinit var createLeadDTO: CreateLeadModel

    private fun showSourceCrudDialog(
        taskTypeToBeEdited: String, type: Int
    ) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_create_task_type)
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val lp = dialog.window!!.attributes
        // The dialog takes 80% of screen width, for example 1080 px gives 864 px.
        lp.width = (resources.displayMetrics.widthPixels * 0.8).toInt()
        lp.dimAmount = 0.5f
        dialog.window!!.attributes = lp
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val inputField = dialog.findViewById<EditText>(R.id.new_task_type)
        val formTitle = dialog.findViewById<TextView>(R.id.formTitle)

        val heading = dialog.findViewById<TextView>(R.id.title)

        formTitle.visibility = View.VISIBLE
        inputField.visibility = View.VISIBLE
        inputField.imeOptions = EditorInfo.IME_ACTION_DONE
        heading.text = "Source Name"

        if (type == 1) {
            formTitle.text = "Add Source"
        }
        if (type == 2) {
            formTitle.text = "Edit Source"
            // When editing, the name currently shown on screen is preferred over the passed value
            // if they differ.
            if (taskTypeToBeEdited != binding.sourceText.text)
                inputField.setText(binding.sourceText.text as String)
            else
                inputField.setText(taskTypeToBeEdited)
        }
        dialog.show()
        dialog.findViewById<TextView>(R.id.cancel_button).setOnClickListener {
            hideKeyboard(inputField)
            inputField.setText("")
            // Clears the touch block in case a previous request left it set.
            progressBarVisibility(false)
            dialog.dismiss()
        }

        val submitButton = dialog.findViewById<TextView>(R.id.create_button)
        if (type == 2) submitButton.text = "UPDATE"
        submitButton.setOnClickListener {
            when (type) {
                1 -> {
                    if (inputField.text.toString() != null &&
                        inputField.text.toString().length > 0
                    ) {
                        newSource = inputField.text.toString()
                        // newSource is a field, so the trimmed name stays after the dialog closes.
                        newSource = newSource!!.trim()
                        progressBarVisibility(true)
                        editLeadViewModel.addSource(getUserData()!!, newSource!!)
                        hideKeyboard(inputField)
                        dialog.dismiss()
                    } else {
                        inputField.setText("")
                        showTopToast(this, "Please enter source")
                    }
                }
                2 -> {
                    // Trimmed before the emptiness check, so input of only spaces is rejected.
                    newSource = inputField.text.toString()
                    newSource = newSource!!.trim()
                    if (newSource != null && newSource!!.isNotEmpty()) {
                        progressBarVisibility(true)
                        // The old name is passed as given, and the new one is the trimmed input.
                        editLeadViewModel.editSource(getUserData()!!, taskTypeToBeEdited, newSource!!)
                        hideKeyboard(inputField)
                        dialog.dismiss()
                    } else {
                        inputField.setText("")
                        showTopToast(this, "Please enter source")
                    }

                }
            }
        }
    }

    /**
     * Shows an error dialog with the given message.
     * @param error_message error message
     */
    private fun showErrorDialog(error_message: String) {
        // Any earlier error dialog is dismissed so only one shows at a time.
        if (mAlertDialog != null) mAlertDialog!!.dismiss()
        mAlertDialog =
            CommonUtils.showConfirmationDialog(this, "Error", error_message, 0, "ok") {
            }

        if (mAlertDialog != null) mAlertDialog!!.show()

        // Assumes CommonUtils.confirmDialog refers to the dialog just created by
        // showConfirmationDialog. The !! throws if it is null.
        CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold?>(R.id.accept)
            .setOnClickListener {
                if (mAlertDialog != null) mAlertDialog!!.dismiss()
            }
        // INVISIBLE keeps the button's space in the layout, leaving a single "ok" action.
        CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold?>(R.id.reject).visibility =
            View.INVISIBLE
    }

    //Show and Hide Progressbar in Middle of the Screen
    fun progressBarVisibility(showProgressBar: Boolean) {
        if (showProgressBar) {
            binding.progressBar.visibility = View.VISIBLE
            // NOT_TOUCHABLE blocks all touches on the activity window while a request runs. Each
            // show must be paired with progressBarVisibility(false), or the screen stays
            // unresponsive.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            binding.progressBar.visibility = View.GONE
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }

    }

    fun hideKeyBoard_() {
        val inputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // toggleSoftInput flips the current state, so it also shows the keyboard when it is
        // hidden.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
    }

    /*
    *  Shows the multi-select dialog for the data of a custom field, with search and select all
    * */
    fun showCustomFieldMultiDataDialog(
        customField: Custom_values,
        position: Int,
    ) {

        // This theme makes the picker fill the screen instead of floating like the source dialog.
        val dialog = Dialog (this, android.R.style.ThemeOverlay_Material_ActionBar)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.multi_sub_main_layout)

        val inputField = dialog.findViewById<EditText>(R.id.search)
        val formTitle = dialog.findViewById<TextView>(R.id.formTitle)
        val mSubTaskListRecyclerView = dialog.findViewById<RecyclerView>(R.id.mMultipleSubRecycelerView);
        formTitle.visibility = View.VISIBLE
        formTitle.text = "Choose ${customField.cf_name}"
        inputField.visibility = View.VISIBLE
        inputField.imeOptions = EditorInfo.IME_ACTION_DONE
        val emptyGroup = dialog.findViewById<Group>(R.id.emptySerchContainer)
        val clearSerchText = dialog.findViewById<ImageView>(R.id.clearSearch)
        clearSerchText.visibility = View.GONE
        emptyGroup.visibility = View.GONE

        val tagItemListLayout = LinearLayoutManager(BaseApplication.baseApplication.applicationContext)

        mSubTaskListRecyclerView.setHasFixedSize(true);
        mSubTaskListRecyclerView.layoutManager = tagItemListLayout

        dialog.show()

        // clear the pre selected data
        defaultMultipleData.clear()

        val updatedAddedTextData = createLeadDTO.custom_text_values

        var currentSelectedDataListTemp = updatedAddedTextData.filter {
            it.cf_id == customField.cf_id
        }
        currentSelectedDataListTemp.forEach {
            defaultMultipleData.add(it.cfv_id)
        }
        // Holds the adapter's last filter result. It stays empty until a search runs.
        var searchdatalist = arrayListOf<com.sytaria.ui.task.model.Data>()
        var isSelectAll = false

        val selectAllText = dialog.findViewById<TextView>(R.id.select_all_text_view)
        val select_all_list = dialog.findViewById<CheckBox>(R.id.select_all_list)

        val select_all_layout = dialog.findViewById<RelativeLayout>(R.id.select_all_layout)
        val line_spliter = dialog.findViewById<View>(R.id.line_spliter)
        select_all_layout.visibility = View.VISIBLE
        line_spliter.visibility = View.VISIBLE

        // only set the check box, if the selected custom fields items and fetched custom data items are same
        if (customField.data.size == currentSelectedDataListTemp.size) {
            select_all_list.isChecked = true
            select_all_list.buttonTintList =
                ColorStateList.valueOf(this@EditLeadActivity.resources.getColor(R.color.theme_blue))
        } else {
            select_all_list.isChecked = false
            select_all_list.buttonTintList =
                ColorStateList.valueOf(this@EditLeadActivity.resources.getColor(R.color.checkbox_color))
        }

        clearSerchText.setOnClickListener {
            select_all_layout.visibility = View.VISIBLE
            line_spliter.visibility = View.VISIBLE
            inputField.setText("")
        }

        // items picked through the adapter and whether the last pick added or removed an item

        var selectedDataList = arrayListOf<com.sytaria.ui.task.model.Data>()
        var actionType = false

        val subTaskListAdapter = CustomerCustomFieldMultipleDataAdapter(
            this,
            emptyGroup,
            defaultMultipleData,
            object : CustomerCustomFieldMultipleDataAdapter.OnItemClickListener {
                override fun onItemClick(data: Data, isChecked: Boolean) {
                    // A single item tap ends any select-all state.
                    isSelectAll = false
                    actionType = isChecked
                    if (isChecked) {
                        selectedDataList.add(data)
                    } else {
                        selectedDataList.remove(data)
                    }
                    // The count comes from defaultMultipleData, the list also handed to the
                    // adapter, not from selectedDataList.
                    if (defaultMultipleData.size == customField.data.size) {
                        select_all_list.isChecked = true
                        select_all_list.buttonTintList =
                            ColorStateList.valueOf(resources.getColor(R.color.theme_blue))
                    } else {
                        select_all_list.isChecked = false
                        select_all_list.buttonTintList =
                            ColorStateList.valueOf(resources.getColor(R.color.checkbox_color))
                    }
                }
            },
            object : CustomerCustomFieldMultipleDataAdapter.SearchListListener {
                override fun onSearchList(list: ArrayList<Data>) {
                    searchdatalist = list
                    if (list.isEmpty()) {
                        select_all_layout.visibility = View.GONE
                        line_spliter.visibility = View.GONE
                    } else {
                        select_all_layout.visibility = View.VISIBLE
                        line_spliter.visibility = View.VISIBLE
                    }
                    // all() is true for an empty list, so without the isNotEmpty() check an empty
                    // search result would tick select all.
                    if (list.isNotEmpty() && list.all { defaultMultipleData.contains(it.id) }) {
                        select_all_list.isChecked = true
                        select_all_list.buttonTintList =
                            ColorStateList.valueOf(resources.getColor(R.color.theme_blue))
                    } else {
                        select_all_list.isChecked = false
                        select_all_list.buttonTintList =
                            ColorStateList.valueOf(resources.getColor(R.color.checkbox_color))
                    }
                }
            },
            customField.data
        )
        subTaskListAdapter.setShowImage(false)

        mSubTaskListRecyclerView.adapter = subTaskListAdapter

        // Cancel leaves createLeadDTO untouched even though defaultMultipleData may have changed.
        // The next open rebuilds that list from the DTO.
        dialog.findViewById<TextView>(R.id.cancelButton).setOnClickListener {
            hideKeyboard(inputField)
            inputField.setText("")
            dialog.dismiss()
        }

        // Tapping the label acts on the checkbox's previous state, so it sets isChecked itself in
        // both branches.
        selectAllText.setOnClickListener {
            isSelectAll = true
            if (!select_all_list.isChecked) {
                select_all_list.isChecked = true

                var idsToAdd = arrayListOf<Int>()

                // The clear-search icon is visible only while the search box holds text, so GONE
                // means "no filter": select all then covers every item of customField.data.
                // Otherwise it covers only the last filtered list.
                if (clearSerchText.visibility == View.GONE) {
                    defaultMultipleData.clear()

                    for (i in customField.data) {
                        idsToAdd.add(i.id)
                    }
                } else {
                    for (i in searchdatalist) {
                        if (defaultMultipleData.contains(i.id)) {
                            continue
                        }
                        idsToAdd.add(i.id)
                    }
                }

                defaultMultipleData.addAll(idsToAdd)

                select_all_list.buttonTintList = ColorStateList.valueOf(
                    resources
                        .getColor(R.color.theme_blue)
                )
            } else {

                if (clearSerchText.visibility == View.GONE) {
                    defaultMultipleData.clear()
                } else {
                    for (i in searchdatalist) {
                        // removeIf drops every copy of the id, not just the first.
                        defaultMultipleData.removeIf { it == i.id }
                    }
                }
                select_all_list.isChecked = false
                select_all_list.buttonTintList = ColorStateList.valueOf(
                    resources
                        .getColor(R.color.checkbox_color)
                )
            }
            // The adapter is handed the new selection so the row checks redraw.
            subTaskListAdapter.updateSeletedList(defaultMultipleData)
        }
        select_all_list.setOnClickListener {

            isSelectAll = true
            // Android flips the checkbox before this listener runs, so isChecked here is already
            // the new state, unlike the text-view listener above, which flips it itself.
            if (select_all_list.isChecked) {

                var idsToAdd = arrayListOf<Int>()

                if (clearSerchText.visibility == View.GONE) {
                    // Cleared first so adding all ids cannot leave duplicates.
                    defaultMultipleData.clear()

                    for (i in customField.data) {
                        idsToAdd.add(i.id)
                    }
                } else {
                    for (i in searchdatalist) {
                        // Ids already selected outside the filter are skipped so they are not
                        // added twice.
                        if (defaultMultipleData.contains(i.id)) {
                            continue
                        }
                        idsToAdd.add(i.id)
                    }
                }

                defaultMultipleData.addAll(idsToAdd)

                select_all_list.buttonTintList = ColorStateList.valueOf(
                    resources
                        .getColor(R.color.theme_blue)
                )
            } else {

                if (clearSerchText.visibility == View.GONE) {
                    defaultMultipleData.clear()
                } else {
                    for (i in searchdatalist) {
                        defaultMultipleData.removeIf { it == i.id }
                    }
                }
                select_all_list.buttonTintList = ColorStateList.valueOf(
                    resources
                        .getColor(R.color.checkbox_color)
                )
            }
            subTaskListAdapter.updateSeletedList(defaultMultipleData)
        }

        dialog.findViewById<TextView>(R.id.okButton).setOnClickListener {
            hideKeyboard(inputField)

            // handle the custom creatlead dto to update the values
            var currentDatas = arrayListOf<SentDataCustomForTextFieldDTO>()

            // Each selected id becomes its own entry. The text is left blank and the last value is
            // 0.
            defaultMultipleData.forEach {
                currentDatas.add(
                    SentDataCustomForTextFieldDTO(
                        customField.cf_id, customField.cf_type, it, "", 0
                    )
                )
            }

            // Drops every entry of this field before adding the new ones, so reopening and
            // confirming replaces the selection instead of duplicating it. Entries of other fields
            // are kept.
            createLeadDTO.custom_text_values.removeIf {
                it.cf_id == customField.cf_id
            }
            createLeadDTO.custom_text_values.addAll(currentDatas)
            // joinToString uses ", " by default, so ids 3 and 7 give "3, 7". An empty selection
            // gives "".
            customField.field_values =
                currentDatas.filter { it.cf_id == customField.cf_id }.joinToString {
                    it.cfv_id.toString()
                }
            dialog.dismiss()
        }

        inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {

                subTaskListAdapter.filter.filter(s)

                if (s.toString().length > 0) {

                    clearSerchText.visibility = View.VISIBLE

                    // The select-all label is hidden whether or not the search box has text.
                    selectAllText.visibility = View.GONE

                } else {
                    clearSerchText.visibility = View.GONE

                    selectAllText.visibility = View.GONE

                }
            }
        })

    }
}
