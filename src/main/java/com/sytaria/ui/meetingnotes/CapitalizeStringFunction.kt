/*
 * Function object that returns its input string with the first letter capitalized.
 */
package com.sytaria.ui.meetingnotes

internal object CapitalizeStringFunction : (String) -> CharSequence {
    override fun invoke(it: String): CharSequence {
        return (it.capitalize())
    }
}
