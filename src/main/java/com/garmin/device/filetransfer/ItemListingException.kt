package com.garmin.device.filetransfer

import com.garmin.proto.generated.GDIFileAccess

/**
 * Represents an exception requesting a file listing from the device.
 */
class ItemListingException(
    val items: List<*>,
    message: String,
    cause: Exception? = null,
    val status: GDIFileAccess.ItemListResponse.Status? = null
) : FileTransferException(
    message, cause as Throwable?
)
