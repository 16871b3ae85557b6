/*
 * Maps the integer status codes of an incoming protobuf request to named values and back.
 */
package com.garmin.gfdi.protobuf

/** Status of an incoming protobuf request. */
enum class ProtobufStatus(val rawValue: Int) {

    NO_ERROR(0),
    UNKNOWN_REQUEST_ID(100),
    DUPLICATE_PACKET(101),
    MISSING_PACKET(102),
    EXCEEDED_PROTOBUF_LENGTH(103),
    PARSE_ERROR(200),
    UNKNOWN_PROTOBUF_MESSAGE(201);

    companion object {
        /**
         * Scans every value in turn and returns null for any code not listed, such as 1.
         */
        fun fromRawValue(rawValue: Int): ProtobufStatus? = values().find { it.rawValue == rawValue }
    }
}
