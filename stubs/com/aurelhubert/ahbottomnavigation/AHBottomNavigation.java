// Stand-in for AHBottomNavigation's com.aurelhubert.ahbottomnavigation.AHBottomNavigation (served
// versions are built on the pre-AndroidX support library, unusable here). A horizontal row of tabs,
// each an icon over its title with a notification badge; tapping a tab or setting the current item
// makes it current, tints it with the accent colour (the others with the inactive colour) and calls the
// OnTabSelectedListener. Titles always show; there is no colouring by item and no hide-on-scroll
// behaviour, so the position listener is never called.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds each tab's views as it is added, keeping icons, titles and badges in lists aligned with
 * the items, and restyles every tab from currentItem on each change.
 */
public class AHBottomNavigation extends LinearLayout {

    /**
     * The library's TitleState also has modes that hide titles; with only ALWAYS_SHOW here,
     * setTitleState stores a value that nothing applies.
     */
    public enum TitleState {
        ALWAYS_SHOW
    }

    public interface OnTabSelectedListener {
        /** Returns whether the tab may become the current one. */
        boolean onTabSelected(int position, boolean wasSelected);
    }

    public interface OnNavigationPositionListener {
        void onPositionChange(int y);
    }

    private final List<AHBottomNavigationItem> items = new ArrayList<>();
    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> titles = new ArrayList<>();
    private final List<TextView> badges = new ArrayList<>();
    private OnTabSelectedListener tabSelectedListener;
    private OnNavigationPositionListener navigationPositionListener;
    private int currentItem = 0;
    private int defaultBackgroundColor = Color.WHITE;
    private int accentColor = Color.BLACK;
    private int inactiveColor = Color.GRAY;
    private float titleActiveTextSize = 14f;
    private float titleInactiveTextSize = 12f;
    private Typeface titleTypeface;
    private TitleState titleState = TitleState.ALWAYS_SHOW;
    private boolean forceTint;
    private boolean behaviorTranslationEnabled;
    private boolean colored;

    public AHBottomNavigation(Context context) {
        this(context, null);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(defaultBackgroundColor);
    }

    public void addItem(AHBottomNavigationItem item) {
        final int position = items.size();
        items.add(item);
        int pad = dp(6);

        FrameLayout tab = new FrameLayout(getContext());
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(VERTICAL);
        column.setGravity(Gravity.CENTER);
        column.setPadding(0, pad, 0, pad);
        ImageView icon = new ImageView(getContext());
        icon.setImageDrawable(ContextCompat.getDrawable(getContext(), item.drawableRes));
        column.addView(icon, new LinearLayout.LayoutParams(dp(24), dp(24)));
        TextView title = new TextView(getContext());
        title.setText(item.titleRes);
        title.setGravity(Gravity.CENTER);
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        column.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tab.addView(column, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        TextView badge = new TextView(getContext());
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
        badge.setGravity(Gravity.CENTER);
        badge.setPadding(dp(4), 0, dp(4), 0);
        GradientDrawable dot = new GradientDrawable();
        dot.setCornerRadius(dp(8));
        dot.setColor(Color.RED);
        badge.setBackground(dot);
        badge.setVisibility(GONE);
        FrameLayout.LayoutParams badgeParams =
                new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        badgeParams.leftMargin = dp(20);
        badgeParams.topMargin = dp(2);
        tab.addView(badge, badgeParams);

        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(position, true, true);
            }
        });
        addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        icons.add(icon);
        titles.add(title);
        badges.add(badge);
        refresh();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int position) {
        setCurrentItem(position, true);
    }

    public void setCurrentItem(int position, boolean useCallback) {
        select(position, useCallback, false);
    }

    /**
     * Makes the tab current before calling the listener (so a listener that sets the same item again
     * does not call itself), and puts the previous one back when the listener refuses. Setting the item
     * that is already current calls nothing; a tap on it calls the listener with wasSelected true.
     */
    private void select(int position, boolean useCallback, boolean tapped) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        int previous = currentItem;
        boolean wasSelected = previous == position;
        if (wasSelected && !tapped) {
            return;
        }
        // The tab is made current before the listener runs, so getCurrentItem inside onTabSelected
        // already gives the new position; the library asks the listener first and switches only if
        // it allows it.
        currentItem = position;
        refresh();
        if (useCallback && tabSelectedListener != null
                && !tabSelectedListener.onTabSelected(position, wasSelected) && currentItem == position) {
            currentItem = previous;
            refresh();
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        tabSelectedListener = listener;
    }

    public void setOnNavigationPositionListener(OnNavigationPositionListener listener) {
        navigationPositionListener = listener;
    }

    /** Shows the text as a badge on the tab at itemPosition; an empty text hides it. */
    public void setNotification(String title, int itemPosition) {
        // An index out of range is ignored here, whereas the library throws
        // IndexOutOfBoundsException.
        if (itemPosition < 0 || itemPosition >= badges.size()) {
            return;
        }
        TextView badge = badges.get(itemPosition);
        badge.setText(title);
        badge.setVisibility(title == null || title.isEmpty() ? GONE : VISIBLE);
    }

    public int getDefaultBackgroundColor() {
        return defaultBackgroundColor;
    }

    public void setDefaultBackgroundColor(int color) {
        defaultBackgroundColor = color;
        refresh();
    }

    public int getAccentColor() {
        return accentColor;
    }

    public void setAccentColor(int color) {
        accentColor = color;
        refresh();
    }

    public int getInactiveColor() {
        return inactiveColor;
    }

    public void setInactiveColor(int color) {
        inactiveColor = color;
        refresh();
    }

    public void setTitleTextSizeInSp(float activeSize, float inactiveSize) {
        titleActiveTextSize = activeSize;
        titleInactiveTextSize = inactiveSize;
        refresh();
    }

    public void setTitleTypeface(Typeface typeface) {
        titleTypeface = typeface;
        refresh();
    }

    public TitleState getTitleState() {
        return titleState;
    }

    public void setTitleState(TitleState state) {
        titleState = state;
    }

    /** When set, the icons take the accent and inactive colours too. */
    public boolean isForceTint() {
        return forceTint;
    }

    public void setForceTint(boolean forceTint) {
        this.forceTint = forceTint;
        refresh();
    }

    public boolean isBehaviorTranslationEnabled() {
        return behaviorTranslationEnabled;
    }

    public void setBehaviorTranslationEnabled(boolean enabled) {
        behaviorTranslationEnabled = enabled;
    }

    public boolean isColored() {
        return colored;
    }

    public void setColored(boolean colored) {
        this.colored = colored;
    }

    private void refresh() {
        setBackgroundColor(defaultBackgroundColor);
        for (int i = 0; i < items.size(); i++) {
            boolean active = i == currentItem;
            int color = active ? accentColor : inactiveColor;
            TextView title = titles.get(i);
            title.setTextColor(color);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, active ? titleActiveTextSize : titleInactiveTextSize);
            if (titleTypeface != null) {
                title.setTypeface(titleTypeface);
            }
            if (forceTint) {
                icons.get(i).setColorFilter(color);
            } else {
                icons.get(i).clearColorFilter();
            }
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
