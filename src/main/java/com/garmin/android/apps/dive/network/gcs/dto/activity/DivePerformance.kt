package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Heart rate, calories and gas loading of a dive. The first nine values are in the order in which
 * the FIT session message fills them; every value is null when the dive did not record it.
 */
@Parcelize
@Serializable
data class DivePerformance(
    var avgHr: Int? = null,
    var calories: Int? = null,
    var maxHr: Int? = null,
    var minHr: Int? = null,
    var o2Toxicity: Int? = null,
    var endCns: Int? = null,
    var endN2: Int? = null,
    var startCns: Int? = null,
    var startN2: Int? = null,
    var avgPo2: Float? = null,
    var maxPo2: Float? = null,
) : Parcelable
