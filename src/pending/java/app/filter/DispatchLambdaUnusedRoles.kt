// Kinds of app.filter.DispatchLambda that no file creates (4, 5, 7, 13 and the former catch-all
// branch); kept out of the build.
package app.filter

import adhoc.TransferItem
import animation.period.ComposableSingletons
import app.alerts.AlertTextFormatter
import app.filetransfer.CoreTransferManager
import app.filetransfer.TransferType
import app.ui.drag.AdapterHolder
import app.ui.drag.LazyListItemWrapper
import devicesync3.TransferUtil

class DispatchLambdaUnusedRoles(
    private val target: Any?,
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            4 -> (target as AdapterHolder).keys.contains((p1 as LazyListItemWrapper).info.key)
            // True when the two items sit at different indices.
            5 -> (p1 as LazyListItemWrapper).info.index != (target as LazyListItemWrapper).info.index
            7 -> {
                val item = p1 as TransferItem
                val manager = target as CoreTransferManager
                val helper = manager.helper
                val dev = manager.device
                // Fixed metadata keeps its own transfer type. Otherwise ordinal 1 is kept and
                // ordinal 2 becomes AUTOMATIC_PREFERRED. Every other ordinal is resolved from the
                // configured setting for the metadata type and the device.
                if (item.metadata.isFixed()) item.transferType
                else when (item.transferType.ordinal) {
                    1 -> item.transferType
                    2 -> TransferType.AUTOMATIC_PREFERRED
                    else -> TransferUtil.resolvePriority(
                        helper.getConfig().settingFor(item.metadata.type),
                        item.metadata,
                        dev
                    )
                }
            }
            13 -> {
                (target as AlertTextFormatter).items = p1 as List<*>
                Unit
            }
            else -> {
                (target as ComposableSingletons).onCompletion()
                Unit
            }
        }
    }
}
