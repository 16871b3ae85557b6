/*
 * Lists tank materials by their wire names and maps each one to a localized label and to a broader
 * gas tank type. The companion orders the cases for a picker by label, and getSortIndex returns a
 * value's position in that order.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.content.Context
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.Gas
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.util6.SortableListItem

@Serializable
enum class TankMaterial : SortableListItem {
    @SerialName("ALUMINUM")
    Aluminum,

    @SerialName("HP_STEEL")
    HpSteel,

    @SerialName("LP_STEEL")
    LpSteel,

    @SerialName("OTHER")
    Other;

    override fun getName(context: Context) = context.getString(
        when (this) {
            Aluminum -> R.string.tank_material_aluminum
            HpSteel -> R.string.tank_material_hp_steel
            LpSteel -> R.string.tank_material_lp_steel
            Other -> R.string.other
        }
    )

    /**
     * Both steel grades collapse into Steel, so converting to a TankType and back cannot tell
     * HpSteel from LpSteel.
     */
    val tankType get() = when (this) {
        Aluminum -> Gas.TankType.Aluminum
        HpSteel -> Gas.TankType.Steel
        LpSteel -> Gas.TankType.Steel
        Other -> Gas.TankType.Other
    }

    companion object {
        /**
         * Only the listOfNotNull part is sorted, so Other stays first and the three named
         * materials follow alphabetically by label, ignoring case.
         */
        fun getSortedValidCases(context: Context) = listOf(Other) + listOfNotNull(Aluminum, HpSteel, LpSteel)
            .sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { c ->
                c.getName(
                    context
                )
            })
    }

    /**
     * Every case is in the sorted list, so indexOf never returns -1 and this index is never null.
     */
    override fun getSortIndex(context: Context) = getSortedValidCases(context)
        .indexOf(this)
        .takeIf { it != -1 }
}
