/*
 * Describes one status option, implementing java.io.Serializable; its reimbmt_status_type shares
 * name and Int type with ReimbmtItem's field.
 */
package com.sytaria.data.model

import java.io.Serializable

data class ReimbmtStatusList(val id: Int,
                      val reimbmt_status_title: String,
                      val reimbmt_status_type: Int,
                      val is_deleted: Int,) : Serializable
