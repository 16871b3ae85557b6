/*
 * Loads a device's settings and lets concurrent callers share one load. Callers take turns on the
 * mutex to pick the cached value, the active job or a newly started one, and each then awaits that
 * Deferred outside the lock. The job runs on Dispatchers.Default in viewModelScope, so it is not
 * tied to any one fragment.
 */
package com.garmin.android.apps.dive.ui.devicesetup.onboarding

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmin.account.onboarding.networking.dtos.DeviceSettingsDto
import com.garmin.account.onboarding.networking.dtos.UserSettingsDto
import com.garmin.android.apps.dive.network.gc.dto.DeviceDTOMini
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.parcelize.Parcelize

class LoadDeviceSettingsVM : ViewModel() {

    var cachedSettings: LoadedSettings? = null
    private var loadJob: Deferred<LoadedSettings>? = null
    val mutex = Mutex()

    // Returns the cached settings, otherwise joins the running load or starts a new one.
    suspend fun loadSettings(deviceId: Long): LoadedSettings =
        mutex.withLock {
            cachedSettings?.let {
                return it
            }
            // A finished job is no longer active, whether it failed or succeeded, so a later call
            // with no cache starts a fresh load. Two calls made during one load share the same
            // Deferred.
            val job = loadJob
                .takeIf { it?.isActive == true }
                ?: viewModelScope
                    .async(Dispatchers.Default) {
                        LoadSettingsWorker(this@LoadDeviceSettingsVM, deviceId).invoke(this)
                    }
                    .also { loadJob = it }
            job
        }
            .await()

    @Parcelize
    data class LoadedSettings(
        val userSettings: UserSettingsDto,
        val deviceSettings: DeviceSettingsDto,
        val device: DeviceDTOMini,
        val minimumAge: Int,
    ) : Parcelable
}
