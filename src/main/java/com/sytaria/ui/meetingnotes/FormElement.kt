package com.sytaria.ui.meetingnotes

import android.widget.LinearLayout
import com.sytaria.data.model.FieldElement
import com.sytaria.data.model.SelectOption

/**
 * One field of a built form: the server's FieldElement, the views it was built into and what the
 * user entered. parentKey is the field_key of the field whose option opened this subform, or "".
 */
class FormElement(
    val element: FieldElement,
    var childView: LinearLayout,
    val parentKey: String
) {
    var selectOption: List<SelectOption> = element.options ?: ArrayList()
    var savedOption: List<SelectOption> = ArrayList()
    var isLimitField: Boolean = element.is_limit_field
    var tag: String = element.tag ?: ""
    var field_key: String = element.key
    var value: String = ""
    var key: String = ""

    /**
     * The options the last pick was made from, index for index.
     */
    val selectOptionSelected: List<SelectOption>
        get() = selectOption
}
