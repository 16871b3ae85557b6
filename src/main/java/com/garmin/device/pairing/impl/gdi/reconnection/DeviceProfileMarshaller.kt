package com.garmin.device.pairing.impl.gdi.reconnection

import com.garmin.device.datatypes.DeviceProfile

/** LIB API - Utility class for marshalling [DeviceProfile] objects into other formats. */
interface DeviceProfileMarshaller {
    /** @return a JSON string representing the provided [DeviceProfile]. */
    fun toJson(deviceProfile: DeviceProfile): String

    /** @return a [DeviceProfile] object represented by the provided JSON string. */
    fun fromJson(json: String): DeviceProfile?
}
