/*
 * Closes the searchable selection dialog. It hides the keyboard from the search field, restores
 * the shown list to every option in FormBuilder.singleSelectFilterList, and then dismisses the
 * dialog.
 */
package com.sytaria.ui.meetingnotes;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import java.util.List;

class CloseSearchClickListener implements View.OnClickListener {
    final Dialog dialog;
    final EditText mSearchMultiSelect;
    final List selectedList;
    final FormBuilder formBuilder;

    CloseSearchClickListener(FormBuilder formBuilder, EditText editText, List list, Dialog dialog) {
        this.formBuilder = formBuilder;
        this.mSearchMultiSelect = editText;
        this.selectedList = list;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        FormBuilder.hideKeyboardFrom(this.formBuilder.context, this.mSearchMultiSelect);
        // Clearing first makes this a full reset rather than appending to the last filter result.
        this.selectedList.clear();
        this.selectedList.addAll(FormBuilder.singleSelectFilterList);
        this.dialog.dismiss();
    }
}
