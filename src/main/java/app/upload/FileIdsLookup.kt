/*
 * Fetches the device's data types from the endpoint store, turning any exception into a null
 * result.
 */
package app.upload

class FileIdsLookup(private val config: UploadEndpointConfig, private val deviceId: Long) {
    suspend fun fetch(): Set<String>? {
            try {
                return config.endpointStore.getDataTypes(deviceId, true)
            } catch (e: Exception) {
                return null
            }
    }
}
