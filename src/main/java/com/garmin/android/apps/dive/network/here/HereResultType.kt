/*
 * Maps the result-type strings in serialized results to enum constants, and flags which of those
 * types count toward search.
 */
package com.garmin.android.apps.dive.network.here

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class HereResultType {
    /**
     * Decoding matches these SerialName strings, not the Kotlin constant names.
     */
    @SerialName("administrativeArea") AdministrativeArea,
    @SerialName("locality") Locality,
    @SerialName("street") Street,
    @SerialName("chainQuery") ChainQuery,
    @SerialName("categoryQuery") CategoryQuery,
    @SerialName("addressBlock") AddressBlock,
    @SerialName("houseNumber") HouseNumber,
    @SerialName("postalCodePoint") PostalCodePoint,
    @SerialName("place") Place,
    @SerialName("intersection") Intersection,
    ;

    val includedInSearch
        get() =
            when (this) {
                // Only administrative areas and localities return true; every other type,
                // including Place and Street, yields false.
                AdministrativeArea, Locality -> true
                else -> false
            }
}
