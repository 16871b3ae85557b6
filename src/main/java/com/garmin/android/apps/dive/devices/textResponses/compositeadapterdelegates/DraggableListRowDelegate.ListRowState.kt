/*
 * Marks whether a draggable list row can be added or removed.
 */
package com.garmin.android.apps.dive.devices.textResponses.compositeadapterdelegates

enum class ListRowState {
    Addable,
    Removable
}
