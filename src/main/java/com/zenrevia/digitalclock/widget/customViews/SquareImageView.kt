/*
 * An image view that takes the normal measurement and then shrinks the larger side to match the
 * smaller, so the view always ends up square.
 */
package com.zenrevia.digitalclock.widget.customViews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class SquareImageView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?
) :
    AppCompatImageView(context!!, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The super call must come first, so that measuredWidth and measuredHeight hold the
        // constrained sizes read below. For example, 120x80 becomes 80x80.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Keep the view square, sized by its smaller measured side
        val min = Math.min(measuredWidth, measuredHeight)
        setMeasuredDimension(min, min)
    }
}
