/*
 * Runs one terms-of-use follow-up chosen by an integer action code. Codes 0 to 2 reset the auth
 * state, re-post action 3 on the UI thread, or refresh the next button. Code 3 and every unlisted
 * code format the stored age texts into a string resource and post the result to the age checkbox.
 */
package app.auth.ui

import com.garmin.android.library.mobileauth.R
import com.garmin.android.library.mobileauth.ui.TermsOfUseFrag

class TermsOfUseCallback(private val fragment: TermsOfUseFrag, private val action: Int) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {
                fragment.fragListener.setAuthState(fragment.flow)
            }
            1 -> {
                net.jalvovia.HttpUtils.runOnUiThread(fragment, app.auth.ui.TermsOfUseCallback(fragment, 3))
            }
            2 -> {
                fragment.updateNextButton(null)
            }
            3 -> {
                // Show the default min age text on the age checkbox
                val busy = fragment.requireContext()
                val text = busy.getString(R.string.TermsOfUseAgeCheckboxText, fragment.defaultMinAgeText)
                fragment.ageCheckBox.post(androidx.room.SwitchingRunnable(23, fragment, text))
            }
            else -> {
                // Show both the default and the country min age text on the age checkbox
                val busy = fragment.requireContext()
                // Any unlisted code, such as 4, formats both the default and the country age
                // texts.
                val text = busy.getString(R.string.TermsOfUseGenderedAgeCheckboxText, fragment.defaultMinAgeText, fragment.countryMinAgeText)
                fragment.ageCheckBox.post(androidx.room.SwitchingRunnable(23, fragment, text))
            }
        }

    }
}
