/*
 * Base ad hoc exception: a plain Exception with a message and optional cause.
 */
package com.garmin.device.filetransfer.adhoc

open class AdHocException(msg: String, cause: Throwable?) : Exception(msg, cause)
