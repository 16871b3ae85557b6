/*
 * Holds the details of one connected device through the proto DeviceInfo2 interface, adding
 * protocol version, BLE address, feature flags, a pairing flag, an optional HMAC key, a limitation
 * and a maximum packet size.
 */
package gfdi.connection

import app.rensalia.proto.DeviceInfo2 as ProtoDeviceInfo2

class DeviceInfo2(
    override val connectionId: String,
    override val unitId: Long,
    override val productNumber: Int,
    override val deviceName: String,
    override val softwareVersion: Int,
    override val isDualBluetoothConnection: Boolean,
    val protocolVersion: Int,
    override val configurationFlags: Set<*>,
    val bleMacAddress: String?,
    override val btcMacAddress: String?,
    val featureFlags: Set<*>,
    val pairingRequired: Boolean,
    val hmacKey: ByteArray?,
    val limitation: Int,
    val maxPacketSize: Int
) : ProtoDeviceInfo2
