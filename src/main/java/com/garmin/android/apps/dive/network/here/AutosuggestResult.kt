package com.garmin.android.apps.dive.network.here

import kotlinx.serialization.Serializable

/**
 * A single result returned by the HERE autosuggest API.
 */
@Serializable
data class AutosuggestResult(
    val title: String,
    val id: String,
    val language: String?,
    val politicalView: String?,
    @Serializable(with = HereResultTypeSerializer::class)
    val resultType: HereResultType?,
    val houseNumberType: String?,
    @Serializable(with = LocalityTypeSerializer::class)
    val localityType: LocalityType?,
    @Serializable(with = AdministrativeAreaTypeSerializer::class)
    val administrativeAreaType: AdministrativeAreaType?,
    val address: Address?,
    val position: Position?,
    val categories: List<HereCategory>?,
    val mapView: MapView?
)
