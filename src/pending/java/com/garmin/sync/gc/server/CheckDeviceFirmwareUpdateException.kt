package com.garmin.sync.gc.server

import web.UrlSource

/**
 * Exception thrown when the check for a device firmware update fails.
 */
class CheckDeviceFirmwareUpdateException(
    cause: Throwable,
    override val statusCode: Int?) : Exception(cause), UrlSource {
    /**
     * Fixed path of the firmware update check, reported whatever the cause was.
     */
    override val url: String? = "/device-service/softwareupdate/check"
}
