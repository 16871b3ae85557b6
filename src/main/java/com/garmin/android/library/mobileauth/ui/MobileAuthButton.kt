/*
 * Button that applies the font asset named by R.string.font_name_logon when that string is not
 * empty, and dims to 0.4 alpha while disabled.
 */
package com.garmin.android.library.mobileauth.ui

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.Button

/**
 * Subclass of [android.widget.Button] that includes a [android.graphics.Typeface]
 * via the [R.string.font_name_logon] resource.
 */
class MobileAuthButton(context: Context, attrs: AttributeSet?) : Button(context, attrs, 0) {
    init {
        context.getString(R.string.font_name_logon).also {
            if (it.isNotEmpty()) {
                typeface = Typeface.createFromAsset(context.assets, it)
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Alpha follows each call, so re-enabling the button restores full opacity.
        alpha = if (enabled) 1.0f else 0.4f
    }
}
