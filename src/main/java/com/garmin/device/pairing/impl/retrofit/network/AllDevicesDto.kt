package com.garmin.device.pairing.impl.retrofit.network

import com.garmin.device.pairing.devices.DeviceDTO
import com.google.gson.annotations.SerializedName

/** @suppress */
data class AllDevicesDto(@SerializedName("devices") val devices: List<DeviceDTO>)
