/*
 * Makes the app the instant input manager's delegate and answers its queries from app state.
 * Lookups by device id run the readiness DAO's suspending query and take one field of the returned
 * row; the connection status builds on the MAC address lookup. Connection listeners are added and
 * removed on the connection manager obtained from GdiClient.createInstance with the app context.
 * The notification channel is created before its id is handed back.
 */
package app.background

import android.content.Context
import androidx.compose.runtime.Composable
import app.adapters.AppHelpers.getAppContext
import app.connection.DeviceConnectionListener
import app.database2.DiveDatabaseAccess
import app.device.GdiClient
import app.dive.util3.NotificationUtil
import app.galmerel.DiveGdiProxy
import app.util7.rememberCustomColors
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.util.DiveNotificationChannel
import com.garmin.android.instantinput.IInstantInputDelegate
import com.garmin.android.instantinput.InstantInputManager
import com.garmin.android.instantinput.ServiceNotificationContent
import math2.textSelectionColors
import theme.ChipStyle

// This contains the host application's delegate implementation for InstantInput
object DiveAppInstantInputDelegate : IInstantInputDelegate {

    private const val defaultServiceId = 205

    /**
     * An object's init block runs only on first access, so the manager gets this delegate only
     * after some code has touched DiveAppInstantInputDelegate.
     */
    init {
        InstantInputManager.delegate = this
    }

    /**
     * These lookups return null when the readiness query yields null for id; the friendly name is
     * an empty string then.
     */
    override suspend fun getFriendlyName(id: Long): String {
        return DiveDatabaseAccess.getInstance().getReadinessDao().executeSuspending(id)?.displayName ?: ""
    }

    /**
     * Each lookup runs its own query, so asking for several fields of one device costs one query
     * per field.
     */
    override suspend fun getImageUrl(id: Long): String? {
        return DiveDatabaseAccess.getInstance().getReadinessDao().executeSuspending(id)?.imageURL
    }

    override suspend fun getMacAddress(id: Long): String? {
        return DiveDatabaseAccess.getInstance().getReadinessDao().executeSuspending(id)?.macAddress
    }

    /**
     * The result is false when there is no row, when the MAC address is null, or when the
     * handshake is not complete, because comparing with true turns a null result into false.
     */
    override suspend fun isConnected(id: Long): Boolean {
        // Check if DiveGdiProxy says that device handshake is completed for this device
        return getMacAddress(id)?.let { DiveGdiProxy.isDeviceHandshakeCompleted(it) } == true
    }

    /**
     * The connection manager is reached through createInstance on every call; removal below goes
     * through the same path.
     */
    override fun addConnectionCallback(callback: DeviceConnectionListener) {
        GdiClient.createInstance(getAppContext()).connectionManager.addListener(callback)
    }

    override val context: Context
        get() = getAppContext()

    @Composable
    override fun getCustomColors(isTouchMode: Boolean): ChipStyle {
        return rememberCustomColors(isTouchMode)
    }

    override val instantInputServiceId: Int
        get() = defaultServiceId

    override val parentGarminAppName: String
        get() = getAppContext().getString(R.string.app_name_en)

    override val serviceNotificationContent: ServiceNotificationContent
        get() = ServiceNotificationContent("Sample App", R.drawable.images_foreground_sync_icon)

    override val textSelectionColors
        @Composable get() = textSelectionColors()

    override fun removeConnectionCallback(callback: DeviceConnectionListener) {
        GdiClient.createInstance(getAppContext()).connectionManager.removeListener(callback)
    }

    /**
     * The channel is created first, so the returned id names a channel that already exists when
     * the caller posts to it.
     */
    override fun startNotificationChannel(): String {
        NotificationUtil.createChannel(getAppContext(), DiveNotificationChannel.Device)
        return DiveNotificationChannel.Device.channelId
    }
}
