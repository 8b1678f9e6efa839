/*
 * Holds shared string names, mostly for values kept in app preferences, plus one process-wide
 * boolean flag. Fields marked final are fixed; the others are plain public statics that any code
 * can reassign at runtime, which changes the name every later reader uses. Two constants with the
 * same text address the same stored value, and editing a string's text leaves anything saved under
 * the old text unreachable through it.
 */
package com.sytaria.utils;

public class Define {
    /**
     * Not a key but a flag itself; it starts false in each process and is shared by every reader,
     * and being a static field it is not persisted across restarts.
     */
    public static boolean FetchDestinationAddress = false;
    /*
     * ------------------ Preferences Constants ---------------------
     */
    public static String TAG_BASE_URL = "base_url";
    /**
     * Non-final, like several keys here: assigning it elsewhere redirects every later lookup that
     * goes through this field.
     */
    public static String TAG_Button_Type = "Buttontype";
    public static String Hideroute = "hideroute";
    /**
     * Matching is on the string text, not the field name, so renaming a field is harmless but
     * changing its text is not.
     */
    public static final String SELECTED_TASK_TITLE = "selected_task_title";
    public static final String NOTIFICATION_USER_FOCUS_ID = "notification_user_focus_id";

    /**
     * Name and text differ here: the field says tracking while the stored text is trip_id; lookups
     * go by the text.
     */
    public static String TAG_TRACKING_ID = "trip_id";
    public static String TAG_USER_LOGGEDIN = "logged_in";
    public static String TAG_LOGIN_PROCES = "login_process";
    public static final String LocationShareType = "location_share_type";
    public static final String TRACKING_USER_ID = "tracking_user_id";
    public static final String TAG_TRACK_SHOW = "track_show";
    public static final String TRACKINDICATOR = "trackindicator";
    public static final String FocususerUserName = "focus_user_name";
    public static String TAG_USER_DETAILS = "user_details";
    public static final String TAG_AT_CHECKEDIN = "is_user_checkedin";
    public static final String TAG_ONFIELD_TRACK = "onfieldtrack";
    public static final String TAG_AT_LOGGEDIN = "is_user_loggedin";
    public static final String TAG_TRACK_USER_DETAILS = "track_user_details";
    public static final String TAG_RECENT_USERS = "recent_users";
    public static final String TAG_RECENT_SHARES = "recent_shares";
    /**
     * The SELECTED_TASK_ id, type, latitude, longitude and status entries are separate keys, so
     * each must be written and read on its own.
     */
    public static final String SELECTED_TASK_ID = "selected_task_id";
    public static final String SELECTED_TASK_TYPE = "selected_task_type";
    public static final String SELECTED_TASK_LAT = "selected_task_lat";
    public static final String SELECTED_TASK_LNG = "selected_task_lng";
    public static final String SELECTED_TASK_STATUS = "selected_task_status";
    public static final String SELECTED_LEAD_ID = "selected_lead_id";
    public static final String TAG_TASK_LOCATION_ID = "task_location_id";
    public static final String TAG_BP = "background_running";
    public static final String TAG_HP = "highpower";
    public static final String TAG_AUTOSTART = "autostart";
    public static final String REQUESTSESSION = "requestsession";
    public static final String REQUEST_SESSION_ID = "request_session";
    public static final String ONLY_UPDATE_TIME_SESSION_ID = "updatetime_sessionid";
    /**
     * Key text carries a motion_ prefix like the Smart Location group further down, even though
     * the field name does not.
     */
    public static final String FirebaseAccuracyLevel = "motion_firebase_accuracy_level";
    public static final String REQUEST_LOCATION_FROM_NOTIFICATION = "requestlocationfromnotification";
    /**
     * Starting point, first location and stable location each have separate lat and lng keys; a
     * coordinate is only complete when both halves are read.
     */
    public static final String STARTING_POINT_LAT = "startingpointlat";
    public static final String STARTING_POINT_LNG = "startingpointlng";
    public static final String FIRSTLOCATIONLAT = "firstLocationlat";
    public static final String FIRSTLOCATIONLNG = "firstLocationlng";
    public static final String STABLELOCATIONLNG = "stable_location_lng";
    public static final String STABLELOCATIONLAT = "stable_location_lat";
    public static final String ONETIMELOCATION = "one_time_location";
    public static final String WAITINGTIMEFROM = "waiting_time_from";
    public static final String RESETDISTANCE = "resetdistance";
    public static final String TRIP_DURATION = "trip_duration";
    public static final String TRIP_SNO = "trip_serial_no";
    /**
     * Same text as STABLELOCATIONLAT above, so both fields read and write one stored value; the
     * same holds for STABLELOCATIONLG and STABLELOCATIONLNG.
     */
    public static String STABLELOCATIONLT = "stable_location_lat";
    public static String STABLELOCATIONLG = "stable_location_lng";
    public static final String TRIP_STATUS = "trip_status";
    /**
     * Non-final key with text Currentaddress; its capital letter matters because preference keys
     * are case-sensitive.
     */
    public static String UserCurrentAddress = "Currentaddress";
    public static final String LOCATION_REQUEST_COMPLETED = "location_request_completed";
    public static final String Live_shortAddress = "Live_shortAddress";
    public static final String Live_LongAddress = "Live_LongAddress";
    public static final String DEFAULTIMAGE_SAVED = "default_image_saved";
    public static final String DEFAULTIMAGE_SAVED_PATH = "default_image_saved_path";
    public static final String UPDATE_TRIP_INFO = "updatetripinfo";
    public static final String DESTINATION_ADDRESS = "destination_address";
    /**
     * The text is spelled destination_addresss_to_server, so code must use this field rather than
     * retyping the key.
     */
    public static final String DESTINATION_ADDRESS_TOSERVER = "destination_addresss_to_server";
    public static final String DESTINATION_DISTANCE = "destination_distance";
    public static final String DESTINATION_DURATION = "destination_duration";
    public static final String DESTINATION_POLYLINE = "destination_polyline";

    public static String HideMarker = "hidemarker";
    public static String Share_Started = "share_started";

    /**
     * Share destination, work and home places each use three keys: latitude, longitude and address
     * text.
     */
    public static final String SHARE_DESTINATION_LAT = "share_destination_lat";
    public static final String SHARE_DESTINATION_LNG = "share_destination_lng";
    public static final String SHARE_DESTINATION_ADDRESS = "share_destination_address";

    /**
     * SHARED_TIME keeps the share prefix in its text, while the work and home keys below drop it.
     */
    public static final String SHARED_TIME = "shared_time";
    public static final String SHARE_WORK_LAT = "work_lat";
    public static final String SHARE_WORK_LNG = "work_lng";
    public static final String SHARE_WORK_ADDRESS = "work_address";
    public static final String SHARE_HOME_LAT = "home_lat";
    public static final String SHARE_HOME_LNG = "home_lng";
    public static final String SHARE_HOME_ADDRESS = "home_address";

    public static final String TAG_SHARED_USER_DETAILS = "shared_users_details";
    public static final String EDIT_SHARE_DETAILS = "editsharedetails";
    public static final String TAG_SHARE_FROM = "sharefrom";

    /**
     * Request destination keys mirror the share destination ones with a request_ prefix, so the
     * two sets never collide.
     */
    public static final String UPDATE_DEST_ADDRESS = "update_destination_address";
    public static final String REQUEST_DESTINATION_ADDRESS = "request_destination_address";
    public static final String REQUEST_DESTINATION_LAT = "request_destination_lat";
    public static final String REQUEST_DESTINATION_LNG = "request_destination_lng";
    public static final String LOCATION_PICKER_FROM = "location_picker_from";
    public static final String TRIP_END_TIME = "trip_end_time";
    /**
     * Two separate expiry keys: share_expire_time and final_share_expire_time never overwrite each
     * other.
     */
    public static final String SHARE_EXPIRE_TIME = "share_expire_time";
    public static final String FINAL_SHARE_EXPIRE_TIME = "final_share_expire_time";
    public static String StartShareTiming = "startshare_timing";
    public static String StartedLocationAddress = "startedlocation_address";


    //Livelocation
    public static String Focususerid = "focususerid";

    // Policies
    public static final String GPSOFFTIME = "gpsofftime";
    /**
     * Field says CHICKIN but the text is checkin_cmp_location; lookups go by the text.
     */
    public static final String CHICKIN_CMP_LOCATION = "checkin_cmp_location";

    public static final String TAG_CONSUMER_HIRE_ENABLE = "consumerhire";

    public static final String HIREICONENABLED = "hireiconenabled";
    public static final String TAG_FIREBASE_SERVICETRIPSTATUS = "firebaseservicetripstatus";


    public static String Attendancecallfrom = "attendancecallfrom";

    public static String CloseSharePageAfterStart = "closesharepageafterstarted";
    public static final String TAG_INITIAL_SHOW_ALL_MARKER = "initialshowallmarker";

    /**
     * Address, current, last and company locations again come in lat and lng pairs.
     */
    public static String ADDRESS_LAT = "address_lat";
    public static String ADDRESS_LNG = "address_lng";
    public static String CURRENTLOCATIONLT = "current_location_lat";
    public static String CURRENTLOCATIONLG = "current_location_lng";
    /**
     * Names and texts cross over: the ...API fields hold last_location_lat and last_location_lng,
     * while LASTLOCATIONLT and LASTLOCATIONLG hold the _api versions.
     */
    public static String LASTLOCATIONLTAPI = "last_location_lat";
    public static String LASTLOCATIONLGAPI = "last_location_lng";
    public static String LASTLOCATIONLT = "last_location_lat_api";
    public static String LASTLOCATIONLG = "last_location_lng_api";
    public static String Company_lat = "company_lat";
    public static String Company_lng = "company_lng";

    public static String DEVICE_MODE = "device_mode";

    public static String LAST_DEVICE_MODE = "last_device_mode";
    public static String ACTUAL_DEVICE_MODE = "actual_device_mode";
    public static String MODE_TRANSITION = "mode_transition";
    public static String LAST_MOVING_RECORD_TIME = "last_moving_record_time";

    public static String LASTLOCATIONTIME = "0";
    //Firebase
    public static String DeviceFirebaseToken = "deviceFirebaseToken";
    /**
     * FORCE_MOVE and forceMoving differ in text, force_move versus forcemoving, and are two
     * separate keys.
     */
    public static String FORCE_MOVE = "force_move";
    public static String forceMoving = "forcemoving";


    /**
     * The online and offline last-call times use distinct keys, so updating one leaves the other
     * as it was.
     */
    public static String LAST_API_TIME = "last_api_call";
    public static String LAST_OFFLINE_API_TIME = "last_offline_api_call";

    public static String StopServiceCalled = "stopservicecalled";

    public static String StopFirebseServiceCalled = "stopfirebaseservicecall";

    public static String AutoStopFromServer = "autostopfromserver";

    /**
     * Text is fourcestop; use the field, since a retyped key with other spelling would address a
     * different entry.
     */
    public static String FoureStopStatus = "fourcestop";

    /**
     * The TAG_LL_ keys share an ll_ text prefix, which keeps them apart from the plain user keys
     * above.
     */
    public static final String TAG_LL_USERNAME = "ll_username";
    public static final String TAG_LL_USERPHONE = "ll_userphone";
    public static final String TAG_LL_USERID = "ll_userid";
    public static final String TAG_LL_USERTYPE = "ll_usertype";
    public static final String TAG_LL_USERCMP_ID = "ll_usercmpid";
    public static final String TAG_LL_USEROLD_USER = "ll_olduser";
    /**
     * The id key uses requested_ and the name key request_ in their text; copy each exactly.
     */
    public static final String REQUESTED_USER_ID = "location_requested_user_id";
    public static final String REQUESTED_USER_NAME = "location_request_user_name";
    public static String TAG_SMS_INTERVAL_TIME = "sms_interval_time";


    public static final String TAG_RESET_ADDRESS_PARAMS = "reset_address_params";
    //Location
    public static String LOCATION_BUG_COUNT = "location_bug_count";

    public static final String USER_BATTERY_LEVEL = "user_battery_level";

    public static final String TAG_ATTENDANCE_RESTORE = "attendance_status_restore";
    public static final String TAG_ATTENDANCE_BTN = "attendance_btn";
    /**
     * Check-in coordinate keys use ch_in_ in their text, not the field's CHECKIN spelling.
     */
    public static final String CHECKIN_LOCATIONLAT = "ch_in_latitude";
    public static final String CHECKIN_LOCATIONLNG = "ch_in_longitude";

    /**
     * Check-in and login each keep an activity id and a time under separate keys.
     */
    public static final String TAG_AT_USER_CHECKEDIN_ACTIVITY_ID = "user_checkedin_activity_id";
    public static final String TAG_AT_USER_CHECKEDIN_TIME = "user_checkedin_time";
    public static final String TAG_AT_USER_LOGGEDIN_ACTIVITY_ID = "user_loggedin_activity_id";
    public static final String TAG_AT_USER_LOGGEDIN_TIME = "user_loggedin_time";

    public static final String TAG_RESUME_POINT = "resume_point";
    // Attendance
    public static final String TAG_AT_USER_MARKED_ATTENDANCE = "user_marker_attendance";
    public static final String TAG_USER_CURRENT_ATTEND_STATUS = "current_attendance_status";
    public static final String TAG_USER_ATTENDANCE_LOGIC_DETAILS = "user_attendance_logic_details";

    // Tracking
    public static final String TAG_SLIDEUP_PANEL = "slideup";


    /**
     * Service checker state and its count are separate keys.
     */
    public static final String TAG_SERVICE_CHECKER = "service_checker";
    public static final String TAG_SERVICE_CHECKER_COUNT = "service_checker_count";
    public static final String TAG_SERVICETRIPSTATUS = "servicetripstatus";



    public static final String ActiveSessionId = "";
    /**
     * TAG_USER_ and TAG_ACTUAL_ coordinates are two distinct lat and lng pairs.
     */
    public static final String TAG_USER_LAT = "user_latitude";
    public static final String TAG_USER_LNG = "user_longitude";
    public static final String TAG_ACTUAL_LAT = "actual_lat";
    public static final String TAG_ACTUAL_LNG = "actual_lng";
    public static final String TAG_USER_LOGIN_OR_TRIP_STATUS = "userloginortripstatus";
    public static final String ATTEND_STATUS = "attendance_status";

    public static String ATTNOTIFYTITLE = "attendance_notification_title";
    /**
     * Key name only; its text API_TOKEN is upper case, unlike most keys here.
     */
    public static final String API_TOKEN = "API_TOKEN";

    public static String use_fingerprint_to_authenticate_key = "use_fingerprint_to_authenticate_key";

    public static final String PROFILE_UPDATE = "profile_update";
    /**
     * Text is gpstatus with a single s, and LASTGPSSTATUS uses gpslaststatus; both must be matched
     * exactly.
     */
    public static final String GPSSTATUS = "gpstatus";
    public static final String LASTGPSSTATUS = "gpslaststatus";
    public static final String IDLEFIRSTTIME = "idlefirsttime";
    /**
     * GPS-off and idle durations each have separate seconds and minutes keys, so writing one does
     * not update the other.
     */
    public static final String GPSOFFSECS = "gpsofftimeinseconds";
    public static final String GPSOFFMINS = "gpsofftimeinmins";
    public static final String IDLESECS = "idletimeinseconds";
    public static final String IDLEMINS = "idletimeinmins";
    public static String geofenceRegistered = "geofence_registered";
    /**
     * final static in this order is the same as static final; the text ends in notificaion and
     * must be used as written.
     */
    public final static String REQUEST_NOTIFICATION = "location_request_notificaion";

    /**
     * The NEXT_TASK_ keys keep coordinates, title, geofence and notify entries as separate values.
     */
    public static final String NEXT_TASK_LAT = "next_task_lat";
    public static final String NEXT_TASK_LNG = "next_task_lng";
    public static final String NEXT_TASK_TITLE = "next_task_title";
    public static final String NEXT_TASK_GEOFENCE = "next_task_geofence";
    public static final String NEXT_TASK_NOTIFY = "next_task_notify";

    public static final String TAG_PID = "tag_pid";
    public static final String TAG_PID_TIME = "tag_pid_time";
    public static final String TAG_GPS_OFF_ID = "tag_gpsid";

    //Offline Check
    public static final String TAG_SHOWING_LOGOUT = "showingLogout";

    //Smart Location
    public static final String MovingLocationInterval = "motion_location_interval";
    /**
     * This key and the Motion and Still keys below all start with motion_ in their text, a prefix
     * shared with FirebaseAccuracyLevel above.
     */
    public static final String StillLocationInterval = "motion_still_location_interval";

    public static final String MotionStillCount = "motion_still_count";
    public static final String MotionAutoCorrectStillLocationLogic = "motion_autocorrect_still_location_logic";
    public static final String MotionLocationLogic = "motion_location_logic";

    public static final String MotionMovingCount = "motion_moving_count";
    public static final String MotionDetectorValue = "motion_detector_value";
    public static final String MotionConfidenceValue = "motion_confidence_value";
    public static final String StillDetectorValue = "motion_still_detector_value";

    /**
     * Text is RegisterGio in mixed case; keys are case-sensitive.
     */
    public static String Register_Gio = "RegisterGio";


    /**
     * Old and total session record counts are kept under two keys.
     */
    public static final String TAG_SESSION_OLD_RECORD = "session_old_record";
    public static final String TAG_SESSION_TOTAL_RECORD = "session_total_record";

    /**
     * Non-final, like most mixed-case fields in this class.
     */
    public static String LOCATION_PERMISSION_LATER = "location_permission_later";
    public static String PACTIVITY_PERMISSION_LATER = "pactivity_permission_later";
}
