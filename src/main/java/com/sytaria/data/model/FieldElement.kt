/*
 * Groups a large set of named properties into one Kotlin data class with no methods of its own;
 * most yes/no settings are stored as Int rather than Boolean, and nested types such as FieldData,
 * SelectOption and ExternalList hold related lists and objects.
 */
package com.sytaria.data.model

import java.util.ArrayList

import org.json.JSONArray

/**
 * equals, hashCode, copy and toString are generated from every constructor property, so
 * reassigning a var such as value, data or childFormJSON changes equality and hashing, and copy is
 * shallow, sharing the same List, JSONArray and ArrayList instances.
 */
public data class FieldElement(
    val add_new: Boolean,
    val allow_gallery: Int,
    val max_upload_limit: Int,
    var data: List<FieldData>,
    val field_id: Int,
    val is_parent: Int,
    val is_product: Int,
    val key: String,
    val max: Int,
    val min: Int,
    val multiple_enabled: Boolean,
    val multiple_input: Int,
    val option_id: Int,
    val options: List<SelectOption>,
    val parent_id: Int,
    val placeholder: String,
    val prefix: String,
    val required: Int,
    val show_message: String,
    val title: String,
    val type: String,
    val validation: String,
    var childFormJSON: JSONArray,
    var tag: String,
    var format: String,
    var is_add_past_date: Int,
    var has_contact: Int,
    var contact_field_keys: ContactFieldKeys,
    var qty: Lables,
    var price: Lables,
    var business_card_enabled: Int,
    var otp_auth_enabled: Int,
    var is_route_plan: Int,
    var value: Any,
    var value_key: Any,
    var ext_list: ExternalList,
    var activityList: ArrayList<SavedCheckinActivityList>,
    var is_unique: Int,
    var is_editable_later: Int,
    var parent_value: String,
    val cf_new_cust: Int,
    val cf_existing_cust: Int,
    val customer_redirect_enabled: Int,
    val integration_api: IntegrationAPI,
    val custom_buttons: List<CustomButtons>,
    var customer_id: String,
    var customer_code: String,
    var custom_id: String,
    var cust_full_name: String,
    var is_disabled:Boolean,
    var is_limit_field:Boolean
)
