/*
 * Supplies the onboarding flow's network operations by launching each one as a coroutine on a
 * shared scope backed by the IO dispatcher and handing back its Deferred, so callers await the
 * results off the main thread. Fetching and saving user settings, device settings and the profile
 * photo each go through a new helper object created inside that call's coroutine. Errors are
 * passed to MultiRoleHandler along with the caller's dismiss action. Avatar images are fetched
 * from the CDN service by suspending instead.
 */
package com.garmin.android.apps.dive.onboarding

import android.content.Context
import android.net.Uri
import app.handler.MultiRoleHandler
import app.profilesync.DeviceSettingsFetcher
import app.profilesync.DeviceSettingsUploader
import app.profilesync.ProfilePhotoUploader
import app.profilesync.SessionResetCoroutine
import app.profilesync.UserSettingsSaver
import com.garmin.account.onboarding.networking.dtos.DeviceSettingsDto
import com.garmin.account.onboarding.networking.dtos.UserSettingsDto
import com.garmin.android.apps.dive.network.cdn.CdnServiceApi
import com.garmin.photo.networking.dtos.AvatarsDTO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
class OnboardingNetworkHandler : com.garmin.account.onboarding.networking.OnboardingNetworkHandler() {

    /**
     * The scope is skipped when parceling, so an instance restored from a Parcel gets a fresh
     * scope from this initializer.
     */
    @IgnoredOnParcel
    private val mWorkerScope = CoroutineScope(Dispatchers.IO)

    override fun getUserSettingsAsync(): Deferred<UserSettingsDto> {
        // The result of run() is cast to UserSettingsDto inside the coroutine, so if it is another
        // type the ClassCastException surfaces when the Deferred is awaited.
        return mWorkerScope.async { SessionResetCoroutine().run() as UserSettingsDto }
    }

    override fun getDeviceSettingsAsync(deviceId: Long): Deferred<DeviceSettingsDto> {
        return mWorkerScope.async { DeviceSettingsFetcher(deviceId).fetch() }
    }

    override fun setUserSettingsAsync(userSettings: UserSettingsDto): Deferred<Unit> {
        return mWorkerScope.async { UserSettingsSaver(userSettings).save() }
    }

    override fun setDeviceSettingsAsync(deviceSettings: DeviceSettingsDto): Deferred<Unit> {
        return mWorkerScope.async { DeviceSettingsUploader(deviceSettings).upload() }
    }

    override fun setProfileImageAsync(profileImageUri: Uri): Deferred<Unit> {
        return mWorkerScope.async { ProfilePhotoUploader(profileImageUri).upload() }
    }

    override fun showErrorAlert(error: Exception, context: Context, positiveAction: () -> Unit) {
        // The handler is only constructed here, with positiveAction passed as its onDismiss
        // callback.
        MultiRoleHandler(context, error, onDismiss = positiveAction)
    }

    /**
     * Unlike the other calls, this one suspends the caller directly by awaiting the CDN request,
     * instead of returning a Deferred.
     */
    override suspend fun getAvatarImages(): AvatarsDTO = CdnServiceApi.getAvatars().await()
}
