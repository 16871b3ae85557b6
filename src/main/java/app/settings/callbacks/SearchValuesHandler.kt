/*
 * Callbacks that complete a Single with a fixed list of values given at construction.
 */
package app.settings.callbacks

import io.reactivex.SingleEmitter
import com.garmin.androiddynamicsettings.app.datalayer.SettingsDataModel

internal class SearchValuesHandler(
    private val settingsModel: SettingsDataModel,
    private val emitter: SingleEmitter<List<*>>,
    private val values: List<*>,
) : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        settingsModel.logger.logDebug("Received search values")
        // The success flag is ignored, and the stored values are emitted either way.
        emitter.onSuccess(values)
    }
}

internal class SearchValuesErrorHandler(
    private val settingsModel: SettingsDataModel,
    private val emitter: SingleEmitter<List<*>>,
    private val values: List<*>,
) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        settingsModel.logger.logError("Did not get search values", null)
        // The error is not forwarded: the Single still succeeds with the same stored values, so
        // subscribers never get onError from here.
        emitter.onSuccess(values)
    }
}
