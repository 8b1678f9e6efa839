/*
 * Makes a ListView measure every row and take their full height by passing an almost unbounded
 * AT_MOST height, then storing the measured result in its layout params.
 */
package com.sytaria.ui.reimbursement;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * ListView that measures itself to the full height of its content instead of scrolling.
 */
public class NonScrollListview extends ListView {
    public NonScrollListview(Context context) {
        super(context);
    }

    public NonScrollListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollListview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSpec;
        // MeasureSpec keeps its mode in the top two bits, so MAX_VALUE >> 2 is the largest size
        // that still fits.
        heightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightSpec);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = getMeasuredHeight();
    }
}
