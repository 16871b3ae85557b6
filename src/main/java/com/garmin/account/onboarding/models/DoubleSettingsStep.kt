/*
 * A numeric step that holds a Double; its optional bounds are passed unchanged to
 * ValueSettingStep.
 */
package com.garmin.account.onboarding.models

import kotlinx.parcelize.Parcelize

@Parcelize
class DoubleSettingsStep(
    override val key: String,
    override var value: Double?,
    override val defaultValue: Double,
    override val minValue: Double? = null,
    override val maxValue: Double? = null,
    override val config: ValueStepConfig
) : ValueSettingStep<Double>(key, value, defaultValue, minValue, maxValue, config) {
    override fun getValueFromText(text: String): Double? = text.toDoubleOrNull()
}
