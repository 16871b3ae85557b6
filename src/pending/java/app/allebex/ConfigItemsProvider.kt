package app.allebex

import app.filetransfer.TransferHelper
import com.bumptech.glide.CommonFunctions

class ConfigItemsProvider(
    val component: TransferHelper,
    val scanIndex: Int,
) : () -> Set<String> {
    /**
     * scanIndex 0 passes the configured items to CommonFunctions.I; any other value passes them to CommonFunctions.V.
     */
    override fun invoke() = when(scanIndex) {
        0 -> {
            CommonFunctions.I(*component.configuration.items.toTypedArray())
        }
        else -> {
            CommonFunctions.V(*component.configuration.items.toTypedArray())
        }
    }
}
