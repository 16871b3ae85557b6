/*
 * Lists an activity's possible origins, each serialized under its SerialName string, and tells the
 * manually created ones apart.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ActivitySource {
    @SerialName("MANUAL_CONNECT")
    ManualConnect,

    @SerialName("MANUAL_DIVE_APP")
    ManualDiveApp,

    @SerialName("GARMIN_DEVICE")
    GarminDevice,

    @SerialName("OTHER")
    Other,
    ;

    /**
     * GarminDevice and Other count as not manually created.
     */
    fun isManuallyCreated(): Boolean {
        return this == ManualConnect || this == ManualDiveApp
    }
}
