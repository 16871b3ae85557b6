/*
 * Exception that holds a ResponseStatus and puts the status name into its message.
 */
package com.garmin.gfdi

import com.garmin.gfdi.ResponseStatus

internal class ResponseStatusException(val status: ResponseStatus, data: ByteArray?): Exception("Request failed. Status = ${status.name}")
