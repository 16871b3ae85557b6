package com.garmin.sync.gc.server

import web.UrlSource

/**
 * Exception thrown when the check for a device firmware update fails.
 */
class CheckDeviceFirmwareUpdateException(
    cause: Throwable,
    val statusCode: Int?) : Exception(cause), UrlSource {
    /**
     * Fixed path of the firmware update check, reported whatever the cause was.
     */
    override fun getUrl(): String? = "/device-service/softwareupdate/check"

    override fun value(): Int? = statusCode
}
