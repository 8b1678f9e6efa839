/*
 * Describes one reimbursement record as the server sends it: the submitting user, date ranges and
 * timestamps, type ids, status entries, form fields, expense lines and totals. It also carries Int
 * flags for deleting, editing and showing auth buttons. Gson maps each JSON key through
 * SerializedName, and java.io.Serializable lets the whole object be written with Java
 * serialization.
 */
package com.sytaria.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Each SerializedName matches its property name, so the keys keep the JSON spelling. Gson sets the
 * fields reflectively, so a missing key leaves a non-null property null at runtime despite its
 * type.
 */
data class ResponseDTO(

	@SerializedName("show_auth_buttons")
	val show_auth_buttons: Int,
	@SerializedName("user_name")
	val user_name:String,
	@SerializedName("emp_id")
	val emp_id:String,
	@SerializedName("user_img")
	val user_img:String,
	@SerializedName("reimbmt_id")
	val reimbmt_id: String,
	@SerializedName("user_id")
	val user_id: Int,
	@SerializedName("from_date")
	val from_date: String,
	@SerializedName("submitted_time")
	val submitted_time: String,
	@SerializedName("updated_time")
	val updated_time: String,
	@SerializedName("to_date")
	val to_date: String,
	@SerializedName("from_dt")
	val from_dt: String,
	@SerializedName("to_dt")
	val to_dt: String,
	@SerializedName("reimbmt_type")
	val reimbmt_type: List<Int>,
	@SerializedName("reimbmt_status")
	val reimbmt_status: List<Reimbmt_status>,
	@SerializedName("reimbursemet_form")
	val reimbursemet_form: List<InNotesDetail>,
	@SerializedName("expense_list")
	val expense_list: List<Expense_data>,
	@SerializedName("reimbmt_data")
	val reimbmt_data: List<FormJSONElement>,
	@SerializedName("total_value")
	val total_value: String,
	@SerializedName("total_text")
	val total_text: String,
	@SerializedName("status")
	val status: String,
	@SerializedName("status_type")
	val status_type: Int,
	@SerializedName("time")
	val time: String,
	@SerializedName("is_deletable")
	val is_deletable: Int,
	@SerializedName("is_editable")
	val is_editable: Int

):Serializable
