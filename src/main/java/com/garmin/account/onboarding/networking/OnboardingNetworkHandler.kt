/*
 * Defines the networking contract for onboarding as an abstract class that must also be Parcelable
 * and an AvatarImageProvider, so an implementation can be passed between Android components.
 * Settings reads and writes and the profile image upload return Deferred values for the caller to
 * await, while avatar fetching is a suspend call.
 */
package com.garmin.account.onboarding.networking

import android.content.Context
import android.net.Uri
import android.os.Parcelable
import app.ui.avatar.AvatarImageProvider
import com.garmin.account.onboarding.networking.dtos.DeviceSettingsDto
import com.garmin.account.onboarding.networking.dtos.UserSettingsDto
import com.garmin.photo.networking.dtos.AvatarsDTO
import kotlinx.coroutines.Deferred

abstract class OnboardingNetworkHandler :
    Parcelable, AvatarImageProvider {
    /**
     * Unlike the device settings read below, this result may be null.
     */
    abstract fun getUserSettingsAsync(): Deferred<UserSettingsDto?>
    abstract fun getDeviceSettingsAsync(deviceId: Long): Deferred<DeviceSettingsDto>
    abstract fun setDeviceSettingsAsync(settings: DeviceSettingsDto): Deferred<Unit>
    abstract fun setProfileImageAsync(uri: Uri): Deferred<Unit>
    abstract fun setUserSettingsAsync(settings: UserSettingsDto): Deferred<Unit>
    abstract override suspend fun getAvatarImages(): AvatarsDTO?
    abstract override fun showErrorAlert(exception: Exception, activityContext: Context, dismissCallback: () -> Unit)
}
