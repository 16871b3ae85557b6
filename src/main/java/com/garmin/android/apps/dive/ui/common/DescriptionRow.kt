/*
 * Shows a full-width row of description text. Its initial value comes from the DescriptionRow XML
 * attribute, and it can later be read or replaced through the description property.
 */
package com.garmin.android.apps.dive.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.databinding.ViewDescriptionRowBinding

class DescriptionRow(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    private val binding: ViewDescriptionRowBinding = ViewDescriptionRowBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        context.obtainStyledAttributes(attrs, R.styleable.DescriptionRow).apply {
            // Index 0 is the first attribute in the DescriptionRow styleable. An unset attribute
            // gives null, which leaves the text empty.
            description = getString(0)
            recycle()
        }
    }

    /**
     * Reads and writes the inflated text view directly; there is no separate backing field.
     */
    var description: String?
        get() = binding.descriptionRowText.text?.toString()
        set(value) {
            binding.descriptionRowText.text = value
        }
}
