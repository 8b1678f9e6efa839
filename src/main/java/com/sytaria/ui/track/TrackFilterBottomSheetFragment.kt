/*
 * A bottom sheet that lets the user pick a grid or list layout, an attendance filter (0, 1 or 2)
 * and a set of user types (1, 2, 3), then reports the choice to the caller. The constructor seeds
 * the fields from the caller's current state. onActivityCreated paints that state through
 * viewFilter, userTypeView and attendanceList before it attaches any listener, so the seeding
 * fires no handlers. The listeners then edit the shared fields isGridView, attendance and
 * typeList. Apply sends those fields to callback and closes the sheet. Reset restores the defaults
 * and notifies the caller at most once.
 */
package com.sytaria.ui.track

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sytaria.R
import kotlinx.android.synthetic.main.layout_track_filter_bottom_sheet.*

class TrackFilterBottomSheetFragment(
    callback: TrackFragment?,
    isGridView: Boolean,
    attendance: Int,
    isReset: Boolean,
    selectList: ArrayList<Int>
) : BottomSheetDialogFragment() {

    // Receives trackFilterUpdate from apply and reset. When it is null, both buttons send nothing.
    private var callback: TrackFilterInterface? = null
    // True means the grid layout is chosen. The two layout check boxes are kept mirroring it.
    private var isGridView = false
    // Attendance filter code: 0 all, 1 present, 2 absent. Any other value leaves all three buttons
    // unpainted by attendanceList.
    private var attendance: Int = 0
    // Gates the reset notification. It is true when the caller passes true or after apply, and
    // reset clears it after notifying once.
    private var isReset: Boolean = false
    // The caller's starting selection, read only by userTypeView. It is never edited here.
    private var selectedUserTypeList: ArrayList<Int> = ArrayList()
    // The working selection of user type codes, sent to the caller. Listeners add a code only if
    // it is absent, so clicks never add duplicates.
    private var typeList: ArrayList<Int> = ArrayList()

    init {
        // A non-null caller that does not implement TrackFilterInterface makes this cast throw
        // ClassCastException.
        this.callback = callback as TrackFilterInterface?
        this.isGridView = isGridView
        this.attendance = attendance
        this.isReset = isReset
        this.selectedUserTypeList = selectList
    }

    /** The framework's constructor when it recreates the sheet. */
    constructor() : this(null, false, 0, false, ArrayList())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the framework: the caller's filter state was not kept, so the sheet closes.
        if (callback == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.layout_track_filter_bottom_sheet, container,
            false
        )
    }


    // Supplies the style that the dialog framework uses to build the sheet.
    override fun getTheme(): Int = R.style.BottomSheetDialogTheme


    // The three paint helpers must run before the listeners are set. Otherwise checking boxes in
    // userTypeView would also fire the listeners and add each type to typeList twice.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewFilter()
        userTypeView()
        attendanceList()
        // The grid and list boxes act as one exclusive pair. Checking grid unchecks list, whose
        // listener then sets isGridView true and tints grid blue. Unchecking grid re-checks list.
        // CompoundButton fires no event when a box is set to the state it already has, so the
        // chain stops after one bounce.
        gridView.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                isGridView = true
                listView.isChecked = false
                gridView.buttonTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.theme_blue))
            } else {
                isGridView = false
                gridView.buttonTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.checkbox_color))
                listView.buttonTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.theme_blue))
                listView.isChecked = true
            }
        }
        listView.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                isGridView = false
                gridView.isChecked = false
                listView.buttonTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.theme_blue))
            } else {
                isGridView = true
                listView.buttonTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.checkbox_color))
                gridView.isChecked = true
                gridView.buttonTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.theme_blue))
            }
        }
        // Unchecking the last selected type is undone. With typeList [1], unchecking office sets
        // it checked again, the listener re-enters with true, contains(1) blocks a second add, and
        // the box turns blue.
        office_user_check.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                if (!typeList.contains(1)) typeList.add(1)
                office_user_check.buttonTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.theme_blue))
            } else {
                // at least one user type must stay selected
                if (typeList.size <= 1) {
                    office_user_check.isChecked = true
                } else {
                    // On a Kotlin MutableList<Int>, remove(1) removes the value 1, not index 1.
                    typeList.remove(1)
                    office_user_check.buttonTintList =
                        ColorStateList.valueOf(resources.getColor(R.color.checkbox_color))
                }
            }
        }
        onfield_user_check.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                if (!typeList.contains(2)) typeList.add(2)
                onfield_user_check.buttonTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.theme_blue))
            } else {
                if (typeList.size <= 1) {
                    onfield_user_check.isChecked = true
                } else {
                    typeList.remove(2)
                    onfield_user_check.buttonTintList =
                        ColorStateList.valueOf(resources.getColor(R.color.checkbox_color))
                }
            }
        }
        vehicle_user_check.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                if (!typeList.contains(3)) typeList.add(3)
                vehicle_user_check.buttonTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.theme_blue))
            } else {
                if (typeList.size <= 1) {
                    vehicle_user_check.isChecked = true
                } else {
                    typeList.remove(3)
                    vehicle_user_check.buttonTintList =
                        ColorStateList.valueOf(resources.getColor(R.color.checkbox_color))
                }
            }
        }
        // Each attendance button sets its code and paints the same pattern as the matching
        // attendanceList branch: the chosen button blue with white text, the others gray.
        all.setOnClickListener {
            attendance = 0
            all.background =
                ContextCompat.getDrawable(activity!!, R.drawable.rounded_bg_corners_blue)
            all.setTextColor(ContextCompat.getColor(activity!!, R.color.white))
            present.setTextColor(ContextCompat.getColor(activity!!, R.color.text_color))
            absent.setTextColor(ContextCompat.getColor(activity!!, R.color.text_color))
            present.background =
                ContextCompat.getDrawable(activity!!, R.drawable.rounded_bg_corners_gray)
            absent.background =
                ContextCompat.getDrawable(activity!!, R.drawable.rounded_bg_corners_gray)

        }
        present.setOnClickListener {
            attendance = 1
            present.background =
                ContextCompat.getDrawable(activity!!, R.drawable.rounded_bg_corners_blue)
            present.setTextColor(ContextCompat.getColor(activity!!, R.color.white))
            all.setTextColor(ContextCompat.getColor(activity!!, R.color.text_color))
            absent.setTextColor(ContextCompat.getColor(activity!!, R.color.text_color))
            all.background =
                ContextCompat.getDrawable(activity!!, R.drawable.rounded_bg_corners_gray)
            absent.background =
                ContextCompat.getDrawable(activity!!, R.drawable.rounded_bg_corners_gray)
        }
        absent.setOnClickListener {
            attendance = 2
            absent.background =
                ContextCompat.getDrawable(activity!!, R.drawable.rounded_bg_corners_blue)
            absent.setTextColor(ContextCompat.getColor(activity!!, R.color.white))
            all.setTextColor(ContextCompat.getColor(activity!!, R.color.text_color))
            present.setTextColor(ContextCompat.getColor(activity!!, R.color.text_color))
            all.background =
                ContextCompat.getDrawable(activity!!, R.drawable.rounded_bg_corners_gray)
            present.background =
                ContextCompat.getDrawable(activity!!, R.drawable.rounded_bg_corners_gray)
        }
        // The final true tells the caller this update came from apply. Setting isReset is not read
        // again, because the sheet is dismissed right away.
        apply.setOnClickListener {
            isReset = true
            callback?.trackFilterUpdate(isGridView, attendance, typeList, true)
            dismiss()
        }
        // Closes without a callback, so any edits made in the sheet are discarded.
        close_filter.setOnClickListener {
            dismiss()
        }

        // Restores grid view, attendance 0 and all three user types, both on screen and in the
        // fields.
        reset.setOnClickListener {
            isGridView = true
            attendance = 0
            viewFilter()
            attendanceList()
            all.background =
                ContextCompat.getDrawable(activity!!, R.drawable.rounded_bg_corners_blue)
            all.setTextColor(ContextCompat.getColor(activity!!, R.color.white))
            // Checking the boxes may fire their listeners, which append codes to typeList.
            office_user_check.isChecked = true
            onfield_user_check.isChecked = true
            vehicle_user_check.isChecked = true
            // The list is rebuilt after the checks so it ends exactly as [1, 2, 3], whatever order
            // the listeners appended in.
            typeList.clear()
            typeList.add(1)
            typeList.add(2)
            typeList.add(3)
            // The caller hears about a reset only when isReset is true, with false marking it as a
            // reset. Clearing the flag means a second reset press sends nothing more.
            if (isReset) {
                isReset = false
                callback?.trackFilterUpdate(isGridView, attendance, typeList, false)
            }
        }
    }

    // Checks only the chosen box and tints both. On the first call no listener exists yet, so the
    // other box keeps its layout state. During reset, the pair listeners uncheck it.
    private fun viewFilter() {
        if (isGridView) {
            gridView.isChecked = true
            gridView.buttonTintList =
                ColorStateList.valueOf(resources.getColor(R.color.theme_blue))
            listView.buttonTintList =
                ColorStateList.valueOf(resources.getColor(R.color.checkbox_color))
        } else {
            listView.isChecked = true
            gridView.buttonTintList =
                ColorStateList.valueOf(resources.getColor(R.color.checkbox_color))
            listView.buttonTintList =
                ColorStateList.valueOf(resources.getColor(R.color.theme_blue))
        }
    }

    // Example: [1, 3] checks office and vehicle and makes typeList [1, 3]. Duplicates in the input
    // are copied into typeList as they stand.
    private fun userTypeView() {
        for (i in selectedUserTypeList) {
            when (i) {
                1 -> {
                    office_user_check.isChecked = true
                    office_user_check.buttonTintList =
                        ColorStateList.valueOf(resources.getColor(R.color.theme_blue))
                    typeList.add(1)
                }
                2 -> {
                    onfield_user_check.isChecked = true
                    onfield_user_check.buttonTintList =
                        ColorStateList.valueOf(resources.getColor(R.color.theme_blue))
                    typeList.add(2)
                }
                else -> {
                    vehicle_user_check.isChecked = true
                    vehicle_user_check.buttonTintList =
                        ColorStateList.valueOf(resources.getColor(R.color.theme_blue))
                    typeList.add(3)
                }
            }
        }
    }

    // Paints the buttons to match attendance. The same pattern is repeated in the click listeners,
    // so a change to the styling must be made in both places.
    private fun attendanceList() {
        when (attendance) {
            0 -> {
                all.background =
                    ContextCompat.getDrawable(activity!!, R.drawable.rounded_bg_corners_blue)
                all.setTextColor(ContextCompat.getColor(activity!!, R.color.white))
                present.setTextColor(ContextCompat.getColor(activity!!, R.color.text_color))
                absent.setTextColor(ContextCompat.getColor(activity!!, R.color.text_color))
                present.background =
                    ContextCompat.getDrawable(activity!!, R.drawable.rounded_bg_corners_gray)
                absent.background =
                    ContextCompat.getDrawable(activity!!, R.drawable.rounded_bg_corners_gray)
            }
            1 -> {
                present.background =
                    ContextCompat.getDrawable(activity!!, R.drawable.rounded_bg_corners_blue)
                present.setTextColor(ContextCompat.getColor(activity!!, R.color.white))
                all.setTextColor(ContextCompat.getColor(activity!!, R.color.text_color))
                absent.setTextColor(ContextCompat.getColor(activity!!, R.color.text_color))
                all.background =
                    ContextCompat.getDrawable(activity!!, R.drawable.rounded_bg_corners_gray)
                absent.background =
                    ContextCompat.getDrawable(activity!!, R.drawable.rounded_bg_corners_gray)
            }
            2 -> {
                absent.background =
                    ContextCompat.getDrawable(activity!!, R.drawable.rounded_bg_corners_blue)
                absent.setTextColor(ContextCompat.getColor(activity!!, R.color.white))
                all.setTextColor(ContextCompat.getColor(activity!!, R.color.text_color))
                present.setTextColor(ContextCompat.getColor(activity!!, R.color.text_color))
                all.background =
                    ContextCompat.getDrawable(activity!!, R.drawable.rounded_bg_corners_gray)
                present.background =
                    ContextCompat.getDrawable(activity!!, R.drawable.rounded_bg_corners_gray)
            }
        }

    }

    companion object {
        const val TAG: String = "TrackFilterBottomSheetFragment"
    }

}
