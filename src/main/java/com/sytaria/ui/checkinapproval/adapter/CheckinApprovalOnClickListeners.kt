/*
 * Callbacks for row, approve, reject and edit taps from the check-in adapter; each receives the
 * row position and that row's details.
 */
package com.sytaria.ui.checkinapproval.adapter

import com.sytaria.ui.checkinapproval.model.CheckinDetails

interface  CheckinApprovalOnClickListeners {

    fun onClick(position: Int, checkinDetails: CheckinDetails)
    fun onClickApprove(position: Int, checkinDetails: CheckinDetails)
    fun onClickReject(position: Int, checkinDetails: CheckinDetails)
    fun onClickEdit(position: Int, checkinDetails: CheckinDetails)

}
