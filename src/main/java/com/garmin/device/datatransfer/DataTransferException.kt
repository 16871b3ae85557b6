package com.garmin.device.datatransfer

/**
 * A failed data transfer (upload or download) with the device: the session or the watchdog of
 * the transfer fails with it.
 */
class DataTransferException(message: String, cause: Throwable?) : Exception(message, cause)
