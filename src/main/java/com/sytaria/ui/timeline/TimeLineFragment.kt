package com.sytaria.ui.timeline

/**
 * These keys are private to this file, so no other file can reference them.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
