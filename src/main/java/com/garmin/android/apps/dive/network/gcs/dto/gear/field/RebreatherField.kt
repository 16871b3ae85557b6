/*
 * Holds the optional rebreather O2 sensor details of a gear item, serialized with
 * kotlinx.serialization and passed between Android components as a Parcelable. Both dates use
 * GcsDateTimeSerializer, and the replacement due value uses DueDateSerializable.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.os.Parcelable
import app.gear.GcsDateTimeSerializer
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearTypeFieldInitable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import org.joda.time.DateTime

@Parcelize
@Serializable
data class RebreatherField(
    val o2SensorModel: String? = null,
    @Serializable(with = GcsDateTimeSerializer::class)
    val o2SensorInstallationDate: DateTime? = null,
    @Serializable(with = GcsDateTimeSerializer::class)
    val o2SensorReplacementDate: DateTime? = null,
    @Serializable(with = DueDateSerializable::class)
    val o2SensorReplacementDue: DueDate? = null,
    val notes: String? = null,
) : Parcelable {
    companion object : GearTypeFieldInitable {
        /**
         * Every property defaults to null, so this returns an empty field object.
         */
        override fun newObject() = RebreatherField()
    }
}
