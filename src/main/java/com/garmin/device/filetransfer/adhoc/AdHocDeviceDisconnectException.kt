/*
 * Ad hoc exception for a device disconnect, with a message and optional cause.
 */
package com.garmin.device.filetransfer.adhoc

class AdHocDeviceDisconnectException(msg: String, cause: Throwable?) : AdHocException(msg, cause)
