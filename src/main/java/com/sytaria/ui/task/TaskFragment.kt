/*
 * Shows the user's tasks for one chosen day inside MapsActivity, fetched through TaskViewModel,
 * and sends the same results to the host as map markers. Each request is built in getTask from the
 * stored user, the date string and the tab choice (statusAssigntask), and ongoingApiCall lets only
 * one request run at a time. Results come back through three LiveData observers registered in
 * onCreateView, and these switch the screen between loader, list, empty and error states. The host
 * must implement TaskInterface (checked in onAttach) and must be a MapsActivity (cast in
 * onCreateView and init). init starts the first fetch before the observers are registered.
 */
package com.sytaria.ui.task

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.androidnetworking.error.ANError
import com.google.gson.GsonBuilder
import com.sytaria.R
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.Permission
import com.sytaria.data.model.Task
import com.sytaria.data.model.UserDetails
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.getValue
import com.sytaria.data.preference.setValue
import com.sytaria.databinding.FragmentTaskBinding
import com.sytaria.lead.adapter.TaskAdapter
import com.sytaria.ui.home.MapsActivity
import com.sytaria.ui.home.MapsViewModel
import com.sytaria.ui.taskdetail.TaskDetailActivity
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.boardcast.InternetConnectionReceiver
import com.sytaria.utils.customviews.MyTextViewSemiBold
import com.telvevo.timeline.TaskMarker

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import org.json.JSONException
import org.json.JSONObject

@Suppress("DEPRECATION")
class TaskFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * Null until onCreateView, and every view access goes through ?., so a call made before
     * inflation does nothing instead of failing.
     */
    private var mFragmentBinding: FragmentTaskBinding? = null
    /**
     * Cleared before each request and refilled from the response. The same instance is handed to
     * TaskAdapter, so the row-click listener indexes the list the adapter shows.
     */
    private var mTaskList: java.util.ArrayList<Task>? = null
    /**
     * Parsed from the stored "user_data" JSON in init. getTask, the permission checks and the
     * marker calls all dereference it with !!.
     */
    private var userData: UserDetails? = null
    private var viewModel: TaskViewModel? = null
    private var mtaskAdapter: TaskAdapter? = null
    private var mLayoutManager: LinearLayoutManager? = null
    /**
     * Sent as only_reporting: 0 for the assignTxt tab and 1 for the allTxt tab. It also decides
     * showUserMaker, which is true unless the value is 1.
     */
    private var statusAssigntask = 0
    private var mTaskInterface: TaskInterface? = null
    var ongoingApiCall = false
    private val mHandler = Handler()
    private var mRunnable: Runnable? = null
    /**
     * Keeps the last error dialog so that a new error dismisses the old one before showing its
     * own.
     */
    private var mAlertDialog: Dialog? = null
    /**
     * The yyyy-MM-dd day that is sent as task_date, given to TaskAdapter, and passed to the detail
     * screen.
     */
    private var date: String = ""
    /**
     * Holds the day chosen in the picker and starts at the current time. todayCal keeps the time
     * of creation and is used by the picker's Today button.
     */
    private val cal = Calendar.getInstance(Locale.ENGLISH)
    private val todayCal = Calendar.getInstance(Locale.ENGLISH)
    private var dialogOpen: Boolean = true
    private var mapsViewModel: MapsViewModel? = null
    private val preference = PreferenceHelper(BaseApplication.baseApplication)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment manager attaches the returned root itself.
        mFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_task, container, false)
        val root: View = mFragmentBinding!!.root
        // Throws ClassCastException if the host is not a MapsActivity. showNoData and
        // showErrorDialog depend on this reference.
        mapsActivity = activity as MapsActivity
        // Must run after the binding exists, because it configures taskList and, through
        // updateDateInView, sends the first request.
        init()
        // This path does not go through showNoTask or showTaskList, so it clears the in-flight
        // flag itself before showing the dialog.
        viewModel?.errorViewDetailData()?.observe(
            viewLifecycleOwner,
            { errorMsg: String ->
                ongoingApiCall = false
                hideLoader()
                showErrorDialog(errorMsg)
            })
        viewModel?.taskList()?.observe(viewLifecycleOwner,
            { taskListResponse ->
                if (taskListResponse != null) {
                    // Only responseCode 1 fills the list. Any other code falls through to the
                    // empty state, and showNoTask releases the flag there.
                    if (taskListResponse.responseCode == 1) {
                        mTaskList?.clear()
                        mTaskList!!.addAll(taskListResponse.response.task_list)
                        // Goes to the activity-scoped MapsViewModel, so the host can show the
                        // pending count for today.
                        mapsViewModel?.setTodayTaskCount(taskListResponse.response.today_pending_task_count)
                        if (mTaskList!!.size > 0) {
                            // A new adapter is built on every successful load so that it carries
                            // the current date.
                            mtaskAdapter = TaskAdapter(mTaskList!!, activity!!, date)
                            mFragmentBinding?.taskList?.adapter = mtaskAdapter
                            mtaskAdapter?.setItemClickListener(mOnclickListener)
                            mtaskAdapter?.notifyDataSetChanged()
                            hideLoader()
                            showTaskList()
                            val taskList = ArrayList<TaskMarker>()
                            for (i in 0 until mTaskList!!.size) {
                                // Only tasks with task_view_type 2 become map markers. For
                                // example, 5 tasks of which 2 have that type give 5 rows but 2
                                // markers.
                                if (mTaskList!![i].task_view_type == 2) {
                                    taskList.add(
                                        TaskMarker(
                                            mTaskList!![i].geo_fence_range,
                                            mTaskList!![i].latitude,
                                            mTaskList!![i].lead_id,
                                            mTaskList!![i].lead_name,
                                            mTaskList!![i].location_name,
                                            mTaskList!![i].longitude,
                                            mTaskList!![i].lead_activity_id,
                                            mTaskList!![i].task_assigned_time,
                                            mTaskList!![i].task_title,
                                            mTaskList!![i].task_view_type,
                                            mTaskList!![i].task_type,
                                            mTaskList!![i].task_status_type.toString()
                                        )
                                    )
                                }
                            }
                            // The user's own marker is shown on the assignTxt tab (value 0) and
                            // hidden on the allTxt tab (value 1).
                            mTaskInterface?.showTaskMarker(
                                taskList,
                                statusAssigntask != 1,
                                userData?.user_id!!
                            )

                        } else {
                            // An empty marker list is still sent so the host can replace the
                            // markers from the previous load.
                            mTaskInterface?.showTaskMarker(
                                emptyList(),
                                statusAssigntask != 1,
                                userData?.user_id!!
                            )
                            hideLoader()
                            showNoTask()
                        }
                    } else {
                        hideLoader()
                        showNoTask()
                    }
                }
            })

        viewModel?.getError()?.observe(viewLifecycleOwner,
            { error: ANError? ->
                hideLoader()
                // A failed request resets the host's count to 0 so that the count from a previous
                // day is not left on screen.
                mapsViewModel?.setTodayTaskCount(0)
                // showNoData runs showNoTask, and that clears ongoingApiCall, so the next refresh
                // is accepted.
                showNoData(
                    false,
                    CommonUtils.errorHandlingCall(error!!, "trackuser", activity!!)
                )
            })
        mFragmentBinding?.pageRetry?.setOnClickListener {
            // When online, a retry is just a refresh. When offline, the button plays its animation
            // for 3 seconds and then restores its background.
            if (InternetConnectionReceiver.isConnected()) {
                onRefresh()
            } else {

                try {
                    mFragmentBinding?.pageRetry?.startAnimation()
                    android.os.Handler().postDelayed({
                        mFragmentBinding?.pageRetry?.revertAnimation()
                        // return@postDelayed skips the restore when the fragment has no activity
                        // by the time the delay ends.
                        mFragmentBinding?.pageRetry?.background =
                            ContextCompat.getDrawable(activity ?: return@postDelayed, R.drawable.button_full_rounded)
                    }, 3000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        mFragmentBinding?.reload?.setOnClickListener { onRefresh() }
        // Adding a task needs a connection and the TaskCreate permission with value 1. Otherwise a
        // toast or the no-permission screen is shown.
        mFragmentBinding?.addTask?.setOnClickListener {
            if (InternetConnectionReceiver.isConnected()) {
                val permission = CommonUtils.checkPermission("TaskCreate", userData!!)
                if (permission.value == 1) {
                    startActivity(Intent(activity!!, AddTaskActivity::class.java))
                } else {
                    CommonUtils.openNoPermission(activity!!, permission.errorMessage)
                }
            } else {
                CommonUtils.showToast(activity!!, getString(R.string.no_internet))
            }
        }
        return root
    }

    /**
     * Fails fast with a RuntimeException if the host does not implement TaskInterface, because
     * every load reports markers to the host.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is TaskInterface) {
            mTaskInterface = context
        } else {
            throw RuntimeException("$context must implement TaskInterface")
        }
    }

    private fun init() {
        // The stored value is prefixed with "" so a String is always passed to Gson.
        userData = GsonBuilder().create().fromJson(
            "" + preference.getValue("user_data", ""),
            UserDetails::class.java
        )
        // TaskViewModel is scoped to this fragment. MapsViewModel is scoped to the activity, so
        // the host reads the same instance.
        viewModel = ViewModelProviders.of(this).get(
            TaskViewModel::class.java
        )
        mapsViewModel = ViewModelProviders.of(activity!!).get(MapsViewModel::class.java)
        mFragmentBinding?.taskList?.setHasFixedSize(true)
        mFragmentBinding?.taskList?.isNestedScrollingEnabled = true
        mLayoutManager = LinearLayoutManager(activity!!)
        mFragmentBinding?.taskList?.layoutManager = mLayoutManager
        mTaskList = java.util.ArrayList()
        onClickListener()
        // Formats cal, which is still the current time, into date and sends the first request.
        updateDateInView("")
        (activity as MapsActivity).setTaskFragmentRefreshListener(object :
            MapsActivity.TaskFragmentRefreshListener {
            override fun onRefresh() {
                getTask()
            }

        })
    }

    private fun onClickListener() {
        mFragmentBinding?.assignTxt?.setOnClickListener(this)
        mFragmentBinding?.allTxt?.setOnClickListener(this)
        val startDate =
            DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                // As with the tabs, a date picked while a request runs is ignored, so date always
                // matches the list shown.
                if (ongoingApiCall) return@OnDateSetListener
                cal[Calendar.YEAR] = year
                cal[Calendar.MONTH] = monthOfYear
                cal[Calendar.DAY_OF_MONTH] = dayOfMonth
                updateDateInView("")
            }
        // The picker opens on the day held in cal, so it reopens on the last day picked.
        mFragmentBinding?.dateTxt?.setOnClickListener { v ->
            if (InternetConnectionReceiver.isConnected()) {
                val datePickerDialog = DatePickerDialog(
                    activity!!, R.style.DateTimePickerTheme, startDate,
                    cal[Calendar.YEAR],
                    cal[Calendar.MONTH],
                    cal[Calendar.DAY_OF_MONTH]
                )
                // The neutral "Today" button moves cal back to todayCal. It then passes the
                // current date as an explicit string, which updateDateInView uses in place of
                // formatting cal.
                datePickerDialog.setButton(
                    DialogInterface.BUTTON_NEUTRAL,
                    "Today",
                    DialogInterface.OnClickListener { dialog, which ->
                        if (ongoingApiCall) return@OnClickListener
                        val sdf =
                            SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                        // Uses Calendar.set(year, month, day) through Kotlin's indexed-set
                        // operator.
                        cal[todayCal.get(Calendar.YEAR), todayCal
                            .get(Calendar.MONTH)] = todayCal
                            .get(Calendar.DAY_OF_MONTH)
                        val selectedDate = sdf.format(Date())
                        updateDateInView(selectedDate)
                    }
                )
                datePickerDialog.show()
            } else CommonUtils.showToast(activity!!, getString(R.string.no_internet))
        }
    }

    /**
     * Empty task_date means "format cal". Calendar months are zero-based, so monthOfYear 0 with
     * dayOfMonth 5 formats as "-01-05". A non-empty task_date overrides that result.
     */
    private fun updateDateInView(task_date: String) {
        mTaskList!!.clear()
        val myFormat = "yyyy-MM-dd"
        date = SimpleDateFormat(myFormat, Locale.US).format(cal.time)
        if (task_date != "") {
            date = task_date
        }
        // If a request is already running, getTask drops this call, but date has still been
        // changed.
        getTask()
    }

    /**
     * Entry point for SwipeRefreshLayout, for the reload button, and for the retry button when
     * online.
     */
    override fun onRefresh() {
        getTask()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The tab is ignored while a request is running. It disables itself and enables
            // allTxt, so tapping the active tab again does nothing.
            R.id.assignTxt -> {
                if (InternetConnectionReceiver.isConnected()) {
                    if (!ongoingApiCall) {
                        mTaskList!!.clear()
                        mFragmentBinding?.allTxt?.isEnabled = true
                        mFragmentBinding?.assignTxt?.isEnabled = false
                        statusAssigntask = 0
                        getTask()
                        mFragmentBinding?.allTxt?.setTextColor(
                            ContextCompat.getColor(
                                activity!!,
                                R.color.black
                            )
                        )
                        mFragmentBinding?.assignTxt?.setTextColor(
                            ContextCompat.getColor(
                                activity!!, R.color.white
                            )
                        )
                        mFragmentBinding?.assignTxt
                            ?.setBackgroundResource(R.drawable.rounded_bg_purple)
                        mFragmentBinding?.allTxt?.setBackgroundColor(Color.TRANSPARENT)
                        showLoader()
                    }
                } else {
                    // Offline taps leave the tab unchanged and show the offline state.
                    showNoData(true, "")
                }
            }
            R.id.allTxt -> {
                if (InternetConnectionReceiver.isConnected()) {
                    if (!ongoingApiCall) {
                        mTaskList!!.clear()
                        mFragmentBinding?.allTxt?.isEnabled = false
                        mFragmentBinding?.assignTxt?.isEnabled = true
                        // The allTxt tab asks with only_reporting 1, which also hides the user's
                        // own marker.
                        statusAssigntask = 1
                        getTask()
                        mFragmentBinding?.allTxt?.setTextColor(
                            ContextCompat.getColor(
                                activity!!, R.color.white
                            )
                        )
                        mFragmentBinding?.allTxt
                            ?.setBackgroundResource(R.drawable.rounded_bg_purple)
                        mFragmentBinding?.assignTxt?.setBackgroundColor(Color.TRANSPARENT)
                        mFragmentBinding?.assignTxt?.setTextColor(
                            ContextCompat.getColor(
                                activity!!,
                                R.color.black
                            )
                        )
                        showLoader()
                    }
                } else {
                    showNoData(true, "")
                }
            }
            // Slides the activity's fragment container away, but only if it is visible.
            R.id.backlayout -> {
                val bottomUp = AnimationUtils.loadAnimation(
                    activity!!, R.anim.slide_out_up
                )
                val mFrameLayout = activity!!.findViewById<FrameLayout>(R.id.fragment)
                if (mFrameLayout.visibility == View.VISIBLE) {
                    mFrameLayout.visibility = View.GONE
                    mFrameLayout.startAnimation(bottomUp)
                }
            }
        }
    }

    /**
     * ongoingApiCall lets only one request run at a time; a call made while it is set is dropped,
     * not queued. It is cleared only in showNoTask and showTaskList (showNoData goes through
     * showNoTask), in the error-detail observer, and in the JSONException branch.
     */
    private fun getTask() {
        // The connection is checked first, so an offline call shows the offline state and never
        // touches the flag.
        if (InternetConnectionReceiver.isConnected()) {
            if (!ongoingApiCall) {
                showLoader()
                mTaskList!!.clear()
                // Set before the request is built, so any getTask, tab or date action arriving
                // before a response is dropped.
                ongoingApiCall = true
                val jsonObject = JSONObject()
                try {
                    jsonObject.put("cmp_id", userData!!.cmp_id)
                    jsonObject.put("user_id", userData!!.user_id)
                    jsonObject.put("only_reporting", statusAssigntask)
                    jsonObject.put("task_date", date)
                    // Sends the device's default zone ID so the day is read in local time.
                    jsonObject.put("timezone", TimeZone.getDefault().id)
                    jsonObject.put("version", CommonUtils.getAppVersion(activity!!)!!)
                    jsonObject.put("app_build", CommonUtils.getAppVersionCode(activity!!))
                    jsonObject.put("platform", "android")
                } catch (e: JSONException) {
                    ongoingApiCall = false
                    e.printStackTrace()
                }
                // The result arrives asynchronously through the taskList, getError and
                // errorViewDetailData observers registered in onCreateView.
                viewModel!!.getTaskList(jsonObject)
            }
        } else {
            showNoData(true, "")
        }

    }

    /**
     * Dims and disables the tab bar and hides both the list and the empty state while the spinner
     * is shown.
     */
    private fun showLoader() {
        mFragmentBinding?.switchLayout?.isEnabled = false
        mFragmentBinding?.switchLayout?.alpha = 0.5f
        mFragmentBinding?.spinner?.visibility = View.VISIBLE
        mFragmentBinding?.noTaskLayout?.visibility = View.GONE
        mFragmentBinding?.taskList?.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // A "taskList" preference of "1" asks for a reload on return. It is reset to "0" first so
        // each request triggers one fetch.
        if (preference.getValue("taskList", "0") == "1") {
            preference.setValue("taskList", "0")
            showLoader()
            getTask()
        }
    }

    /**
     * Re-enables the tabs and shows the list. Callers follow it with showTaskList or showNoTask to
     * settle the final state.
     */
    private fun hideLoader() {
        mFragmentBinding?.switchLayout?.visibility = View.VISIBLE
        mFragmentBinding?.switchLayout?.isEnabled = true
        mFragmentBinding?.switchLayout?.alpha = 1f
        mFragmentBinding?.noTaskLayout?.visibility = View.GONE
        mFragmentBinding?.spinner?.visibility = View.GONE
        mFragmentBinding?.taskList?.visibility = View.VISIBLE
    }

    /**
     * Also used as the base for showNoData, which then replaces the image and texts set here.
     */
    fun showNoTask() {
        ongoingApiCall = false
        mFragmentBinding?.pageRetry?.visibility = View.GONE
        mFragmentBinding?.noTaskLayout?.visibility = View.VISIBLE
        mFragmentBinding?.noTaskImg?.setImageResource(R.drawable.ic_no_task_img)
        mFragmentBinding?.taskList?.visibility = View.GONE
        mFragmentBinding?.text1?.text = getString(R.string.no_task)
        mFragmentBinding?.text2?.text = getString(R.string.no_task_1)

    }

    fun showTaskList() {
        ongoingApiCall = false
        mFragmentBinding?.noTaskLayout?.visibility = View.GONE
        mFragmentBinding?.taskList?.visibility = View.VISIBLE
    }

    /**
     * isInternet true means no connection, and then mData is not used. Otherwise mData is the
     * server error text. Both cases hide the tabs and show the retry button.
     */
    fun showNoData(isInternet: Boolean, mData: String) {
        showNoTask()
        if (isInternet) {
            mapsActivity?.showMessage(false)
            mFragmentBinding?.noTaskImg?.setImageResource(R.drawable.ic_no_internet)
            mFragmentBinding?.text2?.text = getString(R.string.no_internet)
        } else {
            mFragmentBinding?.noTaskImg?.setImageResource(R.drawable.ic_servererror_img)
            mFragmentBinding?.text2?.text = mData
        }
        mFragmentBinding?.switchLayout?.visibility = View.GONE
        mFragmentBinding?.pageRetry?.visibility = View.VISIBLE
        mFragmentBinding?.text1?.text = getString(R.string.no_internet_title)
    }

    private fun showErrorDialog(error_message: String) {
        // Dismisses the earlier dialog so only one error dialog is on screen.
        if (mAlertDialog != null) mAlertDialog!!.dismiss()
        mAlertDialog = CommonUtils.showConfirmationDialog(
            mapsActivity!!,
            "Error",
            error_message,
            0,
            "ok",
            { }
        )
        mAlertDialog?.show()
        // The buttons are looked up on CommonUtils.confirmDialog, which this code treats as the
        // dialog just built. Hiding cancel leaves only the ok button.
        val mAcceptTxt = CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.accept)
        mAcceptTxt.setOnClickListener { mAlertDialog?.dismiss() }
        val mCancelTxt = CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.cancel)
        mCancelTxt.visibility = View.INVISIBLE
    }

    interface TaskInterface {
        /**
         * Called after every successful response with the markers, whether to show the user's own
         * marker, and the user's id.
         */
        fun showTaskMarker(taskMarkers: List<TaskMarker>, showUserMaker: Boolean, user_id: String)
    }

    /**
     * Set in onCreateView and used for showMessage and as the owner of the error dialog.
     */
    var mapsActivity: MapsActivity? = null

    private val mOnclickListener: TaskOnClickListeners = object : TaskOnClickListeners {
        // position indexes mTaskList. Opening a task needs a connection and the TaskView
        // permission with value 1. Offline taps do nothing.
        override fun onClick(position: Int) {
            if (InternetConnectionReceiver.isConnected()) {
                try {
                    if (mTaskList != null) {
                        val mWaitingMessage: Task = mTaskList!![position]

                        val permission: Permission =
                            CommonUtils.checkPermission("TaskView", userData!!)

                        if (permission.value == 1) {
                            val intent = Intent(activity!!, TaskDetailActivity::class.java)
                            intent.putExtra(
                                "leadActivityId",
                                mWaitingMessage.lead_activity_id.toString()
                            )
                            // Passes the list's day to the detail screen along with the lead
                            // activity id as a string.
                            intent.putExtra("SelectedDate", date)
                            startActivity(intent)
                        } else {
                            CommonUtils.openNoPermission(activity!!, permission.errorMessage)
                        }

                    }
                } catch (e: Exception) {
                    // Any exception, such as a position past the end of a list cleared by a new
                    // request, is only logged.
                    Log.d("Task_Postion", "EXception" + e.localizedMessage)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            TaskFragment().apply {
                // The two arguments are stored in the fragment's arguments Bundle under "param1"
                // and "param2".
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
