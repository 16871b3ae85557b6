/*
 * Sixteen compass points that Moshi reads and writes as lowercase point codes, plus a literal N/A
 * code for no direction, each turned into its localized label on demand.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.content.Context
import com.garmin.android.apps.dive.R
import com.squareup.moshi.Json
/**
 * Wind direction
 */
enum class WindDirection {
    @Json(name = "nne")
    NNE,

    @Json(name = "ne")
    NE,

    @Json(name = "ene")
    ENE,

    @Json(name = "e")
    E,

    @Json(name = "ese")
    ESE,

    @Json(name = "se")
    SE,

    @Json(name = "sse")
    SSE,

    @Json(name = "s")
    S,

    @Json(name = "ssw")
    SSW,

    @Json(name = "sw")
    SW,

    @Json(name = "wsw")
    WSW,

    @Json(name = "w")
    W,

    @Json(name = "wnw")
    WNW,

    @Json(name = "nw")
    NW,

    @Json(name = "nnw")
    NNW,

    @Json(name = "n")
    N,

    /**
     * The only code that is not a lowercase point name; Moshi matches enum names exactly, so only
     * the text "N/A" maps here.
     */
    @Json(name = "N/A")
    NotApplicable;

    fun getString(context: Context) : String {
        val resId = when (this) {
            NNE -> R.string.direction_nne
            NE -> R.string.direction_ne
            ENE -> R.string.direction_ene
            E -> R.string.direction_e
            ESE -> R.string.direction_ese
            SE -> R.string.direction_se
            SSE -> R.string.direction_sse
            S -> R.string.direction_s
            SSW -> R.string.direction_ssw
            SW -> R.string.direction_sw
            WSW -> R.string.direction_wsw
            W -> R.string.direction_w
            WNW -> R.string.direction_wnw
            NW -> R.string.direction_nw
            NNW -> R.string.direction_nnw
            N -> R.string.direction_n
            NotApplicable -> null
        }

        // NotApplicable maps to no resource, so resId is null and the elvis returns an empty
        // string without calling getString; NE, for example, resolves R.string.direction_ne
        // through the given context.
        return resId?.let(context::getString) ?: ""
    }
}
