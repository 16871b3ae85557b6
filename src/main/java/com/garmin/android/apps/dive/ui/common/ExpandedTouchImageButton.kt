package com.garmin.android.apps.dive.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import utils.expandTouchArea

/**
 * An image button that expands its touch area whenever it is laid out while visible. Allows us to
 * increase the touch area of an image that may be too small.
 */
class ExpandedTouchImageButton(context: Context, attrs: AttributeSet?) :
    AppCompatImageButton(context, attrs, 0) {

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Redone on every layout because the bounds may have changed. Skipped while invisible or
        // gone.
        if (visibility == View.VISIBLE) {
            expandTouchArea(this, context)
        }
    }
}
