/*
 * Pairs ActionsApprove with ActionsReject, unlike ActionDetail, which takes the singular-named
 * types.
 */
package com.sytaria.ui.checkinapproval.model

data class ActionsDetail(
    val approve: ActionsApprove,
    val reject: ActionsReject
)
