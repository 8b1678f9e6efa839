// Stand-in for SearchableSpinner's gr.escsoft.michaelprimez.searchablespinner.SearchableSpinner (the
// library isn't served here): shows the chosen item of its adapter; a tap opens a list of the items
// with a search box that filters them (when the adapter is Filterable); picking one selects it and
// tells the OnItemSelectedListener.
package gr.escsoft.michaelprimez.searchablespinner;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import gr.escsoft.michaelprimez.searchablespinner.interfaces.OnItemSelectedListener;

public class SearchableSpinner extends FrameLayout {

    private ListAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;

    public SearchableSpinner(Context context) {
        this(context, null);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showList();
            }
        });
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    private void showList() {
        if (adapter == null) {
            return;
        }
        Context context = getContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        EditText search = new EditText(context);
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        content.addView(search);
        content.addView(list);
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(content).create();
        if (adapter instanceof Filterable) {
            search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ((Filterable) adapter).getFilter().filter(s);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        } else {
            search.setVisibility(GONE);
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                removeAllViews();
                View chosen = adapter.getView(position, null, SearchableSpinner.this);
                addView(chosen);
                dialog.dismiss();
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(chosen, position, id);
                }
            }
        });
        dialog.show();
    }
}
