/*
 * Lists the dive types a user may pick, leaving out both unknown constants, and turns numeric
 * sub-sport ids into types.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import com.garmin.android.apps.dive.type.DiveType

object DiveTypeUtil {

    /**
     * Keeps enum order. For example, SINGLE_GAS stays in and UNKNOWN is dropped.
     */
    fun validValues(): List<DiveType> = DiveType.values().mapNotNull {
        when (it) {
            DiveType.UNKNOWN, DiveType.`$UNKNOWN` -> null
            else -> it
        }
    }

    // Maps FIT sub-sport ids to dive types.
    fun fromFitSubSportId(id: Int) = when (id) {
        // Any id not listed returns null, so the result is nullable, and no id maps to UNKNOWN.
        53 -> DiveType.SINGLE_GAS
        54 -> DiveType.MULTI_GAS
        55 -> DiveType.GAUGE
        56 -> DiveType.APNEA
        57 -> DiveType.APNEA_HUNT
        63 -> DiveType.CCR
        85 -> DiveType.POOL_APNEA
        else -> null
    }
}
