/*
 * Requests the UI composition for one settings section through the network tunnel, wiring a
 * SettingsHelper callback to the emitter and a shared boolean flag. If the request throws
 * FileNotFoundException, the error is logged and the same callback's onFailure is called directly
 * with a null reason. Only that exception type is caught here.
 */
package app.settings.callbacks

import app.adapters.CallbackAdapter
import app.dive.adapter.DelegatingAdapter
import pairing.SettingsHelper
import app.reactive.ResultEmitter
import app.settings3.DynamicSettingsInitializer
import com.garmin.androiddynamicsettings.app.datalayer.SettingsDataModel
import kotlin.jvm.internal.Ref
import java.io.FileNotFoundException

internal class CompositionRequest(
    private val section: String,
    private val settingsModel: SettingsDataModel,
    private val emitter: ResultEmitter,
) {
    fun run() {
        // The flag is handed to the helper, and this method never reads it afterwards.
        val ref = Ref.BooleanRef()
        val composition = DelegatingAdapter(8)
        // Build the callback for the data model composition
        val callback = SettingsHelper(settingsModel, emitter, ref, section, 10)
        // Logging goes through the adapter's logger rather than the settings model's.
        val logger = composition.logger
        logger.logbackDebug("getComposition: Requesting UI composition for -> $section")
        try {
            DynamicSettingsInitializer.getNetworkTunnel().requestComposition(CallbackAdapter(28, composition, callback), section)
        } catch (ex: FileNotFoundException) {
            logger.logbackError("section not found: $ex")
            callback.onFailure(null, ex)
        }
    }
}
