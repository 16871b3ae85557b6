package com.garmin.gfdi.protobuf

/**
 * Exceptions for the generic Protobuf class.
 */
class ProtobufException : Exception {
    /**
     * Protobuf generic exception class with an optional description and cause.
     *
     * @param message An optional message describing the error.
     * @param cause An optional underlying cause.
     */
    @JvmOverloads
    constructor(message: String? = null, cause: Throwable? = null) : super(message, cause) {}
}
