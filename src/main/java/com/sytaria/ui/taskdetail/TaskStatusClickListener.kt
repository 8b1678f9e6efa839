/*
 * Status picker listener that stores the chosen string in a shared reference, forwards it to the
 * activity, then enables the OK button at full opacity.
 */
package com.sytaria.ui.taskdetail

import com.sytaria.utils.customviews.MyButtonSemiBold
import kotlin.jvm.internal.Ref

class TaskStatusClickListener(
    private val status: Ref.ObjectRef<String>,
    private val activity: TaskDetailActivity,
    private val okButton: MyButtonSemiBold  ) : ChooseTaskStatusListAdapter.TaskStatusOnClickListeners{

    override fun onClick(notificationDetail: String) {
        status.element = notificationDetail
        activity.getSelectedValue(notificationDetail);
        okButton.isEnabled = true
        okButton.alpha = 1f
    }

}
