package app.settings.callbacks

import app.json.parseJsonList
import app.reactive.ResultEmitter
import app.reactive.internal.ResponseEmitter
import callbacks.ResultCallback
import com.garmin.androiddynamicsettings.app.datalayer.SettingsDataModel
import org.json.JSONArray

internal class SearchObjectCallback(
    private val settingsModel: SettingsDataModel,
    private val emitter: ResultEmitter,
) : ResultCallback<JSONArray> {

    // Stores the received search index and reports success
    override fun onSuccess(data: JSONArray) {
        settingsModel.logger.logDebug("Received data for Search $data")
        val values = data.parseJsonList()
        // The search index is stored before success is emitted.
        settingsModel.setSearchIndex(values.toList())
        (emitter as ResponseEmitter).onSuccess(true)
    }

    // This is for the failure to get the values from search
    override fun onFailure(reason: String?, throwable: Throwable) {
        // A disposed emitter has no subscriber, so the failure is only logged.
        if ((emitter as ResponseEmitter).isDisposed) {
            settingsModel.logger.logDebug("getSearchObject onFailure: single IS disposed, ignoring")
        } else {
            settingsModel.logger.logDebug("getSearchObject onFailure: single IS NOT disposed, reporting")
            emitter.onError(throwable)
        }
    }
}

internal class ViewCallback(
    private val settingsModel: SettingsDataModel,
    private val emitter: ResultEmitter,
) : ResultCallback<HashMap<String, String>> {

    // Stores the received data values and reports them while the emitter is still active
    override fun onSuccess(data: HashMap<String, String>) {
        val thisDataValue = data
        settingsModel.logger.logDebug("getViewValue: Received entity: $thisDataValue")
        // This sets the value in the model.
        settingsModel.setDataValue(thisDataValue)
        val emitter1 = this.emitter as ResponseEmitter
        // An empty map counts as failure.
        if (emitter1.isDisposed) {
            settingsModel.logger.logDebug("getViewValue: single IS disposed, ignoring")
        } else if (thisDataValue.isNotEmpty()) {
            settingsModel.logger.logDebug("getViewValue: Single is successful")
            emitter1.onSuccess(data)
        } else {
            settingsModel.logger.logbackError("Received success for data values, but no data.")
            // NullPointerException stands for "no data".
            emitter1.onError(NullPointerException())
        }
    }

    // This is for the failure to get the view values
    override fun onFailure(reason: String?, throwable: Throwable) {
        // A disposed emitter has no subscriber, so the failure is only logged.
        if ((emitter as ResponseEmitter).isDisposed) {
            settingsModel.logger.logDebug("getViewValue onFailure: single IS disposed, ignoring")
        } else {
            settingsModel.logger.logDebug("getViewValue onFailure: single IS NOT disposed, reporting")
            emitter.onError(throwable)
        }
    }
}
