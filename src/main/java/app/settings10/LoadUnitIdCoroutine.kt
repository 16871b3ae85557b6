/*
 * Suspend function object that runs the device-directory deletion action for the configured unit
 * id on the IO dispatcher.
 */
package app.settings10

import app.export.DeleteRtsDeviceDirectoryAction
import app.welnonix.init.WelnoNixInitializer
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadUnitIdCoroutine(
    private val fragment: SettingsDeviceFragment
) : suspend (CoroutineScope) -> Unit {
    // Runs the device directory action for the current unit id on the IO dispatcher
    override suspend fun invoke(scope: CoroutineScope) {
        // requireContext throws if the fragment is detached; the context and unit id are read on
        // the caller's dispatcher before switching to IO.
        val context = fragment.requireContext()
        val unitId = WelnoNixInitializer.getInstance().options.unitId
        withContext(Dispatchers.IO) { DeleteRtsDeviceDirectoryAction(context, unitId)() }
    }
}
