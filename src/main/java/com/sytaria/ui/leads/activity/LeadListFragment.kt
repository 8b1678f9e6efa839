/*
 * Shows a paged, searchable list of leads inside MapsActivity, with the data fetched through a
 * ListLeadViewModel that is shared at activity scope. Reloads from search, refresh,
 * pull-to-refresh and onResume all follow the same steps: set count to 1, give the adapter a fresh
 * empty list, then call getLeadList, which asks the view model for page count with the current
 * search_data. The getleadModelList observer then either replaces or extends leadModels and
 * switches between the list and the empty-state panel. Deleting a lead goes through a confirmation
 * dialog, and the getIsDeleted observer then removes the lead locally. Before list and delete
 * requests the fragment sets mainActivity.action, so the Retry callbacks know which request to
 * repeat.
 */
package com.sytaria.ui.leads.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.google.gson.GsonBuilder
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.kotlin.lystloctask.leads.utils.Retry
import com.sytaria.R
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.UserDetails
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.getValue
import com.sytaria.databinding.ActivityLeadListBinding
import com.sytaria.ui.home.MapsActivity
import com.sytaria.ui.leads.adapter.LeadsAdapter
import com.sytaria.ui.leads.model.LeadModel
import com.sytaria.ui.leads.model.ParentResponseModel
import com.sytaria.ui.leads.utils.MyPreferences2
import com.sytaria.ui.leads.view_model.ListLeadViewModel
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.Constant
import com.sytaria.utils.boardcast.InternetConnectionReceiver
import com.sytaria.utils.customviews.MyTextViewSemiBold

class LeadListFragment : Fragment(), Retry, LeadsAdapter.OnLeadDeleteListener, LeadsAdapter.OnCallLeadListener {

    private lateinit var leadViewModel: ListLeadViewModel
    private lateinit var leadModels: ArrayList<LeadModel>
    /**
     * Kept as a field so onCall can read the number and name again after the call permission is
     * granted under request code 123.
     */
    private var leadModelToBeCalled: LeadModel? = null
    /**
     * Set in onLeadDeleted; the delete observer removes entries matching its lead_id, and
     * onNoNetwork reopens the dialog for it.
     */
    private var leadModelToBeDeleted: LeadModel? = null
    private lateinit var leadsAdapter: LeadsAdapter
    private var mAlertDialog: Dialog? = null
    /**
     * Page number sent to the view model; when it is 1 the next result replaces the list, and
     * higher values append to it.
     */
    private var count = 1
    var mainActivity: MapsActivity? = null

    /**
     * The progress bar shows only while this is true and the view model reports a call in
     * progress; the in-progress observer resets it to false once a call ends.
     */
    private var showProgressBar: Boolean = false
    /**
     * Trimmed search text sent with every page request; it stays empty when no search has been
     * typed.
     */
    private var search_data = ""

    private var isFirstTimeLoad: Boolean = true
    private var isSearchEditTextVisible: Boolean = false
    private lateinit var binding: ActivityLeadListBinding
    var userData: UserDetails? = null
    private var isDeleteClicked = false
    private var deletePosition = -1
    var snack: Snackbar? = null
    /**
     * Stays true after real text has been typed, so clearing the box back to empty still triggers
     * a reload of the unfiltered list; whitespace-only input sets it to false.
     */
    private var isNotEmptyText = false
    /**
     * Main-looper handler that delays searches; pending callbacks are removed on each text change
     * and in onDestroyView.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var leadSearchRunnable: Runnable? = null
    /**
     * Holds the signed-in user's details as JSON under "user_data".
     */
    val preference = PreferenceHelper(BaseApplication.baseApplication)

    /**
     * Default runnable does a plain reload; doSearch replaces it before posting, so
     * removeCallbacks always targets the latest posted runnable.
     */
    init {
        leadSearchRunnable = Runnable {
            loadRefreshedData()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.inflate(inflater, R.layout.activity_lead_list, container, false)
        val view = binding.root
        // Taken from the activity's ViewModel store, so the fragment shares one instance with its
        // host.
        leadViewModel = ViewModelProviders.of(this.activity!!).get(ListLeadViewModel::class.java)

        leadModels = arrayListOf()
        // The "" prefix turns the stored value into a String before Gson parses it; the adapter
        // and every permission check later read userData with !!.
        userData = GsonBuilder().create().fromJson("" + preference.getValue("user_data", ""), UserDetails::class.java)
        leadsAdapter = LeadsAdapter(this.activity!!, this, this, leadModels, userData!!)

        // The host must be MapsActivity, otherwise this cast throws.
        this.mainActivity = this.activity as MapsActivity

        // Dragging the list clears focus and hides the keyboard; returning false leaves scrolling
        // to the recycler.
        binding.recyclerView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent?): Boolean {
                if (event != null) {
                    if (event.action == MotionEvent.ACTION_MOVE) {
                        v.clearFocus()
                        val `in` = activity!!.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                        if (`in`.isAcceptingText) {
                            `in`.hideSoftInputFromWindow(v.windowToken, 0)
                        }
                    }
                }
                return false
            }
        })
        val mLayoutManager = LinearLayoutManager(activity!!)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = mLayoutManager
        binding.recyclerView.adapter = leadsAdapter
        binding.recyclerView.setArrowImageView(R.drawable.ic_arrow_down_black)
        // A responseCode of "1" means the delete succeeded; any other code shows the server
        // message in an alert instead.
        leadViewModel.getIsDeleted().observe(viewLifecycleOwner, Observer<ParentResponseModel> { data ->
            if (data.responseCode == "1") {
                if (leadModelToBeDeleted != null) {
                    Toast.makeText(this.activity!!, R.string.lead_deleted, Toast.LENGTH_SHORT).show()
                    val toBeDeleted = leadModelToBeDeleted
                    // Removes by lead_id rather than deletePosition, so the right entry is dropped
                    // even if positions have shifted since the dialog opened.
                    val iterator = leadModels.iterator()
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        if (toBeDeleted != null && next.lead_id == toBeDeleted!!.lead_id) {
                            iterator.remove()
                        }
                    }

                    leadsAdapter.updateLeadData(leadModels)
                    binding.leadCount.setText(leadModels.size.toString() + " LEADS")

                    if (mAlertDialog != null) {
                        mAlertDialog!!.dismiss()
                    }
                    isDeleteClicked = false

                    // When the last lead is removed, a non-blank search shows the no-results panel
                    // and an empty search shows the no-leads panel.
                    if (leadModels.size == 0) {
                        var userSearch: String = binding.searchEdittext.text.toString().trim()
                        if (userSearch.isNotEmpty()) {
                            setUpSearchError()
                            return@Observer
                        }
                    }
                    if (leadModels.size == 0) {
                        var userSearch: String = binding.searchEdittext.text.toString().trim()
                        if (userSearch.isEmpty()) {
                            setUpNoLeads()
                        }
                        return@Observer
                    }
                }

            } else {
                if (mAlertDialog != null) {
                    mAlertDialog!!.dismiss()
                }
                CommonUtils.showAlert(this.activity!!, "Lead", data.responseMessage, false, "Ok", true) {

                }
            }
        })
        // Shows the bar only for calls started with showProgressBar set; pull-to-refresh and
        // load-more leave it false and rely on the recycler's own indicators.
        leadViewModel.getIsApiCallInProgress().observe(viewLifecycleOwner, Observer { data ->
            if (data && showProgressBar)
                binding.progressBar.visibility = View.VISIBLE
            else {
                showProgressBar = false
                binding.progressBar.visibility = View.GONE
            }
        })

        // Hiding the search box clears its text, which through the watcher can trigger a reload of
        // the full list.
        binding.search.setOnClickListener {
            if (InternetConnectionReceiver.isConnected()) {
                if (isSearchEditTextVisible) {
                    if (binding.searchEdittext.text.toString() != "")
                        binding.searchEdittext.setText("")
                    binding.search.hideKeyboard()
                    isSearchEditTextVisible = false
                    binding.searchContainer.visibility = View.GONE
                } else {
                    binding.searchContainer.visibility = View.VISIBLE
                    isSearchEditTextVisible = true
                    binding.searchEdittext.requestFocus()
                    binding.search.showKeyboard()
                }
            } else
                CommonUtils.showToast(
                        activity!!,
                        getString(R.string.no_internet)
                )
        }

        binding.searchClearIcon.setOnClickListener {
            isSearchEditTextVisible = false
            binding.search.hideKeyboard()
            binding.searchContainer.visibility = View.GONE
            if (binding.searchEdittext.text.toString() != "")
                binding.searchEdittext.setText("")
        }


        binding.searchEdittext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Text made only of spaces is replaced with an empty string, so the box never holds
            // whitespace-only input.
            override fun onTextChanged(cs: CharSequence?, start: Int, before: Int, count: Int) {
                cs?.let {
                    if (it.toString().isNotEmpty())
                        if (it.toString().contains(" ")) {
                            if (it.toString().trim().isEmpty()) {
                                this@LeadListFragment.search_data = ""
                                binding.searchEdittext?.setText(search_data)
                                isNotEmptyText = false
                                return
                            } else {
                                isNotEmptyText = true
                            }
                        } else {
                            isNotEmptyText = true
                        }
                }
            }

            override fun afterTextChanged(edittext: Editable?) {
                // Cancels any pending search, so only the last change within 700 ms sends a
                // request; for example, typing "abc" quickly produces one search for "abc".
                handler.removeCallbacks(leadSearchRunnable)
                search_data = edittext.toString().trim()
                // Runs for non-empty text, and for empty text only after real text was present, so
                // clearing a search reloads all leads.
                if (search_data.isNotEmpty() || (search_data.isEmpty() && isNotEmptyText)) {
                    doSearch()
                }
            }
        })

        // Delivers one page. With count 1 the list is cleared first; otherwise the page is
        // appended. For example, page 1 with 10 leads followed by load-more page 2 with 10 more
        // gives "20 LEADS".
        leadViewModel.getleadModelList().observe(viewLifecycleOwner, Observer {
            snack?.dismiss()
            binding.recyclerView.loadMoreComplete()
            binding.recyclerView.refreshComplete()
            binding.progressBar.visibility = View.GONE
            if (count == 1)
                leadModels.clear()
            leadModels.addAll(it)
            leadsAdapter.notifyDataSetChanged()
            if (leadModels.isEmpty()) {
                binding.leadCount?.text = "0 LEADS"
                binding.recyclerView?.visibility = View.INVISIBLE
                binding.noDataFound.visibility = View.VISIBLE
                if (binding.searchEdittext?.text.toString().trim().isNotEmpty()) {
                    setUpSearchError()
                } else {
                    setUpNoLeads()
                }
            } else {
                binding.leadCount.text = leadModels.size.toString() + " LEADS"
                binding.recyclerView.visibility = View.VISIBLE
                binding.noDataFound.visibility = View.GONE
            }
        })
        // A permission value of 1 means allowed; after AddLeadActivity returns, onResume sees the
        // lead_added flag and reloads.
        binding.addLead.setOnClickListener {
            if (InternetConnectionReceiver.isConnected()) {
                val text = CommonUtils.checkPermission("LeadCreate", userData!!)
                if (text.value == 1) {
                    val intent = Intent(this@LeadListFragment.activity!!, AddLeadActivity::class.java)
                    intent.putExtra("ACTION_TYPE", Constant.ADD_LEAD)
                    startActivity(intent)
                } else {
                    CommonUtils.openNoPermission(activity!!, text.errorMessage)
                }

            } else
                CommonUtils.showToast(
                        activity!!,
                        getString(R.string.no_internet)
                )
        }

        // Manual refresh reloads page 1 with the fragment's progress bar showing.
        binding.refresh.setOnClickListener {
            showProgressBar = true
            count = 1
            setLoadMore(true)
            leadModels = arrayListOf()
            leadsAdapter.updateLeadData(leadModels)
            getLeadList(true)
        }

        // Makes the first request from onViewCreated show the progress bar.
        showProgressBar = true
        binding.recyclerView.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                Log.i("LeadList", "onRefresh")
                loadRefreshedData()
            }

            // Load-more only raises count; the observer appends because count is then above 1.
            override fun onLoadMore() {
                Log.i("LeadList", "onLoadMore")
                count = count.plus(1)
                showProgressBar = false
                getLeadList(true)
            }
        })
        binding.recyclerView.setPullRefreshEnabled(true)
        binding.backBtn.setOnClickListener {

        }
        // false shows the bar and true hides it; in both cases onError stops the recycler's
        // indicators and shows any pending error message.
        leadViewModel.getIsErrorOccurred().observe(viewLifecycleOwner, Observer<Boolean> {

            if (!it!!) {
                binding.progressBar.visibility = View.VISIBLE
            } else
                binding.progressBar.visibility = View.GONE
            onError()
        })
        // The view model decides whether more pages remain, and this toggles XRecyclerView's
        // load-more footer to match.
        leadViewModel.getIsLoadMore().observe(viewLifecycleOwner, Observer { value: Boolean? ->
            setLoadMore(value!!)
        })
        return view
    }

    /**
     * Each keystroke posts this runnable after the previous one has been removed in
     * afterTextChanged, so only the newest search runs.
     */
    fun doSearch() {
        // Debounce typing: reload the first page after a short pause
        leadSearchRunnable = Runnable {
            showProgressBar = true
            count = 1
            setLoadMore(true)
            leadModels = arrayListOf()
            leadsAdapter.updateLeadData(leadModels)
            getLeadList(true)
        }
        handler.postDelayed(leadSearchRunnable!!, 700)
    }


    /**
     * Requests the first page once the view exists; search_data is still empty at this point.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        count = 1
        getLeadList(true)
    }

    /**
     * Removing the pending runnable stops a delayed search from touching binding after the view is
     * gone.
     */
    override fun onDestroyView() {
        handler.removeCallbacks(leadSearchRunnable)
        super.onDestroyView()
    }

    fun setLoadMore(value: Boolean) {
        binding.recyclerView.setLoadingMoreEnabled(value)
    }

    /**
     * The add and edit screens set these flags; both are reset to false before reloading, so each
     * change causes one reload.
     */
    override fun onResume() {
        super.onResume()
        if (MyPreferences2.gteValueToSharedPreference(this.activity!!, "lead_added") ||
                MyPreferences2.gteValueToSharedPreference(this.activity!!, "lead_edited")) {
            Log.i("LeadListActivity", "True, Resume")
            MyPreferences2.storeValueToSharedPreference(this.activity!!, "lead_edited", false)
            MyPreferences2.storeValueToSharedPreference(this.activity!!, "lead_added", false)
            count = 1
            showProgressBar = true
            setLoadMore(true)
            leadModels.clear()
            leadModels = arrayListOf()
            leadsAdapter.updateLeadData(leadModels)
            getLeadList(true)
        }
    }

    /**
     * Marks LIST_LEAD so onNoNetwork retries the list. When offline, the no-internet panel is
     * shown and the view model is not called.
     */
    fun getLeadList(isIncreaseCounter: Boolean) {
        if (mainActivity != null) {
            mainActivity?.action = Constant.LIST_LEAD
        }
        if (InternetConnectionReceiver.isConnected()) {
            leadViewModel.getLeadList(count, userData!!, search_data)
        } else {
            setUpInternetError()
        }

    }

    /**
     * Permission "LeadDelete" must have value 1; the model and position are kept so a retry can
     * reopen the same dialog.
     */
    override fun onLeadDeleted(model: LeadModel, position: Int) {
        val deleteLead = CommonUtils.checkPermission("LeadDelete", userData!!)

        if (deleteLead.value == 1) {
            leadModelToBeDeleted = model
            deletePosition = position
            showDialog(model, position)
        } else {
            CommonUtils.openNoPermission(activity!!, deleteLead.errorMessage)
        }
    }

    /**
     * Sets DELETE_LEAD as the retry action; the dialog opens only when online.
     */
    private fun showDialog(model: LeadModel, position: Int) {
        if (mAlertDialog != null)
            mAlertDialog!!.dismiss()
        if (mainActivity != null) {
            mainActivity!!.action = Constant.DELETE_LEAD
        }
        if (InternetConnectionReceiver.isConnected()) {
            mAlertDialog = CommonUtils.showConfirmationDialog(
                    activity!!,
                    "Delete Lead",
                    "Are you sure you want to delete?", 0,
                    "yes"
            ) { }
            mAlertDialog?.show()
            // Buttons are looked up on CommonUtils.confirmDialog after show and given handlers
            // here; accepting disables cancel so it cannot be used while deleteLead is running.
            CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.accept)
                    .setOnClickListener {
                        CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.cancelBtn).isEnabled = false
                        isDeleteClicked = true
                        showProgressBar = true
                        leadViewModel.deleteLead(model, userData!!)
                        mAlertDialog?.dismiss()
                    }
            CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.cancelBtn).setOnClickListener {
                if (mAlertDialog != null)
                    mAlertDialog!!.dismiss()
            }
            // Replaces the description with delete_msg followed by the lead's name and a question
            // mark.
            CommonUtils.confirmDialog!!.findViewById<TextView>(R.id.desc).setText(getString(R.string.delete_msg) + " " + model.lead_name + "?")
        }

    }


    fun View.hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * SHOW_FORCED is passed to toggleSoftInput, so the call toggles the keyboard's state rather
     * than only opening it.
     */
    private fun View.showKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }


    /**
     * Reloads page 1 without the fragment's progress bar; used by pull-to-refresh and by the
     * initial search runnable.
     */
    fun loadRefreshedData() {
        count = 1
        setLoadMore(true)
        showProgressBar = false
        leadModels = arrayListOf()
        leadsAdapter.updateLeadData(leadModels)
        getLeadList(true)
    }

    /**
     * Also dismisses the delete dialog so it does not stay open after a failed request.
     */
    override fun onError() {
        binding.progressBar.visibility = View.GONE
        if (mAlertDialog != null) {
            mAlertDialog!!.dismiss()
        }
        errorReAction(leadViewModel.fetchErrorMessage() + "")
    }

    /**
     * When the network is back, repeats the list request or reopens the delete dialog, based on
     * mainActivity.action; otherwise it keeps the empty-state panel visible.
     */
    override fun onNoNetwork() {
        val value: Boolean = mainActivity?.isNetworkAvailable(this.activity!!)!!
        if (value) {

            if (mainActivity?.action == Constant.LIST_LEAD) {
                getLeadList(true)
            } else if (mainActivity?.action == Constant.DELETE_LEAD) {
                showDialog(leadModelToBeDeleted!!, deletePosition)
            }
            activity!!.findViewById<View>(R.id.noDataFound).visibility = View.GONE
        } else {
            activity!!.findViewById<View>(R.id.noDataFound).visibility = View.VISIBLE
        }

    }

    /**
     * Always stops both recycler indicators; an empty message shows nothing, and the message is
     * reset to "" so the same error is not shown twice.
     */
    fun errorReAction(erroMessage: String) {
        binding.recyclerView.loadMoreComplete()
        binding.recyclerView.refreshComplete()
        if (erroMessage != "") {
            CommonUtils.showDialog(
                    activity!!,
                    "Error",
                    erroMessage,
                    "Ok",
                    true
            )
            leadViewModel.errorMessage = ""
        }
    }

    /**
     * All four setUp panels hide the list, show the shared noDataFound layout and hide the
     * keyboard; they differ only in image and text.
     */
    fun setUpInternetError() {
        binding.recyclerView.visibility = View.INVISIBLE
        binding.noDataFound.visibility = View.VISIBLE
        binding.noResultFound.setImageDrawable(activity!!.getDrawable(R.drawable.ic_no_internet))
        binding.errorMessage.setText(R.string.no_internet_text)
        CommonUtils.hideSoftKeyboard(activity!!)
    }

    fun setUpSearchError() {
        binding.recyclerView.visibility = View.INVISIBLE
        binding.noDataFound.visibility = View.VISIBLE
        binding.noResultFound.setImageDrawable(activity!!.getDrawable(R.drawable.ic_no_results))
        binding.errorMessage.setText(R.string.error_search)
        CommonUtils.hideSoftKeyboard(activity!!)
    }

    /**
     * Unlike the other panels, this one takes its text from the caller.
     */
    fun setUpPermissionError(er: String) {
        binding.recyclerView.visibility = View.INVISIBLE
        binding.noDataFound.visibility = View.VISIBLE
        binding.noResultFound.setImageDrawable(activity!!.getDrawable(R.drawable.no_permission))
        binding.errorMessage.setText(er)
        CommonUtils.hideSoftKeyboard(activity!!)
    }

    fun setUpNoLeads() {
        binding.recyclerView.visibility = View.INVISIBLE
        binding.noDataFound.visibility = View.VISIBLE
        binding.noResultFound.setImageDrawable(activity!!.getDrawable(R.drawable.ic_no_leads))
        binding.errorMessage.setText(R.string.error_no_leads)
        CommonUtils.hideSoftKeyboard(activity!!)
    }

    /**
     * Stores the lead before calling so that onRequestPermissionsResult can dial it after the
     * permission prompt.
     */
    override fun onCallLead(model: LeadModel, position: Int) {
        leadModelToBeCalled = model
        if (model != null) {
            onCall()
        }
    }

    /**
     * Requires the stored lead to have a non-null number and name, because both are read with !!.
     */
    fun onCall() {
        val phoneNo = leadModelToBeCalled?.lead_number!!
        val name = leadModelToBeCalled?.lead_name!!
        CommonUtils.callFeature(this.activity!!, phoneNo, name)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            // On request code 123, dials only if the first result is PERMISSION_GRANTED; a refusal
            // or an empty result is only logged.
            123 -> {
                if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("TAG", "Call Permission Granted")
                    onCall()
                } else {
                    Log.d("TAG", "Call Permission Not Granted")
                }
            }
        }
    }
}
