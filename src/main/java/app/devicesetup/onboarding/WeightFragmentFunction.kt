/*
 * Answers one of four weight-step queries chosen by index: 0 gives the existing weight argument, 1
 * the metric flag, 2 the skippable flag, and any other index opens a weight picker. Argument reads
 * come from the fragment's arguments Bundle. The picker starts from the fragment's current
 * selected weight and reports choices back through setWeight. The picker case returns Unit, and
 * the picker object is not kept.
 */
package app.devicesetup.onboarding

import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.SelectWeightFragment
import picker.WeightPicker

internal class WeightFragmentFunction(
    private val fragment: SelectWeightFragment,
    private val index: Int
) : Function0<Any> {
    override fun invoke(): Any =
        when (index) {
            0 -> existingWeight(fragment)
            1 -> isMetric(fragment)
            2 -> areStepsSkippable(fragment)
            else -> showWeightPicker(fragment)
        }

    private fun showWeightPicker(fragment: SelectWeightFragment) {
        // Weight is kept in kilograms. This value must be set before the picker opens, or !! throws.
        val startingWeight = fragment.mSelectedWeight.value!!
        // Only the unit-system string depends on isMetric; the default and the 0.9 to 453.55
        // bounds are always passed in kilograms.
        val unitSystem = if (fragment.isMetric) "metric" else "statute_us"
        WeightPicker(
            context = fragment.requireContext(),
            title = fragment.getString(R.string.weight_picker_title),
            callback = WeightPickerCallback(fragment::setWeight),
            unitSystem = unitSystem,
            defaultSelectedWeightKg = startingWeight,
            minValueKg = 0.9,
            maxValueKg = 453.55,
        )
    }

    /**
     * A null Bundle falls back to false, and getBoolean also returns false for an absent key.
     */
    private fun areStepsSkippable(fragment: SelectWeightFragment): Any =
        fragment.arguments?.getBoolean("areStepsSkippable") ?: false

    /**
     * error() fires only for a null Bundle; an absent key quietly yields false.
     */
    private fun isMetric(fragment: SelectWeightFragment): Any =
        fragment.arguments?.getBoolean("isMetric") ?: error("Arguments are missing.")

    /**
     * An absent key returns 0.0 from getDouble, so error() covers only a null Bundle.
     */
    private fun existingWeight(fragment: SelectWeightFragment): Any =
        fragment.arguments?.getDouble("existingWeight") ?: error("Default weight is missing.")
}
