/*
 * Saves the edits held by an EditProfileViewModel. The player profile is posted only if it differs
 * from the original. The privacy record, holding the name, uploaded image URLs and badge
 * visibility, is fetched, changed and sent back only when one of those changed. Both server calls
 * are created first and awaited only at the end. After both succeed, the local cache and the badge
 * repository are updated to match.
 */
package app.click

import com.garmin.android.apps.dive.network.gc.api.GcUserProfileApi
import com.garmin.android.apps.dive.network.gc.dto.UserInfoPrivacyDto
import com.garmin.android.apps.dive.network.gcs.api.DiverSettingsApi
import com.garmin.android.apps.dive.network.gcs.dto.settings.DivePlayerProfile
import com.garmin.android.apps.dive.network.media.MediaService
import com.garmin.android.apps.dive.network.media.dto.UploadedMedias
import com.garmin.android.apps.dive.ui.profile.EditProfileViewModel
import app.badges.BadgeRepository
import app.dive.util3.ServerResponse
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Saves the edited profile and posts the outcome to saveResult: an empty response on success, one
 * holding the exception on any failure.
 */
@OptIn(ExperimentalCoroutinesApi::class)
suspend fun saveProfileCoroutine(
    shouldUpdateName: Boolean,
    this_: EditProfileViewModel,
    diverProfile: DivePlayerProfile,
    hasNewImage: Boolean,
    fullName: String
) {
    try {
        if (shouldUpdateName) {
            // Fetch the privacy info again if the earlier request failed
            if (this_.mUserPrivacyInfoCall.isCompleted) {
                if (this_.mUserPrivacyInfoCall.getCompletionExceptionOrNull() != null) {
                    val displayName = EditProfileViewModel.getCurrentDisplayName(this_)
                        ?: throw EditProfileViewModel.displayNameError
                    // The awaited call below then waits on this fresh request instead of the
                    // failed one.
                    this_.mUserPrivacyInfoCall = GcUserProfileApi.getUserInfoPrivacy(displayName)
                }
            }
        }
        // This uses equals on DivePlayerProfile, so an unchanged profile sends no request and
        // leaves the call null.
        val playerProfileCall: Deferred<*>? = if (diverProfile == this_.originalProfile) {
            null
        } else {
            DiverSettingsApi.postPlayerProfile(diverProfile)
        }
        var privacyUpdateCall: Deferred<*>? = null
        var profileImages: UploadedMedias? = null
        // The privacy info only needs saving when the name, the image or the badge visibility changed
        if (shouldUpdateName || hasNewImage ||
            this_.pendingFlow.value !== BadgeRepository.badgePrivacyUpdate.value
        ) {
            // If the earlier privacy request failed but shouldUpdateName is false, it is not
            // fetched again, and this await rethrows that failure into the catch.
            val userPrivacyInfoResponse: UserInfoPrivacyDto = this_.mUserPrivacyInfoCall.await()
            if (shouldUpdateName) {
                userPrivacyInfoResponse.fullName = fullName
            }
            if (hasNewImage) {
                // The image is uploaded before the privacy update is built because its returned
                // URLs go into the record. A null imageUri throws into the catch.
                profileImages = MediaService.uploadProfileImage(this_.imageUri.value!!)
                userPrivacyInfoResponse.profileImageUrlSmall = profileImages.smallImageUrl
                userPrivacyInfoResponse.profileImageUrlMedium = profileImages.mediumImageUrl
                userPrivacyInfoResponse.profileImageUrlLarge = profileImages.largeImageUrl
            }
            // When pendingFlow holds null, badgeVisibility keeps the value fetched from the
            // server.
            val key = this_.pendingFlow.value
            if (key != null) {
                userPrivacyInfoResponse.badgeVisibility = key
            }
            // A missing display name throws into the catch below and posts the failure.
            privacyUpdateCall = EditProfileViewModel.getCurrentDisplayName(this_)
                ?.let { GcUserProfileApi.setUserInfoPrivacy(it, userPrivacyInfoResponse) }
                ?: throw EditProfileViewModel.displayNameError
        }
        playerProfileCall?.await()
        privacyUpdateCall?.await()
        // This runs only after both awaits succeed. profileImages is still null when no new image
        // was uploaded.
        DiverSettingsApi.updatePlayerProfileCache(fullName, diverProfile, profileImages)
        // The repository takes the pending visibility only after the server has accepted it, so on
        // the next save the reference check above sees them as equal.
        val key2 = this_.pendingFlow.value
        if (key2 != null) {
            BadgeRepository.badgePrivacyUpdate.value = key2
        }
        // A ServerResponse with no arguments marks success.
        this_.saveResult.postValue(ServerResponse<Any>())
    } catch (e: Exception) {
        // CancellationException is an Exception, so a cancelled save is also posted here as a
        // failure.
        this_.saveResult.postValue(ServerResponse<Any>(error = e))
    }
}
