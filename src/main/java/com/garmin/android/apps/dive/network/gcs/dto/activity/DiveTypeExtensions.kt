/*
 * Maps each DiveType to its display name, its list icon and its map-marker icon, and sorts types
 * into open-water apnea, pool apnea or either. All three lookups share one fallback: SINGLE_GAS,
 * UNKNOWN and `$UNKNOWN` show as scuba with the normal open-water artwork. The apnea checks build
 * on each other and feed supportsFenveTixNumbering.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.type.DiveType
import com.garmin.android.apps.dive.type.FreeDiveType

fun DiveType.getName(context: Context): String = when (this) {
    DiveType.APNEA -> context.getString(R.string.common_type_apnea)
    DiveType.APNEA_HUNT -> context.getString(R.string.common_type_apneahunting)
    DiveType.CCR -> context.getString(R.string.common_type_ccr)
    DiveType.GAUGE -> context.getString(R.string.common_type_gauge)
    DiveType.MULTI_GAS -> context.getString(R.string.common_type_multigas)
    DiveType.POOL_APNEA -> context.getString(R.string.common_type_pool)
    DiveType.SINGLE_GAS, DiveType.UNKNOWN, DiveType.`$UNKNOWN` -> context.getString(
        R.string.common_type_scuba
    )
}

fun DiveType.getIcon(context: Context): Drawable? {
    val id = when (this) {
        DiveType.APNEA -> R.drawable.ic_div_openwater_apnea
        DiveType.APNEA_HUNT -> R.drawable.ic_div_openwater_spearfishing
        DiveType.CCR -> R.drawable.ic_div_ccr
        DiveType.GAUGE -> R.drawable.ic_div_openwater_gauge
        DiveType.MULTI_GAS -> R.drawable.ic_div_openwater_multigas
        DiveType.POOL_APNEA -> R.drawable.ic_div_pool_apnea
        DiveType.SINGLE_GAS, DiveType.UNKNOWN, DiveType.`$UNKNOWN` ->
            R.drawable.ic_div_openwater_normal
    }
    // The drawable loads with no theme and is declared nullable, so callers must handle a null
    // result.
    return ResourcesCompat.getDrawable(context.resources, id, null)
}

/**
 * Same mapping as getIcon but with map artwork. Keep both whens in step when a type is added.
 */
fun DiveType.getMapMarkerIcon(context: Context): Drawable? {
    val id = when (this) {
        DiveType.APNEA -> R.drawable.ic_div_map_openwater_apnea
        DiveType.APNEA_HUNT -> R.drawable.ic_div_map_openwater_spearfishing
        DiveType.CCR -> R.drawable.ic_div_map_ccr
        DiveType.GAUGE -> R.drawable.ic_div_map_openwater_gauge
        DiveType.MULTI_GAS -> R.drawable.ic_div_map_openwater_multigas
        DiveType.POOL_APNEA -> R.drawable.ic_div_map_pool_apnea
        DiveType.SINGLE_GAS, DiveType.UNKNOWN, DiveType.`$UNKNOWN` ->
            R.drawable.ic_div_map_openwater_normal
    }
    return ResourcesCompat.getDrawable(context.resources, id, null)
}

fun DiveType.isOpenWaterApnea() = this == DiveType.APNEA || this == DiveType.APNEA_HUNT

fun DiveType.isPoolApnea() = this == DiveType.POOL_APNEA

/**
 * True only for APNEA, APNEA_HUNT and POOL_APNEA.
 */
fun DiveType.isAnyApnea() = isPoolApnea() || isOpenWaterApnea()

/**
 * Example: SINGLE_GAS, MULTI_GAS, GAUGE and CCR give true. The three apnea types, UNKNOWN and
 * `$UNKNOWN` give false.
 */
fun DiveType.supportsFenveTixNumbering(): Boolean =
    !isAnyApnea() && this !in listOf(DiveType.UNKNOWN, DiveType.`$UNKNOWN`)

/**
 * Only APNEA_HUNT has a default, CONST_WEIGHT_BIFINS. APNEA and POOL_APNEA, like every other type,
 * give null.
 */
fun DiveType.getDefaultFreeDiveType(): FreeDiveType? = when (this) {
    DiveType.APNEA_HUNT -> FreeDiveType.CONST_WEIGHT_BIFINS
    else -> null
}
