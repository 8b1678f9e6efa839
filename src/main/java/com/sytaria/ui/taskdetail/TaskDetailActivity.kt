/*
 * Shows one task's details and drives its delete, status-update and check-in actions. onCreate
 * reads the task id and date from the intent. init then parses the stored user and builds the view
 * model, adapters and click handlers, and getTaskDetail posts the load whose response fills every
 * view and the shared data field. Delete and status clicks both first post getTaskStatus; the
 * isTaskStatusClick flag, set before that post, tells the one status observer which dialog chain
 * to open. Those chains carry the scope in deleteTypeSelected and the status in
 * selectedTaskStatus, and each result observer either reloads the task or finishes the screen.
 */
package com.sytaria.ui.taskdetail

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.GsonBuilder
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.AssignedTo
import com.sytaria.data.model.MeetingNote
import com.sytaria.data.model.ResponseTaskDetailModel
import com.sytaria.data.model.UserDetails
import com.sytaria.data.model.updatedStatusList
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.getValue
import com.sytaria.data.preference.setValue
import com.sytaria.databinding.ActivityTaskDetaillBinding
import com.sytaria.lead.adapter.TaskDetailAssignedToAdapter
import com.sytaria.lead.adapter.TaskDetailMeetingAdapter
import com.sytaria.ui.checkinapproval.CheckinApprovalDetail
import com.sytaria.ui.home.MapsActivity
import com.sytaria.ui.meetingnotes.MeetingNotesActivity
import com.sytaria.ui.task.AddTaskActivity
import com.sytaria.ui.task.model.EditLeadCustomFieldDTO
import com.sytaria.ui.task.model.JavaUtils
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.makeStatusBarTransparent
import com.sytaria.utils.boardcast.InternetConnectionReceiver
import com.sytaria.utils.customviews.MyButtonSemiBold
import com.sytaria.utils.customviews.MyTextView
import com.sytaria.utils.customviews.MyTextViewSemiBold

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements View.OnClickListener so that onClick serves the back arrow, map, call and check-in
 * views registered in onClickListener; delete, status, refresh and the two call icons get lambdas
 * instead.
 */
class TaskDetailActivity : BaseActivity(), View.OnClickListener {

    /**
     * Null until onCreate inflates the layout; every view access goes through it with safe calls.
     */
    private var mActivityBinding: ActivityTaskDetaillBinding? = null
    private var viewModel: TaskDetailViewModel? = null
    /**
     * True when the signed-in user's id appears among the task's assigned_to ids; it hides the
     * assigned-to call icon and turns both assigned-to call handlers into no-ops.
     */
    private var isSameUser = false
    /**
     * Parsed from the stored "user_data" JSON in init; most requests and permission checks
     * dereference it with !!, so it must be set before getTaskDetail or any click handler runs.
     */
    private var userData: UserDetails? = null
    private var mcustomLayoutManager: LinearLayoutManager? = null
    private val preference = PreferenceHelper(BaseApplication.getBaseApplication())
    /**
     * Task id from the intent extra "leadActivityId"; it is sent as task_id in the load, status
     * and status-update requests and compared with the stored checked-in task id.
     */
    private var leadactivityId = ""
    /**
     * Date sent as task_date with the load request; when the intent gives none, updateDateInView
     * fills it with today in yyyy-MM-dd form.
     */
    private var date = ""
    /**
     * When "1", a successful load shows a meeting-notes toast; nothing here clears it, so later
     * reloads show the toast again.
     */
    private var editSuccess = ""
    /**
     * The three phone numbers are copied from the last loaded task and dialed by the call
     * handlers; they stay empty until the first successful load.
     */
    private var contactNumber = ""
    private var createdPhoneNumber = ""
    private var assignedToNumber = ""
    /**
     * Title from the last load, passed to the attendance map on check-in.
     */
    private var task_title = ""
    private var mLayoutManager: LinearLayoutManager? = null
    private var mTaskStatusLayoutManager: LinearLayoutManager? = null
    private var mAssignedToLayoutManager: LinearLayoutManager? = null
    /**
     * Last successfully loaded task; replaced on each code-1 load and read by the edit, clone,
     * delete and status dialogs, so those actions always use the latest response.
     */
    private var data: ResponseTaskDetailModel? = null
    private var mtaskDetailMeetingAdapter: TaskDetailMeetingAdapter? = null
    private var mtaskStatusUpdateAdapter: TaskStatusUpdateAdapter? = null
    private var mtaskDetailCustomValueAdapter: CustomValueAdapter? = null
    private var mtaskDetailAssignedToAdapter: TaskDetailAssignedToAdapter? = null
    /**
     * Backing lists shared with the adapters built in init; a refresh clears and refills these
     * same instances and then notifies the adapter.
     */
    private var mTaskDetailMeetingList: MutableList<MeetingNote>? = null
    private var mTaskStatusUpdateList: MutableList<updatedStatusList>? = null
    private var mTaskCustomValueList: MutableList<EditLeadCustomFieldDTO>? = null
    private var mTaskDetaiAssignedToList: MutableList<AssignedTo>? = null
    /**
     * Coordinates from the last load; mapDirection opens the map only when both differ from 0.0.
     */
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    /**
     * Holds whichever confirm, error or options dialog is current; each show method dismisses the
     * previous one before replacing it.
     */
    private var mAlertDialog: Dialog? = null
    /**
     * Scope picked in an options dialog, the spinner position plus one: 1 for the selected task
     * only, 2 for it and its following tasks. It stays 0 until an options spinner reports a
     * choice, and is sent as delete_type or all_task.
     */
    private var deleteTypeSelected = 0
    /**
     * Set before getTaskStatus to pick the request module, then read by the status observer to
     * continue into the status-update chain (true) or the delete chain (false).
     */
    private var isTaskStatusClick = false
    /**
     * Full-screen status picker, kept apart from mAlertDialog so the status confirmation can open
     * over it without closing it.
     */
    private var default_dialog: Dialog? = null
    /**
     * Set when the edit screen opens, so onResume reloads the task once on return.
     */
    private var isEditClicked = false
    /**
     * Status titles shown by the picker, rebuilt from data.task_status each time the picker opens.
     */
    val list: MutableList<String> = ArrayList()
    /**
     * task_status_type of the picked status as a string, set by getSelectedValue; empty means
     * nothing picked, and submit only proceeds when it is non-empty.
     */
    private var selectedTaskStatus = ""
    /**
     * Time at creation of the activity; only used to build the default date.
     */
    var cal = Calendar.getInstance()
    /**
     * group_task_count from the latest status response, used by the delete options dialog to word
     * its confirmation.
     */
    private var assignedCount: Int? = 0

    /**
     * Order matters: extras and the default date come first, init must run before getTaskDetail
     * because the request needs userData and viewModel, and the observers are attached afterwards;
     * LiveData hands a newly attached observer its latest value once the activity is active.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivityBinding = DataBindingUtil.setContentView(this, R.layout.activity_task_detaill)
        // Each extra falls back to an empty string when it is missing.
        if (intent.extras != null) {
            leadactivityId = intent.extras?.getString("leadActivityId", "").toString()
            date = intent.extras?.getString("SelectedDate", "").toString()
            editSuccess = intent.extras?.getString("successCode", "").toString()
        }

        // An empty date, from a missing extra or an empty value alike, becomes today's date.
        if (date.isEmpty()) {
            updateDateInView()
        }
        mActivityBinding?.backArrow?.let { CommonUtils.viewRTL(this, it) }
        mActivityBinding?.assignedByCall?.visibility = View.GONE
        mActivityBinding?.assignedToCall?.visibility = View.GONE
        this.makeStatusBarTransparent(3)
        init()
        getTaskDetail()
        // Until the first load answers, only the spinner is visible; the detail layout, title and
        // no-data text stay hidden.
        mActivityBinding?.nextScrollViewLayout?.visibility = View.GONE
        mActivityBinding?.spinner?.visibility = View.VISIBLE
        mActivityBinding?.noDataFound?.visibility = View.GONE
        mActivityBinding?.titleTaskDetailView?.visibility = View.GONE
        // A load error hides the spinner and opens an error dialog whose OK button closes the
        // screen.
        viewModel?.errorViewDetailData()?.observe(this, Observer {
            mActivityBinding?.spinner?.visibility = View.GONE
            showErrorDialog(it)
        })
        // Answers getTaskStatus for both delete and status clicks; the branch comes from
        // is_repeat_task, group_task and isTaskStatusClick. Repeat tasks go to a scope dialog,
        // single tasks name only the first assignee, and group tasks word the count, e.g.
        // group_task_count 2 gives "X and 1 other" and 4 gives "X and 3 others".
        viewModel?.taskStatusData()?.observe(this, { taskDetailStatus ->
            Log.i("Response Status data",taskDetailStatus.response.toString())
            mActivityBinding?.spinner?.visibility = View.GONE
            // Saved so the delete options dialog can word its own confirmation from the same
            // count.
            assignedCount = taskDetailStatus?.response!!.group_task_count
            val noOfRepeatMode = taskDetailStatus?.response!!.is_repeat_task
            // Repeat tasks (is_repeat_task == 1) ask which occurrences to act on; repeat_mode[0]
            // gives the count shown in the prompt.
            if (noOfRepeatMode == 1) {
                if (isTaskStatusClick) {
                    // The flag is cleared once consumed; the delete handler also sets it false
                    // before its own request.
                    isTaskStatusClick = false
                    // When multiple_task_update is 1 the user picks a scope first; otherwise the
                    // picker opens with scope 0, which is sent as all_task.
                    if (data?.multiple_task_update == 1) {
                        showTaskStatusOptionsDialog("There are ${taskDetailStatus.response.repeat_mode[0]} tasks associated with the task. Assign an option to proceed further")
                    } else {
                        taskStatusUpdateDailog(0)
                    }
                } else {
                    // A delete on a repeat task asks for the scope before the confirmation
                    // appears.
                    showDeletOptionsDialog("There are ${taskDetailStatus.response.repeat_mode[0]} tasks associated with the task. Assign an option to proceed further")
                }
            } else if (taskDetailStatus?.response!!.group_task == 0) {
                if (isTaskStatusClick) {
                    isTaskStatusClick = false
                    taskStatusUpdateDailog(0)
                } else {
                    // group_task 0 means a single task, so the delete confirmation names only the
                    // first assignee with start date and time.
                    showDialog("${data?.assigned_to?.firstOrNull()?.text} - ${data?.start_date} ${data?.start_time}")
                }

            } else {
                if(isTaskStatusClick)
                {
                    isTaskStatusClick=false
                    taskStatusUpdateDailog(0)
                }
                else if (taskDetailStatus?.response!!.group_task_count == 2) {
                    showDialog("${data?.assigned_to?.firstOrNull()?.text} and ${taskDetailStatus?.response!!.group_task_count - 1} other - ${
                        data?.start_date
                    } ${data?.start_time}")
                } else {
                    showDialog("${data?.assigned_to?.firstOrNull()?.text} and ${taskDetailStatus?.response!!.group_task_count - 1} others - ${data?.start_date} ${data?.start_time}")
                }
            }
        })
        // On success the task list is flagged for refresh through the "taskList" preference and
        // the task reloads; any other response code hides the spinner and shows the server's
        // message in an alert.
        viewModel?.taskStatusUpdatedData()?.observe(this, { response ->
            if (response?.responseCode == 1) {
                Toast.makeText(this, response?.responseMessage, Toast.LENGTH_SHORT).show()
                setValue(preference, "taskList", "1")
                // The reload is posted 1000 ms later on the main thread, with the spinner shown
                // until the new detail arrives and the detail observer hides it.
                Handler().postDelayed({
                    mActivityBinding?.spinner?.visibility = View.VISIBLE
                    getTaskDetail()
                }, 1000)
            } else {
                mActivityBinding?.spinner?.visibility = View.GONE
                CommonUtils.showAlert(
                    this,
                    "Update Task Status",
                    response!!.responseMessage,
                    false,
                    "Ok",
                    true
                ) {
                }
            }

        })
        // Main load result. Code 1 rebinds every view from the response, code 0 shows the server
        // message instead of the details, and any other code leaves the views as they are.
        viewModel?.taskViewDetailData()?.observe(this, { taskDetail ->
            if (taskDetail != null) {
                when (taskDetail.responseCode) {
                    1 -> {
                        mActivityBinding?.titleTaskDetailView?.visibility = View.VISIBLE
                        mActivityBinding?.noDataFound?.visibility = View.GONE
                        mActivityBinding?.nextScrollViewLayout?.visibility = View.VISIBLE
                        mActivityBinding?.closeLayout?.visibility = View.VISIBLE
                        mActivityBinding?.spinner?.visibility = View.GONE
                        mActivityBinding?.cloneTask?.visibility = View.VISIBLE
                        mActivityBinding?.deleteTask?.visibility = View.VISIBLE
                        mActivityBinding?.editTask?.visibility = View.VISIBLE
                        mActivityBinding?.refresh?.visibility = View.VISIBLE
                        // Lists are cleared before refilling so a reload does not duplicate rows;
                        // the assigned-to list is cleared separately just before its own refill.
                        mTaskDetailMeetingList?.clear()
                        mTaskStatusUpdateList?.clear()
                        mTaskCustomValueList?.clear()
                        data = taskDetail.response
                        if (data != null) {
                            // Update layout
                            if (data!!.status_update_enabled == "0") {
                                mActivityBinding?.statusTaskUpdate?.visibility = View.GONE
                            } else {
                                val content = mActivityBinding?.statusTaskUpdate?.text
                                val spannedContent = SpannableString(content.toString())
                                spannedContent.setSpan(UnderlineSpan(), 0, spannedContent.length, 0)
                                mActivityBinding?.statusTaskUpdate?.text = spannedContent
                                mActivityBinding?.statusTaskUpdate?.visibility = View.VISIBLE
                            }
                            // Each assigned_to id is compared with the user id parsed to Int; the
                            // result drives the assigned-to call icon and both call handlers.
                            isSameUser = data?.assigned_to?.any { it.id == userData?.user_id?.toInt() } == true
                            // Handlers are set again on each load so they see the latest response.
                            // A repeat task (task_repeat 1) only gets an alert; otherwise the
                            // TaskEdit permission decides between the edit screen, given the whole
                            // task as a Serializable, and the no-permission screen.
                            mActivityBinding?.editTask?.setOnClickListener {
                                if(taskDetail.response.task_repeat==1)
                                {
                                    CommonUtils.showAlert(
                                        this,
                                        "Edit Task",
                                        "Repeat tasks cannot be edited via mobile app. Please contact your admin or manager!",
                                        false,
                                        "Ok",
                                        true
                                    ) {
                                    }
                                }
                                else{
                                    val isAuth = CommonUtils.checkPermission("TaskEdit", userData!!)
                                    // 1 - Allow
                                    if (isAuth.value == 1) {
                                        isEditClicked = true
                                        val editTaskIntent = Intent(this, AddTaskActivity::class.java)
                                        editTaskIntent.putExtra("actionType", "edit")
                                        editTaskIntent.putExtra("taskDetails", data as Serializable?)
                                        startActivity(editTaskIntent)
                                    }
                                    else {
                                        CommonUtils.openNoPermission(this, isAuth.errorMessage)
                                    }
                                }

                            }

                            // Clone opens the same screen with the same payload but needs
                            // TaskClone and leaves isEditClicked unset, so returning from it does
                            // not reload.
                            mActivityBinding?.cloneTask?.setOnClickListener {
                                val isAuth = CommonUtils.checkPermission("TaskClone", userData!!)
                                // 1 - Allow
                                if (isAuth.value == 1) {
                                    val editTaskIntent = Intent(this, AddTaskActivity::class.java)
                                    editTaskIntent.putExtra("actionType", "clone")
                                    editTaskIntent.putExtra("taskDetails", data as Serializable?)
                                    startActivity(editTaskIntent)
                                }
                                else {
                                    CommonUtils.openNoPermission(this, isAuth.errorMessage)
                                }
                            }

                            // Coordinates are compared as strings: when both read "0.0" the map
                            // row is dimmed to 0.3 alpha and disabled, and any other pair keeps it
                            // enabled at full alpha.
                            val lati = data!!.latitude.toString()
                            val longi = data!!.longitude.toString()
                            if (lati == "0.0" && longi == "0.0") {
                                if (lati != "" && longi != "") {
                                    mActivityBinding?.locationMapLayout?.isEnabled = false
                                    mActivityBinding?.locationMapLayout?.alpha = 0.3f
                                } else {
                                    mActivityBinding?.locationMapLayout?.isEnabled = true
                                    mActivityBinding?.locationMapLayout?.alpha = 1.0f
                                }
                            } else {
                                mActivityBinding?.locationMapLayout?.isEnabled = true
                                mActivityBinding?.locationMapLayout?.alpha = 1.0f
                            }

                            // A reminder is shown as time, lowercased frequency and "before", e.g.
                            // time 15 with frequency "Minutes" gives "15 minutes before"; without
                            // a reminder the card is hidden.
                            if (data!!.task_reminder == 1) {
                                val freq = data!!.task_reminder_freq.toString().lowercase(Locale.getDefault())
                                val time = "${data!!.task_reminder_time} $freq before"
                                mActivityBinding?.durationCardView?.visibility = View.VISIBLE
                                mActivityBinding?.durationTitle?.text = "Task Reminder"
                                mActivityBinding?.durationTime?.text = time
                            } else {
                                mActivityBinding?.durationCardView?.visibility = View.GONE
                            }

                            // The assigned-by call icon appears only when someone else created the
                            // task; both ids are compared as strings.
                            val task_created_by = data!!.task_created_by.toString()
                            if (task_created_by != userData?.user_id) {
                                mActivityBinding?.assignedByCall?.visibility = View.VISIBLE
                            }
                            if (!isSameUser)
                                mActivityBinding?.assignedToCall?.visibility = View.VISIBLE
                            else mActivityBinding?.assignedToCall?.visibility = View.GONE
                            // For status code 6, which imageViewSet maps to the check-in icon,
                            // delete and edit are hidden; for code 3, mapped to the completion
                            // icon, only edit is hidden.
                            if (data!!.task_status_image_type!! == 6) {
                                mActivityBinding?.deleteTask?.visibility = View.GONE
                                mActivityBinding?.editTask?.visibility = View.GONE
                            }
                            if (data!!.task_status_image_type!! == 3) {
                                mActivityBinding?.editTask?.visibility = View.GONE
                            }

                            // Set Data
                            mActivityBinding?.titleTaskDetailView?.text = data!!.task_list_title
                            mActivityBinding?.locationName?.text =
                                data!!.location_name
                            mActivityBinding?.contactName?.text =
                                data!!.contact_name
                            mActivityBinding?.startTime?.text = data!!.start_time
                            mActivityBinding?.emailId?.text = data!!.lead_email_address
                            mActivityBinding?.taskDescreption?.text = data!!.description
                            mActivityBinding?.assignedBy?.text = data!!.created_user_name
                            mActivityBinding?.assignDateTime?.text = data!!.task_assigned_time
                            mActivityBinding?.day?.text = data!!.start_date
                            mActivityBinding?.statusTask?.text = data!!.task_status_title
                            mActivityBinding?.assignedTo?.text = data!!.assigned_to_name
                            mActivityBinding?.assignToPhone?.text = data!!.assigned_to_phone
                            // Both profile images load with a default placeholder; the !! on the
                            // binding views requires the layout to provide them.
                            Glide.with(this).applyDefaultRequestOptions(
                                RequestOptions()
                                    .placeholder(R.drawable.user_default)
                                    .fitCenter()
                            )
                                .load(data?.created_user_img)
                                .into(mActivityBinding?.assignByImage!!)
                            Glide.with(this).applyDefaultRequestOptions(
                                RequestOptions()
                                    .placeholder(R.drawable.user_default)
                                    .fitCenter()
                            )
                                .load(data?.assigned_to_img)
                                .into(mActivityBinding?.assignToImage!!)

                            // This field and the ones read below are dereferenced with !!, so the
                            // response must carry all of them.
                            assignedToNumber = data?.assigned_to_phone!!
                            // Update image view
                            imageViewSet(data!!.task_status_image_type!!)

                            // update allowCheckIn view
                            allowCheckIn(
                                data!!.allow_checkin!!,
                                data!!.task_status_image_type!!,
                                data!!.task_completed_date!!,
                                data!!.task_completed_time!!
                            )

                            // Stored for later clicks: coordinates for the map, title for check-in
                            // and numbers for the call handlers.
                            latitude = data!!.latitude!!
                            task_title = data!!.task_list_title!!
                            longitude = data!!.longitude!!
                            contactNumber = data?.contact_number!!
                            createdPhoneNumber = data!!.created_user_phone!!

                            // An empty contact number only dims the call icon; the call row keeps
                            // its click handler.
                            if (contactNumber.isEmpty()) {
                                mActivityBinding?.call?.alpha = 0.3f
                            }
                            // Set Assigned List
                            if (data!!.assigned_to!!.isNotEmpty()) {
                                mActivityBinding?.assignedToList?.visibility = View.VISIBLE
                                mTaskDetaiAssignedToList?.clear()
                                mTaskDetaiAssignedToList?.addAll(data!!.assigned_to!!)
                                mActivityBinding?.assignedToList?.adapter = mtaskDetailAssignedToAdapter
                                mtaskDetailAssignedToAdapter?.notifyDataSetChanged()
                            } else mActivityBinding?.assignedToList?.visibility = View.GONE
                            // Set Meeting Notes
                            if (data!!.meeting_notes!!.isNotEmpty()) {
                                mActivityBinding?.meetingNotesLayout?.visibility = View.VISIBLE
                                // Appends to a list cleared earlier in this same branch, then
                                // reattaches the adapter and notifies it.
                                mTaskDetailMeetingList?.addAll(data!!.meeting_notes!!)
                                mActivityBinding?.meetingList?.adapter = mtaskDetailMeetingAdapter
                                mtaskDetailMeetingAdapter?.notifyDataSetChanged()
                            } else mActivityBinding?.meetingNotesLayout?.visibility = View.GONE

                            // Task Status layout
                            if (data!!.updated_status_list!!.isNotEmpty()) {
                                mActivityBinding?.taskStatusLayout?.visibility = View.VISIBLE
                                mTaskStatusUpdateList?.addAll(data!!.updated_status_list!!)
                                mActivityBinding?.updatedTaskStatusList?.adapter =
                                    mtaskStatusUpdateAdapter
                                mtaskStatusUpdateAdapter?.notifyDataSetChanged()
                            } else mActivityBinding?.taskStatusLayout?.visibility = View.GONE

                            // Visibility is decided by custom_values, while the rows come from
                            // custom_fields, or nothing when that is null.
                            if (data!!.custom_values?.isNotEmpty() == true) {
                                mActivityBinding?.customValueLayout?.visibility = View.VISIBLE
                                mTaskCustomValueList?.addAll(data!!.custom_fields ?: ArrayList())
                                mActivityBinding?.customValueList?.adapter =
                                    mtaskDetailCustomValueAdapter
                                mtaskDetailCustomValueAdapter?.notifyDataSetChanged()
                            } else mActivityBinding?.customValueLayout?.visibility = View.GONE

                        }

                        if (editSuccess == "1") {
                            Toast.makeText(
                                this,
                                "Meeting notes updated successfully!",
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                        // The TaskView check runs after the details are bound and, when refused,
                        // opens the no-permission screen.
                        verifyPermissions()
                    }

                    // Code 0 keeps the detail layout hidden and shows the server's message as the
                    // no-data text.
                    0 -> {
                        mActivityBinding?.titleTaskDetailView?.visibility = View.VISIBLE
                        mActivityBinding?.closeLayout?.visibility = View.VISIBLE
                        mActivityBinding?.spinner?.visibility = View.GONE
                        mActivityBinding?.noDataFound?.text = taskDetail.responseMessage
                        mActivityBinding?.noDataFound?.visibility = View.VISIBLE
                    }
                }

            }

        })
        // Delete result; this observer compares responseCode with the string "1". Success closes
        // the dialog, sets the "task_refresh" preference to "1" and finishes; failure shows the
        // server message and keeps the screen open.
        viewModel?.deletedTaskViewDetailData()?.observe(this, {
            if (it?.responseCode == "1") {
                mAlertDialog?.dismiss()
                mActivityBinding?.spinner?.visibility = View.GONE
                Toast.makeText(this, "Task deleted successfully!", Toast.LENGTH_SHORT).show()
                setValue(preference, "task_refresh", "1")
                finish()
            } else {
                mActivityBinding?.spinner?.visibility = View.GONE
                mAlertDialog?.dismiss()
                CommonUtils.showAlert(
                    this,
                    "Unable Delete Task",
                    it!!.responseMessage,
                    false,
                    "Ok",
                    true
                ) {
                }
            }

        })
    }

    // Initialization
    private fun init() {
        // Get User Details
        val userDetailsValue = getValue(preference, "user_data", "")
        // Concatenating with "" hands Gson a String; the parsed user supplies cmp_id and user_id
        // for every request.
        userData = GsonBuilder().create().fromJson("" + userDetailsValue, UserDetails::class.java)
        // Resource Initialization
        mActivityBinding?.allowCheckIn?.visibility = View.GONE
        // Created here, so getTaskDetail must not run before init, as it calls viewModel!!.
        viewModel =
            ViewModelProviders.of(this).get(TaskDetailViewModel::class.java)
        mActivityBinding?.meetingList?.setHasFixedSize(true)
        mActivityBinding?.updatedTaskStatusList?.setHasFixedSize(true)
        mActivityBinding?.assignedToList?.setHasFixedSize(true)
        // Each RecyclerView gets its own LinearLayoutManager, since one layout manager cannot
        // serve two lists.
        mLayoutManager = LinearLayoutManager(this)
        mTaskStatusLayoutManager = LinearLayoutManager(this)
        mcustomLayoutManager = LinearLayoutManager(this)
        mAssignedToLayoutManager = LinearLayoutManager(this)
        mActivityBinding?.meetingList?.layoutManager = mLayoutManager
        mActivityBinding?.updatedTaskStatusList?.layoutManager = mTaskStatusLayoutManager
        mActivityBinding?.assignedToList?.layoutManager = mAssignedToLayoutManager
        mActivityBinding?.customValueList?.layoutManager = mcustomLayoutManager
        // Each adapter keeps the list instance created here; the observers refill these lists in
        // place.
        mTaskDetailMeetingList = mutableListOf<MeetingNote>()
        mtaskDetailMeetingAdapter = TaskDetailMeetingAdapter(mTaskDetailMeetingList!!)
        mTaskStatusUpdateList = mutableListOf<updatedStatusList>()
        mtaskStatusUpdateAdapter = TaskStatusUpdateAdapter(this, mTaskStatusUpdateList!!)
        mTaskDetaiAssignedToList = mutableListOf<AssignedTo>()
        mtaskDetailAssignedToAdapter =
            TaskDetailAssignedToAdapter(
                this,
                this,
                mTaskDetaiAssignedToList!!,
                userData?.user_id!!
            )
        mTaskCustomValueList = mutableListOf<EditLeadCustomFieldDTO>()
        mtaskDetailCustomValueAdapter = CustomValueAdapter(mTaskCustomValueList!!)
        // Must follow adapter creation because onClickListener attaches item listeners to the
        // meeting and status adapters.
        onClickListener()
    }

    private fun verifyPermissions() {
        val isAuth = CommonUtils.checkPermission("TaskView", userData!!)
        // 1 - Allow
        if (isAuth.value != 1) {
            // Disable view permission
            CommonUtils.openNoPermission(this, isAuth.errorMessage)
        }
    }

    /**
     * Views with fixed behaviour go to onClick; delete, status, refresh and the two call icons get
     * lambdas that read the current data and flags when clicked.
     */
    private fun onClickListener() {
        mActivityBinding?.mapLayout?.setOnClickListener(this)
        mActivityBinding?.locationMapLayout?.setOnClickListener(this)
        mActivityBinding?.callLayout?.setOnClickListener(this)
        mActivityBinding?.backArrow?.setOnClickListener(this)
        mActivityBinding?.callCreatedUserLayout?.setOnClickListener(this)
        mActivityBinding?.assignedToUserLayout?.setOnClickListener(this)
        mActivityBinding?.allowCheckIn?.setOnClickListener(this)
        // Delete first asks the server for the task's repeat and group details with module
        // "delete"; the status observer then opens the matching confirmation.
        mActivityBinding?.deleteTask?.setOnClickListener {
            val isAuth = CommonUtils.checkPermission("TaskDelete", userData!!)
            // 1 - Allow
            if (isAuth.value == 1) {
                val repeat_mode = data?.scheduled_time?.replace("-", "")
                mActivityBinding?.spinner?.visibility = View.VISIBLE
                isTaskStatusClick = false
                // Both callers pass 1, which is sent as delete_type in the status request.
                getTaskStatus(1)
            }
            else {
                CommonUtils.openNoPermission(this, isAuth.errorMessage)
            }

        }
        // Status update uses the same status request with module "status_update"; the flag must be
        // set before the call because getTaskStatus reads it.
        mActivityBinding?.statusTaskUpdate?.setOnClickListener {
            mActivityBinding?.spinner?.visibility = View.VISIBLE
            isTaskStatusClick = true
            getTaskStatus(1)
        }
        // Manual reload; the spinner stays until the detail observer hides it.
        mActivityBinding?.refresh?.setOnClickListener {

            mActivityBinding?.spinner?.visibility = View.VISIBLE
            getTaskDetail()
        }
        // mOnclickListener is a property initialised at construction, so it already exists when
        // init runs.
        mtaskDetailMeetingAdapter?.setItemClickListener(mOnclickListener)
        mtaskStatusUpdateAdapter?.setItemClickListener(mOnclickListener)
        // Same guard as the callCreatedUserLayout branch in onClick, so users never call
        // themselves.
        mActivityBinding?.assignedByCall?.setOnClickListener {
            val task_created_by = data?.task_created_by.toString()
            if (task_created_by != userData?.user_id) {
                CommonUtils.callFeature(this, createdPhoneNumber, mActivityBinding?.assignedBy?.text.toString())
            }
        }
        mActivityBinding?.assignedToCall?.setOnClickListener {
            if (!isSameUser) {
                CommonUtils.callFeature(this, assignedToNumber, mActivityBinding?.assignedTo?.text.toString())
            }
        }
    }

    // IN & OUT OnClick Listener
    private val mOnclickListener = object : TaskDetailMeetingNotesOnClickListeners {

        // Editable out-notes open the approval detail with activity_type "3"; otherwise the
        // out-notes of the row at this position are shown read-only with noteDetail 1.
        override fun onClickOut(position: Int, taskDetail: MeetingNote) {
            if (taskDetail.out_note_editable == 1) {
                viewTaskMeetingNotes(taskDetail, "3")
            } else {
                val notesList =
                    mTaskDetailMeetingList!![position].out_notes_detail as Serializable?
                val intent = Intent(this@TaskDetailActivity, MeetingNotesActivity::class.java)
                intent.putExtra("notesList", notesList)
                intent.putExtra("noteDetail", 1)
                intent.putExtra("title", getString(R.string.meeting_notes))
                startActivity(intent)
            }

        }

        // Mirror of onClickOut for in-notes: activity_type "2" when editable, else a read-only
        // view with noteDetail 0.
        override fun onClickIn(position: Int, taskDetail: MeetingNote) {
            if (taskDetail.in_note_editable == 1) {
                viewTaskMeetingNotes(taskDetail, "2")
            } else {
                val notesList =
                    mTaskDetailMeetingList!![position].in_notes_detail as Serializable?
                val intent = Intent(this@TaskDetailActivity, MeetingNotesActivity::class.java)
                intent.putExtra("notesList", notesList)
                intent.putExtra("noteDetail", 0)
                intent.putExtra("title", getString(R.string.meeting_notes))
                startActivity(intent)
            }

        }

    }

    // Get Selected Task Meeting Notes
    private fun viewTaskMeetingNotes(taskDetail: MeetingNote, type: String) {
        // The approval screen receives both ids as strings and "TASK_DETAIL" as the source page.
        val intent = Intent(this, CheckinApprovalDetail::class.java)
        intent.putExtra("activityId", taskDetail.activity_id.toString())
        intent.putExtra("activity_userId", taskDetail.user_id.toString())
        intent.putExtra("from_page", "TASK_DETAIL")
        intent.putExtra("activity_type", type)
        startActivity(intent)
    }

    // Get Task Detail
    private fun getTaskDetail() {
        // A JSONException while building the params is only logged, and the request still goes out
        // with whatever keys were added. When offline nothing is sent and no observer fires, so
        // the spinner stays as it is.
        var paramsObject = JSONObject()
        try {
            paramsObject.put("cmp_id", userData!!.cmp_id)
            paramsObject.put("user_id", userData!!.user_id)
            paramsObject.put("task_id", leadactivityId)
            paramsObject.put("task_date", date)
            // The device's timezone id goes with the request, as it does with the status and
            // update requests.
            paramsObject.put("timezone", TimeZone.getDefault().id.toString())
            paramsObject.put("version", CommonUtils.getAppVersion(this))
            paramsObject.put("app_build", CommonUtils.getAppVersionCode(this))
            paramsObject.put("platform", "android")

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        if (InternetConnectionReceiver.isConnected()) {
            viewModel!!.getTaskViewDetail(paramsObject)
        }

    }

    // Delete Task Detail
    private fun deleteTaskDetail() {
        // delete_type is the scope from the options dialog, or 0 when none was chosen; the task
        // goes by its encrypted id inside a one-element array, and role_id is fixed at "1".
        val paramsObject = JSONObject()
        val jsonArray = JSONArray()
        try {
            paramsObject.put("delete_type", deleteTypeSelected)
            paramsObject.put("cmp_id", userData!!.cmp_id)
            paramsObject.put("loggedin_user", userData!!.user_id)
            paramsObject.put("role_id", "1")
            jsonArray.put(data?.task_encrypted_id)
            paramsObject.put("lead_activity_id", jsonArray)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        if (InternetConnectionReceiver.isConnected()) {
            viewModel!!.deleteTaskViewDetail(paramsObject)
        }
    }

    // Get Task Status
    private fun getTaskStatus(deleteType: Int) {
        // The task id is wrapped in an array through JavaUtils; the module key is chosen by
        // isTaskStatusClick, which the status observer reads again when the answer arrives.
        val taskID: ArrayList<String> = ArrayList()
        taskID.add(leadactivityId)
        val paramsObject = JSONObject()
        try {
            paramsObject.put("cmp_id", userData!!.cmp_id)
            paramsObject.put("loggedin_user", userData!!.user_id)
            paramsObject.put("task_id", JavaUtils.returnJsonArray(taskID))
            paramsObject.put("delete_type", deleteType)
            paramsObject.put("timezone", TimeZone.getDefault().id.toString())
            if (isTaskStatusClick) {
                paramsObject.put("module", "status_update")
            } else {
                paramsObject.put("module", "delete")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        if (InternetConnectionReceiver.isConnected()) {
            viewModel!!.getTaskStatus(paramsObject)
        }
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.backArrow -> {
                finish()
            }
            R.id.locationMapLayout -> {
                mapDirection()
            }

            R.id.callLayout -> {
                CommonUtils.callFeature(this, contactNumber, mActivityBinding?.contactName?.text.toString())
            }

            // Opens the attendance map for this task unless another task is checked in.
            R.id.allowCheckIn -> {
                val default_data = "0"
                // Both reads return the same stored id when one exists, so the check refuses only
                // when a stored id other than "" or "0" differs from this task's id.
                val mtaskValue = (getValue(preference, "task_id", "0")).toString()
                val taskIdValue = (getValue(preference, "task_id", "")).toString()

                // Another task is still checked in, so check-in on this one is refused until that
                // one is checked out. The attendance page saves "0" when no task is checked in.
                if (taskIdValue != "" && taskIdValue != "0" && leadactivityId != mtaskValue) {
                    CommonUtils.showDialog(
                        this,
                        "Task",
                        "You have an open task, checkout the current task and then check-in with the new task!",
                        "OK",
                        true
                    )

                } else {
                    // The map screen gets the tag "open_Attendance", this task's id or "0" when it
                    // is empty, and the title; this screen then finishes.
                    val intent = Intent(this, MapsActivity::class.java)
                    intent.putExtra("tag", "open_Attendance")
                    if (leadactivityId != "") {
                        intent.putExtra("task_id", leadactivityId)
                    } else {
                        intent.putExtra("task_id", default_data)
                    }
                    intent.putExtra("task_title", task_title)
                    startActivity(intent)
                    finish()
                }

            }
            // The creator is not called when the creator is the signed-in user.
            R.id.callCreatedUserLayout -> {
                val task_created_by = data?.task_created_by.toString()
                if (task_created_by != userData?.user_id) {
                    CommonUtils.callFeature(
                        this,
                        createdPhoneNumber,
                        mActivityBinding?.assignedBy?.text.toString()
                    )
                }
            }
            R.id.assignedToUserLayout -> {
                if (!isSameUser) {
                    CommonUtils.callFeature(
                        this,
                        assignedToNumber,
                        mActivityBinding?.assignedTo?.text.toString()
                    )
                }
            }
        }
    }


    /**
     * Launches a geo view intent for the stored coordinates; when either coordinate is 0.0 nothing
     * happens.
     */
    private fun mapDirection() {
        if (latitude != 0.0 && longitude != 0.0) {
            val intent =
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("geo:0,0?q=$latitude,$longitude (16842755)")
                )
            startActivity(intent)
        }
    }

    // Update Image View
    private fun imageViewSet(taskImageValue: Int) {
        // Maps status codes 1 to 6 to their icons; any other value falls back to the overdue icon,
        // the same one as code 5.
        when (taskImageValue) {
            1 -> {
                mActivityBinding?.taskType?.setImageResource(R.drawable.ic_task_view_upcomming)
            }
            3 -> {
                mActivityBinding?.taskType?.setImageResource(R.drawable.ic_taskview_completion_icon)
            }
            2 -> {
                mActivityBinding?.taskType?.setImageResource(R.drawable.ic_taskview_pending_icon)
            }
            5 -> {
                mActivityBinding?.taskType?.setImageResource(R.drawable.ic_taskview_overdue_icon)
            }
            4 -> {
                mActivityBinding?.taskType?.setImageResource(R.drawable.ic_taskview_posponed_icon)
            }
            6 -> {
                mActivityBinding?.taskType?.setImageResource(R.drawable.ic_meeting_notes_checkin)
            }
            else -> {
                mActivityBinding?.taskType?.setImageResource(R.drawable.ic_taskview_overdue_icon)
            }
        }

    }

    // Update Allow CheckIn
    private fun allowCheckIn(
        mAllowCheckInValue: Int,
        mTaskImageType: Int,
        task_completed_date: String,
        task_completed_time: String
    ) {

        // Codes 1, 2, 4, 5 and 6 show the button when allow_checkin is 1, as Open Check Out for 6
        // and Open Check In for the others. Any other code, 3 included, hides the button and shows
        // the completion as "date, time".
        when (mTaskImageType) {
            1, 2, 4, 5, 6 -> {
                if (mAllowCheckInValue == 1) {
                    mActivityBinding?.allowCheckIn?.visibility = View.VISIBLE
                    mActivityBinding?.completedStatus?.visibility = View.GONE
                    if (mTaskImageType == 6) {
                        mActivityBinding?.allowCheckIn?.setBackgroundResource(R.drawable.open_checkout)
                        mActivityBinding?.allowCheckIn?.text = "Open Check Out"
                    } else {
                        mActivityBinding?.allowCheckIn?.setBackgroundResource(R.drawable.open_checkin)
                        mActivityBinding?.allowCheckIn?.text = "Open Check In"
                    }
                } else {
                    // When check-in is not allowed the button hides, but completedStatus keeps
                    // whatever visibility it had.
                    mActivityBinding?.allowCheckIn?.visibility = View.GONE
                }
            }
            else -> {
                mActivityBinding?.allowCheckIn?.visibility = View.GONE
                mActivityBinding?.completedStatus?.visibility = View.VISIBLE
                mActivityBinding?.completedStatus?.text =
                    "$task_completed_date, $task_completed_time"
            }
        }

    }


    /**
     * Uses a US locale so the digits and separators do not vary with the device locale.
     */
    private fun updateDateInView() {
        val myFormat = "yyyy-MM-dd"
        val sdf = SimpleDateFormat(myFormat, Locale.US)
        date = sdf.format(cal.time)
    }

    /**
     * Back closes the screen directly.
     */
    override fun onBackPressed() {
        finish()
    }

    // Delete Task Confirm
    private fun showDialog(task_name: String) {
        // Dismissing first also closes an options dialog that led here, since that dialog's update
        // button does not dismiss itself.
        mAlertDialog?.dismiss()
        val myDialog = CommonUtils.showConfirmationDialog(
            this,
            "Delete Task",
            getString(R.string.delete_task_msg) + "?",
            0,
            "yes"
        ) {
        }
        mAlertDialog = myDialog
        mAlertDialog?.show()
        // The buttons are reached through CommonUtils.confirmDialog after it is shown; accepting
        // shows the spinner, sends the delete and closes the dialog.
        CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.accept)
            .setOnClickListener() {
                mActivityBinding?.spinner?.visibility = View.VISIBLE
                deleteTaskDetail()
                mAlertDialog?.dismiss()
            }
        CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.decline)
            .setOnClickListener() {
                mAlertDialog?.dismiss()
            }
        val taskName = CommonUtils.confirmDialog!!.findViewById<TextView>(R.id.desc)
        taskName.text = getString(R.string.delete_task_msg) + "?"
        // The description ends with the text passed in, e.g. the first assignee's name followed by
        // start date and time and a question mark.
        taskName.text = getString(R.string.delete_task_msg) + " " + task_name + "?"
    }

    /**
     * Reloads only after an edit click, once per click; returning from any other screen does not
     * reload.
     */
    override fun onResume() {
        super.onResume()
        if (isEditClicked) {
            isEditClicked = false
            getTaskDetail()
        }
    }

    // Error dialog, closes the screen on OK
    private fun showErrorDialog(error_message: String) {
        // Single-button error: decline is made invisible and OK dismisses and finishes, since a
        // failed load leaves nothing to show.
        mAlertDialog?.dismiss()
        val myDialog = CommonUtils.showConfirmationDialog(
            this,
            "Error",
            error_message,
            0,
            "ok"
        ) {
        }
        mAlertDialog = myDialog
        mAlertDialog?.show()
        CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.accept)
            .setOnClickListener() {
                mAlertDialog?.dismiss()
                finish()
            }
        CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.decline).visibility =
            View.INVISIBLE
    }

    // Delete Options Choose for repeat events
    private fun showDeletOptionsDialog(name: String) {
        mAlertDialog?.dismiss()
        mAlertDialog = Dialog(this)
        mAlertDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Not cancelable, so only the decline or update buttons close it.
        mAlertDialog!!.setCancelable(false)
        mAlertDialog!!.setContentView(R.layout.dialog_show_delete_options)
        mAlertDialog!!.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        mAlertDialog!!.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val layoutParams = mAlertDialog!!.window?.attributes
        // The window takes 90 % of the screen width, e.g. 972 px on a 1080 px wide display, with a
        // half-strength dim behind it.
        layoutParams?.width = (resources.displayMetrics.widthPixels * 0.9).toInt()
        layoutParams?.dimAmount = 0.5f
        mAlertDialog!!.window?.attributes = layoutParams
        mAlertDialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val descriptionText = mAlertDialog!!.findViewById<TextView>(R.id.label1)
        descriptionText.text = name
        val typeSpinner = mAlertDialog!!.findViewById<Spinner>(R.id.delete_option_spinner)
        val formTitleOption = mAlertDialog!!.findViewById<TextView>(R.id.formTitle)
        val optionTitle = mAlertDialog!!.findViewById<TextView>(R.id.option_title)
        optionTitle.text = "Choose an option to delete"
        formTitleOption.text = "Delete Task"

        // Two fixed choices; the listener turns position 0 into scope 1 and position 1 into scope
        // 2.
        val typeList = ArrayList<String>()
        typeList.add("Only the selected task")
        typeList.add("Selected and its following tasks")

        val adaptertype =
            ArrayAdapter( this, R.layout.row_spinner_customer_history, typeList)
        adaptertype.setDropDownViewResource(R.layout.row_spinner_customer_history)
        typeSpinner.adapter = adaptertype
        typeSpinner?.setSelection(0)
        typeSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
            override fun onItemSelected(
                parent: AdapterView<*>?, view: View?,
                position: Int, id: Long
            ) {
                deleteTypeSelected = position + 1

            }
        }
        mAlertDialog!!.findViewById<View>(R.id.decline).setOnClickListener {
            mAlertDialog!!.dismiss()
        }
        // Update words the confirmation by assignedCount: 0 or 1 gives "X - date time", 2 gives "X
        // and 1 other - ...", and 5 gives "X and 4 others - ...".
        mAlertDialog!!.findViewById<View>(R.id.update).setOnClickListener {
            if (assignedCount!! <= 1) {
                showDialog("${data?.assigned_to?.firstOrNull()?.text} - ${data?.start_date} ${data?.start_time}")
            } else {
                if (assignedCount == 2) {
                    showDialog("${data?.assigned_to?.firstOrNull()?.text} and ${assignedCount!!-1} other - ${
                        data?.start_date
                    } ${data?.start_time}")
                } else
                    showDialog("${data?.assigned_to?.firstOrNull()?.text} and ${assignedCount!!-1} others - ${data?.start_date} ${data?.start_time}")
            }

        }
        mAlertDialog?.show()
    }

    // Status update options for repeat tasks
    private fun showTaskStatusOptionsDialog(name: String) {
        // Same layout and scope spinner as the delete options, retitled for status; update closes
        // it and opens the status picker with the chosen scope.
        mAlertDialog?.dismiss()
        mAlertDialog = Dialog(this)
        mAlertDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mAlertDialog!!.setCancelable(false)
        mAlertDialog!!.setContentView(R.layout.dialog_show_delete_options)
        mAlertDialog!!.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        mAlertDialog!!.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val layoutParams = mAlertDialog!!.window?.attributes
        layoutParams?.width = (resources.displayMetrics.widthPixels * 0.9).toInt()
        layoutParams?.dimAmount = 0.5f
        mAlertDialog!!.window?.attributes = layoutParams
        mAlertDialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val descriptionText = mAlertDialog!!.findViewById<TextView>(R.id.label1)
        descriptionText.text = name
        val typeSpinner = mAlertDialog!!.findViewById<Spinner>(R.id.delete_option_spinner)
        val formTitleOption = mAlertDialog!!.findViewById<TextView>(R.id.formTitle)
        val optionTitle = mAlertDialog!!.findViewById<TextView>(R.id.option_title)
        formTitleOption.text = "Update Status"
        optionTitle.text = "Choose an option to update the status"

        val typeList = ArrayList<String>()
        typeList.add("Only the selected task")
        typeList.add("Selected and its following tasks")

        val adaptertype =
            ArrayAdapter(this, R.layout.row_spinner_customer_history, typeList)
        adaptertype.setDropDownViewResource(R.layout.row_spinner_customer_history)
        typeSpinner.adapter = adaptertype
        typeSpinner?.setSelection(0)
        typeSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
            override fun onItemSelected(
                parent: AdapterView<*>?, view: View?,
                position: Int, id: Long
            ) {
                deleteTypeSelected = position + 1

            }
        }
        mAlertDialog!!.findViewById<View>(R.id.decline).setOnClickListener {
            mAlertDialog!!.dismiss()
        }
        mAlertDialog!!.findViewById<View>(R.id.update).setOnClickListener {
            mAlertDialog!!.dismiss()
            taskStatusUpdateDailog(deleteTypeSelected)
        }
        mAlertDialog?.show()
    }

    // Task Status Cusotm Dialog
    private fun taskStatusUpdateDailog(chooseTypeSelected: Int) {
        try {
            default_dialog?.dismiss()
            // Full-screen picker dialog; any exception while building it is logged and swallowed,
            // leaving whatever state was reached.
            default_dialog = Dialog(this, android.R.style.ThemeOverlay_Material_ActionBar)
            default_dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            default_dialog?.setCancelable(false)
            default_dialog?.setContentView(R.layout.activity_task_status_row)
            val rv_tasklist = default_dialog?.findViewById<RecyclerView>(R.id.task_list)!!
            val linearLayoutManager =
                LinearLayoutManager(BaseApplication.getBaseApplication().applicationContext)
            rv_tasklist.setHasFixedSize(true)
            rv_tasklist.layoutManager = linearLayoutManager
            default_dialog?.show()
            val submitButton = default_dialog?.findViewById<MyButtonSemiBold>(R.id.submit)!!
            val closeContainer = default_dialog?.findViewById<RelativeLayout>(R.id.closeContainer)!!
            val backArrow = default_dialog?.findViewById<ImageView>(R.id.backArrow)!!
            val title = default_dialog?.findViewById<MyTextViewSemiBold>(com.hbb20.R.id.title)!!
            val tiTaskNameText = default_dialog?.findViewById<MyTextViewSemiBold>(R.id.ti_taskname)!!
            val tiTaskType = default_dialog?.findViewById<MyTextView>(R.id.ti_tasktype)!!
            CommonUtils.viewRTL(this, backArrow)
            list.clear()
            // Titles are copied in task_status order and null titles are skipped, so picker
            // positions can differ from task_status indexes.
            val size: Int = data?.task_status?.size!!
            var i = 0
            while (i < size) {
                data?.task_status?.get(i)?.task_status_title?.let { list.add(it) }
                i++
            }
            var selectedTaskTitle: String = ""
            title.text = getString(R.string.task_status)
            tiTaskNameText.text = data?.task_title
            tiTaskType.text = data?.task_list_title
            submitButton.text = getString(R.string.edit)
            // Submit starts disabled at half alpha and becomes usable only after a title is
            // picked.
            submitButton.isEnabled = false
            submitButton.alpha = 0.5f
            // Each click stores the title, looks up its status type and enables submit when the
            // title is non-empty.
            rv_tasklist.adapter = ChooseTaskStatusListAdapter(this,
                list, -1, object : ChooseTaskStatusListAdapter.TaskStatusOnClickListeners {
                    override fun onClick(value: String) {
                        selectedTaskTitle = value.toString()
                        getSelectedValue(selectedTaskTitle)
                        submitButton.isEnabled = selectedTaskTitle != ""
                        if (selectedTaskTitle == "") {
                            submitButton.alpha = 0.5f
                        } else {
                            submitButton.alpha = 1.0f
                        }
                    }

                })
            submitButton.setOnClickListener {
                // Submit proceeds only when getSelectedValue found a status type for the picked
                // title.
                if (selectedTaskStatus != "") {
                    showConformDialog(selectedTaskTitle, chooseTypeSelected)
                }

            }
            // Close and back both hide the spinner and clear the picked status, so a later picker
            // starts empty.
            closeContainer.setOnClickListener {
                mActivityBinding?.spinner?.visibility = View.GONE
                selectedTaskStatus = ""
                default_dialog?.dismiss()
            }
            backArrow.setOnClickListener {
                mActivityBinding?.spinner?.visibility = View.GONE
                selectedTaskStatus = ""
                default_dialog?.dismiss()
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * Scans every task_status entry and keeps the type of the last entry whose title equals the
     * value; with no match, selectedTaskStatus keeps its previous value.
     */
    fun getSelectedValue(selectedValue: String) {
        val size: Int = data?.task_status?.size!!
        var i = 0
        while (i < size) {
            val listValue: String? = data?.task_status?.get(i)?.task_status_title
            if (listValue == selectedValue) {
                selectedTaskStatus = "${data?.task_status?.get(i)?.task_status_type}"
            }
            i++
        }
    }


    // Confirm task status update
    private fun showConformDialog(name: String, chooseTypeSelected: Int) {
        // Dismisses only mAlertDialog, so the picker stays open underneath until the request is
        // sent.
        mAlertDialog?.dismiss()
        val myDialog = CommonUtils.showConfirmationDialog(
            this,
            "Update Task Status",
            getString(R.string.task_status_update_msg) + "?",
            0,
            "yes"
        ) {
        }
        mAlertDialog = myDialog
        mAlertDialog?.show()
        CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.accept)
            .setOnClickListener() {
                // Accept sends the picked status type with all_task set to the scope, 0 without an
                // options dialog and 1 or 2 otherwise, then clears the selection and closes both
                // dialogs; the answer arrives through the status-updated observer.
                mActivityBinding?.spinner?.visibility = View.VISIBLE
                val taskID: ArrayList<String> = ArrayList()
                taskID.add(leadactivityId)
                val paramsObject = JSONObject()
                try {
                    paramsObject.put("cmp_id", userData!!.cmp_id)
                    paramsObject.put("loggedin_user", userData!!.user_id)
                    paramsObject.put("task_id", JavaUtils.returnJsonArray(taskID))
                    paramsObject.put("task_status", selectedTaskStatus)
                    paramsObject.put("all_task", chooseTypeSelected)
                    paramsObject.put("timezone", TimeZone.getDefault().id.toString())
                    paramsObject.put("version", CommonUtils.getAppVersion(this))
                    paramsObject.put("app_build", CommonUtils.getAppVersionCode(this))
                    paramsObject.put("platform", "android")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                if (InternetConnectionReceiver.isConnected()) {
                    viewModel!!.getTaskStatusUpdate(paramsObject)
                }
                selectedTaskStatus = ""
                mAlertDialog?.dismiss()
                default_dialog?.dismiss()
            }
        // Decline closes only the confirmation, leaving the picker and its selection in place.
        CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.decline)
            .setOnClickListener() {
                mAlertDialog?.dismiss()
            }
        val taskName = CommonUtils.confirmDialog!!.findViewById<TextView>(R.id.desc)
        taskName.text = getString(R.string.task_status_update_msg) + "?"
        // The description ends with the picked status title.
        taskName.text = getString(R.string.task_status_update_msg) + " " + name + "?"
    }


}
