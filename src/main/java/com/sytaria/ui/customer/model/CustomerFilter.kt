/*
 * Holds filter options as one immutable value: user, lead, source, status and custom-value lists
 * plus integer settings, including minimum and maximum geofence values for leads and tasks.
 */
package com.sytaria.ui.customer.model

import com.sytaria.ui.task.model.Custom_values
import java.io.Serializable

/**
 * Java serialization also writes every nested list element, so each element class must be
 * Serializable too.
 */
data class CustomerFilter(val allow_nolocation_task:Int,
                          val assignedUserList:List<AssignedUserList>,
                          val custom_values:ArrayList<Custom_values>,val customer_geofence:Int,
                          val leadActivity:List<LeadActivity>,val leadStatusList:List<LeadStatusList>,
                          val leads: List<Leads>,val leadsList:List<LeadsList>,
                          val max_geofence_lead:Int,val max_geofence_task:Int,val min_geofence_lead:Int,
                          val min_geofence_task:Int,val reportingUsers:List<ReportingUsers>,
                          val sourceList:List<SourceList>,val statusList:List<StatusList>,
                          val task_status_update:Int,val userList: List<UserList>):Serializable
