/*
 * Turns GasType values into user-facing strings and converts a feed bottom gas into a Gas.
 * displayString adds mix percentages where the type needs them and falls back to the unknown
 * label, while getName returns only the type label.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.content.Context
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.type.GasType

fun GasType.displayString(context: Context, oxygen: Int?, helium: Int?): String {
    return when (this) {
        GasType.UNKNOWN, GasType.`$UNKNOWN` -> null
        GasType.OXYGEN -> context.getString(R.string.dive_gas_name_oxygen)
        GasType.AIR -> context.getString(R.string.dive_gas_name_air)
        // The oxygen value is appended with no space, so oxygen 32 gives the label followed by
        // "32". A null oxygen falls through to the unknown label.
        GasType.EANX -> oxygen?.let { context.getString(R.string.dive_eanx_gas_type) + it }
        // Trimix needs both percentages: oxygen 21 and helium 35 give the label plus " 21/35", and
        // missing either gives the unknown label.
        GasType.TRIMIX -> if (oxygen != null && helium != null) {
            "${context.getString(R.string.dive_tmx_gas_type)} $oxygen/$helium"
        } else {
            null
        }
    }
        ?: context.getString(R.string.dive_type_unknown)
}

fun GasType.getName(context: Context) = when (this) {
    GasType.UNKNOWN, GasType.`$UNKNOWN` -> context.getString(R.string.dive_type_unknown)
    GasType.OXYGEN -> context.getString(R.string.dive_gas_name_oxygen)
    GasType.AIR -> context.getString(R.string.dive_gas_name_air)
    GasType.EANX -> context.getString(R.string.dive_eanx_gas_type)
    GasType.TRIMIX -> context.getString(R.string.dive_tmx_gas_type)
}

/**
 * Only the gas type and the helium and oxygen percentages are copied, and every other argument is
 * null. The arguments are positional, so their order must match Gas's parameter order.
 */
fun FeedBottomGas.toDiveGas() = Gas(
    null,
    null,
    null,
    null,
    gasType,
    percentHelium,
    percentOxygen,
    null,
    null,
    null,
    null,
    null,
    null,
    null
)
