/*
 * Lists scooter battery kinds with their serialized names and localized display names. Each kind
 * gets a sort position from getSortedValidCases, which orders the first three cases alphabetically
 * by display name and then appends Other. getSortIndex rebuilds that list on every call, so the
 * index follows the current locale's strings.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.content.Context
import com.garmin.android.apps.dive.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.util6.SortableListItem

@Serializable
enum class ScooterType : SortableListItem {
    @SerialName("SEALED_LEAD_ACID")
    SealedLeadAcid,
    @SerialName("LITHIUM")
    Lithium,
    @SerialName("LITHIUM_ION")
    LithiumIon,
    @SerialName("OTHER")
    Other;

    override fun getName(context: Context) = context.getString(
        when (this) {
            SealedLeadAcid -> R.string.TXT_scooterBatteryType_sealedLeadAcid
            Lithium -> R.string.TXT_scooterBatteryType_lithium
            LithiumIon -> R.string.TXT_scooterBatteryType_lithiumIon
            Other -> R.string.TXT_capsBattery_other
        }
    )

    override fun getSortIndex(context: Context): Int? {
        // Every case is in this list, so Other always gets index 3 and the other cases get 0 to 2.
        val sortedValues = getSortedValidCases(context)
        val result = sortedValues.indexOf(this)
        return if (result == -1) {
            null
        } else {
            result
        }
    }

    companion object {
        fun getSortedValidCases(context: Context): List<ScooterType> {
            // Names are compared ignoring case, so "apple" sorts before "Banana".
            val sorted = listOf(SealedLeadAcid, Lithium, LithiumIon)
                .sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.getName(context) })
            // Other is always listed last, outside the alphabetical order
            return sorted + Other
        }
    }
}
