/*
 * Builds a value by kind. Kind 0 gives a logger named after the owner's connection id, and any
 * other kind gives a new ActiveTransfer.
 */
package app.transfer3

import org.slf4j.LoggerFactory
internal class TransferInitializer(
    private val owner: ActiveTransfer2,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> LoggerFactory.getLogger("CFT#ActiveTransfer@${owner.device.connectionId}")
        else -> ActiveTransfer(owner.coroutineScope, owner.callbacks!!)
    }
}
