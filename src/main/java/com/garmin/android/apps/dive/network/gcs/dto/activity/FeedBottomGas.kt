/*
 * Carries a feed dive's bottom gas type and its helium and oxygen percentages, each optional.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import com.garmin.android.apps.dive.type.GasType

data class FeedBottomGas(
    val gasType: GasType?,
    val percentHelium: Int?,
    val percentOxygen: Int?,
)
