/*
 * Holds the measured values of one apnea dive, decoded from JSON by kotlinx.serialization and
 * passed between Android components as a Parcelable with a hand-written field layout.
 * writeToParcel and CREATOR.createFromParcel must visit the fields in the same order with the same
 * presence-flag scheme, so a new field has to be added at the same position in both, and also to
 * emptyObject. Time helpers derive the surface start, the end and an extended start from
 * startTime, surfaceInterval and bottomTime. Extension functions map PoolApneaIntervalType to
 * labels and chart values.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.gear.GcsDateTimeSerializer
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.type.FreeDiveType
import com.garmin.android.apps.dive.type.PoolApneaIntervalType
import com.garmin.android.apps.dive.ui.logs.chart.MiniDiveSummary
import com.garmin.android.apps.dive.util.data.Location
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.joda.time.DateTime
import kotlin.math.max
import kotlinx.parcelize.parcelableCreator

/**
 * Every property is nullable, and emptyObject sets all of them to null; avgHr and maxHr are read
 * from the avgHrFloat and maxHrFloat keys, and poolApneaType is read from intervalType through a
 * custom serializer.
 */
@Serializable
data class ApneaDive(
    val apneaDiveId: Long?,

    @Serializable(with = GcsDateTimeSerializer::class)
    val startTime: DateTime?,
    val totalTime: Float?,
    val ascentTime: Long?, // The time of the whole ascent
    val avgAscentRate: Float?, // The average ascent rate
    val avgDepth: Float?,
    val avgDescentRate: Float?,
    @SerialName("avgHrFloat")
    val avgHr: Float?,
    val avgTemp: Float?,
    val bottomTime: Float?,
    val descentTime: Long?, // The time of the whole descent
    val entryLoc: Location?,
    val exitLoc: Location?,
    val maxAscentRate: Float?,
    val maxDepth: Float?,
    val maxDescentRate: Float?,
    @SerialName("maxHrFloat")
    val maxHr: Float?,
    val maxTemp: Float?,
    val minTemp: Float?,
    val minHr: Float?,
    val surfaceInterval: Long?, // The surface time prior to the beginning of this dive
    var records: DiveRecords?,
    val hangTime: Float?,
    val totalDepthChange: Float?,
    val avgVelocity: Float?,
    val startDepth: Float?,
    val endDepth: Float?,
    val discipline: FreeDiveType?,
    val notes: String?,
    @SerialName("apneaSplits")
    val splits: List<ApneaSplit>?,
    val horizontalDistance: Float?,
    @Serializable(with = PoolApneaIntervalTypeSerializer::class)
    @SerialName("intervalType")
    val poolApneaType: PoolApneaIntervalType?,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApneaDive> = object : Parcelable.Creator<ApneaDive> {
            // Reads the fields back in the order writeToParcel wrote them. Each nullable field is
            // preceded by an int flag: 0 means null with nothing after it, and any other value
            // means the value follows. For example, avgDepth 12.5 arrives as 1 then 12.5f, and a
            // null avgDepth arrives as a lone 0.
            override fun createFromParcel(parcel: Parcel) = ApneaDive(
                apneaDiveId = parcel.run { if (readInt() == 0) null else readLong() },
                startTime = parcel.readSerializable() as DateTime?,
                totalTime = parcel.run { if (readInt() == 0) null else readFloat() },
                ascentTime = parcel.run { if (readInt() == 0) null else readLong() },
                avgAscentRate = parcel.run { if (readInt() == 0) null else readFloat() },
                avgDepth = parcel.run { if (readInt() == 0) null else readFloat() },
                avgDescentRate = parcel.run { if (readInt() == 0) null else readFloat() },
                avgHr = parcel.run { if (readInt() == 0) null else readFloat() },
                avgTemp = parcel.run { if (readInt() == 0) null else readFloat() },
                bottomTime = parcel.run { if (readInt() == 0) null else readFloat() },
                descentTime = parcel.run { if (readInt() == 0) null else readLong() },
                entryLoc = parcel.run { if (readInt() == 0) null else parcelableCreator<Location>().createFromParcel(this) },
                exitLoc = parcel.run { if (readInt() == 0) null else parcelableCreator<Location>().createFromParcel(this) },
                maxAscentRate = parcel.run { if (readInt() == 0) null else readFloat() },
                maxDepth = parcel.run { if (readInt() == 0) null else readFloat() },
                maxDescentRate = parcel.run { if (readInt() == 0) null else readFloat() },
                maxHr = parcel.run { if (readInt() == 0) null else readFloat() },
                maxTemp = parcel.run { if (readInt() == 0) null else readFloat() },
                minTemp = parcel.run { if (readInt() == 0) null else readFloat() },
                minHr = parcel.run { if (readInt() == 0) null else readFloat() },
                surfaceInterval = parcel.run { if (readInt() == 0) null else readLong() },
                records = parcel.run { if (readInt() == 0) null else parcelableCreator<DiveRecords>().createFromParcel(this) },
                hangTime = parcel.run { if (readInt() == 0) null else readFloat() },
                totalDepthChange = parcel.run { if (readInt() == 0) null else readFloat() },
                avgVelocity = parcel.run { if (readInt() == 0) null else readFloat() },
                startDepth = parcel.run { if (readInt() == 0) null else readFloat() },
                endDepth = parcel.run { if (readInt() == 0) null else readFloat() },
                discipline = parcel.run { if (readInt() == 0) null else FreeDiveType.valueOf(readString()!!) },
                notes = parcel.readString(),
                splits = parcel.run {
                    // The splits list is a flag, then a count, then that many ApneaSplit bodies in
                    // sequence.
                    if (readInt() == 0) null
                    else {
                        // The count read here sizes the list and bounds the loop, so it must match
                        // what writeToParcel wrote at the same point.
                        val size = readInt()
                        val list = ArrayList<ApneaSplit>(size)
                        for (i in 0 until size) {
                            list.add(ApneaSplit.CREATOR.createFromParcel(this))
                        }
                        list
                    }
                },
                horizontalDistance = parcel.run { if (readInt() == 0) null else readFloat() },
                poolApneaType = parcel.run { if (readInt() == 0) null else PoolApneaIntervalType.valueOf(readString()!!) },
            )

            // Returns an array of nulls for the framework to fill when parcelling arrays of this
            // type.
            override fun newArray(size: Int) = arrayOfNulls<ApneaDive?>(size)
        }

        /**
         * Passes 32 positional nulls, one per constructor parameter from apneaDiveId through
         * poolApneaType, so adding a property needs one more null here.
         */
        fun emptyObject() = ApneaDive(
            null,
            null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null,
            null,
        )

        // Three minutes before the dive's start, but not before the end of the previous dive
        fun getExtendedStartTime(apneaDive: ApneaDive, diveDetail: DiveDetail): DateTime? {
            // Without a start time or a dive list there is nothing to extend from, so the result
            // is null.
            val startTime = apneaDive.startTime ?: return null
            val apneaDives = diveDetail.apnea?.apneaDives ?: return null
            // indexOfFirst gives -1 when no id matches, making this -2, and the first dive gives
            // -1; getOrNull turns both cases into no previous dive.
            val previousApneaDiveIndex = apneaDives.indexOfFirst { it.apneaDiveId == apneaDive.apneaDiveId } - 1
            val previousApneaDive = apneaDives.getOrNull(previousApneaDiveIndex)
            val previousApneaEndTime = previousApneaDive?.endTime
            val extendedStartTime = startTime.minusMinutes(3)
            return if (previousApneaEndTime != null) {
                // Takes the later of the two instants. Example: start 10:00:00, previous end
                // 09:58:30, three minutes back is 09:57:00, so the result is 09:58:30.
                DateTime(max(extendedStartTime.millis, previousApneaEndTime.millis))
            } else {
                extendedStartTime
            }.takeIf {
                it.millis < startTime.millis
            }
        }
    }

    /**
     * Treats surfaceInterval as seconds and subtracts it. Example: start 10:00:00 with
     * surfaceInterval 90 gives 09:58:30. A null interval returns startTime unchanged.
     */
    val fullStartTime: DateTime?
        get() = startTime?.run { minus(surfaceInterval?.let { it * 1000 } ?: 0L) }

    /**
     * Treats bottomTime as fractional seconds and keeps milliseconds. Example: 45.5 adds 45500 ms.
     * A null bottomTime returns startTime.
     */
    val endTime: DateTime?
        get() = startTime?.run { plus(bottomTime?.let { (it * 1000).toLong() } ?: 0L) }

    /**
     * A copy with all other fields equal and records dropped.
     */
    val withoutRecords: ApneaDive get() = this.copy(records = null)

    /**
     * Uses the dive's own discipline first. The parent's discipline is used only when it is in
     * FreeDiveTypeUtil.validMiniDiveValues(); otherwise the result is null.
     */
    fun disciplineOrInherit(parentDiscipline: FreeDiveType?): FreeDiveType? {
        return discipline ?: if (parentDiscipline != null && parentDiscipline in FreeDiveTypeUtil.validMiniDiveValues()) {
            parentDiscipline
        } else {
            null
        }
    }

    /**
     * Passes start time as epoch millis or null, plus totalTime and poolApneaType as they stand.
     */
    fun toMiniDiveSummary(): MiniDiveSummary {
        return MiniDiveSummary(
            this.startTime?.millis,
            this.totalTime,
            this.poolApneaType,
        )
    }

    /**
     * Zero means no special contents such as file descriptors are flagged for this parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ): Unit = dest.run {
        // Writes a flag of 0 for null, or 1 followed by the value. The order of these blocks is
        // the wire order read by CREATOR.
        if (apneaDiveId == null) writeInt(0)
        else {
            writeInt(1)
            writeLong(apneaDiveId)
        }
        // writeSerializable encodes null itself, so startTime has no separate flag, matching the
        // plain readSerializable cast on the read side.
        writeSerializable(startTime)
        if (totalTime == null) writeInt(0)
        else {
            writeInt(1)
            writeFloat(totalTime)
        }
        if (ascentTime == null) writeInt(0)
        else {
            writeInt(1)
            writeLong(ascentTime)
        }
        if (avgAscentRate == null) writeInt(0)
        else {
            writeInt(1)
            writeFloat(avgAscentRate)
        }
        if (avgDepth == null) writeInt(0)
        else {
            writeInt(1)
            writeFloat(avgDepth)
        }
        if (avgDescentRate == null) writeInt(0)
        else {
            writeInt(1)
            writeFloat(avgDescentRate)
        }
        if (avgHr == null) writeInt(0)
        else {
            writeInt(1)
            writeFloat(avgHr)
        }
        if (avgTemp == null) writeInt(0)
        else {
            writeInt(1)
            writeFloat(avgTemp)
        }
        if (bottomTime == null) writeInt(0)
        else {
            writeInt(1)
            writeFloat(bottomTime)
        }
        if (descentTime == null) writeInt(0)
        else {
            writeInt(1)
            writeLong(descentTime)
        }
        if (entryLoc == null) writeInt(0)
        else {
            writeInt(1)
            // The Location writes its own fields inline, and the reader parses them with
            // parcelableCreator<Location>.
            entryLoc.writeToParcel(this, flags)
        }
        if (exitLoc == null) writeInt(0)
        else {
            writeInt(1)
            exitLoc.writeToParcel(this, flags)
        }
        if (maxAscentRate == null) writeInt(0)
        else {
            writeInt(1)
            writeFloat(maxAscentRate)
        }
        if (maxDepth == null) writeInt(0)
        else {
            writeInt(1)
            writeFloat(maxDepth)
        }
        if (maxDescentRate == null) writeInt(0)
        else {
            writeInt(1)
            writeFloat(maxDescentRate)
        }
        if (maxHr == null) writeInt(0)
        else {
            writeInt(1)
            writeFloat(maxHr)
        }
        if (maxTemp == null) writeInt(0)
        else {
            writeInt(1)
            writeFloat(maxTemp)
        }
        if (minTemp == null) writeInt(0)
        else {
            writeInt(1)
            writeFloat(minTemp)
        }
        if (minHr == null) writeInt(0)
        else {
            writeInt(1)
            writeFloat(minHr)
        }
        if (surfaceInterval == null) writeInt(0)
        else {
            writeInt(1)
            writeLong(surfaceInterval)
        }
        if (records == null) writeInt(0)
        else {
            writeInt(1)
            // records is a var, so Kotlin cannot smart-cast it after the null check, and the !! is
            // needed to call through it.
            records!!.writeToParcel(this, flags)
        }
        if (hangTime == null) writeInt(0)
        else {
            writeInt(1)
            writeFloat(hangTime)
        }
        if (totalDepthChange == null) writeInt(0)
        else {
            writeInt(1)
            writeFloat(totalDepthChange)
        }
        if (avgVelocity == null) writeInt(0)
        else {
            writeInt(1)
            writeFloat(avgVelocity)
        }
        if (startDepth == null) writeInt(0)
        else {
            writeInt(1)
            writeFloat(startDepth)
        }
        if (endDepth == null) writeInt(0)
        else {
            writeInt(1)
            writeFloat(endDepth)
        }
        if (discipline == null) writeInt(0)
        else {
            writeInt(1)
            // Enums travel by name and are read back with valueOf, which throws for a name not in
            // the enum.
            writeString(discipline.name)
        }
        // writeString carries null itself, so notes needs no flag, matching readString on the read
        // side.
        writeString(notes)
        if (splits == null) writeInt(0)
        else {
            writeInt(1)
            // The size goes before the items so the reader knows how many ApneaSplit bodies to
            // parse.
            writeInt(splits.size)
            for (item in splits.iterator()) {
                item.writeToParcel(this, flags)
            }
        }
        if (horizontalDistance == null) writeInt(0)
        else {
            writeInt(1)
            writeFloat(horizontalDistance)
        }
        if (poolApneaType == null) writeInt(0)
        else {
            writeInt(1)
            // Like discipline, the interval type is stored by enum name and restored with
            // PoolApneaIntervalType.valueOf.
            writeString(poolApneaType.name)
        }
    }
}

/**
 * DYN and STA are literal, untranslated labels and REST is localized. The `$UNKNOWN` constant
 * gives null, so callers can skip the label.
 */
fun PoolApneaIntervalType.displayString(context: Context): String? =
    when (this) {
        PoolApneaIntervalType.DYN -> "DYN"
        PoolApneaIntervalType.STA -> "STA"
        PoolApneaIntervalType.REST -> context.getString(R.string.apnea_rest)
        PoolApneaIntervalType.`$UNKNOWN` -> null
    }

/**
 * Unlike displayString, this always returns text: anything other than DYN, STA or REST gets the
 * generic dives string.
 */
fun PoolApneaIntervalType.titleString(context: Context): String =
    when (this) {
        PoolApneaIntervalType.DYN -> "DYN"
        PoolApneaIntervalType.STA -> "STA"
        PoolApneaIntervalType.REST -> context.getString(R.string.apnea_rest)
        else -> context.getString(R.string.dive_dives)
    }

/**
 * Maps DYN to -2, STA to -1 and REST to 1 as chart values, and gives null for the `$UNKNOWN`
 * constant so it can be left out.
 */
fun PoolApneaIntervalType.getChartValue(): Int? =
    when (this) {
        PoolApneaIntervalType.DYN -> -2
        PoolApneaIntervalType.STA -> -1
        PoolApneaIntervalType.REST -> 1
        PoolApneaIntervalType.`$UNKNOWN` -> null
    }

/**
 * The same value for callers that pass the type as an argument.
 */
@JvmName("chartValueOf")
fun getChartValue(type: PoolApneaIntervalType): Int? = type.getChartValue()
