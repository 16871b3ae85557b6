package com.garmin.device.filetransfer.core.util

import app.filetransfer.ErrorCode

/**
 * The device is not connected.
 */
class DeviceNotConnectedException :
  CoreTransferException(ErrorCode.DEVICE_NOT_CONNECTED, "Device not connected")
