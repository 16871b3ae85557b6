package com.garmin.account.onboarding.models

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.garmin.account.onboarding.ui.ValueSettingStepFragment

/**
 * Base onboarding step class for describing settings steps where value is set within some range and using some
 * sort of controls should be used as input method.
 */
abstract class ValueSettingStep<T : Any>(
    open val key: String,
    open var value: T?,
    open val defaultValue: T,
    open val minValue: T? = null,
    open val maxValue: T? = null,
    open val config: ValueStepConfig
) : BaseSettingStep<T>() {

    /**
     * Converts typed input into T; a null result is allowed and callers must handle it.
     */
    abstract fun getValueFromText(text: String): T?

    /**
     * Method which can be overwritten for returning the custom description text for the selected value of the
     * step. Returns null by default.
     */
    open fun getDescriptionText(context: Context, selectedValue: T): String? = null

    override val fragment: Fragment get() {
        return ValueSettingStepFragment<T>().apply {
            // The step itself is the fragment argument, so every subclass must be Parcelable with
            // its own CREATOR.
            arguments = Bundle().apply { putParcelable(valueStepKey, this@ValueSettingStep) }
        }
    }

    /**
     * The step key is the key given at construction, unlike the fixed keys of the other steps.
     */
    override val stepKey: String get() = key

    companion object {
        private const val valueStepKey = "ValueStepKey"
    }
}
