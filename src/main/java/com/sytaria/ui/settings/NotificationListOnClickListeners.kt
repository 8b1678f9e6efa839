/*
 * Callback for a tapped notification row, receiving its position and types.
 */
package com.sytaria.ui.settings

import com.sytaria.data.model.NotificationType

import java.util.ArrayList

interface NotificationListOnClickListeners {
    fun onClick(position: Int,notificationType: ArrayList<NotificationType>)
}
