/*
 * A text view that swaps its typeface for the configured bold or regular font, chosen by whether
 * the current one is bold, at construction and after each text appearance change.
 */
package com.garmin.welnonix.app.baseviews.views

import app.welnonix.init.WelnoNixInitializer

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class StyledTextView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs, 0) {

    init {
        if (!isInEditMode) {
            updateTypeface()
        }
    }

    fun updateTypeface() {
        // Without options set, the view keeps its typeface, so requireOptions is reached only when
        // options exist.
        if (WelnoNixInitializer.currentOptions != null) {
            this.typeface = if (this.typeface?.isBold == true) {
                WelnoNixInitializer.requireOptions().fonts.bold
            } else {
                WelnoNixInitializer.requireOptions().fonts.regular
            }
        }
    }

    override fun setTextAppearance(context: Context?, resid: Int) {
        super.setTextAppearance(context, resid)
        updateTypeface()
    }
}
