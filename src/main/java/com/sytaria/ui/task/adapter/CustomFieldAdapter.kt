/*
 * Builds one list row per custom field, showing a select block with add/edit/delete buttons, a
 * date row, or a typed text box depending on cf_type. Values saved earlier come from
 * custom_text_values, matched to each row by cf_id. Each getView call inflates a fresh row, binds
 * click handlers that pass the row's Custom_values and position to the caller's interfaces, and
 * gives the row's EditText to textListener. updateList swaps both lists and redraws, and the
 * shared builder collects multi-select labels and is cleared after each row.
 */
package com.sytaria.ui.task.adapter

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.sytaria.R
import com.sytaria.ui.task.model.Custom_values
import com.sytaria.ui.task.model.SentDataCustomForTextFieldDTO
import com.sytaria.utils.CommonUtils

class CustomFieldAdapter internal constructor(
    private val context: Context,
    val listener: OnItemClickListener,
    val addListener: OnAddClickListener,
    val editListener: OnEditClickListener,
    val deleteListener: OnDeleteClickListener,
    val textListener: OnTextField,
    val dateListener: OnDateClickListener,
    private var arrayList: List<Custom_values>,
    private var  custom_text_values :List<SentDataCustomForTextFieldDTO>,
    private var isSelectAll : Boolean
) : BaseAdapter() {
    /**
     * These hold the views of the row currently being built; every getView call overwrites them,
     * so they only ever point at the last row inflated.
     */
    private lateinit var serialNum: TextView
    private lateinit var customers: TextView
    private  lateinit var showCount: TextView
    private lateinit var dropdown: ImageView
    private lateinit var add: ImageView
    private lateinit var edit: ImageView
    private lateinit var delete: ImageView
    private lateinit var custom_layout_select: LinearLayout
    private lateinit var custom_text_area: EditText
    private lateinit var lay: View
    private lateinit var date_lay: LinearLayout
    private  lateinit var date_field: TextView
    private lateinit var date_picker: ImageView
    private lateinit var customButtons: LinearLayout

    /**
     * The row count comes from arrayList alone; custom_text_values only supplies saved values for
     * those rows.
     */
    override fun getCount(): Int {
        return arrayList.size
    }

    /**
     * Both lists are replaced by the caller's own instances, and notifyDataSetChanged makes the
     * list call getView again for the visible rows.
     */
    fun updateList(arrayList_: List<Custom_values>, customTextValues: ArrayList<SentDataCustomForTextFieldDTO>) {
        this.arrayList = ArrayList()
        this.custom_text_values= ArrayList()
        this.arrayList= arrayList_
        this.custom_text_values=customTextValues
        notifyDataSetChanged()
    }

    /**
     * Returns the position itself rather than the Custom_values at that position.
     */
    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * convertView is ignored, so a new row is inflated and every listener is bound again on each
     * call.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.list_custome_fields, parent, false)
        serialNum  = view.findViewById(R.id.label1)
        customers = view.findViewById(R.id.custom_text)
        showCount = view.findViewById(R.id.showCount)
        dropdown = view.findViewById(R.id.dropdown)
        add = view.findViewById(R.id.add)
        edit = view.findViewById(R.id.edit)
        delete = view.findViewById(R.id.delete)
        custom_layout_select = view.findViewById(R.id.custom_layout)
        customButtons = view.findViewById(R.id.customButtons)
        custom_text_area = view.findViewById(R.id.custom_layout2)
        lay = view.findViewById(R.id.lay)
        date_lay=view.findViewById(R.id.date_lay)
        date_field=view.findViewById(R.id.date_field)
        date_picker=view.findViewById(R.id.date_picker)


        // Tapping the value text, the count or the dropdown arrow all report the same item click.
        customers.setOnClickListener{
            listener.onItemClick(arrayList[position],position)
        }
        showCount.setOnClickListener {
            listener.onItemClick(arrayList[position],position)
        }
        dropdown.setOnClickListener {
            listener.onItemClick(arrayList[position],position)
        }
        // This runs while binding, not on a tap, so the caller receives the EditText each time the
        // row is rebuilt and can attach its own input handling.
        textListener.onItemClick(custom_text_area, arrayList[position],position)
        add.setOnClickListener {
            addListener.onItemClick(arrayList[position], position)
        }
        edit.setOnClickListener {
            editListener.onItemClick(arrayList[position], position)
        }
        delete.setOnClickListener {
            deleteListener.onItemClick(arrayList[position], position)
        }
        // The picker icon and the date text both pass date_field, so the caller can write the
        // chosen date straight into it.
        date_picker.setOnClickListener {
            dateListener.onItemClick(date_field, arrayList[position], position)
        }
        date_field.setOnClickListener{
            dateListener.onItemClick(date_field, arrayList[position], position)
        }
        // Rows with required equal to 1 get their label from CommonUtils.formLabel; any other
        // value shows the plain name after a space.
        if(arrayList[position].required==1){
            serialNum.text=CommonUtils.formLabel(context ," ${arrayList[position].cf_name}")
        } else{
            serialNum.text=" ${arrayList[position].cf_name}"
        }
        // Collects every saved value for this field, for example two entries with this cf_id give
        // a list of size two; only the first fills the text box.
        val list= custom_text_values.filter { it.cf_id==arrayList[position].cf_id}
        if(!list.isNullOrEmpty()){
            custom_text_area.setText(list[0].value)
        } else{
            custom_text_area.setText("")
        }
        // A selected value allows add and edit, and delete too unless cf_key is product; without a
        // selection only add is shown.
        if(arrayList[position].isValueSelected){
            customers.text=arrayList[position].selectedValue
            add.visibility=View.VISIBLE
            edit.visibility=View.VISIBLE
            if(arrayList[position].cf_key=="product"){
                delete.visibility=View.GONE
            } else{
                delete.visibility=View.VISIBLE
            }
        } else{
            customers.text=""
            add.visibility=View.VISIBLE
            edit.visibility=View.GONE
            delete.visibility=View.GONE
        }
       // Date rows show the first saved value, or nothing when none matches.
       if(arrayList[position].cf_type=="date"&&!list.isNullOrEmpty()){
           date_field.text=list[0].value
       } else{
           date_field.text=""
       }
        // With exactly one saved value the count view is shown but builder stays empty, so
        // customers keeps the selectedValue text set above.
        if(arrayList[position].cf_type=="multi_select"&& !list.isNullOrEmpty()){
            showCount.visibility=View.VISIBLE
            if(list.size>1){
                // Stops after the first label found and shows how many others there are: four
                // saved values give the first label plus " +3 ". A value with no matching data
                // entry is skipped and the next one is tried.
                if(isSelectAll){
                    // Only the first matching value is shown; the rest are summarized in the count
                    outer@ for(i in 0 until list.size step 1){
                        // data is forced non-null here, so a multi-select field without data
                        // throws once it has two or more saved values.
                        val dataString=arrayList[position].data!!.filter { it.id==list[i].cfv_id}
                        for(j in 0 until dataString.size step 1){
                            builder.append(dataString[j].text)
                            if(i<list.size-1){
                                showCount.text=" +${list.size-1} "
                                break@outer
                            } else{
                                showCount.text=""
                                break@outer
                            }
                        }
                    }
                } else{
                    // Joins every matching label with commas, so values A, B and C become "A, B,
                    // C".
                    showCount.text=""
                    for(i in 0 until list.size step 1){
                        val dataString=arrayList[position].data!!.filter { it.id==list[i].cfv_id}
                        for(j in 0 until dataString.size step 1){
                            builder.append(dataString[j].text)
                            if(i<list.size-1){
                                builder.append(", ")
                            }
                        }
                    }
                }
                // With several values selected, edit and delete are hidden, overriding the
                // visibility set earlier.
                edit.visibility=View.GONE
                delete.visibility=View.GONE
                customers.text=builder.toString()
            }
            // builder is shared by all rows, so it must be emptied before the next row is bound.
            builder.clear()
        } else{
            builder.clear()
        }
        // select and multi_select use the select block; date uses the date row; every other type
        // uses the text box with an input type chosen below.
        if (!(arrayList[position].cf_type=="select"||arrayList[position].cf_type=="multi_select")){
            if(arrayList[position].cf_type=="date"){
                custom_layout_select.visibility=View.GONE
                custom_text_area.visibility=View.GONE
                date_lay.visibility=View.VISIBLE
                customButtons.visibility=View.GONE
            } else {
                customButtons.visibility=View.GONE
                custom_layout_select.visibility=View.GONE
                date_lay.visibility=View.GONE
                custom_text_area.visibility=View.VISIBLE
                if (arrayList[position].cf_type=="text_num") {
                    custom_text_area.inputType = InputType.TYPE_CLASS_NUMBER
                } else if (arrayList[position].cf_type=="text_decimal") {
                    custom_text_area.inputType =
                        InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or
                                InputType.TYPE_NUMBER_FLAG_SIGNED
                    // Limits the decimal part to two digits; the filter is set only on this
                    // branch, which works because each row is freshly inflated.
                    custom_text_area.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(2))
                } else if (arrayList[position].cf_type=="text_email") {
                    custom_text_area.inputType = InputType.TYPE_CLASS_TEXT or
                            InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                }
                else {
                    custom_text_area.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                }
            }
        } else{
            custom_layout_select.visibility=View.VISIBLE
            customButtons.visibility=View.VISIBLE
            custom_text_area.visibility=View.GONE
            date_lay.visibility=View.GONE
        }
        // A hidden field collapses lay, but the row still counts in getCount.
        if(arrayList[position].visible){
            lay.visibility=View.VISIBLE
        } else{
            lay.visibility=View.GONE
        }
        return view
    }

    /**
     * Initialized when the adapter is constructed, so it exists before the first getView call even
     * though it is declared after it.
     */
    val builder = StringBuilder()

    /**
     * Rejects input that would push the text after the first '.' or ',' in the current text past
     * decimalDigits digits.
     */
    class DecimalDigitsInputFilter(private val decimalDigits: Int) :
        InputFilter {
        override fun filter(
            source: CharSequence,
            start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int
        ): CharSequence? {
            var dotPos = -1
            val len: Int = dest.length
            for (i in 0 until len) {
                val c: Char = dest[i]
                if (c == '.' || c == ',') {
                    dotPos = i
                    break
                }
            }
            // With no separator yet any input is kept. With decimalDigits 2, the text "3.14" has
            // the separator at 1 and length 4, and 4 - 1 = 3 > 2, so typing after it is refused;
            // "3.1" gives 2, which is not greater, so one more digit is accepted. Edits ending at
            // or before the separator are always kept, and a second separator is always refused.
            if (dotPos >= 0) {

                // protects against many dots
                return if (source == "." || source == ",") {
                    ""
                } else if (dend <= dotPos) {
                    // When inserting in front of dot
                    null
                } else if (len - dotPos > decimalDigits) {
                    ""
                } else {
                    null
                }
            }
            // Returning null keeps the source text unchanged.
            return null
        }
    }

    /**
     * Each listener receives the row's Custom_values and its position in arrayList at the time of
     * the click.
     */
    interface OnItemClickListener {
       fun onItemClick(data: Custom_values, position: Int)
    }

    /**
     * Also receives the row's date TextView so the chosen date can be displayed.
     */
    interface OnDateClickListener {
        fun onItemClick(view: TextView,data: Custom_values, position: Int)
    }
    interface OnAddClickListener {
        fun onItemClick(data: Custom_values, position: Int)
    }
    interface OnEditClickListener {
        fun onItemClick(data: Custom_values, position: Int)
    }
    interface OnDeleteClickListener {
        fun onItemClick(data: Custom_values, position: Int)
    }
    /**
     * Also receives the row's EditText, and is called on every bind rather than on a click.
     */
    interface OnTextField {
        fun onItemClick(view: EditText,data: Custom_values, position: Int)
    }
}
