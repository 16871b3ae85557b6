/*
 * Starts the next item with a label naming the trigger delay and the first item.
 */
package app.filetransfer

import filetransfer.FileInfo
import kotlin.jvm.internal.Ref

class LogNewItemsAvailable(
    private val device: CoreTransferManager,
    private val triggered: Ref.LongRef,
    private val items: List<FileInfo>
) {
    fun invoke() {
        // A trigger of 2500 ms gives SMALL-2; an empty list gives a null id.
        val triggeredTime = "onNewItemsAvailable(SMALL-${triggered.element / 1000}, ${items.firstOrNull()?.id})"
        device.startNextItem(triggeredTime)
    }
}
