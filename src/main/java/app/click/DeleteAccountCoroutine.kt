/*
 * Wraps the account-deletion URL lookup in a coroutineScope and suspends until that lookup has
 * posted its result.
 */
package app.click

import com.garmin.android.apps.dive.ui.profile.EditProfileViewModel
import kotlinx.coroutines.coroutineScope

class DeleteAccountCoroutine(private val viewModel: EditProfileViewModel) {
    suspend fun run() = coroutineScope {
        DeleteAccountUrlCoroutine(viewModel).run()
    }
}
