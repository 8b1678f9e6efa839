/*
 * Renders a list of activity entries as rows, each with a status badge, a type-specific icon and
 * colour, the distance for the entry, and an optional checkbox with an editable claimed-distance
 * field. The constructor stores the list and the claim limits. updateData swaps in a new list, and
 * setAPIValue replaces the limits that binding reads. onBindViewHolder fills each recycled holder
 * and attaches a fresh TextWatcher that tidies the typed number, caps it and reports it through
 * ReimbmtCheckinListOnClickListeners. Checkbox clicks report selection through the same listener.
 * DecimalDigitsInputFilter limits how many digits may follow the decimal separator.
 */
package com.sytaria.ui.meetingnotes

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.sytaria.R
import com.sytaria.data.model.CheckinDataList

import java.util.Locale

/**
 * Each constructor argument is copied into two fields: a snake_case one and a camel-case one.
 */
class ReimbmtCheckinAdapter(context: Context, data: ArrayList<CheckinDataList>, allowMoreClaim: Boolean, max_claim_km: Double, view_Check_Box: Boolean) : RecyclerView.Adapter<ReimbmtCheckinAdapter.ViewHolder>() {

     val context: Context
     var toast: Toast? = null
    /**
     * Holds the constructor list. leadList starts as this same list object, and updateData changes
     * only leadList.
     */
    private val initialData: ArrayList<CheckinDataList>
    @JvmField
    var mOnclickListener: ReimbmtCheckinListOnClickListeners? = null
    /**
     * This and the next two fields are set only in init; binding and the watcher read
     * isAllowMoreClaim, maxClaimKm and viewCheckBox instead.
     */
    var allowMoreClaim: Boolean = false
    var max_claim_km: Double = 0.toDouble()
    var view_Check_Box: Boolean = false
    /**
     * The list that rows are bound from and counted by.
     */
    private var leadList: ArrayList<CheckinDataList>
    @JvmField
    var isAllowMoreClaim: Boolean = false
    @JvmField
    var maxClaimKm: Double = 0.toDouble()
    private var viewCheckBox: Boolean = false

    init {
        this.initialData = data
        this.context = context
        this.allowMoreClaim = allowMoreClaim
        this.max_claim_km = max_claim_km
        this.view_Check_Box = view_Check_Box
        this.leadList = data
        this.isAllowMoreClaim = allowMoreClaim
        this.maxClaimKm = max_claim_km
        this.viewCheckBox = view_Check_Box
    }

    /**
     * showAlert gets 1 when a typed value exceeds maxClaimKm and 2 when it exceeds the row's shown
     * distance. updateItem gets the holder's current adapter position. onItemClick gets the
     * position captured at bind time.
     */
    interface ReimbmtCheckinListOnClickListeners {
        fun showAlert(type: Int)
        fun updateItem(adapterPosition: Int, claimkm: String)
        fun onItemClick(checkinDataList: CheckinDataList, position: Int, claimKm: String, selected: Boolean)
    }

    /**
     * Returns the live list reference that rows are bound from, not a copy.
     */
    fun getData(): ArrayList<CheckinDataList> {
        return leadList
    }

    fun setItemClickListener(clickListener: ReimbmtCheckinListOnClickListeners) {
        this.mOnclickListener = clickListener
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReimbmtCheckinAdapter.ViewHolder {
        // inflate the item layout
        val v = LayoutInflater.from(parent.getContext()).inflate(R.layout.reimbmt_checkin_data_row, parent, false)

        return ViewHolder(v)
    }

    /**
     * Stores the caller's list as it is and rebinds every row.
     */
    fun updateData(updatedData: ArrayList<CheckinDataList>) {
        this.leadList = updatedData
        notifyDataSetChanged()
    }

    /**
     * Does not notify the adapter. Checkbox visibility on rows already shown changes only after
     * they are rebound.
     */
    fun setAPIValue(maxClaimKm: Double, isAllowMoreClaim: Boolean, viewCheckBox: Boolean) {
        this.maxClaimKm = maxClaimKm
        this.viewCheckBox = viewCheckBox
        this.isAllowMoreClaim = isAllowMoreClaim
    }


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ReimbmtCheckinAdapter.ViewHolder, position: Int) {
        val list = leadList.get(position)

        // Sets the first pass of checkbox visibility and field enablement. The state branches from
        // the is_claimed check onward may override the enabled flag.
        if (viewCheckBox) {
            holder.checkbox.visibility = View.VISIBLE
            holder.claimkm.isEnabled = true
        } else {
            holder.checkbox.visibility = View.GONE
            holder.claimkm.isEnabled = false
            holder.claimkm.setBackgroundResource(0)
        }

        // The badge appears only for non-empty status_text. Color.parseColor throws
        // IllegalArgumentException if status_color is not a colour string it can parse.
        if (!list.status_text.equals("")) {
            val color = Color.parseColor(list.status_color)
            val backgroundDrawable =
                ContextCompat.getDrawable(context, R.drawable.rounded_corner_button)
            backgroundDrawable!!.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
            holder.statusLayout.background = backgroundDrawable
            holder.statusLayout.visibility = View.VISIBLE
            holder.statusText.visibility = View.VISIBLE
            holder.statusText.text = list.status_text
            // The claimed icon is updated only when the badge is shown.
            if (list.is_claimed) {
                holder.claimedIcon.visibility = View.VISIBLE

            } else {
                holder.claimedIcon.visibility = View.GONE

            }
        } else {
            holder.statusText.visibility = View.GONE
            holder.statusText.text = list.status_text
            holder.statusLayout.visibility = View.GONE
        }
        // Types 1 to 4 pick the icon and title colour. Any other value leaves whatever icon and
        // colour the recycled holder had.
        when (list.type) {
            1 -> {
            holder.activity_icon.setImageResource(R.drawable.session_start)
            holder.activity_name.setTextColor(ContextCompat.getColor(context, R.color.login_status))
            }
            2 -> {
                holder.activity_icon.setImageResource(R.drawable.session_checkin)
                holder.activity_name.setTextColor(ContextCompat.getColor(context, R.color.checkin_status))
            }
            3 -> {
                holder.activity_icon.setImageResource(R.drawable.session_checkout)
                holder.activity_name.setTextColor(ContextCompat.getColor(context, R.color.checkout_status))
            }
            4 -> {
                holder.activity_icon.setImageResource(R.drawable.session_stop)
                holder.activity_name.setTextColor(ContextCompat.getColor(context, R.color.logout_status))
            }
        }

        holder.activity_name.text = list.title
        holder.activity_time.text = list.time
        holder.location.text = list.loc
        holder.llkm.text =  String.format(Locale.ENGLISH, "%.2f", list.ll_km)

        holder.claimkm.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(2))
        // Normalises leading characters as they are typed: "." becomes "0.", "00" becomes "0",
        // "05" becomes "5", and ".5" becomes "0.5". Each setText runs this watcher again. The
        // nesting stops because the rewritten text matches none of the branches.
        val claimWatcher = object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.startsWith(".") && s.length == 1) {
                    holder.claimkm.setText("0.")
                    holder.claimkm.setSelection(holder.claimkm.length())
                } else if (s.startsWith("00")) {
                    holder.claimkm.setText("0")
                    holder.claimkm.setSelection(holder.claimkm.length())
                } else if (s.length > 1 && s.startsWith("0") && !s.startsWith("0.")) {
                    holder.claimkm.setText(s.toString().drop(1))
                    holder.claimkm.setSelection(holder.claimkm.length())
                } else if (s.startsWith(".") && s.length > 1) {
                    holder.claimkm.setText("0" + s)
                    holder.claimkm.setSelection(holder.claimkm.length())
                }
            }

            override fun beforeTextChanged(pos: CharSequence, start: Int, count: Int, after: Int) {

            }

            // A lone "." is ignored, and empty text is reported as "". Otherwise the value is
            // checked against a cap, but only while the checkbox is clickable, which is true only
            // for editable rows. With more claims allowed and maxClaimKm at 50, typing 60 resets
            // the text to the stored claim_km and shows alert 1. Without that allowance and with
            // "12.30" shown, typing 15 copies "12.30" in and shows alert 2. The setText runs the
            // watcher again, 12.30 passes, and updateItem receives "12.30".
            override fun afterTextChanged(pos: Editable) {
                if (pos.toString() != ".") {
                    if (pos.toString() != "") {
                        if ((pos.toString().toDouble()) > maxClaimKm && isAllowMoreClaim && holder.checkbox.isClickable) {
                            holder.claimkm.setText(String.format(Locale.ENGLISH,"%.2f", list.claim_km))
                            mOnclickListener?.showAlert(1)
                        } else if ((pos.toString().toDouble()) > (holder.llkm.text.toString().toDouble()) && !isAllowMoreClaim && holder.checkbox.isClickable) {
                            holder.claimkm.setText(holder.llkm.text)
                            mOnclickListener?.showAlert(2)
                        } else {

                            // Uses the holder's current position, which can differ from the
                            // bind-time position after items move.
                            mOnclickListener?.updateItem(holder.getAdapterPosition(), holder.claimkm.text.toString())
                        }
                    }
                    else  {

                        mOnclickListener?.updateItem(holder.getAdapterPosition(), holder.claimkm.text.toString())
                    }
                }
            }
        }
        // Holders are reused, so the previous watcher must be removed. Otherwise it would keep
        // firing with its own captured row data. The new watcher is attached before the setText
        // calls further down, so those programmatic texts also run it and may call updateItem
        // during binding.
        holder.claimWatcher?.let { holder.claimkm.removeTextChangedListener(it) }
        holder.claimWatcher = claimWatcher
        holder.claimkm.addTextChangedListener(claimWatcher)

        // Runs only on user clicks, because setting isChecked programmatically does not invoke
        // this listener. Checking shows the distance fields, pre-fills the claim with ll_km (which
        // passes through the watcher), then reports the text. Unchecking hides the fields and
        // reports "".
        holder.checkbox.setOnClickListener { view: View? ->
            if (holder.checkbox.isChecked) {
                holder.lystlockm_title.visibility = View.VISIBLE
                holder.claimkm_title.visibility = View.VISIBLE
                holder.llkm.visibility = View.VISIBLE
                holder.claimkm.visibility = View.VISIBLE

                holder.claimkm.requestFocus()
                holder.claimkm.setText(String.format(Locale.ENGLISH,"%.2f", list.ll_km))
                holder.claimkm.setSelection(holder.claimkm.length())

                holder.checkbox.setButtonTintList(
                    ColorStateList.valueOf(
                        context.getResources().getColor(R.color.theme_blue)
                    )
                )
                // Passes the position captured when the row was bound.
                mOnclickListener?.onItemClick(list, position,holder.claimkm.text.toString(),holder.checkbox.isChecked)
            } else {
                holder.lystlockm_title.visibility = View.GONE
                holder.claimkm_title.visibility = View.GONE
                holder.llkm.visibility = View.GONE
                holder.claimkm.visibility = View.GONE

                holder.checkbox.setButtonTintList(
                    ColorStateList.valueOf(
                        context.getResources().getColor(R.color.checkbox_color)
                    )
                )

                mOnclickListener?.onItemClick(list, position,"",holder.checkbox.isChecked)
            }
        }

        // Restores the checked state and visible fields from is_selected, so a recycled holder
        // does not keep another row's state.
        if (list.is_selected) {
            holder.checkbox.isChecked = true
            holder.claimkm.setText(String.format(Locale.ENGLISH,"%.2f", list.claim_km))

            holder.lystlockm_title.visibility = View.VISIBLE
            holder.claimkm_title.visibility = View.VISIBLE
            holder.llkm.visibility = View.VISIBLE
            holder.claimkm.visibility = View.VISIBLE
            holder.checkbox.setButtonTintList(
                ColorStateList.valueOf(
                    context.getResources().getColor(R.color.theme_blue)
                )
            )
        } else {
            holder.checkbox.isChecked = false
            holder.lystlockm_title.visibility = View.GONE
            holder.claimkm_title.visibility = View.GONE
            holder.llkm.visibility = View.GONE
            holder.claimkm.visibility = View.GONE
            holder.checkbox.setButtonTintList(
                ColorStateList.valueOf(
                    context.getResources().getColor(R.color.checkbox_color)
                )
            )
        }

        // The branches below override the selection state in priority order: claimed, then no
        // positive distance, then pending, then editable. In the first three the checkbox is
        // unchecked and not clickable. The row is dimmed to half opacity only while checkboxes are
        // shown.
        if (list.is_claimed) {
            holder.claimkm.isEnabled = false
            holder.checkbox.isClickable = false
            holder.checkbox.setChecked(false)
            holder.checkbox.setButtonTintList(
                ColorStateList.valueOf(
                    context.getResources().getColor(R.color.checkbox_color)
                )
            )
            if (viewCheckBox) {
                holder.parent_lay.alpha = 0.5f
            } else {
                holder.parent_lay.alpha = 1f
            }
            holder.claimkm.setText(String.format(Locale.ENGLISH,"%.2f", list.claim_km))

            holder.lystlockm_title.visibility = View.VISIBLE
            holder.claimkm_title.visibility = View.VISIBLE
            holder.llkm.visibility = View.VISIBLE
            holder.claimkm.visibility = View.VISIBLE


        } else if (list.ll_km <= 0) {
            // A zero or negative distance leaves the claim field empty. An empty claim reaches
            // updateItem as "" through the watcher.
            holder.checkbox.isClickable = false
            holder.checkbox.setChecked(false)
            holder.checkbox.setButtonTintList(
                ColorStateList.valueOf(
                    context.getResources().getColor(R.color.checkbox_color)
                )
            )
            holder.claimkm.isEnabled = false
            if (viewCheckBox) {
                holder.parent_lay.alpha = 0.5f
            } else {
                holder.parent_lay.alpha = 1f
            }
            holder.claimkm.setText("")
            holder.lystlockm_title.visibility = View.VISIBLE
            holder.claimkm_title.visibility = View.VISIBLE
            holder.llkm.visibility = View.VISIBLE
            holder.claimkm.visibility = View.VISIBLE
        } else if (list.is_pending) {
            // Pending rows show the stored claim_km but cannot be edited or selected.
            holder.checkbox.isClickable = false
            holder.checkbox.setChecked(false)
            holder.checkbox.setButtonTintList(
                ColorStateList.valueOf(
                    context.getResources().getColor(R.color.checkbox_color)
                )
            )
            holder.claimkm.isEnabled = false
            if (viewCheckBox) {
                holder.parent_lay.alpha = 0.5f
            } else {
                holder.parent_lay.alpha = 1f
            }
            holder.claimkm.setText(String.format(Locale.ENGLISH,"%.2f", list.claim_km))
            holder.lystlockm_title.visibility = View.VISIBLE
            holder.claimkm_title.visibility = View.VISIBLE
            holder.llkm.visibility = View.VISIBLE
            holder.claimkm.visibility = View.VISIBLE
        } else {
            // Restores clickability and full opacity, which a holder recycled from a dimmed row
            // would otherwise keep.
            if (viewCheckBox) {
                holder.checkbox.visibility = View.VISIBLE
                holder.claimkm.isEnabled = true
            } else {
                holder.checkbox.visibility = View.GONE
                holder.claimkm.isEnabled = false
            }
            holder.checkbox.isClickable = true
            holder.parent_lay.alpha = 1f
        }
    }

    override fun getItemCount(): Int  = leadList.size

    /**
     * Caches the row's views once per inflated layout. claimWatcher remembers the watcher attached
     * at the last bind so it can be removed on rebinding.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val activity_icon: ImageView
        val activity_name: TextView
        val activity_time: TextView
        val statusText: TextView
        val claimedIcon: ImageView
        val location: TextView
        val llkm: TextView
        val lystlockm_title: TextView
        val claimkm_title: TextView
        val checkbox: CheckBox
        val claimkm: EditText
        val parent_lay: ConstraintLayout
        val statusLayout: LinearLayout
        var claimWatcher: TextWatcher? = null

        init {
            activity_name = view.findViewById<View>(R.id.activity_name) as TextView
            statusText = view.findViewById<View>(R.id.statusText) as TextView
            claimedIcon = view.findViewById<View>(R.id.claimedIcon) as ImageView
            activity_time = view.findViewById<View>(R.id.activity_time) as TextView
            activity_icon = view.findViewById<View>(R.id.activity_icon) as ImageView
            location = view.findViewById<View>(R.id.location) as TextView

            checkbox = view.findViewById<View>(R.id.checkbox) as CheckBox
            lystlockm_title = view.findViewById<View>(R.id.lystlockm_title) as TextView
            claimkm_title = view.findViewById<View>(R.id.claimkm_title) as TextView
            llkm = view.findViewById<View>(R.id.llkm) as TextView
            claimkm = view.findViewById<View>(R.id.claimkm) as EditText

            parent_lay = view.findViewById<View>(R.id.RelLayout) as ConstraintLayout

            statusLayout = view.findViewById<View>(R.id.statusLayout) as LinearLayout
        }
    }

    /**
     * Finds the first '.' or ',' in the current text. When one exists, a second separator is
     * rejected and edits ending at or before it are allowed. After the separator, insertion is
     * refused once decimalDigits digits are already there. length minus decPos counts the
     * separator too: with a limit of 2, "3.4" gives 2 and accepts a digit, while "3.45" gives 3
     * and rejects it. Returning "" drops the input, and null keeps it unchanged.
     */
    class DecimalDigitsInputFilter(private val decimalDigits: Int) : InputFilter {
        override fun filter(
            source: CharSequence, start: Int, end: Int,
            dest: Spanned, dstart: Int, dend: Int
        ): CharSequence? {
            // Locate an existing decimal separator in the current text
            val length = dest.length
            var decPos = -1
            for (i in 0 until length) {
                val c = dest[i]
                if (c == '.' || c == ',') {
                    decPos = i
                    break
                }
            }
            if (decPos >= 0) {
                // A decimal point is found
                if (source == ".")
                    return ""
                else if (source == ",")
                    return ""
                else {
                    // An edit ending before the separator touches only the integer part, which has
                    // no digit limit.
                    if (dend <= decPos) return null // Editable before decimal point
                    return if (length - decPos > decimalDigits + 0)
                        "" else null // Digits after point <= limit
                }

            } else {// No decimal point
                // With no separator yet, everything is accepted, including the first separator.
                return null
            }
        }
    }
}
