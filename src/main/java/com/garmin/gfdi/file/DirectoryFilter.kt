/*
 * Maps each directory filter to its wire byte; no constant uses value 2.
 */
package com.garmin.gfdi.file

enum class DirectoryFilter(val rawValue: Byte) {
    NO_FILTER(0),
    DEFAULT(1),
    PENDING_UPLOADS_ONLY(3)
}
