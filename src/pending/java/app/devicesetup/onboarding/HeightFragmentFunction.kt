/*
 * Serves the height step's queries by index: 0 gives the existing height, 1 the gender, 2 the
 * metric flag, 3 the skippable flag, and any other index opens a distance picker. invoke returns
 * Any? because gender can be null. The picker starts at the fragment's selected height in
 * centimetres, limited to 30 through 254 cm, and reports choices through setHeight.
 */
package app.devicesetup.onboarding

import android.os.Build
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.SelectGenderFragment
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.SelectHeightFragment
import picker.DistancePicker

internal class HeightFragmentFunction(private val fragment: SelectHeightFragment, private val index: Int) :
    Function0<Any?> {
    override fun invoke(): Any? =
        when (index) {
            0 -> existingHeight(fragment)
            1 -> gender(fragment)
            2 -> isMetric(fragment)
            3 -> areStepsSkippable(fragment)
            else -> showHeightPicker(fragment)
        }

    private fun showHeightPicker(fragment: SelectHeightFragment) {
        val startingHeight = fragment.mSelectedHeight.value!!
        // The unit system comes from the fragment's current isMetric value, not the argument; both
        // !! calls throw if their values are unset.
        val unitSystem = if (fragment.isMetric.value!!) "metric" else "statute_us"
        DistancePicker(
            context = fragment.requireContext(),
            title = fragment.getString(R.string.height_picker_title),
            callback = DistancePickerCallback(fragment::setHeight),
            unitSystem = unitSystem,
            defaultSelectedDistanceCm = startingHeight,
            minValueCm = 30.0,
            maxValueCm = 254.0,
        )
    }

    /**
     * Falls back to false when the Bundle is missing or the key is absent.
     */
    private fun areStepsSkippable(fragment: SelectHeightFragment): Any =
        fragment.arguments?.getBoolean("areStepsSkippable") ?: false

    private fun isMetric(fragment: SelectHeightFragment): Any =
        fragment.arguments?.getBoolean("isMetric") ?: error("Arguments are missing.")

    private fun gender(fragment: SelectHeightFragment): Any? {
        // A missing Bundle yields a null gender rather than an error.
        val arguments = fragment.arguments ?: return null
        // API 33 added the typed getSerializable overload. Older versions use the untyped call
        // with a safe cast, so a value of the wrong type becomes null.
        return if (Build.VERSION.SDK_INT >= 33) {
            arguments.getSerializable("gender", SelectGenderFragment.Gender::class.java)
        } else {
            arguments.getSerializable("gender") as? SelectGenderFragment.Gender
        }
    }

    /**
     * getDouble yields 0.0 for an absent key; error() fires only when the Bundle itself is null.
     */
    private fun existingHeight(fragment: SelectHeightFragment): Any =
        fragment.arguments?.getDouble("existingHeight") ?: error("Default height is missing.")
}
