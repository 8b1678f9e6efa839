/*
 * Binds a list of MultipleSubModel entries to a RecyclerView as tappable rows, either as plain
 * rows or as product rows with quantity, unit price, total and stock fields. Selection lives on
 * the model objects. A row click toggles its model, stamps a running selection order, reports the
 * visible list to the listener and rebinds every row. Each bind then works out, from the full
 * list, which rows must be locked. Text watchers in the view holders write edits back into the
 * model at the holder's adapter position and report them through updateProduct. filterData narrows
 * the visible list from a full copy kept at construction.
 */
package com.sytaria.ui.meetingnotes;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sytaria.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * One adapter instance uses only one of its two row layouts, chosen by showCountField; filterData
 * fulfils the filter interface.
 */
public class MultiSelectRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FormBuilder.FilterInterface {

    /**
     * This is the caller's own list, not a copy, so filterData clearing and refilling it changes
     * the list the caller holds.
     */
    private ArrayList<MultipleSubModel> mModelList;
    private Context mContext;
    private MultiSelectRecyclerViewListner mListener;
    /**
     * A second list with the same model objects, so a selection flag set through either list shows
     * in both; every count below walks this list so rows hidden by a filter still count as
     * selected.
     */
    private ArrayList<MultipleSubModel> mAllMultiPleSubContent = new ArrayList<>();
    /**
     * Only ever incremented, on each click that selects a row; the current value is stamped onto
     * the clicked model after every click, so the third selection in a session carries "3".
     */
    private int mSelectedOrder = 0;
    /**
     * When false, checkboxes are hidden and a click first clears the previously clicked model,
     * giving single selection.
     */
    private boolean isMultipleSelection = true;
    private boolean showCountField = false;
    /**
     * Recomputed from the full list at the start of every product-row bind; assignments made
     * elsewhere last only until the next bind.
     */
    private boolean isNoOrderChoosed = false;
    /**
     * Reflects only the most recent click on a plain row: true when that click selected a row
     * whose model is a km claim.
     */
    private boolean isKMClaimChoosed = false;
    private int multi_select_state;
    private int chooseState = 0;
    /**
     * Stays -1 until the first click; CustomEditTextListener skips its selection update while it
     * is -1.
     */
    private int mSelectedPosition = -1;
    /**
     * In single selection mode the next click clears this model's flag before toggling the new
     * one.
     */
    private MultipleSubModel mSelectedModel = null;

    /**
     * The Boolean arguments are unboxed on assignment, so passing null for isMultiple or showCount
     * throws a NullPointerException.
     */
    MultiSelectRecyclerViewAdapter(Context mContext, ArrayList<MultipleSubModel> mModelList, Boolean isMultiple, Boolean showCount, MultiSelectRecyclerViewListner listener) {
        this.mModelList = mModelList;
        this.mAllMultiPleSubContent.addAll(mModelList);
        this.mListener = listener;
        this.mContext = mContext;
        this.isMultipleSelection = isMultiple;
        this.showCountField = showCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 maps to the product layout and holder; any other value gets the plain
        // layout.
        int layout = viewType == 1 ? R.layout.multi_select_product_layout : R.layout.multi_select_layout;
        View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return (viewType == 1 ?
                new ProductViewHolder(v, new CustomEditTextListener()) :
                new MyViewHolder(v, new CustomEditTextListener()));

    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on showCountField, which is set once in the constructor, so all
        // rows in one adapter share a layout and a holder class.
        if (showCountField) return 1;
        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The click listeners below capture this position and model; every bind installs fresh
        // ones, and each click triggers a full rebind.
        final MultipleSubModel multipleSubModel = mModelList.get(position);


        if (viewHolder instanceof ProductViewHolder) {

            // Taken from the full list, so a selected row without a quantity locks rows with a
            // quantity even while it is filtered out of view.
            isNoOrderChoosed = isNoQtyItemSelected();

            // Locks one group of product rows against the other. While a row without a quantity is
            // selected, rows with a quantity are locked. While any row is selected and
            // isNoOrderChoosed is false, rows without a quantity are locked. The flag is
            // recomputed from the full list before each row is bound.
            if ((isNoOrderChoosed && multipleSubModel.show_qty) || (getSelectedItemCount() > 0 && !multipleSubModel.show_qty && !isNoOrderChoosed)) {
                ((ProductViewHolder) viewHolder).titleContainer.setEnabled(false);
                ((ProductViewHolder) viewHolder).calContainer.setEnabled(false);
                ((ProductViewHolder) viewHolder).qty_container.setEnabled(false);
                ((ProductViewHolder) viewHolder).titleContainer.setAlpha(.5f);
                ((ProductViewHolder) viewHolder).calContainer.setAlpha(.5f);
            }else{
                ((ProductViewHolder) viewHolder).titleContainer.setEnabled(true);
                ((ProductViewHolder) viewHolder).calContainer.setEnabled(true);
                ((ProductViewHolder) viewHolder).qty_container.setEnabled(true);
                ((ProductViewHolder) viewHolder).titleContainer.setAlpha(1f);
                ((ProductViewHolder) viewHolder).calContainer.setAlpha(1f);
            }

            ((ProductViewHolder) viewHolder).tPrice.setText(multipleSubModel.getUnit_price_label().equals("") ? "Unit Price" : multipleSubModel.getUnit_price_label());
            ((ProductViewHolder) viewHolder).qty.setText(multipleSubModel.getQuantity_label().equals("") ? "Qty" : multipleSubModel.getQuantity_label());
            ((ProductViewHolder) viewHolder).textView.setText(multipleSubModel.getContent());
            ((ProductViewHolder) viewHolder).productCount.setVisibility(showCountField && multipleSubModel.show_qty ? View.VISIBLE : View.GONE);
            ((ProductViewHolder) viewHolder).total.setText("1");
            // Product rows exist only when showCountField is true, so the showCountField checks
            // inside this branch always pass.
            if (multipleSubModel.ismSelected()) {
                if (showCountField) {
                    ((ProductViewHolder) viewHolder).stock.setText(multipleSubModel.getStock() + "");
                    ((ProductViewHolder) viewHolder).productCount.setText(multipleSubModel.getProductValue());
                    ((ProductViewHolder) viewHolder).unitPrice.setText(String.format(Locale.ENGLISH, "%.2f", multipleSubModel.getUnit_price()) + "");
                    ((ProductViewHolder) viewHolder).total.setText(String.format(Locale.ENGLISH, "%.2f", multipleSubModel.getTotal()) + "");

                    ((ProductViewHolder) viewHolder).productCount.setEnabled(true);
                    // The price field is editable only for models that allow it; other rows show
                    // the price read-only.
                    if(multipleSubModel.isPriceEditable())
                        ((ProductViewHolder) viewHolder).unitPrice.setEnabled(true);
                    else
                        ((ProductViewHolder) viewHolder).unitPrice.setEnabled(false);

                    // Selected rows with a quantity show the price and quantity areas; rows
                    // without one hide them and show only the title.
                    if (multipleSubModel.show_qty) {
                        isNoOrderChoosed = false;
                        ((ProductViewHolder) viewHolder).calContainer.setVisibility(View.VISIBLE);
                        ((ProductViewHolder) viewHolder).qty_container.setVisibility(View.VISIBLE);
                    } else {
                        isNoOrderChoosed = true;
                        ((ProductViewHolder) viewHolder).calContainer.setVisibility(View.GONE);
                        ((ProductViewHolder) viewHolder).qty_container.setVisibility(View.GONE);
                    }

                    // Stock field and label follow the model's show_stock flag, independent of the
                    // quantity flag.
                    if (multipleSubModel.show_stock) {
                        ((ProductViewHolder) viewHolder).stock.setVisibility(View.VISIBLE);
                        ((ProductViewHolder) viewHolder).stockText.setVisibility(View.VISIBLE);
                    } else {
                        ((ProductViewHolder) viewHolder).stock.setVisibility(View.GONE);
                        ((ProductViewHolder) viewHolder).stockText.setVisibility(View.GONE);
                    }

                }
                Log.d("mSelectedCheckBox", position + " - " + multipleSubModel.ismSelected() + "Selected");
                ((ProductViewHolder) viewHolder).mCheckbox.setImageResource(R.drawable.ic_checkbox_select);
            } else {
                // Clearing these fields during bind fires the holder's text watchers whenever the
                // holder has an adapter position, so the model's product value becomes "0", its
                // total is recomputed and updateProduct is called.
                if (showCountField) {

                    // A focused count field on a row that is no longer selected has its model
                    // reset to the default count, which is "0" for stock rows and "1" otherwise.
                    if (((ProductViewHolder) viewHolder).productCount.isFocused()) {
                        multipleSubModel.setProductValue(getDefaultCount(multipleSubModel));
                        ((ProductViewHolder) viewHolder).productCount.setText(getDefaultCount(multipleSubModel));
                    }
                    ((ProductViewHolder) viewHolder).productCount.setEnabled(false);
                    ((ProductViewHolder) viewHolder).unitPrice.setEnabled(false);
                    ((ProductViewHolder) viewHolder).qty_container.setVisibility(View.GONE);
                    ((ProductViewHolder) viewHolder).calContainer.setVisibility(View.GONE);
                }
                ((ProductViewHolder) viewHolder).productCount.setText("");
                ((ProductViewHolder) viewHolder).unitPrice.setText("");
                ((ProductViewHolder) viewHolder).total.setText("");
                ((ProductViewHolder) viewHolder).stock.setText("");
                Log.d("mSelectedCheckBox", position + " - " + multipleSubModel.ismSelected() + "Un Selected");
                ((ProductViewHolder) viewHolder).mCheckbox.setImageResource(R.drawable.ic_checkbox_unselect);
            }

            // Single selection mode hides the checkbox; the highlighted title colour is then the
            // only sign of selection.
            if (!isMultipleSelection) {
                ((ProductViewHolder) viewHolder).mCheckbox.setVisibility(View.GONE);
            } else {
                ((ProductViewHolder) viewHolder).mCheckbox.setVisibility(View.VISIBLE);
            }

            ((ProductViewHolder) viewHolder).textView.setTextColor(ContextCompat.getColor(mContext, multipleSubModel.ismSelected() ? R.color.theme_blue : R.color.text_color));

            ((ProductViewHolder) viewHolder).titleContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the previous model first means tapping the already-selected row in
                    // single mode keeps it selected: the flag drops to false, then the toggle
                    // below sets it back to true.
                    if (mSelectedModel != null && !isMultipleSelection) {
                        mSelectedModel.setmSelected(false);
                    }

                    mSelectedPosition = (position);
                    mSelectedModel = multipleSubModel;
                    multipleSubModel.setmSelected(!multipleSubModel.ismSelected());

                    ((ProductViewHolder) viewHolder).textView.setTextColor(ContextCompat.getColor(mContext, multipleSubModel.ismSelected() ? R.color.theme_blue : R.color.text_color));

                    // A newly selected row starts with an empty stock value and the default count,
                    // and its fields become editable.
                    if (multipleSubModel.ismSelected()) {

                        if (showCountField) {
                            multipleSubModel.setStock("");
                            multipleSubModel.setProductValue(getDefaultCount(multipleSubModel));
                            ((ProductViewHolder) viewHolder).productCount.setText(getDefaultCount(multipleSubModel));
                            ((ProductViewHolder) viewHolder).productCount.setEnabled(true);
                            ((ProductViewHolder) viewHolder).unitPrice.setEnabled(true);

                            if (multipleSubModel.show_qty) {
                                isNoOrderChoosed = false;
                                ((ProductViewHolder) viewHolder).qty_container.setVisibility(View.VISIBLE);
                                ((ProductViewHolder) viewHolder).calContainer.setVisibility(View.VISIBLE);
                            } else {
                                isNoOrderChoosed = true;
                                ((ProductViewHolder) viewHolder).qty_container.setVisibility(View.GONE);
                                ((ProductViewHolder) viewHolder).calContainer.setVisibility(View.GONE);
                            }

                            if (multipleSubModel.show_stock) {
                                ((ProductViewHolder) viewHolder).stock.setVisibility(View.VISIBLE);
                                ((ProductViewHolder) viewHolder).stockText.setVisibility(View.VISIBLE);
                            } else {
                                ((ProductViewHolder) viewHolder).stock.setVisibility(View.GONE);
                                ((ProductViewHolder) viewHolder).stockText.setVisibility(View.GONE);
                            }

                        }

                        // Counts selections only; deselecting does not lower it.
                        mSelectedOrder++;
                        ((ProductViewHolder) viewHolder).mCheckbox.setImageResource(R.drawable.ic_checkbox_select);
                        if (multipleSubModel.show_qty) {
                            isNoOrderChoosed = false;
                        } else {
                            isNoOrderChoosed = true;
                        }
                        // Rebinding here lets every other product row apply the quantity-group
                        // lock against the new selection.
                        notifyDataSetChanged();
                    } else {

                        // Deselecting returns the model's count to the default and hides the
                        // quantity and price areas.
                        if (showCountField) {
                            multipleSubModel.setProductValue(getDefaultCount(multipleSubModel));
                            ((ProductViewHolder) viewHolder).productCount.setText("");
                            ((ProductViewHolder) viewHolder).unitPrice.setText("");
                            ((ProductViewHolder) viewHolder).stock.setText("");
                            ((ProductViewHolder) viewHolder).productCount.setEnabled(false);
                            ((ProductViewHolder) viewHolder).unitPrice.setEnabled(false);
                            ((ProductViewHolder) viewHolder).qty_container.setVisibility(View.GONE);
                            ((ProductViewHolder) viewHolder).calContainer.setVisibility(View.GONE);
                        }

                        ((ProductViewHolder) viewHolder).mCheckbox.setImageResource(R.drawable.ic_checkbox_unselect);
                    }

                    // Runs for both selecting and deselecting clicks, so a deselected model
                    // carries the counter value current at that click.
                    multipleSubModel.setSelected_order(String.valueOf(mSelectedOrder));
                    // The listener receives the visible, possibly filtered, list, not the full
                    // copy.
                    mListener.onClickAtOKButton(position, mModelList);
                    if (!isMultipleSelection) {
                        notifyDataSetChanged();
                    }
                    // notifyDataSetChanged only schedules the rebind, so this reset runs first.
                    // The rebind then sets the flag again from the full list.
                    if (!multipleSubModel.show_qty)
                        isNoOrderChoosed = false;

                    notifyDataSetChanged();

                    Log.d("mSelectedCheckBox", "Order " + multipleSubModel.getSelected_order() + " Name " + multipleSubModel.getContent() + " Clicked " + position + " - " + multipleSubModel.ismSelected());
                }
            });
        }

        // Plain rows carry no price or stock; their state comes from the selection, disabled and
        // km claim flags.
        if (viewHolder instanceof MyViewHolder) {
            ((MyViewHolder) viewHolder).textView.setText(multipleSubModel.getContent());
            ((MyViewHolder) viewHolder).productCount.setVisibility(showCountField ? View.VISIBLE : View.GONE);
            if (multipleSubModel.ismSelected()) {
                if (showCountField) {
                    ((MyViewHolder) viewHolder).productCount.setText(multipleSubModel.getProductValue());
                    ((MyViewHolder) viewHolder).productCount.setEnabled(true);
                }
                Log.d("mSelectedCheckBox", position + " - " + multipleSubModel.ismSelected() + "Selected");
                ((MyViewHolder) viewHolder).mCheckbox.setImageResource(R.drawable.ic_checkbox_select);
            } else {
                if (showCountField) {
                    if (((MyViewHolder) viewHolder).productCount.isFocused()) {
                        multipleSubModel.setProductValue(getDefaultCount(multipleSubModel));
                        ((MyViewHolder) viewHolder).productCount.setText(getDefaultCount(multipleSubModel));
                    }
                    ((MyViewHolder) viewHolder).productCount.setEnabled(false);
                }
                ((MyViewHolder) viewHolder).productCount.setText("");
                Log.d("mSelectedCheckBox", position + " - " + multipleSubModel.ismSelected() + "Un Selected");
                ((MyViewHolder) viewHolder).mCheckbox.setImageResource(R.drawable.ic_checkbox_unselect);
            }

            if (!isMultipleSelection) {
                ((MyViewHolder) viewHolder).mCheckbox.setVisibility(View.GONE);
            } else {
                ((MyViewHolder) viewHolder).mCheckbox.setVisibility(View.VISIBLE);
            }

            ((MyViewHolder) viewHolder).textView.setTextColor(ContextCompat.getColor(mContext, multipleSubModel.ismSelected() ? R.color.theme_blue : R.color.text_color));

            // Disabled models are greyed out with a grey checkbox; the km claim checks below run
            // afterwards and may set the enabled state again.
            if (multipleSubModel.mDisabled) {
                ((MyViewHolder) viewHolder).view.setEnabled(false);
                ((MyViewHolder) viewHolder).view.setAlpha(.75f);
                ((MyViewHolder) viewHolder).textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
                ((MyViewHolder) viewHolder).mCheckbox.setImageResource(R.drawable.ic_checkbox_select_gray);
            }


            // After a click that selected a km claim row, every unselected row is locked, so a km
            // claim is selected on its own.
            if (isKMClaimChoosed) {
                if (!multipleSubModel.ismSelected()) {
                    ((MyViewHolder) viewHolder).view.setEnabled(false);
                    ((MyViewHolder) viewHolder).view.setAlpha(0.75f);
                    ((MyViewHolder) viewHolder).textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));

                }
            } else {
                // Otherwise an unselected km claim row is locked as soon as any row in the full
                // list is selected, so it can only be the first choice.
                if (multipleSubModel.isKmClaim() && !multipleSubModel.ismSelected() && getSelectedItemCount() > 0) {
                    ((MyViewHolder) viewHolder).view.setEnabled(false);
                    ((MyViewHolder) viewHolder).view.setAlpha(.75f);

                    ((MyViewHolder) viewHolder).textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));

                } else {
                    // Re-enabling happens only in multiple selection mode; in single mode the row
                    // keeps whatever enabled state it had before.
                    if (isMultipleSelection) {
                        ((MyViewHolder) viewHolder).view.setEnabled(true);
                        ((MyViewHolder) viewHolder).view.setAlpha(1.0f);

                        ((MyViewHolder) viewHolder).textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));

                    }
                }
            }


            // Locks from the full list when the flag is false but a km claim model is already
            // selected, for example models that arrive selected, since the flag starts false.
            if (!isKMClaimChoosed && getKMClaimSelected() > 0 && !multipleSubModel.ismSelected()) {
                ((MyViewHolder) viewHolder).view.setEnabled(false);
                ((MyViewHolder) viewHolder).view.setAlpha(.75f);
                ((MyViewHolder) viewHolder).textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
            }


            ((MyViewHolder) viewHolder).view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Same single-selection handling as the product rows: the previous model is
                    // cleared before the clicked one is toggled.
                    if (mSelectedModel != null && !isMultipleSelection) {
                        mSelectedModel.setmSelected(false);
                    }

                    mSelectedPosition = (position);
                    mSelectedModel = multipleSubModel;
                    multipleSubModel.setmSelected(!multipleSubModel.ismSelected());

                    ((MyViewHolder) viewHolder).textView.setTextColor(ContextCompat.getColor(mContext, multipleSubModel.ismSelected() ? R.color.theme_blue : R.color.text_color));

                    if (multipleSubModel.ismSelected()) {
                        if (showCountField) {
                            multipleSubModel.setProductValue(getDefaultCount(multipleSubModel));
                            ((MyViewHolder) viewHolder).productCount.setText(getDefaultCount(multipleSubModel));
                            ((MyViewHolder) viewHolder).productCount.setEnabled(true);
                        }

                        mSelectedOrder = mSelectedOrder + 1;
                        ((MyViewHolder) viewHolder).mCheckbox.setImageResource(R.drawable.ic_checkbox_select);
                    } else {

                        if (showCountField) {
                            multipleSubModel.setProductValue(getDefaultCount(multipleSubModel));
                            ((MyViewHolder) viewHolder).productCount.setText(getDefaultCount(multipleSubModel));
                            ((MyViewHolder) viewHolder).productCount.setEnabled(false);
                        }
                        ((MyViewHolder) viewHolder).mCheckbox.setImageResource(R.drawable.ic_checkbox_unselect);
                    }

                    // Set from the clicked row alone, so clicking any other row clears it; the
                    // rebind below then falls back to the full-list check.
                    if (multipleSubModel.isKmClaim() && multipleSubModel.ismSelected()) {
                        isKMClaimChoosed = true;
                    } else {
                        isKMClaimChoosed = false;
                    }

                    multipleSubModel.setSelected_order(String.valueOf(mSelectedOrder));
                    // Reports the click with the visible list before the rebind is requested.
                    mListener.onClickAtOKButton(position, mModelList);
                    notifyDataSetChanged();


                    Log.d("mSelectedCheckBox", "Order " + multipleSubModel.getSelected_order() + " Name " + multipleSubModel.getContent() + " Clicked " + position + " - " + multipleSubModel.ismSelected());
                }
            });
        }
    }

    /**
     * Stock-tracking models start at "0" and all others at "1".
     */
    public String getDefaultCount(MultipleSubModel model) {
        return model.isShow_stock() ? "0" : "1";
    }

    @Override
    public long getItemId(int position) {
        // Returns the RecyclerView default, so rows have no stable ids.
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list.
        return (null != mModelList ? mModelList.size() : 0);
    }


    /**
     * Counts over the full list: with three rows selected and one hidden by a filter, the result
     * is still 3.
     */
    public int getSelectedItemCount() {
        int count = 0;
        if (null != mAllMultiPleSubContent && mAllMultiPleSubContent.size() > 0)
            for (int i = 0; i < mAllMultiPleSubContent.size(); i++)
                if (mAllMultiPleSubContent.get(i).ismSelected())
                    count++;

        return count;
    }

    /**
     * Counts only rows that are both selected and km claims; a positive result locks the other
     * unselected plain rows during bind.
     */
    public int getKMClaimSelected() {
        int count = 0;
        if (null != mAllMultiPleSubContent && mAllMultiPleSubContent.size() > 0)
            for (int i = 0; i < mAllMultiPleSubContent.size(); i++)
                if (mAllMultiPleSubContent.get(i).ismSelected() && mAllMultiPleSubContent.get(i).isKmClaim)
                    count++;

        return count;
    }

    /**
     * Returns on the first selected row that has no quantity field; an empty list gives false.
     */
    private boolean isNoQtyItemSelected() {
        for (MultipleSubModel m : mAllMultiPleSubContent)
            if (m.ismSelected() && !m.show_qty)
                return true;
        return false;
    }


    /**
     * onClickAtOKButton follows every row click, updateProduct follows every edit of a count,
     * price or stock field, and showEmptyView follows every filter.
     */
    public interface MultiSelectRecyclerViewListner {
        void onClickAtOKButton(int position, ArrayList<MultipleSubModel> data);

        /**
         * The plain-row watcher passes 0 for unit price and total; product-row watchers pass the
         * model's current values.
         */
        void updateProduct(int position, String productValue, MultipleSubModel multipleSubModel, double unit_price, double total, String stock);

        void showEmptyView(Boolean isShow);
    }

    @Override
    public void filterData(String text) {
        // Empty text restores every entry; other text keeps entries whose content, lowercased in
        // the default locale, contains the text as given, so "pe" matches "Pen" but "Pe" does not.
        int textLength = text.length();
        if (textLength == 0) {

            mModelList.clear();
            // An empty query always hides the empty view, even if the full list has no entries.
            mListener.showEmptyView(false);
            mModelList.addAll(mAllMultiPleSubContent);
        } else {
            mModelList.clear();
            for (MultipleSubModel prox : mAllMultiPleSubContent) {
                if (prox.getContent().toLowerCase(Locale.getDefault()).contains(text)) {
                    mModelList.add(prox);
                }
            }
            // The empty view is shown only when the query leaves no rows.
            if (mModelList.size() == 0) {
                mListener.showEmptyView(true);
            } else {
                mListener.showEmptyView(false);
            }
        }
        // A full rebind is needed because rows may have been added, removed or moved by the
        // filter.
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private ImageView mCheckbox;
        private View line_spliter, view;
        private EditText productCount;

        /**
         * Plain rows bind only the title, count field, divider and checkbox views.
         */
        private MyViewHolder(View itemView, CustomEditTextListener customEditTextListener) {
            super(itemView);
            this.view = itemView;
            this.textView = (TextView) itemView.findViewById(R.id.mCompanyName);
            this.productCount = itemView.findViewById(R.id.count);
            this.line_spliter = itemView.findViewById(R.id.line_spliter);
            this.mCheckbox = itemView.findViewById(R.id.mCheckbox);
            this.productCount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // A holder that is not bound reports a negative adapter position, and its
                    // edits are ignored.
                    if (getAdapterPosition() >= 0) {
                        String val = s.toString();

                        long vValue = 0;
                        // An empty field counts as 0, and parsing normalises the text, so "05" is
                        // stored as "5"; text that is not a whole number makes Long.parseLong
                        // throw.
                        if (!val.equals("")) {
                            vValue = Long.parseLong(val);
                        }

                        mModelList.get(getAdapterPosition()).setProductValue(vValue + "");

                        // The listener gets the model's own position field rather than the adapter
                        // position, which shifts when the list is filtered.
                        mListener.updateProduct(mModelList.get(getAdapterPosition()).position, vValue + "", mModelList.get(getAdapterPosition()), 0, 0, mModelList.get(getAdapterPosition()).getStock());
                    }
                }
            });
        }
    }

    /**
     * Product rows add unit price, total, stock and the containers whose visibility follows the
     * model's quantity and stock flags.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private TextView tPrice;
        private ImageView mCheckbox;
        private View line_spliter, view;
        private EditText productCount, unitPrice, stock;

        private TextView total, totalText, qty;

        private RelativeLayout calContainer;
        private RelativeLayout qty_container;
        private RelativeLayout titleContainer;
        private TextView stockText;

        private ProductViewHolder(View itemView, CustomEditTextListener customEditTextListener) {
            super(itemView);
            this.view = itemView;
            this.textView = (TextView) itemView.findViewById(R.id.mCompanyName);
            this.productCount = itemView.findViewById(R.id.count);
            this.line_spliter = itemView.findViewById(R.id.line_spliter);
            this.mCheckbox = itemView.findViewById(R.id.mCheckbox);
            this.unitPrice = itemView.findViewById(R.id.mPrice);
            this.tPrice = itemView.findViewById(R.id.tPrice);
            this.total = itemView.findViewById(R.id.mTotal);
            this.totalText = itemView.findViewById(R.id.tTotal);
            this.calContainer = itemView.findViewById(R.id.calContainer);
            this.qty_container = itemView.findViewById(R.id.qty_container);
            this.qty = itemView.findViewById(R.id.qty);
            this.titleContainer = itemView.findViewById(R.id.titleContainer);
            this.stock = itemView.findViewById(R.id.mStock);
            this.stockText = itemView.findViewById(R.id.tstock);


            // Unit price input passes through FormBuilder's decimal digits filter, created with an
            // argument of 2.
            this.unitPrice.setFilters(new InputFilter[]{new FormBuilder.DecimalDigitsInputFilter(2)});

            // Stock text is stored as typed, with no parsing, and reported along with the model's
            // current quantity, price and total.
            this.stock.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Skips edits made while the holder has no adapter position.
                    if (getAdapterPosition() >= 0) {
                        String val = s.toString();
                        mModelList.get(getAdapterPosition()).setStock(val);
                        MultipleSubModel mModel = mModelList.get(getAdapterPosition());
                        mListener.updateProduct(mModel.position, mModelList.get(getAdapterPosition()).getProductValue(), mModel, mModel.unit_price, mModel.total, mModel.stock);
                    }
                }
            });

            this.productCount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    if (getAdapterPosition() >= 0) {

                        String val = s.toString();

                        // An empty quantity is treated as 0, which makes the total 0.
                        long vValue = 0;
                        if (!val.equals("")) {
                            vValue = Long.parseLong(val);
                        }

                        mModelList.get(getAdapterPosition()).setProductValue(vValue + "");

                        MultipleSubModel mModel = mModelList.get(getAdapterPosition());

                        // The total is quantity times the model's stored unit price, so a quantity
                        // of 3 at 12.5 gives 37.5, shown as "37.50".
                        double total = Double.parseDouble(mModelList.get(getAdapterPosition()).getProductValue()) * mModel.unit_price;
                        // mModel is the same object as the list entry, so these two calls write
                        // back the values it already holds.
                        mModelList.get(getAdapterPosition()).setUnit_price(mModel.unit_price);
                        mModelList.get(getAdapterPosition()).setStock(mModel.stock);
                        mModelList.get(getAdapterPosition()).setTotal(total);
                        // The English locale keeps a dot as the decimal separator whatever the
                        // device locale is.
                        ProductViewHolder.this.total.setText((String.format(Locale.ENGLISH, "%.2f", total) + ""));
                        Log.d("Total", (total + ""));


                        // mModel.total already holds the total set just above, because mModel and
                        // the list entry are one object.
                        mListener.updateProduct(mModel.position, vValue + "", mModel, mModel.unit_price, mModel.total, mModel.stock);
                    }

                }


            });


            // Recomputes the total from the typed price and the stored quantity on each edit.
            this.unitPrice.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    if (getAdapterPosition() >= 0) {
                        String val = s.toString();

                        // The previous price is kept as the fallback for an emptied field.
                        double unitPrice = mModelList.get(getAdapterPosition()).getUnit_price();

                        // A lone decimal point is cleared; clearing the editable fires this
                        // watcher again with empty text before this call goes on with an empty
                        // value.
                        if (val.equals(".")) {
                            val = val.replace(".", "");
                            s.clear();
                        }

                        // An empty field keeps the previous price for fixed-price models, but sets
                        // 0 for editable ones, so emptying an editable price of 4.00 makes both
                        // price and total 0.
                        double vValue = !val.equals("") ? Double.parseDouble(val) : unitPrice;

                        if(mModelList.get(getAdapterPosition()).isPriceEditable && val.equals("")){
                            vValue = 0;
                        }

                        // The quantity comes from the model, which the quantity watcher stores as
                        // whole-number text, so it parses as a double.
                        String qty = mModelList.get(getAdapterPosition()).getProductValue();

                        double total = Double.parseDouble(qty) * vValue;

                        mModelList.get(getAdapterPosition()).setUnit_price(vValue);
                        mModelList.get(getAdapterPosition()).setTotal(total);
                        ProductViewHolder.this.total.setText((String.format(Locale.ENGLISH, "%.2f", total) + ""));
                        Log.d("Total", (total + ""));

                        // Reports the newly typed price and total straight away, not values read
                        // back from the model.
                        mListener.updateProduct(mModelList.get(getAdapterPosition()).position, qty + "", mModelList.get(getAdapterPosition()), vValue, total, mModelList.get(getAdapterPosition()).getStock());

                    }
                }


            });

        }


    }

    /**
     * updatePosition must be called before any text change; otherwise position stays 0 and the log
     * line reads from a null field.
     */
    private class CustomEditTextListener implements TextWatcher {
        private EditText productCount;
        private int position;

        public void updatePosition(int position, EditText editText) {
            this.position = position;
            this.productCount = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // When a row has been clicked, a value other than empty or "0" marks that clicked row
            // selected, and anything else clears it, whichever row this watcher belongs to.
            String value = s.toString().trim();
            if (mSelectedPosition != -1) {
                if (value.length() != 0 && !value.equals("0")) {
                    mModelList.get(mSelectedPosition).setmSelected(true);
                } else {
                    mModelList.get(mSelectedPosition).setmSelected(false);
                }
            }

            // The raw trimmed text is stored, so a leading zero such as "07" is kept.
            mModelList.get(position).setProductValue(value);

            Log.d("SelectedPosiont", position + " " + productCount.getText().toString());
            // Rebinding the edited row makes it show the new selection state.
            notifyItemChanged(position);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Limits typed input to whole numbers within a range set at construction.
     */
    public class MinMaxFilter implements InputFilter {

        private int mIntMin, mIntMax;

        public MinMaxFilter(int minValue, int maxValue) {
            this.mIntMin = minValue;
            this.mIntMax = maxValue;
        }

        /**
         * Bounds given as text that is not a whole number make the constructor throw
         * NumberFormatException.
         */
        public MinMaxFilter(String minValue, String maxValue) {
            this.mIntMin = Integer.parseInt(minValue);
            this.mIntMax = Integer.parseInt(maxValue);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // Appends the incoming characters to the end of the existing text, wherever the
                // cursor is: with bounds 1 and 100, typing "5" after "9" gives 95 and is accepted,
                // while "50" gives 950 and is rejected.
                int input = Integer.parseInt(dest.toString() + source.toString());
                if (isInRange(mIntMin, mIntMax, input))
                    return null;
            } catch (NumberFormatException nfe) {
                // Input that is not numeric, or too large for an int, falls through and is
                // rejected.
                nfe.printStackTrace();
            }
            // Returning an empty string drops the typed characters; returning null above keeps
            // them unchanged.
            return "";
        }

        // Bounds may be given in either order.
        private boolean isInRange(int a, int b, int c) {
            // With bounds 10 and 1, a value of 5 is in range because the second branch checks from
            // 1 up to 10.
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }
}
