/*
 * Holds entry and exit coordinates as Compose state and parses typed coordinate text. isEntryMode
 * picks which of the two states getActiveState hands out, so edits made through the returned state
 * land on entry or exit. The companion parser turns free text into a nullable latitude and
 * longitude pair.
 */
package com.garmin.android.apps.dive.ui.logs.edit.location

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.garmin.android.apps.dive.util.data.Coordinates

internal class EntryPointViewModel : ViewModel() {
    /**
     * Set this before calling getActiveState. The state is chosen at call time, so flipping the
     * flag later does not redirect a state already returned.
     */
    var isEntryMode = false
    val entryState: MutableState<Coordinates?> = mutableStateOf(null)
    val exitState: MutableState<Coordinates?> = mutableStateOf(null)

    fun getActiveState(): MutableState<Coordinates?> = if (isEntryMode) entryState else exitState

    companion object {
        /**
         * Strips degree signs and N, S, E and W, then splits on commas and whitespace. For
         * example, "12.5° N, 45.3° W" leaves the tokens 12.5 and 45.3 and gives (12.5, -45.3). A
         * token that is not a number gives null for that side only. The hemisphere check is
         * case-sensitive, so a lowercase s or w is not negated.
         */
        fun parseCoordinates(latLngStr: String): Pair<Double?, Double?> {
            val cleanedStr =
                latLngStr.replace("[°NSEW]".toRegex(), "")
                    .trim()
            val parts = cleanedStr.split("[,\\s]+".toRegex())

            val cleanedParts = parts.filter { it.isNotEmpty() }

            // With more than two tokens the first and third are used; with two, both. Each is
            // negated when the raw input contains S (latitude) or W (longitude).
            val isLatSouth = latLngStr.contains("S")
            val isLngWest = latLngStr.contains("W")
            return if (cleanedParts.size > 2) {
                val lat = cleanedParts[0].toDoubleOrNull()?.let { if (isLatSouth) -it else it }
                val lng = cleanedParts[2].toDoubleOrNull()?.let { if (isLngWest) -it else it }
                lat to lng
            } else if (cleanedParts.size == 2) {
                // Any trailing dot is trimmed from the latitude token, so "12." parses as 12.0.
                val lat = cleanedParts[0].replace(",", ".").trimEnd('.')
                val lng = cleanedParts[1].replace(",", ".")
                lat.toDoubleOrNull()?.let { if (isLatSouth) -it else it } to
                    lng.toDoubleOrNull()?.let { if (isLngWest) -it else it }
            } else {
                // A single token, or none, yields no coordinates at all.
                null to null
            }
        }
    }
}
