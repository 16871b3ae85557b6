package com.garmin.android.apps.dive.ui.devicesetup.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.devicesetup.onboarding.SaveAllSettingsCoroutine
import com.garmin.account.onboarding.networking.dtos.DeviceSettingsDto
import com.garmin.account.onboarding.networking.dtos.UserSettingsDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SaveDeviceSettingsVM : ViewModel() {
    /**
     * Makes the check for a running job and the launch of a new one a single step, so two
     * concurrent callers cannot both start a write.
     */
    private val mutex = Mutex()
    private var saveJob: Job? = null

    /**
     * Saves the settings to the device and waits until the save has finished. A save that is
     * still running is reused instead of starting a new one.
     */
    suspend fun saveDeviceSettings(userSettings: UserSettingsDto, deviceSettings: DeviceSettingsDto) {
        val job = mutex.withLock {
            saveJob?.takeIf { it.isActive } // If a write is already running, continue with it
                // Else, start a new write. A reused job keeps the settings of the call that started
                // it; arguments of later calls are ignored.
                ?: viewModelScope.launch(
                    Dispatchers.Default,
                    block = SaveAllSettingsCoroutine(userSettings, this@SaveDeviceSettingsVM, deviceSettings)
                ).also { saveJob = it }
        }

        // wait for settings to be fully saved
        job.join()
    }
}
