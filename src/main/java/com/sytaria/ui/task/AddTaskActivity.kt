/*
 * Drives the create, edit and clone task form. Each picker, dialog and date or time control writes
 * its choice into the shared task object and into the bound views. onCreate seeds default dates,
 * copies any passed task details into the form, wires the clicks and observers, and then asks
 * TaskViewModel to load everything. The view model's LiveData results come back through the
 * observers, which refill the customer, task type, location, user, country and custom field lists
 * that the pickers read. saveTask validates the form, converts the shown dates and times to server
 * format, builds the repeat and custom field payloads, and calls addTask; the getTaskAdded
 * observer then closes the screen.
 */
package com.sytaria.ui.task

import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.hbb20.CountryCodePicker
import com.sytaria.R
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.ResponseTaskDetailModel
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.setValue
import com.sytaria.databinding.ActivityAddTaskBinding
import com.sytaria.ui.leads.activity.SelectLocationActivity
import com.sytaria.ui.leads.model.CountryModel
import com.sytaria.ui.leads.model.CreateLeadModel
import com.sytaria.ui.leads.model.DataModel
import com.sytaria.ui.task.adapter.CustomFieldAdapter
import com.sytaria.ui.task.adapter.MultipleSelectDataPickerAdapter
import com.sytaria.ui.task.model.Custom_values
import com.sytaria.ui.task.model.Data
import com.sytaria.ui.task.model.JavaUtils
import com.sytaria.ui.task.model.RepeatDTO
import com.sytaria.ui.task.model.SentDataCustomFieldDTO
import com.sytaria.ui.task.model.SentDataCustomForTextFieldDTO
import com.sytaria.ui.task.model.TaskTypeModel
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.Constant
import com.sytaria.utils.customviews.MyTextViewSemiBold

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlin.jvm.internal.Ref

/**
 * Creates a task, or edits or clones one (extras actionType "edit"/"clone" and taskDetails).
 * After a save it sets the prefs "taskList" and "task_refresh" to "1" and closes.
 */
@Suppress("DEPRECATION")
class AddTaskActivity : TaskParentActivity() {

    /**
     * Assigned first in onCreate; every helper reaches the views through it, so nothing may touch
     * it before setContentView runs.
     */
    lateinit var binding: ActivityAddTaskBinding
    private lateinit var taskViewModel: TaskViewModel
    /**
     * Request object that every selection writes into and saveTask completes. Its lead_id,
     * activity_type and location use 0 to mean "not chosen", and saveTask and several click
     * handlers test for that.
     */
    var task = Task()
    /**
     * Holds the start date. setDefaultDateTime replaces it, and the start date listener changes
     * only its year, month and day, so its time of day stays as seeded.
     */
    var myCalendar: Calendar = Calendar.getInstance()
    /**
     * End date of the repeat, kept in server format and shown through reverseServerFormatDate.
     * While it is empty, the repeat dialog's create button refuses to save.
     */
    var repeatTaskEndDate: String = ""
    /**
     * Repeat settings, sent only when task.task_repeat is 1. Unticking the repeat box swaps this
     * for a fresh instance.
     */
    var repeatDTO = RepeatDTO()
    /**
     * Chosen weekdays as index strings, "0" for Sunday through "6" for Saturday, following the
     * order of the day views in showRepeatDialog.
     */
    var weekDaySelection: ArrayList<String> = ArrayList()
    /**
     * Both fields are lateinit and assigned each time showCreateLeadDialog opens. Reading either
     * before the first open throws UninitializedPropertyAccessException.
     */
    lateinit var ccp: CountryCodePicker
    lateinit var mobileNumberEdittext: EditText

    private val preference = PreferenceHelper(BaseApplication.baseApplication)
    private var actionType = ""
    /**
     * Null for a plain add. Otherwise it supplies the values that fillTaskDetails and
     * fillCustomFields copy into the form.
     */
    private var taskDetails: ResponseTaskDetailModel? = null
    /**
     * Each of these lists is replaced wholesale by its observer and read by the matching picker. A
     * picker opened before the data arrives shows its empty state.
     */
    private var taskTypeList = ArrayList<TaskTypeModel>()
    private var leadList = ArrayList<DataModel>()
    private var userList = ArrayList<DataModel>()
    private var locationList = ArrayList<GetMeetingLocationResponse>()
    /**
     * Current assignees in display order. When it is still empty once the user list arrives, it
     * defaults to the signed-in user.
     */
    private var assignedToDetails = ArrayList<DataModel>()
    /**
     * Custom field definitions. Select fields also carry their chosen option here
     * (isValueSelected, selectedId, selectedValue); text, date and multi-select values live in
     * task.custom_text_values instead.
     */
    private var customFieldListData = ArrayList<Custom_values>()
    private var customFieldAdapter: CustomFieldAdapter? = null
    /**
     * Position of the custom field whose add, edit or delete request is in flight. The getData,
     * getEditedData and getValDeleted observers index customFieldListData with it, so it must be
     * set before each such call.
     */
    private var actionCustom_values = 0
    private var countryListData = ArrayList<CountryModel>()
    /**
     * The seven day views of the repeat dialog opened most recently, rebuilt by showRepeatDialog,
     * so that refreshWeekdays acts on the views currently on screen.
     */
    private var weekDayViews = ArrayList<TextView>()
    /**
     * Guards fillCustomFields so that the saved values are copied on the first custom field
     * delivery only. Later deliveries would otherwise append duplicate entries to
     * task.custom_text_values.
     */
    private var customFieldsFilled = false
    /**
     * Kept so that the create lead observer can dismiss the dialog once the request succeeds.
     */
    private var createLeadDialog: Dialog? = null
    /**
     * Locale.US keeps month abbreviations and AM/PM markers in English, so that text formatted
     * here parses back with the same patterns whatever the device language.
     */
    private val viewDateFormat = SimpleDateFormat("dd-MMM-yyyy", Locale.US)
    private val viewTimeFormat = SimpleDateFormat("hh:mm aa", Locale.US)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_task)
        taskViewModel = ViewModelProviders.of(this).get(TaskViewModel::class.java)
        // userData is dereferenced with !! in the fetch below and throughout, so a null at this
        // point throws NullPointerException.
        getUserData()
        CommonUtils.viewRTL(this, binding.backArrow)

        // A missing extra becomes "", which falls through to the add branch of the when below.
        actionType = intent.getStringExtra("actionType") ?: ""
        // The nullable cast lets an absent extra become null; an extra of any other type throws
        // ClassCastException.
        taskDetails = intent.getSerializableExtra("taskDetails") as ResponseTaskDetailModel?

        when (actionType) {
            "edit" -> {
                binding.titleMeetingNotes.text = "Edit Task"
                binding.createTask.text = getString(R.string.save)
            }
            "clone" -> {
                binding.titleMeetingNotes.text = "Clone Task"
                binding.createTask.text = getString(R.string.create)
            }
            else -> {
                binding.titleMeetingNotes.text = "Add Task"
                binding.createTask.text = getString(R.string.create)
            }
        }

        // Order matters. Defaults are written first so that fillTaskDetails can overwrite the
        // dates for an edit, and the reminder value "15" is set before fillTaskDetails can replace
        // it with the saved reminder time.
        setDefaultDateTime()
        setupReminder()
        setupRepeat()
        // Runs before setupClicks, so the repeat box ticked here fires no click listener and no
        // repeat dialog opens.
        taskDetails?.let { fillTaskDetails(it) }
        setupClicks()
        setupObservers()

        // Shown before the load starts; the in-progress observer and the list observers hide it
        // again.
        binding.progressBar.visibility = View.VISIBLE
        taskViewModel.fetchAllData(userData!!, task, checkPermissionForAssignedUser(userData), actionType)
    }

    /** Start one hour from now on the hour, end one hour later. */
    private fun setDefaultDateTime() {
        // Worked example: at 14:37 the start becomes 15:00 and the end 16:00. At 23:20, adding an
        // hour rolls over to the next day, so the start date shows tomorrow. Seconds are left as
        // they were but never shown.
        val start = Calendar.getInstance()
        start.add(Calendar.HOUR_OF_DAY, 1)
        start.set(Calendar.MINUTE, 0)
        // The end is cloned from the start so that the end date follows the same day rollover.
        val end = start.clone() as Calendar
        end.add(Calendar.HOUR_OF_DAY, 1)
        binding.startDate.text = viewDateFormat.format(start.time)
        binding.startTime.text = viewTimeFormat.format(start.time)
        binding.endDate.text = viewDateFormat.format(end.time)
        binding.endTime.text = viewTimeFormat.format(end.time)
        // myCalendar shares the start instance, so the start date listener later keeps this time
        // of day.
        myCalendar = start
    }

    private fun fillTaskDetails(details: ResponseTaskDetailModel) {
        // Only ids and names go into task here. activity_type stays 0, so the task type observer
        // later matches the type by the text set on binding.taskType.
        task.lead_activity_id = details.task_encrypted_id
        task.lead_id = details.lead_id
        task.lead_name = details.lead_name
        task.location = details.location
        task.address = details.lead_activity_address
        task.activity_status = details.task_status_type
        // task.lead_id is set above, so when the customer list arrives its observer reloads this
        // customer's locations, and the location observer reselects task.location.
        binding.customers.text = details.lead_name
        binding.meetingLocation.text = details.location_name
        binding.description.setText(details.description)
        binding.taskType.text = details.task_title

        // An edit keeps the task's own dates; a clone starts from the defaults.
        if (actionType == "edit") {
            // If conversion fails partway, the fields set before the failure keep their new text
            // and the rest keep the defaults.
            try {
                binding.startDate.text = reverseServerFormatDate(details.start_date)
                binding.endDate.text = reverseServerFormatDate(details.end_date)
                // Times are copied as received. showTimePicker later parses them with
                // viewTimeFormat, so they must be in the "hh:mm aa" form.
                binding.startTime.text = details.start_time
                binding.endTime.text = details.end_time
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Assignees are rebuilt from the details, so the user list observer will not replace them
        // with the signed-in user.
        assignedToDetails.clear()
        details.assigned_to.forEach { assignedToDetails.add(DataModel(0, it.id, it.text, it.image)) }
        // individual_task 1 ticks the box; any other value leaves it unticked.
        binding.createIndividualTask.isChecked = details.individual_task == 1
        showAssignedTo()

        if (details.task_reminder == 1) {
            binding.taskReminder.isChecked = true
            binding.time.setText(details.task_reminder_time)
            // Positions follow the spinner items from setupReminder: "hours" selects 1, and
            // anything else selects 0, which is minutes.
            binding.minsOrHour.setSelection(if (details.task_reminder_freq == "hours") 1 else 0)
        }

        // Repeat is restored only when the flag is 1 and at least one entry exists, and only the
        // first entry is read.
        if (details.task_repeat == 1 && details.repeat_task_data.isNotEmpty()) {
            val repeat = details.repeat_task_data[0]
            repeatDTO.repeat_mode = repeat.repeat_mode
            repeatDTO.repeat_frequency = repeat.repeat_frequency
            repeatDTO.task_end_date = repeat.task_end_date
            repeatDTO.task_repeat_day = repeat.task_repeat_day
            repeatTaskEndDate = repeat.task_end_date
            // Weekly mode stores days as a comma list. Splitting it gives the strings that the
            // repeat dialog compares against its day indices.
            if (repeatDTO.repeat_mode == "2" && !repeat.task_repeat_day.isNullOrEmpty()) {
                weekDaySelection.addAll(repeat.task_repeat_day.split(","))
            }
            task.task_repeat = 1
            // Setting isChecked from code does not fire the click listener from setupRepeat, so no
            // dialog opens. showRepeatSummary also replaces the shown end date with the repeat end
            // date.
            binding.repeatTask.isChecked = true
            showRepeatSummary()
        }
    }

    private fun setupClicks() {
        // Back and cancel both go through the same parent discard check.
        binding.backArrow.setOnClickListener { showChangesDiscardDialog() }
        binding.cancel.setOnClickListener { showChangesDiscardDialog() }
        binding.createTask.setOnClickListener { saveTask() }

        binding.customers.setOnClickListener {
            // Any pick marks the form as edited. selectLead also clears the chosen location and
            // reloads locations for the new customer.
            showPickerDialog("Choose Customer", leadList, false) { lead ->
                isDataEdited = true
                selectLead(lead)
            }
        }
        binding.addLeadCustomer.setOnClickListener { showCreateLeadDialog() }

        binding.taskType.setOnClickListener {
            val types = ArrayList<DataModel>()
            // Task types are mapped into DataModel, with the type id and its name as text, so that
            // the shared picker can list them.
            taskTypeList.forEach { types.add(DataModel(it.cmp_id, it.id, it.activity_type, "")) }
            showPickerDialog("Choose Task Type", types, false) { type ->
                isDataEdited = true
                selectTaskType(type.id, type.text)
            }
        }
        binding.addTaskType.setOnClickListener { showTaskTypeDialog(null) }
        binding.editTaskType.setOnClickListener {
            // Editing needs a chosen type. Its current name prefills the dialog and is sent as the
            // old name.
            if (!task.task_type.isNullOrEmpty()) showTaskTypeDialog(task.task_type)
        }
        binding.deleteTaskType.setOnClickListener {
            // The name is captured at click time, so the confirmed delete uses the type that was
            // shown when the user asked.
            val taskType = task.task_type
            if (!taskType.isNullOrEmpty()) {
                showConfirmation("Delete Task Type", "Are you sure to delete $taskType?") {
                    taskViewModel.deleteTaskType(userData!!, taskType)
                }
            }
        }

        binding.meetingLocation.setOnClickListener {
            // Locations belong to a customer, so with lead_id 0 only a hint is shown.
            if (task.lead_id == 0) {
                CommonUtils.showToast(this, "Please choose a customer first")
            } else {
                val locations = ArrayList<DataModel>()
                // Each row reads "name - address". The pick is mapped back by customer_id, so if
                // two entries share that id, the first one wins.
                locationList.forEach { locations.add(DataModel(it.cmp_id, it.customer_id, it.customer_name + " - " + it.customer_address, "")) }
                showPickerDialog("Choose Meeting Location", locations, false) { location ->
                    isDataEdited = true
                    locationList.find { it.customer_id == location.id }?.let { selectLocation(it) }
                }
            }
        }
        binding.addMeetingLocation.setOnClickListener {
            if (task.lead_id == 0) {
                CommonUtils.showToast(this, "Please choose a customer first")
            } else {
                openSelectLocation("1", null)
            }
        }
        binding.editMeetingLocation.setOnClickListener {
            // Does nothing unless task.location matches an entry in the loaded list.
            locationList.find { it.customer_id == task.location }?.let { openSelectLocation("2", it) }
        }
        binding.deleteMeetingLocation.setOnClickListener {
            // Only when a location is chosen. The outcome arrives in the getLocationDeleteResponse
            // observer, which hides the progress bar.
            if (task.location != 0) {
                showConfirmation("Delete Meeting Location", "Are you sure to delete ${binding.meetingLocation.text}?") {
                    binding.progressBar.visibility = View.VISIBLE
                    taskViewModel.deleteCustomerLocation(task, userData!!)
                }
            }
        }

        binding.assignedToLay.setOnClickListener {
            // Preselects the current assignees by id. This set is handed to the picker, which
            // changes it in place as boxes are ticked.
            val selected = HashSet<Int>()
            assignedToDetails.forEach { selected.add(it.id) }
            showMultiPickerDialog("Assigned To", userList, selected, true) { ids ->
                isDataEdited = true
                assignedToDetails.clear()
                // Rebuilt in userList order from the returned ids, so an assignee absent from
                // userList is dropped.
                userList.filter { ids.contains(it.id) }.forEach { assignedToDetails.add(it) }
                showAssignedTo()
            }
        }

        // The listener sits in a Ref holder, and that one holder is given to both start date click
        // listeners.
        val startDatePickerListener = Ref.ObjectRef<DatePickerDialog.OnDateSetListener>()
        startDatePickerListener.element = DatePickerDialog.OnDateSetListener { _, year, month, day ->
            isDataEdited = true
            // Only the year, month and day change; the time of day on myCalendar stays as set by
            // setDefaultDateTime.
            myCalendar.set(year, month, day)
            binding.startDate.text = viewDateFormat.format(myCalendar.time)
            // The end date never stays before the start date.
            val endDate = viewDateFormat.parse(binding.endDate.text.toString())
            // Example: moving the start past the current end copies the start text into the end
            // field, so the two dates match.
            if (endDate.before(myCalendar.time)) {
                binding.endDate.text = binding.startDate.text
            }
        }
        binding.startDate.setOnClickListener(StartDateClickListener(this, startDatePickerListener))
        binding.startDatePicker.setOnClickListener(StartDateClickListener(this, startDatePickerListener))

        val endDateClick = View.OnClickListener {
            val endCal = Calendar.getInstance()
            // The picker opens on the end date currently shown, parsed back from its text.
            endCal.time = viewDateFormat.parse(binding.endDate.text.toString())
            val dialog = DatePickerDialog(this, R.style.DateTimePickerTheme, { _, year, month, day ->
                isDataEdited = true
                endCal.set(year, month, day)
                binding.endDate.text = viewDateFormat.format(endCal.time)
            }, endCal.get(Calendar.YEAR), endCal.get(Calendar.MONTH), endCal.get(Calendar.DATE))
            // minDate comes from the shown start date, so no end date before it can be picked. It
            // is recomputed on each click.
            dialog.datePicker.minDate = viewDateFormat.parse(binding.startDate.text.toString()).time
            dialog.setTitle("")
            dialog.show()
        }
        binding.endDate.setOnClickListener(endDateClick)
        binding.endDatePicker.setOnClickListener(endDateClick)

        binding.startTime.setOnClickListener { showTimePicker(binding.startTime) }
        binding.startTimePicker.setOnClickListener { showTimePicker(binding.startTime) }
        binding.endTime.setOnClickListener { showTimePicker(binding.endTime) }
        binding.endTimePicker.setOnClickListener { showTimePicker(binding.endTime) }
    }

    private fun showTimePicker(view: TextView) {
        val cal = Calendar.getInstance()
        // Parsing a time-only string leaves the date part at the epoch day. Only hour and minute
        // are read and formatted back, so picking 15:05 shows "03:05 PM".
        cal.time = viewTimeFormat.parse(view.text.toString())
        TimePickerDialog(this, R.style.DateTimePickerTheme, { _, hour, minute ->
            isDataEdited = true
            cal.set(Calendar.HOUR_OF_DAY, hour)
            cal.set(Calendar.MINUTE, minute)
            view.text = viewTimeFormat.format(cal.time)
        }, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), false).show()
    }

    private fun setupReminder() {
        // Ref holders let the selection listener and the text watcher share the same list, spinner
        // and one int value.
        val intervals = Ref.ObjectRef<ArrayList<String>>()
        intervals.element = arrayListOf("minutes", "hours")
        val spinner = Ref.ObjectRef<Spinner>()
        spinner.element = binding.minsOrHour
        val key = Ref.IntRef()
        // The item order is fixed: position 0 is "minutes" and 1 is "hours". fillTaskDetails
        // selects by these positions.
        val adapter = ArrayAdapter<String>(this, R.layout.row_spinner_customer_history, intervals.element)
        adapter.setDropDownViewResource(R.layout.row_spinner_customer_history)
        binding.minsOrHour.adapter = adapter
        binding.minsOrHour.onItemSelectedListener = ReminderFrequencySelectedListener(this, key)
        // The watcher is attached before the default is written, so "15" also passes through it.
        binding.time.addTextChangedListener(ReminderIntervalTextWatcher(intervals, this, spinner, key))
        binding.time.setText("15")

        // Hidden until the box is ticked; the checked-change listener shows or hides it, including
        // when fillTaskDetails ticks it from code.
        binding.reminderTimeLayout.visibility = View.GONE
        binding.taskReminder.setOnCheckedChangeListener { _, isChecked ->
            isDataEdited = true
            binding.reminderTimeLayout.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
        binding.add.setOnClickListener {
            // Empty or non-numeric text counts as 0, so plus then shows 1.
            val value = binding.time.text.toString().toIntOrNull() ?: 0
            binding.time.setText((value + 1).toString())
        }
        binding.minus.setOnClickListener {
            val value = binding.time.text.toString().toIntOrNull() ?: 0
            // Minus stops at 1. A value of 1 or less, or unparsable text, is left unchanged.
            if (value > 1) binding.time.setText((value - 1).toString())
        }
    }

    private fun setupRepeat() {
        binding.repeatModify.visibility = View.GONE
        binding.repeatDash.visibility = View.GONE
        binding.repeatInterval.visibility = View.GONE
        // isChecked already holds the new state when this click runs. Ticking opens the dialog;
        // unticking drops the whole repeat setup, including the selected days.
        binding.repeatTask.setOnClickListener {
            isDataEdited = true
            if (binding.repeatTask.isChecked) {
                showRepeatDialog()
            } else {
                task.task_repeat = 0
                repeatDTO = RepeatDTO()
                weekDaySelection.clear()
                binding.repeatModify.visibility = View.GONE
                binding.repeatDash.visibility = View.GONE
                binding.repeatInterval.visibility = View.GONE
            }
        }
        binding.repeatModify.setOnClickListener { showRepeatDialog() }
    }

    private fun showRepeatSummary() {
        // Mode "2" shows weeks, "3" months, and any other value days. With mode "2" and frequency
        // 3 the text is "Every 3 week(s)".
        val unit = when (repeatDTO.repeat_mode) {
            "2" -> "week(s)"
            "3" -> "month(s)"
            else -> "day(s)"
        }
        binding.repeatInterval.text = "Every ${repeatDTO.repeat_frequency} $unit"
        binding.repeatModify.visibility = View.VISIBLE
        binding.repeatDash.visibility = View.VISIBLE
        binding.repeatInterval.visibility = View.VISIBLE
        // The task's end date field follows the repeat end date whenever one is set.
        if (repeatTaskEndDate.isNotEmpty()) {
            binding.endDate.text = reverseServerFormatDate(repeatTaskEndDate)
        }
    }

    /**
     * Repeat mode positions 0, 1, 2 are daily, weekly and monthly; repeat_mode stores them as "1",
     * "2" and "3".
     */
    private fun showRepeatDialog() {
        // Held in a Ref so that RepeatModeItemSelectedListener receives the same dialog.
        val dialog = Ref.ObjectRef<Dialog>()
        dialog.element = Dialog(this)
        val repeatDialog = dialog.element!!
        repeatDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        repeatDialog.setCancelable(false)
        repeatDialog.setContentView(R.layout.dialog_repeat_task)
        setDialogWidth(repeatDialog)

        // List order sets the indices: 0 is Sunday through 6 Saturday. These indices are what
        // weekDaySelection stores.
        val days = listOf(R.id.sunday, R.id.monday, R.id.tuesday, R.id.wednesday, R.id.thursday, R.id.friday, R.id.saturday)
        val dayRefs = ArrayList<Ref.ObjectRef<TextView>>()
        // Replaced on each open, so refreshWeekdays clears highlights only on this dialog's views.
        weekDayViews = ArrayList()
        for ((index, id) in days.withIndex()) {
            val ref = Ref.ObjectRef<TextView>()
            ref.element = repeatDialog.findViewById(id)
            dayRefs.add(ref)
            weekDayViews.add(ref.element!!)
            // Toggles the index in weekDaySelection and the highlight together. The selection is
            // not rolled back if the dialog is later cancelled.
            ref.element!!.setOnClickListener {
                if (weekDaySelection.contains(index.toString())) {
                    weekDaySelection.remove(index.toString())
                    setWeekdaySelected(ref.element!!, false)
                } else {
                    weekDaySelection.add(index.toString())
                    setWeekdaySelected(ref.element!!, true)
                }
            }
        }

        val frequency = repeatDialog.findViewById<EditText>(R.id.repeat_frequency)
        // A stored frequency of 0 or less shows 1 as the starting interval.
        frequency.setText(if (repeatDTO.repeat_frequency > 0) repeatDTO.repeat_frequency.toString() else "1")

        // Monthly: on the same date, or on the same nth weekday of the month.
        val startCal = JavaUtils.toCalendarViewFormat(binding.startDate.text.toString())
        val nth = JavaUtils.getNthDayOfMonth(binding.startDate.text.toString())
        val weekdayName = SimpleDateFormat("EEEE", Locale.US).format(startCal.time)
        val monthSpinner = repeatDialog.findViewById<Spinner>(R.id.month_spinner)
        val monthOptions = arrayListOf("Monthly on day ${startCal.get(Calendar.DAY_OF_MONTH)}", "Monthly on the $nth. $weekdayName")
        val monthAdapter = ArrayAdapter<String>(this, R.layout.row_spinner_customer_history, monthOptions)
        monthAdapter.setDropDownViewResource(R.layout.row_spinner_customer_history)
        monthSpinner.adapter = monthAdapter
        // A monthly repeat saved with repeat_basis "day" reopens on the nth-weekday option; any
        // other case starts on the day-of-month option.
        monthSpinner.setSelection(if (repeatDTO.repeat_mode == "3" && task.repeat_basis == "day") 1 else 0)

        val modeSpinner = repeatDialog.findViewById<Spinner>(R.id.repeat_mode_spinner)
        val modeAdapter = ArrayAdapter<String>(this, R.layout.row_spinner_customer_history, arrayListOf("Daily", "Weekly", "Monthly"))
        modeAdapter.setDropDownViewResource(R.layout.row_spinner_customer_history)
        modeSpinner.adapter = modeAdapter
        modeSpinner.onItemSelectedListener = RepeatModeItemSelectedListener(this, dialog, dayRefs[0], dayRefs[1], dayRefs[2], dayRefs[3], dayRefs[4], dayRefs[5], dayRefs[6])
        // The listener is attached before the selection is set. Stored modes "1" to "3" map to
        // positions 0 to 2, so "3" opens Monthly, and "0" opens Daily. Any other mode string must
        // be numeric for toInt.
        modeSpinner.setSelection(if (repeatDTO.repeat_mode != "0") repeatDTO.repeat_mode.toInt() - 1 else 0)

        val endDateText = Ref.ObjectRef<TextView>()
        endDateText.element = repeatDialog.findViewById(R.id.repeat_end_date)
        val calEndDate = Ref.ObjectRef<Calendar>()
        calEndDate.element = Calendar.getInstance()
        // Starts from the task end date shown, and is shared by the click listener and the set
        // listener through the Ref.
        calEndDate.element!!.time = viewDateFormat.parse(binding.endDate.text.toString())
        if (repeatTaskEndDate.isNotEmpty()) {
            endDateText.element!!.text = reverseServerFormatDate(repeatTaskEndDate)
        }
        val endDateSetListener = RepeatEndDateSetListener(calEndDate, "yyyy-MM-dd", this, endDateText)
        endDateText.element!!.setOnClickListener(RepeatEndDateClickListener(this, endDateSetListener, calEndDate))

        repeatDialog.findViewById<TextView>(R.id.cancel_button).setOnClickListener {
            // If no repeat was saved yet, the box is unticked again. An already saved repeat stays
            // ticked and unchanged.
            if (task.task_repeat == 0) binding.repeatTask.isChecked = false
            repeatDialog.dismiss()
        }
        repeatDialog.findViewById<TextView>(R.id.create_button).setOnClickListener {
            // Checks run in order: an interval of at least 1 (non-numeric text counts as 0), a
            // chosen repeat end date, and at least one day for Weekly. The first failure shows its
            // toast and keeps the dialog open.
            val repeatFrequency = frequency.text.toString().toIntOrNull() ?: 0
            val mode = modeSpinner.selectedItemPosition
            if (repeatFrequency < 1) {
                CommonUtils.showToast(this, "Please enter the repeat interval")
            } else if (repeatTaskEndDate.isEmpty()) {
                CommonUtils.showToast(this, "Please choose the repeat end date")
            } else if (mode == 1 && weekDaySelection.isEmpty()) {
                CommonUtils.showToast(this, "Please choose the days")
            } else {
                // Position plus one gives the stored mode, so Weekly at position 1 is stored as
                // "2".
                repeatDTO.repeat_mode = (mode + 1).toString()
                repeatDTO.repeat_frequency = repeatFrequency
                repeatDTO.task_end_date = repeatTaskEndDate
                when (mode) {
                    1 -> {
                        task.repeat_basis = "day"
                        repeatDTO.populateTaskRepeatDay(weekDaySelection)
                    }
                    2 -> if (monthSpinner.selectedItemPosition == 1) {
                        task.repeat_basis = "day"
                        // Stored as "nth,weekday". Calendar.DAY_OF_WEEK minus 1 makes Sunday 0
                        // through Saturday 6, matching the dialog's day indices. Example: the
                        // second Tuesday gives "2,2".
                        repeatDTO.task_repeat_day = "$nth,${startCal.get(Calendar.DAY_OF_WEEK) - 1}"
                    } else {
                        task.repeat_basis = "dates"
                        // Stored as the day of the month from the start date. A start on the 14th
                        // gives "14".
                        repeatDTO.task_repeat_day = startCal.get(Calendar.DAY_OF_MONTH).toString()
                    }
                    else -> {
                        // Daily has no basis and no day list.
                        task.repeat_basis = ""
                        repeatDTO.task_repeat_day = ""
                    }
                }
                task.task_repeat = 1
                showRepeatSummary()
                repeatDialog.dismiss()
            }
        }
        repeatDialog.show()
    }

    private fun setWeekdaySelected(day: TextView, selected: Boolean) {
        // Selected days get the circle background and white text; unselected days lose the
        // background and use the normal text colour.
        if (selected) {
            day.setBackgroundDrawable(resources.getDrawable(R.drawable.circle_bg))
            day.setTextColor(resources.getColor(R.color.white))
        } else {
            day.setBackgroundDrawable(null)
            day.setTextColor(resources.getColor(R.color.text_color))
        }
    }

    /** Clears the weekday choice and its highlights in the open repeat dialog. */
    fun refreshWeekdays() {
        weekDaySelection.clear()
        for (day in weekDayViews) {
            setWeekdaySelected(day, false)
        }
    }

    private fun setupObservers() {
        taskViewModel.getIsApiCallInProgress().observe(this, Observer {
            // Follows the view model's own in-progress flag, in addition to the places that set
            // the bar directly.
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        })

        // The list also changes after a task type is added, renamed or deleted.
        taskViewModel.getTaskTypeDataList().observe(this, Observer {
            binding.progressBar.visibility = View.GONE
            taskTypeList = it
            // Matches by id once a type is known; otherwise it matches by the name shown, which is
            // how an edited or cloned task gets its id. Example: task_title "Visit" finds the type
            // named "Visit".
            val selected = if (task.activity_type != 0) {
                taskTypeList.find { type -> type.id == task.activity_type }
            } else {
                taskTypeList.find { type -> type.activity_type == binding.taskType.text.toString() }
            }
            // If the stored id has vanished from the list, for instance after a delete, the
            // selection is cleared. With no id and no name match, nothing changes.
            if (selected != null) {
                selectTaskType(selected.id, selected.activity_type)
            } else if (task.activity_type != 0) {
                selectTaskType(0, "")
            }
        })
        taskViewModel.getNewTaskTypeAdded().observe(this, Observer {
            if (it && taskTypeList.isNotEmpty()) {
                // The last entry of the current taskTypeList is taken as the newly added type and
                // selected.
                val added = taskTypeList[taskTypeList.size - 1]
                selectTaskType(added.id, added.activity_type)
            }
        })

        taskViewModel.getCustomerList().observe(this, Observer {
            leadList = it
            // For an edit or clone the customer is already set, so its locations are loaded once
            // customers are known.
            if (task.lead_id != 0) {
                taskViewModel.getMeetingLocation(task, userData!!, "task")
            }
        })
        taskViewModel.getMLResponse().observe(this, Observer {
            locationList = it.response
            // Reselects task.location when present. Otherwise clearLocation runs, which also sets
            // task.location to 0.
            val selected = locationList.find { location -> location.customer_id == task.location }
            if (selected != null) selectLocation(selected) else clearLocation()
        })
        taskViewModel.getLocationDeleteResponse().observe(this, Observer {
            binding.progressBar.visibility = View.GONE
            // responseCode "1" counts as success. The cleared location is followed by a fresh
            // location load.
            if (it?.responseCode == "1") {
                clearLocation()
                taskViewModel.getMeetingLocation(task, userData!!, "task")
            } else {
                CommonUtils.showToast(this, it?.responseMessage ?: getString(R.string.something_went_wrong))
            }
        })

        taskViewModel.getUserDataList().observe(this, Observer {
            userList = it
            // Defaults to the signed-in user, matched by comparing the id as a string with
            // user_id, and only when no assignee is set yet.
            if (assignedToDetails.isEmpty()) {
                userList.find { user -> user.id.toString() == userData?.user_id }?.let { user -> assignedToDetails.add(user) }
                showAssignedTo()
            }
        })

        taskViewModel.getCustomList().observe(this, Observer {
            // A null delivery is treated as an empty list.
            customFieldListData = it ?: ArrayList()
            // Saved values are copied on the first delivery only; see customFieldsFilled.
            if (!customFieldsFilled) {
                customFieldsFilled = true
                taskDetails?.let { details -> fillCustomFields(details) }
            }
            // The section shows only if at least one field is visible.
            binding.customFieldLayout.visibility = if (customFieldListData.any { field -> field.visible }) View.VISIBLE else View.GONE
            setCustomFieldAdapter()
        })
        taskViewModel.getData().observe(this, Observer { data ->
            val field = customFieldListData[actionCustom_values]
            field.data.add(data)
            CommonUtils.showToast(this, taskViewModel.getCustomSuccessMessage() ?: "")
            // For multi_select the new option is added as selected. For other types it becomes the
            // field's single selected value.
            if (field.cf_type == "multi_select") {
                task.custom_text_values.add(SentDataCustomForTextFieldDTO(data.id, field.cf_id, field.cf_key, data.text, field.cf_type, field.cf_name, if (field.visible) field.required else 0, 0, 0, ""))
            } else {
                field.isValueSelected = true
                field.selectedId = data.id
                field.selectedValue = data.text
            }
            customFieldAdapter?.updateList(customFieldListData, task.custom_text_values)
        })
        taskViewModel.getEditedData().observe(this, Observer { data ->
            val field = customFieldListData[actionCustom_values]
            // Edit is offered only for the selected value, so both the option text and the shown
            // selected value are renamed.
            field.data.find { it.id == data.id }?.text = data.text
            field.selectedValue = data.text
            CommonUtils.showToast(this, taskViewModel.getCustomSuccessMessage() ?: "")
            customFieldAdapter?.updateList(customFieldListData, task.custom_text_values)
        })
        taskViewModel.getValDeleted().observe(this, Observer {
            if (it) {
                val field = customFieldListData[actionCustom_values]
                // Delete targets the selected option, so that option is removed and the field is
                // left with no selection.
                field.data.removeAll { data -> data.id == field.selectedId }
                field.isValueSelected = false
                field.selectedId = 0
                field.selectedValue = null
                CommonUtils.showToast(this, taskViewModel.getCustomSuccessMessage() ?: "")
                customFieldAdapter?.updateList(customFieldListData, task.custom_text_values)
            }
        })

        taskViewModel.getCountryList().observe(this, Observer {
            binding.progressBar.visibility = View.GONE
            // The country list is kept only when present, and is used to resolve the mobile
            // country id for a new lead.
            if (it?.countries != null) countryListData = it.countries
        })
        taskViewModel.getCreateLeadResponse().observe(this, Observer {
            binding.progressBar.visibility = View.GONE
            // On success the new lead gets its id from the response and its name from
            // task.lead_name, which was set before the request. It is then added to the list and
            // selected, which loads its locations.
            if (it?.responseCode == "1") {
                createLeadDialog?.dismiss()
                CommonUtils.showToast(this, it.responseMessage)
                val lead = DataModel(userData!!.cmp_id.toInt(), it.response.lead_id.toInt(), task.lead_name, "")
                leadList.add(lead)
                selectLead(lead)
            } else {
                CommonUtils.showToast(this, it?.responseMessage ?: getString(R.string.something_went_wrong))
            }
        })

        taskViewModel.getTaskAdded().observe(this, Observer {
            // Re-enabled on every result, because saveTask disabled the button to block repeat
            // submissions.
            binding.createTask.isEnabled = true
            if (it) {
                // Both preference flags are set to "1" before finish.
                setValue(preference, "taskList", "1")
                setValue(preference, "task_refresh", "1")
                CommonUtils.showToast(this, if (actionType == "edit") "Task updated successfully" else "Task created successfully")
                finish()
            }
        })
        taskViewModel.getIsErrorOccurred().observe(this, Observer {
            // Also re-enables the save button, so the user can try again after a failed request.
            if (it) {
                binding.progressBar.visibility = View.GONE
                binding.createTask.isEnabled = true
                CommonUtils.showToast(this, taskViewModel.fetchErrorMessage() ?: getString(R.string.something_went_wrong))
            }
        })
    }

    private fun selectTaskType(id: Int, name: String) {
        // An id of 0 means no type, which also hides the edit and delete icons.
        task.activity_type = id
        task.task_type = name
        binding.taskType.text = name
        binding.editTaskType.visibility = if (id != 0) View.VISIBLE else View.GONE
        binding.deleteTaskType.visibility = if (id != 0) View.VISIBLE else View.GONE
    }

    private fun selectLead(lead: DataModel) {
        task.lead_id = lead.id
        task.lead_name = lead.text
        binding.customers.text = lead.text
        // A new customer invalidates the old location, so it is cleared before this customer's
        // locations are loaded.
        task.location = 0
        clearLocation()
        taskViewModel.getMeetingLocation(task, userData!!, "task")
    }

    private fun selectLocation(location: GetMeetingLocationResponse) {
        // Copies the location's id, name, address, geofence range and coordinates into task for
        // the save request.
        task.location = location.customer_id
        task.location_name = location.customer_name
        task.address = location.customer_address
        task.geo_fence_range = location.geo_fence_range.toString()
        task.latitude = location.latitude
        task.longitude = location.longitude
        binding.meetingLocation.text = location.customer_name + " - " + location.customer_address
        binding.editMeetingLocation.visibility = View.VISIBLE
        binding.deleteMeetingLocation.visibility = View.VISIBLE
    }

    private fun clearLocation() {
        // Resets the id, address and geofence range that saveTask sends when no location is
        // chosen.
        task.location = 0
        task.address = ""
        task.geo_fence_range = "0"
        binding.meetingLocation.text = ""
        binding.editMeetingLocation.visibility = View.GONE
        binding.deleteMeetingLocation.visibility = View.GONE
    }

    private fun showAssignedTo() {
        // Names are joined with ", ". An empty list shows an empty text.
        binding.assignedToText.text = assignedToDetails.joinToString(", ") { it.text }
        // The avatar is used only for a single assignee. For none or several, an empty string is
        // loaded with user_default as the placeholder.
        Glide.with(this)
            .load(if (assignedToDetails.size == 1) assignedToDetails[0].image else "")
            .placeholder(R.drawable.user_default)
            .transform(CircleCrop())
            .into(binding.assignedToImage)
        // Several assignees may get one task each.
        binding.individualLayout.visibility = if (assignedToDetails.size > 1) View.VISIBLE else View.GONE
    }

    /** keyName "1" adds a location for the chosen customer, "2" edits the given one. */
    private fun openSelectLocation(keyName: String, location: GetMeetingLocationResponse?) {
        val intent = Intent(this, SelectLocationActivity::class.java)
        intent.putExtra("keyName", keyName)
        intent.putExtra(Constant.LEAD_ID, task.lead_id.toString())
        // The geofence bounds come from the view model and are passed with every open, for both
        // add and edit.
        intent.putExtra(Constant.MAX_GEOFENCE, taskViewModel.maxGeoFence())
        intent.putExtra(Constant.MIN_GEOFENCE, taskViewModel.minGeoFence())
        if (location != null) {
            intent.putExtra("customer_id", location.customer_id.toString())
            intent.putExtra("name", location.customer_name)
            intent.putExtra("geofence", location.geo_fence_range.toString())
            intent.putExtra("meetingLocation", location.customer_address)
            intent.putExtra("latitude", location.latitude)
            intent.putExtra("longitude", location.longitude)
        }
        // The result comes back in onActivityResult under REQUEST_SELECT_LOCATION.
        startActivityForResult(intent, Constant.REQUEST_SELECT_LOCATION)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs for any result code as long as data is present.
        if (requestCode == Constant.REQUEST_SELECT_LOCATION && data != null) {
            // A missing or non-numeric location_id becomes 0, which keeps the current location.
            val locationId = data.getStringExtra("location_id")?.toIntOrNull() ?: 0
            if (locationId != 0) {
                isDataEdited = true
                task.location = locationId
            }
            // Locations are reloaded either way, and the location observer then selects
            // task.location if it is in the new list.
            taskViewModel.getMeetingLocation(task, userData!!, "task")
        }
    }

    /** Adds a task type, or renames taskTypeToBeEdited. */
    private fun showTaskTypeDialog(taskTypeToBeEdited: String?) {
        val typeDialog = createInputDialog()
        val newTaskType = typeDialog.findViewById<EditText>(R.id.new_task_type)
        // The shared input layout also holds a phone row, which only the create lead dialog uses.
        typeDialog.findViewById<LinearLayout>(R.id.phone_lay).visibility = View.GONE
        typeDialog.findViewById<TextView>(R.id.formTitle).text = if (taskTypeToBeEdited == null) "Add Task Type" else "Edit Task Type"
        typeDialog.findViewById<TextView>(R.id.title).text = "Enter Task Type"
        val createButton = typeDialog.findViewById<TextView>(R.id.create_button)
        if (taskTypeToBeEdited != null) {
            createButton.text = "UPDATE"
            newTaskType.setText(taskTypeToBeEdited)
        }
        typeDialog.findViewById<TextView>(R.id.cancel_button).setOnClickListener { typeDialog.dismiss() }
        createButton.setOnClickListener {
            // The name is trimmed, so input made only of spaces is rejected as empty.
            val name = newTaskType.text.toString().trim()
            if (name.isEmpty()) {
                CommonUtils.showToast(this, "Please enter Task Type")
            } else {
                // Add sends the new name; edit sends the old name and the new one. The refreshed
                // list arrives through the task type observer.
                if (taskTypeToBeEdited == null) {
                    taskViewModel.addTaskType(userData!!, name)
                } else {
                    taskViewModel.editTaskType(userData!!, taskTypeToBeEdited, name)
                }
                CommonUtils.hideSoftKeyboard(this)
                // The dialog closes as soon as the request is sent; failures are shown by the
                // error observer.
                typeDialog.dismiss()
            }
        }
        typeDialog.show()
    }

    /** The quick-create-lead dialog: a name and an optional mobile number. */
    private fun showCreateLeadDialog() {
        val leadDialog = createInputDialog()
        createLeadDialog = leadDialog
        val name = leadDialog.findViewById<EditText>(R.id.new_task_type)
        leadDialog.findViewById<TextView>(R.id.formTitle).text = "Add Customer"
        leadDialog.findViewById<TextView>(R.id.title).text = "Enter Customer Name"
        // Stored in fields so that the number field and the country picker stay reachable after
        // this method returns.
        mobileNumberEdittext = leadDialog.findViewById(R.id.phone_number)
        ccp = leadDialog.findViewById(R.id.ccp)
        ccp.registerCarrierNumberEditText(mobileNumberEdittext)
        // This flag starts true and is handed to MobileNumberTextWatcher, and the create button
        // reads it to decide whether to validate the number.
        val isNumberEmpty = Ref.BooleanRef()
        isNumberEmpty.element = true
        mobileNumberEdittext.addTextChangedListener(MobileNumberTextWatcher(this, isNumberEmpty))
        // Countries are fetched only if none are held yet.
        if (countryListData.isEmpty()) {
            taskViewModel.getCountryListData(userData!!.user_id)
        }

        leadDialog.findViewById<TextView>(R.id.cancel_button).setOnClickListener { leadDialog.dismiss() }
        leadDialog.findViewById<TextView>(R.id.create_button).setOnClickListener {
            val leadName = name.text.toString().trim()
            if (leadName.isEmpty()) {
                CommonUtils.showToast(this, "Please enter Customer Name")
            } else if (!isNumberEmpty.element && !ccp.isValidFullNumber) {
                CommonUtils.showToast(this, getString(R.string.error_mobile))
            } else {
                val lead = CreateLeadModel()
                lead.lead_first_name = leadName
                lead.lead_owner = userData!!.user_id
                lead.lead_number = mobileNumberEdittext.text.toString().trim()
                // The country id is found by matching the picker's ISO code without regard to
                // case. With no match, or no countries loaded yet, it is "".
                if (lead.lead_number != "") {
                    lead.lead_mobile_cid = countryListData.find { country ->
                        country.iso_name.equals(ccp.selectedCountryNameCode, ignoreCase = true)
                    }?.cid ?: ""
                }
                // Set before the request so that the create lead observer can name the new lead.
                task.lead_name = leadName
                CommonUtils.hideSoftKeyboard(this)
                taskViewModel.createLead(lead, userData!!)
            }
        }
        leadDialog.show()
    }

    private fun createInputDialog(): Dialog {
        val inputDialog = Dialog(this)
        // Every input dialog has no title bar and cannot be dismissed by an outside touch or back,
        // only through its buttons.
        inputDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        inputDialog.setCancelable(false)
        inputDialog.setContentView(R.layout.dialog_create_task_type)
        setDialogWidth(inputDialog)
        // The description row is hidden for every dialog built here.
        inputDialog.findViewById<LinearLayout>(R.id.dectitle).visibility = View.GONE
        return inputDialog
    }

    private fun setDialogWidth(target: Dialog) {
        target.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val lp = target.window!!.attributes
        // Width is 80% of the screen width. On a 1080 px wide screen that is 864 px.
        lp.width = (resources.displayMetrics.widthPixels * 0.8).toInt()
        lp.dimAmount = 0.5f
        target.window!!.attributes = lp
        // A transparent window background lets the layout's own background shape show.
        target.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun showConfirmation(title: String, message: String, onAccept: () -> Unit) {
        // The helper's callback is empty because both buttons are rewired below. If it returns
        // null, nothing is shown and onAccept never runs.
        val confirmDialog = CommonUtils.showConfirmationDialog(this, title, message, 0, "yes") {}
        // The dialog is dismissed before the action runs.
        confirmDialog?.findViewById<MyTextViewSemiBold>(R.id.accept)?.setOnClickListener {
            confirmDialog?.dismiss()
            onAccept()
        }
        confirmDialog?.findViewById<MyTextViewSemiBold>(R.id.decline)?.setOnClickListener { confirmDialog?.dismiss() }
        confirmDialog?.show()
    }

    /** A searchable single-choice list. */
    private fun showPickerDialog(title: String, list: ArrayList<DataModel>, showImage: Boolean, onPick: (DataModel) -> Unit) {
        // Uses a full-screen theme overlay. Like the other dialogs, it closes only through its own
        // buttons.
        val pickerDialog = Dialog(this, android.R.style.ThemeOverlay_Material_ActionBar)
        pickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        pickerDialog.setCancelable(false)
        pickerDialog.setContentView(R.layout.dialog_data_load2)
        val search = pickerDialog.findViewById<EditText>(R.id.search)
        val emptySearchContainer = pickerDialog.findViewById<Group>(R.id.emptySerchContainer)
        val recyclerView = setupPickerViews(pickerDialog, title, list.isEmpty())

        val adapter = MultipleSelectDataPickerAdapter(this, 0,
            object : MultipleSelectDataPickerAdapter.OnCheckBoxCheckedListener {
                override fun onCheckboxChangedListener(selectedUsers_: HashSet<Int>) {}
            },
            object : MultipleSelectDataPickerAdapter.OnItemClickListener {
                // The dialog is dismissed before the pick is handed to the caller.
                override fun onItemClick(position: DataModel) {
                    CommonUtils.hideSoftKeyboard(this@AddTaskActivity)
                    pickerDialog.dismiss()
                    onPick(position)
                }
            },
            object : MultipleSelectDataPickerAdapter.OnNoData {
                override fun onNoDataFound(notFound: Boolean) {
                    emptySearchContainer.visibility = if (notFound) View.VISIBLE else View.GONE
                }
            },
            list, HashSet(), true)
        adapter.setShowImage(showImage)
        recyclerView.adapter = adapter
        // Each keystroke filters the adapter and toggles the clear icon.
        search.addTextChangedListener(SearchWatcher(pickerDialog, adapter))
        pickerDialog.findViewById<TextView>(R.id.cancelButton).setOnClickListener { pickerDialog.dismiss() }
        pickerDialog.show()
    }

    /** A searchable multiple-choice list with select-all; OK hands back the chosen ids. */
    private fun showMultiPickerDialog(title: String, list: ArrayList<DataModel>, selected: HashSet<Int>, showImage: Boolean, onDone: (HashSet<Int>) -> Unit) {
        // The caller's selected set is shared with the adapter and changed in place. OK returns
        // that same set, and cancel simply drops it.
        val pickerDialog = Dialog(this, android.R.style.ThemeOverlay_Material_ActionBar)
        pickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        pickerDialog.setCancelable(false)
        pickerDialog.setContentView(R.layout.multi_sub_main_layout)
        val search = pickerDialog.findViewById<EditText>(R.id.search)
        val emptySearchContainer = pickerDialog.findViewById<Group>(R.id.emptySerchContainer)
        val selectAll = pickerDialog.findViewById<CheckBox>(R.id.select_all_list)
        val recyclerView = setupPickerViews(pickerDialog, title, list.isEmpty())
        pickerDialog.findViewById<RelativeLayout>(R.id.select_all_layout).visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        pickerDialog.findViewById<View>(R.id.line_spliter).visibility = if (list.isEmpty()) View.GONE else View.VISIBLE

        fun showSelectAll() {
            // Ticked only when the list has items and every item id is selected; the tint colour
            // follows the tick.
            selectAll.isChecked = list.isNotEmpty() && list.all { selected.contains(it.id) }
            selectAll.buttonTintList = ColorStateList.valueOf(resources.getColor(if (selectAll.isChecked) R.color.theme_blue else R.color.checkbox_color))
        }

        val adapter = MultipleSelectDataPickerAdapter(this, 0,
            object : MultipleSelectDataPickerAdapter.OnCheckBoxCheckedListener {
                // Each checkbox change recomputes the select-all state.
                override fun onCheckboxChangedListener(selectedUsers_: HashSet<Int>) {
                    showSelectAll()
                }
            },
            object : MultipleSelectDataPickerAdapter.OnItemClickListener {
                override fun onItemClick(position: DataModel) {}
            },
            object : MultipleSelectDataPickerAdapter.OnNoData {
                override fun onNoDataFound(notFound: Boolean) {
                    emptySearchContainer.visibility = if (notFound) View.VISIBLE else View.GONE
                }
            },
            list, selected, false)
        adapter.setShowImage(showImage)
        recyclerView.adapter = adapter
        showSelectAll()
        selectAll.setOnClickListener {
            // isChecked has already flipped when the click runs. Ticked adds every listed id;
            // unticked clears the whole set.
            if (selectAll.isChecked) list.forEach { selected.add(it.id) } else selected.clear()
            adapter.updateSelectedList(selected)
            showSelectAll()
        }
        search.addTextChangedListener(SearchWatcher(pickerDialog, adapter))
        pickerDialog.findViewById<TextView>(R.id.cancelButton).setOnClickListener { pickerDialog.dismiss() }
        // OK hides the keyboard, closes the dialog and returns the chosen ids.
        pickerDialog.findViewById<TextView>(R.id.okButton).setOnClickListener {
            CommonUtils.hideSoftKeyboard(this)
            pickerDialog.dismiss()
            onDone(selected)
        }
        pickerDialog.show()
    }

    private fun setupPickerViews(pickerDialog: Dialog, title: String, isEmpty: Boolean): RecyclerView {
        val search = pickerDialog.findViewById<EditText>(R.id.search)
        val formTitle = pickerDialog.findViewById<TextView>(R.id.formTitle)
        val emptySearchContainer = pickerDialog.findViewById<Group>(R.id.emptySerchContainer)
        val emptySearchContent = pickerDialog.findViewById<TextView>(R.id.emptySearchContent)
        val clearSearch = pickerDialog.findViewById<ImageView>(R.id.clearSearch)
        formTitle.visibility = View.VISIBLE
        formTitle.text = title
        clearSearch.visibility = View.GONE
        clearSearch.setOnClickListener { search.setText("") }
        // An empty list hides the search and shows "no data". Otherwise the same container is kept
        // for "No result found!", which onNoDataFound toggles during search.
        if (isEmpty) {
            search.visibility = View.GONE
            emptySearchContainer.visibility = View.VISIBLE
            emptySearchContent.text = getString(R.string.no_data_found)
        } else {
            search.visibility = View.VISIBLE
            emptySearchContainer.visibility = View.GONE
            emptySearchContent.text = "No result found!"
        }
        val recyclerView = pickerDialog.findViewById<RecyclerView>(R.id.mMultipleSubRecycelerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        return recyclerView
    }

    private class SearchWatcher(private val pickerDialog: Dialog, private val adapter: MultipleSelectDataPickerAdapter) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        /**
         * A null or empty query hides the clear icon. A null query is passed to search as the
         * string "null".
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            pickerDialog.findViewById<ImageView>(R.id.clearSearch).visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            adapter.search(s.toString())
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    ////////////////////////////// custom fields ////////////////////////////////////////////////

    /** Puts the edited or cloned task's custom field values on the fields. */
    private fun fillCustomFields(details: ResponseTaskDetailModel) {
        for (saved in details.custom_fields) {
            // Saved values are matched to fields by cf_id, and values for unknown fields are
            // skipped.
            val field = customFieldListData.find { it.cf_id == saved.cf_id } ?: continue
            val required = if (field.visible) field.required else 0
            when (field.cf_type) {
                "select" -> {
                    // The id goes through its string form and Double, so both 12 and "12.0" become
                    // 12. Unparsable or 0 leaves the field unselected.
                    val id = saved.id.toString().toDoubleOrNull()?.toInt() ?: 0
                    if (id != 0) {
                        field.isValueSelected = true
                        field.selectedId = id
                        field.selectedValue = saved.text
                    }
                }
                "multi_select" -> for (value in saved.value) {
                    // One entry per saved option. The required flag counts only when the field is
                    // visible.
                    task.custom_text_values.add(SentDataCustomForTextFieldDTO(value.id, field.cf_id, field.cf_key, value.text, field.cf_type, field.cf_name, required, 0, 0, ""))
                }
                else -> task.custom_text_values.add(SentDataCustomForTextFieldDTO(0, field.cf_id, field.cf_key, saved.text, field.cf_type, field.cf_name, required, field.min, field.max, field.validation))
            }
        }
    }

    private fun setCustomFieldAdapter() {
        // A new adapter is built on every custom field delivery, over the same list objects that
        // the observers update.
        customFieldAdapter = CustomFieldAdapter(this,
            object : CustomFieldAdapter.OnItemClickListener {
                override fun onItemClick(data: Custom_values, position: Int) {
                    actionCustom_values = position
                    // The select pick is written onto the field itself, and buildCustomValues
                    // reads it from there.
                    if (data.cf_type == "select") {
                        showPickerDialog("Choose ${data.cf_name}", customFieldData(data), false) { picked ->
                            isDataEdited = true
                            data.isValueSelected = true
                            data.selectedId = picked.id
                            data.selectedValue = picked.text
                            customFieldAdapter?.updateList(customFieldListData, task.custom_text_values)
                        }
                    } else if (data.cf_type == "multi_select") {
                        val selected = HashSet<Int>()
                        task.custom_text_values.filter { it.cf_id == data.cf_id }.forEach { selected.add(it.cfv_id) }
                        showMultiPickerDialog("Choose ${data.cf_name}", customFieldData(data), selected, false) { ids ->
                            isDataEdited = true
                            // The field's old entries are replaced by the ticked options, kept in
                            // the field's own option order.
                            task.custom_text_values.removeAll { it.cf_id == data.cf_id }
                            data.data.filter { ids.contains(it.id) }.forEach {
                                task.custom_text_values.add(SentDataCustomForTextFieldDTO(it.id, data.cf_id, data.cf_key, it.text, data.cf_type, data.cf_name, if (data.visible) data.required else 0, 0, 0, ""))
                            }
                            customFieldAdapter?.updateList(customFieldListData, task.custom_text_values)
                        }
                    }
                }
            },
            object : CustomFieldAdapter.OnAddClickListener {
                override fun onItemClick(data: Custom_values, position: Int) {
                    showCustomFieldValueDialog(data, position, null)
                }
            },
            object : CustomFieldAdapter.OnEditClickListener {
                override fun onItemClick(data: Custom_values, position: Int) {
                    data.selectedValue?.let { showCustomFieldValueDialog(data, position, it) }
                }
            },
            object : CustomFieldAdapter.OnDeleteClickListener {
                override fun onItemClick(data: Custom_values, position: Int) {
                    val selectedValue = data.selectedValue ?: return
                    showConfirmation("Delete ${data.cf_name}", "Are you sure to delete ${data.cf_name} $selectedValue?") {
                        actionCustom_values = position
                        taskViewModel.deleteCustomFieldData(userData!!, data.cf_id, data.cf_key, data.selectedId, "task")
                    }
                }
            },
            object : CustomFieldAdapter.OnTextField {
                override fun onItemClick(view: EditText, data: Custom_values, position: Int) {
                    // Each call adds another watcher to the given view. Each change stores the
                    // text with trailing whitespace removed.
                    view.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                            setCustomTextValue(data, s.toString().trimEnd())
                        }

                        override fun afterTextChanged(s: Editable?) {}
                    })
                }
            },
            object : CustomFieldAdapter.OnDateClickListener {
                override fun onItemClick(view: TextView, data: Custom_values, position: Int) {
                    val cal = Calendar.getInstance()
                    // The picker opens on the stored date when one exists; otherwise it opens on
                    // today.
                    task.custom_text_values.find { it.cf_id == data.cf_id && it.value.isNotEmpty() }?.let {
                        cal.time = viewDateFormat.parse(it.value)
                    }
                    val datePicker = DatePickerDialog(this@AddTaskActivity, R.style.DateTimePickerTheme, { _, year, month, day ->
                        cal.set(year, month, day)
                        isDataEdited = true
                        setCustomTextValue(data, viewDateFormat.format(cal.time))
                        customFieldAdapter?.updateList(customFieldListData, task.custom_text_values)
                    }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH))
                    // Past days cannot be picked.
                    datePicker.datePicker.minDate = System.currentTimeMillis()
                    datePicker.show()
                }
            },
            customFieldListData, task.custom_text_values, false)
        binding.expense.adapter = customFieldAdapter
    }

    private fun customFieldData(field: Custom_values): ArrayList<DataModel> {
        val list = ArrayList<DataModel>()
        // Only the option id and text are used by the pickers; the image is left empty.
        field.data.forEach { list.add(DataModel(it.cmp_id, it.id, it.text, "")) }
        return list
    }

    /** One text entry per typed or date field. */
    private fun setCustomTextValue(field: Custom_values, value: String) {
        // The first entry with this cf_id is updated in place. A select or multi_select field
        // never gains a text entry here.
        val existing = task.custom_text_values.find { it.cf_id == field.cf_id }
        if (existing != null) {
            existing.value = value
        } else if (field.cf_type != "select" && field.cf_type != "multi_select") {
            val isDate = field.cf_type == "date"
            task.custom_text_values.add(SentDataCustomForTextFieldDTO(0, field.cf_id, field.cf_key, value, field.cf_type, field.cf_name,
                if (field.visible) field.required else 0, if (isDate) 0 else field.min, if (isDate) 0 else field.max, if (isDate) "" else field.validation))
        }
    }

    /** Adds a value to a select field, or renames fieldToBeEdited. */
    private fun showCustomFieldValueDialog(field: Custom_values, position: Int, fieldToBeEdited: String?) {
        val valueDialog = createInputDialog()
        val newValue = valueDialog.findViewById<EditText>(R.id.new_task_type)
        valueDialog.findViewById<LinearLayout>(R.id.phone_lay).visibility = View.GONE
        valueDialog.findViewById<TextView>(R.id.formTitle).text = if (fieldToBeEdited == null) "Add ${field.cf_name}" else "Edit ${field.cf_name}"
        valueDialog.findViewById<TextView>(R.id.title).text = "Enter ${field.cf_name}"
        val createButton = valueDialog.findViewById<TextView>(R.id.create_button)
        if (fieldToBeEdited != null) {
            createButton.text = "UPDATE"
            newValue.setText(fieldToBeEdited)
        }
        valueDialog.findViewById<TextView>(R.id.cancel_button).setOnClickListener { valueDialog.dismiss() }
        createButton.setOnClickListener {
            val value = newValue.text.toString().trim()
            if (value.isEmpty()) {
                CommonUtils.showToast(this, "Please enter ${field.cf_name}")
            } else {
                // Set just before the request so that the result observer updates this field.
                actionCustom_values = position
                if (fieldToBeEdited == null) {
                    taskViewModel.addCustomFieldData(userData!!, value, field.cf_id, field.cf_key, "task")
                } else {
                    // Edit renames the field's selected option.
                    taskViewModel.editCustomFieldData(userData!!, value, field.cf_id, field.cf_key, field.selectedId, "task")
                }
                CommonUtils.hideSoftKeyboard(this)
                valueDialog.dismiss()
            }
        }
        valueDialog.show()
    }

    /** The values sent: select as its option id, multi_select as its option list, the rest as text. */
    private fun buildCustomValues() {
        // Rebuilt from scratch on every save, so fields removed since the last save leave nothing
        // behind.
        task.custom_values = ArrayList()
        for (field in customFieldListData) {
            when (field.cf_type) {
                "select" -> task.custom_values.add(SentDataCustomFieldDTO(if (field.isValueSelected) field.selectedId else 0, field.cf_id, field.cf_key, ""))
                "multi_select" -> {
                    val options = ArrayList<Data>()
                    task.custom_text_values.filter { it.cf_id == field.cf_id }.forEach {
                        // Each ticked option is sent with its option id, field id, company id,
                        // text and key.
                        options.add(Data(it.cfv_id, field.cf_id, field.cmp_id, it.value, 0, field.cf_key))
                    }
                    task.custom_values.add(SentDataCustomFieldDTO(0, field.cf_id, field.cf_key, options))
                }
                else -> {
                    val text = task.custom_text_values.find { it.cf_id == field.cf_id }?.value ?: ""
                    // Decimal text is sent with two places and a dot separator: "3.456" becomes
                    // "3.46" and "5" becomes "5.00". Empty text stays "".
                    val value = if (field.cf_type == "text_decimal" && text != "") String.format(Locale.ENGLISH, "%.2f", text.toDouble()) else text
                    task.custom_values.add(SentDataCustomFieldDTO(0, field.cf_id, field.cf_key, value))
                }
            }
        }
    }

    private fun saveTask() {
        CommonUtils.hideSoftKeyboard(this)
        // Shown date and time are joined with a space for the two time-order checks.
        val startDateTime = "${binding.startDate.text} ${binding.startTime.text}"
        val endDateTime = "${binding.endDate.text} ${binding.endTime.text}"
        val reminderTime = binding.time.text.toString().toIntOrNull() ?: 0
        // Custom field validation runs before the other checks, but its message is shown only if
        // every earlier check passes.
        val customError = CommonUtils.validateCustom(this, task.custom_text_values, customFieldListData)
        // The first failing check decides the message, and "" means the form is valid.
        val error = when {
            task.lead_id == 0 -> "Please choose a customer"
            task.activity_type == 0 -> "Please choose a task type"
            // Only new and cloned tasks must start in the future; an edit may keep a past start.
            actionType != "edit" && !checkIfStartTimeIsGreaterThanCurrent(startDateTime) -> "Start time should be later than the current time"
            !checkIfEndTimeIsGreaterThanStartTime(startDateTime, endDateTime) -> "End time should be later than the start time"
            assignedToDetails.isEmpty() -> "Please choose the assignee"
            // A location is required unless the view model's noLocationResponse() returns 1.
            task.location == 0 && taskViewModel.noLocationResponse() != 1 -> "Please choose a meeting location"
            binding.taskReminder.isChecked && reminderTime < 1 -> "Please enter the reminder time"
            else -> customError
        }
        // On any error the form stays open and nothing is sent.
        if (error != "") {
            CommonUtils.showToast(this, error)
            return
        }

        // The view formats are converted to server format only after validation.
        task.start_date = serverFormatDate(binding.startDate.text.toString())
        task.start_time = serverFormatTime(binding.startTime.text.toString())
        task.end_date = serverFormatDate(binding.endDate.text.toString())
        task.end_time = serverFormatTime(binding.endTime.text.toString())
        task.task_description = binding.description.text.toString().trim()
        task.task_reminder = if (binding.taskReminder.isChecked) 1 else 0
        task.task_reminder_time = if (binding.taskReminder.isChecked) reminderTime.toString() else ""
        // When the reminder is off, its time and frequency are sent empty.
        if (!binding.taskReminder.isChecked) task.task_reminder_freq = ""
        // Rebuilt on each save, holding at most one repeat entry.
        task.repeat_task_data_list = ArrayList()
        if (task.task_repeat == 1) task.repeat_task_data_list.add(repeatDTO)
        // With no location, the address and geofence range are reset to their empty values.
        if (task.location == 0) {
            task.address = ""
            task.geo_fence_range = "0"
        }
        buildCustomValues()

        // Disabled until the save result or the error observer re-enables it, so a second tap
        // cannot send the task twice.
        binding.createTask.isEnabled = false
        binding.progressBar.visibility = View.VISIBLE
        taskViewModel.addTask(task, userData!!, actionType, assignedToDetails, binding.createIndividualTask.isChecked)
    }
}
