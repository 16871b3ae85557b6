package com.garmin.android.apps.dive.ui.common

import android.os.Build
import android.text.StaticLayout

/** Lays text out with [params], line by line as the text view they were taken from would. */
class TextLayoutInfo(val params: TextLayoutParams) : (CharSequence) -> StaticLayout {

    /** The layout of [text]; a width below one pixel is taken as one. */
    override fun invoke(text: CharSequence): StaticLayout {
        val builder = StaticLayout.Builder.obtain(text, 0, text.length, params.paint, maxOf(params.width, 1))
            .setAlignment(params.alignment)
            .setLineSpacing(params.lineSpacingExtra, params.lineSpacingMultiplier)
            .setIncludePad(params.includeFontPadding)
            .setBreakStrategy(params.breakStrategy)
            .setHyphenationFrequency(params.hyphenationFrequency)
            .setTextDirection(params.textDirectionHeuristic)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setJustificationMode(params.justificationMode)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            builder.setUseLineSpacingFromFallbacks(params.useFallbackLineSpacing)
        }
        return builder.build()
    }
}
