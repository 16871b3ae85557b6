/*
 * A Subtitle-mode inline field view whose title while editing and value when not editing both use
 * the text_2 color.
 */
package com.garmin.android.apps.dive.ui.common

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.garmin.android.apps.dive.R
import app.inlinefield.InlineTextFieldMode

open class SubtitleEditView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
  ThemedInlineFieldView(InlineTextFieldMode.Subtitle, context, attrs, defStyleAttr) {
  init {
    // Resolved once to a color int at construction.
    editingTitleColor = ContextCompat.getColor(context, R.color.text_2)
    nonEditingValueColor = ContextCompat.getColor(context, R.color.text_2)
  }
}
