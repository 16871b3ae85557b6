/*
 * Enumerates the nine kinds of input control a settings value can use, from binary choice to
 * free-form integer.
 */
package com.garmin.account.onboarding.models

enum class ValueSettingsControlType {
    BinaryOption,
    WeightOption,
    LengthOption,
    DateOption,
    TimeOfDayOption,
    DurationOption,
    DurationFreeFormOption,
    IntegerOption,
    IntegerFreeFormOption
}
