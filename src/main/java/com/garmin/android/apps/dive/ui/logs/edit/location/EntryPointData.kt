/*
 * Parcelable holder of entry and exit coordinates plus a flag telling whether the entry point is
 * the one meant.
 */
package com.garmin.android.apps.dive.ui.logs.edit.location

import android.os.Parcelable
import com.garmin.android.apps.dive.util.data.Coordinates
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class EntryPointData(
    val entryLocation: Coordinates,
    val exitLocation: Coordinates,
    val isEntryPoint: Boolean,
) : Parcelable
