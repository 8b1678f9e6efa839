/*
 * Pairs one ActionApprove with one ActionReject, and neither reference can be reassigned.
 */
package com.sytaria.ui.checkinapproval.model

data class ActionDetail(
    val approve: ActionApprove,
    val reject: ActionReject
)
