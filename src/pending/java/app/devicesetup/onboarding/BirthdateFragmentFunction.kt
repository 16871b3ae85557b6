/*
 * Serves the birthdate step's queries by index: 0 gives the existing birthdate string, 1 the
 * minimum age, 2 the skippable flag, and any other index opens a date-range picker. The picker
 * starts at the parsed selected birthdate and allows dates from 120 years ago up to minAge years
 * ago. Choices are delivered back through setBirthdate.
 */
package app.devicesetup.onboarding

import com.garmin.android.apps.dive.ui.devicesetup.onboarding.SelectBirthdateFragment
import datepicker.DateRangePickerDialog
import org.joda.time.DateTime

internal class BirthdateFragmentFunction(
    private val fragment: SelectBirthdateFragment,
    private val index: Int
) : Function0<Any> {
    override fun invoke(): Any =
        when (index) {
            0 -> existingBirthdate(fragment)
            1 -> minAge(fragment)
            2 -> areStepsSkippable(fragment)
            else -> showDatePicker(fragment)
        }

    private fun showDatePicker(fragment: SelectBirthdateFragment): Any {
        // The selected birthdate must be an ISO-8601 string parseable by Joda, otherwise parsing
        // throws.
        val defaultDate = DateTime.parse(fragment.mSelectedBirthdate.value)
        val context = fragment.requireContext()
        val minLocalDate = DateTime.now().minusYears(120)
        // Enforces the minimum age as the latest date. For example, minAge 13 caps selection at
        // today minus 13 years; !! throws if minAge is unset.
        val maxLocalDate = DateTime.now().minusYears(fragment.minAge.value!!.toInt())
        DateRangePickerDialog(
                context,
                DateListener(fragment::setBirthdate),
                defaultDate,
                minLocalDate,
                maxLocalDate)
        // Returns Unit explicitly so the picker case still gives invoke a non-null Any.
        return Unit
    }

    private fun areStepsSkippable(fragment: SelectBirthdateFragment): Any =
        fragment.arguments?.getBoolean("areStepsSkippable") ?: false

    private fun minAge(fragment: SelectBirthdateFragment): Any =
        fragment.arguments?.getInt("minAge") ?: error("Min age is missing.")

    /**
     * getString returns null for an absent key, so error() covers both a missing Bundle and a
     * missing key.
     */
    private fun existingBirthdate(fragment: SelectBirthdateFragment): Any =
        fragment.arguments?.getString("existingBirthdate") ?: error("Default birthdate is missing.")
}
