package com.garmin.androiddynamicsettings.baseviews.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.common.settings.style.Fonts

/**
 * Custom textview that sets the font correctly for any text styles
 */
class StyledTextView : AppCompatTextView {
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        // Skipped in edit mode, so only a running app replaces the typeface.
        if(!isInEditMode) {
            updateTypeface()
        }
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Sets font to the correct font for the given style
     */
    fun updateTypeface() {
        val typeface: Typeface? =
                when{
                    // Only boldness is kept. Italic or a null typeface falls back to the regular
                    // face.
                    this.typeface?.isBold == true -> Fonts.fontSet.bold
                    else -> Fonts.fontSet.regular
                }
        this.typeface = typeface
    }

    /**
     * set font correctly
     */
    override fun setTextAppearance(context: Context, resid: Int) {
        super.setTextAppearance(context, resid)
        // super resets the typeface from the appearance, so the custom font must be applied again
        // afterwards.
        updateTypeface()
    }

}
