/*
 * Sealed contract for holders of an id and DiveType; diveNumberCapable is false for a null type or
 * when excludedFromDln is set.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import com.garmin.android.apps.dive.type.DiveType

sealed interface IFenveTix {
    val id: Long?
    val diveType: DiveType?
    val excludedFromDln: Boolean
    fun diveNumberCapable() = diveType?.supportsFenveTixNumbering() == true && !excludedFromDln

    fun updatedCopyFromDive(dive: IFenveTix): IFenveTix
}
