/*
 * Holds one dive as it appears in a feed, as a serializable record, and builds it in two ways.
 * fromApolloDive copies each field of a FeedDive2 into a FeedDive; for pool apnea dives it first
 * rebuilds the polyline from the mini-dive timings. updatedCopyFromDive merges another dive into
 * this one. A FeedDive replaces this one outright. A DiveActivity overwrites the fields it carries
 * and leaves the rest as they are. A DiveDetail is passed to its own asFeedDive along with this
 * record.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import app.dive.helpers.ActivityPreferences
import app.dive.helpers.ConnectPrivacy2
import app.dive.helpers.Heatmap
import app.dive.helpers.Medium
import app.dive.helpers.FeedDive2
import app.dive.helpers.MiniDive2
import app.dive.helpers.PlayerProfile
import app.dive.helpers.SimplifiedPolyline
import com.garmin.android.apps.dive.type.DiveTag
import com.garmin.android.apps.dive.type.DiveType
import com.garmin.android.apps.dive.type.FreeDiveType
import com.garmin.android.apps.dive.ui.logs.chart.MiniDiveSummary
import com.garmin.android.apps.dive.util.data.Location
import java.io.Serializable
import org.joda.time.DateTime

/**
 * Only diveType, id, excludedFromDln, playerId and startTime are non-null, so every other field
 * can be absent and readers must handle null.
 */
data class FeedDive(
    val activityPreferences: ActivityPreferences?,
    val apneaSummary: FeedApneaSummary?,
    val bottomGas: FeedBottomGas?,
    val bottomTime: Double?,
    val connectActivityId: Long?,
    val connectPrivacy: ConnectPrivacy2?,
    val decoEnabled: Boolean?,
    val diveTags: List<DiveTag>?,
    override val diveType: DiveType,
    val freeDiveType: FreeDiveType?,
    val location: FeedLocation?,
    val heatmap: Heatmap?,
    override val id: Long,
    val maxDepth: Double?,
    val media: List<Medium>?,
    val miniDives: List<MiniDive2>?,
    val name: String?,
    val notes: String?,
    val privateNotes: String?,
    val simplifiedPolyline: SimplifiedPolyline?,
    val number: Long?,
    override val excludedFromDln: Boolean,
    val numberOfDives: Long?,
    val playerId: Long,
    val startTime: DateTime,
    val timezone: String?,
    val totalTime: Double?,
    val hasTSBData: Boolean?,
    val playerProfile: PlayerProfile?,
) : Serializable, IFenveTix {
    /**
     * The when has no else branch, so it compiles only while these three cases cover every
     * IFenveTix; a new implementation needs its own branch here. In the DiveActivity branch,
     * apneaSummary is updated only if this record already has one, and a null dive.summary sets
     * its duration to null. numberOfDives falls back to the current value, so a null summary with
     * 3 stored keeps 3. location is always non-null afterwards: its entry point comes from the
     * dive and its exit point is kept from this record.
     */
    override fun updatedCopyFromDive(dive: IFenveTix) = when (dive) {
        is FeedDive -> dive
        is DiveActivity -> copy(
            activityPreferences = activityPreferences,
            apneaSummary = apneaSummary?.copy(longestApneaDuration = dive.summary?.longestApneaDuration),
            bottomGas = dive.gases?.firstOrNull()?.let {
                // Only the first gas is used as the bottom gas. A null or empty gas list clears
                // the existing bottomGas instead of keeping it.
                FeedBottomGas(it.gasType, it.percentHelium, it.percentOxygen)
            },
            bottomTime = dive.bottomTime?.toDouble(),
            connectActivityId = connectActivityId,
            connectPrivacy = dive.connectPrivacy?.toFeedPrivacy(),
            decoEnabled = dive.deco,
            diveTags = diveTags,
            diveType = dive.diveType,
            freeDiveType = freeDiveType,
            location = FeedLocation(
                dive.entryLoc,
                location?.exitLoc
            ),
            heatmap = heatmap,
            id = id,
            maxDepth = dive.maxDepth?.toDouble(),
            media = media,
            miniDives = miniDives,
            name = dive.name,
            notes = notes,
            privateNotes = privateNotes,
            simplifiedPolyline = simplifiedPolyline,
            excludedFromDln = excludedFromDln,
            number = dive.number,
            numberOfDives = dive.summary?.numberOfDives?.toLong() ?: numberOfDives,
            playerId = playerId,
            startTime = startTime,
            timezone = dive.timezone,
            totalTime = dive.totalTime?.toDouble(),
            hasTSBData = dive.hasTSBData,
            playerProfile = playerProfile,
        )
        is DiveDetail -> dive.asFeedDive(this)
    }

    /**
     * Holds the factory that turns the FeedDive2 query type into this model.
     */
    companion object {
        /**
         * Convert [FeedDive2] FeedDive DTO to [FeedDive] non-DTO data model.
         */
        fun fromApolloDive(apolloDive: FeedDive2) = with(apolloDive) {
            // Every dive type except POOL_APNEA keeps the server polyline unchanged.
            val feedSimplifiedPolyline = if (diveType() != DiveType.POOL_APNEA) {
                simplifiedPolyline()
            } else {
                // A null polyline makes the whole chain null, and the rebuilt polyline below then
                // carries null data and metadata.
                var diveRecords = simplifiedPolyline()?.toRecords()?.fillInMissingRecords()
                // When the dive has no mini-dives, calculatePoolApneaRecords receives null instead
                // of a list.
                diveRecords = diveRecords?.let { records ->
                    records.calculatePoolApneaRecords(
                        miniDives()?.map {
                            // Start time is passed as epoch milliseconds from the Joda DateTime,
                            // and total time is narrowed to Float.
                            MiniDiveSummary(
                                startTime = it.startTime().millis,
                                totalTime = it.totalTime().toFloat(),
                                poolApneaType = it.type()
                            )
                        }
                    )?.let {
                        // If calculatePoolApneaRecords returns null, the filled-in records are
                        // kept. Otherwise the pair's first value becomes recordMetaDatas and its
                        // second becomes recordData.
                        records.copy(
                            recordData = it.second,
                            recordMetaDatas = it.first
                        )
                    } ?: records
                }

                // numRecords is copied from the original polyline rather than counted from the
                // rebuilt records, and this object is non-null even when the polyline was missing.
                SimplifiedPolyline(
                    "SimplifiedPolyline",
                    diveRecords?.recordData,
                    diveRecords?.recordMetaDatas,
                    simplifiedPolyline()?.numRecords()
                )
            }

            // excludedFromDln is always false for dives built here. id and playerId are widened
            // with toLong, and diveTags is copied into a List.
            FeedDive(
                activityPreferences = activityPreferences(),
                apneaSummary = apneaSummary()?.let { FeedApneaSummary(it.longestApneaDuration()) },
                bottomGas = bottomGas()?.let {
                    // The gas fields are copied by name with no change of units or defaults.
                    FeedBottomGas(
                        gasType = it.gasType(),
                        percentHelium = it.percentHelium(),
                        percentOxygen = it.percentOxygen(),
                    )
                },
                bottomTime = bottomTime(),
                connectActivityId = connectActivityId(),
                connectPrivacy = connectPrivacy(),
                decoEnabled = decoEnabled(),
                diveTags = diveTags()?.toList(),
                diveType = diveType(),
                freeDiveType = freeDiveType(),
                location = location()?.let { location ->
                    FeedLocation(
                        entryLoc = location.entryLoc()?.let { entryLoc ->
                            Location(
                                latitude = entryLoc.latitude(),
                                longitude = entryLoc.longitude(),
                            )
                        },
                        exitLoc = location.exitLoc()?.let { exitLoc ->
                            Location(
                                latitude = exitLoc.latitude(),
                                longitude = exitLoc.longitude(),
                            )
                        },
                    )
                },
                heatmap = heatmap(),
                id = id().toLong(),
                maxDepth = maxDepth(),
                media = media(),
                miniDives = miniDives(),
                name = name(),
                notes = notes(),
                privateNotes = privateNotes(),
                simplifiedPolyline = feedSimplifiedPolyline,
                number = number(),
                excludedFromDln = false,
                numberOfDives = numberOfDives(),
                playerId = playerId().toLong(),
                startTime = startTime(),
                timezone = timezone(),
                totalTime = totalTime(),
                hasTSBData = hasTSBData(),
                playerProfile = playerProfile(),
            )
        }
    }

}
