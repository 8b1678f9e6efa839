/*
 * Holds the server payload that Gson maps from JSON: lists of leads, users, reporting users,
 * sources, lead statuses, task types and custom values, plus geofence limits, a no-location flag
 * and lead validation strings.
 */
package com.sytaria.ui.task.model

import com.google.gson.annotations.SerializedName
import com.sytaria.ui.leads.model.DataModel
import java.io.Serializable

/**
 * Gson fills these fields without calling the constructor, so a key missing from the JSON leaves a
 * non-null list null and an Int at 0. Java serialization also needs every element type to be
 * Serializable.
 */
data class Response(
    @SerializedName("leadsList")
    var leadsList: ArrayList<DataModel>,

    @SerializedName("userList")
    var userList: ArrayList<DataModel>,

    @SerializedName("leadActivity")
    var leadActivity: ArrayList<TaskTypeModel>,

    @SerializedName("reportingUsers")
    var reportingUsers: ArrayList<DataModel>,

    @SerializedName("sourceList")
    var sourceList: ArrayList<DataModel>,

    @SerializedName("leadStatusList")
    var leadStatusList: ArrayList<DataModel>,

    @SerializedName("custom_values")
    var custom_values: ArrayList<Custom_values>,

    @SerializedName("allow_nolocation_task")
    var allow_nolocation_task: Int,

    @SerializedName("max_geofence_lead")
    var max_geofence_lead: Int,

    @SerializedName("max_geofence_task")
    var max_geofence_task: Int,

    @SerializedName("min_geofence_lead")
    var min_geofence_lead: Int,

    @SerializedName("min_geofence_task")
    var min_geofence_task: Int,

    @SerializedName("lead_validation")
    var lead_validation: ArrayList<String>,

    ) : Serializable
