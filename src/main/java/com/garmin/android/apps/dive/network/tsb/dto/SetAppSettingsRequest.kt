/*
 * Serializable request that sends the app's transmitter-management, messaging and auto-update
 * settings under snake_case JSON names, with a command field that defaults to SetDiveAppSettings.
 */
package com.garmin.android.apps.dive.network.tsb.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Set app settings request object.
 *
 * @property command defaults to [TsbCommand.SetDiveAppSettings].
 */
@Serializable
data class SetAppSettingsRequest(
  @SerialName("who_can_manage")
  val whoCanManageTransmitters: Int?,
  @SerialName("who_can_send_messages")
  val whoCanSendMessages: Int?,
  @SerialName("enable_auto_sw_updates")
  val enableAutoSwUpdates: Boolean?,
  @SerialName("command")
  val command: TsbCommand = TsbCommand.SetDiveAppSettings
) {
  /**
   * Copies the three settings from a TsbAppSettings and leaves command at its default.
   */
  constructor(
    appSettings: TsbAppSettings
  ) : this(
    whoCanManageTransmitters = appSettings.whoCanManageTransmitters,
    whoCanSendMessages = appSettings.whoCanSendMessages,
    enableAutoSwUpdates = appSettings.enableAutoSwUpdates
  )
}
