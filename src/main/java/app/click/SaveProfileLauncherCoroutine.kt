/*
 * Runs saveProfileCoroutine inside coroutineScope and passes every argument through unchanged, so
 * the caller resumes only after the save and any child coroutines finish.
 */
package app.click

import com.garmin.android.apps.dive.network.gcs.dto.settings.DivePlayerProfile
import com.garmin.android.apps.dive.ui.profile.EditProfileViewModel
import kotlinx.coroutines.coroutineScope

suspend fun saveProfileLauncherCoroutine(
    shouldUpdateName: Boolean,
    this_: EditProfileViewModel,
    diverProfile: DivePlayerProfile,
    hasNewImage: Boolean,
    fullName: String
) {
    coroutineScope {
        saveProfileCoroutine(shouldUpdateName, this_, diverProfile, hasNewImage, fullName)
    }
}
