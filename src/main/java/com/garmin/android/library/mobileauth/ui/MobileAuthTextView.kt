/*
 * TextView that applies the font asset named by R.string.font_name_logon when constructed, and
 * keeps the default typeface when that string is empty. Each instance loads the asset again.
 */
package com.garmin.android.library.mobileauth.ui

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView

/**
 * Subclass of [android.widget.TextView] that includes a [android.graphics.Typeface]
 * via the [R.string.font_name_logon] resource.
 */
class MobileAuthTextView(
    context: Context,
    attrs: AttributeSet?
) : TextView(context, attrs, 0) {
    init {
        context.getString(R.string.font_name_logon).also {
            if (it.isNotEmpty()) {
                typeface = Typeface.createFromAsset(context.assets, it)
            }
        }
    }
}
