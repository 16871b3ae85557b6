/*
 * Suspends while fetching the user's email from the view model's app delegate, which must be a
 * ConsentSettings.
 */
package app.consent.ui

import com.garmin.android.consent.ui.ConsentViewModel
import consent2.ConsentSettings

class ConsentFetchContinuation2(
    val viewModel: ConsentViewModel,
) {
    suspend operator fun invoke(): String {
        return (viewModel.consentAppDelegate as ConsentSettings).fetchUserEmail()
    }
}
