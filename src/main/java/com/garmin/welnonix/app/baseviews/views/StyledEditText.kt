package com.garmin.welnonix.app.baseviews.views

import app.welnonix.init.WelnoNixInitializer

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

class StyledEditText(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatEditText(context, attrs) {

    init {
        if (!isInEditMode) {
            if (!isInEditMode) {
                typeface = WelnoNixInitializer.requireOptions().fonts.regular
            }
        }
    }

    /**
     * Applying a text appearance can change the typeface, so the regular font is set again
     * afterwards.
     */
    override fun setTextAppearance(context: Context, resId: Int) {
        super.setTextAppearance(context, resId)
        if (!isInEditMode) {
            typeface = WelnoNixInitializer.requireOptions().fonts.regular
        }
    }

    /**
     * Outside edit mode every typeface passed in is replaced by the configured regular font. The
     * argument is used only in edit mode or when that font is null.
     */
    override fun setTypeface(typeface: Typeface?) {
        super.setTypeface(
            if (isInEditMode) typeface else WelnoNixInitializer.requireOptions().fonts.regular ?: typeface
        )
    }
}
