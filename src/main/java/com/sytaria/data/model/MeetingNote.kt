/*
 * Holds one user's activity note, with parallel in and out sections, each carrying a title, intro,
 * time, InNotesDetail list, form id and editable flag, plus checkout, status text and task status
 * type.
 */
package com.sytaria.data.model

import java.io.Serializable

data class MeetingNote(
    val user_id: Int,
    val activity_id: Int,
    val checkout: Int,
    val in_notes_detail: List<InNotesDetail>,
    val in_notes_intro: String,
    val in_notes_time: String,
    val in_notes_title: String,
    val out_notes_detail: List<InNotesDetail>,
    val out_notes_intro: String,
    val out_notes_time: String,
    val out_notes_title: String,
    val status_text: String,
    val task_status_type: Int,
    val title: String,
    val in_form_id:Int,
    val out_form_id:Int,
    val in_note_editable:Int,
    val out_note_editable:Int
):Serializable
