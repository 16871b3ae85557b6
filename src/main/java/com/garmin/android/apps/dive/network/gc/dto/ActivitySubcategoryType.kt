/*
 * Lists the activity subcategories; each constant's SerialName, not its Kotlin name, is the text
 * used in serialized form, so renaming a constant leaves that text unchanged.
 */
package com.garmin.android.apps.dive.network.gc.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ActivitySubcategoryType {
    @SerialName("running")
    Running,

    @SerialName("cycling")
    Cycling,

    @SerialName("walking")
    Walking,

    @SerialName("swimming")
    Swimming,

    @SerialName("fitness_equipment")
    FitnessEquipment,

    @SerialName("multi_sport")
    MultiSport,

    @SerialName("diving")
    Diving,

    /**
     * The serialized text is singular, winter_sport, while the constant is plural, so code must
     * not derive one from the other.
     */
    @SerialName("winter_sport")
    WinterSports,

    @SerialName("hiking")
    Hiking,

    @SerialName("para_sports")
    Parasports,

    @SerialName("other")
    Other
}
