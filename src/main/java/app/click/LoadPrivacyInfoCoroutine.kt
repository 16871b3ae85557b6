/*
 * Runs the privacy-info fetch in a coroutineScope and suspends until it finishes; fetch errors are
 * logged there rather than thrown here.
 */
package app.click

import com.garmin.android.apps.dive.ui.profile.EditProfileViewModel
import kotlinx.coroutines.coroutineScope

class LoadPrivacyInfoCoroutine(private val viewModel: EditProfileViewModel) {
    suspend fun run() = coroutineScope {
        FetchPrivacyInfoCoroutine(viewModel).run()
    }
}
