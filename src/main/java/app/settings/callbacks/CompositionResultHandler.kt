/*
 * Two callbacks turn the outcome of a composition request into a boolean. A received pair reports
 * true without its contents being examined. Any throwable reports false after its localized
 * message is logged.
 */
package app.settings.callbacks

import com.garmin.androiddynamicsettings.app.datalayer.SettingsDataModel

internal class CompositionResultHandler(
    private val settingsModel: SettingsDataModel,
    private val onResult: (Boolean) -> Unit,
) : Function1<Pair<*, *>, Unit> {
    override fun invoke(composition: Pair<*, *>) {
        settingsModel.logger.logbackDebug("Received UI Composition and Data Values")
        onResult(true)
    }
}

internal class CompositionErrorHandler(
    private val settingsModel: SettingsDataModel,
    private val onResult: (Boolean) -> Unit,
) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        settingsModel.logger.logbackError("Problem in getting either UI Composition or Data Values: ${e.localizedMessage}")
        onResult(false)
    }
}
