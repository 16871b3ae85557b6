/*
 * Closes a Multi-Link service after a write, logging any exception with the transport's link
 * instead of rethrowing it.
 */
package app.filetransfer6

import app.dispatch3.MultiLinkService
import com.garmin.android.ancs.AncsProtoHelper

suspend fun closeAfterWrite(
    transport: MultiLinkService,
    manager: MlrTransport
) {
    try {
        transport.close()
    } catch (e: Exception) {
        AncsProtoHelper.logWarningMessage(
            "Failed to close service after write: ",
            e.message,
            manager.link
        )
    }
}
