/*
 * Parcelable row for one pool apnea interval: its index, optional discipline and raw distance.
 */
package com.garmin.android.apps.dive.ui.logs.edit.poolApnea

import android.os.Parcelable
import com.garmin.android.apps.dive.type.FreeDiveType
import kotlinx.parcelize.Parcelize

@Parcelize
data class PoolApneaEditableInterval(
    val index: Int,
    val discipline: FreeDiveType?,
    val distance: Float,
) : Parcelable
