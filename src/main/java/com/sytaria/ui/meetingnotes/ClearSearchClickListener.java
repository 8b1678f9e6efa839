/*
 * Empties the search field on click; setText notifies any TextWatcher attached to that field,
 * which then sees empty text.
 */
package com.sytaria.ui.meetingnotes;

import android.view.View;
import android.widget.EditText;

class ClearSearchClickListener implements View.OnClickListener {
    final FormBuilder formBuilder;
    final EditText mSearchMultiSelect;

    ClearSearchClickListener(FormBuilder formBuilder, EditText editText) {
        this.formBuilder = formBuilder;
        this.mSearchMultiSelect = editText;
    }

    public void onClick(View v) {
        this.mSearchMultiSelect.setText("");
    }
}
