/*
 * Builds a round marker image: the bitmap is centre-cropped to its shorter side, painted as a
 * filled circle through a shader, and a ring is stroked over the edge.
 */
package com.sytaria.ui.home

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader

/**
 * Bitmap helpers for the map's user markers.
 */
class BitmapUtils {

    /**
     * The bitmap cropped to a circle inside a ring of borderColor; the ring is 3 dp wide.
     */
    fun getCircularBitmapWithBorder(context: Context, bitmap: Bitmap, borderColor: Int): Bitmap {
        // At density 2 the ring is 6 px wide.
        val borderWidth = 3 * context.resources.displayMetrics.density
        val size = Math.min(bitmap.width, bitmap.height)
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val radius = size / 2f

        val imagePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        // Centre crop: a 200 × 120 bitmap gives size 120 and a square taken from x 40, y 0.
        imagePaint.shader = BitmapShader(
            Bitmap.createBitmap(bitmap, (bitmap.width - size) / 2, (bitmap.height - size) / 2, size, size),
            Shader.TileMode.CLAMP, Shader.TileMode.CLAMP
        )
        // With size 120 and a 6 px ring the image circle has radius 54; the ring stroke, centred
        // at 57, covers 54 to 60, so it meets the image and ends at the bitmap edge.
        canvas.drawCircle(radius, radius, radius - borderWidth, imagePaint)

        val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        borderPaint.style = Paint.Style.STROKE
        borderPaint.color = borderColor
        borderPaint.strokeWidth = borderWidth
        canvas.drawCircle(radius, radius, radius - borderWidth / 2, borderPaint)
        return output
    }
}
