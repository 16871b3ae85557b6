/*
 * A numeric step that holds an Int; its optional bounds are passed unchanged to ValueSettingStep.
 */
package com.garmin.account.onboarding.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class IntSettingsStep(
    override val key: String,
    override var value: Int?,
    override val defaultValue: Int,
    override val minValue: Int? = null,
    override val maxValue: Int? = null,
    override val config: ValueStepConfig
) : ValueSettingStep<Int>(key, value, defaultValue, minValue, maxValue, config), Parcelable {
    /**
     * Parses with toIntOrNull, so "12" gives 12, while "1.5" and the out-of-range "3000000000"
     * give null.
     */
    override fun getValueFromText(text: String): Int? = text.toIntOrNull()
}
