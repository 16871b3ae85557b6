package app.dispatch3

import java.util.UUID

/**
 * The characteristics a Multi-Link registration settled on: notifications are read from
 * [readCharacteristic] and data is written to [writeCharacteristic] (one UUID may serve both),
 * with the pairing state and count from the device's reply.
 */
data class AlertItem(
    val readCharacteristic: UUID,
    val writeCharacteristic: UUID,
    val pairState: Int,
    val count: Byte
)
