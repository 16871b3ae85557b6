/*
 * An onboarding step that holds an integer dive-number setting with optional minimum and maximum
 * bounds. It builds its description text from a resource string that takes the setting's label and
 * the locale-formatted value, and it parses typed text back into an Int.
 */
package com.garmin.android.apps.dive.onboarding

import android.content.Context
import com.garmin.account.onboarding.models.ValueSettingStep
import com.garmin.account.onboarding.models.ValueStepConfig
import com.garmin.android.apps.dive.R
import java.text.NumberFormat
import kotlinx.parcelize.Parcelize

@Parcelize
class DiveNumberSettingsStep(override val key: String, override var value: Int?, override val defaultValue: Int, override val minValue: Int? = null, override val maxValue: Int? = null, override val config: ValueStepConfig) :
        ValueSettingStep<Int>(key, value, defaultValue, minValue, maxValue, config) {

    override fun getDescriptionText(context: Context, selectedValue: Int): String {
        // Dive numbers are shown one-based
        val formattedValue = NumberFormat.getIntegerInstance().format(selectedValue + 1)
        // A selected value of 41 is formatted as 42 using the default locale's integer format, so
        // larger numbers get grouping separators where the locale uses them; the label is the
        // first format argument and the number the second.
        return context.getString(R.string.lp_item_description_text_3, context.getString(R.string.lp_dive_number_setting), formattedValue)
    }

    override fun getValueFromText(text: String): Int? {
        // Text that isn't a plain integer, including empty text, yields null instead of throwing.
        return text.toIntOrNull()
    }
}
