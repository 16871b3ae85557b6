/*
 * Looks up a stored device record by the unit id from a DeviceInfo2 message; the result may be
 * null.
 */
package app.pairing

import app.rensalia.proto.DeviceInfo2
import com.garmin.android.apps.dive.database.dto.DeviceRecord

internal class FetchByUnitIdJob(
    private val repository: PairingRepository,
    private val device: DeviceInfo2
) {

    suspend fun run(): DeviceRecord? {
        return repository.database.executeSuspending(device.unitId) as DeviceRecord?
    }
}
