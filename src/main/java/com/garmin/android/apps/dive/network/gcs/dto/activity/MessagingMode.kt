/*
 * Lists messaging modes, serialized under the wire names ALL and SINGLE_USER.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MessagingMode {
    @SerialName("ALL")
    All,

    @SerialName("SINGLE_USER")
    SingleUser,
}
