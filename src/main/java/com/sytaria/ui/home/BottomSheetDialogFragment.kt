package com.sytaria.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.sytaria.R

/**
 * Session picker for the focused user's route in MapsActivity: an "All Session" row, then one
 * row per session, labelled like the timeline's session tabs. A choice calls
 * MapsActivity.showSessionRoute(position) (0 = all, n = session n) and closes the sheet.
 * With showClose, a last "Close" row lets a non-cancelable sheet be left without a choice.
 */
class BottomSheetDialogFragment : com.google.android.material.bottomsheet.BottomSheetDialogFragment() {

    companion object {
        const val TAG = "SessionBottomSheet"
        private const val ARG_SHOW_CLOSE = "show_close"

        fun newInstance(showClose: Boolean) = BottomSheetDialogFragment().apply {
            arguments = Bundle().apply { putBoolean(ARG_SHOW_CLOSE, showClose) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.bottom_sheet_session, container, false)
        val list = view.findViewById<LinearLayout>(R.id.sessionList)
        val mapsActivity = activity as MapsActivity
        val sessionCount = mapsActivity.sessionTimeline?.size ?: 0
        for (position in 0..sessionCount) {
            addRow(list, if (position == 0) "All Session" else "Session $position") {
                mapsActivity.showSessionRoute(position)
            }
        }
        if (arguments?.getBoolean(ARG_SHOW_CLOSE) == true) addRow(list, "Close") {}
        return view
    }

    private fun addRow(list: LinearLayout, label: String, onChoose: () -> Unit) {
        val padding = (16 * resources.displayMetrics.density).toInt()
        list.addView(TextView(requireContext()).apply {
            text = label
            setPadding(padding, padding, padding, padding)
            setOnClickListener {
                onChoose()
                dismiss()
            }
        })
    }
}
