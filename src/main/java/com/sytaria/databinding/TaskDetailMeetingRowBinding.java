/*
 * Declares the typed binding for the task_detail_meeting_row layout: fifteen public final view
 * fields, a constructor that a subclass fills from its mapped view array, and static inflate and
 * bind factories. Each non-deprecated overload passes DataBindingUtil.getDefaultComponent() to its
 * Object-typed counterpart. That counterpart hands R.layout.task_detail_meeting_row to
 * ViewDataBinding, which inflates or binds the views and returns the matching binding cast to this
 * type.
 */
package com.sytaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sytaria.R;
import com.sytaria.utils.customviews.MyTextView;
import com.sytaria.utils.customviews.MyTextViewSemiBold;

/**
 * Abstract: TaskDetailMeetingRowBindingImpl extends it and supplies the actual views.
 */
public abstract class TaskDetailMeetingRowBinding extends ViewDataBinding {
    /**
     * Field names match the R.id names that TaskDetailMeetingRowBindingImpl maps, so CheckInLayout
     * and checkdOut keep exactly those spellings.
     */
    @NonNull
    public final LinearLayout CheckInLayout;
    @NonNull
    public final MyTextViewSemiBold checkIn;
    @NonNull
    public final MyTextView checkInDate;
    @NonNull
    public final ImageView checkInIcon;
    @NonNull
    public final MyTextView checkInNotes;
    @NonNull
    public final MyTextView checkOutDate;
    @NonNull
    public final ImageView checkOutIcon;
    @NonNull
    public final LinearLayout checkOutLayout;
    @NonNull
    public final MyTextView checkOutRemark;
    @NonNull
    public final MyTextViewSemiBold checkdOut;
    @NonNull
    public final ImageView cviewbtn;
    @NonNull
    public final MyTextViewSemiBold date;
    @NonNull
    public final MyTextViewSemiBold status;
    @NonNull
    public final ImageView statusicon;
    @NonNull
    public final ImageView viewbtn;

    /**
     * Parameters run in ASCII order of the field names, with the capital-C CheckInLayout first and
     * checkOut names before checkdOut, so their order is unrelated to the subclass's slot numbers.
     */
    protected TaskDetailMeetingRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          LinearLayout CheckInLayout, MyTextViewSemiBold checkIn,
                                          MyTextView checkInDate, ImageView checkInIcon, MyTextView checkInNotes,
                                          MyTextView checkOutDate, ImageView checkOutIcon,
                                          LinearLayout checkOutLayout, MyTextView checkOutRemark,
                                          MyTextViewSemiBold checkdOut, ImageView cviewbtn,
                                          MyTextViewSemiBold date, MyTextViewSemiBold status, ImageView statusicon,
                                          ImageView viewbtn) {
        // _localFieldCount sizes the table of observed fields; TaskDetailMeetingRowBindingImpl
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        // Each view is assigned once and the field is final, so it refers to the same view for the
        // life of the binding.
        this.CheckInLayout = CheckInLayout;
        this.checkIn = checkIn;
        this.checkInDate = checkInDate;
        this.checkInIcon = checkInIcon;
        this.checkInNotes = checkInNotes;
        this.checkOutDate = checkOutDate;
        this.checkOutIcon = checkOutIcon;
        this.checkOutLayout = checkOutLayout;
        this.checkOutRemark = checkOutRemark;
        this.checkdOut = checkdOut;
        this.cviewbtn = cviewbtn;
        this.date = date;
        this.status = status;
        this.statusicon = statusicon;
        this.viewbtn = viewbtn;
    }

    /**
     * Uses the process-wide default component, which may be null if none has been set.
     */
    @NonNull
    public static TaskDetailMeetingRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static TaskDetailMeetingRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                      boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false and a non-null root, the root only supplies layout params, and
        // the caller must add the returned view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.task_detail_meeting_row, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent at all.
     */
    @NonNull
    public static TaskDetailMeetingRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static TaskDetailMeetingRowBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable Object component) {
        // A null parent means LayoutInflater ignores the layout_ attributes on the row's root
        // element.
        return ViewDataBinding.inflateInternal(inflater, R.layout.task_detail_meeting_row, null, false, component);
    }

    /**
     * The view must be the root of an already inflated task_detail_meeting_row layout.
     */
    public static TaskDetailMeetingRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static TaskDetailMeetingRowBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps views that already exist instead of inflating new ones; the layout id tells
        // ViewDataBinding which binding to build.
        return (TaskDetailMeetingRowBinding)bind(component, view, R.layout.task_detail_meeting_row);
    }
}
