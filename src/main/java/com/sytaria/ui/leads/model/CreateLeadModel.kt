/*
 * Plain mutable holder for one lead's details, with no behavior of its own. Every field starts at
 * a default of an empty string, zero, false or an empty list, so a new instance is usable before
 * any field is set and no field is ever null on creation.
 */
package com.sytaria.ui.leads.model

import com.sytaria.ui.task.model.EditLeadCustomFieldDTO
import com.sytaria.ui.task.model.SentDataCustomFieldDTO
import com.sytaria.ui.task.model.SentDataCustomForTextFieldDTO

class CreateLeadModel {

    var encrypted_lead_id: String = ""
    var lead_id: Int = 0
    var lead_name: String = ""
    var lead_number: String = ""
    var lead_cid: String = ""
    var lead_email: String = ""
    var lead_address: String = ""
    var cmp_id: Int = 0
    var cmp_name: String = ""
    var job_title: String = ""
    var assigned_to: Int = 0
    var created_by: Int = 0
    var created_dt: String = ""
    var created_ts: String = ""
    var updated_dt: String = ""
    var updated_ts: String = ""
    var lead_owner: String = ""
    var lead_owner_img: String = ""
    var assigned_user_name: String = ""
    var created_user_name: String = ""
    var lead_status: String = ""
    var unique_id: String = ""
    var created_user_img: String = ""
    var lead_source_text: String = ""
    var lead_source_image: String = ""
    var lead_owner_name: String = ""
    var selected_leads: Boolean = false

    var lead_first_name: String = ""
    var lead_last_name: String = ""
    var lead_mobile_cid: String = ""
    var lead_landline_cid: String = ""
    var lead_work_number: String = ""
    var city: String = ""
    var state: String = ""
    var country: String = ""
    var zip_code: String = ""
    var source: String = ""
    /**
     * Both lat/lng and latitude/longitude exist as separate strings, and nothing here keeps the
     * two pairs in sync, so each must be set on its own.
     */
    var lat: String = ""
    var lng: String = ""
    var latitude: String = ""
    var longitude: String = ""
    /**
     * Held as a String, unlike minGeoFence and maxGeoFence below, which are Int, and no check here
     * keeps it within them.
     */
    var geo_fence_range: String = ""

    var customer_name: String = ""
    var customer_address: String = ""
    var mobile_number: String = ""
    var lead_owner_number: String = ""


    // Minimum range value
    var minGeoFence: Int = 0
    // Maximum range value
    var maxGeoFence:Int = 0


    /**
     * Both custom lists start empty and are ArrayList, so callers can add to them in place.
     */
    var custom_values: ArrayList<SentDataCustomFieldDTO> = ArrayList()
    var custom_text_values: ArrayList<SentDataCustomForTextFieldDTO> = ArrayList()

    var custom_fields: ArrayList<EditLeadCustomFieldDTO> = ArrayList()

}
