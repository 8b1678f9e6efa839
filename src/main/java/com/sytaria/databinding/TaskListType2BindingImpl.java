/*
 * Fills TaskListType2Binding's fifteen view fields from one mapBindings pass over the row. The
 * static block numbers each id from 1 to 15, mapBindings returns a 16-entry array with the root
 * ConstraintLayout at slot 0, and the private constructor casts each slot into the superclass.
 * With no variables, the rebind cycle only sets and clears one dirty bit.
 */
package com.sytaria.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sytaria.R;

public class TaskListType2BindingImpl extends TaskListType2Binding {

  /**
   * Assigned null in the static block, meaning the layout has no included layouts to bind.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Static and shared by every instance; filled once at class load.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must match the bindings[n] indexes in the private constructor; for example,
    // R.id.layout is slot 1, which feeds the layout field.
    sViewsWithIds.put(R.id.layout, 1);
    sViewsWithIds.put(R.id.viewStatus, 2);
    sViewsWithIds.put(R.id.taskDate, 3);
    sViewsWithIds.put(R.id.taskDateIcon, 4);
    sViewsWithIds.put(R.id.taskTime, 5);
    sViewsWithIds.put(R.id.taskTitle, 6);
    sViewsWithIds.put(R.id.jjd, 7);
    sViewsWithIds.put(R.id.relativeLayout, 8);
    sViewsWithIds.put(R.id.img, 9);
    sViewsWithIds.put(R.id.location, 10);
    sViewsWithIds.put(R.id.relativeLayout3, 11);
    sViewsWithIds.put(R.id.img1, 12);
    sViewsWithIds.put(R.id.assingedTo, 13);
    sViewsWithIds.put(R.id.taskStatusLayout, 14);
    // Slot 15 is the highest, hence the 16-entry array.
    sViewsWithIds.put(R.id.status, 15);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public TaskListType2BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 16 = root slot 0 plus the fifteen ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private TaskListType2BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass's alphabetical parameter order: assingedTo comes first but
    // reads slot 13, and viewStatus comes last but reads slot 2.
    super(bindingComponent, root, 0
        , (com.sytaria.utils.customviews.MyTextView) bindings[13]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[12]
        , (androidx.constraintlayout.widget.Barrier) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (com.sytaria.utils.customviews.MyTextView) bindings[10]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[11]
        , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[15]
        , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.RelativeLayout) bindings[14]
        , (com.sytaria.utils.customviews.MyTextView) bindings[5]
        , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[6]
        , (android.view.View) bindings[2]
        );
    // The true root, separate from the layout field, which is the ConstraintLayout at slot 1.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag after mapping.
    this.mboundView0.setTag(null);
    // Lets DataBindingUtil.getBinding(root) return this binding.
    setRootTag(root);
    // Replaces the all-ones initial flags with the single bit and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1L is the only flag; nonzero means a pass is pending.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Stays true until executeBindings runs.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so no change triggers a rebind.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No expressions to evaluate; clearing the bit is the whole pass.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
