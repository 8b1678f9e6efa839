/*
 * Holds an error text and its title, both mutable and Java-serializable.
 */
package com.sytaria.data.model

import java.io.Serializable

data class HandlingErrors(

        var error: String,
        var title: String
):Serializable
