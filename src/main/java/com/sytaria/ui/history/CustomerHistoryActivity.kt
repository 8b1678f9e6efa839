/*
 * Shows a paged history list for the customer whose id arrives in the intent extras, filtered by
 * an optional date and a chosen user. Every trigger (pull to refresh, scroll to end, date pick,
 * date clear, user pick) changes the shared paging state (customerModels, pageNo, loadMore) and
 * then calls loadHistoryData, which passes that state to the view model. Results come back through
 * LiveData observers. The list observer appends each page and redraws, and the isLoadMore observer
 * turns paging on or off. The spinner observer fills the list that the user dialog offers.
 */
package com.sytaria.ui.history

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.GsonBuilder
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.sytaria.R
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.UserDetails
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.getValue
import com.sytaria.databinding.ActivityCustomerHistoryBinding
import com.sytaria.ui.history.adapter.HistoryAdapter
import com.sytaria.ui.leads.adapter.DataPickerAdapter
import com.sytaria.ui.leads.model.DataModel
import com.sytaria.ui.leads.view_model.CustomerHistoryListViewModel
import com.sytaria.ui.track.CustomerModel
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.boardcast.InternetConnectionReceiver
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class CustomerHistoryActivity : AppCompatActivity() {
    private lateinit var historyListViewModel: CustomerHistoryListViewModel
    /**
     * Holds every page fetched so far for the current filters; callers replace it with a fresh
     * list before asking again for page 1.
     */
    private var customerModels: ArrayList<CustomerModel> = arrayListOf()
    private var spinnerModels: ArrayList<DataModel> = arrayListOf()
    val preference: PreferenceHelper = PreferenceHelper(BaseApplication.baseApplication)
    /**
     * One-based page index; reset to 1 on every filter change or refresh and raised by one for
     * each load-more.
     */
    var pageNo = 1
    /**
     * Keeps the last date picked in the dialog, and the picker reopens on that date unless no
     * filter is active.
     */
    var cal: Calendar = Calendar.getInstance()
    var loadMore: Boolean = true
    var encrypted_customer_id: String = ""
    var filterDate: String = ""
    private lateinit var historyAdapter: HistoryAdapter
    lateinit var adapter: ArrayAdapter<String>
    var isSpinnerSelected: Boolean = false
    var currentSelectedId: Int = 0
    var spinnerDataList: ArrayList<DataModel> = arrayListOf()

    lateinit var binding: ActivityCustomerHistoryBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_customer_history)
        historyListViewModel =
            ViewModelProviders.of(this).get(CustomerHistoryListViewModel::class.java)

        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        historyAdapter = HistoryAdapter(this, customerModels)
        binding.clearFilterDate.visibility = View.GONE
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = historyAdapter

        binding.backTopBar.setOnClickListener { finish() }



        CommonUtils.viewRTL(this@CustomerHistoryActivity, binding.backTopBar)
        if (intent.extras != null) {

            encrypted_customer_id = intent.extras?.getString("encrypted_customer_id", "").toString()
        }


        // Pull to refresh starts over from page 1 with an empty list, so the observer's append
        // rebuilds the list rather than duplicating rows.
        binding.recyclerView.setLoadingListener(object :XRecyclerView.LoadingListener{
            override fun onRefresh() {

                loadMore = true
                binding.recyclerView.setLoadingMoreEnabled(loadMore)
                emptyCustomerModels()
                resetPageNo()
                Log.i("Called", "Refresh")
                progressBarVisibility(true)

                loadHistoryData()
            }

            override fun onLoadMore() {
                // Asks for the next page only while the view model still reports more data;
                // otherwise it just switches load-more off again on the list view.
                if (loadMore) {
                    //load more data
                    Log.i("Called", "load more")
                    pageNo = pageNo + 1
                    loadHistoryData()
                } else {
                    binding.recyclerView.setLoadingMoreEnabled(loadMore)
                }
            }
        })

        binding.recyclerView.setPullRefreshEnabled(true);


        // Runs after the binding is set, because it writes into the filterDate view, and it leaves
        // filterDate empty so the first request has no date filter.
        resetFilterDate()

        val json = getValue(preference, "user_data", "")
        // userData must be set before the first loadHistoryData call below; loadHistoryData sends
        // nothing while it is null.
        userData = GsonBuilder().create().fromJson(json.toString() + "", UserDetails::class.java)


        val dateSetListener = object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(
                view: DatePicker, year: Int, monthOfYear: Int,
                dayOfMonth: Int
            ) {
                cal.set(Calendar.YEAR, year)
                cal.set(Calendar.MONTH, monthOfYear)
                cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                updateDateInView()
            }

        }

        binding.clearFilterDate.setOnClickListener {
            resetFilterDate()
            emptyCustomerModels()
            Log.i("Called", "Clear Filter date")
            binding.clearFilterDate.visibility = View.GONE

            progressBarVisibility(true)
            resetPageNo()
            loadHistoryData()

        }

        binding.filterDate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                val datePickerDialog2 = DatePickerDialog(
                    this@CustomerHistoryActivity,
                    R.style.DateTimePickerTheme,
                    dateSetListener,
                    cal.get(Calendar.YEAR),
                    cal.get(Calendar.MONTH),
                    cal.get(Calendar.DAY_OF_MONTH)
                )
                // With no date filter active, the picker opens on today instead of whatever date
                // cal still holds from an earlier pick.
                if (binding.filterDate.text == "All") {
                    val _cal = Calendar.getInstance()
                    datePickerDialog2.datePicker.init(
                        _cal.get(Calendar.YEAR),
                        _cal.get(Calendar.MONTH),
                        _cal.get(Calendar.DAY_OF_MONTH),
                        null
                    )
                }
                // Sets the latest selectable date to one second before now, so no future day can
                // be chosen.
                datePickerDialog2.datePicker.maxDate = System.currentTimeMillis() - 1000
                datePickerDialog2.show()
            }
        })
        historyListViewModel.getCustomerModelList().observe(this@CustomerHistoryActivity, Observer {
            progressBarVisibility(false)
            binding.recyclerView.loadMoreComplete()
            binding.recyclerView.refreshComplete()
            // Appends rather than replaces, so page 2 rows follow page 1 rows; a fresh page 1
            // depends on callers having emptied the list first.
            customerModels.addAll(it)
            historyAdapter.updateData(customerModels)
            historyAdapter.notifyDataSetChanged()
            binding.titleLeadView.text= historyListViewModel.pageTitle
            // Tests the accumulated list, not the page just delivered, so an empty later page
            // keeps the rows already shown.
            if (customerModels.isNullOrEmpty()) {
                viewVisibility(false, "No data found", 1)


            } else {
                Log.i("Customer data list", "${customerModels.size}----")
                viewVisibility(true, null, 1)
            }
        })

        // The view model decides when the last page has arrived; this copy of the flag is what
        // onLoadMore checks before asking for another page.
        historyListViewModel.isLoadMore.observe(this@CustomerHistoryActivity, Observer {
            loadMore = it
            binding.recyclerView.setLoadingMoreEnabled(loadMore)
        })


        historyListViewModel.getSpinnerModelList().observe(this@CustomerHistoryActivity, Observer {

            // Each delivery replaces the whole list, so until the first one arrives the user
            // dialog offers only the default entry added below.
            spinnerDataList = arrayListOf()

            spinnerDataList.addAll(it)




        })

        // Adds the default "All Users" entry so the dialog has something to show before the view
        // model delivers its list.
        spinnerDataList.add(DataModel(0,0,"All Users",""))
        progressBarVisibility(true)
        resetPageNo()
        loadHistoryData()

        binding.relativeVisited.setOnClickListener {
            setUpSpinner(spinnerDataList)
        }
}

    var userData: UserDetails? = null

    fun loadHistoryData() {
        if (InternetConnectionReceiver.isConnected()) {


            if (userData != null) {
                binding.recyclerView.setLoadingMoreEnabled(loadMore?:false)
                // Sends the selected user id, the logged-in user's details, the customer id, the
                // date filter (empty for none) and the page number.
                historyListViewModel.getHistoryList(
                    currentSelectedId?:0,
                    userData!!,
                    encrypted_customer_id,
                    "",
                    getCurrentDate(),
                    pageNo
                )
            }



        } else {
            // When offline, sends no request; it hides the spinner and shows the no-internet image
            // and message (code 2).
            progressBarVisibility(false)
            viewVisibility(
                false,
                "No internet connection found.\n Check your network settings!",
                isInternetConnected = 2
            )
        }
    }

    /**
     * Clears only the date state; callers still empty the list and reset paging themselves before
     * reloading.
     */
    fun resetFilterDate() {
        loadMore = true
        binding.filterDate.text = "All"
        filterDate = ""
    }

    /**
     * Formats the picked date twice: yyyy-MM-dd for the request and dd MMM yyyy for the label. For
     * example, 5 March 2024 becomes "2024-03-05" and "05 Mar 2024". Locale.US keeps the digits and
     * month names in English whatever the device locale is.
     */
    fun updateDateInView() {
        binding.clearFilterDate.visibility = View.VISIBLE
        val myFormat = "yyyy-MM-dd"
        val sdf = SimpleDateFormat(myFormat, Locale.US)

        val myFormat2 = "dd MMM yyyy"
        val sdf2 = SimpleDateFormat(myFormat2, Locale.US)

        val format = sdf.format(cal.getTime())
        filterDate = format

        binding.filterDate.text = sdf2.format(cal.getTime())

        emptyCustomerModels()
        // Passes the new empty list to the adapter at once, so the old rows drop out while the new
        // page loads.
        historyAdapter.updateData(customerModels)
        Log.i("Called", "Update Date")
        loadMore = true
        progressBarVisibility(true)
        resetPageNo()
        loadHistoryData()
    }


    /**
     * Assigns a new list instead of clearing the old one, so the adapter keeps the old list until
     * updateData is called with this one.
     */
    fun emptyCustomerModels() {

        customerModels = arrayListOf()

    }

    /**
     * Returns the yyyy-MM-dd filter chosen in updateDateInView, or an empty string when no date
     * filter is set.
     */
    fun getCurrentDate(): String {
        val myFormat =
            "yyyy-MM-dd"
        val sdf = SimpleDateFormat(myFormat, Locale.US)
        return if (filterDate.toString() != "") {
            filterDate
        } else {
            ""
        }
    }

    // isInternetConnected == 2 shows the no-internet image instead of the no-data one
    fun viewVisibility(showListView: Boolean, error: String?, isInternetConnected: Int) {
        if (showListView) {
            binding.noDataFound.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        } else {
            binding.noDataFound.visibility = View.VISIBLE

            if (isInternetConnected == 2) {
                binding.noResultFound.setImageResource(R.drawable.ic_no_internet)
            } else binding.noResultFound.setImageResource(R.drawable.ic_no_leads)


            // The same message view shows both the no-data text and the no-internet text, chosen
            // by the caller.
            binding.errorMessage.text = error

            binding.recyclerView.visibility = View.GONE


        }
    }

    fun progressBarVisibility(showProgressBar: Boolean) {
        if (showProgressBar) {
            binding.progressBar.visibility = View.VISIBLE
        } else {
            binding.progressBar.visibility = View.GONE
        }
    }

    /**
     * Re-enables load-more on the list view, because an earlier last page may have turned it off.
     */
    fun resetPageNo() {

        pageNo = 1
        binding.recyclerView.setLoadingMoreEnabled(true)
    }


    var showProgressBar: Boolean = false
    fun setUpSpinner(dataModels: ArrayList<DataModel>) {
        showDataDialog(dataModels, 1)
    }

    /**
     * Builds a full-screen dialog that can't be cancelled and lists dataModels with a search box.
     * Type 1 titles it for users and any other type titles it for sources. It closes only through
     * the cancel button or an item pick.
     */
    private fun showDataDialog(dataModels: ArrayList<DataModel>, type: Int) {
        val dialog = Dialog(this, android.R.style.ThemeOverlay_Material_ActionBar)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_data_load2)


        val searchEditText = dialog.findViewById<EditText>(R.id.search)
        val formTitle = dialog.findViewById<TextView>(R.id.formTitle)
        val recyclerView = dialog.findViewById<RecyclerView>(R.id.mMultipleSubRecycelerView)
        formTitle.visibility = View.VISIBLE
        formTitle.text = "Choose"

        if (type == 1)
            formTitle.text = "Choose User"
        else
            formTitle.text = "Choose Source"

        searchEditText.visibility = View.VISIBLE
        searchEditText.imeOptions = EditorInfo.IME_ACTION_DONE

        val emptySerchContainer = dialog.findViewById<Group>(R.id.emptySerchContainer)
        val clearSearch = dialog.findViewById<ImageView>(R.id.clearSearch)
        clearSearch.visibility = View.GONE
        clearSearch.setOnClickListener {
            searchEditText.setText("")
        }



        emptySerchContainer.visibility = View.GONE
        recyclerView.setHasFixedSize(true)

        // Uses the application context for the layout manager, while the adapter gets the
        // activity.
        val mLayoutManager = LinearLayoutManager(BaseApplication.baseApplication.applicationContext)
        recyclerView.layoutManager = mLayoutManager
        dialog.show()
        var adaper: DataPickerAdapter? = null
        adaper = DataPickerAdapter(
            this@CustomerHistoryActivity,
            type,
            emptySerchContainer,
            object : DataPickerAdapter.OnItemClickListener { override fun onItemClick(dataModel: DataModel) {

                // Stores the picked id as the user filter for all later requests, falling back to
                // 0, and shows the picked text in the spinner view.
                currentSelectedId = dataModel?.id?:0
                binding.spinner.setText(dataModel?.text)

                // Picking a user restarts from page 1 with an empty list and the date filter
                // unchanged, then closes the dialog.
                emptyCustomerModels()
                loadMore = true
                progressBarVisibility(true)
                resetPageNo()
                loadHistoryData()


                dialog.dismiss()

            } },
            dataModels
        )
        adaper.setShowImage(false)
        recyclerView.adapter = adaper


        val closeDialog = dialog.findViewById<TextView>(R.id.cancelButton)
        closeDialog.setOnClickListener {
            // Clears the search text before closing.
            searchEditText.setText("")
            dialog.dismiss() }


        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The clear icon shows only while there is search text, and each change re-runs the
            // adapter's filter over the list it was given.
            override fun afterTextChanged(s: Editable?) {
                clearSearch.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                adaper?.filter?.filter(s)
            }
        })


    }







}
