/*
 * Three named stages; each constant's ordinal follows declaration order.
 */
package com.sytaria.utils

enum class Stage{
    FINGERPRINT,
    NEW_FINGERPRINT_ENROLLED,
    PASSWORD
}
