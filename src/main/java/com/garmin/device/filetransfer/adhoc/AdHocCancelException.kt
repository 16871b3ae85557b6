/*
 * Ad hoc exception for a cancellation, with a message and optional cause.
 */
package com.garmin.device.filetransfer.adhoc

class AdHocCancelException(msg: String, cause: Throwable?) : AdHocException(msg, cause)
