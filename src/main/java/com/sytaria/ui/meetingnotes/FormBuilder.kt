/*
 * addFields turns each FieldElement into a title, an input suited to its type and a hidden
 * container for a subform, and records a FormElement for it in formElements under the parent key
 * it is given. The input's listeners and dialogs then write the user's choice into that
 * FormElement. Subforms are built by the host through SubFormListener.createSubForm, and toJSON
 * and removeAllViews treat a field's field_key as the parent key of its subform's fields, so both
 * walk the form tree by recursion. Upload fields keep their items in the static
 * MNActivity.uploadList map under the field key, and updateUploadView pushes the current list to
 * that field's adapter. firstMissing and isUploading let a caller check required fields and
 * pending uploads before calling toJSON from the top-level key.
 */
package com.sytaria.ui.meetingnotes

import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.sytaria.R
import com.sytaria.data.model.FieldData
import com.sytaria.data.model.FieldElement
import com.sytaria.data.model.SavedCheckinActivityList
import com.sytaria.data.model.SelectOption
import com.sytaria.data.model.UploadItem
import com.sytaria.utils.customviews.MyTextViewSemiBold
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern
import org.json.JSONArray
import org.json.JSONObject

/**
 * Builds the views of a form (and of the subforms its options open) into LinearLayouts and reads
 * the entered values back as the JSON array the server stores as meeting notes.
 */
class FormBuilder(@JvmField val context: Context, @JvmField val subFormListener: SubFormListener) {

    @JvmField
    val mHandler = Handler(Looper.getMainLooper())

    @JvmField
    var mRunnable: Runnable? = null

    /**
     * Every built field, subform fields included, in the order they were built.
     */
    val formElements = ArrayList<FormElement>()

    /**
     * One adapter is kept per upload field key so updateUploadView can refresh the list on screen;
     * a second field with the same key replaces the first one's entry.
     */
    private val uploadAdapters = HashMap<String, UploadListAdapter>()
    /**
     * Base spacing in pixels; titles use twice this above them to separate one field from the
     * next.
     */
    private val padding = context.resources.getDimensionPixelSize(R.dimen.dimen_7)

    /**
     * Callbacks into the screen that hosts the form, used for work this class leaves to it:
     * building subforms, starting an upload and opening the activities picker.
     */
    interface SubFormListener {
        fun createSubForm(list: ArrayList<FieldElement>, view: LinearLayout, key: String, count: String, element: FormElement)
        fun getBudgetLimit(tag: String, key: String)
        fun removeAllViews(key: String, view: LinearLayout)
        fun addUpload(key: String, fieldType: String)
        val uploadListButtonClickListener: UploadListButtonClickListner
        fun openActivities(element: FormElement, textView: TextView)
    }

    interface FilterInterface {
        fun filterData(text: String)
    }

    interface SingleSelectRecyclerViewListner {
        fun onClickAtOKButton(position: Int, options: List<SelectOption>)
    }

    /**
     * Builds each field of list into container; the fields are registered under parentKey.
     */
    fun addFields(list: List<FieldElement>, container: LinearLayout, parentKey: String) {
        for (element in list) {
            val title = MyTextViewSemiBold(context)
            // Required fields get a marker appended, so a title "Amount" with required 1 is shown
            // as "Amount *".
            title.text = if (element.required == 1) element.title + " *" else element.title
            title.setTextColor(ContextCompat.getColor(context, R.color.text_color))
            title.setPadding(padding, padding * 2, padding, 0)
            container.addView(title)

            val childView = LinearLayout(context)
            childView.orientation = LinearLayout.VERTICAL
            // Both wrappers start hidden. parentView carries the padding and childView the
            // background and the subform fields, and they appear only when a subform is built into
            // childView.
            childView.visibility = View.GONE
            val parentView = LinearLayout(context)
            parentView.orientation = LinearLayout.VERTICAL
            parentView.visibility = View.GONE

            val formElement = FormElement(element, childView, parentKey)
            // The FormElement is registered before the type branch so the listeners below can
            // capture it. formElements keeps build order, which is the order firstMissing reports
            // in.
            formElements.add(formElement)
            // Gson leaves these null when the server sends no saved value.
            val saved: Any? = element.value
            val savedKey: Any? = element.value_key

            when (element.type) {
                "select" -> {
                    val editText = pickerText(element)
                    formElement.selectOption = element.options ?: ArrayList()
                    // The saved key is compared as a string with each option's key; if nothing
                    // matches, the field stays empty and no subform opens.
                    val option = formElement.selectOption.firstOrNull { it.key == savedKey?.toString() }
                    if (option != null) {
                        formElement.value = option.value
                        formElement.key = option.key
                        formElement.savedOption = arrayListOf(option)
                        editText.setText(option.value)
                    }
                    editText.setOnClickListener { showSingleSelect(formElement, parentView, editText) }
                    container.addView(editText)
                }
                "multi_select", "checkbox" -> {
                    val editText = pickerText(element)
                    // Options are taken in their own order, not in the saved order: a saved key
                    // "b, a" over options a, b, c gives keys ["b","a"], options [a, b], a display
                    // value "A, B" and the key "a,b".
                    val keys = keyList(savedKey)
                    val options = (element.options ?: ArrayList()).filter { keys.contains(it.key) }
                    if (options.isNotEmpty()) {
                        formElement.savedOption = options
                        formElement.value = options.joinToString(", ") { it.value }
                        formElement.key = options.joinToString(",") { it.key }
                        editText.setText(formElement.value)
                    }
                    editText.setOnClickListener { showMultiSelect(formElement, editText) }
                    container.addView(editText)
                }
                "date", "time" -> {
                    val editText = pickerText(element)
                    // A saved value that is null or an empty string counts as no value, which is
                    // the same test the other types use.
                    if (saved != null && saved.toString() != "") {
                        formElement.value = saved.toString()
                        editText.setText(formElement.value)
                    }
                    editText.setOnClickListener { showDateTime(formElement, editText) }
                    container.addView(editText)
                }
                "customer" -> {
                    val textView = AutoCompleteTextView(context)
                    textView.hint = element.placeholder
                    // With threshold 1, suggestions start after the first typed character.
                    textView.threshold = 1
                    // The adapter gets its own copy of element.data, so filtering it leaves the
                    // element's list as it was.
                    val customers = ArrayList<FieldData>(element.data ?: ArrayList())
                    textView.setAdapter(CustomArrayAdapter(context, R.layout.autocomplete_custom_layout, R.id.customvalue, customers, element.key))
                    if (saved != null && saved.toString() != "") {
                        formElement.value = saved.toString()
                        formElement.key = savedKey?.toString() ?: ""
                        textView.setText(formElement.value)
                    }
                    // Picking a suggestion stores both the shown name and the customer id; typing
                    // afterwards clears the id through ValueWatcher.
                    textView.onItemClickListener = AdapterView.OnItemClickListener { parent, _, position, _ ->
                        val customer = parent.getItemAtPosition(position) as FieldData
                        formElement.value = customer.customer_name
                        formElement.key = customer.customer_id.toString()
                    }
                    textView.addTextChangedListener(ValueWatcher(formElement, true))
                    container.addView(textView)
                }
                "file_upload", "image_upload", "video_upload" -> {
                    // Only video_upload reaches "video" and only file_upload reaches "file";
                    // image_upload falls to the default "image".
                    val fieldType = when (element.type) {
                        "file_upload" -> "file"
                        "video_upload" -> "video"
                        else -> "image"
                    }
                    val items = ArrayList<UploadItem>()
                    // The saved value is read as a list of maps holding file_name and file_url.
                    // Entries that are not maps are skipped, and a missing key becomes the text
                    // "null" through toString.
                    if (saved is List<*>) {
                        for (item in saved) {
                            val map = item as? Map<*, *> ?: continue
                            val url = map["file_url"].toString()
                            items.add(UploadItem(map["file_name"].toString(), fieldType, url, element.key, "", url,
                                true, false, false, false, false))
                        }
                    }
                    // When MNActivity.uploadList is null, nothing is stored, and the add button
                    // below then sees a count of 0.
                    MNActivity.uploadList?.put(element.key, items)
                    val add = TextView(context)
                    add.text = "+ Add"
                    add.setTextColor(ContextCompat.getColor(context, R.color.theme_blue))
                    add.setPadding(padding, padding, padding, padding)
                    add.setOnClickListener {
                        // A max_upload_limit of 0 or less means no limit. With a limit of 3 and 3
                        // items already listed, the tap does nothing.
                        val max = if (element.max_upload_limit > 0) element.max_upload_limit else Int.MAX_VALUE
                        if ((MNActivity.uploadList?.get(element.key)?.size ?: 0) >= max) return@setOnClickListener
                        subFormListener.addUpload(element.key, fieldType)
                    }
                    val recyclerView = RecyclerView(context)
                    // File rows stack vertically, while image and video thumbnails scroll
                    // horizontally.
                    recyclerView.layoutManager = LinearLayoutManager(
                        context,
                        if (fieldType == "file") LinearLayoutManager.VERTICAL else LinearLayoutManager.HORIZONTAL,
                        false
                    )
                    val adapter = UploadListAdapter(context, items, "MN")
                    adapter.setItemClickListener(subFormListener.uploadListButtonClickListener)
                    recyclerView.adapter = adapter
                    uploadAdapters[element.key] = adapter
                    container.addView(add)
                    container.addView(recyclerView)
                }
                "activities" -> {
                    val textView = pickerText(element)
                    if (saved != null && saved.toString() != "") {
                        formElement.value = saved.toString()
                        textView.setText(formElement.value)
                    }
                    textView.setOnClickListener { subFormListener.openActivities(formElement, textView) }
                    container.addView(textView)
                }
                else -> {
                    val editText = EditText(context)
                    editText.hint = element.placeholder
                    // Number fields accept decimals, textarea fields take several lines, and any
                    // type not listed here becomes sentence-capitalised text.
                    editText.inputType = when (element.type) {
                        "number" -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                        "phone" -> InputType.TYPE_CLASS_PHONE
                        "email" -> InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT
                        "url" -> InputType.TYPE_TEXT_VARIATION_URI or InputType.TYPE_CLASS_TEXT
                        "textarea" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                        else -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                    }
                    // Limits number input to two digits after the decimal point.
                    if (element.type == "number") editText.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(2))
                    if (saved != null && saved.toString() != "") {
                        formElement.value = saved.toString()
                        editText.setText(formElement.value)
                    }
                    editText.isEnabled = !element.is_disabled
                    editText.addTextChangedListener(ValueWatcher(formElement, false))
                    container.addView(editText)
                }
            }
            // parentView is added after the input, so a subform appears directly under the field
            // that opened it.
            parentView.addView(childView)
            container.addView(parentView)

            // A saved choice whose option carries a subform shows that subform at once.
            val picked = formElement.savedOption.firstOrNull()
            // Only a select field opens a saved subform here. The option's form is copied into a
            // new list and built with element.key as its key and count "0".
            if (element.type == "select" && picked?.form != null && picked.form.isNotEmpty()) {
                childView.visibility = View.VISIBLE
                parentView.visibility = View.VISIBLE
                childView.background = ContextCompat.getDrawable(context, R.drawable.subform_bg_drawable)
                parentView.setPadding(padding, padding, padding, padding)
                subFormListener.createSubForm(ArrayList(picked.form), childView, element.key, "0", formElement)
            }
        }
    }

    /**
     * Forgets the fields registered under parentKey (and theirs in turn) and empties view.
     */
    fun removeAllViews(parentKey: String, view: LinearLayout) {
        // The matches are collected before removeAll so the list is not changed while it is being
        // filtered. Each removed field's upload list is dropped and its own subform is cleared
        // depth-first, so firstMissing, isUploading and toJSON no longer see any of it.
        val removed = formElements.filter { it.parentKey == parentKey }
        formElements.removeAll(removed)
        for (element in removed) {
            MNActivity.uploadList?.remove(element.field_key)
            removeAllViews(element.field_key, element.childView)
        }
        view.removeAllViews()
    }

    fun updateUploadView(key: String) {
        // Does nothing when the map or the key's list is missing, or when no adapter was built for
        // the key.
        val items = MNActivity.uploadList?.get(key) ?: return
        uploadAdapters[key]?.updateItems(items)
    }

    /**
     * The first required field left empty, or null when all are filled.
     */
    fun firstMissing(): FormElement? {
        // Upload fields count as empty when their list in MNActivity.uploadList has no items;
        // other fields count as empty when their value is blank after trimming, so "  " is missing
        // too.
        return formElements.firstOrNull {
            it.element.required == 1 && when (it.element.type) {
                "file_upload", "image_upload", "video_upload" -> (MNActivity.uploadList?.get(it.field_key)?.size ?: 0) == 0
                else -> it.value.trim().isEmpty()
            }
        }
    }

    fun isUploading(): Boolean {
        // Checks every upload field in the shared map, not only this form's fields; a null map
        // counts as nothing uploading.
        return MNActivity.uploadList?.values?.any { list -> list.any { it.isUploading } } ?: false
    }

    /**
     * The entered values of the fields under parentKey, each with its subform's values in "form".
     */
    fun toJSON(parentKey: String): JSONArray {
        val array = JSONArray()
        for (formElement in formElements.filter { it.parentKey == parentKey }) {
            val element = formElement.element
            val item = JSONObject()
            item.put("field_key", formElement.field_key)
            item.put("key", formElement.key)
            item.put("field_name", element.title)
            item.put("field_type", element.type)
            item.put("is_product", element.is_product)
            item.put("is_customer", if (element.type == "customer") 1 else 0)
            item.put("is_multiple", if (element.type == "multi_select" || element.type == "checkbox") 1 else 0)
            // customer_id repeats the key only for customer fields; every other type sends an
            // empty string.
            item.put("customer_id", if (element.type == "customer") formElement.key else "")
            when (element.type) {
                "file_upload", "image_upload", "video_upload" -> {
                    val files = JSONArray()
                    for (upload in MNActivity.uploadList?.get(formElement.field_key) ?: ArrayList()) {
                        // Only finished uploads are sent: with two items of which one is still
                        // uploading, value holds one entry.
                        if (!upload.isUploaded) continue
                        files.put(JSONObject().put("file_name", upload.fileName).put("file_url", upload.s3Url))
                    }
                    item.put("value", files)
                }
                else -> item.put("value", formElement.value)
            }
            // A KM field sends the check-ins chosen for it.
            if (element.type == "activities") item.put("activities", JSONArray(Gson().toJson(element.activityList ?: ArrayList<SavedCheckinActivityList>())))
            // The recursion gathers fields registered under this field's field_key. An empty
            // result sets is_subform to 0 but still sends an empty form array.
            val subForm = toJSON(formElement.field_key)
            item.put("is_subform", if (subForm.length() > 0) 1 else 0)
            item.put("form", subForm)
            array.put(item)
        }
        return array
    }

    private fun pickerText(element: FieldElement): EditText {
        val editText = EditText(context)
        editText.hint = element.placeholder
        // Not focusable, so tapping does not raise the keyboard and only runs the click listener
        // that opens a picker.
        editText.isFocusable = false
        editText.isClickable = true
        editText.isEnabled = !element.is_disabled
        return editText
    }

    /**
     * A list becomes its elements as strings, and a string is split on commas and trimmed, so "a,
     * b" gives ["a","b"]. An empty string gives [""], which matches only an option whose key is
     * empty.
     */
    private fun keyList(savedKey: Any?): List<String> {
        if (savedKey == null) return ArrayList()
        if (savedKey is List<*>) return savedKey.map { it.toString() }
        return savedKey.toString().split(",").map { it.trim() }
    }

    private fun showDateTime(formElement: FormElement, editText: EditText) {
        val calendar = Calendar.getInstance()
        if (formElement.element.type == "time") {
            // Times default to the 24-hour pattern HH:mm, so picking hour 9 and minute 5 stores
            // "09:05". Locale.ENGLISH keeps digits and names the same whatever the device
            // language.
            val format = if (formElement.element.format.isNullOrEmpty()) "HH:mm" else formElement.element.format
            TimePickerDialog(context, { _, hour, minute ->
                calendar.set(Calendar.HOUR_OF_DAY, hour)
                calendar.set(Calendar.MINUTE, minute)
                formElement.value = SimpleDateFormat(format, Locale.ENGLISH).format(calendar.time)
                editText.setText(formElement.value)
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show()
        } else {
            val format = if (formElement.element.format.isNullOrEmpty()) "yyyy-MM-dd" else formElement.element.format
            val dialog = DatePickerDialog(context, { _, year, month, day ->
                calendar.set(year, month, day)
                formElement.value = SimpleDateFormat(format, Locale.ENGLISH).format(calendar.time)
                editText.setText(formElement.value)
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
            // When past dates are not allowed, the minimum is set one second before now, so today
            // can still be picked but earlier days cannot.
            if (formElement.element.is_add_past_date == 0) dialog.datePicker.minDate = System.currentTimeMillis() - 1000
            dialog.show()
        }
    }

    private fun showSingleSelect(formElement: FormElement, parentView: LinearLayout, editText: EditText) {
        val dialog = Dialog(context, android.R.style.ThemeOverlay_Material_ActionBar)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The dialog cannot be dismissed by back or outside taps, so it closes only through its
        // own buttons or a pick.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.multi_sub_main_layout)
        val search = dialog.findViewById<EditText>(R.id.search)
        val clearSearch = dialog.findViewById<ImageView>(R.id.clearSearch)
        val emptySerchContainer = dialog.findViewById<Group>(R.id.emptySerchContainer)
        val recyclerView = dialog.findViewById<RecyclerView>(R.id.mMultipleSubRecycelerView)
        dialog.findViewById<TextView>(R.id.formTitle).text = formElement.element.title
        dialog.findViewById<View>(R.id.select_all_layout).visibility = View.GONE
        dialog.findViewById<View>(R.id.line_spliter).visibility = View.GONE
        // Select-all and OK are hidden because tapping a row is itself the choice.
        dialog.findViewById<View>(R.id.okButton).visibility = View.GONE
        clearSearch.visibility = View.GONE
        emptySerchContainer.visibility = View.GONE

        // The full option list goes into the shared companion field on each opening, so only the
        // dialog opened most recently is reflected there.
        singleSelectFilterList = formElement.element.options ?: ArrayList()
        // selectedList is a copy that the adapter, the pick listener and the search and cancel
        // listeners all receive as the same instance, so a change any of them makes to it is seen
        // by the others.
        val selectedList = ArrayList<SelectOption>(singleSelectFilterList)
        val adapter = CommonAdapter(
            selectedList,
            formElement.key,
            SingleSelectOkListener(this, formElement, parentView, padding, editText, selectedList, dialog)
        )
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        search.addTextChangedListener(SearchTextWatcher(this, search, clearSearch, selectedList, emptySerchContainer, adapter))
        clearSearch.setOnClickListener(ClearSearchClickListener(this, search))
        dialog.findViewById<View>(R.id.cancelButton).setOnClickListener(CloseSearchClickListener(this, search, selectedList, dialog))
        dialog.show()
    }

    private fun showMultiSelect(formElement: FormElement, editText: EditText) {
        val dialog = Dialog(context, android.R.style.ThemeOverlay_Material_ActionBar)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.multi_sub_main_layout)
        val search = dialog.findViewById<EditText>(R.id.search)
        val clearSearch = dialog.findViewById<ImageView>(R.id.clearSearch)
        val emptySerchContainer = dialog.findViewById<Group>(R.id.emptySerchContainer)
        val recyclerView = dialog.findViewById<RecyclerView>(R.id.mMultipleSubRecycelerView)
        dialog.findViewById<TextView>(R.id.formTitle).text = formElement.element.title
        dialog.findViewById<View>(R.id.select_all_layout).visibility = View.GONE
        dialog.findViewById<View>(R.id.line_spliter).visibility = View.GONE
        clearSearch.visibility = View.GONE
        emptySerchContainer.visibility = View.GONE

        val options = formElement.element.options ?: ArrayList()
        val savedKeys = formElement.savedOption.map { it.key }
        // Each option becomes a model that remembers its index and starts selected when its key
        // was saved before.
        val models = ArrayList<MultipleSubModel>()
        for ((index, option) in options.withIndex()) {
            val model = MultipleSubModel()
            model.content = option.value
            model.key = option.key
            model.position = index
            model.setmSelected(savedKeys.contains(option.key))
            models.add(model)
        }
        // allModels keeps a reference to every model, so OK reads the selections of all options
        // whatever list the adapter is showing.
        val allModels = ArrayList(models)
        val adapter = MultiSelectRecyclerViewAdapter(context, models, true, false,
            object : MultiSelectRecyclerViewAdapter.MultiSelectRecyclerViewListner {
                override fun onClickAtOKButton(position: Int, data: ArrayList<MultipleSubModel>) {}

                override fun updateProduct(position: Int, productValue: String?, multipleSubModel: MultipleSubModel?, unit_price: Double, total: Double, stock: String?) {}

                override fun showEmptyView(isShow: Boolean) {
                    emptySerchContainer.visibility = if (isShow) View.VISIBLE else View.GONE
                }
            })
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The search text is lower-cased with the device locale before being handed to the
                // adapter's filter.
                val text = s.toString().toLowerCase(Locale.getDefault())
                clearSearch.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
                adapter.filterData(text)
            }
        })
        clearSearch.setOnClickListener(ClearSearchClickListener(this, search))
        // Cancel only closes: selections live in models rebuilt on each opening, so formElement
        // keeps its earlier choice.
        dialog.findViewById<View>(R.id.cancelButton).setOnClickListener {
            hideKeyboardFrom(context, search)
            dialog.dismiss()
        }
        dialog.findViewById<View>(R.id.okButton).setOnClickListener {
            val keys = allModels.filter { it.ismSelected() }.map { it.key }
            // Picked options follow the element's option order, and value and key are joined the
            // same way addFields joins them.
            val picked = options.filter { keys.contains(it.key) }
            formElement.savedOption = picked
            formElement.value = picked.joinToString(", ") { it.value }
            formElement.key = picked.joinToString(",") { it.key }
            editText.setText(formElement.value)
            hideKeyboardFrom(context, search)
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * clearsKey is true only for the customer field, where the key holds an id that must not
     * outlive edited text.
     */
    private class ValueWatcher(val formElement: FormElement, val clearsKey: Boolean) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            val text = s.toString()
            // A customer typed by hand, not picked from the list, has no id.
            if (clearsKey && text != formElement.value) formElement.key = ""
            formElement.value = text
        }
    }

    /**
     * Rows of a single-select dialog; a tap reports the row's position in list.
     */
    class CommonAdapter(
        private val list: List<SelectOption>,
        private val selectedKey: String,
        private val listener: SingleSelectRecyclerViewListner
    ) : RecyclerView.Adapter<CommonAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_custom_spinner, parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val option = list[position]
            holder.textView.text = option.value
            holder.image.visibility = View.GONE
            holder.textView.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    if (option.key == selectedKey) R.color.theme_blue else R.color.text_color
                )
            )
            holder.itemView.setOnClickListener {
                // The position is checked against NO_POSITION so a tap on a row being removed
                // reports nothing. A valid position indexes list as it stands now, which may be a
                // filtered list.
                if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                    listener.onClickAtOKButton(holder.adapterPosition, list)
                }
            }
        }

        override fun getItemCount(): Int {
            return list.size
        }

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val textView = view.findViewById<TextView>(R.id.text)
            val image = view.findViewById<ImageView>(R.id.image)
        }
    }

    /**
     * Allows at most digitsAfterZero digits after the decimal point.
     */
    class DecimalDigitsInputFilter(digitsAfterZero: Int) : InputFilter {
        /**
         * Accepts digits with an optional point and up to digitsAfterZero digits after it, an
         * empty string, or a lone point; with 2, "12.34" and ".5" match but "12.345" does not.
         */
        private val pattern = Pattern.compile("[0-9]*+((\\.[0-9]{0," + digitsAfterZero + "})?)||(\\.)?")

        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            // The text the edit would produce is assembled from what precedes the change, the
            // inserted source and what follows it. Returning null keeps the edit, while "" drops
            // the inserted characters, so typing 5 after "12.34" is ignored.
            val result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) +
                dest.subSequence(dend, dest.length)
            return if (pattern.matcher(result).matches()) null else ""
        }
    }

    companion object {
        /**
         * All options of the single-select dialog that is open; searches filter from it.
         */
        @JvmField
        var singleSelectFilterList: List<SelectOption> = ArrayList()

        @JvmStatic
        fun hideKeyboardFrom(context: Context, view: View) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The keyboard is hidden through the window token of the given view, so the view must
            // be attached to the window that shows the keyboard.
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
