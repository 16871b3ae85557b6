/*
 * Serializable wrapper that holds the items list of an autosuggest response.
 */
package com.garmin.android.apps.dive.network.here

import kotlinx.serialization.Serializable

@Serializable
data class HereResult(
    val items: List<AutosuggestResult>,
)
