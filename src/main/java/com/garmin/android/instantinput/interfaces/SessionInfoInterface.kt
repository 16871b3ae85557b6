/*
 * Read-only view of one instant-input session's device, text, sizes, code page and command, with
 * suspending lookups of the device's name, image and connection state.
 */
package com.garmin.android.instantinput.interfaces

import com.garmin.proto.generated.GDIInstantInput

interface SessionInfoInterface {
  val currentSize: Int
  val text: String?
  val deviceId: Long
  val codePage: Int
  val maxSize: Int
  val command: GDIInstantInput.InstantInputStartRequest.Command?
  val hasTheLastEndRequestFailed: Boolean
  suspend fun deviceFriendlyName(): String?
  suspend fun deviceImageUrl(): String?
  suspend fun isDeviceConnected(): Boolean
}
