/*
 * Lets the user pick, day by day across a reimbursement period, which check-in activities to claim
 * kilometres for, then returns that choice to the calling screen. The period's start and end dates
 * from the intent build a horizontal strip of days. The check-ins of the chosen day are copied
 * from the day-grouped reimbmtCheckinDataActivity into reimbmtCheckinDataList, which the vertical
 * ReimbmtCheckinAdapter shows. The grouped data comes from the view model's server response, or
 * from intent extras when the screen is reopened with an earlier selection. Every row edit,
 * select-all toggle and day switch writes back into the grouped data, then recomputes the
 * select-all checkbox and the day and period totals. setUpAdapter must run before setUpCalendar,
 * because setUpCalendar calls the lateinit calendar adapter.
 */
package com.sytaria.ui.reimbursement

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextPaint
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.GsonBuilder
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.CheckinActivityList
import com.sytaria.data.model.CheckinDataList
import com.sytaria.data.model.HandlingErrors
import com.sytaria.data.model.KMClaimModel
import com.sytaria.data.model.SavedCheckinActivityList
import com.sytaria.data.model.UserDetails
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.getValue
import com.sytaria.databinding.ActivityReimbursementKmclaimBinding
import com.sytaria.ui.meetingnotes.KMCalendarAdapter
import com.sytaria.ui.meetingnotes.ReimbmtCheckinAdapter
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.Constant
import com.sytaria.utils.boardcast.InternetConnectionReceiver
import com.sytaria.utils.customviews.MyTextView
import com.sytaria.utils.customviews.MyTextViewSemiBold
import org.json.JSONObject
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class KMClaimActivity : BaseActivity() {
    /**
     * Data binding for the layout; every access goes through ?. so views missing from the binding
     * are skipped rather than failing.
     */
    private var mDataBinding: ActivityReimbursementKmclaimBinding?=null
    private var mLayoutManager: LinearLayoutManager?=null
    /**
     * Horizontal layout manager for the date strip; its first and last visible positions drive the
     * previous/next arrows and their visibility.
     */
    private var mLayoutManager2: LinearLayoutManager?=null
    private var viewModel: ReimbursementViewModel?=null
    /**
     * Check-ins of selectedDate only; the row adapter is built on this list, and it is cleared and
     * refilled whenever the shown day changes.
     */
    private var reimbmtCheckinDataList: ArrayList<CheckinDataList>?=null
    /**
     * Every day of the period, each entry holding a dt and its checkins; selection and claim km
     * are stored here, and it is returned under CHECKIN_LIST.
     */
    private var reimbmtCheckinDataActivity: ArrayList<CheckinActivityList>?=null
    /**
     * Rebuilt on each Save press from the selected, unclaimed, non-pending rows of all days.
     */
    private var selectedReimbmtCheckinDataList: ArrayList<SavedCheckinActivityList>?=null
    private var reimbmtCheckinAdapter: ReimbmtCheckinAdapter?=null
    /**
     * Error dialog; while it is non-null showError ignores further calls, and the accept button
     * resets it to null.
     */
    private var showDialog: Dialog?=null
    /**
     * Set by any row or select-all change; on an editable screen it decides whether leaving asks
     * for confirmation first.
     */
    private var isDataEdited:Boolean=false
    /**
     * Server settings for the screen: display date format, km cap, allow-more flag, error texts
     * and the empty-list text.
     */
    private var kmClaimModel: KMClaimModel?=null
    private var isEditKMClaimActivitySelected:Boolean=false
    private var isKMClaimActivitySelected:Boolean=false
    /**
     * True when the screen is editable; when false the request is sent with type "view" and
     * select-all, save and cancel are hidden.
     */
    private var viewCheckBox:Boolean=false

    /**
     * Chosen day as dd-MM-yyyy, matched against each day group's dt to find the rows to show.
     */
    private var selectedDate:String=""
    private var reimbmt_id:String=""

    /**
     * The chosen day formatted with the server's display format, used in the sub-total title.
     */
    private var subTitleDate:String? = ""

    /**
     * Discard confirmation dialog; replaced on each showDialog call after the old one is
     * dismissed.
     */
    private var dialog: Dialog? = null
    private var userData: UserDetails? = null
    private val preference = PreferenceHelper(BaseApplication.baseApplication)
    private lateinit var  adapter:KMCalendarAdapter
    /**
     * Expected as yyyy-MM-dd; setUpCalendar and updateViewTotalValue parse them, and a value not
     * in that pattern makes parse throw.
     */
    private var reimbStartDate=""
    private var reimbEndDate=""
    private var pageTitle=""

    /**
     * Reads the extras, builds the row list and the date strip, then either asks the server for
     * data or restores the passed-in selection, and finally wires the buttons and the view-model
     * observers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_reimbursement_kmclaim)
        viewModel = ViewModelProviders.of(this).get(ReimbursementViewModel::class.java)
        progressBarVisibility(true)
        mDataBinding?.dropdown?.rotationX = 180f
        mDataBinding?.backArrow?.let { CommonUtils.viewRTL(this, it) }
        mDataBinding?.ivCalendarPrevious?.let { CommonUtils.viewRTL(this, it) }
        mDataBinding?.ivCalendarNext?.let { CommonUtils.viewRTL(this, it) }

        mDataBinding?.viewTotalTitle?.paintFlags = TextPaint.UNDERLINE_TEXT_FLAG
        kmClaimModel = KMClaimModel()
        // When the intent has no extras at all, toString on the null result yields the text "null"
        // instead of an empty string.
        reimbStartDate= intent.extras?.getString("reimbStartDate","").toString()
        reimbEndDate= intent.extras?.getString("reimbEndDate","").toString()
        reimbmt_id= intent.extras?.getString("reimbmt_id","").toString()
        pageTitle= intent.extras?.getString("title","").toString()
        // The as? Boolean == true form turns an absent or non-Boolean extra into false.
        isKMClaimActivitySelected= intent.extras?.get("isKMClaimActivitySelected") as? Boolean == true
        viewCheckBox= intent.extras?.get("viewCheckBox") as? Boolean == true
        reimbmtCheckinDataList = ArrayList()
        reimbmtCheckinDataActivity = ArrayList()
        // A previous selection is restored only on an editable screen; the cast assumes the
        // CHECKIN_LIST extra is present.
        if(viewCheckBox) reimbmtCheckinDataActivity = intent.extras?.getSerializable("CHECKIN_LIST") as ArrayList<CheckinActivityList>

        if(pageTitle!="")mDataBinding?.titleKmClaim?.text=pageTitle
        init()
        setUpAdapter()
        setUpCalendar()

        // A fresh opening fetches from the server; a reopening with a non-empty passed list uses
        // it and the passed kmClaimModel instead. When the flag is set but the list is empty,
        // neither branch runs.
        if(!isKMClaimActivitySelected) getReimbmtCheckinList()
        else if(reimbmtCheckinDataActivity!!.isNotEmpty()){
            // Replaces the default model with the one returned earlier, so the date format, km cap
            // and error texts are available without a request.
            kmClaimModel= intent.getSerializableExtra("kmClaimModel") as KMClaimModel
            progressBarVisibility(false)
            mDataBinding?.noNotificationLayout?.visibility = View.GONE
            mDataBinding?.dateRecyclerView?.visibility = View.VISIBLE
            mDataBinding?.viewTotalLay?.visibility = View.VISIBLE
            mDataBinding?.saveButton?.visibility = View.VISIBLE
            mDataBinding?.cancelButton?.visibility = View.VISIBLE
            mDataBinding?.lineSpliter?.visibility = View.VISIBLE
            mDataBinding?.selectAll?.visibility = View.VISIBLE

            reimbmtCheckinDataList?.clear()
            // Runs the calendar setup again now that the restored data and date format are in
            // place, so the first day's rows are loaded into the list and its title uses the
            // restored format.
            setUpCalendar()

            mDataBinding?.emptySearchContent?.text=kmClaimModel?.no_records_text

            if (reimbmtCheckinDataList?.isEmpty() == true) {
                mDataBinding?.noData?.visibility =View.VISIBLE
            } else {
                mDataBinding?.noData?.visibility =View.GONE
            }
            // The row adapter was created in init from a default model, so the real cap and
            // allow-more flag must be pushed to it here.
            kmClaimModel?.let { reimbmtCheckinAdapter?.setAPIValue(it.maxClaimKm, it.isAllowMoreClaim, viewCheckBox) }

            selectAllFunctionality()
            updateViewTotalValue()
        }


        // Scrolls back by about one screen of days. Example: first visible 10, last visible 16
        // gives 6, so it scrolls to 4; with first visible 3, 3 < 6 and it scrolls to 0.
        mDataBinding?.ivCalendarPrevious?.setOnClickListener {

            if (mLayoutManager2!!.findFirstVisibleItemPosition()>0) {

                val totalVisibleItemCount=mLayoutManager2!!.findLastVisibleItemPosition() - mLayoutManager2!!.findFirstVisibleItemPosition()

                if(mLayoutManager2!!.findFirstVisibleItemPosition() < totalVisibleItemCount)
                    mDataBinding?.dateRecyclerView?.smoothScrollToPosition(0)
                else {
                    mDataBinding?.dateRecyclerView?.smoothScrollToPosition(mLayoutManager2!!.findFirstVisibleItemPosition()-totalVisibleItemCount )
                }


            } else {
                mDataBinding?.dateRecyclerView?.smoothScrollToPosition(0)

            }

        }

        mDataBinding?.ivCalendarNext?.setOnClickListener {


            // Target is twice the last visible position, e.g. last visible 6 scrolls toward
            // position 12.
            mDataBinding?.dateRecyclerView?.smoothScrollToPosition(mLayoutManager2!!.findLastVisibleItemPosition()+mLayoutManager2!!.findLastVisibleItemPosition())


        }

        // The first callback (uiUpdate true) decides whether the whole strip fits; later callbacks
        // show Next unless the last day is visible and Previous unless the first day is visible.
        mDataBinding?.dateRecyclerView?.setOnScrollChangeListener { _, _, _, _, _ ->


            if (uiUpdate) {
                // Example with 5 days: last visible 4 gives 5 <= 5; if the last fully visible is
                // also 4, 5 != 4 holds, so the strip is shrunk to its content and both arrows
                // hidden. If the last fully visible is 3, 4 equals 4 and Next is shown instead.
                if (calendarList2.size <= mLayoutManager2!!.findLastVisibleItemPosition() + 1 &&
                    mLayoutManager2?.findLastCompletelyVisibleItemPosition()!!
                        .plus(1) != calendarList2.size - 1
                ) {
                    val recyclerView = findViewById<RecyclerView>(R.id.dateRecyclerView)
                    val params: ViewGroup.LayoutParams = recyclerView.layoutParams
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    recyclerView.layoutParams = params

                    mDataBinding?.ivCalendarNext?.visibility=View.INVISIBLE
                    mDataBinding?.ivCalendarPrevious?.visibility=View.INVISIBLE
                } else {
                    mDataBinding?.ivCalendarNext?.visibility=View.VISIBLE
                    mDataBinding?.ivCalendarPrevious?.visibility=View.INVISIBLE
                }
                uiUpdate = false

            } else {
                if (mLayoutManager2?.findLastVisibleItemPosition() == calendarList2.size - 1
                ) {
                    mDataBinding?.ivCalendarNext?.visibility = View.INVISIBLE
                } else {
                    mDataBinding?.ivCalendarNext?.visibility = View.VISIBLE
                }

                if (mLayoutManager2?.findFirstVisibleItemPosition() == 0
                ) {
                   mDataBinding?.ivCalendarPrevious?.visibility = View.INVISIBLE
                } else {
                    mDataBinding?.ivCalendarPrevious?.visibility = View.VISIBLE
                }
            }
        }

        // Back arrow and cancel behave alike: only an editable screen with unsaved changes asks
        // before closing.
        mDataBinding?.backArrow?.setOnClickListener {
            if(viewCheckBox)
                if(isDataEdited)
                   showDialog()
                else finish()
            else finish()
        }

        mDataBinding?.cancelButton?.setOnClickListener {
            if(viewCheckBox)
                if(isDataEdited)
                    showDialog()
                else finish()
            else finish()
        }

        // Toggles the totals panel; the dropdown icon is turned to 0 degrees when open and 180
        // when closed.
        mDataBinding?.viewTotalLay?.setOnClickListener {
            if (mDataBinding?.expandableLayout0?.isExpanded == false) {
                mDataBinding?.expandableLayout0!!.expand()
                mDataBinding?.dropdown?.rotationX = 0f
            } else{
                mDataBinding?.expandableLayout0?.collapse()
                mDataBinding?.dropdown?.rotationX = 180f
            }

        }

        // On responseCode 1 the settings are copied into kmClaimModel, the day-grouped list is
        // replaced, and the calendar is rebuilt, which resets the view to the first day.
        viewModel?.getReimbmtCheckinListData()?.observe(this, Observer {



            if (it.responseCode == 1) {
                progressBarVisibility(false)

                mDataBinding?.noNotificationLayout?.visibility = View.GONE
                mDataBinding?.dateRecyclerView?.visibility = View.VISIBLE
                mDataBinding?.viewTotalLay?.visibility = View.VISIBLE
                mDataBinding?.saveButton?.visibility = View.VISIBLE
                mDataBinding?.lineSpliter?.visibility = View.VISIBLE
                if(viewCheckBox) {
                    mDataBinding?.selectAll?.visibility = View.VISIBLE
                    mDataBinding?.saveButton?.visibility = View.VISIBLE
                    mDataBinding?.lineSpliter?.visibility = View.VISIBLE
                    mDataBinding?.cancelButton?.visibility = View.VISIBLE
                }else {
                    mDataBinding?.selectAll?.visibility = View.GONE
                    mDataBinding?.saveButton?.visibility = View.GONE
                    mDataBinding?.cancelButton?.visibility = View.GONE
                    mDataBinding?.lineSpliter?.visibility = View.GONE
                }

                kmClaimModel?.clienttViewDateFormat = it.response.dt_mob_ft
                kmClaimModel?.isAllowMoreClaim=it.response.allow_more_claim
                kmClaimModel?.maxClaimKm=it.response.max_claim_km
                // Writes into the HandlingErrors objects already held by kmClaimModel; if one of
                // those is null, the ?. skips that assignment.
                kmClaimModel?.min_act_error?.error = it.response.min_act_error.error
                kmClaimModel?.min_act_error?.title = it.response.min_act_error.title
                kmClaimModel?.claim_km_invalid?.error =it.response.claim_km_invalid.error
                kmClaimModel?.claim_km_invalid?.title =it.response.claim_km_invalid.title
                kmClaimModel?.claim_km_error?.error = it.response.claim_km_error.error
                kmClaimModel?.claim_km_error?.title = it.response.claim_km_error.title
                kmClaimModel?.max_claim_km_error?.error = it.response.max_claim_km_error.error
                kmClaimModel?.max_claim_km_error?.title = it.response.max_claim_km_error.title
                kmClaimModel?.no_records_text =it.response.no_records_text

                mDataBinding?.emptySearchContent?.text=kmClaimModel?.no_records_text

                // Replaced in place, so the list instance stays the same.
                reimbmtCheckinDataActivity?.clear()
                reimbmtCheckinDataActivity?.addAll(it.response.activities)

                setUpCalendar()

                if (reimbmtCheckinDataList?.isEmpty() == true) {
                    mDataBinding?.noData?.visibility =View.VISIBLE
                } else {
                    mDataBinding?.noData?.visibility =View.GONE
                }

                kmClaimModel?.let { model -> reimbmtCheckinAdapter?.setAPIValue(model.maxClaimKm, model.isAllowMoreClaim, viewCheckBox) }
                selectAllFunctionality()
                updateViewTotalValue()

            } else {
                // Any other response code shows the server-error layout with the server's message.
                showNoData(2, it.responseMessage)
            }
        })

        // Request or parsing failures become a message through CommonUtils.errorHandlingCall and
        // show the same error layout.
        viewModel?.errorResponse?.observe(this, Observer {
            val message = CommonUtils.errorHandlingCall(it, "Reimbursement", this)
            showNoData(2, message)
        })

        // By the time the click listener runs, the checkbox has already toggled, so its new state
        // decides whether the chosen day's rows are selected or cleared.
        mDataBinding?.selectAllUsers?.setOnClickListener {

            isDataEdited=true
            if (mDataBinding?.selectAllUsers?.isChecked == true) {
                onClickSelectAll(true)
                mDataBinding?.selectAllUsers?.isChecked=true
                mDataBinding?.selectAllUsers?.buttonTintList=ColorStateList.valueOf(resources.getColor(R.color.theme_blue))
            } else {
                onClickSelectAll(false)
                mDataBinding?.selectAllUsers?.isChecked=false
                mDataBinding?.selectAllUsers?.buttonTintList=ColorStateList.valueOf( resources.getColor(R.color.checkbox_color))
            }

        }

        // Collects the rows that are selected and neither claimed nor pending, across every day,
        // then checks them: any claim of zero or less shows error 3, an empty selection shows the
        // minimum-activity error, and only then is the result returned.
        mDataBinding?.saveButton?.setOnClickListener {
            selectedReimbmtCheckinDataList= ArrayList()
            reimbmtCheckinDataActivity!!.forEach {
                it.checkins.forEach{
                    if(it.is_selected &&!it.is_claimed && !it.is_pending) {
                        selectedReimbmtCheckinDataList!!.addAll(
                            listOf(
                                SavedCheckinActivityList(
                                    it.aid,
                                    it.ll_km.toString(),
                                    it.dt,
                                    it.is_selected,
                                    it.claim_km.toString(),
                                    it.type

                                )
                            )
                        )
                    }


                }
            }

            selectedReimbmtCheckinDataList?.forEach {
                if (it.claim_km.toDouble()<=0.0) {
                    showError(3)
                    return@setOnClickListener
                }
            }
            if(selectedReimbmtCheckinDataList!!.isEmpty()) {
                showError(4)
                return@setOnClickListener

            }else{
                setResultForCustomerData()
            }
        }
    }

    /**
     * Type 1 shows the max-km error, 2 the claim-km error, 3 the invalid-claim error, and any
     * other value the minimum-activity error. Width is 80% of the screen, e.g. 1080 px gives 864
     * px.
     */
    fun showError(type: Int) {
        if (showDialog == null) {
            showDialog = Dialog(this)
            showDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            showDialog?.setCancelable(false)
            showDialog?.setContentView(R.layout.default2_alert_layout)
            showDialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            showDialog?.window!!.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
            val window = showDialog?.window
            val lp = window!!.attributes
            val width: Int = resources.displayMetrics.widthPixels
            lp.width = (width * 0.80).toInt()
            lp.dimAmount = 0.5f
            window.attributes = lp
            showDialog?.window?.setGravity(Gravity.CENTER)
            showDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val textView = showDialog?.findViewById<TextView>(R.id.title) as MyTextViewSemiBold
            val description = showDialog?.findViewById<TextView>(R.id.desc) as MyTextView

            var getError: HandlingErrors? =null

            getError =when(type) {
               1 -> kmClaimModel?.max_claim_km_error
                2 -> kmClaimModel?.claim_km_error
                3 -> kmClaimModel?.claim_km_invalid
                else->  kmClaimModel?.min_act_error
            }
            textView.text = getError?.title
            description.text = getError?.error

            val accept = showDialog?.findViewById<TextView>(R.id.accept) as MyTextViewSemiBold
            accept.setOnClickListener {
                showDialog!!.dismiss()
                showDialog = null
            }

            showDialog?.show()
        }
    }
    /**
     * Returns the totals as the displayed two-decimal text, the model, the selected rows under
     * KM_CLAIM_LIST and the whole day-grouped list under CHECKIN_LIST, which onCreate reads back
     * when the screen is reopened.
     */
    private fun setResultForCustomerData() {
        val result = Intent()
        result.putExtra("KM_TOTAL_VALUE", "${mDataBinding?.totalLlkmValue?.text}")
        result.putExtra("KM_CLAIM_TOTAL_VALUE", "${mDataBinding?.totalClaimkmValue?.text}")
        result.putExtra("kmClaimModel", kmClaimModel as Serializable?)
        val bundle = Bundle()
        bundle.putSerializable("KM_CLAIM_LIST", selectedReimbmtCheckinDataList!!)
        bundle.putSerializable("CHECKIN_LIST", reimbmtCheckinDataActivity!!)
        result.putExtras(bundle)
        setResult(Constant.REIMBURSEMENT_KMCLAIM, result)
        finish()
    }

    /**
     * Loads the stored user_data JSON into userData, creates both layout managers, and binds the
     * row adapter to reimbmtCheckinDataList, so later clear/addAll calls and updateData feed the
     * visible list.
     */
    private fun init() {
        val data = preference.getValue("user_data", "")
        userData = GsonBuilder().create().fromJson("" + data, UserDetails::class.java)

        mDataBinding?.mMultipleSubRecycelerView?.setHasFixedSize(true)
        mLayoutManager = LinearLayoutManager(this)
        mLayoutManager!!.setOrientation(LinearLayoutManager.VERTICAL)
        mLayoutManager2=LinearLayoutManager(this)
        mLayoutManager2!!.setOrientation(LinearLayoutManager.HORIZONTAL)

        mDataBinding?.mMultipleSubRecycelerView?.layoutManager = mLayoutManager
        // kmClaimModel was assigned in onCreate before this runs, so the adapter is created, using
        // the model's default cap and flag until setAPIValue runs.
        reimbmtCheckinAdapter = kmClaimModel?.let { ReimbmtCheckinAdapter(this, reimbmtCheckinDataList!!,it.isAllowMoreClaim, it.maxClaimKm,viewCheckBox) }
        mDataBinding?.mMultipleSubRecycelerView?.adapter = reimbmtCheckinAdapter
        reimbmtCheckinAdapter?.setItemClickListener(mOnclickListener)
    }


    /**
     * Callbacks from the row adapter; each one writes into the day group matching selectedDate.
     */
    private val mOnclickListener: ReimbmtCheckinAdapter.ReimbmtCheckinListOnClickListeners = object : ReimbmtCheckinAdapter.ReimbmtCheckinListOnClickListeners {

        // Replaces the row at adapterPosition in the chosen day's group with a copy carrying the
        // new selection and claim. The position indexes the group's checkins because the visible
        // list was copied from them in order.
        @SuppressLint("NotifyDataSetChanged")
        override fun onItemClick(checkinDataList: CheckinDataList,adapterPosition:Int,claimkm:String,selected:Boolean) {

            isDataEdited=true
            if (selected) {

                reimbmtCheckinDataActivity?.forEach {
                    if(it.dt==selectedDate) {
                        // Claim texts "", "0", "0.", "0.0" and "0.00" become 0.0; any other text
                        // is parsed, and unparsable text such as "1.2.3" also becomes 0.0.
                        it.checkins[adapterPosition] =
                            CheckinDataList(checkinDataList.img,
                                checkinDataList.title,
                                checkinDataList.type,
                                checkinDataList.time,
                                checkinDataList.aid,
                                checkinDataList.ll_km,
                                checkinDataList.dt,
                                checkinDataList.fdt,
                                checkinDataList.loc,
                                checkinDataList.is_claimed, checkinDataList.is_pending,checkinDataList.status_text,checkinDataList.status_color,
                                if (claimkm == "" || claimkm == "0.00" || claimkm == "0.0" || claimkm == "0." || claimkm == "0") 0.0 else claimkm.toDoubleOrNull() ?: 0.0,
                                selected,checkinDataList.gen_notes
                            )
                    }
                }
            }
            else {
                // Deselecting a row always resets its claim to 0.0.
                reimbmtCheckinDataActivity?.forEach {
                    if(it.dt==selectedDate) {
                        it.checkins[adapterPosition] =
                            CheckinDataList(checkinDataList.img,
                                checkinDataList.title,
                                checkinDataList.type,
                                checkinDataList.time,
                                checkinDataList.aid,
                                checkinDataList.ll_km,
                                checkinDataList.dt,
                                checkinDataList.fdt,
                                checkinDataList.loc,
                                checkinDataList.is_claimed, checkinDataList.is_pending,checkinDataList.status_text,checkinDataList.status_color,
                                0.0,
                                selected,checkinDataList.gen_notes
                            )
                    }
                }
            }
            // Collapses the totals panel, recomputes the select-all state and totals, then gives
            // the adapter the rebuilt rows of the chosen day.
            hideBottomView()
            selectAllFunctionality()
            updateViewTotalValue()

            var settingsModel1=reimbmtCheckinDataActivity?.firstOrNull {mDate->
                mDate.dt==selectedDate
            }
            settingsModel1?.checkins?.let { reimbmtCheckinAdapter?.updateData(it) }
        }

        // Typed claim km for one row. Only rows that are neither claimed nor pending and have
        // ll_km above 0 change; such a row is also marked selected. The adapter is not refreshed
        // here.
        override fun updateItem(adapterPosition:Int,claimkm:String) {
            reimbmtCheckinDataActivity?.forEach {
                if (it.dt == selectedDate) {

                    if (!it.checkins[adapterPosition].is_claimed && it.checkins[adapterPosition].ll_km>0.0 && !it.checkins[adapterPosition].is_pending) {

                        it.checkins[adapterPosition] =
                            CheckinDataList(it.checkins[adapterPosition].img,
                                it.checkins[adapterPosition].title,
                                it.checkins[adapterPosition].type,
                                it.checkins[adapterPosition].time,
                                it.checkins[adapterPosition].aid,
                                it.checkins[adapterPosition].ll_km,
                                it.checkins[adapterPosition].dt,
                                it.checkins[adapterPosition].fdt,
                                it.checkins[adapterPosition].loc,
                                it.checkins[adapterPosition].is_claimed,
                                it.checkins[adapterPosition].is_pending,
                                it.checkins[adapterPosition].status_text,
                                it.checkins[adapterPosition].status_color,
                                if (claimkm == "" || claimkm == "0.00" || claimkm == "0.0" || claimkm == "0." || claimkm == "0") 0.0 else claimkm.toDoubleOrNull() ?: 0.0,
                                true,
                                it.checkins[adapterPosition].gen_notes

                            )
                        // Marked as edited only when a row really changed.
                        isDataEdited = true
                    }
                }

            }
            hideBottomView()
            updateViewTotalValue()
        }

        // Lets the adapter show the same typed error dialogs (see showError).
        override fun showAlert(type: Int) {
            showError(type)
        }
    }

    /**
     * Closes the totals panel and turns the dropdown icon back to its closed angle.
     */
    private fun hideBottomView() {
        mDataBinding?.expandableLayout0?.collapse()
        mDataBinding?.dropdown?.rotationX = 180f
    }
    /**
     * Selecting gives each eligible, still unselected row of the chosen day a claim equal to its
     * ll_km, and keeps a typed claim on rows already selected; clearing resets eligible rows to
     * 0.0. Claimed, pending and zero-ll_km rows are never touched. Rows are changed in place.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun onClickSelectAll(isSelectAll: Boolean) {
        if (isSelectAll) {
            reimbmtCheckinDataActivity?.forEach {
                if (it.dt==selectedDate) {
                    for (mData in it.checkins){
                        if (!mData.is_claimed && mData.ll_km>0.0 && !mData.is_pending && !mData.is_selected) {
                            mData.is_selected = true
                            mData.claim_km=mData.ll_km
                        }
                    }
                }
            }

        } else{
            reimbmtCheckinDataActivity?.forEach {
                if(it.dt==selectedDate){
                    for (mData in it.checkins){
                        if (!mData.is_claimed && mData.ll_km>0.0 && !mData.is_pending){
                            mData.is_selected = false
                            mData.claim_km=0.0}
                    }
                }
            }

        }

        var settingsModel=reimbmtCheckinDataActivity?.firstOrNull {mDate->
            mDate.dt==selectedDate
        }
        settingsModel?.checkins?.let { reimbmtCheckinAdapter?.updateData(it) }

        hideBottomView()
        updateViewTotalValue()
    }

    /**
     * The first back press only closes an open totals panel; after that it follows the same
     * confirm-or-finish rule as the back arrow.
     */
    override fun onBackPressed() {
        if (mDataBinding?.expandableLayout0?.isExpanded == true) hideBottomView()
        else {
            if(viewCheckBox)
                if(isDataEdited)
                    showDialog()
                else finish()
            else finish()
        }
    }

    /**
     * Sums selected rows for the chosen day and for the whole period; unlike Save, these sums do
     * not leave out claimed or pending rows. A count of 0 or 1 reads "activity", more reads
     * "activities". Values use %.2f with an English locale, e.g. 12.5 + 7.25 shows "19.75".
     */
    @SuppressLint("SetTextI18n")
    private fun updateViewTotalValue() {

        /* Sub Total */
        var subActivity = reimbmtCheckinDataActivity?.firstOrNull {
            it.dt == selectedDate
        }

        var subLLKmValue=0.0
        var subClaimKmValue=0.0
        var selectedSubCount=0

        subActivity?.checkins?.let{
            if (it.isNotEmpty()) {
                it.forEach {
                    if (it.is_selected) {
                        selectedSubCount += 1
                        subClaimKmValue += it.claim_km
                        subLLKmValue += it.ll_km
                    }
                }
            }

        }
        /* Total */
        var totalLLKmValue=0.0
        var totalClaimKmValue=0.0
        var selectedTotalCount=0

        // Assumes the grouped list exists; onCreate creates it before any caller runs.
        reimbmtCheckinDataActivity!!.forEach {date ->
            date.checkins.forEach {
                if (it.is_selected) {
                    selectedTotalCount += 1
                    totalClaimKmValue += it.claim_km
                    totalLLKmValue += it.ll_km
                }
            }
        }


        // Period dates arrive as yyyy-MM-dd and are reformatted with the server's display format
        // for the title.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val sdf1 = SimpleDateFormat(kmClaimModel?.clienttViewDateFormat, Locale.US)

        val startDate=  sdf1.format(sdf.parse(reimbStartDate))
        val endDate= sdf1.format(sdf.parse(reimbEndDate))

        if(selectedTotalCount<=1) mDataBinding?.totalTitle?.text="Total - $startDate to $endDate ($selectedTotalCount activity)"
        else  mDataBinding?.totalTitle?.text="Total - $startDate to $endDate ($selectedTotalCount activities)"


        if(selectedSubCount<=1) mDataBinding?.subTotalTitle?.text="Sub Total - $subTitleDate ($selectedSubCount activity)"
        else  mDataBinding?.subTotalTitle?.text="Sub Total - $subTitleDate ($selectedSubCount activities)"

        mDataBinding?.subClaimkmValue?.text=String.format(Locale.ENGLISH, "%.2f", subClaimKmValue)
        mDataBinding?.subLlkmValue?.text=String.format(Locale.ENGLISH, "%.2f", subLLKmValue)

        /* show value */
        mDataBinding?.totalClaimkmValue?.text=String.format(Locale.ENGLISH, "%.2f", totalClaimKmValue)
        mDataBinding?.totalLlkmValue?.text=String.format(Locale.ENGLISH, "%.2f", totalLLKmValue)

    }
    /**
     * Counts the chosen day's selected eligible rows (ll_km above 0, not claimed, not pending).
     * The box is checked when every eligible row is selected and at least one exists, e.g. 3 of 3.
     * It is unchecked and unclickable when the day has rows but none eligible, and unchecked but
     * clickable otherwise, including an empty day.
     */
    @SuppressLint("SetTextI18n")
    private fun selectAllFunctionality() {

        var countAllActivity=0
        reimbmtCheckinDataActivity?.forEach {
            if(it.dt==selectedDate){
                for (mData in it.checkins) {
                    if (mData.is_selected && mData.ll_km>0.0 && !mData.is_claimed && !mData.is_pending) countAllActivity+=1
                }
            }
        }
        var anySubActivity = reimbmtCheckinDataActivity?.firstOrNull{
            it.dt==selectedDate
        }
        if (!anySubActivity?.checkins.isNullOrEmpty() && countAllActivity == anySubActivity?.checkins!!.filter {
                it.ll_km>0.0 && !it.is_claimed && !it.is_pending} .size
        ) {
            // Reached when the selected count equals the eligible count; with no eligible rows
            // both are 0, so this test separates a full selection from a day with nothing
            // selectable.
            if (anySubActivity.checkins.any { it.ll_km>0.0 && !it.is_claimed && !it.is_pending}){
                mDataBinding?.selectAllUsers?.isChecked = true
                mDataBinding?.selectAllUsers?.isClickable = true
                mDataBinding?.selectAllUsers?.visibility = View.VISIBLE
                mDataBinding?.selectAllUsers?.buttonTintList = ColorStateList.valueOf(resources.getColor(R.color.theme_blue))

            }
            else {
                mDataBinding?.selectAllUsers?.visibility = View.VISIBLE
                mDataBinding?.selectAllUsers?.isClickable = false
                mDataBinding?.selectAllUsers?.isChecked = false
                mDataBinding?.selectAllUsers?.buttonTintList = ColorStateList.valueOf( resources.getColor(R.color.checkbox_color))
            }
        }
        else {
            mDataBinding?.selectAllUsers?.visibility = View.VISIBLE
            mDataBinding?.selectAllUsers?.isClickable = true
            mDataBinding?.selectAllUsers?.isChecked = false
            mDataBinding?.selectAllUsers?.buttonTintList = ColorStateList.valueOf( resources.getColor(R.color.checkbox_color))
        }
    }

    /**
     * Attaches the date strip. A tap selects only the tapped index, sets selectedDate and
     * subTitleDate from it, refills the visible rows from the matching day group and refreshes the
     * checkbox, totals and both adapters.
     */
    private fun setUpAdapter() {

        mDataBinding?.dateRecyclerView?.layoutManager=mLayoutManager2
         subTitleDate = selectedDate

        adapter = KMCalendarAdapter { calendarDateModel, position ->

            calendarList2.forEachIndexed { index, i ->
                i.isDateSelected = index == position
                if (i.isDateSelected) {
                    val sdf2 = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
                    val sdf3 = SimpleDateFormat(kmClaimModel?.clienttViewDateFormat, Locale.ENGLISH)
                    selectedDate = sdf2.format(i.data.time)
                    subTitleDate = sdf3.format(i.data.time)
                }
            }
            mDataBinding?.dateRecyclerView?.smoothScrollToPosition(position)
            reimbmtCheckinDataList?.clear()

            // addAll returns a Boolean, so the ?: return@forEach part is reached only if the
            // visible list is null, and then skips that group.
            reimbmtCheckinDataActivity?.forEach {
                if(it.dt==selectedDate){
                    reimbmtCheckinDataList?.addAll(it.checkins) ?:
                    return@forEach
                }
            }
            if (reimbmtCheckinDataList?.isEmpty() == true) {
                mDataBinding?.noData?.visibility =View.VISIBLE
            } else {
                mDataBinding?.noData?.visibility =View.GONE
            }
            selectAllFunctionality()
            updateViewTotalValue()
            hideBottomView()
            reimbmtCheckinDataList?.let { reimbmtCheckinAdapter?.updateData(it) }
            adapter.setData(calendarList2)

        }
        mDataBinding?.dateRecyclerView?.adapter=adapter
    }

    /**
     * calendarList2 backs the date strip; day taps and the scroll listener index into it by
     * position.
     */
    private val dates: ArrayList<Date> = ArrayList()
    private val calendarList2: ArrayList<CalendarDateModel> = ArrayList()

    /**
     * Builds one entry per day from start to end inclusive, so a start and end three days apart
     * give four entries. The first day is selected and its rows loaded. If the end is before the
     * start the list is empty and nothing else changes.
     */
    private fun setUpCalendar() {
        val calendarList: ArrayList<CalendarDateModel> = ArrayList()
        val sdf = SimpleDateFormat("yyyy-MM-dd",Locale.US)
        val startDate:Date=  sdf.parse(reimbStartDate)
        val endDate:Date= sdf.parse(reimbEndDate)

        val startDateCalendar = Calendar.getInstance()
        startDateCalendar.time = startDate
        val endDateCalendar = Calendar.getInstance()
        endDateCalendar.time = endDate
        // The loop ends only when the date moves past the end, so the end day itself is included.
        while (!startDateCalendar.after(endDateCalendar)) {
            run {
                dates.add(startDateCalendar.time)
                calendarList.add(CalendarDateModel(startDateCalendar.time))
                startDateCalendar.add(Calendar.DATE, 1)
            }
        }

        if(calendarList.isNotEmpty()) {
            calendarList[0].isDateSelected = true
            calendarList2.clear()
            calendarList2.addAll(calendarList)
            val sdf2 = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
            selectedDate = sdf2.format(calendarList[0].data.time)


            reimbmtCheckinDataList?.clear()
            // Same group lookup as a day tap: the rows whose group dt matches the first day's
            // dd-MM-yyyy form.
            reimbmtCheckinDataActivity?.forEach {
                if(it.dt==selectedDate){
                    reimbmtCheckinDataList?.addAll(it.checkins) ?:
                    return@forEach
                }
            }

            val sdf3 = SimpleDateFormat(kmClaimModel?.clienttViewDateFormat, Locale.ENGLISH)
            subTitleDate = sdf3.format(calendarList[0].data.time)

            reimbmtCheckinAdapter?.notifyDataSetChanged()
            adapter.setData(calendarList)
        }
    }

    /**
     * True until the first scroll callback, which fits the strip and sets the arrows once.
     */
    private var uiUpdate = true

    /**
     * One day of the strip: the date and whether it is selected.
     */
    data class CalendarDateModel(
        var data: Date,
        var isDateSelected: Boolean = false,
        var isBlockDate: Boolean = false

    ) {
        /**
         * Short month name in US locale, e.g. "Jan".
         */
        fun getCalendarMonth(): String {
            return SimpleDateFormat("MMM",Locale.US).format(data)
        }

        /**
         * Day of the month without zero padding, e.g. 5 rather than 05.
         */
        fun getCalendarDate(): String {
            val calendar = Calendar.getInstance()
            calendar.time = data
            val date = calendar[Calendar.DATE]
            return date.toString()
        }

    }

    /**
     * Sends the period, time zone, app version details and platform through the view model; the
     * reply arrives in the observer set up in onCreate. When offline, the no-internet layout is
     * shown instead.
     */
    private fun getReimbmtCheckinList() {
        if (InternetConnectionReceiver.isConnected()) {
            progressBarVisibility(true)
            val jsonObject = JSONObject()
            jsonObject.put("start_date",reimbStartDate)
            jsonObject.put("end_date", reimbEndDate)
            jsonObject.put("timezone", TimeZone.getDefault().id)
            jsonObject.put("timezone", TimeZone.getDefault().id)
            jsonObject.put("version_code", CommonUtils.getAppVersion(this)!!)
            jsonObject.put("version", CommonUtils.getAppVersion(this)!!)
            jsonObject.put("app_build",CommonUtils.getAppVersionCode(this))
            jsonObject.put("platform", "android")
            // Sent only when the screen was opened for a known reimbursement.
            if(reimbmt_id!="") jsonObject.put("reimbmt_id", reimbmt_id)

            // A read-only screen asks the server for the view form of the list.
            if(!viewCheckBox) jsonObject.put("type", "view")

            viewModel?.reimbmtCheckinList(jsonObject)
        } else {
            progressBarVisibility(false)
            val message = getString(R.string.no_internet_text)
            showNoData(1, message)
        }
    }

    /**
     * Type 1 shows the no-internet layout, type 2 the server-error layout with the given message;
     * both hide the list and totals and stop the progress bar.
     */
    private fun showNoData(type: Int, serverErrorOnly: String) {
        if (type == 1) {
            mDataBinding?.text1?.text = getString(R.string.no_internet_title)
            mDataBinding?.text2?.text = getString(R.string.no_internet_text)
            mDataBinding?.noNotificationRetry?.visibility = View.VISIBLE
            mDataBinding?.noNetworkImg?.setImageResource(R.drawable.ic_no_internet)
        } else if (type == 2) {
            mDataBinding?.text1?.text = getString(R.string.no_internet_title)
            mDataBinding?.text2?.text = serverErrorOnly
            mDataBinding?.noNotificationRetry?.visibility = View.VISIBLE
            mDataBinding?.noNetworkImg?.setImageResource(R.drawable.ic_servererror_img)
        }
        // A server error also calls showMessage(false).
        if (type == 2)
            showMessage(false)
        progressBarVisibility(false)
        mDataBinding?.viewTotalLay?.visibility = View.GONE
        mDataBinding?.mMultipleSubRecycelerView?.visibility = View.GONE
        mDataBinding?.noNotificationLayout?.visibility = View.VISIBLE
    }

    /**
     * While loading, FLAG_NOT_TOUCHABLE makes the window ignore touches, so no taps reach the
     * screen until it is cleared.
     */
    private fun progressBarVisibility(showProgressBar: Boolean) {
        if (showProgressBar) {
            mDataBinding?.spinner?.setVisibility(View.VISIBLE)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            mDataBinding?.spinner?.setVisibility(View.GONE)
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }
    /**
     * Asks whether to discard changes; any earlier dialog is dismissed first. Accept closes the
     * screen without a result; reject only closes the dialog.
     */
    private fun showDialog() {
        dialog?.dismiss()
         var message=getString(R.string.cancel_create_lead)
        dialog  = CommonUtils.showConfirmationDialog(this, "Discard",message, 0, "yes") {}
        dialog?.show()
        val accept = dialog!!.findViewById(R.id.accept) as MyTextViewSemiBold
        accept.setOnClickListener {
            dialog?.dismiss()
            finish()
        }
        val reject = CommonUtils.confirmDialog?.findViewById(R.id.reject) as MyTextViewSemiBold
        reject.setOnClickListener {
            dialog?.dismiss()
        }
        val description = dialog!!.findViewById(R.id.desc) as TextView
        description.text = getString(R.string.cancel_create_lead)
    }
}
