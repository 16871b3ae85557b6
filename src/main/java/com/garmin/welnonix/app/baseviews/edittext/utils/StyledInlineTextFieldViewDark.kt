/*
 * Gives the inline text field from InlineTextFieldBase a dark color scheme: the constructor
 * assigns dark background drawables and title and value colors for the editing and non-editing
 * states, then asks the base class to refresh.
 */
package com.garmin.welnonix.app.baseviews.edittext.utils

import app.inlinefield2.InlineTextFieldBase

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet

import androidx.core.content.ContextCompat
import com.garmin.android.apps.dive.R

open class StyledInlineTextFieldViewDark(
    context: Context, attrs: AttributeSet?
) : InlineTextFieldBase(context, attrs, 0) {

    init {
        nonEditingBackground = ColorDrawable(ContextCompat.getColor(context, R.color.inline_field_background_dark))
        editingBackground = ColorDrawable(ContextCompat.getColor(context, R.color.inline_field_background_editing_dark))
        nonEditingTitleColor = ContextCompat.getColor(context, R.color.inline_field_title_dark)
        editingTitleColor = ContextCompat.getColor(context, R.color.inline_field_title_editing_dark)
        nonEditingValueColor = ContextCompat.getColor(context, R.color.inline_field_title_editing_dark)
        editingValueColor = ContextCompat.getColor(context, R.color.inline_field_title_dark)
        // Runs only after all six properties are assigned, so whatever it reads from them is
        // already the dark variant.
        refreshState()
    }
}
