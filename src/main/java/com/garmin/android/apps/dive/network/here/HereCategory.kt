/*
 * Serializable HERE place category holding an id and a name.
 */
package com.garmin.android.apps.dive.network.here

import kotlinx.serialization.Serializable

@Serializable
data class HereCategory constructor(
        val id: String,
        val name: String
)
