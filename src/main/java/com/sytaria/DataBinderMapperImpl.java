/*
 * Turns this app's 63 bound layouts into data-binding objects. A static table maps each R.layout
 * id to a dense internal number from 1 to 63. getDataBinder reads the root view's tag, picks one
 * of two switch helpers by that number, and builds the matching *BindingImpl only when the tag
 * equals the expected "layout/<name>_0" string. getLayoutId goes the other way, from tag to
 * R.layout id, and convertBrIdToString names binding-variable ids 0 to 5. Every table is filled
 * once in a static initializer and only read afterwards, so instances carry no state of their own;
 * collectDependencies adds the library's base-adapters mapper.
 */
package com.sytaria;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sytaria.R;
import com.sytaria.databinding.ActivityAddCustomerListBindingImpl;
import com.sytaria.databinding.ActivityAddLeadBindingImpl;
import com.sytaria.databinding.ActivityAddTaskBindingImpl;
import com.sytaria.databinding.ActivityCheckInternetBindingImpl;
import com.sytaria.databinding.ActivityCheckinApprovalBindingImpl;
import com.sytaria.databinding.ActivityCheckinDetailBindingImpl;
import com.sytaria.databinding.ActivityCustomerHistoryBindingImpl;
import com.sytaria.databinding.ActivityCustomerListBindingImpl;
import com.sytaria.databinding.ActivityCustomerListDetailBindingImpl;
import com.sytaria.databinding.ActivityDeviceIncompatibleScreenBindingImpl;
import com.sytaria.databinding.ActivityDevicePinBindingImpl;
import com.sytaria.databinding.ActivityEditLeadBindingImpl;
import com.sytaria.databinding.ActivityForceUpdateBindingImpl;
import com.sytaria.databinding.ActivityFullScreenImageBindingImpl;
import com.sytaria.databinding.ActivityHelpScreenBindingImpl;
import com.sytaria.databinding.ActivityLeadDetailsBindingImpl;
import com.sytaria.databinding.ActivityLeadListBindingImpl;
import com.sytaria.databinding.ActivityLoginBindingImpl;
import com.sytaria.databinding.ActivityMapsBindingImpl;
import com.sytaria.databinding.ActivityMeetingNotesBindingImpl;
import com.sytaria.databinding.ActivityNewSettingsBindingImpl;
import com.sytaria.databinding.ActivityNotificationBindingImpl;
import com.sytaria.databinding.ActivityNotificationDetailBindingImpl;
import com.sytaria.databinding.ActivityNotificationMenuBindingImpl;
import com.sytaria.databinding.ActivityOfflineDataLoadBindingImpl;
import com.sytaria.databinding.ActivityReimbursementBindingImpl;
import com.sytaria.databinding.ActivityReimbursementDetailBindingImpl;
import com.sytaria.databinding.ActivityReimbursementKmclaimBindingImpl;
import com.sytaria.databinding.ActivityRequestDevicePinBindingImpl;
import com.sytaria.databinding.ActivitySelectLocationBindingImpl;
import com.sytaria.databinding.ActivitySignUpBindingImpl;
import com.sytaria.databinding.ActivityTaskDetaillBindingImpl;
import com.sytaria.databinding.ActivityTaskStatusRowBindingImpl;
import com.sytaria.databinding.ActivityWelcomeBindingImpl;
import com.sytaria.databinding.CheckinApprovalListRowBindingImpl;
import com.sytaria.databinding.ChooseTaskListRowBindingImpl;
import com.sytaria.databinding.DateCardViewRowBindingImpl;
import com.sytaria.databinding.FragmentAccountBindingImpl;
import com.sytaria.databinding.FragmentAttendanceBindingImpl;
import com.sytaria.databinding.FragmentTaskBindingImpl;
import com.sytaria.databinding.FragmentTimeline1BindingImpl;
import com.sytaria.databinding.FragmentTimelineBindingImpl;
import com.sytaria.databinding.FragmentTrackBindingImpl;
import com.sytaria.databinding.LoadMoreLayoutBindingImpl;
import com.sytaria.databinding.LocationAllowAllTimeBindingImpl;
import com.sytaria.databinding.MeetingNotesBindingImpl;
import com.sytaria.databinding.NotificationListRowBindingImpl;
import com.sytaria.databinding.ReimbmtCheckinDataRowBindingImpl;
import com.sytaria.databinding.ReimbmtListRowBindingImpl;
import com.sytaria.databinding.RowNotificationMenuListBindingImpl;
import com.sytaria.databinding.SettingsActivityBindingImpl;
import com.sytaria.databinding.TaskDetailAssignedToRowBindingImpl;
import com.sytaria.databinding.TaskDetailMeetingRowBindingImpl;
import com.sytaria.databinding.TaskListRowBindingImpl;
import com.sytaria.databinding.TaskListType1BindingImpl;
import com.sytaria.databinding.TaskListType2BindingImpl;
import com.sytaria.databinding.TaskStatusUpdateRowBindingImpl;
import com.sytaria.databinding.TaskStausListBindingImpl;
import com.sytaria.databinding.TimeLineAdapterLayoutBindingImpl;
import com.sytaria.databinding.TrackFragmentBindingImpl;
import com.sytaria.databinding.TrackUserAdapterLayoutBindingImpl;
import com.sytaria.databinding.TrackUserGridAdapterLayoutBindingImpl;
import com.sytaria.databinding.TrackUserLoaderAdapterLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Overrides five DataBinderMapper methods. Every answer comes either from shared static tables or
 * from a newly built binding object, so one instance behaves exactly like any other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout numbers run from 1 to 63 without gaps, one per bound layout, in the
   * alphabetical order of the layout names. Zero is never used because SparseIntArray.get returns
   * 0 for an absent key, and getDataBinder reads 0 as "not in the table". A new constant must be
   * unique and above 0. It must also land in the helper that covers its block: 1 to 50 go to
   * internalGetViewDataBinding0, 51 and up go to internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ACTIVITYADDCUSTOMERLIST = 1;

  private static final int LAYOUT_ACTIVITYADDLEAD = 2;

  private static final int LAYOUT_ACTIVITYADDTASK = 3;

  private static final int LAYOUT_ACTIVITYCHECKINTERNET = 4;

  private static final int LAYOUT_ACTIVITYCHECKINAPPROVAL = 5;

  private static final int LAYOUT_ACTIVITYCHECKINDETAIL = 6;

  private static final int LAYOUT_ACTIVITYCUSTOMERHISTORY = 7;

  private static final int LAYOUT_ACTIVITYCUSTOMERLIST = 8;

  private static final int LAYOUT_ACTIVITYCUSTOMERLISTDETAIL = 9;

  private static final int LAYOUT_ACTIVITYDEVICEINCOMPATIBLESCREEN = 10;

  private static final int LAYOUT_ACTIVITYDEVICEPIN = 11;

  private static final int LAYOUT_ACTIVITYEDITLEAD = 12;

  private static final int LAYOUT_ACTIVITYFORCEUPDATE = 13;

  private static final int LAYOUT_ACTIVITYFULLSCREENIMAGE = 14;

  private static final int LAYOUT_ACTIVITYHELPSCREEN = 15;

  private static final int LAYOUT_ACTIVITYLEADDETAILS = 16;

  private static final int LAYOUT_ACTIVITYLEADLIST = 17;

  private static final int LAYOUT_ACTIVITYLOGIN = 18;

  private static final int LAYOUT_ACTIVITYMAPS = 19;

  private static final int LAYOUT_ACTIVITYMEETINGNOTES = 20;

  private static final int LAYOUT_ACTIVITYNEWSETTINGS = 21;

  private static final int LAYOUT_ACTIVITYNOTIFICATION = 22;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONDETAIL = 23;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONMENU = 24;

  private static final int LAYOUT_ACTIVITYOFFLINEDATALOAD = 25;

  private static final int LAYOUT_ACTIVITYREIMBURSEMENT = 26;

  private static final int LAYOUT_ACTIVITYREIMBURSEMENTDETAIL = 27;

  private static final int LAYOUT_ACTIVITYREIMBURSEMENTKMCLAIM = 28;

  private static final int LAYOUT_ACTIVITYREQUESTDEVICEPIN = 29;

  private static final int LAYOUT_ACTIVITYSELECTLOCATION = 30;

  private static final int LAYOUT_ACTIVITYSIGNUP = 31;

  private static final int LAYOUT_ACTIVITYTASKDETAILL = 32;

  private static final int LAYOUT_ACTIVITYTASKSTATUSROW = 33;

  private static final int LAYOUT_ACTIVITYWELCOME = 34;

  private static final int LAYOUT_CHECKINAPPROVALLISTROW = 35;

  private static final int LAYOUT_CHOOSETASKLISTROW = 36;

  private static final int LAYOUT_DATECARDVIEWROW = 37;

  private static final int LAYOUT_FRAGMENTACCOUNT = 38;

  private static final int LAYOUT_FRAGMENTATTENDANCE = 39;

  private static final int LAYOUT_FRAGMENTTASK = 40;

  private static final int LAYOUT_FRAGMENTTIMELINE = 41;

  /**
   * Numbered 42, right after fragment_timeline at 41, because fragment_timeline sorts before
   * fragment_timeline_1 when the layout names are ordered.
   */
  private static final int LAYOUT_FRAGMENTTIMELINE1 = 42;

  private static final int LAYOUT_FRAGMENTTRACK = 43;

  private static final int LAYOUT_LOADMORELAYOUT = 44;

  private static final int LAYOUT_LOCATIONALLOWALLTIME = 45;

  private static final int LAYOUT_MEETINGNOTES = 46;

  private static final int LAYOUT_NOTIFICATIONLISTROW = 47;

  private static final int LAYOUT_REIMBMTCHECKINDATAROW = 48;

  private static final int LAYOUT_REIMBMTLISTROW = 49;

  /**
   * Last number handled by internalGetViewDataBinding0: (50 - 1) / 50 = 0 in integer division.
   */
  private static final int LAYOUT_ROWNOTIFICATIONMENULIST = 50;

  /**
   * First number of the second block: (51 - 1) / 50 = 1, so getDataBinder builds this layout, and
   * every later one, through internalGetViewDataBinding1.
   */
  private static final int LAYOUT_SETTINGSACTIVITY = 51;

  private static final int LAYOUT_TASKDETAILASSIGNEDTOROW = 52;

  private static final int LAYOUT_TASKDETAILMEETINGROW = 53;

  private static final int LAYOUT_TASKLISTROW = 54;

  private static final int LAYOUT_TASKLISTTYPE1 = 55;

  private static final int LAYOUT_TASKLISTTYPE2 = 56;

  private static final int LAYOUT_TASKSTATUSUPDATEROW = 57;

  private static final int LAYOUT_TASKSTAUSLIST = 58;

  private static final int LAYOUT_TIMELINEADAPTERLAYOUT = 59;

  private static final int LAYOUT_TRACKFRAGMENT = 60;

  private static final int LAYOUT_TRACKUSERADAPTERLAYOUT = 61;

  private static final int LAYOUT_TRACKUSERGRIDADAPTERLAYOUT = 62;

  /**
   * Highest number, 63. It matches the initial capacity given to INTERNAL_LAYOUT_ID_LOOKUP and to
   * InnerLayoutIdLookup.
   */
  private static final int LAYOUT_TRACKUSERLOADERADAPTERLAYOUT = 63;

  /**
   * Maps an R.layout resource id (the key) to the internal number above (the value). The capacity
   * of 63 equals the number of put calls below. A lookup of any id that was never put here yields
   * 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(63);

  static {
    // Each put pairs a layout resource with its internal number. A layout listed here also needs a
    // case with the same tag string in one of the two helpers; without it, getDataBinder returns
    // null for that layout. It also needs an entry in InnerLayoutIdLookup; without it, getLayoutId
    // returns 0 for its tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_customer_list, LAYOUT_ACTIVITYADDCUSTOMERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_lead, LAYOUT_ACTIVITYADDLEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_task, LAYOUT_ACTIVITYADDTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_internet, LAYOUT_ACTIVITYCHECKINTERNET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_checkin_approval, LAYOUT_ACTIVITYCHECKINAPPROVAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_checkin_detail, LAYOUT_ACTIVITYCHECKINDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_history, LAYOUT_ACTIVITYCUSTOMERHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_list, LAYOUT_ACTIVITYCUSTOMERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_list_detail, LAYOUT_ACTIVITYCUSTOMERLISTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_incompatible_screen, LAYOUT_ACTIVITYDEVICEINCOMPATIBLESCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_pin, LAYOUT_ACTIVITYDEVICEPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_lead, LAYOUT_ACTIVITYEDITLEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_force_update, LAYOUT_ACTIVITYFORCEUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_full_screen_image, LAYOUT_ACTIVITYFULLSCREENIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help_screen, LAYOUT_ACTIVITYHELPSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lead_details, LAYOUT_ACTIVITYLEADDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lead_list, LAYOUT_ACTIVITYLEADLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_maps, LAYOUT_ACTIVITYMAPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_meeting_notes, LAYOUT_ACTIVITYMEETINGNOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_settings, LAYOUT_ACTIVITYNEWSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification, LAYOUT_ACTIVITYNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification_detail, LAYOUT_ACTIVITYNOTIFICATIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification_menu, LAYOUT_ACTIVITYNOTIFICATIONMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_offline_data_load, LAYOUT_ACTIVITYOFFLINEDATALOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reimbursement, LAYOUT_ACTIVITYREIMBURSEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reimbursement_detail, LAYOUT_ACTIVITYREIMBURSEMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reimbursement_kmclaim, LAYOUT_ACTIVITYREIMBURSEMENTKMCLAIM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_request_device_pin, LAYOUT_ACTIVITYREQUESTDEVICEPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_location, LAYOUT_ACTIVITYSELECTLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_up, LAYOUT_ACTIVITYSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_task_detaill, LAYOUT_ACTIVITYTASKDETAILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_task_status_row, LAYOUT_ACTIVITYTASKSTATUSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    // Keys are R.layout values, whose numeric size and order come from the resource table. Only
    // the values must form the dense 1 to 63 range that the helpers switch on.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkin_approval_list_row, LAYOUT_CHECKINAPPROVALLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.choose_task_list_row, LAYOUT_CHOOSETASKLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.date_card_view_row, LAYOUT_DATECARDVIEWROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account, LAYOUT_FRAGMENTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_attendance, LAYOUT_FRAGMENTATTENDANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_task, LAYOUT_FRAGMENTTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_timeline, LAYOUT_FRAGMENTTIMELINE);
    // fragment_timeline_1 gets its own entry separate from fragment_timeline; its tag in the first
    // helper is "layout/fragment_timeline_1_0", which is the layout name followed by _0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_timeline_1, LAYOUT_FRAGMENTTIMELINE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_track, LAYOUT_FRAGMENTTRACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.load_more_layout, LAYOUT_LOADMORELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_allow_all_time, LAYOUT_LOCATIONALLOWALLTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.meeting_notes, LAYOUT_MEETINGNOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_list_row, LAYOUT_NOTIFICATIONLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reimbmt_checkin_data_row, LAYOUT_REIMBMTCHECKINDATAROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reimbmt_list_row, LAYOUT_REIMBMTLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_notification_menu_list, LAYOUT_ROWNOTIFICATIONMENULIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_activity, LAYOUT_SETTINGSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_detail_assigned_to_row, LAYOUT_TASKDETAILASSIGNEDTOROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_detail_meeting_row, LAYOUT_TASKDETAILMEETINGROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_list_row, LAYOUT_TASKLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_list_type_1, LAYOUT_TASKLISTTYPE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_list_type_2, LAYOUT_TASKLISTTYPE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_status_update_row, LAYOUT_TASKSTATUSUPDATEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_staus_list, LAYOUT_TASKSTAUSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.time_line_adapter_layout, LAYOUT_TIMELINEADAPTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.track_fragment, LAYOUT_TRACKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.track_user_adapter_layout, LAYOUT_TRACKUSERADAPTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.track_user_grid_adapter_layout, LAYOUT_TRACKUSERGRIDADAPTERLAYOUT);
    // Last of the 63 puts; each LAYOUT_ constant appears exactly once as a value in this block.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.track_user_loader_adapter_layout, LAYOUT_TRACKUSERLOADERADAPTERLAYOUT);
  }

  /**
   * Builds the binding for internal numbers 1 to 50. Each case accepts only the tag formed from
   * its layout name plus "_0", and constructs the matching *BindingImpl over the given view and
   * component. A wrong tag throws IllegalArgumentException naming the layout and the tag received.
   * A number with no case falls out of the switch and returns null.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Case labels are the LAYOUT_ constants, so internalId must already be translated through
    // INTERNAL_LAYOUT_ID_LOOKUP. A raw R.layout id passed here matches no case and returns null.
    switch(internalId) {
      case  LAYOUT_ACTIVITYADDCUSTOMERLIST: {
        // equals is called on the literal. A tag that is not a String, or is a different string,
        // therefore fails the test rather than throwing ClassCastException. Example: a root view
        // tagged "layout/activity_add_customer_list_0" passes, while a tag of
        // "layout/activity_add_lead_0" arriving with number 1 reaches the throw below.
        if ("layout/activity_add_customer_list_0".equals(tag)) {
          return new ActivityAddCustomerListBindingImpl(component, view);
        }
        // The message concatenates the tag and so uses its toString. getDataBinder has already
        // rejected null tags before any helper runs.
        throw new IllegalArgumentException("The tag for activity_add_customer_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDLEAD: {
        if ("layout/activity_add_lead_0".equals(tag)) {
          return new ActivityAddLeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_lead is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDTASK: {
        if ("layout/activity_add_task_0".equals(tag)) {
          return new ActivityAddTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_task is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHECKINTERNET: {
        if ("layout/activity_check_internet_0".equals(tag)) {
          return new ActivityCheckInternetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_check_internet is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHECKINAPPROVAL: {
        if ("layout/activity_checkin_approval_0".equals(tag)) {
          return new ActivityCheckinApprovalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_checkin_approval is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHECKINDETAIL: {
        if ("layout/activity_checkin_detail_0".equals(tag)) {
          return new ActivityCheckinDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_checkin_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUSTOMERHISTORY: {
        if ("layout/activity_customer_history_0".equals(tag)) {
          return new ActivityCustomerHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customer_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUSTOMERLIST: {
        if ("layout/activity_customer_list_0".equals(tag)) {
          return new ActivityCustomerListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customer_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUSTOMERLISTDETAIL: {
        // Separate from the activity_customer_list case above. equals compares whole strings, so
        // "layout/activity_customer_list_0" never matches here, even though it shares the opening
        // of "layout/activity_customer_list_detail_0".
        if ("layout/activity_customer_list_detail_0".equals(tag)) {
          return new ActivityCustomerListDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customer_list_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICEINCOMPATIBLESCREEN: {
        if ("layout/activity_device_incompatible_screen_0".equals(tag)) {
          return new ActivityDeviceIncompatibleScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_incompatible_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICEPIN: {
        if ("layout/activity_device_pin_0".equals(tag)) {
          return new ActivityDevicePinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_pin is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITLEAD: {
        if ("layout/activity_edit_lead_0".equals(tag)) {
          return new ActivityEditLeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_lead is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFORCEUPDATE: {
        if ("layout/activity_force_update_0".equals(tag)) {
          return new ActivityForceUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_force_update is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFULLSCREENIMAGE: {
        if ("layout/activity_full_screen_image_0".equals(tag)) {
          return new ActivityFullScreenImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_full_screen_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHELPSCREEN: {
        if ("layout/activity_help_screen_0".equals(tag)) {
          return new ActivityHelpScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_help_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLEADDETAILS: {
        if ("layout/activity_lead_details_0".equals(tag)) {
          return new ActivityLeadDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lead_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLEADLIST: {
        if ("layout/activity_lead_list_0".equals(tag)) {
          return new ActivityLeadListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lead_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAPS: {
        if ("layout/activity_maps_0".equals(tag)) {
          return new ActivityMapsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_maps is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEETINGNOTES: {
        if ("layout/activity_meeting_notes_0".equals(tag)) {
          return new ActivityMeetingNotesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_meeting_notes is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWSETTINGS: {
        if ("layout/activity_new_settings_0".equals(tag)) {
          return new ActivityNewSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTIFICATION: {
        if ("layout/activity_notification_0".equals(tag)) {
          return new ActivityNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTIFICATIONDETAIL: {
        if ("layout/activity_notification_detail_0".equals(tag)) {
          return new ActivityNotificationDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notification_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTIFICATIONMENU: {
        if ("layout/activity_notification_menu_0".equals(tag)) {
          return new ActivityNotificationMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notification_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOFFLINEDATALOAD: {
        if ("layout/activity_offline_data_load_0".equals(tag)) {
          return new ActivityOfflineDataLoadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_offline_data_load is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREIMBURSEMENT: {
        if ("layout/activity_reimbursement_0".equals(tag)) {
          return new ActivityReimbursementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reimbursement is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREIMBURSEMENTDETAIL: {
        if ("layout/activity_reimbursement_detail_0".equals(tag)) {
          return new ActivityReimbursementDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reimbursement_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREIMBURSEMENTKMCLAIM: {
        if ("layout/activity_reimbursement_kmclaim_0".equals(tag)) {
          return new ActivityReimbursementKmclaimBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reimbursement_kmclaim is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREQUESTDEVICEPIN: {
        if ("layout/activity_request_device_pin_0".equals(tag)) {
          return new ActivityRequestDevicePinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_request_device_pin is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTLOCATION: {
        if ("layout/activity_select_location_0".equals(tag)) {
          return new ActivitySelectLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_location is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGNUP: {
        if ("layout/activity_sign_up_0".equals(tag)) {
          return new ActivitySignUpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTASKDETAILL: {
        if ("layout/activity_task_detaill_0".equals(tag)) {
          return new ActivityTaskDetaillBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_task_detaill is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTASKSTATUSROW: {
        if ("layout/activity_task_status_row_0".equals(tag)) {
          return new ActivityTaskStatusRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_task_status_row is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWELCOME: {
        if ("layout/activity_welcome_0".equals(tag)) {
          return new ActivityWelcomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
      }
      case  LAYOUT_CHECKINAPPROVALLISTROW: {
        if ("layout/checkin_approval_list_row_0".equals(tag)) {
          return new CheckinApprovalListRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for checkin_approval_list_row is invalid. Received: " + tag);
      }
      case  LAYOUT_CHOOSETASKLISTROW: {
        if ("layout/choose_task_list_row_0".equals(tag)) {
          return new ChooseTaskListRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for choose_task_list_row is invalid. Received: " + tag);
      }
      case  LAYOUT_DATECARDVIEWROW: {
        if ("layout/date_card_view_row_0".equals(tag)) {
          return new DateCardViewRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for date_card_view_row is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACCOUNT: {
        if ("layout/fragment_account_0".equals(tag)) {
          return new FragmentAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTATTENDANCE: {
        if ("layout/fragment_attendance_0".equals(tag)) {
          return new FragmentAttendanceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_attendance is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTASK: {
        if ("layout/fragment_task_0".equals(tag)) {
          return new FragmentTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_task is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTIMELINE: {
        if ("layout/fragment_timeline_0".equals(tag)) {
          return new FragmentTimelineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_timeline is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTIMELINE1: {
        // The tag ends in "_1_0": the layout's own "_1" followed by the "_0" suffix that every tag
        // in this class carries.
        if ("layout/fragment_timeline_1_0".equals(tag)) {
          return new FragmentTimeline1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_timeline_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRACK: {
        if ("layout/fragment_track_0".equals(tag)) {
          return new FragmentTrackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_track is invalid. Received: " + tag);
      }
      case  LAYOUT_LOADMORELAYOUT: {
        if ("layout/load_more_layout_0".equals(tag)) {
          return new LoadMoreLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for load_more_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LOCATIONALLOWALLTIME: {
        if ("layout/location_allow_all_time_0".equals(tag)) {
          return new LocationAllowAllTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for location_allow_all_time is invalid. Received: " + tag);
      }
      case  LAYOUT_MEETINGNOTES: {
        if ("layout/meeting_notes_0".equals(tag)) {
          return new MeetingNotesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for meeting_notes is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTIFICATIONLISTROW: {
        if ("layout/notification_list_row_0".equals(tag)) {
          return new NotificationListRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for notification_list_row is invalid. Received: " + tag);
      }
      case  LAYOUT_REIMBMTCHECKINDATAROW: {
        if ("layout/reimbmt_checkin_data_row_0".equals(tag)) {
          return new ReimbmtCheckinDataRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reimbmt_checkin_data_row is invalid. Received: " + tag);
      }
      case  LAYOUT_REIMBMTLISTROW: {
        if ("layout/reimbmt_list_row_0".equals(tag)) {
          return new ReimbmtListRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reimbmt_list_row is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWNOTIFICATIONMENULIST: {
        // Number 50, the last case of this helper; getDataBinder routes numbers 51 and up to the
        // second helper instead.
        if ("layout/row_notification_menu_list_0".equals(tag)) {
          return new RowNotificationMenuListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_notification_menu_list is invalid. Received: " + tag);
      }
    }
    // Reached only for an internalId with no case here, such as 0, a negative number, or anything
    // above 50. getDataBinder hands this null straight back to its caller.
    return null;
  }

  /**
   * Second half of the dispatch, for internal numbers 51 to 63. It uses the same tag rule and the
   * same exception message format as internalGetViewDataBinding0.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // getDataBinder calls this helper only when (internalId - 1) / 50 equals 1, which covers
    // numbers 51 to 100; only 51 to 63 have cases.
    switch(internalId) {
      case  LAYOUT_SETTINGSACTIVITY: {
        // Tag check for internal number 51, the first layout served by this helper.
        if ("layout/settings_activity_0".equals(tag)) {
          return new SettingsActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_TASKDETAILASSIGNEDTOROW: {
        if ("layout/task_detail_assigned_to_row_0".equals(tag)) {
          return new TaskDetailAssignedToRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for task_detail_assigned_to_row is invalid. Received: " + tag);
      }
      case  LAYOUT_TASKDETAILMEETINGROW: {
        if ("layout/task_detail_meeting_row_0".equals(tag)) {
          return new TaskDetailMeetingRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for task_detail_meeting_row is invalid. Received: " + tag);
      }
      case  LAYOUT_TASKLISTROW: {
        if ("layout/task_list_row_0".equals(tag)) {
          return new TaskListRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for task_list_row is invalid. Received: " + tag);
      }
      case  LAYOUT_TASKLISTTYPE1: {
        // The tag ends in "_1_0": the layout name task_list_type_1 followed by the shared "_0"
        // suffix.
        if ("layout/task_list_type_1_0".equals(tag)) {
          return new TaskListType1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for task_list_type_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_TASKLISTTYPE2: {
        if ("layout/task_list_type_2_0".equals(tag)) {
          return new TaskListType2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for task_list_type_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_TASKSTATUSUPDATEROW: {
        if ("layout/task_status_update_row_0".equals(tag)) {
          return new TaskStatusUpdateRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for task_status_update_row is invalid. Received: " + tag);
      }
      case  LAYOUT_TASKSTAUSLIST: {
        if ("layout/task_staus_list_0".equals(tag)) {
          return new TaskStausListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for task_staus_list is invalid. Received: " + tag);
      }
      case  LAYOUT_TIMELINEADAPTERLAYOUT: {
        if ("layout/time_line_adapter_layout_0".equals(tag)) {
          return new TimeLineAdapterLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for time_line_adapter_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TRACKFRAGMENT: {
        if ("layout/track_fragment_0".equals(tag)) {
          return new TrackFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for track_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TRACKUSERADAPTERLAYOUT: {
        if ("layout/track_user_adapter_layout_0".equals(tag)) {
          return new TrackUserAdapterLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for track_user_adapter_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TRACKUSERGRIDADAPTERLAYOUT: {
        if ("layout/track_user_grid_adapter_layout_0".equals(tag)) {
          return new TrackUserGridAdapterLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for track_user_grid_adapter_layout is invalid. Received: " + tag);
      }
      // Number 63, the last case anywhere. A layout numbered 64 would also be routed here, since
      // (64 - 1) / 50 = 1, but it would need its own case to avoid the null below.
      case  LAYOUT_TRACKUSERLOADERADAPTERLAYOUT: {
        if ("layout/track_user_loader_adapter_layout_0".equals(tag)) {
          return new TrackUserLoaderAdapterLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for track_user_loader_adapter_layout is invalid. Received: " + tag);
      }
    }
    // Returned for a number from 51 to 100 that has no case here.
    return null;
  }

  /**
   * Entry point for a single root view. It translates layoutId to the internal number. If the
   * layout is in the table, it requires a non-null tag on the view. It then picks a helper by
   * block of 50, and that helper checks the tag and builds the binding. A layoutId not in the
   * table returns null without reading the view at all.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so an unknown layoutId becomes 0 here
    // instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only numbers 1 to 63 pass this test. A result of 0 skips straight to the final return null.
    if(localizedLayoutId > 0) {
      // The root view's tag carries the layout identity that the helpers compare against, for
      // example "layout/activity_login_0".
      final Object tag = view.getTag();
      // A missing tag is a hard failure for a known layout, unlike an unknown layout, which
      // returns null. The check runs before dispatch, so neither helper has to deal with a null
      // tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division groups the numbers in blocks of 50. Examples: 1 gives 0 / 50 = 0, 50
      // gives 49 / 50 = 0, 51 gives 50 / 50 = 1, and 63 gives 62 / 50 = 1. Subtracting 1 first
      // keeps 50 in block 0. Without it, 50 / 50 = 1 would send row_notification_menu_list to the
      // second helper, which has no case for it and would return null.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          // Numbers 1 to 50.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Numbers 51 to 63. A quotient of 2 or more has no case, but the table holds no number
          // above 63, so no lookup produces one.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Overload taking an array of root views. Only views[0] is read, and only for its tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always in bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload; 0 again means the layout is not in the table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other elements of the array are never examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A known layout whose first view has no tag throws, just as in the single-view overload.
        throw new RuntimeException("view must have a tag");
      }
      // The switch lists no cases. Once the tag check passes, control for every layoutId reaches
      // return null, so this overload builds none of the 63 layouts.
      switch((localizedLayoutId - 1) / 50) {
      }
    }
    // The result for empty input, for unknown layouts, and, because the switch is empty, for every
    // tagged known layout too.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to its R.layout id, read from InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 early. 0 is also the answer for an unknown tag, so callers can test for
    // 0 in either case.
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup.sKeys is the first use of that nested class, and first use is
    // what runs its static block. The map is therefore built on the first getLayoutId call, not
    // when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only when present. An unknown tag therefore maps to 0 instead of
    // failing with a NullPointerException on unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a binding variable id. Ids 0 to 5 give the strings in InnerBrLookup, and any other id
   * gives null, because SparseArray.get returns null for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As in getLayoutId, the first call here runs InnerBrLookup's static block; later calls only
    // read the filled array.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Declares one dependency, the androidx data binding base-adapters mapper. Each call creates a
   * new list and a new mapper instance.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single add that follows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Fully qualified because the library class has the same simple name, DataBinderMapperImpl, as
    // this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from binding-variable id to name, loaded on first access from convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 6 equals the six puts below, for ids 0 through 5.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Id 0 is "_all". Ids 1 to 5 follow the plain character order of their names, which is why
      // "userModel" comes before "view" and "view" before "viewmodel".
      sKeys.put(0, "_all");
      sKeys.put(1, "model");
      sKeys.put(2, "trackuseradaptermodel");
      sKeys.put(3, "userModel");
      sKeys.put(4, "view");
      sKeys.put(5, "viewmodel");
    }
  }

  /**
   * Table from tag string to R.layout id, used by getLayoutId. It mirrors
   * INTERNAL_LAYOUT_ID_LOOKUP combined with the tag literals in the two helpers.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 63 is the number of puts that follow, one per bound layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(63);

    static {
      // Each key is the same tag string that the matching switch case tests with equals. A tag
      // accepted by getDataBinder therefore resolves here to that same layout's resource id.
      // Renaming a layout means changing both strings together.
      sKeys.put("layout/activity_add_customer_list_0", R.layout.activity_add_customer_list);
      sKeys.put("layout/activity_add_lead_0", R.layout.activity_add_lead);
      sKeys.put("layout/activity_add_task_0", R.layout.activity_add_task);
      sKeys.put("layout/activity_check_internet_0", R.layout.activity_check_internet);
      sKeys.put("layout/activity_checkin_approval_0", R.layout.activity_checkin_approval);
      sKeys.put("layout/activity_checkin_detail_0", R.layout.activity_checkin_detail);
      sKeys.put("layout/activity_customer_history_0", R.layout.activity_customer_history);
      sKeys.put("layout/activity_customer_list_0", R.layout.activity_customer_list);
      sKeys.put("layout/activity_customer_list_detail_0", R.layout.activity_customer_list_detail);
      sKeys.put("layout/activity_device_incompatible_screen_0", R.layout.activity_device_incompatible_screen);
      sKeys.put("layout/activity_device_pin_0", R.layout.activity_device_pin);
      sKeys.put("layout/activity_edit_lead_0", R.layout.activity_edit_lead);
      sKeys.put("layout/activity_force_update_0", R.layout.activity_force_update);
      sKeys.put("layout/activity_full_screen_image_0", R.layout.activity_full_screen_image);
      sKeys.put("layout/activity_help_screen_0", R.layout.activity_help_screen);
      sKeys.put("layout/activity_lead_details_0", R.layout.activity_lead_details);
      sKeys.put("layout/activity_lead_list_0", R.layout.activity_lead_list);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_maps_0", R.layout.activity_maps);
      sKeys.put("layout/activity_meeting_notes_0", R.layout.activity_meeting_notes);
      sKeys.put("layout/activity_new_settings_0", R.layout.activity_new_settings);
      sKeys.put("layout/activity_notification_0", R.layout.activity_notification);
      sKeys.put("layout/activity_notification_detail_0", R.layout.activity_notification_detail);
      sKeys.put("layout/activity_notification_menu_0", R.layout.activity_notification_menu);
      sKeys.put("layout/activity_offline_data_load_0", R.layout.activity_offline_data_load);
      sKeys.put("layout/activity_reimbursement_0", R.layout.activity_reimbursement);
      sKeys.put("layout/activity_reimbursement_detail_0", R.layout.activity_reimbursement_detail);
      sKeys.put("layout/activity_reimbursement_kmclaim_0", R.layout.activity_reimbursement_kmclaim);
      sKeys.put("layout/activity_request_device_pin_0", R.layout.activity_request_device_pin);
      sKeys.put("layout/activity_select_location_0", R.layout.activity_select_location);
      sKeys.put("layout/activity_sign_up_0", R.layout.activity_sign_up);
      sKeys.put("layout/activity_task_detaill_0", R.layout.activity_task_detaill);
      sKeys.put("layout/activity_task_status_row_0", R.layout.activity_task_status_row);
      sKeys.put("layout/activity_welcome_0", R.layout.activity_welcome);
      sKeys.put("layout/checkin_approval_list_row_0", R.layout.checkin_approval_list_row);
      sKeys.put("layout/choose_task_list_row_0", R.layout.choose_task_list_row);
      sKeys.put("layout/date_card_view_row_0", R.layout.date_card_view_row);
      sKeys.put("layout/fragment_account_0", R.layout.fragment_account);
      sKeys.put("layout/fragment_attendance_0", R.layout.fragment_attendance);
      sKeys.put("layout/fragment_task_0", R.layout.fragment_task);
      sKeys.put("layout/fragment_timeline_0", R.layout.fragment_timeline);
      sKeys.put("layout/fragment_timeline_1_0", R.layout.fragment_timeline_1);
      sKeys.put("layout/fragment_track_0", R.layout.fragment_track);
      sKeys.put("layout/load_more_layout_0", R.layout.load_more_layout);
      sKeys.put("layout/location_allow_all_time_0", R.layout.location_allow_all_time);
      sKeys.put("layout/meeting_notes_0", R.layout.meeting_notes);
      sKeys.put("layout/notification_list_row_0", R.layout.notification_list_row);
      sKeys.put("layout/reimbmt_checkin_data_row_0", R.layout.reimbmt_checkin_data_row);
      sKeys.put("layout/reimbmt_list_row_0", R.layout.reimbmt_list_row);
      sKeys.put("layout/row_notification_menu_list_0", R.layout.row_notification_menu_list);
      sKeys.put("layout/settings_activity_0", R.layout.settings_activity);
      sKeys.put("layout/task_detail_assigned_to_row_0", R.layout.task_detail_assigned_to_row);
      sKeys.put("layout/task_detail_meeting_row_0", R.layout.task_detail_meeting_row);
      sKeys.put("layout/task_list_row_0", R.layout.task_list_row);
      sKeys.put("layout/task_list_type_1_0", R.layout.task_list_type_1);
      sKeys.put("layout/task_list_type_2_0", R.layout.task_list_type_2);
      sKeys.put("layout/task_status_update_row_0", R.layout.task_status_update_row);
      sKeys.put("layout/task_staus_list_0", R.layout.task_staus_list);
      sKeys.put("layout/time_line_adapter_layout_0", R.layout.time_line_adapter_layout);
      sKeys.put("layout/track_fragment_0", R.layout.track_fragment);
      sKeys.put("layout/track_user_adapter_layout_0", R.layout.track_user_adapter_layout);
      sKeys.put("layout/track_user_grid_adapter_layout_0", R.layout.track_user_grid_adapter_layout);
      // Last of the 63 entries; its layout is number 63 in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/track_user_loader_adapter_layout_0", R.layout.track_user_loader_adapter_layout);
    }
  }
}
