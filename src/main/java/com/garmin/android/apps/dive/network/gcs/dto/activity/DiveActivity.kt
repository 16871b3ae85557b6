/*
 * Holds one dive activity as a JSON-serializable and parcelable record, can refresh itself from
 * other dive representations, and builds display names. `updatedCopyFromDive` picks a merge rule
 * by the runtime type of the incoming dive. `displayNameWithDiveNumber` builds on `displayName`.
 * `writeToParcel` and `Creator.createFromParcel` must stay in step: both walk the fields in
 * constructor order, writing or reading each nullable value as a 0/1 presence flag and then the
 * value. The `IDiffItem` methods let list diffing match rows by `id` and compare content by full
 * data-class equality.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.type.DiveTag
import com.garmin.android.apps.dive.type.DiveType
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import com.garmin.android.apps.dive.util.data.Location
import java.text.NumberFormat
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.joda.time.DateTime
import app.gear.GcsDateTimeSerializer
import kotlinx.parcelize.parcelableCreator

/**
 * In JSON, `excludedFromDln` maps to the key "excludedFromDLN", `summary` maps to "apneaSummary",
 * and `startTime` goes through `GcsDateTimeSerializer`.
 */
@Serializable
data class DiveActivity(
    val bottomTime: Float?,
    val connectActivityId: Long?,
    val connectPrivacy: ConnectPrivacy?,
    val deco: Boolean?,
    val diveTags: List<DiveTag>?,
    override val diveType: DiveType,
    var entryLoc: Location?,
    val gases: List<Gas>?,
    override val id: Long?,
    val maxDepth: Float?,
    val name: String?,
    val number: Long?,
    @SerialName("excludedFromDLN")
    @Serializable(with = BooleanDefaultFalseSerializer::class)
    override var excludedFromDln: Boolean = false,
    val records: DiveRecords?,
    @Serializable(with = GcsDateTimeSerializer::class)
    val startTime: DateTime?,
    val surfaceInterval: Float?,
    val timezone: String?,
    val totalTime: Float?,
    @SerialName("apneaSummary") var summary: ApneaSummary?,
    val hasTSBData: Boolean? = null,
) : IFenveTix, IDiffItem, Parcelable {
    /**
     * Creates an updated copy of a [DiveActivity] based on the provided [IFenveTix] utilizing
     * certain values from the [DiveActivity] when missing (e.g. tags, records) on the [IFenveTix].
     */
    override fun updatedCopyFromDive(dive: IFenveTix): DiveActivity = when (dive) {
        is DiveActivity -> dive
        is DiveDetail -> dive.asActivity().run {
            // Inside `run`, `this` is the activity converted from the detail, so every field comes
            // from it. The only exception is `hasTSBData`: when the converted value is null, it
            // falls back to this activity's value. A `DiveActivity` argument is returned as is,
            // and the receiver is ignored.
            copy(hasTSBData = `hasTSBData` ?: this@DiveActivity.hasTSBData)
        }
        is FeedDive -> {
            // A merged summary exists only when this activity already has one. If `summary` is
            // null, the result is null even when the feed dive carries an `apneaSummary`. Each
            // field prefers the feed value when it is non-null. For example, a current
            // `numberOfDives` of 5 and a feed value of 7 give 7.
            val mergedSummary = summary?.let { currentSummary ->
                currentSummary.copy(
                    longestApneaDuration = if (dive.apneaSummary?.longestApneaDuration != null) {
                        dive.apneaSummary.longestApneaDuration
                    } else {
                        currentSummary.longestApneaDuration
                    },
                    numberOfDives = if (dive.numberOfDives != null) {
                        dive.numberOfDives.toInt()
                    } else {
                        currentSummary.numberOfDives
                    },
                )
            }

            // Fields not listed here, such as `id`, `connectActivityId`, `diveTags`, `records`,
            // `startTime`, `surfaceInterval` and `excludedFromDln`, are kept from this activity.
            // Listed fields are overwritten even with null: a feed `bottomTime` of null clears it.
            // `gases` becomes a single-element list built from `bottomGas`, or null.
            copy(
                bottomTime = dive.bottomTime?.toFloat(),
                connectPrivacy = dive.connectPrivacy?.toConnectPrivacy(),
                deco = dive.decoEnabled,
                diveType = dive.diveType,
                entryLoc = dive.location?.entryLoc,
                gases = dive.bottomGas?.let { listOf(it.toDiveGas()) },
                maxDepth = dive.maxDepth?.toFloat(),
                name = dive.name,
                number = dive.number,
                timezone = dive.timezone,
                totalTime = dive.totalTime?.toFloat(),
                summary = mergedSummary,
                hasTSBData = dive.hasTSBData,
            )
        }
    }

    /**
     * Extract a display name to use for the Dive Activity. If the activity name exists, it is
     * used; otherwise a generic unknown activity type string is returned.
     */
    fun displayName(context: Context): String {
        // `isNullOrEmpty` treats null and "" alike. Its contract lets `name` smart-cast to a
        // non-null `String` in the else branch.
        return if (name.isNullOrEmpty()) {
            context.getString(R.string.dl_unknown_activity_type)
        } else {
            name
        }
    }

    /**
     * Extract a display name to use for the Dive Activity, see [displayName].
     *
     * Unless the [DiveActivity] is an open water apnea dive, the display name is prefixed with
     * the dive number if available, or with "--:" if the dive type supports dive log numbering.
     * A colon is added after the dive number, if `includeColon` is true.
     */
    fun displayNameWithDiveNumber(
        context: Context,
        includeColon: Boolean = true,
    ): String {
        // Example: `number` 1234 on a dive type that is not open-water apnea gives "1234:", or
        // "1234" when `includeColon` is false. An apnea dive with a number falls through to the
        // next check. The "--:" placeholder always keeps its colon, whatever `includeColon` is.
        val diveNumber = if (number != null && !diveType.isOpenWaterApnea()) {
            // Grouping is turned off so 1234 does not become "1,234". Digits still follow the
            // default locale.
            val intNumberFormatter = NumberFormat.getIntegerInstance().apply {
                isGroupingUsed = false
            }
            intNumberFormatter.format(number) + if (includeColon) ":" else ""
        } else if (diveType.supportsFenveTixNumbering()) {
            "--:"
        } else {
            null
        }
        // `listOfNotNull` drops a null prefix, so the result is either "1234: Reef" or just
        // "Reef".
        return listOfNotNull(diveNumber, displayName(context)).joinToString(separator = " ")
    }

    /**
     * Data-class equality compares every constructor property, including the mutable `entryLoc`,
     * `summary` and `excludedFromDln`. Any difference marks the content as changed.
     */
    override fun areContentsTheSame(item: Any): Boolean = when (item) {
        is DiveActivity -> this == item
        else -> false
    }

    /**
     * No payload is offered, so a changed item carries no partial-update data.
     */
    override fun getChangePayload(item: IDiffItem, item2: IDiffItem): Any? = null

    /**
     * Items match only on `id`. Two activities whose ids are both null also count as the same
     * item.
     */
    override fun isItemTheSameAs(item: Any): Boolean = when (item) {
        is DiveActivity -> this.id == item.id
        else -> false
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int = 0

    /**
     * The write order here is the read order in `Creator.createFromParcel`. Adding, removing or
     * reordering a field in one place without the other shifts every later read. Booleans are
     * written as ints, 1 for true and 0 for false.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        when (bottomTime) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeFloat(bottomTime)
            }
        }
        when (connectActivityId) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeLong(connectActivityId)
            }
        }
        when (connectPrivacy) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                connectPrivacy.writeToParcel(this, flags)
            }
        }
        when (deco) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(if (deco) 1 else 0)
            }
        }
        when (diveTags) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(diveTags.size)
                // Tags are written by enum constant name. Renaming a constant breaks the read
                // side, which uses `valueOf`.
                diveTags.forEach { writeString(it.name) }
            }
        }
        // `diveType` is non-null, so it has no presence flag, only its enum name.
        writeString(diveType.name)
        // `entryLoc` is a `var`, so it is copied into a local value to allow the smart cast to
        // non-null.
        when (val entryLoc = entryLoc) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                entryLoc.writeToParcel(this, flags)
            }
        }
        when (gases) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(gases.size)
                gases.forEach { it.writeToParcel(this, flags) }
            }
        }
        when (id) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeLong(id)
            }
        }
        when (maxDepth) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeFloat(maxDepth)
            }
        }
        // `writeString` can carry null by itself, so `name` and `timezone` need no separate
        // presence flag.
        writeString(name)
        when (number) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeLong(number)
            }
        }
        // `excludedFromDln` is non-null and is written without a flag.
        writeInt(if (excludedFromDln) 1 else 0)
        when (records) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                records.writeToParcel(this, flags)
            }
        }
        // `startTime` goes through Java serialization of the Joda `DateTime`. The reader casts it
        // back.
        writeSerializable(startTime)
        when (surfaceInterval) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeFloat(surfaceInterval)
            }
        }
        writeString(timezone)
        when (totalTime) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeFloat(totalTime)
            }
        }
        // `summary` is a `var`, so it is bound to a local value for the null check, the same as
        // `entryLoc`.
        when (val summary = summary) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                summary.writeToParcel(this, flags)
            }
        }
        when (hasTSBData) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(if (hasTSBData) 1 else 0)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiveActivity> = Creator()
    }

    class Creator : Parcelable.Creator<DiveActivity> {
        /**
         * For each nullable field, the first `readInt` is the presence flag. 0 yields null, and
         * any other value means the field's data follows. The named arguments are evaluated in the
         * order written, which matches the write order.
         */
        override fun createFromParcel(parcel: Parcel): DiveActivity = parcel.run {
            DiveActivity(
                bottomTime = when (readInt()) {
                    0 -> null
                    else -> readFloat()
                },
                connectActivityId = when (readInt()) {
                    0 -> null
                    else -> readLong()
                },
                connectPrivacy = when (readInt()) {
                    0 -> null
                    else -> parcelableCreator<ConnectPrivacy>().createFromParcel(this)
                },
                deco = when (readInt()) {
                    0 -> null
                    else -> readInt() != 0
                },
                diveTags = when (readInt()) {
                    0 -> null
                    else -> {
                        val diveTags = mutableListOf<DiveTag>()
                        repeat(readInt()) {
                            // `valueOf` throws if the string names no `DiveTag` constant, and `!!`
                            // throws on a null string.
                            diveTags.add(DiveTag.valueOf(readString()!!))
                        }
                        diveTags
                    }
                },
                diveType = DiveType.valueOf(readString()!!),
                entryLoc = when (readInt()) {
                    0 -> null
                    else -> parcelableCreator<Location>().createFromParcel(this)
                },
                gases = when (readInt()) {
                    0 -> null
                    else -> mutableListOf<Gas>().apply {
                        repeat(readInt()) {
                            // Inside `apply`, `this` is the list, so `this@run` names the parcel
                            // that the `Gas` is read from.
                            add(parcelableCreator<Gas>().createFromParcel(this@run))
                        }
                    }
                },
                id = when (readInt()) {
                    0 -> null
                    else -> readLong()
                },
                maxDepth = when (readInt()) {
                    0 -> null
                    else -> readFloat()
                },
                name = readString(),
                number = when (readInt()) {
                    0 -> null
                    else -> readLong()
                },
                excludedFromDln = readInt() != 0,
                records = when (readInt()) {
                    0 -> null
                    else -> parcelableCreator<DiveRecords>().createFromParcel(this)
                },
                startTime = readSerializable() as DateTime?,
                surfaceInterval = when (readInt()) {
                    0 -> null
                    else -> readFloat()
                },
                timezone = readString(),
                totalTime = when (readInt()) {
                    0 -> null
                    else -> readFloat()
                },
                summary = when (readInt()) {
                    0 -> null
                    else -> parcelableCreator<ApneaSummary>().createFromParcel(this)
                },
                hasTSBData = when (readInt()) {
                    0 -> null
                    else -> readInt() != 0
                },
            )
        }

        /**
         * Returns an array of the requested size, filled with nulls, as the `Parcelable.Creator`
         * contract expects.
         */
        override fun newArray(size: Int): Array<DiveActivity?> = arrayOfNulls(size)
    }
}
