/*
 * Uploads a new profile image and points the user's privacy profile at it. It returns silently
 * when there is no active account or display name id. Otherwise it stores the three image size
 * URLs in the profile, saves it, and updates the cached player profile.
 */
package app.profilesync

import android.net.Uri
import com.garmin.android.apps.dive.network.gc.api.GcUserProfileApi
import com.garmin.android.apps.dive.network.gcs.api.DiverSettingsApi
import com.garmin.android.apps.dive.network.media.MediaService
import app.util3.AuthenticationHelper

class ProfilePhotoUploader(private val imageUri: Uri) {
    suspend fun upload() {
        val accountState = AuthenticationHelper.getActiveAccount() ?: return
        val userId = accountState.connectData?.userDisplayNameID ?: return
        // The current profile is read first so its other fields are written back unchanged.
        val userInfo = GcUserProfileApi.getUserInfoPrivacy(userId).await()
        val uploadImageResponse = MediaService.uploadProfileImage(imageUri)
        userInfo.profileImageUrlLarge = uploadImageResponse.largeImageUrl
        userInfo.profileImageUrlMedium = uploadImageResponse.mediumImageUrl
        userInfo.profileImageUrlSmall = uploadImageResponse.smallImageUrl
        GcUserProfileApi.setUserInfoPrivacy(userId, userInfo).await()
        DiverSettingsApi.updatePlayerProfileCache(null, null, uploadImageResponse)
    }
}
