/*
 * Holds one record as mutable fields, keeping coordinates, dates and times as strings alongside
 * accuracy, task and form data.
 */
package com.telvevo.timeline

import com.sytaria.data.model.InNotesDetail

/**
 * No property accepts null, so every value must be supplied; equals, hashCode and copy use all
 * twenty.
 */
data class TimeLineResponse(

    var accuracy_level: Int,
    var accuracy_message: String,
    var auto_logout: String,
    var form_data: List<InNotesDetail>,
    var id: Int,
    var inaccuracy_message: String,
    var latitude: String,
    var longitude: String,
    var markerTitle: String,
    var message: String,
    var notes: String,
    var place: String,
    var show_accuracy_message: String,
    var time: String,
    var title: String,
    var tl_date: String,
    var tl_time: String,
    var type: String,
    var task_name:String,
    var task_status:String
)
