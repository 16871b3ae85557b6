package com.garmin.account.onboarding.networking

import android.content.Context
import android.net.Uri
import android.os.Parcelable
import avatar.AvatarImageProvider
import com.garmin.account.onboarding.networking.dtos.DeviceSettingsDto
import com.garmin.account.onboarding.networking.dtos.UserSettingsDto
import kotlinx.coroutines.Deferred

/**
 * Being Parcelable, each subclass must supply its own writeToParcel and CREATOR. getAvatarImages
 * and showErrorAlert are overrides required by AvatarImageProvider.
 */
internal abstract class OnboardingNetworkHandler :
    Parcelable, AvatarImageProvider {
    /**
     * This can complete with null, unlike the device-settings calls, so callers must handle a
     * missing result.
     */
    abstract fun getUserSettingsAsync(): Deferred<UserSettingsDto?>
    abstract fun getDeviceSettingsAsync(deviceId: Long): Deferred<DeviceSettingsDto>
    abstract fun setDeviceSettingsAsync(settings: DeviceSettingsDto): Deferred<DeviceSettingsDto>
    abstract fun setProfileImageAsync(uri: Uri): Deferred<ProfileImageResponse>
    abstract fun setUserSettingsAsync(settings: UserSettingsDto): Deferred<Boolean>
    abstract override suspend fun getAvatarImages(): AvatarImageResponse?
    abstract override fun showErrorAlert(exception: Exception, activityContext: Context, dismissCallback: () -> Unit)
}
