/*
 * Scales its drawable to fill the view while keeping the top edge, and crops any overflow at the
 * bottom or evenly from both sides. cropToTop builds the image matrix, which takes effect only
 * because init sets the MATRIX scale type, and it reruns on frame changes and layouts.
 */
package com.welsavo.custom.view

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

/**
 * Crops an image from top
 */
class TopCropImageView : AppCompatImageView {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    fun init() {
        scaleType = ImageView.ScaleType.MATRIX
    }

    fun cropToTop() {
        val d = drawable ?: return
        val matrix: Matrix = imageMatrix
        val scaleFactor: Float
        val width: Int =
            width - paddingLeft - paddingRight
        val height: Int =
            height - paddingTop - paddingBottom
        val intrinsicWidth = d.intrinsicWidth
        val intrinsicHeight = d.intrinsicHeight
        // Uses the larger of the two fill scales. For example, a 400x300 image in a 200x200 area
        // gives 80000 > 60000, so the scale is 200/300 and the scaled width is 267 px.
        if (intrinsicWidth * height > intrinsicHeight * width) {
            scaleFactor = height.toFloat() / intrinsicHeight.toFloat()
        } else {
            scaleFactor = width.toFloat() / intrinsicWidth.toFloat()
        }
        matrix.setScale(scaleFactor, scaleFactor)
        // center horizontally, the top edge stays in place
        if (intrinsicWidth * scaleFactor > width) {
            // In that example the image is shifted left by 33 px. Vertical overflow is never
            // shifted, so it is cut off at the bottom.
            matrix.postTranslate(-((intrinsicWidth * scaleFactor - width) / 2), 0f)
        }
        setImageMatrix(matrix)
    }

    public override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        // Runs before super updates the frame, so it still sees the old size; onLayout repeats it
        // with the new size.
        cropToTop()
        return super.setFrame(l, t, r, b)
    }

    public override fun onLayout(isChanged: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(isChanged, l, t, r, b)
        cropToTop()
    }
}
