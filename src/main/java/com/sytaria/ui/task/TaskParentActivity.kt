/*
 * Base activity for task screens that makes back navigation ask before discarding edits when
 * isDataEdited is true, and offers date, time and permission helpers. A back press goes to
 * showChangesDiscardDialog, which builds a dialog through CommonUtils and wires its accept and
 * cancel buttons. The two time checks parse the "dd-MMM-yyyy hh:mm aa" pattern with Locale.US, so
 * the strings passed to them must match it exactly.
 */
package com.sytaria.ui.task

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.GsonBuilder
import com.sytaria.R
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.UserDetails
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.getValue
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.customviews.MyTextViewSemiBold

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

open class TaskParentActivity : AppCompatActivity() {

    /**
     * Holds the last confirmation dialog, so a repeat call can dismiss it before building a new
     * one.
     */
    var dialog: Dialog?=null

    /**
     * When true, a back press asks for confirmation instead of closing the screen.
     */
    var isDataEdited= false
    var userData: UserDetails?=null
    var TAG:String = "TaskParentActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onBackPressed() {
        if (isDataEdited) {
            showChangesDiscardDialog()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Confirming finishes the activity, and cancelling only closes the dialog. If isDataEdited is
     * false the activity finishes at once, but the button listeners are still attached afterwards.
     */
    fun showChangesDiscardDialog() {
        dialog?.dismiss()
        dialog= CommonUtils.showConfirmationDialog(
                this,"Cancel",getString(R.string.cancel_create_lead),0,"yes"){

        }

        if (isDataEdited) {
            dialog?.show()
        } else {
            finish()
        }
        // The listeners go on CommonUtils.confirmDialog, not on the returned dialog, so it must be
        // non-null here or the !! throws.
        CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.accept).setOnClickListener {
            dialog?.dismiss()
            finish()
        }
        CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.cancel).setOnClickListener {

            dialog?.dismiss()
        }
    }

    fun getUserData() {
        // Parses the JSON stored under "user_data" into userData, which stays null until this
        // runs.
        userData = GsonBuilder().create().fromJson(""+ PreferenceHelper(BaseApplication.baseApplication).getValue("user_data",""), UserDetails::class.java)
    }

    fun getCurrentDate(): String {

        val c = Calendar.getInstance()
        // Gives the current time cut to minutes, in the same pattern the comparison methods parse.
        @SuppressLint("SimpleDateFormat") val df = SimpleDateFormat("dd-MMM-yyyy hh:mm aa",Locale.US)
        return df.format(c.time)
    }

    /**
     * Returns true only when the given start is strictly after the current minute. Equal times, a
     * null start or any parse failure give false, because the exception is caught and b keeps its
     * first value.
     */
    open fun checkIfStartTimeIsGreaterThanCurrent(taskStartDateTime:String?): Boolean {
        val strCurrentDate= getCurrentDate()
        var b=false
        @SuppressLint("SimpleDateFormat") val format = SimpleDateFormat("dd-MMM-yyyy hh:mm aa",Locale.US)
        Log.i("startDate", strCurrentDate)
        taskStartDateTime?.let { Log.i("endDate", it) }
        try {

            if (format.parse(strCurrentDate).before(format.parse(taskStartDateTime))) {
                b = true
            } else if (format.parse(strCurrentDate) == format.parse(taskStartDateTime)) {
                //if equal you can show error here
                b = false
            } else {
                b = false
            }
            Log.i("b value", b.toString())
        } catch (e: Exception) {

            e.printStackTrace()
            Log.i("Exception",Unit.toString())
            e.printStackTrace()
        }
        return b
    }
    /**
     * Uses the same rule as the start check: on the same day, start "10:00 AM" and end "10:01 AM"
     * give true, while equal values or unparseable text give false.
     */
    open fun checkIfEndTimeIsGreaterThanStartTime(taskStartDateTime: String,endDateTime:String): Boolean {
        var b=false
        @SuppressLint("SimpleDateFormat") val format = SimpleDateFormat("dd-MMM-yyyy hh:mm aa",Locale.US)
        Log.i("startDate",taskStartDateTime!!)
        Log.i("endDate",endDateTime!!)
        try {

            if (format.parse(taskStartDateTime).before(format.parse(endDateTime))) {
                b = true
            } else if (format.parse(taskStartDateTime) == format.parse(endDateTime)) {
                //if equal you can show error here
                b = false
            } else {
                b = false
            }
            Log.i("b value", b.toString())
        } catch (e: Exception) {

            e.printStackTrace()
            Log.i("Exception",Unit.toString())
            e.printStackTrace()
        }
        return b
    }


    /**
     * Converts dd-MMM-yyyy text to yyyy-MM-dd. Unlike the checks above, a parse failure here is
     * not caught and throws ParseException.
     */
    fun serverFormatDate(strCurrentDate: String): String {

        val date: Date = SimpleDateFormat("dd-MMM-yyyy", Locale.US).parse(strCurrentDate)
        val formatDate =SimpleDateFormat("yyyy-MM-dd",Locale.US).format(date)

        return formatDate
    }

    fun reverseServerFormatDate(strCurrentDate: String): String {

        val date: Date = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(strCurrentDate)
        val formatDate =SimpleDateFormat("dd-MMM-yyyy",Locale.US).format(date)

        return formatDate
    }

    fun serverFormatTime(strCurrentDate: String): String {

        // Turns 12-hour time into 24-hour time, so "02:30 PM" becomes "14:30" and "12:15 AM"
        // becomes "00:15".
        val date: Date = SimpleDateFormat("hh:mm aa", Locale.US).parse(strCurrentDate)
        val formatTime =SimpleDateFormat("HH:mm",Locale.US).format(date)

        return formatTime
    }

    fun checkPermissionForAssignedUser(userData: UserDetails?): Boolean {
        var isPermission= false
        // Returns true only when the AssignTaskAllUser permission value is exactly 1. A null
        // userData throws at the !!.
        val check = CommonUtils.checkPermission("AssignTaskAllUser", userData!!)
        if (check.value==1) {
            isPermission = true
        }

        return isPermission
    }
}
