/*
 * Runs checkCredentialsCoroutine inside coroutineScope, so callers resume only after the check
 * finishes.
 */
package app.click

import com.garmin.android.apps.dive.ui.profile.EditProfileViewModel
import kotlinx.coroutines.coroutineScope

suspend fun checkCredentialsLauncherCoroutine(this_: EditProfileViewModel) {
    coroutineScope {
        checkCredentialsCoroutine(this_)
    }
}
