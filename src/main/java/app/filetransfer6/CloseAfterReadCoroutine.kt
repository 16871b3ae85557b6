/*
 * Closes a Multi-Link service after a failed read, logging any exception with the transport's link
 * instead of rethrowing it.
 */
package app.filetransfer6

import app.dispatch3.MultiLinkService
import com.garmin.android.ancs.AncsProtoHelper

suspend fun closeAfterRead(
    transport: MultiLinkService,
    manager: MlrTransport
) {
    try {
        transport.close()
    } catch (e: Exception) {
        AncsProtoHelper.logWarningMessage(
            "Failed to close service after read failure: ",
            e.message,
            manager.link
        )
    }
}
