/*
 * A button that, outside the layout editor, takes the regular font from WelnoNixInitializer's
 * options in place of its styled typeface.
 */
package com.garmin.welnonix.app.baseviews.views

import app.welnonix.init.WelnoNixInitializer

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatButton

class StyledButton(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatButton(context, attrs, 0) {

    init {
        if (!isInEditMode) {
            typeface = WelnoNixInitializer.requireOptions().fonts.regular
        }
    }
}
