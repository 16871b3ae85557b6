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
        setNonEditingBackground(ColorDrawable(ContextCompat.getColor(context, 2131101568)))
        setEditingBackground(ColorDrawable(ContextCompat.getColor(context, 2131101588)))
        setNonEditingTitleColor(ContextCompat.getColor(context, 2131101478))
        setEditingTitleColor(ContextCompat.getColor(context, 2131101483))
        setNonEditingValueColor(ContextCompat.getColor(context, 2131101483))
        setEditingValueColor(ContextCompat.getColor(context, 2131101478))
        // Runs last, after every background and color above has been set.
        refreshState()
    }
}
