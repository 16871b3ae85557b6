package consumer

import android.content.Context
import android.content.Intent
import transforms.TransformSet

/**
 * What the consuming app supplies to the device settings screens: its own settings pages,
 * transforms and flows, and the events it wants to hear of.
 */
interface ConsumerDelegate {
    fun shouldShowAvailableAccessoriesRow()

    fun startWifiFlow()

    fun getCustomAppSettingsIntent(context: Context?, externalSettings: String): Intent?

    fun onRTSLaunchState()

    fun onExit()

    fun openSettings(
        context: Context,
        key: String?,
        value: String?,
        first: Pair<*, *>?,
        second: Pair<*, *>?,
        third: Pair<*, *>?,
        fourth: Pair<*, *>?,
        flag: Boolean
    )

    fun onDeviceSelected(deviceMacAddress: String, deviceName: String)

    fun getTransforms(context: Context?, transformType: String): TransformSet?
}
