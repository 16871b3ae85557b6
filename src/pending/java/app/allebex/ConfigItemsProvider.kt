package app.allebex

import app.filetransfer.TransferHelper
import com.bumptech.glide.d

class ConfigItemsProvider(
    val component: TransferHelper,
    val scanIndex: Int,
) : () -> Set<String> {
    /**
     * scanIndex 0 passes the configured items to d.I; any other value passes them to d.V.
     */
    override fun invoke() = when(scanIndex) {
        0 -> {
            d.I(*component.configuration.items.toTypedArray())
        }
        else -> {
            d.V(*component.configuration.items.toTypedArray())
        }
    }
}
