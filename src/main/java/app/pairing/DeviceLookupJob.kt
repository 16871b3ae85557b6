/*
 * Fetches a device record by id from the repository's DAO, passing through a null result.
 */
package app.pairing

import com.garmin.android.apps.dive.database.dto.DeviceRecord

internal class DeviceLookupJob(private val repository: PairingRepository, private val deviceId: Long) {

    suspend fun run(): DeviceRecord? {
        return repository.database.executeSuspending(deviceId) as DeviceRecord?
    }
}
