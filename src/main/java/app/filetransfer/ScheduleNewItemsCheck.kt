/*
 * Serves as a delayed polling task; each invocation launches LogNewItemsAvailable on the device's
 * coroutine scope and returns without waiting for it.
 */
package app.filetransfer

import filetransfer.FileInfo
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class ScheduleNewItemsCheck(
    private val device: CoreTransferManager,
    private val triggered: Ref.LongRef,
    private val items: List<FileInfo>
) {
    operator fun invoke() {
        device.coroutineScope.launch {
            LogNewItemsAvailable(
                device = device,
                triggered = triggered,
                items = items
            ).invoke()
        }
    }
}
