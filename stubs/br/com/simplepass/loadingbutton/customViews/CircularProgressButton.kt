// Stand-in for loading-button-android's br.com.simplepass.loadingbutton.customViews
// .CircularProgressButton (the library isn't served here): a Button that, from startAnimation until
// revertAnimation, hides its text, takes no clicks and draws a turning arc.
package br.com.simplepass.loadingbutton.customViews

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatButton

open class CircularProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    private var savedText: CharSequence? = null
    private var savedClickable = true
    private var animator: ValueAnimator? = null
    private var angle = 0f
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3 * resources.displayMetrics.density
        strokeCap = Paint.Cap.ROUND
    }
    private val arcBounds = RectF()

    /**
     * Unlike the library's button, which morphs into a circle while loading, this stub keeps its
     * size and shape and only blanks its text, blocks clicks and draws a spinning arc.
     */
    fun startAnimation() {
        if (animator != null) return
        savedText = text
        savedClickable = isClickable
        text = ""
        isClickable = false
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                angle = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    fun revertAnimation() {
        val running = animator ?: return
        animator = null
        running.cancel()
        text = savedText
        isClickable = savedClickable
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (animator == null) return
        val size = minOf(width, height) * 0.6f
        arcBounds.set((width - size) / 2, (height - size) / 2, (width + size) / 2, (height + size) / 2)
        arcPaint.color = currentTextColor
        canvas.drawArc(arcBounds, angle, 270f, false, arcPaint)
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
