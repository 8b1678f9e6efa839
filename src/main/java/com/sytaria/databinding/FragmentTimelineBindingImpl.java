/*
 * Holds typed references to the timeline fragment's views and tracks whether a rebind is pending.
 * The static table gives each view id a slot in a 44-entry array, and mapBindings fills that array
 * by walking the root view. The private constructor then casts the slots and passes them to the
 * superclass in the order its constructor declares. Dirty flags start all-set, invalidateAll
 * narrows them to one bit and requests a rebind, and executeBindings clears them without touching
 * any view. The only variable it accepts is a Track user model, under id 3.
 */
package com.sytaria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sytaria.R;
import com.sytaria.ui.track.Track;

public class FragmentTimelineBindingImpl extends FragmentTimelineBinding {

    /**
     * Null because the layout has no included sub-layouts that need their own bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id maps to a slot index, and slot 0 is kept for the root, so the indices run
        // from 1 to 43.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.atten_header, 1);
        sViewsWithIds.put(R.id.r1, 2);
        sViewsWithIds.put(R.id.img, 3);
        sViewsWithIds.put(R.id.userImage, 4);
        sViewsWithIds.put(R.id.userActiveState, 5);
        sViewsWithIds.put(R.id.lastSeen, 6);
        sViewsWithIds.put(R.id.details, 7);
        sViewsWithIds.put(R.id.userName, 8);
        sViewsWithIds.put(R.id.userAddress, 9);
        sViewsWithIds.put(R.id.batteryContainer, 10);
        sViewsWithIds.put(R.id.batteryValue, 11);
        sViewsWithIds.put(R.id.callContainer, 12);
        sViewsWithIds.put(R.id.callButton, 13);
        sViewsWithIds.put(R.id.atten_help, 14);
        sViewsWithIds.put(R.id.start, 15);
        sViewsWithIds.put(R.id.stop, 16);
        sViewsWithIds.put(R.id.atten_type, 17);
        sViewsWithIds.put(R.id.atten_time, 18);
        sViewsWithIds.put(R.id.headerslideview, 19);
        sViewsWithIds.put(R.id.timelineHeader, 20);
        sViewsWithIds.put(R.id.whiteStripGuideline, 21);
        sViewsWithIds.put(R.id.batteryGuideline, 22);
        sViewsWithIds.put(R.id.dateContainer, 23);
        sViewsWithIds.put(R.id.prevDay, 24);
        sViewsWithIds.put(R.id.selectedDate, 25);
        sViewsWithIds.put(R.id.nextDay, 26);
        sViewsWithIds.put(R.id.closeButton, 27);
        sViewsWithIds.put(R.id.refresh, 28);
        sViewsWithIds.put(R.id.durationValue, 29);
        sViewsWithIds.put(R.id.durationLabel, 30);
        sViewsWithIds.put(R.id.distanceValue, 31);
        sViewsWithIds.put(R.id.distanceLabel, 32);
        sViewsWithIds.put(R.id.checkinValue, 33);
        sViewsWithIds.put(R.id.checkinLabel, 34);
        sViewsWithIds.put(R.id.noInternet, 35);
        sViewsWithIds.put(R.id.mMapRecyclerview, 36);
        sViewsWithIds.put(R.id.emptyTimelineContainer, 37);
        sViewsWithIds.put(R.id.emptyUserImg, 38);
        sViewsWithIds.put(R.id.noTimeLine, 39);
        sViewsWithIds.put(R.id.retry, 40);
        sViewsWithIds.put(R.id.progressUserDetails, 41);
        sViewsWithIds.put(R.id.progressInfo, 42);
        sViewsWithIds.put(R.id.progressTrackUser, 43);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentTimelineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 44 must stay one more than the highest slot index in sViewsWithIds
        // (43); otherwise a mapped view would have no slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private FragmentTimelineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, which is why onFieldChange can always
        // return false. The arguments follow the superclass parameter order, not slot order: the
        // first receives bindings[1] (atten_header), but the second receives bindings[14]
        // (atten_help).
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageButton) bindings[14]
            , (com.sytaria.utils.customviews.MyTextView) bindings[18]
            , (com.sytaria.utils.customviews.MyTextView) bindings[17]
            , (android.widget.LinearLayout) bindings[10]
            , (android.view.View) bindings[22]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[11]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (com.sytaria.utils.customviews.MyTextView) bindings[34]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[33]
            , (android.widget.ImageView) bindings[27]
            , (android.view.View) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.sytaria.utils.customviews.MyTextView) bindings[32]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[31]
            , (com.sytaria.utils.customviews.MyTextView) bindings[30]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[29]
            , (androidx.constraintlayout.widget.Group) bindings[37]
            , (android.widget.ImageView) bindings[38]
            , (android.view.View) bindings[19]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[39]
            , (android.widget.ProgressBar) bindings[42]
            , (android.widget.ProgressBar) bindings[43]
            , (android.widget.ProgressBar) bindings[41]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[28]
            , (android.widget.Button) bindings[40]
            , (android.widget.TextView) bindings[25]
            , (com.sytaria.utils.customviews.MyButtonSemiBold) bindings[15]
            , (com.sytaria.utils.customviews.MyButtonSemiBold) bindings[16]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[20]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (com.sytaria.utils.customviews.MyTextView) bindings[9]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[4]
            , (com.sytaria.utils.customviews.MyTextViewSemiBold) bindings[8]
            , (android.view.View) bindings[21]
            );
        // Slot 0 is the layout's root ConstraintLayout, and its tag is cleared once it has been
        // resolved.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind request is made only after every field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with a single bit; any nonzero value counts
                // as pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings use when they write the
        // flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the only variable id this layout handles; for any other id it returns false so
        // the caller knows the variable does not belong here.
        if (3 == variableId) {
            setUserModel((Track) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserModel(@Nullable Track UserModel) {
        // Only stores the model, with no dirty bit and no rebind request, so setting it changes no
        // view.
        this.mUserModel = UserModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is all a bind does here; afterwards hasPendingBindings returns false
        // until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
