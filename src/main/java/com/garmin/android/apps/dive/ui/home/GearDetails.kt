/*
 * Holds one piece of gear's identity, type, status, due indicator, first-use date, stats, media
 * and notes, together with the expand state and its read-more callback.
 */
package com.garmin.android.apps.dive.ui.home

import com.garmin.android.apps.dive.network.gcs.dto.gear.DueIndicator
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearActiveStatus
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearStats
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import org.joda.time.DateTime

/**
 * equals, hashCode and copy include readMoreAction, which compares by reference. Only type and
 * isExpanded are non-null.
 */
data class GearDetails(
    val name: String?,
    val brand: String?,
    val model: String?,
    val havingProblem: Boolean?,
    val dueIndicator: DueIndicator?,
    val type: GearType,
    val status: GearActiveStatus?,
    val desc: String?,
    val dateOfFirstUse: DateTime?,
    val stats: GearStats?,
    val mediaInfo: MediaInfo?,
    val notes: String?,
    val isExpanded: Boolean,
    val readMoreAction: ((Boolean) -> Unit)?,
)
