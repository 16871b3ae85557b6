/*
 * Enumerates locality subtypes, decoded from the camel-case strings given in each SerialName
 * annotation.
 */
package com.garmin.android.apps.dive.network.here

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class LocalityType {
    @SerialName("postalCode") PostalCode,
    @SerialName("subdistrict") Subdistrict,
    @SerialName("district") District,
    @SerialName("city") City,
    ;
}
