/*
 * Holds a summary of one piece of gear in three forms: a Room row in the gear_summary table, a
 * kotlinx-serialized object whose dates and enums go through the named custom serializers, and a
 * Parcelable. The companion's fromGear copies a full Gear into this smaller shape. The three diff
 * overrides let list code match old and new summaries: isItemTheSameAs pairs items by gearId, and
 * areContentsTheSame then decides whether a paired item changed.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.gear.GcsDateTimeSerializer
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import org.joda.time.DateTime

@Entity(tableName = "gear_summary")
@Serializable
@Parcelize
data class GearSummary(
    @ColumnInfo(name = "gear_id") val gearId: Long?,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "next_service_date") @Serializable(GcsDateTimeSerializer::class) val nextServiceDate: DateTime?,
    @ColumnInfo(name = "due_indicator")
    @Serializable(DueIndicatorSerializer::class)
    val dueIndicator: DueIndicator?,
    @ColumnInfo(name = "type")
    @Serializable(GearTypeSerializer::class) val type: GearType,
    @ColumnInfo(name = "date_of_first_use")
    @Serializable(GcsDateTimeSerializer::class) val dateOfFirstUse: DateTime?,
    @ColumnInfo(name = "having_problem") val havingProblem: Boolean?,
    @ColumnInfo(name = "status")
    @Serializable(GearActiveStatusSerializer::class)
    val status: GearActiveStatus?,
    @ColumnInfo(name = "creation_ts") @Serializable(GcsDateTimeSerializer::class) val creationTs: DateTime?,
    @ColumnInfo(name = "image") val image: ImageMedia?,
    @ColumnInfo(name = "stats") val stats: GearStats?,
    @ColumnInfo(name = "retired_date") @Serializable(GcsDateTimeSerializer::class) val retiredDate: DateTime?,
    @ColumnInfo(name = "serial_number") val serialNumber: String?,
    @ColumnInfo(name = "o2_sensor_replacement_due")
    @Serializable(GcsDateTimeSerializer::class) val o2SensorReplacementDue: DateTime?,
    @ColumnInfo(name = "next_hydro_service_due")
    @Serializable(GcsDateTimeSerializer::class) val nextHydroServiceDue: DateTime?,
    @ColumnInfo(name = "next_visual_inspection_due")
    @Serializable(GcsDateTimeSerializer::class) val nextVisualInspectionDue: DateTime?,
) : Parcelable, IDiffItem {

    // Local database key; neither serialized nor parcelled
    @PrimaryKey(autoGenerate = true) @Transient var id: Int? = null

    companion object {

        /**
         * Requires a non-null name: the first image, if any, becomes the summary image, and a
         * null name throws. The three inspection due dates are always null here, whatever the
         * gear holds.
         */
        fun fromGear(gear: Gear): GearSummary {
            return GearSummary(
                gearId = gear.gearId,
                name = gear.name!!,
                nextServiceDate = gear.nextServiceDate,
                dueIndicator = gear.dueIndicator,
                type = gear.type,
                dateOfFirstUse = gear.dateOfFirstUse,
                havingProblem = gear.havingProblem,
                status = gear.status,
                creationTs = gear.creationTs,
                image = gear.media.images.firstOrNull(),
                stats = gear.stats,
                retiredDate = gear.retiredDate,
                serialNumber = gear.serialNumber,
                o2SensorReplacementDue = null,
                nextHydroServiceDue = null,
                nextVisualInspectionDue = null
            )
        }
    }

    override fun areContentsTheSame(item: Any): Boolean {
        // Any item that is not a GearSummary never has the same contents.
        val other = (item as? GearSummary) ?: return false
        // The check leaves out retiredDate, the three inspection due dates and the local id. For
        // example, two summaries that differ only in retiredDate compare as equal here.
        return (gearId == other.gearId) && (name == other.name) && (nextServiceDate == other.nextServiceDate) &&
                dueIndicator == other.dueIndicator && type == other.type && dateOfFirstUse == other.dateOfFirstUse &&
                havingProblem == other.havingProblem && status == other.status && creationTs == other.creationTs &&
                stats == other.stats && serialNumber == other.serialNumber && image == other.image
    }

    override fun isItemTheSameAs(item: Any): Boolean {
        // Identity rests on gearId alone. When this gearId is null, the safe call also yields null
        // for an item of another type, so such an item counts as the same.
        return gearId == (item as? GearSummary)?.gearId
    }

    override fun getChangePayload(newItem: IDiffItem, oldItem: IDiffItem): Any? {
        // No partial-change payload is produced for any pair, whatever differs between them.
        return null
    }
}
