package app.settings3

import android.content.Context
import android.content.Intent
import app.api.StaticApiClient
import app.dispatch2.MultiRoleHandler
import app.dive.helpers.CallbackHandler
import app.settings8.UICompositionLoader
import app.util2.DynamicSettingsLogger
import com.garmin.androiddynamicsettings.app.presentationlayer.SettingsActivity

/**
 * Holds the state that SettingsActivity reads. Both tunnel getters throw
 * UninitializedPropertyAccessException until start has run.
 */
object DynamicSettingsInitializer {

    private val logger = DynamicSettingsLogger("DynamicSettingsInitializer", "")

    internal lateinit var appTunnel: MultiRoleHandler
    private lateinit var networkTunnel: MultiRoleHandler
    var settingsConfig: SettingsConfiguration = SettingsConfiguration()
    val sessionGate = CallbackHandler(0x19)

    fun start(
        context: Context,
        section: String,
        appTunnel: MultiRoleHandler,
        options: SettingsConfiguration,
    ) {
        logger.logbackDebug("init: starting SettingsActivity with section type $section")

        // All state is assigned before startActivity so the activity sees the current options and
        // tunnels.
        settingsConfig = options
        this.appTunnel = appTunnel

        val supportsCompanionDeviceProfile = true
        logger.logDebug("init: supportsCompanionDeviceProfile $supportsCompanionDeviceProfile")

        // With both configurations present, the network tunnel is built here instead of reusing the app tunnel
        val tunnel = options.networkConfiguration?.let { networkConfig ->
            options.deviceSettingsConfiguration?.let { deviceConfig ->
                val compositionLoader = UICompositionLoader()
                compositionLoader.configuration = deviceConfig
                // Shared API client, created once on first use
                compositionLoader.repository = StaticApiClient.getInstance(networkConfig)
                // Kind 14 holds the network and device configurations and the composition loader.
                MultiRoleHandler(networkConfig, deviceConfig, compositionLoader, 14)
            }
        } ?: appTunnel

        this.networkTunnel = tunnel

        val intent = Intent(context, SettingsActivity::class.java)
        intent.putExtra("DynamicSettingInitializer_Section", section)
        // Needed because context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun getAppTunnel(): MultiRoleHandler = appTunnel


    fun getNetworkTunnel(): MultiRoleHandler = networkTunnel

    /** Whether start has set the network tunnel; SettingsActivity closes without one. */
    fun hasNetworkTunnel(): Boolean = ::networkTunnel.isInitialized

}
