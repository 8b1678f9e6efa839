/*
 * Applies the OK choice from a single-select dialog to a form element. It saves the picked option,
 * asks the sub-form listener for a budget limit when the element is a limit field, and rebuilds or
 * hides the element's nested sub-form depending on whether that option carries form fields. It
 * then writes the option's value and key to the element and shows the value in the edit text.
 * Last, it restores the dialog's list to all options and dismisses the dialog.
 */
package com.sytaria.ui.meetingnotes;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.sytaria.R;
import com.sytaria.data.model.FieldElement;
import com.sytaria.data.model.SelectOption;

import java.util.ArrayList;
import java.util.List;

class SingleSelectOkListener implements FormBuilder.SingleSelectRecyclerViewListner {
    final FormBuilder formBuilder;
    final Dialog dialog;
    final EditText editText;
    final FormElement formElement;
    final LinearLayout parentView;
    final List selectedList;
    final int layoutpadding;

    SingleSelectOkListener(FormBuilder formBuilder, FormElement formElement, LinearLayout linearLayout, int layoutpadding, EditText editText, List list, Dialog dialog) {
        this.formBuilder = formBuilder;
        this.formElement = formElement;
        this.parentView = linearLayout;
        this.layoutpadding = layoutpadding;
        this.editText = editText;
        this.selectedList = list;
        this.dialog = dialog;
    }

    @Override
    public void onClickAtOKButton(int position, List<SelectOption> options) {
        List<SelectOption> selectedListForSubform = new ArrayList();
        selectedListForSubform.add(options.get(position));
        this.formElement.setSelectOption(options);
        this.formElement.setSavedOption(selectedListForSubform);
        if (this.formElement.isLimitField()) {
            // position indexes both options and getSelectOptionSelected(), so the latter must hold
            // at least position + 1 entries.
            this.formBuilder.subFormListener.getBudgetLimit(this.formElement.getTag(), ((SelectOption) this.formElement.getSelectOptionSelected().get(position)).getKey());
        }
        // A null or empty form means no sub-form: the container and child view are hidden and the
        // listener drops their views.
        if (((SelectOption) this.formElement.getSelectOptionSelected().get(position)).getForm() == null || ((SelectOption) this.formElement.getSelectOptionSelected().get(position)).getForm().size() <= 0) {
            this.parentView.setVisibility(8);
            this.formElement.getChildView().setVisibility(8);
            this.formBuilder.subFormListener.removeAllViews(this.formElement.getField_key(), this.formElement.getChildView());
        } else {
            // Old sub-form views are cleared, through the listener and in the child view, before
            // building, so switching options does not stack forms.
            this.formBuilder.subFormListener.removeAllViews(this.formElement.getField_key(), this.formElement.getChildView());
            this.formElement.getChildView().removeAllViews();
            this.formElement.getChildView().setVisibility(0);
            this.parentView.setVisibility(0);
            // createSubForm gets a new list holding the option's fields, not the option's own
            // list.
            ArrayList<FieldElement> finalFormElementList = new ArrayList();
            finalFormElementList.addAll(((SelectOption) this.formElement.getSelectOptionSelected().get(position)).getForm());
            this.formElement.getChildView().setBackground(ContextCompat.getDrawable(this.formBuilder.context, R.drawable.subform_bg_drawable));
            this.parentView.setPadding(this.layoutpadding, this.layoutpadding, this.layoutpadding, this.layoutpadding);
            // removeAllViews ran just above, so getChildCount() is 0 here and the index string
            // passed is "0".
            this.formBuilder.subFormListener.createSubForm(finalFormElementList, this.formElement.getChildView(), this.formElement.getField_key(), this.formElement.getChildView().getChildCount() + "", this.formElement);
        }
        this.formElement.setValue(options.get(position).getValue());
        this.formElement.setKey(options.get(position).getKey());
        this.editText.setText(options.get(position).getValue());
        // Restores the full option list so the next dialog opening starts unfiltered.
        this.selectedList.clear();
        this.selectedList.addAll(FormBuilder.singleSelectFilterList);
        this.dialog.dismiss();
    }
}
