package com.garmin.device.filetransfer

import com.garmin.proto.generated.GDIFileAccess

/**
 * Represents an exception requesting or sending files to or from the Garmin device.
 */
open class ItemAccessException(
    val accessResult: GDIFileAccess.ItemAccessResult,
    message: String
) : FileTransferException(
    message, null
)
