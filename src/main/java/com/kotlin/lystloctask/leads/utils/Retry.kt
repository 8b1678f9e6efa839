/*
 * Two hooks, one for a general error and one for having no network.
 */
package com.kotlin.lystloctask.leads.utils

interface Retry {
    fun onError()

    fun onNoNetwork()
}
