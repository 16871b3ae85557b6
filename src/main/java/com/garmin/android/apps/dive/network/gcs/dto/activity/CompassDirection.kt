/*
 * Maps the sixteen compass points plus a not-applicable value to their serialized lowercase codes,
 * to compass points from angles, and to localized labels. fromDegrees rounds an angle to one of
 * sixteen 22.5-degree sectors, and getString turns a value into display text.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.content.Context
import com.garmin.android.apps.dive.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.math.roundToInt

@Serializable
enum class CompassDirection {
    @SerialName("nne")
    NNE,
    @SerialName("ne")
    NE,
    @SerialName("ene")
    ENE,
    @SerialName("e")
    E,
    @SerialName("ese")
    ESE,
    @SerialName("se")
    SE,
    @SerialName("sse")
    SSE,
    @SerialName("s")
    S,
    @SerialName("ssw")
    SSW,
    @SerialName("sw")
    SW,
    @SerialName("wsw")
    WSW,
    @SerialName("w")
    W,
    @SerialName("wnw")
    WNW,
    @SerialName("nw")
    NW,
    @SerialName("nnw")
    NNW,
    @SerialName("n")
    N,
    @SerialName("N/A")
    NotApplicable;

    companion object {

        /**
         * Keeps declaration order with NotApplicable left out, so the list runs NNE through NNW
         * and ends with N.
         */
        private val validValues: List<CompassDirection>
            get() = values().filter { it != NotApplicable }

        /**
         * Convert an angle into a compass direction
         */
        fun fromDegrees(degrees: Float): CompassDirection? {
            // Example: 100 / 22.5 = 4.44 rounds to 4 (E), and 350 / 22.5 = 15.56 rounds to 16 (N).
            val index = (degrees / 22.5).roundToInt()

            // The first and last direction both map to N, so make sure to utilize N at the 0 index
            return validValues.toMutableList().apply {
                add(0, N)
            }.getOrNull(index)
        }
    }

    /**
     * NotApplicable has no string resource and gives an empty string, not null.
     */
    fun getString(context: Context): String {
        return when (this) {
            NNE -> R.string.dd_ios_directions_nne
            NE -> R.string.dd_ios_directions_ne
            ENE -> R.string.dd_ios_directions_ene
            E -> R.string.dd_ios_directions_e
            ESE -> R.string.dd_ios_directions_ese
            SE -> R.string.dd_ios_directions_se
            SSE -> R.string.dd_ios_directions_sse
            S -> R.string.dd_ios_directions_s
            SSW -> R.string.dd_ios_directions_ssw
            SW -> R.string.dd_ios_directions_sw
            WSW -> R.string.dd_ios_directions_wsw
            W -> R.string.dd_ios_directions_w
            WNW -> R.string.dd_ios_directions_wnw
            NW -> R.string.dd_ios_directions_nw
            NNW -> R.string.dd_ios_directions_nnw
            N -> R.string.dd_ios_directions_n
            NotApplicable -> null
        }?.let { context.getString(it) }.orEmpty()
    }
}
