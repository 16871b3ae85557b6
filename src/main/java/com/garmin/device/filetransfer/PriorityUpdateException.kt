/*
 * File transfer exception for priority update failures, with an optional cause.
 */
package com.garmin.device.filetransfer

class PriorityUpdateException: FileTransferException {
    constructor(message: String, cause: Exception?): super(message, cause)
    constructor(message: String, cause: Throwable?): super(message, cause)
}
