/*
 * Declares an empty dialog fragment with no behaviour of its own.
 */
package com.sytaria.ui.leads.dialog

import androidx.fragment.app.DialogFragment

class MyCustomDialog: DialogFragment()
