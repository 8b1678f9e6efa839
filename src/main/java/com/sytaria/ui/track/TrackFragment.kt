/*
 * Shows the tracked users as a paged, searchable and filterable grid or list, and mirrors every
 * loaded page into static lists on MapsActivity so the host map can reuse them. getTrackList
 * builds a JSON request from the saved user details, the current page counter, the search text and
 * the filters, and hands it to TrackUserViewModel. The response, error and loading LiveData
 * observers append pages, switch between the list and the empty view, and pass each new page to
 * the host. State is shared through statics: Constant.taskListPageCount, MapsActivity search,
 * cache and filter fields, and MNActivity.selectedFilter and view. The host must implement both
 * callback interfaces before attach, and onActivityCreated must run before reload or
 * loadTrackList, because mAdapter is lateinit.
 */
package com.sytaria.ui.track

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.androidnetworking.error.ANError
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.GsonBuilder
import com.sytaria.R
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.UserDetails
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.getValue
import com.sytaria.databinding.FragmentTrackBinding
import com.sytaria.ui.home.MapsActivity
import com.sytaria.ui.home.MapsViewModel
import com.sytaria.ui.home.SharedViewModel
import com.sytaria.ui.meetingnotes.MNActivity
import com.sytaria.ui.task.model.JavaUtils
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.Constant
import com.sytaria.utils.boardcast.InternetConnectionReceiver
import com.sytaria.utils.customviews.MyEditText
import org.json.JSONObject
import java.util.TimeZone
import android.widget.Toast

/**
 * Implements TrackFilterInterface itself, so the filter bottom sheet reports the user's choices
 * back through trackFilterUpdate.
 */
class TrackFragment : Fragment(), TrackFilterInterface {
    /**
     * Implemented by the host activity; it receives only the users from the latest successful
     * page, never the accumulated list or the load-more placeholder.
     */
    interface GetTrackUserDatas {
        fun trackUsers(trackUsers: ArrayList<Track>)
    }

    /**
     * trackUserClick is forwarded only when a connection is available, and removeUserMarkers is
     * called before any fetch made with removeMarkers set to true.
     */
    interface TrackUserClickInterface {
        fun trackUserClick(mUser: Track, position: Int)
        fun removeUserMarkers()
    }

    /**
     * The adapter is cast to this interface in onActivityCreated, so the adapter must implement it
     * or that cast throws ClassCastException.
     */
    interface LoadingDetectInterface {
        fun loaderDetection(mLoading: Boolean)
    }

    private var mTrackUserCall: GetTrackUserDatas? = null
    private var mTrackUserItemClick: TrackUserClickInterface? = null
    private var mLoaderInterface: LoadingDetectInterface? = null
    /**
     * Stays null until onCreateView runs, which is why every view access below goes through safe
     * calls.
     */
    private var activityTrackUserBinding: FragmentTrackBinding? = null
    private var showList: Boolean = true
    /**
     * The default of 100 is replaced by the saved user's track_page_limit in onActivityCreated and
     * is sent as the "limit" field of each request.
     */
    private var pageLimit = 100
    var userData: UserDetails? = null
    /**
     * The same list instance is given to the adapter, so every change here must be followed by
     * notifyDataSetChanged. While more pages exist, it can end with the placeholder entry whose
     * viewtype is 4.
     */
    var trackUsers = ArrayList<Track>()
    var mViewModel: SharedViewModel? = null
    private lateinit var mapsViewModel: MapsViewModel
    /**
     * Set to true while a full refresh from loadTrackList is in flight, so the text watcher
     * ignores the field being cleared by closeSearch. It is reset in onResume and whenever a
     * response or an error arrives.
     */
    private var refreshButtonClicked = false
    private val preference = PreferenceHelper(BaseApplication.baseApplication)
    /**
     * Filter index used by the UI and the bottom sheet: 0 means all, 1 means present, 2 means
     * absent. The value actually sent to the server is held in attendanceFilter.
     */
    private var attendance: Int = 0
    /**
     * Debounces search typing; any pending runnable is removed on every edit and again in
     * onDestroy.
     */
    private val mHandler: Handler = Handler()
    private var mRunnable: Runnable? = null
    /**
     * Written by onTextChanged: it becomes false only when whitespace-only input is wiped, so that
     * case does not by itself start a search. An emptied field still sets it to true, which lets a
     * search with "" run and restore the full list.
     */
    private var isNotEmptyText = false
    /**
     * Server value for "is_present": "" for all, 1 for present and 0 for absent. For example, an
     * attendance of 2 maps to 0 here.
     */
    var attendanceFilter : Any = ""
    /**
     * Set to this fragment in onCreateView and passed to the filter bottom sheet as its listener.
     */
    private var callback: TrackFilterInterface? = null

        override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
            callback = this
        // Inflated with attachToRoot set to false, because the fragment manager adds the returned
        // root to the container itself.
        activityTrackUserBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_track, container, false)
        return activityTrackUserBinding!!.root
    }

    /**
     * Fails with a RuntimeException unless the host implements both GetTrackUserDatas and
     * TrackUserClickInterface.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is GetTrackUserDatas) {
            mTrackUserCall = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
        if(context is TrackUserClickInterface){
            mTrackUserItemClick = context
        }else{
            throw RuntimeException("$context must implement closeSlidePanelInterface")
        }
    }

    /**
     * Clears the refresh flag so typing still works after returning, even if a refresh response
     * never arrived.
     */
    override fun onResume() {
        super.onResume()
        refreshButtonClicked = false
    }

    private lateinit var mAdapter: TrackUserFragmentAdapter

    private var mRecyclerview: RecyclerView? = null
    private lateinit var viewModel: TrackUserViewModel
    /**
     * Wires the view models, the cached or fresh data, every click and text listener, and the
     * LiveData observers. The search field is reset before the watcher is attached, so the
     * restored or cleared text does not start a search.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(TrackUserViewModel::class.java)
        mapsViewModel = ViewModelProviders.of(this).get(MapsViewModel::class.java)
        // Requires a saved "user_data" JSON entry: if it is missing, fromJson yields null and the
        // !! on the next line throws.
        userData = GsonBuilder().create().fromJson("" + getValue(preference, "user_data", ""),
            UserDetails::class.java)
        pageLimit = userData!!.track_page_limit
        (activity as MapsActivity).setTrackFragmentRefreshListener(object : MapsActivity.TrackFragmentRefreshListener {
            override fun onRefresh() {
              reload()
            }
        })
        mRecyclerview = activityTrackUserBinding?.mRecyclerview
        // This initial four-column grid is replaced by setTrackView at the end of this method,
        // according to MNActivity.view.
        mRecyclerview?.layoutManager = GridLayoutManager(requireActivity(), 4)
        mRecyclerview?.setHasFixedSize(true)
        if (MapsActivity.searchReload) {
            closeSearch()
        }
        activityTrackUserBinding?.searchContainer?.visibility =
            if (MapsActivity.searchContainerEnableState) View.VISIBLE else View.GONE
        if (MapsActivity.searchText.trim().isNotEmpty()) {
            activityTrackUserBinding?.searchEdittext?.setText(MapsActivity.searchText)
        }
        activityTrackUserBinding?.trackSearch?.setOnClickListener {
            if (InternetConnectionReceiver.isConnected()) {
                activityTrackUserBinding?.searchContainer?.visibility = View.VISIBLE
                // Expands the host's bottom sheet, so MapsActivity.mBottomSheetBehavior must
                // already be set.
                MapsActivity.mBottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
                activityTrackUserBinding?.searchEdittext?.requestFocus()
                // The 100 ms delay lets the focus request take effect before the keyboard is
                // toggled.
                Handler().postDelayed(Runnable {
                    showKeyboard(activityTrackUserBinding?.searchEdittext)
                }, 100)
            } else {
                CommonUtils.showToast(requireActivity(), getString(R.string.no_internet))
            }

        }

        activityTrackUserBinding?.trackClearIcon?.setOnClickListener {
            closeSearch()
            hideKeyBoard(activityTrackUserBinding?.searchEdittext)
        }

        activityTrackUserBinding?.searchEdittext?.addTextChangedListener(object : TextWatcher {
            // Debounces the search by 700 ms. For example, if "a" and then "ab" are typed quickly,
            // the runnable for "a" is removed and only one request, for "ab", is sent after the
            // pause.
            override fun afterTextChanged(edittext: Editable?) {
                if (mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable!!)
                }
                if (!refreshButtonClicked) {
                    if (edittext.toString().trim().isNotEmpty()) {
                        MapsActivity.searchContainerEnableState = true
                        MapsActivity.searchText = edittext.toString()
                    } else {
                        MapsActivity.searchContainerEnableState = false
                        MapsActivity.searchText = edittext.toString()
                    }
                    if (MapsActivity.searchText.trim().isNotEmpty() || isNotEmptyText) {
                        // Keep the text as typed now; the search runs after a short pause
                        val searchText = edittext.toString()
                        // Resets paging to page 1 and empties both the cache and the adapter list
                        // before fetching, so the results of the new search never mix with the
                        // earlier pages.
                        mRunnable = Runnable {
                            Constant.taskListPageCount = 1
                            MapsActivity.trackAllUsers.clear()
                            trackUsers.clear()
                            trackUsers.addAll(MapsActivity.trackAllUsers)
                            mAdapter.notifyDataSetChanged()
                            getTrackList(true, false, searchText)
                        }
                        mHandler.postDelayed(mRunnable!!, 700)
                    }
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Whitespace-only input such as "  " is replaced with an empty field and the
                // shared search text is cleared, so spaces alone never become a search term.
                if (p0 != null) {
                    if (p0.toString()
                            .isNotEmpty() && p0.contains(" ") && p0.toString().trim().isEmpty()
                    ) {
                        MapsActivity.searchText = ""
                        activityTrackUserBinding?.searchEdittext?.setText(MapsActivity.searchText)
                        isNotEmptyText = false
                    }else{
                        isNotEmptyText = true
                    }
                }

            }

        })

        hideAllView()

        // Restores the attendance filter chosen earlier from MNActivity.selectedFilter, using the
        // same mapping as trackFilterUpdate.
        if(MNActivity.selectedFilter == 0){
            attendanceFilter = ""
            attendance = 0
            activityTrackUserBinding?.filterContainer?.visibility = View.GONE
        }else if(MNActivity.selectedFilter == 1){
            attendanceFilter = 1
            attendance = 1
            activityTrackUserBinding?.filterContainer?.visibility = View.GONE
        }else if(MNActivity.selectedFilter == 2){
            attendanceFilter = 0
            attendance = 2
            activityTrackUserBinding?.filterContainer?.visibility = View.VISIBLE
        }
        trackFilterIcon(MNActivity.selectedFilter,MNActivity.view)


        // A load-more row requests the next page with the current shared search text; the page
        // number comes from Constant.taskListPageCount.
        mAdapter = TrackUserFragmentAdapter(requireActivity(),
            trackUsers,object : TrackUserFragmentAdapter.TrackUserInterface {
                override fun trackUserClick(mTrackModel: Track, position: Int) {
                    if (InternetConnectionReceiver.isConnected()) {
                        mTrackUserItemClick?.trackUserClick(mTrackModel, position)
                    }else{
                        showEmptyViewWithRetry(getString(R.string.no_internet), 1)
                    }
                }

                override fun callLoadMore(mTrackModel: Track) {
                    getTrackList(true, true, MapsActivity.searchText)
                }
            })

        // Fetches page 1 only when nothing is cached or a search reload is pending. Otherwise it
        // rebuilds the list from MapsActivity.trackAllUsers and asks the host to show the focus
        // user marker with "".
        if (MapsActivity.trackAllUsers.size == 0 || MapsActivity.searchReload) {
            Constant.taskListPageCount = 1
            getTrackList(true, false, "")
        } else {
            if (trackUsers.size > 0) {
                trackUsers.clear()
            }
            showTrackView()
            trackUsers.addAll(MapsActivity.trackAllUsers)
            mAdapter.notifyDataSetChanged()
            (requireActivity() as MapsActivity).showFocusUserMarkerOnly("")
        }

        // Lets the fragment report loading state to the adapter through LoadingDetectInterface.
        mLoaderInterface = mAdapter as LoadingDetectInterface
        mRecyclerview?.adapter = mAdapter

        // When offline, the retry button animates and then reverts after 3 seconds. The isAdded
        // check avoids requireActivity throwing if the fragment has been detached by then.
        activityTrackUserBinding?.retry?.setOnClickListener {
            if (InternetConnectionReceiver.isConnected()) {
                getTrackList(false, false, "")
            } else {
                activityTrackUserBinding?.retry?.startAnimation()
                Handler().postDelayed({
                    if (!isAdded) return@postDelayed
                    activityTrackUserBinding?.retry?.run {
                        revertAnimation()
                        background =
                            ContextCompat.getDrawable(requireActivity(), R.drawable.button_full_rounded)
                    }

                }, 3000)
            }
        }


        activityTrackUserBinding?.reload?.isEnabled = true
        // Runs a full refresh from page 1, with the search closed and the markers removed.
        activityTrackUserBinding?.reload?.setOnClickListener {
            loadTrackList()
        }


        mViewModel = ViewModelProviders.of(this).get(SharedViewModel::class.java)
        // Each message redraws the list from the shared cache and is also shown to the user as a
        // toast.
        mViewModel?.getMessage()?.observe(viewLifecycleOwner, Observer<String> { s ->
            reload()
            Toast.makeText(context, s, Toast.LENGTH_SHORT).show()
        })

        // Only a true value triggers a redraw from the cache; false is ignored.
        mapsViewModel.getTrackReloadNotify().observe(viewLifecycleOwner, Observer<Boolean>{
            if(it){
                reload()
            }
        })


        // Shows the full-screen server error only when no users are listed; otherwise it keeps the
        // list and shows the error as a toast.
        viewModel.mTrackErrorResponse.observe(viewLifecycleOwner, Observer<ANError> { t ->
            refreshButtonClicked = false
            if(trackUsers.size == 0){
                showEmptyViewWithRetry(CommonUtils.errorHandlingCall(t!!, "trackuser", requireActivity()), 2)
            }else{
                CommonUtils.showToast(requireActivity(),CommonUtils.errorHandlingCall(t!!, "trackuser", requireActivity()))
            }
            activityTrackUserBinding?.reload?.isEnabled = true
        })
        // On responseCode 1 with users, appends the page to both lists and the adapter. Any other
        // code shows the empty view with the server message.
        viewModel.mTrackResponse.observe(viewLifecycleOwner, Observer<TrackMainModel> { mTrackModel ->
            refreshButtonClicked = false
            when (mTrackModel.responseCode) {
                1 -> {
                    if (mTrackModel.response != null && mTrackModel.response?.track_list != null && mTrackModel.response?.track_list?.isNotEmpty() == true) {
                        val mTrackList: ArrayList<Track> = ArrayList()
                        showTrackView()

                        // The first page replaces any cached users. For example, with the counter
                        // at 1 and 12 users cached, both lists are cleared before the new page is
                        // added.
                        if(Constant.taskListPageCount == 1 && MapsActivity.trackAllUsers.isNotEmpty()){
                            MapsActivity.trackAllUsers.clear()
                            trackUsers.clear()
                        }

                        // Advanced only after a page that contained users, so the next load-more
                        // request asks for the following page. For example, after page 1 the
                        // counter becomes 2.
                        Constant.taskListPageCount += 1
                        val hasLoadMore = !mTrackModel.response!!.is_last_page

                        for (i in mTrackModel.response!!.track_list.indices) {
                            trackUsers.add(mTrackModel.response!!.track_list[i])
                            MapsActivity.trackAllUsers.add(mTrackModel.response!!.track_list[i])
                            // Stores the user's index within this page's track_list, keyed by
                            // user_id, so the first user of page 2 is stored as 0. user_id must be
                            // non-null or the !! throws.
                            MapsActivity.trackUserPosition[mTrackModel.response!!.track_list[i].user_id!!] = i
                            mTrackList.add(mTrackModel.response!!.track_list[i])
                        }
                        mTrackUserCall?.trackUsers(mTrackList)

                        // The placeholder goes after the page's users and is removed by
                        // removeLoadMore before the next page is requested.
                        if(hasLoadMore){
                            addLoadMore()
                        }
                        mAdapter.notifyDataSetChanged()
                    } else {
                        // An empty last page shows "No result found" when search text is present.
                        // If the page's track_list is also empty, the reset-filter message then
                        // replaces it.
                        if (mTrackModel.response != null && mTrackModel.response!!.is_last_page) {
                            hideMoreButton(getString(R.string.trackuserloaded))
                            if (mTrackModel.response!!.track_list.isEmpty()) {
                                showEmptyViewWithRetry(
                                    "No users to track. Reset Filter",
                                    3
                                )
                            }
                        }else{
                            // When users are already cached, a message-only response is shown as a
                            // toast instead of replacing the list.
                            if(MapsActivity.trackAllUsers.size>0){
                                CommonUtils.showToast(requireActivity(), mTrackModel.responseMessage)
                            }else{
                                showEmptyViewWithRetry(mTrackModel.responseMessage, 0)
                            }
                        }
                    }

                }
                else -> {
                    showEmptyViewWithRetry(mTrackModel.responseMessage, 0)
                }
            }
            activityTrackUserBinding?.reload?.isEnabled = true
        })


        // The reload button stays disabled for as long as a request is loading.
        viewModel.isLoading.observe(viewLifecycleOwner, Observer<Boolean> { isLoading ->
            activityTrackUserBinding?.progressTrackUser?.visibility = if (isLoading) View.VISIBLE else View.GONE
            activityTrackUserBinding?.reload?.isEnabled = !isLoading
        })


        activityTrackUserBinding?.trackFilter?.setOnClickListener(View.OnClickListener {
            if (InternetConnectionReceiver.isConnected()) {
                hideKeyBoard(activityTrackUserBinding?.searchEdittext)
                // Opens the filter sheet with the current layout mode, attendance index, reset
                // flag and user-type list; any choice returns through trackFilterUpdate.
                val trackFilterBottomSheetFragment =
                    TrackFilterBottomSheetFragment(callback as TrackFragment,MNActivity.view,attendance,MapsActivity.filterReset,MapsActivity.user_type_list)
                trackFilterBottomSheetFragment.show(requireActivity().supportFragmentManager,"TrackFilterBottomSheetFragment")
            } else {
                CommonUtils.showToast(requireActivity(), getString(R.string.no_internet))
            }
        })


        // Clears only the attendance filter and keeps the user-type list. It refetches page 1 with
        // the current search text without removing markers, and the page-1 branch of the response
        // observer replaces the cached users.
        activityTrackUserBinding?.filterClear?.setOnClickListener {
            Constant.taskListPageCount = 1
            // filterReset is updated before trackFilterIcon runs, so the filter icon tint already
            // reflects the cleared state.
            if(MNActivity.view && MapsActivity.user_type_list.size == 3){
                MapsActivity.filterReset = false
            }
            trackFilterIcon(0,MNActivity.view)
            attendance = 0
            MNActivity.selectedFilter = 0
            attendanceFilter = ""
            getTrackList(false, false, MapsActivity.searchText)
        }

        setTrackView()

    }

    /**
     * Hides the search field and clears the shared search state. setText("") is called only on a
     * non-empty field; outside a refresh, the watcher then schedules a search with "" that reloads
     * the full list.
     */
    fun closeSearch() {
        MapsActivity.searchContainerEnableState = false
        MapsActivity.searchText = ""
        activityTrackUserBinding?.searchContainer?.visibility = View.GONE
        if (activityTrackUserBinding?.searchEdittext?.text.toString().trim().isNotEmpty()) {
            activityTrackUserBinding?.searchEdittext?.setText("")
        }
        hideKeyBoard(activityTrackUserBinding?.searchEdittext)
    }

    override fun onPause() {
        super.onPause()
        hideKeyBoard(activityTrackUserBinding?.searchEdittext)
    }

    /**
     * Rebuilds the adapter list from MapsActivity.trackAllUsers without any network call; it
     * requires mAdapter to be initialised.
     */
    fun reload(){
            trackUsers.clear()
            trackUsers.addAll(MapsActivity.trackAllUsers)
            mAdapter.notifyDataSetChanged()
    }

    /**
     * When offline, it shows the no-internet empty view and sends nothing. A load-more request
     * first drops the placeholder row, while a normal request hides all views until the observers
     * respond. An exception while building the request is only printed, so no request is made.
     */
    private fun getTrackList(removeMarkers : Boolean, isLoadMore: Boolean, searchData : String) {
        if (InternetConnectionReceiver.isConnected()) {
            if (!isLoadMore) {
                hideAllView()
            }
            if (isLoadMore) {
                removeLoadMore()
            }

            if(removeMarkers){
                mTrackUserItemClick?.removeUserMarkers()
            }
            try {
                val mJsonObject = JSONObject()
                mJsonObject.put("id", userData!!.user_id)
                mJsonObject.put("cmp_id", userData!!.cmp_id)
                mJsonObject.put("page_no", Constant.taskListPageCount)
                // Sent as "", 1 or 0 according to attendanceFilter.
                mJsonObject.put("is_present", attendanceFilter)
                mJsonObject.put("limit", pageLimit)
                mJsonObject.put("name", searchData)
                mJsonObject.put("version", CommonUtils.getAppVersion(requireActivity())!!)
                mJsonObject.put("app_build", CommonUtils.getAppVersionCode(requireActivity()))
                mJsonObject.put("timezone", TimeZone.getDefault().id)
                mJsonObject.put("platform", "android")
                // Sends the selected user types as a JSON array, or "" when none are selected.
                mJsonObject.put("user_type",if(MapsActivity.user_type_list != null && MapsActivity.user_type_list.size> 0){
                   JavaUtils.returnJsonArray(MapsActivity.user_type_list)
                }else{
                    ""
                })
                viewModel.getTrackUserCall(mJsonObject)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            showEmptyViewWithRetry(getString(R.string.no_internet), 1)
        }
    }

    private fun hideMoreButton(text: String) {
        activityTrackUserBinding?.mRecyclerview?.visibility = View.VISIBLE
        activityTrackUserBinding?.retry?.visibility = View.GONE

        // Shows "No result found" only when the search field has text; with an empty field, the
        // list stays visible as it is.
        if(activityTrackUserBinding?.searchEdittext?.text?.length!! > 0){
            showEmptyViewWithRetry("No result found",3)
        }
    }

    private fun enableRetryButton(text: String) {
        activityTrackUserBinding?.mRecyclerview?.visibility = View.VISIBLE
        activityTrackUserBinding?.retry?.visibility = View.VISIBLE
    }

    private fun hideAllView() {
        activityTrackUserBinding?.mRecyclerview?.visibility = View.GONE
        activityTrackUserBinding?.retry?.visibility = View.GONE
        activityTrackUserBinding?.emptyTrackUserContainer?.visibility = View.GONE
    }

    /**
     * Type 1 means no internet and type 2 a server error, both with retry. Type 3 means no users
     * and hides retry; any other type looks like 3 but keeps retry. Every type re-enables the
     * reload button.
     */
    private fun showEmptyViewWithRetry(ermsg: String, type: Int) {
        when (type) {
            1 -> {
                activityTrackUserBinding?.text1?.setText(resources.getString(R.string.no_internet_title))
                activityTrackUserBinding?.emptyUserImg?.setImageResource(R.drawable.ic_no_internet)
            }
            2 -> {
                activityTrackUserBinding?.text1?.setText(resources.getString(R.string.no_internet_title))
                activityTrackUserBinding?.emptyUserImg?.setImageResource(R.drawable.ic_servererror_img)
            }
            3 -> {
                activityTrackUserBinding?.text1?.setText("Track")
                activityTrackUserBinding?.emptyUserImg?.setImageResource(R.drawable.ic_no_user_found)
            }
            else -> {
                activityTrackUserBinding?.text1?.setText("Track")
                activityTrackUserBinding?.emptyUserImg?.setImageResource(R.drawable.ic_no_user_found)
            }
        }
        activityTrackUserBinding?.emptyTrackUserContainer?.visibility = View.VISIBLE
        activityTrackUserBinding?.retry?.visibility = if (type == 3) View.GONE else View.VISIBLE
        activityTrackUserBinding?.mRecyclerview?.visibility = View.GONE
        activityTrackUserBinding?.noTrackUser?.text = ermsg
        activityTrackUserBinding?.reload?.isEnabled = true

    }

    private fun showTrackView() {
        activityTrackUserBinding?.mRecyclerview?.visibility = View.VISIBLE
        activityTrackUserBinding?.retry?.visibility = View.GONE
        activityTrackUserBinding?.emptyTrackUserContainer?.visibility = View.GONE
    }

    /**
     * Expects the last entry of both lists to be the placeholder added by addLoadMore; on an empty
     * list, removeAt(-1) throws.
     */
    private fun removeLoadMore() {
        trackUsers.removeAt(trackUsers.size - 1)
        MapsActivity.trackAllUsers.removeAt(MapsActivity.trackAllUsers.size - 1)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * viewtype 4 marks the load-more row. The placeholder is added to both lists, and the caller
     * is responsible for notifying the adapter.
     */
    private fun addLoadMore() {
        val mTrackModel = Track()
        mTrackModel.viewtype =4
        trackUsers.add(mTrackModel)
        MapsActivity.trackAllUsers.add(mTrackModel)
    }


    fun showKeyboard(searchEdittext: MyEditText?) {
        if (activity != null) {
            val inputMethodManager =
                activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, which onPause and
            // closeSearch do.
            inputMethodManager.toggleSoftInputFromWindow(
                searchEdittext?.applicationWindowToken,
                InputMethodManager.SHOW_FORCED, 0
            )
        }
    }

    fun hideKeyBoard(searchEdittext: MyEditText?) {
        if (activity != null && searchEdittext != null) {
            val inputMethodManager =
                activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(searchEdittext.windowToken, 0)
        }
    }


    /**
     * The flag is set before closeSearch, so clearing the field does not also schedule a debounced
     * search. Reload stays disabled until a response, an error or the loading state re-enables it.
     */
    fun loadTrackList(){
            refreshButtonClicked = true
            activityTrackUserBinding?.reload?.isEnabled = false
            closeSearch()
            Constant.taskListPageCount = 1
            MapsActivity.trackAllUsers.clear()
            trackUsers.clear()
            trackUsers.addAll(MapsActivity.trackAllUsers)
            mAdapter.notifyDataSetChanged()
            getTrackList(true, false, "")
    }



    /**
     * Cancels any pending debounced search and resets MNActivity.view to true, so the next
     * instance starts in grid mode.
     */
    override fun onDestroy() {
        super.onDestroy()
        mRunnable?.let { mHandler.removeCallbacks(it) }
        MNActivity.view = true
    }

    /**
     * Updates the filter banner for the attendance index, where 0 hides it. The filter icon is
     * tinted theme blue whenever MapsActivity.filterReset is true.
     */
    private fun trackFilterIcon(attendance : Int, view : Boolean){
        when(attendance){
            0 -> {
                activityTrackUserBinding?.filterContainer?.visibility = View.GONE
            }
            1 -> {
                activityTrackUserBinding?.filterTxt?.text = "Filtered - Present"
                activityTrackUserBinding?.filterTxt?.setTextColor(ContextCompat.getColor(requireActivity(),R.color.login_finished))
                activityTrackUserBinding?.filterClear?.setImageResource(R.drawable.ic_close_present)
                activityTrackUserBinding?.filterContainer?.visibility = View.VISIBLE
            }
            2 -> {
                activityTrackUserBinding?.filterTxt?.text = "Filtered - Absent"
                activityTrackUserBinding?.filterTxt?.setTextColor(ContextCompat.getColor(requireActivity(),R.color.logout_finished))
                activityTrackUserBinding?.filterClear?.setImageResource(R.drawable.ic_close_absent)
                activityTrackUserBinding?.filterContainer?.visibility = View.VISIBLE
            }
        }

        if(MapsActivity.filterReset){
            activityTrackUserBinding?.trackFilter?.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.theme_blue))
        }else{
            activityTrackUserBinding?.trackFilter?.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.text_color))
        }

    }


    /**
     * Grid mode uses four columns, and the adapter is told the matching style so it can use the
     * matching row layout.
     */
    private fun setTrackView(){
        if(MNActivity.view){
            mRecyclerview?.layoutManager = GridLayoutManager(requireActivity(), 4)
            mAdapter.changeRecyclerstyle("grid")
            mRecyclerview?.isNestedScrollingEnabled = true
        }else{
            mRecyclerview?.layoutManager = LinearLayoutManager(requireActivity())
            mAdapter.changeRecyclerstyle("list")
            mRecyclerview?.isNestedScrollingEnabled = true
        }
    }

    /**
     * Saves the sheet's choices into the shared statics, maps the attendance index to the server
     * value, then refreshes the icon and runs a full reload from page 1.
     */
    override fun trackFilterUpdate(
        view: Boolean,
        attendance: Int,
        usertype: ArrayList<Int>,
        clearfilter: Boolean
    ) {
        MNActivity.view = view
        this.attendance = attendance
        MapsActivity.user_type_list = usertype
        MapsActivity.filterReset = clearfilter
        setTrackView()
        when (this.attendance) {
            0 -> {
                attendanceFilter = ""
                MNActivity.selectedFilter = 0
            }
            1 -> {
                attendanceFilter = 1
                MNActivity.selectedFilter = 1
            }
            2 -> {
                attendanceFilter = 0
                MNActivity.selectedFilter = 2
            }
        }
        trackFilterIcon(MNActivity.selectedFilter,MNActivity.view)
        loadTrackList()
    }

}
