// ChildCancelledException is internal to kotlinx.coroutines
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device.settings

import android.content.Context
import app.device.context.AbstractDeviceContext
import app.device.handler.DeviceSettingsHandler
import app.dive.util3.ServerResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChildCancelledException
import kotlinx.coroutines.launch

/**
 * The type selects how first, second and third are cast. Type 0 forwards device removal states,
 * and any other type replaces the previous job with a new one for each value.
 */
class CollectorForwarder(
	// Storage for captures based on type
	private val first: Any,
	private val scope: CoroutineScope,
	private val second: Any,
	private val third: Any,

	// Selects the collector behaviour
	private val type: Int

) : FlowCollector<Any?> {

	override suspend fun emit(value: Any?) {
		when (type) {
			0 -> {
				// Get state of device removal operation
				val deviceRemovalResult = value as ServerResponse?
				val deviceContext = first as AbstractDeviceContext
				val deviceSettingsScope = second as DeviceSettingsHandler
				val abstractContext = third as Context

				// Handle the removal result on the device context's scope
				(deviceContext.second as CoroutineScope).launch(block = DeviceRemovalLaunchJob(deviceRemovalResult, deviceSettingsScope, abstractContext, deviceContext))

				// Stop collecting once the removal operation is complete
				if (deviceRemovalResult != null && deviceRemovalResult.isComplete) {
					// Cancelling the collecting scope stops further emissions once the final
					// result has been handed off above.
					scope.cancel()
				}
			}
			else -> {
				// Cancel the previous job and wait for it to finish
				@Suppress("UNCHECKED_CAST")
				val previousJob = first as Ref.ObjectRef<Job?>
				val job = previousJob.element
				if (job != null) {
					// join waits until the old block has stopped, so two blocks for successive
					// values never run at the same time.
					job.cancel(ChildCancelledException())
					job.join()
				}

				// Launch a new job for the latest value
				@Suppress("UNCHECKED_CAST")
				val block = Lg.j_2(second as Lg.m, third as FlowCollector<Any?>, value, null) as suspend CoroutineScope.() -> Unit
				// UNDISPATCHED runs the new block in this frame up to its first suspension, before
				// emit returns.
				previousJob.element = scope.launch(start = CoroutineStart.UNDISPATCHED, block = block)
			}
		}
	}
}
