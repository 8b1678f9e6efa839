/*
 * Declares the typed holder for the new-settings layout: one final field per view of interest, a
 * bindable SettingsActivity reference, and static factories that either inflate
 * R.layout.activity_new_settings or bind an already inflated view. Both inflate paths and the bind
 * path hand the layout id to ViewDataBinding, which creates the concrete subclass. That subclass's
 * constructor passes every view into the protected constructor here, which only stores them. The
 * variable is read through getViewmodel and written only through the subclass's setViewmodel.
 */
package com.sytaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sytaria.R;

/**
 * Abstract so that view lookup, dirty tracking and setViewmodel live in a subclass, while a holder
 * of this type reaches views through its public fields.
 */
public abstract class ActivityNewSettingsBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout actionBar;
    @NonNull
    public final android.widget.ImageButton backArrow;
    @NonNull
    public final View defaultDivider;
    @NonNull
    public final android.widget.ImageView defaultIcon;
    @NonNull
    public final android.widget.RelativeLayout defaultPage;
    @NonNull
    public final android.widget.RelativeLayout defaultScreenContainer;
    @NonNull
    public final com.sytaria.utils.customviews.MyTextView defaultTitle;
    @NonNull
    public final com.sytaria.utils.customviews.MyTextView defaultselection;
    @NonNull
    public final android.widget.RelativeLayout mapSetting;
    @NonNull
    public final android.widget.RelativeLayout mapSettingContainer;
    @NonNull
    public final View mapSettingDivider;
    @NonNull
    public final android.widget.ImageView mapSettingIcon;
    @NonNull
    public final com.sytaria.utils.customviews.MyTextView mapSettingTitle;
    @NonNull
    public final com.sytaria.utils.customviews.MyTextView mapSettingselection;
    @NonNull
    public final android.widget.RelativeLayout mapType;
    @NonNull
    public final android.widget.RelativeLayout mapTypeContainer;
    @NonNull
    public final View mapTypeDivider;
    @NonNull
    public final android.widget.ImageView mapTypeIcon;
    @NonNull
    public final com.sytaria.utils.customviews.MyTextView mapTypeSelection;
    @NonNull
    public final com.sytaria.utils.customviews.MyTextView mapTypeTitle;
    @NonNull
    public final com.sytaria.utils.customviews.MyTextViewSemiBold myTextViewSemiBold;
    @NonNull
    public final View notificationDivider;
    @NonNull
    public final android.widget.RelativeLayout notificationHolder;
    @NonNull
    public final android.widget.ImageView notificationIcon;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat notificationOnSwitch;
    @NonNull
    public final com.sytaria.utils.customviews.MyTextView notificationTitle;
    @NonNull
    public final View relativeLayout6Shadow;
    /**
     * The subclass fills rootLayout from slot 0 of its bindings array, which is the layout's root
     * itself, not one of the id-mapped children.
     */
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.LinearLayout settingsContainer;
    @NonNull
    public final android.widget.ProgressBar spinner;
    @NonNull
    public final View toolBarDivider;
    // variables
    @Bindable
    protected com.sytaria.ui.settings.SettingsActivity mViewmodel;

    /**
     * The _localFieldCount tells ViewDataBinding how many observable fields to track, and the
     * subclass passes 0. Parameter order must match the subclass's argument list exactly, since
     * many parameters share a type and a swap would compile but mix up views.
     */
    protected ActivityNewSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout actionBar
        , android.widget.ImageButton backArrow
        , View defaultDivider
        , android.widget.ImageView defaultIcon
        , android.widget.RelativeLayout defaultPage
        , android.widget.RelativeLayout defaultScreenContainer
        , com.sytaria.utils.customviews.MyTextView defaultTitle
        , com.sytaria.utils.customviews.MyTextView defaultselection
        , android.widget.RelativeLayout mapSetting
        , android.widget.RelativeLayout mapSettingContainer
        , View mapSettingDivider
        , android.widget.ImageView mapSettingIcon
        , com.sytaria.utils.customviews.MyTextView mapSettingTitle
        , com.sytaria.utils.customviews.MyTextView mapSettingselection
        , android.widget.RelativeLayout mapType
        , android.widget.RelativeLayout mapTypeContainer
        , View mapTypeDivider
        , android.widget.ImageView mapTypeIcon
        , com.sytaria.utils.customviews.MyTextView mapTypeSelection
        , com.sytaria.utils.customviews.MyTextView mapTypeTitle
        , com.sytaria.utils.customviews.MyTextViewSemiBold myTextViewSemiBold
        , View notificationDivider
        , android.widget.RelativeLayout notificationHolder
        , android.widget.ImageView notificationIcon
        , androidx.appcompat.widget.SwitchCompat notificationOnSwitch
        , com.sytaria.utils.customviews.MyTextView notificationTitle
        , View relativeLayout6Shadow
        , android.widget.RelativeLayout rootLayout
        , android.widget.LinearLayout settingsContainer
        , android.widget.ProgressBar spinner
        , View toolBarDivider
    ) {
        // Runs first, as Java demands, so the base class holds the component, root and field count
        // before the view references are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.backArrow = backArrow;
        this.defaultDivider = defaultDivider;
        this.defaultIcon = defaultIcon;
        this.defaultPage = defaultPage;
        this.defaultScreenContainer = defaultScreenContainer;
        this.defaultTitle = defaultTitle;
        this.defaultselection = defaultselection;
        this.mapSetting = mapSetting;
        this.mapSettingContainer = mapSettingContainer;
        this.mapSettingDivider = mapSettingDivider;
        this.mapSettingIcon = mapSettingIcon;
        this.mapSettingTitle = mapSettingTitle;
        this.mapSettingselection = mapSettingselection;
        this.mapType = mapType;
        this.mapTypeContainer = mapTypeContainer;
        this.mapTypeDivider = mapTypeDivider;
        this.mapTypeIcon = mapTypeIcon;
        this.mapTypeSelection = mapTypeSelection;
        this.mapTypeTitle = mapTypeTitle;
        this.myTextViewSemiBold = myTextViewSemiBold;
        this.notificationDivider = notificationDivider;
        this.notificationHolder = notificationHolder;
        this.notificationIcon = notificationIcon;
        this.notificationOnSwitch = notificationOnSwitch;
        this.notificationTitle = notificationTitle;
        this.relativeLayout6Shadow = relativeLayout6Shadow;
        this.rootLayout = rootLayout;
        this.settingsContainer = settingsContainer;
        this.spinner = spinner;
        this.toolBarDivider = toolBarDivider;
    }
    /**
     * Declared here and implemented in the subclass, which stores the reference into mViewmodel.
     */
    public abstract void setViewmodel(@Nullable com.sytaria.ui.settings.SettingsActivity Viewmodel);
    /**
     * Returns whatever was last set, or null if nothing has been set yet.
     */
    @Nullable
    public com.sytaria.ui.settings.SettingsActivity getViewmodel() {
        return mViewmodel;
    }
    /**
     * Uses DataBindingUtil's default component; attachToRoot has the usual LayoutInflater meaning,
     * adding the inflated tree to root when true.
     */
    @NonNull
    public static ActivityNewSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Takes the component as a plain Object; inflateInternal inflates the layout through the
     * data-binding path and returns the binding created for it.
     */
    @NonNull
    @Deprecated
    public static ActivityNewSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityNewSettingsBinding>inflateInternal(inflater, R.layout.activity_new_settings, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so layout parameters from a parent are not
     * applied to the root.
     */
    @NonNull
    public static ActivityNewSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityNewSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityNewSettingsBinding>inflateInternal(inflater, R.layout.activity_new_settings, null, false, component);
    }
    /**
     * Wraps a view that was already inflated from R.layout.activity_new_settings, using the
     * default component.
     */
    public static ActivityNewSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityNewSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the base class which binding to build; the cast assumes the view
        // belongs to this layout.
        return (ActivityNewSettingsBinding)bind(component, view, R.layout.activity_new_settings);
    }
}
