/*
 * Carries a user's ID, name and profile image; being Serializable, it works with Java
 * serialization.
 */
package com.sytaria.ui.checkinapproval.model

import java.io.Serializable

data class CheckinFilterUserList(
    val user_id: Int,
    val name: String,
    val s3_profile_img: String
) : Serializable
