package com.garmin.welnonix.app.baseviews.edittext.utils

import app.inlinefield2.InlineTextFieldBase

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet

import androidx.core.content.ContextCompat

open class StyledInlineTextFieldViewDark(
    context: Context, attrs: AttributeSet?
) : InlineTextFieldBase(context, attrs, 0) {

    init {
        // Title and value colors swap between states: editing reverses the pair that non-editing
        // uses.
        nonEditingBackground = ColorDrawable(ContextCompat.getColor(context, 2131101568))
        editingBackground = ColorDrawable(ContextCompat.getColor(context, 2131101588))
        nonEditingTitleColor = ContextCompat.getColor(context, 2131101478)
        editingTitleColor = ContextCompat.getColor(context, 2131101483)
        nonEditingValueColor = ContextCompat.getColor(context, 2131101483)
        editingValueColor = ContextCompat.getColor(context, 2131101478)
        // Runs last, after every background and color above has been set.
        refreshState()
    }
}
