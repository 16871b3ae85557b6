/*
 * IOException subtype for protocol timeouts; its message and cause both default to null.
 */
package com.garmin.gfdi.core

import java.io.IOException

internal class ProtocolTimeoutException(
    message: String? = null,
    cause: Throwable? = null
) : IOException(message, cause)
