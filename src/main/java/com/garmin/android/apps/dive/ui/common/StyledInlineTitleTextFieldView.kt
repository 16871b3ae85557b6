/*
 * A ThemedInlineFieldView fixed to Title mode that uses the primary label color both while editing
 * and while not editing. It adds double-gutter top and bottom padding and keeps the left and right
 * padding. Its start and done editing callbacks do nothing.
 */
package com.garmin.android.apps.dive.ui.common

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.garmin.android.apps.dive.R
import app.inlinefield.InlineTextFieldMode

open class StyledInlineTitleTextFieldView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : ThemedInlineFieldView(InlineTextFieldMode.Title, context, attrs, 0) {

    init {
        editingTitleColor = ContextCompat.getColor(context, R.color.label_primary)
        nonEditingValueColor = ContextCompat.getColor(context, R.color.label_primary)

        resources.getDimensionPixelSize(R.dimen.gutter_double).let {
            setPadding(paddingLeft, it, paddingRight, it)
        }

        onStartEditing = { }
        onDoneEditing = { }
    }
}
