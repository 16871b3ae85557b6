package com.garmin.android.apps.dive.ui.profile

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.badges.BadgeRepository
import app.click.LoadPrivacyInfoCoroutine
import app.click.checkCredentialsLauncherCoroutine
import app.click.saveProfileLauncherCoroutine
import app.dive.util3.ServerResponse
import app.dive.util3.SsoUtil
import com.garmin.android.apps.dive.network.gc.dto.UserInfoPrivacyDto
import com.garmin.android.apps.dive.network.gcs.dto.settings.DivePlayerProfile
import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * State of the edit profile screen: the dive profile, the full name and the profile image being
 * edited, next to the values the screen was opened with, and the badge privacy picked on the
 * screen. Built by EditProfileViewModelFactory.
 */
class EditProfileViewModel(
    profile: DivePlayerProfile?,
    name: String?,
    imageUri: Uri?,
) : ViewModel() {

    /** A copy, so edits to the live profile don't change what it is compared with. */
    val originalProfile: DivePlayerProfile? = profile?.copy()
    val originalName: String? = name
    val originalImageUri: Uri? = imageUri

    val profile = MutableLiveData<DivePlayerProfile?>(profile)
    val name = MutableLiveData<String?>(name)
    val imageUri = MutableLiveData<Uri?>(imageUri)

    /** The outcome of a save. */
    val saveResult = MutableLiveData<ServerResponse<*>?>()

    /** Progress of the account deletion lookup; its result is the page to open. */
    val saveStatus = MutableLiveData<ServerResponse<*>?>()

    /** The badge privacy picked on this screen, saved with the profile. */
    val pendingFlow = MutableStateFlow<EditPrivacyFragment.PrivacyTypeKey?>(null)

    /** The badge privacy to show: the picked one, else the one stored on the server. */
    val validationState: StateFlow<EditPrivacyFragment.PrivacyTypeKey?> =
        combine(pendingFlow, BadgeRepository.badgePrivacyUpdate) { pending, stored -> pending ?: stored }
            .stateIn(viewModelScope, SharingStarted.Eagerly, BadgeRepository.badgePrivacyUpdate.value)

    /**
     * The user's privacy settings request. It starts as a failed request, so a save fetches it
     * again when the first fetch never ran.
     */
    var mUserPrivacyInfoCall: Deferred<UserInfoPrivacyDto> =
        CompletableDeferred<UserInfoPrivacyDto>().apply { completeExceptionally(missingDisplayNameException) }

    init {
        viewModelScope.launch { LoadPrivacyInfoCoroutine(this@EditProfileViewModel).run() }
    }

    /** Signs out when the stored credentials are no longer valid. */
    fun checkCredentials() {
        viewModelScope.launch { checkCredentialsLauncherCoroutine(this@EditProfileViewModel) }
    }

    /** Saves the edited profile; the outcome is posted to [saveResult]. */
    fun save() {
        val diverProfile = profile.value ?: return
        val fullName = name.value.orEmpty()
        val shouldUpdateName = name.value != originalName
        val hasNewImage = imageUri.value != originalImageUri
        viewModelScope.launch {
            saveProfileLauncherCoroutine(shouldUpdateName, this@EditProfileViewModel, diverProfile, hasNewImage, fullName)
        }
    }

    companion object {
        @JvmField
        val missingDisplayNameException = IllegalStateException("No display name for the current user")

        val displayNameError: IllegalStateException
            get() = missingDisplayNameException

        /** The signed-in user's display name, which the privacy requests are addressed by. */
        @JvmStatic
        fun getCurrentDisplayName(viewModel: EditProfileViewModel): String? = SsoUtil.getDisplayName()
    }
}
