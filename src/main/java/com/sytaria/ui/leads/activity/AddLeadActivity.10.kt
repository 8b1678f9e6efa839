package com.sytaria.ui.leads.activity

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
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
import com.sytaria.databinding.ActivityAddLeadBinding
import com.sytaria.ui.customer.adapter.CustomerCustomFieldMultipleDataAdapter
import com.sytaria.ui.leads.model.CreateLeadModel
import com.sytaria.ui.leads.view_model.AddLeadViewModel
import com.sytaria.ui.task.model.Custom_values
import com.sytaria.ui.task.model.SentDataCustomForTextFieldDTO
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.customviews.MyTextViewSemiBold

class AddLeadActivity : BaseActivity() {

    internal lateinit var binding: ActivityAddLeadBinding
    private lateinit var addLeadViewModel: AddLeadViewModel
    internal lateinit var createLeadDTO: CreateLeadModel
    private var mAlertDialog: Dialog? = null
    private var userData: UserDetails? = null
    internal var newSource = "Direct"

    /**
     * type 1 adds a source and type 2 renames taskTypeToBeEdited. With any other type the title
     * stays unset and Create does nothing.
     */
    private fun showSourceCrudDialog(taskTypeToBeEdited: String, type: Int) {
        // Init the dialog
        val alertDialog = Dialog(this)
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back and outside taps do not close it; only Cancel or a successful Create/Update does.
        alertDialog.setCancelable(false)
        alertDialog.setContentView(R.layout.dialog_create_task_type)
        alertDialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        // Set dialog width
        val layoutParams = alertDialog.window!!.attributes
        val displayMetrics = resources.displayMetrics
        // 80% of screen width, e.g. 1080 px gives 864 px.
        layoutParams.width = (displayMetrics.widthPixels * 0.80).toInt()
        layoutParams.dimAmount = 0.5f
        alertDialog.window!!.attributes = layoutParams

        // Clear background
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // bind widgets
        val newTaskType = alertDialog.findViewById<EditText>(R.id.new_task_type)
        val title = alertDialog.findViewById<TextView>(R.id.title)
        val formTitle = alertDialog.findViewById<TextView>(R.id.formTitle)
        formTitle.visibility = View.VISIBLE
        newTaskType.visibility = View.VISIBLE

        newTaskType.imeOptions = EditorInfo.IME_ACTION_DONE

        // Set title
        title.text = "Source Name"
        if (type == 1) {
            formTitle.text = "Add Source"
        }
        if (type == 2) {
            formTitle.text = "Edit Source"
            // Prefills with the label currently shown when it differs from the name being edited,
            // else with that name.
            if (taskTypeToBeEdited != binding.sourceText.text) {
                newTaskType.setText(binding.sourceText.text as String)
            } else {
                newTaskType.setText(taskTypeToBeEdited)
            }
        }

        // Show dialog
        alertDialog.show()

        // Hide dialog on CANCEL
        val cancelBtn = alertDialog.findViewById<TextView>(R.id.cancel_button)
        cancelBtn.setOnClickListener {
            hideKeyboard(newTaskType)
            newTaskType.setText("")
            progressBarVisibility(false)
            alertDialog.dismiss()
        }

        // On CREATE
        val createBtn = alertDialog.findViewById<TextView>(R.id.create_button)
        if (type == 2) {
            createBtn.text = "UPDATE"
        }
        createBtn.setOnClickListener {
            if (type == 1) {
                // Whitespace-only input is rejected: the field is cleared, a toast shows and the
                // dialog stays open. Accepted text is trimmed, e.g. "  Web " becomes "Web".
                if (newTaskType.text.toString() != null
                    && (newTaskType.text.toString().trim().length > 0)
                ) {
                    newSource = newTaskType.text.toString()
                    newSource = newSource.trim()
                    // Touches stay blocked until progressBarVisibility(false) is called.
                    progressBarVisibility(true)
                    // Call this if type is add
                    addLeadViewModel.addSource(
                        getUserData()!!,
                        newSource
                    )

                    // Hide keyboard
                    hideKeyboard(newTaskType)

                    // Closing the dialog
                    alertDialog.dismiss()
                } else {
                    newTaskType.setText("")

                    showTopToast(this, "Please enter source")
                }
            } else {
                if (type == 2) {
                    //call this function for edit

                    if (newTaskType.text.toString() != null) {
                        newSource = newTaskType.text.toString()
                        newSource = newSource.trim()
                        if (newSource.length > 0) {

                            progressBarVisibility(true)

                            // Passes the old name and the trimmed new name.
                            addLeadViewModel.editSource(
                                getUserData()!!,
                                taskTypeToBeEdited,
                                newSource
                            )

                            hideKeyboard(newTaskType)
                            alertDialog.dismiss()
                            // Skips the clear-and-toast below, which runs only for blank input.
                            return@setOnClickListener
                        }
                    }
                    newTaskType.setText("")
                    showTopToast(this, "Please enter source")
                }
            }
        }
    }

    private fun showErrorDialog(error_message: String) {
        // Only one error dialog is kept; any earlier one is dismissed first.
        if (mAlertDialog != null) mAlertDialog!!.dismiss()
        mAlertDialog = CommonUtils.showConfirmationDialog(this, "Error", error_message, 0, "ok") {
        }
        mAlertDialog?.show()
        val confirmDialog = CommonUtils.getConfirmDialog()
        val primaryButton = confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.accept)
        primaryButton.setOnClickListener {
            if (mAlertDialog != null) mAlertDialog!!.dismiss()
        }
        val secondaryButton = CommonUtils.getConfirmDialog()!!.findViewById<MyTextViewSemiBold>(R.id.cancel)
        // INVISIBLE rather than GONE, so the hidden button still keeps its space in the layout.
        secondaryButton.visibility = View.INVISIBLE
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the whole window ignore touches. Every true call needs a matching
     * false, or the screen stays unresponsive.
     */
    fun progressBarVisibility(showProgressBar: Boolean) {
        if (showProgressBar) {
            binding.progressBar.visibility = View.VISIBLE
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
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // toggleSoftInput flips the keyboard, so the outcome depends on whether it is showing now.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
    }

    ////////////////////////////// custom fields   ////////////////////////////////////////////////////////

    private var defaultMultipleData: ArrayList<Int> = ArrayList()
    internal fun showCustomFieldMultiDataDialog(customField: Custom_values, position: Int) {

        val mDialog = Dialog(
            this@AddLeadActivity,
            android.R.style.ThemeOverlay_Material_ActionBar
        )
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mDialog.setCancelable(false)
        mDialog.setContentView(R.layout.multi_sub_main_layout)

        val searchEditText = mDialog.findViewById<EditText>(R.id.search)
        val titleText = mDialog.findViewById<TextView>(R.id.formTitle)
        val dialogRecyeler = mDialog.findViewById<RecyclerView>(R.id.mMultipleSubRecycelerView)
        titleText.visibility = View.VISIBLE
        // e.g. cf_name "Color" gives "Choose Color".
        titleText.text = "Choose" + " " + customField.cf_name

        searchEditText.imeOptions = EditorInfo.IME_ACTION_DONE

        val emptySearchContainer = mDialog.findViewById<Group>(R.id.emptySerchContainer)

        val clearSearch = mDialog.findViewById<ImageView>(R.id.clearSearch)

        clearSearch.visibility = View.GONE
        val emptyTextView = mDialog.findViewById<TextView>(R.id.emptySearchContent)
        val linearLayoutManager =
            LinearLayoutManager(BaseApplication.baseApplication.applicationContext)
        dialogRecyeler.setHasFixedSize(true)
        dialogRecyeler.layoutManager = linearLayoutManager
        mDialog.show()

        defaultMultipleData.clear()

        // Preselection comes from what this field already saved in createLeadDTO, so reopening
        // shows the earlier choice.
        val filIds = createLeadDTO.custom_text_values.filter { it.cf_id == customField.cf_id }
        for (item in filIds) {
            defaultMultipleData.add(item.cfv_id)
        }

        var fragmentList = ArrayList<Any>()
        var selectAllStatus = false
        val selectAllText = mDialog.findViewById<TextView>(R.id.select_all_text_view)
        val selectAllIcon = mDialog.findViewById<CheckBox>(R.id.select_all_list)
        val selectAllFrameLayout = mDialog.findViewById<RelativeLayout>(R.id.select_all_layout)
        val lineSplitter = mDialog.findViewById<View>(R.id.line_spliter)
        val okButton = mDialog.findViewById<TextView>(R.id.okButton)
        selectAllFrameLayout.visibility = View.VISIBLE
        lineSplitter.visibility = View.VISIBLE

        // Select-all starts checked when every option is saved. With zero options, 0 == 0 also
        // checks it, but the row is hidden just below.
        if (customField.data.size == filIds.size) {
            selectAllIcon.isChecked = true

            selectAllIcon.buttonTintList =
                ColorStateList.valueOf(resources.getColor(R.color.theme_blue))
        } else {
            selectAllIcon.isChecked = false
            selectAllIcon.buttonTintList =
                ColorStateList.valueOf(resources.getColor(R.color.checkbox_color))
        }
        // No options: search, select-all and OK are hidden, leaving only Cancel.
        if (customField.data.size == 0) {
            searchEditText.visibility = View.GONE

            emptySearchContainer.visibility = View.VISIBLE
            emptyTextView.text = getString(R.string.no_data_found)
            selectAllFrameLayout.visibility = View.GONE
            lineSplitter.visibility = View.GONE
            okButton.visibility = View.GONE
        } else {
            searchEditText.visibility = View.VISIBLE

            emptySearchContainer.visibility = View.GONE

            emptyTextView.text = "No result found!"
        }

        clearSearch.setOnClickListener {

            selectAllFrameLayout.visibility = View.VISIBLE
            lineSplitter.visibility = View.VISIBLE
            searchEditText.setText("")
        }

        // Filled only by the adapter callback, so it stays empty until the user toggles an item.
        var selectedList = ArrayList<Any>()
        var itemChanged = false
        val customFieldMulitpleDataAdapter = CustomerCustomFieldMultipleDataAdapter(
            this as Context,
            emptySearchContainer,
            defaultMultipleData,
            object : CustomerCustomFieldMultipleDataAdapter.OnItemClickListener {
                override fun onItemClick(selectedIds: ArrayList<Int>) {
                    // Keep the picked ids and sync the select-all checkbox with them
                    selectedList = ArrayList(selectedIds)
                    itemChanged = true
                    // Keeps select-all in step with single picks, e.g. 3 of 3 options picked
                    // checks it, 2 of 3 clears it.
                    selectAllStatus = selectedList.size == customField.data.size
                    selectAllIcon.isChecked = selectAllStatus
                    selectAllIcon.buttonTintList = ColorStateList.valueOf(
                        resources.getColor(
                            if (selectAllStatus) R.color.theme_blue else R.color.checkbox_color
                        )
                    )
                }
            },
            CustomFieldSearchListListener(
                fragmentList,
                selectAllFrameLayout,
                lineSplitter,
                this@AddLeadActivity,
                selectAllIcon
            ),
            customField.data
        )
        customFieldMulitpleDataAdapter.setShowImage(false)
        dialogRecyeler.adapter = customFieldMulitpleDataAdapter

        val cancelButton = mDialog.findViewById<TextView>(R.id.cancelButton)
        cancelButton.setOnClickListener {
            // Cancel leaves createLeadDTO and defaultMultipleData unchanged.
            hideKeyboard(searchEditText)
            searchEditText.setText("")
            mDialog.dismiss()
        }

        selectAllText.setOnClickListener {

            // fragmentList is the list given to CustomFieldSearchListListener: empty for none, a
            // full copy of customField.data for all.
            if (selectAllStatus) {
                selectAllStatus = false
                fragmentList.clear()
                selectAllIcon.isChecked = false
                selectAllIcon.buttonTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.checkbox_color))

            } else {
                selectAllIcon.buttonTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.theme_blue))
                fragmentList.clear()
                fragmentList.addAll(customField.data)
                selectAllStatus = true
            }
            clearSearch.visibility = View.GONE
            customFieldMulitpleDataAdapter.notifyDataSetChanged()
        }

        // The CheckBox has already toggled itself on tap, so isChecked is set again to match
        // selectAllStatus.
        selectAllIcon.setOnClickListener {
            selectAllIcon.buttonTintList =
                ColorStateList.valueOf(resources.getColor(R.color.theme_blue))
            if (selectAllStatus) {
                selectAllIcon.buttonTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.checkbox_color))
                fragmentList.clear()
                selectAllIcon.isChecked = false
                selectAllStatus = false
            } else {
                fragmentList.clear()
                fragmentList.addAll(customField.data)
                selectAllIcon.buttonTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.theme_blue))
                selectAllIcon.isChecked = true
                selectAllStatus = true
            }
            clearSearch.visibility = View.GONE
            customFieldMulitpleDataAdapter.notifyDataSetChanged()
        }

        // When no item was toggled, selectedList is still empty. With select-all on, this field's
        // entries are replaced with one per option; the !! throws if an option has a null cfv_id.
        okButton.setOnClickListener {

            if (selectedList.isEmpty()) {
                if (selectAllStatus) {
                    // Entries for other custom fields are kept; only this field's entries are
                    // swapped out.
                    createLeadDTO.custom_text_values = createLeadDTO.custom_text_values.filter{ it.cf_id != customField.cf_id }.toCollection(ArrayList())
                    defaultMultipleData.clear()

                    for (e in customField.data) {
                        defaultMultipleData.add(e.cfv_id!!)
                        createLeadDTO.custom_text_values.add(
                            SentDataCustomForTextFieldDTO(
                                null,
                                customField.cf_id,
                                e.cfv_id,
                                ""
                            )
                        )
                    }
                }else{
                    createLeadDTO.custom_text_values = createLeadDTO.custom_text_values.filter{ it.cf_id != customField.cf_id }.toCollection(ArrayList())
                    mDialog.dismiss()
                    return@setOnClickListener
                }
            }
            searchEditText.setText("")
            mDialog.dismiss()
            // Rewrites only after an item was toggled. Select-all wins over selectedList. Example:
            // options 10, 11, 12 with 10 and 12 picked gives two entries for this cf_id, with
            // cfv_id 10 and 12.
            if (itemChanged) {
                createLeadDTO.custom_text_values = createLeadDTO.custom_text_values.filter{ it.cf_id != customField.cf_id }.toCollection(ArrayList())
                defaultMultipleData.clear()
                if (selectAllStatus) {
                    for (e in customField.data) {
                        defaultMultipleData.add(e.cfv_id!!)

                        createLeadDTO.custom_text_values.add(
                            SentDataCustomForTextFieldDTO(
                                null,
                                customField.cf_id,
                                e.cfv_id,
                                ""
                            )
                        )
                    }
                } else {
                    for (e in selectedList) {
                        // selectedList is built from the adapter's Int ids, so this cast holds for
                        // items from onItemClick.
                        defaultMultipleData.add(e as Int)
                        createLeadDTO.custom_text_values.add(
                            SentDataCustomForTextFieldDTO(
                                null,
                                customField.cf_id,
                                e,
                                ""
                            )
                        )
                    }
                }
            }
        }

        // Search filtering goes through the adapter; the watcher also gets the clear icon and
        // select-all text to update.
        searchEditText.addTextChangedListener(
            CustomFieldSearchTextWatcher(
                clearSearch,
                selectAllText,
                customFieldMulitpleDataAdapter
            )
        )
    }
}
