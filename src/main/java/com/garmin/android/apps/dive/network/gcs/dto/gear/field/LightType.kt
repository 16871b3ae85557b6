/*
 * Defines the three light roles, each tied to a fixed JSON name through SerialName and to a
 * string-resource label through getName. LightField exposes this as its type picker value.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.content.Context

import com.garmin.android.apps.dive.R
import com.garmin.ui.pickers.IGenericListItem

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class LightType : IGenericListItem {
    @SerialName("PRIMARY") Primary, // - Primary
    @SerialName("BACKUP") Backup, // - Backup
    @SerialName("PHOTOGRAPHY") Photography; // - Photography
    /**
     * The when is exhaustive over the constants, so adding a constant fails to compile until it
     * gets a label.
     */
    override fun getName(context: Context): String {
        return context.getString(
            when (this) {
                Primary -> R.string.gear_light_type_primary_name
                Backup -> R.string.gear_light_type_backup_name
                Photography -> R.string.gear_light_type_photography_name
            }
        )
    }
}
