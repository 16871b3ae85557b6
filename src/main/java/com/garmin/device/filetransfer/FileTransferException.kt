/*
 * Base file transfer exception with a message and an optional cause.
 */
package com.garmin.device.filetransfer

open class FileTransferException : Exception {
    constructor(message: String, cause: Exception?) : super(message, cause)
    constructor(message: String, cause: Throwable?) : super(message, cause)
}
