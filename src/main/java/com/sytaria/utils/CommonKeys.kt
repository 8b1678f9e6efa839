package com.sytaria.utils

/**
 * Keys shared by the customer screens: the action types passed in "actionType", the status of a
 * successful response, and the preference key of the stored managers.
 */
object CommonKeys {
    const val KEY_ADD = "add"
    const val KEY_EDIT = "edit"
    const val KEY_MODIFY = "modify"
    const val KEY_SUCCESS = "success"
    const val MANAGER_IDS = "manager_ids"
}
