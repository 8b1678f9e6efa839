/*
 * Shows a list of MultipleSubModel rows, each with a label, an editable count field and a checkbox
 * image, and keeps all selection and count state on the model objects themselves. Clicking a row
 * toggles its selection, stamps an order number on it and passes the visible list to the listener;
 * in single-selection mode the previous pick is cleared first and every row is rebound. Typing in
 * a row's count field stores the trimmed text on that row and, once any row has been clicked,
 * selects or unselects it. filterData rebuilds the visible list from a copy taken at construction
 * and tells the listener when a search matched nothing.
 */
package com.sytaria.ui.meetingnotes;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sytaria.R;

import java.util.ArrayList;
import java.util.Locale;

public class MultiCountRecyclerViewAdapter extends RecyclerView.Adapter<MultiCountRecyclerViewAdapter.MyViewHolder>
        implements FormBuilder.FilterInterface {

    private Context mContext;
    /**
     * The caller's own list, not a copy, so when filterData clears and refills it the caller's
     * list changes too.
     */
    private ArrayList<MultipleSubModel> mModelList;
    private MultiCountRecyclerViewListner mListener;
    private boolean isMultipleSelection = true;
    /**
     * All rows as they were at construction; each filterData call rebuilds the visible list from
     * this copy, so rows added to the caller's list later are never searched.
     */
    private ArrayList<MultipleSubModel> mAllMultiPleSubContent = new ArrayList<>();
    /**
     * mSelectedOrder rises by one each time a click turns a row on and never goes down;
     * multi_select_state picks between the checkbox drawables (at 0) and the tick image on clicks.
     */
    private int mSelectedOrder = 0, multi_select_state;
    /**
     * Stays -1 until the first row click; both the single-selection clear in onClick and the
     * select-on-edit rule in onTextChanged wait on it.
     */
    private int mSelectedPosition = -1;
    /**
     * The row that was last clicked, kept as an object so it stays valid after filtering.
     */
    private MultipleSubModel mSelectedModel;


    /**
     * isMultiple is unboxed into a primitive field, so passing null throws a NullPointerException
     * here.
     */
    MultiCountRecyclerViewAdapter(Context context, ArrayList<MultipleSubModel> arrayList, Boolean isMultiple, MultiCountRecyclerViewListner multiCountRecyclerViewListner) {
        super();
        mModelList = arrayList;
        mAllMultiPleSubContent.addAll(arrayList);

        mListener = multiCountRecyclerViewListner;
        mContext = context;
        isMultipleSelection = isMultiple;

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.multi_count_layout, parent, false);
        // One watcher per holder, attached in the holder constructor. Binding retargets it and
        // adds it back after restoring the count, so recycled views never stack watchers.
        MyViewHolder myViewHolder = new MyViewHolder(v, new CustomEditTextListener());

        return myViewHolder;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        MultipleSubModel data = mModelList.get(holder.getAdapterPosition());
        holder.textView.setText(data.getContent());
        // Points the holder's one watcher at this row, so text typed into the field is written to
        // the model now bound here.
        holder.myCustomEditTextListener.updatePosition(holder.getAdapterPosition(), holder.productCount);
        // The row's own count is put back with the watcher off, so restoring it records nothing.
        holder.productCount.removeTextChangedListener(holder.myCustomEditTextListener);
        // Skipping setText when the text already matches avoids resetting the field and its caret
        // while the user types, since each keystroke's notifyItemChanged rebinds this same row.
        if (!holder.productCount.getText().toString().equals(data.getProductValue())) {
            holder.productCount.setText(data.getProductValue());
        }
        holder.productCount.addTextChangedListener(holder.myCustomEditTextListener);

        if(data.ismSelected()) {
            Log.d("mSelectedCheckBox", holder.getAdapterPosition() + " - " + data.ismSelected() + "Selected");
            holder.mCheckbox.setImageResource(R.drawable.ic_checkbox_select);
        }
        else {
            Log.d("mSelectedCheckBox", holder.getAdapterPosition() + " - " + data.ismSelected() + "Un Selected");
            holder.mCheckbox.setImageResource(R.drawable.ic_checkbox_unselect);
        }
        // In single-selection mode the checkbox is hidden, so selection shows only through the
        // label colour.
        if (!isMultipleSelection) {
            holder.mCheckbox.setVisibility(View.GONE);
        } else {
            holder.mCheckbox.setVisibility(View.VISIBLE);
        }


        holder.textView.setTextColor(ContextCompat.getColor(mContext, (data.ismSelected()) ? R.color.theme_blue : R.color.text_color));

        // A fresh listener replaces the old one on each bind; it captures this bind's position and
        // data, not the holder's later position.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the previous pick before the toggle below; re-clicking the selected row
                // in single mode first clears it and then toggles it back on, so it stays
                // selected.
                if (mSelectedPosition != -1 && !isMultipleSelection) {
                    mSelectedModel.setmSelected(false);
                }
                mSelectedPosition = position;
                mSelectedModel = data;
                data.setmSelected(!data.ismSelected());
                holder.textView.setTextColor(ContextCompat.getColor(mContext, (data.ismSelected()) ? R.color.theme_blue : R.color.text_color));
                // Resource 0 in the else branch clears the image, leaving a blank space for
                // unselected rows.
                if (multi_select_state == 0) {
                    if (data.ismSelected()) {
                        mSelectedOrder++;
                        holder.mCheckbox.setImageResource(R.drawable.ic_checkbox_select);
                    } else {
                        holder.mCheckbox.setImageResource(R.drawable.ic_checkbox_unselect);
                    }
                } else {

                    if (data.ismSelected()) {
                        mSelectedOrder++;
                        holder.mCheckbox.setImageResource(R.drawable.ic_select_tick);
                    } else {
                        holder.mCheckbox.setImageResource(0);
                    }
                }
                // The current counter is stamped whether the row turned on or off: select A (A
                // gets "1"), select B (B gets "2"), unselect A and A gets "2" because the counter
                // stays at 2.
                data.setSelected_order(String.valueOf(mSelectedOrder));
                // The listener receives the visible, possibly filtered, list together with the
                // captured position.
                mListener.onClickAtOKButton(position, mModelList);
                if (!isMultipleSelection) {

                    // Only a full rebind redraws the row cleared above, whose holder is not at
                    // hand here.
                    notifyDataSetChanged();
                }
                Log.d("mSelectedCheckBox", "Order " + data.getSelected_order() + " Name "  + data.getContent() + " Clicked " + holder.getAdapterPosition() + " - " + data.ismSelected());
            }
        });
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private CustomEditTextListener myCustomEditTextListener;
        private View view;
        private TextView textView;
        private View line_spliter;
        private EditText productCount;
        private ImageView mCheckbox;

        /**
         * The watcher is attached once here; onBindViewHolder only retargets it and detaches it
         * while restoring text.
         */
        private MyViewHolder(View view, CustomEditTextListener myCustomEditTextListener) {

            super(view);
            this.view = view;
            textView = (TextView) view.findViewById(R.id.mCompanyName);
            productCount = (EditText) view.findViewById(R.id.productCount);
            line_spliter = (View) view.findViewById(R.id.line_spliter);
            mCheckbox = (ImageView) view.findViewById(R.id.mCheckbox);

            this.myCustomEditTextListener = myCustomEditTextListener;

            productCount.addTextChangedListener(myCustomEditTextListener);

        }

    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return (null != mModelList ? mModelList.size() : 0);
    }

    /**
     * holding values entered by user for products
     */
    private class CustomEditTextListener implements TextWatcher {
        /**
         * Set on each bind by updatePosition; position indexes the visible list mModelList, and
         * productCount is only read for the log line.
         */
        private int position;
        private EditText productCount;

        public void updatePosition(int position, EditText productCount) {
            this.position = position;
            this.productCount = productCount;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // An empty or "0" value (after trimming) unselects the edited row, once any row has
            // been clicked. "00" counts as non-zero.
            String productValue = s.toString().trim();
            if (mSelectedPosition != -1) {
                if (productValue.length() != 0 && !productValue.equals("0")) {
                    mModelList.get(position).setmSelected(true);
                } else {
                    mModelList.get(position).setmSelected(false);
                }
            }
            // The trimmed value is stored even before any row has been clicked, when selection is
            // left alone.
            mModelList.get(position).setProductValue(productValue);
            Log.d("SelectedPosiont", position + " " + productCount.getText().toString());
            // The rebind refreshes the checkbox and colour; it rewrites the count field only where
            // it differs from the stored, trimmed value.
            notifyItemChanged(position);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    @Override
    public void filterData(String searchText) {
        // An empty search restores every row and hides the empty view.
        if (searchText.length() == 0) {
            mModelList.clear();
            mListener.showEmptyView(false);
            mModelList.addAll(mAllMultiPleSubContent);
        } else {
            mModelList.clear();
            for (MultipleSubModel multipleSubModel : mAllMultiPleSubContent) {
                // Only the row text is lowercased, with the default locale; searchText is compared
                // exactly as passed in.
                if (multipleSubModel.getContent().toLowerCase(Locale.getDefault()).contains(searchText)) {
                    mModelList.add(multipleSubModel);
                }
            }
            if (mModelList.size() == 0) {
                mListener.showEmptyView(true);
            } else {
                mListener.showEmptyView(false);
            }

        }
        // Runs after either branch, since the visible list was rebuilt in place.
        notifyDataSetChanged();
    }

    /**
     * showEmptyView gets true only from a non-empty search that matched no row; onClickAtOKButton
     * fires after every row click.
     */
    public interface MultiCountRecyclerViewListner {

        public void onClickAtOKButton(int currentPosition, ArrayList<MultipleSubModel> listObj);

        public void showEmptyView(Boolean isShow);

    }
}
