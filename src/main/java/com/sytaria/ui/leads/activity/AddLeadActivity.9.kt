package com.sytaria.ui.leads.activity

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.UserDetails
import com.sytaria.databinding.ActivityAddLeadBinding
import com.sytaria.ui.leads.adapter.CountryAdapter
import com.sytaria.ui.leads.adapter.DataPickerAdapter
import com.sytaria.ui.leads.model.CountryModel
import com.sytaria.ui.leads.model.DataModel
import com.sytaria.ui.leads.view_model.AddLeadViewModel
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.boardcast.InternetConnectionReceiver
import com.sytaria.utils.customviews.MyTextViewSemiBold

// Dialogs for cancelling the screen, choosing data and countries, hiding the keyboard,
// handling error popups while scrolling, showing toasts, and the source add, edit and
// delete flows.
// Members used here that are declared elsewhere in the class:
//   fun getUserData(): UserDetails?
//   private fun showSourceCrudDialog(taskTypeToBeEdited: String, type: Int)
//   private fun showErrorDialog(error_message: String)
//   fun progressBarVisibility(showProgressBar: Boolean)
//   private fun onDeleteDialogClick(view: View)
//   private fun onCancelDialogClick(view: View)
class AddLeadActivity : BaseActivity() {

    private lateinit var addLeadViewModel: AddLeadViewModel
    private lateinit var binding: ActivityAddLeadBinding
    private var userData: UserDetails? = null
    private var dialog: Dialog? = null
    private var mAlertDialog: Dialog? = null
    private var isDataEdited = false
    private var newSource:String = "Direct"

    /**
     * Asks before leaving only when isDataEdited is set; with no edits the screen closes at once.
     * Any earlier confirmation dialog is dismissed first so two never stack.
     */
    private fun showDialog() {

        dialog?.dismiss()
        dialog = CommonUtils.showConfirmationDialog(
            this, "Cancel",
            getString(R.string.cancel_create_lead), 0, "yes"
        ) { onCancelDialogClick(it) }
        if (isDataEdited) {
            dialog?.show()
        } else {
            finish()
        }

        // These handlers are set after showConfirmationDialog returns, so they replace any
        // listener it put on the same accept and reject buttons.
        CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.accept).setOnClickListener {
            dialog?.dismiss()
            finish()
        }

        CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.reject)
            .setOnClickListener {
                dialog?.dismiss()
            }

        CommonUtils.confirmDialog!!.findViewById<TextView>(R.id.desc)
            .setText(getString(R.string.cancel_create_lead))
    }

    /**
     * A type of 1 picks a lead owner and any other value picks a source; only type 2 hides item
     * images. The dialog is not cancelable, so it closes through the cancel button or a click on
     * an item.
     */
    private fun showDataDialog(dataModels: ArrayList<DataModel>, type: Int) {
        val dialog = Dialog(this, android.R.style.ThemeOverlay_Material_ActionBar)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_data_load2)
        val edSearch = dialog.findViewById<View>(R.id.search) as EditText
        val header = dialog.findViewById<TextView>(R.id.formTitle)
        val recycle = dialog.findViewById<View>(R.id.mMultipleSubRecycelerView) as RecyclerView
        header.visibility = View.VISIBLE
        header.text = "Choose"
        if (type == 1) {
            header.text = "Choose Lead Owner"
        } else {
            header.text = "Choose Source"
        }
        edSearch.visibility = View.VISIBLE
        edSearch.imeOptions = EditorInfo.IME_ACTION_DONE
        val emptySearchContainer: Group = dialog.findViewById(R.id.emptySerchContainer)
        val ivClearSearch = dialog.findViewById<ImageView>(R.id.clearSearch)
        ivClearSearch.visibility = View.GONE
        // Clearing the text fires afterTextChanged, which hides this icon again.
        ivClearSearch.setOnClickListener { v: View? -> edSearch.setText("") }
        emptySearchContainer.visibility = View.GONE
        val simpleLayoutManager = LinearLayoutManager(BaseApplication.getBaseApplication().applicationContext)
        recycle.setHasFixedSize(true)
        recycle.layoutManager = simpleLayoutManager
        dialog.show()
        var adapter = DataPickerAdapter(
            this, type, emptySearchContainer,
            DataItemClickListener(this, type, dialog), dataModels
        )

        if (type == 2) {
            adapter.setShowImage(false)
        }

        recycle.adapter = adapter
        val txt_cancel_btn = dialog.findViewById<TextView>(R.id.cancelButton)
        txt_cancel_btn.setOnClickListener { v: View? ->
            edSearch.setText("")
            dialog.dismiss()
        }
        edSearch.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                ivClearSearch.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                // The adapter is only told to redraw; the query text is not passed to it here.
                adapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * Same layout and search behaviour as showDataDialog, but with a CountryAdapter; type is
     * handed only to the click listener.
     */
    private fun showCountryDialog(dataModels: ArrayList<CountryModel>, type: Int) {
        val dialog = Dialog(this, android.R.style.ThemeOverlay_Material_ActionBar)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_data_load2)
        val edSearch = dialog.findViewById<View>(R.id.search) as EditText
        val header = dialog.findViewById<TextView>(R.id.formTitle)
        val recycle = dialog.findViewById<View>(R.id.mMultipleSubRecycelerView) as RecyclerView
        header.visibility = View.GONE
        edSearch.visibility = View.GONE
        header.text = "Choose Country"
        header.visibility = View.VISIBLE
        edSearch.visibility = View.VISIBLE
        edSearch.imeOptions = EditorInfo.IME_ACTION_DONE
        val emptySearchContainer: Group = dialog.findViewById(R.id.emptySerchContainer)
        val ivClearSearch = dialog.findViewById<ImageView>(R.id.clearSearch)
        ivClearSearch.visibility = View.GONE
        ivClearSearch.setOnClickListener { v: View? -> edSearch.setText("") }
        emptySearchContainer.visibility = View.GONE
        val simpleLayoutManager = LinearLayoutManager(BaseApplication.getBaseApplication().applicationContext)
        recycle.setHasFixedSize(true)
        recycle.layoutManager = simpleLayoutManager
        dialog.show()
        var adapter = CountryAdapter(
            this, emptySearchContainer,
            CountryItemClickListener(this, type, dialog), dataModels
        )
        recycle.adapter = adapter
        val txt_cancel_btn = dialog.findViewById<TextView>(R.id.cancelButton)
        txt_cancel_btn.setOnClickListener { v: View? ->
            edSearch.setText("")
            dialog.dismiss()
        }
        edSearch.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                ivClearSearch.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                adapter.notifyDataSetChanged()
            }
        })
    }


    fun View.hideKeyboard() {
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * Back goes through showDialog so edited data gets a confirmation before the screen closes.
     */
    override fun onBackPressed() {
        showDialog()
    }


    /**
     * Fields with an error that lie inside scrollBounds are shown, and fields with an error that
     * lie outside are made INVISIBLE. Fields without an error are left as they are. For example,
     * with errors on the first and third of three visible fields, both stay visible and only the
     * first takes focus.
     */
    private fun processingErrorPopupsWhenScrolling(scrollBounds: Rect, vararg editTexts: EditText) {

        // Only the first visible field with an error takes focus
        var first = 1


        for (element in editTexts) {
            // getLocalVisibleRect writes into scrollBounds, so each field's check overwrites the
            // previous field's bounds.
            if (element.error != null && element.getLocalVisibleRect(scrollBounds)) {
                element.visibility = View.VISIBLE
                if (first == 1){
                    element.requestFocus()
                    first = 0
                }
            } else if (element.error != null) {
                element.visibility = View.INVISIBLE
            }
        }


    }


    private fun showTopToast(context: Context, msg: String) {
        val toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    /**
     * Appends a star coloured with logout_background. For "Name" the builder is "Name*" and the
     * span covers 4 to 5, so only the star is coloured. EXCLUSIVE_EXCLUSIVE keeps text inserted at
     * either edge uncoloured.
     */
    private fun formLabel(text: String): SpannableStringBuilder {
        var starColor = R.color.logout_background
        val builder = SpannableStringBuilder(text + "*")
        builder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, starColor)),
            text.length, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return builder
    }

    fun visibiltyOfSourceEditDeleteIcons(item: DataModel) {

        // A cmp_id of 0 hides the edit and delete icons; any other value shows both.
        if (item.cmp_id!=0){
            binding.editSource.visibility = View.VISIBLE
            binding.deleteSource.visibility = View.VISIBLE
        }else{
            binding.editSource.visibility = View.GONE
            binding.deleteSource.visibility = View.GONE
        }

    }



    /**
     * A permission value of 1 allows the action. Type 1 opens the source dialog empty to add a
     * source, and type 2 opens it with the current source text to edit it.
     */
    fun sourceSetUp(){

        binding.addSource.setOnClickListener {
            val permission = CommonUtils.checkPermission("CreateSource", getUserData()!!)
            if (permission.value==1){
                showSourceCrudDialog("",1)
            }else
                showErrorDialog(permission.errorMessage)
        }

        binding.editSource.setOnClickListener {
            val permission = CommonUtils.checkPermission("EditDeleteSource", getUserData()!!)
            if (permission.value==1){
                showSourceCrudDialog(binding.sourceText.text.toString(),2)
            }else
                showErrorDialog(permission.errorMessage)
        }

        binding.deleteSource.setOnClickListener {
            if (CommonUtils.checkPermission("EditDeleteSource", getUserData()!!).value==1){
                showDeleteSourceDialog()
            }else
                showErrorDialog(getString(R.string.delete_source_permission))
        }

    }

    /**
     * When there is no connection, no dialog is shown at all. Any earlier alert is still dismissed
     * first.
     */
    private fun showDeleteSourceDialog() {

        mAlertDialog?.dismiss()
        if (InternetConnectionReceiver.isConnected()) {
            mAlertDialog = CommonUtils.showConfirmationDialog(
                this, "Delete Source",
                "Are you sure to delete source?", 0, "yes"
            ) { onDeleteDialogClick(it) }
            mAlertDialog?.show()

            CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.accept).setOnClickListener {
                // Reject is disabled before the delete request is sent, the progress bar is shown
                // and the dialog is dismissed.
                CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.reject).isEnabled = false
                if (newSource != null) {
                    // The source sent for deletion is the text shown in sourceText.
                    addLeadViewModel.deleteSource(getUserData()!!, binding.sourceText.text.toString())
                }
                progressBarVisibility(true)
                mAlertDialog?.dismiss()
            }

            CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.reject)
                .setOnClickListener {
                    mAlertDialog?.dismiss()
                }

            CommonUtils.confirmDialog!!.findViewById<TextView>(R.id.desc).text =
                getString(R.string.delete_msg_source) + " " + newSource+"?"
        }
    }

}
