/*
 * Holds one scooter's gear details as a data class whose fields are all optional, so it can travel
 * in a Parcel or be serialized, with each enum field routed through a nullable enum serializer.
 * The companion lets generic gear code create a blank instance. getCustomValue and
 * updateCustomValue pair the scooter type with the battery notes so a picker can read and write
 * them together. Updates return a changed copy and leave this instance untouched.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.content.Context
import android.os.Parcelable
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearTypeFieldInitable
import com.garmin.ui.pickers.IGenericListItem
import app.gear.edit.GearFieldDescriber
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ScooterField(
    val speed: Float? = null,
    @Serializable(with = ScooterSpeedUnitSerializer::class)
    val speedUnit: ScooterSpeedUnit? = null,
    val depth: Float? = null,
    @Serializable(with = DepthUnitSerializer::class)
    val depthUnit: DepthUnit? = null,
    val runTimeMins: Long? = null,
    @Serializable(with = ScooterTypeSerializer::class)
    val type: ScooterType? = null,
    val batteryNotes: String? = null
) : Parcelable, CustomPickableValue {

    companion object : GearTypeFieldInitable {
        override fun newObject() = ScooterField()
    }

    override fun getCustomValue(item: GearFieldDescriber) = type to batteryNotes

    /** The speed with its unit label (the default unit when none is stored); null without a speed. */
    fun formatSpeed(context: Context) = (speedUnit ?: ScooterSpeedUnit.defaultUnit).formatSpeed(context, speed, 3)

    // "Other" needs a non-blank custom value; without one the type and notes are cleared
    override fun updateCustomValue(item: GearFieldDescriber, selection: IGenericListItem?, customValue: String?): Parcelable {
        val newType = selection as? ScooterType
        // Notes are kept only when the type is Other; any other type, or a null selection, drops
        // them.
        val newBatteryNotes = customValue.takeIf { newType == ScooterType.Other && !it.isNullOrBlank() }
        // For example, Other with customValue "  " clears both fields instead of storing Other
        // without notes.
        return if (newBatteryNotes == null && newType == ScooterType.Other) copy(type = null, batteryNotes = null) else copy(type = newType, batteryNotes = newBatteryNotes)
    }

}
