/*
 * Receives device-side instant-input events keyed by device id. A start carries the code page,
 * size limits, text and an optional command, and is followed by sync, input, confirm or cancel;
 * connection changes carry no device id.
 */
package com.garmin.android.instantinput.interfaces

import com.garmin.proto.generated.GDIInstantInput

interface InstantInputDeviceCallback {
  fun onDeviceStart(
    deviceId: Long,
    codePage: Int,
    maxSize: Int,
    text: String,
    currentSize: Int,
    command: GDIInstantInput.InstantInputStartRequest.Command?
  )

  fun onDeviceSync(deviceId: Long)
  fun onDeviceCancel(deviceId: Long)
  fun onDeviceInput(deviceId: Long, text: String)
  fun onDeviceConfirm(deviceId: Long)
  fun onDeviceConnectionStatusChanged()
}
