/*
 * Debounces typing in the search field. Each change cancels the pending search on FormBuilder's
 * shared handler and posts a new SearchRunnable, so only the last edit within 500 ms filters the
 * list. The clear icon shows only while text is present. SearchRunnable reads this watcher's list,
 * adapter and empty-state group.
 */
package com.sytaria.ui.meetingnotes;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;

import java.util.List;
import java.util.Locale;

class SearchTextWatcher implements TextWatcher {
    final Group emptySerchContainer;
    final EditText mSearchMultiSelect;
    final FormBuilder formBuilder;
    final ImageView clearSearch;
    final List selectedList;
    final FormBuilder.CommonAdapter mAdapter;

    SearchTextWatcher(FormBuilder formBuilder, EditText editText, ImageView imageView, List list, Group group, FormBuilder.CommonAdapter commonAdapter) {
        this.formBuilder = formBuilder;
        this.mSearchMultiSelect = editText;
        this.clearSearch = imageView;
        this.selectedList = list;
        this.emptySerchContainer = group;
        this.mAdapter = commonAdapter;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        // mRunnable lives on formBuilder, so this cancels whichever search was last posted through
        // that builder, from this watcher or another.
        if (this.formBuilder.mRunnable != null) {
            this.formBuilder.mHandler.removeCallbacks(this.formBuilder.mRunnable);
        }
        // Lowercased once here so SearchRunnable lowercases only the option values.
        String text = this.mSearchMultiSelect.getText().toString().toLowerCase(Locale.getDefault());
        if (text.length() == 0) {
            // 8 is View.GONE and 0 is View.VISIBLE.
            this.clearSearch.setVisibility(8);
        } else {
            this.clearSearch.setVisibility(0);
        }
        // debounce: run the search 500 ms after the last keystroke
        this.formBuilder.mRunnable = new SearchRunnable(this, text);
        this.formBuilder.mHandler.postDelayed(this.formBuilder.mRunnable, 500);
    }
}
