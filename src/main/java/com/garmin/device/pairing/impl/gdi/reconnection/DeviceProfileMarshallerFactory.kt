package com.garmin.device.pairing.impl.gdi.reconnection

/** LIB API - Factory class for creating new [DeviceProfileMarshaller] objects. */
class DeviceProfileMarshallerFactory {
    /** @return a new [DeviceProfileMarshaller] object. */
    fun create(): DeviceProfileMarshaller = JsonDeviceProfileMarshaller()
}
