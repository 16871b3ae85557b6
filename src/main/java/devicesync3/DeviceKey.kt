package devicesync3

import app.rensalia.proto.DeviceInfo2

/**
 * The short text that names a device in the transfer logs: its unit id and connection id, as in
 * "3998000000/AA:BB:CC:DD:EE:FF".
 */
fun DeviceInfo2.deviceKey(): String = "$unitId/$connectionId"
