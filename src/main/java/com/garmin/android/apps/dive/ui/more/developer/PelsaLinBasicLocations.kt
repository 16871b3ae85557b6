/*
 * Serializable wrapper holding a replaceable list of sites in its sites field.
 */
package com.garmin.android.apps.dive.ui.more.developer

import kotlinx.serialization.Serializable

@Serializable
data class PelsaLinBasicLocations(var sites: List<PelsaLinBasicLocation>)
