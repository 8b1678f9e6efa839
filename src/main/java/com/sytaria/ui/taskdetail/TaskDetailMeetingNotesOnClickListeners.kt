/*
 * Two callbacks that each receive a meeting note together with its row position.
 */
package com.sytaria.ui.taskdetail

import com.sytaria.data.model.MeetingNote

interface TaskDetailMeetingNotesOnClickListeners {
    fun onClickIn(position: Int, taskDetail: MeetingNote)

    fun onClickOut(position: Int, taskDetail: MeetingNote)
}
