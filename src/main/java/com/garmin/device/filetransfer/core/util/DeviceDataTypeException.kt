package com.garmin.device.filetransfer.core.util

import app.filetransfer.ErrorCode

/**
 * The device reported a data specific error. The [source] is kept; the `code` only appears in the
 * message. See also [CiqNoSlotsException].
 */
open class DeviceDataTypeException(val source: Int, code: Int) : CoreTransferException(
  ErrorCode.DATA_SPECIFIC_ERROR,
  "Data specific device exception, source=$source, code=$code"
)
