/*
 * Text view that swaps its typeface for the configured semi-bold or regular one at construction
 * and after each text appearance change, keeping only whether the current typeface is bold.
 */
package com.garmin.androiddynamicsettings.app.baseviews.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.settings3.DynamicSettingsInitializer

class StyledTextView : AppCompatTextView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        if (!isInEditMode) {
            updateTypeface()
        }
    }

    override fun setTextAppearance(context: Context?, resid: Int) {
        super.setTextAppearance(context, resid)
        // Unlike the constructor, this call is not skipped in edit mode.
        updateTypeface()
    }

    private fun updateTypeface() {
        // For example, a text appearance with a bold style makes isBold true and selects
        // semiBoldTypeface, while a null or non-bold typeface selects regularTypeface.
        val customTypeface: Typeface? = if (typeface?.isBold == true) {
            DynamicSettingsInitializer.settingsConfig.semiBoldTypeface
        } else {
            DynamicSettingsInitializer.settingsConfig.regularTypeface
        }
        typeface = customTypeface
    }
}
