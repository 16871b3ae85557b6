/*
 * Enumerates the sync options as plain constants that carry no wire value.
 */
package com.garmin.gfdi.event

enum class SyncOption {
    MANUAL,
    INVISIBLE,
    VISIBLE_AS_NEEDED
}
