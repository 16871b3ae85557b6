/*
 * Reads a device record and a section key from the intent and hands both, with the activity
 * itself, to a job launched on the activity's lifecycle scope. createSettingsConfig builds the
 * SettingsConfiguration for a device from two parts. The network part holds an OAuth1 HTTP client,
 * a base URL on the service config's API host and a static mobile-data URL. The device part comes
 * from the record and the active account.
 */
package com.garmin.android.apps.dive.ui.more.settings.rts

import android.os.Bundle
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import app.config.DeviceSettingsConfiguration
import app.device.settings.DynamicSettingsLauncherJob
import app.config.NetworkConfiguration
import app.settings3.SettingsConfiguration
import app.dive.util3.SsoUtil
import app.util3.AuthenticationHelper
import config2.ServerEnvironment
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.network.HTTPClientManager
import com.garmin.android.apps.dive.services.Capability
import com.garmin.android.apps.dive.ui.BaseActivity
import kotlinx.coroutines.launch

/**
 * Has no layout of its own: it opens the dynamic settings of the device record in the intent on
 * the intent's section, then closes itself.
 */
class DynamicSettingsLauncherActivity : BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The typed lookup gives null when the extra is absent, and the job below handles that
        // case.
        val record = IntentCompat.getParcelableExtra(intent, "RtsDeviceRecordKey", DeviceRecord::class.java)
        val sectionType = intent.getStringExtra(SUB_SECTION_KEY)

        // The job opens the section's settings and then closes this screen; without a record or a
        // section it closes at once.
        lifecycleScope.launch(block = DynamicSettingsLauncherJob(record, sectionType, this))
    }

    /**
     * Only reads the record and global account and server state, so repeated calls with the same
     * record build the same settings.
     */
    suspend fun createSettingsConfig(device: DeviceRecord): SettingsConfiguration {
        val httpClient = HTTPClientManager.createHttpClientBuilder(
            null, null, HTTPClientManager.AuthType.Oauth1, true).createClient()
        val serverConfig = SsoUtil.instance.getServiceConfig()
        val baseUrl = ServerEnvironment.pointed("https://" + serverConfig.connectApiHost)
        val staticUrl = ServerEnvironment.pointed("https://" +
                when (serverConfig.ordinal) {
                    0 -> "connect.example"
                    1 -> "connect-cn.example"
                    else -> "connecttest.example"
                } + "/mobile-data/v1/")

        val networkConfig = NetworkConfiguration(
            httpClient = httpClient,
            baseURL = baseUrl,
            staticURL = staticUrl,
        )

        val deviceUnitId = device.unitID
        val softwareVersion = device.softwareVersion
        // With no active account, or no connect data on it, the display name is the empty string
        // rather than null.
        val displayName = AuthenticationHelper.getActiveAccount()?.connectData?.userDisplayNameID ?: ""
        val isCiqMusicCapable = device.supportsCapability(Capability.AudioContentProvider)
        // The sport and sub-sport values are fixed strings. The solar flag uses "== true", so a
        // null value on the record counts as not capable.
        val deviceConfig = DeviceSettingsConfiguration(
            deviceID = deviceUnitId,
            deviceSoftwareVersion = softwareVersion,
            userDisplayName = displayName,
            sportRun = "running",
            sportWalk = "walking",
            subSportAll = "all",
            isCIQMusicCapable = isCiqMusicCapable,
            isSolarPanelUtilizationCapable = device.solarPanelUtilizationCapable == true,
        )
        return SettingsConfiguration(
            networkConfiguration = networkConfig,
            deviceSettingsConfiguration = deviceConfig,
        )
    }

    companion object {
        /**
         * Public so callers can put the section string under the same key that onCreate reads.
         */
        const val SUB_SECTION_KEY = "RtsLauncherSectionKey"
    }
}
