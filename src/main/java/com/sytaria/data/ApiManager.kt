/*
 * Holds the request paths used by the network layer as compile-time constants. Each one names a
 * resource and an action, such as lead/create or reimbmt/delete. Because these are const vals,
 * each value is inlined into every use and can be passed as an annotation argument. Most paths
 * have no leading or trailing slash, so the few that end in one are not interchangeable with
 * near-identical entries.
 */
package com.sytaria.data

object ApiManager {

    /**
     * These are lead and customer endpoints; create, edit and delete use the same resource prefix
     * with a different action.
     */
    const val LOG_EVENTS = "log/events"
    const val LEAD_USERS_LIST = "lead_users/list"
    const val CUSTOMER_LIST = "customer_list"
    const val COUNTRY_LIST = "country_list"
    const val LEAD_LIST = "lead/list"
    const val LEAD_DELETE = "lead/delete"
    const val LEAD_CREATE = "lead/create"
    /**
     * The batch endpoints take several records at once, while LIVE_TRACKING below posts a single
     * record.
     */
    const val LIVE_TRACKING_BATCH = "tracking/record_batch"
    const val WAITING_MARKER_BATCH = "waiting_marker/batch"
    const val LEAD_DETAILS = "lead/details"
    const val LEAD_EDIT = "lead/edit"
    const val CREATE_SOURCE = "lead_source/create"
    const val UPDATE_SOURCE = "lead_source/update"
    const val DELETE_SOURCE = "lead_source/delete"
    const val CREATE_TASK_TYPE = "activity_type/create"
    const val UPDATE_TASK_TYPE = "activity_type/update"
    const val DELETE_TASK_TYPE = "activity_type/delete"
    const val CREATE_TASK = "lead_activity/create"
    const val EDIT_TASK = "lead_activity/edit"
    const val DELETE_TASK = "lead_activity/delete"
    const val CREATE_CUSTOM_FIELD = "task_custom/create"
    const val UPDATE_CUSTOM_FIELD = "task_custom/update"
    const val DELETE_CUSTOM_FIELD = "task_custom/delete"
    /**
     * Customer paths do not share one prefix: the verb can come first (delete/customer) or the
     * noun can (customer_code/validate).
     */
    const val CUSTOMER_CODE_VALIDATE = "customer_code/validate"
    const val DELETE_CUSTOMER = "delete/customer"
    const val CUSTOMER_DETAILS = "get/customer"
    const val ADD_CUSTOMER = "update/customer"
    /**
     * These are the tracking endpoints for records, timeline, track list and route.
     */
    const val LIVE_TRACKING = "tracking/record"
    const val TIMELINE = "tracking/timeline"
    const val UPDATE_IMAGE = "update/profile_img"
    const val DELETE_IMAGE = "delete/profile_img"
    const val DEVICE_STATUS = "device/status"
    const val NOTIFICATION = "user/notifications"
    const val CUSTOMER_HISTORY_LIST = "customer/hist"
    const val TRACK_LIST = "tracking/track_list"
    const val TRACK_ROUTE = "tracking/route"
    /**
     * Every reimbursement endpoint shares the reimbmt prefix.
     */
    const val REM_LIST = "reimbmt/list"
    const val REM_FILTER = "reimbmt/meta"
    const val REM_ADD = "reimbmt/create"
    const val REM_UPDATE = "reimbmt/update"
    const val DELETE_REIMBURSEMENT_DETAILS = "reimbmt/delete"
    const val UPDATE_STATUS_REIMBURSEMENT = "reimbmt/update_status"
    const val REIMBURSEMENT_DETAILS = "reimbmt/details"
    const val BULK_STATUS_REIMBURSEMENT = "reimbmt/bulk_status"
    /**
     * These task paths live under case/task, while the status and availability paths below use
     * task directly.
     */
    const val TASK_LIST = "case/task/list"
    const val TASK_View = "case/task/view"
    const val KM_CLAIM_REIMBURSEMENT = "getCheckinList"
    const val CONTACT_DETAILS = "customer/getContact"
    const val DELETE_MEETING_LOCATION = "customer/delete"
    const val SAVE_MEETING_LOCATION = "customer/save"
    /**
     * This is the only meeting-location path that ends in a slash, so text appended to it begins a
     * new path segment.
     */
    const val MEETING_LOCATION = "customer/list/"
    const val UPDATE_MEETING_LOCATION = "customer/update"
    const val TASK_STATUS = "task/status"
    const val TASK_STATUS_UPDATE = "task/status_update"
    const val TASK_AVAILABILITY = "task/availability"
    const val ATTENDANCE_STATUS = "attendance/status"
    const val ATTENDANCE_IN = "attendance/in"
    const val ATTENDANCE_OUT = "attendance/out"
    /**
     * Offline check-ins are sent as a batch to a path outside the attendance prefix.
     */
    const val ATTENDANCE_BATCH = "offline/checkins"
    const val NOTIFICATION_UPDATE = "notification/update"
    /**
     * UPLOAD_LOG and SAVE_LOG differ only by SAVE_LOG's trailing slash.
     */
    const val UPLOAD_LOG = "save/log"
    const val GENERATE_API_TOKEN = "generateToken"
    const val AUTO_LOGOUT = "attendance/autologout/update"
    const val SEND_OTP = "send_otp"
    const val TIMELINE_MARKERS = "tracking/markers"
    const val SIGNOUT = "user/logout";
    const val NOTIFICATION_LIST = "notification/list";
    /**
     * The trailing slash here matters in the same way; VERIFY_DEVICE_PIN has none.
     */
    const val REQUEST_DEVICE_PIN = "device/requestPIN/";
    const val VERIFY_DEVICE_PIN = "device/verifyPIN";
    const val SET_SETTINGS = "update/notify_alert";
    const val GET_SETTINGS = "user/notify_values";
    const val GET_FORMS = "form/getform";
    const val CHECKIN_DETAILS = "checkin/details";
    const val CHECKIN_LIST = "checkin/list";
    const val UPDATEMNOTES = "checkin/edit_notes";
    const val GET_ALL_CONTACTS = "list/allcontacts";
    const val CHECKIN_FILTER = "checkin/filter_options";
    const val CHECKIN_AUDIT = "checkin/audit";
    /**
     * The device OTP pair is separate from SEND_OTP above.
     */
    const val REQUEST_OTP = "device/requestOTP";
    const val VERIFY_OTP = "device/verifyOTP";
    const val SAVE_LOG = "save/log/";

}
