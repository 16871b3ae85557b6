package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.content.Context
import com.garmin.android.apps.dive.R
import i.n.b.q

/**
 * Wind direction
 */
enum class WindDirection {
    @q(name = "nne")
    NNE,

    @q(name = "ne")
    NE,

    @q(name = "ene")
    ENE,

    @q(name = "e")
    E,

    @q(name = "ese")
    ESE,

    @q(name = "se")
    SE,

    @q(name = "sse")
    SSE,

    @q(name = "s")
    S,

    @q(name = "ssw")
    SSW,

    @q(name = "sw")
    SW,

    @q(name = "wsw")
    WSW,

    @q(name = "w")
    W,

    @q(name = "wnw")
    WNW,

    @q(name = "nw")
    NW,

    @q(name = "nnw")
    NNW,

    @q(name = "n")
    N,

    @q(name = "N/A")
    NotApplicable;

    /**
     * Returns the localized direction name; NotApplicable has no resource and yields an empty
     * string.
     */
    fun getString(context: Context) : String {
        // The when is exhaustive, so a new constant will not compile without a branch here.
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

        // A null resId, only from NotApplicable, skips the lookup and returns "".
        return resId?.let(context::getString) ?: ""
    }
}
