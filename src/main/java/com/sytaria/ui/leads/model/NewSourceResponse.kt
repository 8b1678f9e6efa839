/*
 * Mutable holder for a single source_id, which starts at zero.
 */
package com.sytaria.ui.leads.model

class NewSourceResponse {

    var source_id = 0

}
