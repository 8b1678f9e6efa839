// Stand-in for SearchableSpinner's gr.escsoft.michaelprimez.searchablespinner.interfaces
// .OnItemSelectedListener (the library isn't served here).
package gr.escsoft.michaelprimez.searchablespinner.interfaces;

import android.view.View;

public interface OnItemSelectedListener {
    void onItemSelected(View view, int position, long id);

    void onNothingSelected();
}
