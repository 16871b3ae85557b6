package com.garmin.device.filetransfer.core.util

import app.filetransfer.ErrorCode

/**
 * Base class for all core transfer errors. Each exception carries a non-null [failure] indicating
 * the type of error, and is initialized with a [detail] string.
 *
 * **Do not use this class directly.** Use the specific types instead:
 *
 *   - [DeviceNotConnectedException]
 *   - [UrlSourceException]
 *   - [DeviceDataTypeException]
 *   - [UploadDestinationException]
 */
open class CoreTransferException(
  /** Error code representing the type of [CoreTransferException].  */
  val failure: ErrorCode, message: String? = null, cause: Exception? = null
) : Exception(messageOf(failure, message, cause), cause) {
  /** Text providing additional information about the [CoreTransferException].  */
  val detail: String? = message

  /**
   * Creates a [CoreTransferException] initialized with the [ErrorCode], detail, and cause.
   *
   * @param failure [ErrorCode] representing the type of [CoreTransferException].
   * @param cause cause of the [CoreTransferException].
   */
  constructor(failure: ErrorCode, cause: Exception?) : this(failure, cause?.message, cause)

  /**
   * Builds the text as "NAME: detail". The detail comes from the message, else the cause's
   * message, else the cause's own cause's message. For example, DEVICE_NOT_CONNECTED with "Device
   * not connected" gives "DEVICE_NOT_CONNECTED: Device not connected". If all three are null, the
   * text ends in "null".
   */
  companion object {
    private fun messageOf(failure: ErrorCode, message: String?, cause: Exception?): String =
      "${failure.name}: ${
        message ?: cause?.message ?: cause?.cause?.message
      }"
  }
}
