/*
 * Adapts FieldData rows for an autocomplete list, each row showing a customer name, a divider and
 * an add marker. Filtering matches a case-insensitive substring against the tempItems snapshot.
 * publishResults then replaces the adapter rows and stores the matches in the static
 * MNActivity.filterResult, whose size getView reads to place dividers. addAll renews the snapshot,
 * so later filtering searches the new list.
 */
package com.sytaria.ui.meetingnotes;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.sytaria.R;
import com.sytaria.data.model.FieldData;
import com.sytaria.utils.customviews.MyTextView;

import java.util.ArrayList;
import java.util.List;

//Form Builder Custom Adapter  For Meeting Notes Searchable dialog
public class CustomArrayAdapter extends ArrayAdapter<FieldData> {
    private Context context;
    private int resource, textViewResourceId;
    private List<FieldData> items, tempItems, suggestions;
    private String key;
    ArrayList<FieldData> filterResult;

    /**
     * getView reads items, the base adapter's own list, and filtering searches the tempItems
     * snapshot taken here and renewed by addAll.
     */
    public CustomArrayAdapter(Context context, int resource, int textViewResourceId, List<FieldData> items, String key) {
        super(context, resource, textViewResourceId, items);
        this.context = context;
        this.resource = resource;
        this.textViewResourceId = textViewResourceId;
        this.items = items;
        this.key = key;
        // snapshot of the full list used as the filtering source
        tempItems = new ArrayList<FieldData>(items);
        suggestions = new ArrayList<FieldData>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; only a null convertView inflates a new layout.
        View view = convertView;
        try {

            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.autocomplete_custom_layout, parent, false);
            }
            // Positions past the end of items are skipped.
            if (items.size() > position) {
                FieldData people = items.get(position);
                if (people != null) {
                    MyTextView lblName = view.findViewById(R.id.customvalue);
                    MyTextView addField = view.findViewById(R.id.addField);
                    View lineSplitter = (View) view.findViewById(R.id.lineSpliter);
                    if (lblName != null)
                        lblName.setText(people.getCustomer_name());

                    // With three filtered matches, rows 0 and 1 show the divider and row 2 hides
                    // it; a null or empty filterResult hides it on every row.
                    if (MNActivity.filterResult != null && MNActivity.filterResult.size() > 0) {
                        if (MNActivity.filterResult.size() - 1 == position) {
                            lineSplitter.setVisibility(View.GONE);
                        } else {
                            lineSplitter.setVisibility(View.VISIBLE);
                        }
                    } else {
                        lineSplitter.setVisibility(View.GONE);
                    }
                    // The add marker appears only on the first row, and only when that row's
                    // getCmp_id is 0.
                    if (people.getCmp_id() == 0 && position == 0) {
                        addField.setVisibility(View.VISIBLE);
                    } else {
                        addField.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return view;
    }

    /**
     * Replaces the rows and the filter snapshot. The snapshot is copied first, so this also holds
     * when suggestion is items itself.
     */
    public void addAll(List<FieldData> suggestion) {
        // Callers passing a List reach this overload rather than the base addAll(Collection),
        // which super.addAll calls to refill the rows.
        tempItems = new ArrayList<FieldData>(suggestion);
        clear();
        super.addAll(tempItems);
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    /**
     * getFilter hands out this one instance each time, so every filter request shares it.
     */
    Filter nameFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // A picked suggestion puts its customer name into the input text.
            return ((FieldData) resultValue).getCustomer_name();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A null constraint yields empty results, with values null and count 0, so
            // publishResults clears every row.
            if (constraint != null) {
                // Each run builds its own list, so a published result is never changed afterwards.
                ArrayList<FieldData> suggestions = new ArrayList<FieldData>();
                int position = 0;
                for (FieldData people : tempItems) {
                    Log.d("C-DEBUG", "Filter - " + position);
                    // Both sides are lowercased with the default locale, so constraint "an"
                    // matches both "Daniel" and "ANNA".
                    if (people.getCustomer_name().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        suggestions.add(people);
                    }
                    position++;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            try {
                ArrayList<FieldData> filterList = (ArrayList<FieldData>) results.values;
                // Zero matches empties the rows rather than keeping the previous ones.
                if (results != null && results.count > 0) {
                    clear();
                    // The match list is published before rows are added, so getView already sees
                    // its size when placing dividers.
                    setSuggestions(filterList);
                    for (FieldData people : filterList) {
                        add(people);
                        notifyDataSetChanged();
                    }
                } else {
                    clear();
                    notifyDataSetChanged();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Writes the static MNActivity.filterResult, shared with every other reader of that field.
     */
    public void setSuggestions(ArrayList<FieldData> filterList) {
        MNActivity.filterResult = filterList;
        notifyDataSetChanged();
    }

    /**
     * Returns this adapter's own filterResult field, which is separate from the static
     * MNActivity.filterResult that setSuggestions writes.
     */
    public ArrayList<FieldData> getSuggestions() {
        return filterResult;
    }
}
