/*
 * Edit text that pins its font to the configured regular typeface: it is set at construction and
 * after each text appearance change, and it replaces any typeface passed to setTypeface while the
 * configuration has one.
 */
package com.garmin.androiddynamicsettings.app.baseviews.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import app.settings3.DynamicSettingsInitializer

class StyledEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    init {
        if (!isInEditMode) {
            typeface = DynamicSettingsInitializer.settingsConfig.regularTypeface
        }
    }

    override fun setTextAppearance(context: Context, resid: Int) {
        super.setTextAppearance(context, resid)
        if (!isInEditMode) {
            typeface = DynamicSettingsInitializer.settingsConfig.regularTypeface
        }
    }

    override fun setTypeface(tf: Typeface?) {
        // The requested typeface is used only when the configured regular typeface is null, and
        // this override does not check edit mode.
        super.setTypeface(DynamicSettingsInitializer.settingsConfig.regularTypeface ?: tf)
    }
}
