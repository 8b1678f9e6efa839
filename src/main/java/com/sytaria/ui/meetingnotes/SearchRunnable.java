/*
 * Runs one debounced search. It rebuilds the dialog's shown list from
 * FormBuilder.singleSelectFilterList, keeping every option for empty text or only those whose
 * lowercased value contains the text. Then it shows the empty-state group when nothing is left,
 * and refreshes the adapter.
 */
package com.sytaria.ui.meetingnotes;

import com.sytaria.data.model.SelectOption;

import java.util.Locale;

class SearchRunnable implements Runnable {
    final SearchTextWatcher watcher;
    final String text;

    SearchRunnable(SearchTextWatcher watcher, String str) {
        this.watcher = watcher;
        this.text = str;
    }

    public void run() {
        if (this.text.length() == 0) {
            this.watcher.selectedList.clear();
            this.watcher.selectedList.addAll(FormBuilder.singleSelectFilterList);
            if (this.watcher.selectedList.size() == 0) {
                // 0 is View.VISIBLE and 8 is View.GONE, so the empty-state group shows only when
                // the list is empty.
                this.watcher.emptySerchContainer.setVisibility(0);
            } else {
                this.watcher.emptySerchContainer.setVisibility(8);
            }
        } else {
            this.watcher.selectedList.clear();
            for (int i = 0; i < FormBuilder.singleSelectFilterList.size(); i++) {
                // The watcher already lowercased the text, so only the option side is lowercased
                // here; "ind" matches "India".
                if (((SelectOption) FormBuilder.singleSelectFilterList.get(i)).getValue().toLowerCase(Locale.getDefault()).contains(this.text)) {
                    this.watcher.selectedList.add(FormBuilder.singleSelectFilterList.get(i));
                }
            }
            if (this.watcher.selectedList.size() == 0) {
                this.watcher.emptySerchContainer.setVisibility(0);
            } else {
                this.watcher.emptySerchContainer.setVisibility(8);
            }
        }
        // Notified in both branches so the list redraws after either rebuild.
        this.watcher.mAdapter.notifyDataSetChanged();
    }
}
