package app.settings.fetch

import com.garmin.realtimesettings.app.datalayer.SettingsDataModel
import com.garmin.welnonix.app.datalayer.VersionData
import datatable.LeadingDataTableUpdater
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.helpers.PairingHelper.Companion.parseLongSafe

/**
 * Function to fetch data values using data ID
 *
 * @param dataType Identifier for data values fetched from device
 * @param settingsDataModel Data model that receives the data values and their version data.
 * @param callback   Callback invoked on the main dispatcher with success status after data fetch operation.
 */
suspend fun fetchViewValues(
    dataType: Int,
    settingsDataModel: SettingsDataModel,
    callback: (Boolean) -> Unit
) {
    // Becomes true only after the values, both versions and the debug log all complete without
    // throwing.
    var isDataFetchSuccess = false

    try {
        // The values must be stored first, because the version data below is read back from them.
        settingsDataModel.setDataValue(LeadingDataTableUpdater(19).fetchDataValues(dataType))
        // Missing version entries count as version 0
        settingsDataModel.setDataValueVersionData(
            VersionData(
                settingsDataModel.getDataValue()["globalVersion"]?.let { parseLongSafe(it.toString()) } ?: 0L,
                settingsDataModel.getDataValue()["compositionVersion"]?.let { parseLongSafe(it.toString()) } ?: 0L
            )
        )
        settingsDataModel.logger.logLoggerDebug("fetchViewValuesCompositions: Received data values for $dataType")
        isDataFetchSuccess = true
    } catch (npe: NullPointerException) {
        // A null from the device is logged separately, and the flag stays false in both catch
        // branches.
        settingsDataModel.logger.logLoggerError(
            "fetchViewValuesCompositions: Received null from device for $dataType: ${npe.localizedMessage}",
            null
        )
    } catch (e: Exception) {
        settingsDataModel.logger.logLoggerError(
            "fetchViewValuesCompositions: Problem in getting data values for $dataType: ${e.localizedMessage}",
            null
        )
    }

    // The callback runs on the main dispatcher after success or any caught failure.
    withContext(Dispatchers.Main) {
        callback(isDataFetchSuccess)
    }
}
