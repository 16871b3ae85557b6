/*
 * Maps each FreeDiveType to text and ordering for display. Each function covers every enum
 * constant, so adding a constant forces a new branch in all three. INVALID and $UNKNOWN share the
 * "unknown" label and sort value.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.content.Context
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.type.FreeDiveType

/**
 * Resolves a localized full name from string resources; needs a Context for the lookup.
 */
fun FreeDiveType.displayName(context: Context): String = when (this) {
    FreeDiveType.CONSTANT_WEIGHT -> context.getString(R.string.constant_weight_freediving)
    FreeDiveType.CONST_WEIGHT_BIFINS -> context.getString(R.string.constant_weight_bi_fins_freediving)
    FreeDiveType.CONST_WEIGHT_NO_FINS -> context.getString(R.string.constant_weight_no_fins_freediving)
    FreeDiveType.FREE_IMMERSION -> context.getString(R.string.free_immersion_freediving)
    FreeDiveType.VARIABLE_WEIGHT -> context.getString(R.string.variable_weight_freediving)
    FreeDiveType.NO_LIMIT -> context.getString(R.string.no_limit_freediving)
    FreeDiveType.SPD_ENDURANCE_APNEA -> context.getString(R.string.sprint_and_endurance_freediving)
    FreeDiveType.STATIC_APNEA -> context.getString(R.string.static_breath_hold_freediving)
    FreeDiveType.DYNAMIC_WITH_FINS -> context.getString(R.string.dynamic_swim_w_fins_freediving)
    FreeDiveType.DYNAMIC_WITH_BIFINS -> context.getString(R.string.dynamic_swim_w_bi_fins_freediving)
    FreeDiveType.DYNAMIC_NO_FINS -> context.getString(R.string.dynamic_swim_no_fins_freediving)
    FreeDiveType.MULTI_DISCIPLINE -> context.getString(R.string.multi_discipline)
    FreeDiveType.INVALID -> context.getString(R.string.unknown)
    FreeDiveType.`$UNKNOWN` -> context.getString(R.string.unknown)
}

/**
 * Returns a short abbreviation. INVALID, $UNKNOWN and MULTI_DISCIPLINE have none and give null, so
 * callers must handle a missing label.
 */
fun FreeDiveType.shortDisplayName(): String? = when (this) {
    FreeDiveType.CONSTANT_WEIGHT -> "CWT"
    FreeDiveType.CONST_WEIGHT_BIFINS -> "CWTB"
    FreeDiveType.CONST_WEIGHT_NO_FINS -> "CNF"
    FreeDiveType.FREE_IMMERSION -> "FIM"
    FreeDiveType.VARIABLE_WEIGHT -> "VWT"
    FreeDiveType.NO_LIMIT -> "NLT"
    FreeDiveType.SPD_ENDURANCE_APNEA -> "S&E"
    FreeDiveType.STATIC_APNEA -> "STA"
    FreeDiveType.DYNAMIC_WITH_FINS -> "DYN"
    FreeDiveType.DYNAMIC_WITH_BIFINS -> "DYNb"
    FreeDiveType.DYNAMIC_NO_FINS -> "DNF"
    FreeDiveType.INVALID -> null
    FreeDiveType.`$UNKNOWN` -> null
    FreeDiveType.MULTI_DISCIPLINE -> null
}

/**
 * Values step by 100 in the listed order, for example FREE_IMMERSION 400 sorts before STATIC_APNEA
 * 800. INVALID and $UNKNOWN get -1, so they sort ahead of all known types in ascending order.
 */
fun FreeDiveType.sortOrder(): Int {
    return when (this) {
        FreeDiveType.CONSTANT_WEIGHT -> 100
        FreeDiveType.CONST_WEIGHT_BIFINS -> 200
        FreeDiveType.CONST_WEIGHT_NO_FINS -> 300
        FreeDiveType.FREE_IMMERSION -> 400
        FreeDiveType.VARIABLE_WEIGHT -> 500
        FreeDiveType.NO_LIMIT -> 600
        FreeDiveType.SPD_ENDURANCE_APNEA -> 700
        FreeDiveType.STATIC_APNEA -> 800
        FreeDiveType.DYNAMIC_WITH_FINS -> 900
        FreeDiveType.DYNAMIC_WITH_BIFINS -> 1000
        FreeDiveType.DYNAMIC_NO_FINS -> 1100
        FreeDiveType.MULTI_DISCIPLINE -> 1200
        FreeDiveType.INVALID -> -1
        FreeDiveType.`$UNKNOWN` -> -1
    }
}
