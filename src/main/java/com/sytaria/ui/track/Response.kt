/*
 * Holds one page of tracked users and a flag for whether it is the last page.
 */
package com.sytaria.ui.track

data class Response(
        var is_last_page: Boolean = false,
        var track_list: List<Track>
)
