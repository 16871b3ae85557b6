package com.garmin.android.apps.dive.ui.more.settings

import app.gear.reminder.notificationPreferencesSyncJob
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.network.gc.dto.NotificationPreferences
import app.dive.util3.ServerResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.gear.reminder.GearReminderManager
import app.valmerel.SaveNotificationPreferencesLauncher

class NotificationsViewModel : ViewModel() {

    /**
     * false until the activity pushes the real system state.
     */
    val notificationsEnabledFlow = MutableStateFlow(false)

    val notificationsEnabledLiveData: LiveData<Boolean> = notificationsEnabledFlow.asLiveData()

    /** preferences as currently shown and edited on the screen */
    val preferencesLiveData = MutableLiveData<ServerResponse<NotificationPreferences>>()

    /** Preferences that the edited ones are compared against when saving. */
    @set:JvmName("setPreferencesProperty")
    var preferences: NotificationPreferences? = null

    val saveStateFlow = MutableStateFlow<ServerResponse<Unit>?>(null)

    /**
     * Posts [value] as the current preferences.
     */
    fun setPreferences(value: NotificationPreferences) {
        // postValue lets this run on any thread. The value lands later on the main thread, so
        // reading preferencesLiveData.value straight after may still return the old one.
        preferencesLiveData.postValue(ServerResponse(value))
    }

    fun save() {
        // Compared by equals against the baseline in preferences. If nothing is loaded or nothing
        // changed, the screen is marked finished at once.
        val preferences = preferencesLiveData.value?.result

        // if changes occurred in page we should save otherwise just finish page
        if (preferences != null && preferences != this.preferences) {
            saveStateFlow.value = ServerResponse(result = null)
            // Runs on the IO dispatcher; the launcher marks the page finished or failed.
            viewModelScope.launch(Dispatchers.IO) {
                SaveNotificationPreferencesLauncher(preferences, this@NotificationsViewModel).invoke()
            }
            return
        }
        // either we dont have preferences or they have not changed so just finish activity
        saveStateFlow.value = ServerResponse(isComplete = true)
    }

    companion object {
        /** Updates gear service reminders from [prefs] and the system notification setting. */
        suspend fun applyPreferences(
            vm: NotificationsViewModel,
            prefs: NotificationPreferences
        ) {
            // Reminders are scheduled only when system notifications are on and both flags are
            // true, with null counting as off. In every other case they are cancelled.
            if (vm.notificationsEnabledFlow.value) {
                if (prefs.allowPushNotificationDiveApp == true &&
                    prefs.allowPushDiveGearServiceReminder == true
                ) {
                    GearReminderManager.ensureScheduled(DiveApp.appContext, false)
                    return
                }
            }
            notificationPreferencesSyncJob(DiveApp.appContext)
        }
    }
}
