/*
 * Callback the adapter uses to report the position of a tapped notification.
 */
package com.sytaria.ui.notification

interface NotificationOnClickListeners{
    fun onClick(position:Int)
}
