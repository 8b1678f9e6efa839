/*
 * Callback receiving the position and item of a tapped notification-type row.
 */
package com.sytaria.ui.settings

import com.sytaria.data.model.NotificationType

interface NotificationTypeOnClickListeners {
    fun onClick(position: Int, notificationTypes: NotificationType)
}
