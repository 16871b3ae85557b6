// A second version of the settings tunnel (app.dispatch2.MultiRoleHandler kind 2 does its job), built on a shared settings-UI
// library that is in no file; nothing constructs it. Kept out of the build unchanged; SettingsTunnel.kt keeps the
// SettingsType enum that six files name.
package com.garmin.android.apps.dive.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.garmin.account.onboarding.networking.dtos.UserSettingsDto
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.network.gc.api.GcFitnessStatsApi
import com.garmin.android.apps.dive.network.gc.api.GcUserProfileApi
import com.garmin.androiddynamicsettings.networklayer.util.DynamicSettingsException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import shared.mobile.common.util.jsonParser
import shared.mobile.common.util.openExternalLink
import shared.mobile.dive.data.local.device.DeviceStore
import shared.mobile.dive.data.local.prefs.store.PreferenceStore
import shared.mobile.dive.data.local.session.DeviceSessions
import shared.mobile.dive.data.local.ui.alert.ErrorAlert
import shared.mobile.dive.data.remote.device.settings.updateDeviceUserSettings
import shared.mobile.dive.web.link.ExternalLink
import shared.mobile.settingsui.api.callback.Callback
import shared.mobile.settingsui.api.callback.SettingsChange
import shared.mobile.settingsui.core.handler.SettingsHandler
import shared.mobile.settingsui.core.model.delegate.Transform
import shared.mobile.settingsui.core.model.delegate.WifiDelegate

class SettingsTunnel(

    private val activity: Activity,

    private val device: DeviceRecord?

) : SettingsHandler {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope and later loads or saves.
     * With no dispatcher given, the work runs on Dispatchers.Default, and nothing here cancels
     * this scope.
     */
    private val scope = CoroutineScope(SupervisorJob())

    enum class SettingsType { User }

    override fun readSettingsJson(section: String, completion: Callback<String>) {
        // valueOf throws IllegalArgumentException for any section name other than "User".
        when (SettingsType.valueOf(section)) {
            SettingsType.User -> {
                // The asset is read on the calling thread. A read failure is thrown to the caller
                // and never reaches completion.onFailure.
                val jsonFile = DiveApp.appContext.resources.assets
                    .open("settings/userSettingsUI.json").bufferedReader().use { it.readText() }
                completion.onSuccess(jsonFile)
            }
        }
    }

    override fun getDataValues(section: String, completion: Callback<String>) {
        when (SettingsType.valueOf(section)) {
            SettingsType.User -> {
                scope.launch {
                    coroutineScope {
                        try {
                            // Both requests start before either is awaited, so they run at the
                            // same time.
                            val gcUserSettingsDeferred = GcUserProfileApi.getUserSettings()
                            val bottomTimesAsync = GcFitnessStatsApi.getAllBottomTimesAsync()
                            val userSettingsDto = gcUserSettingsDeferred.await()
                            val divesWithBottomTimes = bottomTimesAsync.await()

                            // Each bottomTime is divided by 1000 and summed, with a null
                            // bottomTime counting as 0. For example, 90000 and 60000 give 150.0. A
                            // null list gives 0.0.
                            val activityBottomTime = divesWithBottomTimes?.fold(0.0, { totalTime, diveWithBottomTime ->
                                totalTime + ((diveWithBottomTime.bottomTime ?: 0.0) / 1000)
                            })
                            // If the DTO or its userData is null, nothing is set and the null DTO
                            // is serialized as it stands.
                            userSettingsDto?.userData?.activityBottomTime = activityBottomTime ?: 0.0

                            val userSettingsJson = jsonParser().adapter(UserSettingsDto::class.java).toJson(userSettingsDto)

                            // Callbacks are always delivered on the main thread, whether the load
                            // succeeds or fails.
                            withContext(Dispatchers.Main) {
                                completion.onSuccess(userSettingsJson)
                            }

                        } catch (e: Exception) {
                            MemfaultWrapper.logError("SettingsTunnel", "Failed to get user settings: $e")
                            withContext(Dispatchers.Main) {
                                completion.onFailure(e)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun saveDataValues(section: String, settingsChange: SettingsChange, saveCallback: Callback<Unit>) {
        when (SettingsType.valueOf(section)) {
            SettingsType.User -> {
                scope.launch {
                    coroutineScope {
                        try {
                            // fromJson can return null. The !! below then throws, and the catch
                            // reports it through onFailure.
                            val userSettingsDto = jsonParser().adapter(UserSettingsDto::class.java).fromJson(settingsChange.value)
                            // Send no gender instead of NOTSPECIFIED
                            if (userSettingsDto?.userData?.gender == "NOTSPECIFIED") {
                                userSettingsDto.userData.setGender(null)
                            }

                            val gcJob = GcUserProfileApi.setUserSettings(userSettingsDto!!)
                            gcJob.await()

                            // The local preference and the broadcast change only after the server
                            // has accepted the save.
                            val measurementSystem = userSettingsDto.userData.measurementSystem
                            if (measurementSystem != null) {
                                PreferenceStore.putString("measurementSystem", measurementSystem, true)
                                val intent = Intent("com.garmin.Dive.userAppPrefMeasurementSystemDidUpdate")
                                LocalBroadcastManager.getInstance(DiveApp.appContext).sendBroadcast(intent)
                            }

                            // The caller is told of success before the device sync starts. A later
                            // failure in the sync does not reach saveCallback.
                            withContext(Dispatchers.Main) {
                                saveCallback.onSuccess(Unit)
                            }

                            val connectedDevice = DeviceStore.getConnectedDevice()
                            if (connectedDevice != null) {
                                val macAddress = connectedDevice.macAddress

                                // GlobalScope keeps the device sync outside this scope and out of
                                // this try/catch.
                                GlobalScope.launch {
                                    updateDeviceUserSettings(macAddress)
                                }
                            }

                        } catch (e: Exception) {
                            MemfaultWrapper.logError("SettingsTunnel", "Failed to set user settings: $e")
                            withContext(Dispatchers.Main) {
                                saveCallback.onFailure(e)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Wifi is never offered, and getWifiDelegate always throws.
     */
    override fun supportsWifi(): Boolean {
        return false
    }

    override fun getWifiDelegate(): WifiDelegate {
        throw IllegalStateException("Consumers using the library's Wifi flow must supply a delegate")
    }

    override fun getTransform(context: Context, transformType: String): Transform? {
        return null
    }

    override fun onDeviceSettingsChanged(
        section: String,
        settingsChange: SettingsChange?,
        restartedRequired: Boolean
    ) {
        // The device is pushed the new settings only when a restart is required and its session is
        // logged in.
        if (restartedRequired) {
            device?.macAddress?.let { macAddress ->
                if (DeviceSessions.isLoggedIn(macAddress)) {
                    GlobalScope.launch {
                        updateDeviceUserSettings(macAddress)
                    }
                }
            }
        }
    }

    override fun getExternalSettingsIntent(
        context: Context, // unused
        externalSettings: String,
        settingsType: String?,
        url: String?
    ): Intent? {
        // Only "privacyPolicy" is handled, opened from the activity. The intent returned is always
        // null.
        if (externalSettings == "privacyPolicy") {
            openExternalLink(ExternalLink.GARMIN_CONNECT_PRIVACY_POLICY, activity)
        }
        return null
    }

    override fun buildView(section: String?, fragment: Fragment, dataObject: LiveData<Map<String, Any>>): View? {
        return null
    }

    override fun showAlertDialog(
        context: Context,
        title: String?,
        body: String?,
        positiveButtonDataPair: Pair<String, (DialogInterface, Int) -> Unit>,
        negativeButtonDataPair: Pair<String, (DialogInterface, Int) -> Unit>?,
        nuetralButtonDataPair: Pair<String, (DialogInterface, Int) -> Unit>?,
        itemsDataPair: Pair<Array<String>, (DialogInterface, Int) -> Unit>?,
        isCancelable: Boolean
    ): Dialog? = null

    /**
     * The search index is never provided, so the request always fails.
     */
    override fun getSearchIndex(completion: Callback<String>) {
        completion.onFailure(
            DynamicSettingsException("Consuming App did not handle Search Index"),
            "Consuming App did not handle Search Index"
        )
    }

    override fun showError(errorMessage: String) {
        // If the activity is not a BaseActivity, the error message is dropped.
        if (activity is BaseActivity) {
            activity.showAlert(ErrorAlert(errorMessage))
        }
    }
}
