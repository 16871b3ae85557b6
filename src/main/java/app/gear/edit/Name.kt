package app.gear.edit

import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType

/**
 * @param name Name of the gear.
 * @param type Type of the gear.
 * @param hasError Whether the name field has an error.
 */
data class Name(
    val name: String?,
    val type: GearType,
    val hasError: Boolean
) : GearFieldDescriber()
