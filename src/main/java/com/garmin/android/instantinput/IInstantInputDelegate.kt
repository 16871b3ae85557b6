/*
 * Declares what a host app must supply to the instant-input feature: its context, app name,
 * service id and notification content, Compose styling, per-device lookups and connection listener
 * registration.
 */
package com.garmin.android.instantinput

import android.content.Context
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable
import app.connection.DeviceConnectionListener
import theme.ChipStyle

interface IInstantInputDelegate {
    val context: Context
    val parentGarminAppName: String
    val instantInputServiceId: Int
    val serviceNotificationContent: ServiceNotificationContent

    @get:Composable
    val textSelectionColors: TextSelectionColors

    /**
     * The default returns null, so implementers that do not override it supply no custom chip
     * style.
     */
    @Composable
    fun getCustomColors(isOn: Boolean): ChipStyle? = null
    suspend fun getFriendlyName(deviceId: Long): String
    suspend fun getImageUrl(deviceId: Long): String?
    suspend fun getMacAddress(deviceId: Long): String?
    suspend fun isConnected(deviceId: Long): Boolean
    fun startNotificationChannel(): String
    fun addConnectionCallback(callback: DeviceConnectionListener)
    fun removeConnectionCallback(callback: DeviceConnectionListener)
}
