package app.device.settings

import android.content.Context
import app.device.context.AbstractDeviceContext
import app.device.handler.DeviceSettingsHandler
import com.garmin.android.apps.dive.ui.more.settings.ValmeRelViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Device context collector, tracks state of device removal events
 */
class ValmeRelCollector(
	private val deviceContext: AbstractDeviceContext, private val deviceScope: DeviceSettingsHandler, private val abstractContext: Context
) : suspend (CoroutineScope) -> Unit {

	/**
	 * collect suspends until CollectorForwarder cancels the scope after a complete removal result.
	 * fourth must hold a ValmeRelViewModel or the cast throws.
	 */
	override suspend fun invoke(scope: CoroutineScope) {
		// Listen for the device removal status
		val viewModel = deviceContext.fourth as ValmeRelViewModel

		// Observe the status of the remove device operation
		viewModel.deviceRemovalState.collect(CollectorForwarder(deviceContext, scope, deviceScope, abstractContext, 0))
	}
}
