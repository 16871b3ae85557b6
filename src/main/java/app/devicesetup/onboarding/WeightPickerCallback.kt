package app.devicesetup.onboarding

/**
 * Hands the weight picked in a WeightPicker, in kilograms, to [onWeight]. A pick of the leading
 * unit label gives no weight (null) and is not passed on.
 */
class WeightPickerCallback(private val onWeight: (Double) -> Unit) {
    fun onValueSelected(weightKg: Double?) {
        if (weightKg != null) onWeight(weightKg)
    }
}
