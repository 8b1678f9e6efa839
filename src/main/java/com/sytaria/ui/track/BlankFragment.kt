/*
 * Declares two private argument-key constants, usable only within this file.
 */
package com.sytaria.ui.track

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
