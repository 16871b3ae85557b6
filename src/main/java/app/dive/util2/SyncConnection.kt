package app.dive.util2

import app.filetransfer.TransferHelper

/**
 * Whether the connection belongs to a device that syncs through the file-transfer core (Sync 2.0):
 * TransferHelper holds a CoreTransferManager for it.
 */
fun isConnectionEstablished(connectionId: String): Boolean =
    TransferHelper.getInstance().getManager(connectionId) != null
