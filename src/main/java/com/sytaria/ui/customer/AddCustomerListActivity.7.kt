package com.sytaria.ui.customer

import android.app.Dialog
import android.content.res.ColorStateList
import android.view.View
import android.view.Window
import android.view.inputmethod.EditorInfo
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
import com.sytaria.ui.customer.adapter.CustomerCustomFieldMultipleDataAdapter
import com.sytaria.ui.customer.model.AddCustomerModel
import com.sytaria.ui.task.model.Custom_values
import com.sytaria.ui.task.model.Data
import kotlin.jvm.internal.Ref

class AddCustomerListActivity : BaseActivity() {
    private lateinit var addCustomer: AddCustomerModel
    private val defaultMultipleData = ArrayList<Int>()
    /**
     * Opens a multi-select dialog for one custom field. The dialog's selection is seeded from
     * addCustomer, which must already be initialised or this throws.
     */
    fun showCustomFieldMultiDataDialog(customField: Custom_values, position: Int) {
        val dialog = Dialog(
            this, android.R.style.ThemeOverlay_Material_ActionBar
        )
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The dialog cannot be cancelled, so it only closes through Cancel or the OK handler.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.multi_sub_main_layout)
        val searchEditText = dialog.findViewById(R.id.search) as EditText
        val formTitle = dialog.findViewById<TextView>(R.id.formTitle)
        val recySubData = dialog.findViewById(R.id.mMultipleSubRecycelerView) as RecyclerView
        formTitle.visibility = View.VISIBLE
        formTitle.text = "Choose ${customField.cf_name}"
        searchEditText.imeOptions = EditorInfo.IME_ACTION_DONE
        val singleEmptySerchContainer: Group = dialog.findViewById(R.id.emptySerchContainer)
        val emptySearchContent = dialog.findViewById<TextView>(R.id.emptySearchContent)
        val clearSearchText = dialog.findViewById<ImageView>(R.id.clearSearch)
        clearSearchText.visibility = View.GONE
        recySubData.setHasFixedSize(true)
        val layoutManager5 = LinearLayoutManager(BaseApplication.baseApplication.applicationContext)
        recySubData.layoutManager = layoutManager5
        dialog.show()
        // The list is a field shared by every opening, so it is cleared before being reseeded with
        // this field's stored cfv_id values.
        defaultMultipleData.clear()
        addCustomer.custom_text_values.filter {
            it.cf_id == customField.cf_id
        }.forEach {
            defaultMultipleData.add(it.cfv_id)
        }
        // shared with the adapter listeners, which may replace or update them
        val searchArray = Ref.ObjectRef<ArrayList<Data>>()
        searchArray.element = ArrayList()
        val selcetAllManual = Ref.BooleanRef()
        val selcetAllText = dialog.findViewById<TextView>(R.id.select_all_text_view)
        val selcetAllCheck = dialog.findViewById(R.id.select_all_list) as CheckBox
        val select_all_layout = dialog.findViewById<RelativeLayout>(R.id.select_all_layout)
        val line_spliter = dialog.findViewById<View>(R.id.line_spliter)
        val okButton5 = dialog.findViewById<TextView>(R.id.okButton)
        select_all_layout.visibility = View.VISIBLE
        line_spliter.visibility = View.VISIBLE
        // Only the counts are compared, not the ids. With no options both counts are 0, so the box
        // starts checked, but the row is hidden below.
        if (customField.data.size == defaultMultipleData.size) {
            selcetAllCheck.isChecked = true
            selcetAllCheck.buttonTintList = ColorStateList.valueOf(this.resources.getColor(R.color.theme_blue))
        } else {
            selcetAllCheck.isChecked = false
            selcetAllCheck.buttonTintList = ColorStateList.valueOf(this.resources.getColor(R.color.checkbox_color))
        }

        // With no options, only the empty message and Cancel remain visible.
        if (customField.data.size == 0) {
            searchEditText.visibility = View.GONE
            singleEmptySerchContainer.visibility = View.VISIBLE
            emptySearchContent.text = getString(R.string.no_data_found)
            select_all_layout.visibility = View.GONE
            line_spliter.visibility = View.GONE
            okButton5.visibility = View.GONE
        } else {
            searchEditText.visibility = View.VISIBLE
            singleEmptySerchContainer.visibility = View.GONE
            // Shown when a search matches nothing, as opposed to the field having no options.
            emptySearchContent.text = "No result found!"
        }
        clearSearchText.setOnClickListener {
            select_all_layout.visibility = View.VISIBLE
            line_spliter.visibility = View.VISIBLE
            searchEditText.setText("")
        }
        // Ref holders let the adapter listeners and the OK handler share and replace this state.
        val multiDataKeysSelcted = Ref.ObjectRef<ArrayList<Data>>()
        multiDataKeysSelcted.element = ArrayList()
        val itemSelectionChanged = Ref.BooleanRef()

        // set adapte to the listt
        val subDataAdapter = CustomerCustomFieldMultipleDataAdapter(
            this@AddCustomerListActivity,
            singleEmptySerchContainer,
            defaultMultipleData,
            ShowCustomFieldMultiDataDialogDataAdapter1(
                multiDataKeysSelcted,
                customField,
                selcetAllCheck,
                this,
                selcetAllManual,
                itemSelectionChanged
            ),
            ShowCustomFieldMultiDataDialogDataAdapter2(
                searchArray,
                select_all_layout,
                line_spliter,
                this,
                selcetAllCheck
            ),
            customField.data
        )
        subDataAdapter.showImage = false
        recySubData.adapter = subDataAdapter

        val cancelButton = dialog.findViewById<TextView>(R.id.cancelButton)
        // Nothing is written back to addCustomer here. Edits to defaultMultipleData are dropped,
        // since the next opening reseeds it.
        cancelButton.setOnClickListener {
            hideKeyboard(searchEditText)
            searchEditText.setText("")
            dialog.dismiss()
        }

        selcetAllText.setOnClickListener {
            // This flag is passed to the first adapter listener and the OK handler.
            selcetAllManual.element = true

            if (selcetAllCheck.isChecked) {
                selcetAllCheck.isChecked = false
                selcetAllCheck.buttonTintList = ColorStateList.valueOf(this.resources.getColor(R.color.checkbox_color))

                // A hidden clear icon is treated as "no search active", so the whole list is
                // affected. Otherwise only the ids in searchArray are.
                if (clearSearchText.visibility == View.GONE) {
                    defaultMultipleData.clear()
                } else {
                    // With [1,2,3] selected and search results [2,3], this leaves [1].
                    searchArray.element.forEach { search ->
                        defaultMultipleData.removeIf { it == search.id }
                    }
                }
            } else {
                selcetAllCheck.isChecked = true
                //to avoid  duplicate entry
                val tempArrayList = ArrayList<Int>()
                if (clearSearchText.visibility == View.GONE) {
                    defaultMultipleData.clear()
                    customField.data.forEach { data ->
                        tempArrayList.add(data.id)
                    }
                } else {
                    searchArray.element.forEach { search ->
                        if (defaultMultipleData.contains(search.id)) {
                        } else {
                            tempArrayList.add(search.id)
                        }
                    }
                }
                defaultMultipleData.addAll(tempArrayList)
                selcetAllCheck.buttonTintList = ColorStateList.valueOf(this.resources.getColor(R.color.theme_blue))
            }
            // Refresh the rows after every change to the selection.
            subDataAdapter.updateSeletedList(defaultMultipleData)
        }

        selcetAllCheck.setOnClickListener {
            selcetAllManual.element = true
            // A CheckBox toggles before its click listener runs, so isChecked is already the new
            // state. That is why the branches here are the reverse of the label handler above.
            if (selcetAllCheck.isChecked) {
                selcetAllCheck.isChecked = true
                val tempArrayList = ArrayList<Int>()
                if (clearSearchText.visibility == View.GONE) {
                    defaultMultipleData.clear()
                    customField.data.forEach { data ->
                        tempArrayList.add(data.id)
                    }
                } else {
                    searchArray.element.forEach { search ->
                        if (defaultMultipleData.contains(search.id)) {
                        } else {
                            tempArrayList.add(search.id)
                        }
                    }
                }
                defaultMultipleData.addAll(tempArrayList)
                selcetAllCheck.buttonTintList = ColorStateList.valueOf(this.resources.getColor(R.color.theme_blue))

            } else {
                selcetAllCheck.isChecked = false
                selcetAllCheck.buttonTintList = ColorStateList.valueOf(this.resources.getColor(R.color.checkbox_color))
                //remove item
                if (clearSearchText.visibility == View.GONE) {
                    defaultMultipleData.clear()
                } else {
                    //removed only the corresponding ids
                    searchArray.element.forEach { search ->
                        defaultMultipleData.removeIf { it == search.id }
                    }
                }
            }
            subDataAdapter.updateSeletedList(defaultMultipleData)
        }

        okButton5.setOnClickListener {
            showCustomFieldMultiDataDialogLambda54(
                searchEditText,
                multiDataKeysSelcted,
                itemSelectionChanged,
                customField,
                selcetAllManual,
                dialog
            )
        }

        searchEditText.addTextChangedListener(
            ShowCustomFieldMultiDataDialog6(
                clearSearchText,
                selcetAllText,
                subDataAdapter
            )
        )
    }
}
