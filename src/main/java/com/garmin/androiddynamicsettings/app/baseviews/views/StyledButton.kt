/*
 * Button that, outside layout-editor previews, applies the configured regular typeface once at
 * construction; later typeface changes are kept as set.
 */
package com.garmin.androiddynamicsettings.app.baseviews.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import app.settings3.DynamicSettingsInitializer

class StyledButton : AppCompatButton {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        if (!isInEditMode) {
            typeface = DynamicSettingsInitializer.settingsConfig.regularTypeface
        }
    }
}
