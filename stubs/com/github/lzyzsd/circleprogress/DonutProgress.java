// Stand-in for circleprogress' com.github.lzyzsd.circleprogress.DonutProgress. The served
// com.github.lzyzsd:circleprogress:1.1.0 takes an int progress, and the first commit's
// AttendanceButtonAnimatorListener reads and writes it as a Float (`progress == 100f`, `= 0f`). A view
// drawing a ring with an arc for progress out of 100, clockwise from the top.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ignores XML attributes and draws no centre text, unlike the library, whose attributes set
 * colours and max and which shows a text label.
 */
public class DonutProgress extends View {

    private static final float MAX = 100f;

    private final Paint unfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint finishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress = 0f;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DonutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float stroke = 10 * getResources().getDisplayMetrics().density;
        unfinishedPaint.setStyle(Paint.Style.STROKE);
        unfinishedPaint.setStrokeWidth(stroke);
        unfinishedPaint.setColor(Color.rgb(204, 204, 204));
        finishedPaint.setStyle(Paint.Style.STROKE);
        finishedPaint.setStrokeWidth(stroke);
        finishedPaint.setColor(Color.rgb(66, 145, 241));
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // Clamps to 0–100, whereas the library wraps values above its max by modulo.
        this.progress = Math.max(0f, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = finishedPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + inset;
        float top = (getHeight() - size) / 2 + inset;
        bounds.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
        canvas.drawOval(bounds, unfinishedPaint);
        canvas.drawArc(bounds, -90f, progress / MAX * 360f, false, finishedPaint);
    }
}
