/*
 * Gives inline text fields the app's colors. The init block runs whenever a subclass is built and
 * sets the editing and non-editing backgrounds, the title, value, action button, disabled button,
 * character count and icon tint from the context's color resources. Subclasses choose the field
 * mode, and any color they set in their own init overrides these, because a superclass init runs
 * first.
 */
package com.garmin.android.apps.dive.ui.common

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.garmin.android.apps.dive.R
import app.inlinefield.InlineTextField
import app.inlinefield.InlineTextFieldMode

abstract class ThemedInlineFieldView(
    style: InlineTextFieldMode, context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : InlineTextField(
    style, context, attrs, defStyleAttr
) {
    init {
        nonEditingBackground = ColorDrawable(ContextCompat.getColor(context, R.color.CHD1T1))
        editingBackground = ColorDrawable(ContextCompat.getColor(context, R.color.CHD1T3))
        nonEditingTitleColor = ContextCompat.getColor(context, R.color.fg_regular)
        editingValueColor = ContextCompat.getColor(context, R.color.fg_regular)
        actionButtonColor = ContextCompat.getColor(context, R.color.chip_default_background)
        disabledActionButtonColor = ContextCompat.getColor(context, R.color.fg_regular)
        characterCountColor = ContextCompat.getColor(context, R.color.fg_less_emphasis)
        imageIconTint = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.fg_caution_accent))
    }
}
