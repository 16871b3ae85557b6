package com.garmin.android.apps.dive.ui.common

import android.text.Layout
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint

/**
 * The settings a text view lays its text out with (paint, width, spacing, breaking), so other
 * text can be laid out the same way.
 */
class TextLayoutParams {
    var paint: TextPaint = TextPaint()
    var alignment: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL
    /** Width of the text area in pixels, without padding. */
    var width: Int = 0
    var lineSpacingExtra: Float = 0f
    var lineSpacingMultiplier: Float = 1f
    var includeFontPadding: Boolean = true
    var breakStrategy: Int = Layout.BREAK_STRATEGY_SIMPLE
    var hyphenationFrequency: Int = Layout.HYPHENATION_FREQUENCY_NONE
    var justificationMode: Int = Layout.JUSTIFICATION_MODE_NONE
    var useFallbackLineSpacing: Boolean = false
    var textDirectionHeuristic: TextDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR
}
