/*
 * Holds a private package-name string constant, LIB, visible only within the file.
 */
package com.sytaria.ui.meetingnotes

private const val LIB = "com.sytaria"
