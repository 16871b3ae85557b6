package datatable

/**
 * Loads the data values of a realtime-settings section from the connected device. The realtime
 * settings schema holds no settings request (only the device's SettingsResponse), so, as with the
 * composition request of WelnoNixHandler, no request is sent: the fetch fails as it does without a
 * device, and fetchViewValues takes its failure path. [kind] is the only role built (19).
 */
class LeadingDataTableUpdater(private val kind: Int) {

    suspend fun fetchDataValues(dataType: Int): MutableMap<String, Any> {
        throw NullPointerException("Device is connected but received null data values from device for $dataType.")
    }
}
