/*
 * Mutable holder for a customer being added or edited, covering name, address, location,
 * assignment, geofence range and custom field values. The old_ and edit_ fields sit beside the
 * current ones, so earlier and new values can be carried together.
 */
package com.sytaria.ui.customer.model

import com.sytaria.ui.task.model.SentDataCustomFieldDTO
import com.sytaria.ui.task.model.SentDataCustomForTextFieldDTO

class AddCustomerModel {
    var old_customer_id: Int = 0
    var customer_id: Int = 0
    var custom_id: String = ""
    var customer_name: String = ""
    var customer_full_name: String = ""
    var customer_address: String = ""
    var customer_address_short: String = ""
    var others: String = ""
    var longitude: String = ""
    var latitude: String = ""
    /**
     * Defaults to -1, not 0, until an assignee is set.
     */
    var assigned_to: Int = -1
    var assigned_to_name: String = ""
    var is_custom_fields_visible: Boolean = false
    var geo_fence_range: Int = 100
    var custom_values = arrayListOf<SentDataCustomFieldDTO>()
    var custom_text_values = arrayListOf<SentDataCustomForTextFieldDTO>()

    var edit_custom_id: String = "";
    var old_custom_id: String = "";
    var old_customer_name: String = "";

    var old_custom_values = arrayListOf<SentDataCustomFieldDTO>()
}
