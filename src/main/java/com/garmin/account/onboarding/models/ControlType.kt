package com.garmin.account.onboarding.models

/**
 * The kind of input that an onboarding setting step shows. Stored by name (ValueStepConfig), so
 * renaming a constant changes what is written.
 */
enum class ControlType {
    Unknown,
    Integer,
    IntegerInput,
    IntegerList,
    Duration,
    Date,
    Time,
    Length,
    Weight,
    BinaryOption,
    DateOption,
    LengthOption,
    WeightOption
}
