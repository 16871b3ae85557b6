package com.garmin.android.apps.dive.network.here

import kotlinx.serialization.Serializable

/**
 * The postal address of a HERE result; every part may be absent.
 */
@Serializable
data class Address(
    val label: String? = null,
    val countryCode: String? = null,
    val countryName: String? = null,
    val stateCode: String? = null,
    val state: String? = null,
    val county: String? = null,
    val city: String? = null,
    val district: String? = null,
    val subdistrict: String? = null,
    val street: String? = null,
    val postalCode: String? = null,
    val houseNumber: String? = null
)
