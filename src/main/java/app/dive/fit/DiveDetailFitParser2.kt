/*
 * Collects decoded FIT messages through listener callbacks and turns them into a DiveDetail with
 * apnea dives, sample records and tank sensors. Each one-letter override handles one message kind.
 * It either appends to one of the lists or replaces part of diveDetail, and the build methods read
 * those lists, so they give complete results only after every message has been delivered. Split
 * messages and the messages handled by p share the samples list: the first split clears it and
 * sets splitsReady, after which p ignores its messages and normalizeSampleTimes starts rewriting
 * surface intervals. Alerts built from events in o read the config and gradient-factor values that
 * m has stored by then, and buildRecords adds its own alerts to the same list.
 */
package app.dive.fit

import app.database2.DiveDatabaseAccess
import app.dive.split.toPoolApneaIntervalType
import app.dive.util3.SsoUtil
import app.dive.util3.AppLogger
import com.garmin.android.apps.dive.network.gcs.dto.activity.ActivitySource
import com.garmin.android.apps.dive.network.gcs.dto.activity.AlertType
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDives
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaSectionType
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaSplit
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaSummary
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveAlert
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveConfig
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveEnvironment
import com.garmin.android.apps.dive.network.gcs.dto.activity.DivePreferences
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveRecords
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveTypeUtil
import com.garmin.android.apps.dive.network.gcs.dto.activity.FreeDiveTypeUtil
import com.garmin.android.apps.dive.network.gcs.dto.activity.Gas
import com.garmin.android.apps.dive.network.gcs.dto.activity.PoolApneaIntervalSummary
import com.garmin.android.apps.dive.network.gcs.dto.activity.PoolLengthUnit
import com.garmin.android.apps.dive.network.gcs.dto.activity.RecordMetaData
import com.garmin.android.apps.dive.network.gcs.dto.activity.TankSensorLite
import com.garmin.android.apps.dive.network.gcs.dto.activity.isAnyApnea
import com.garmin.android.apps.dive.network.gcs.dto.activity.isPoolApnea
import com.garmin.android.apps.dive.network.gcs.dto.settings.ActivityPrivacy
import com.garmin.android.apps.dive.network.gcs.dto.settings.PrivacyVisibility
import com.garmin.android.apps.dive.type.DiveType
import com.garmin.android.apps.dive.type.PoolApneaIntervalType
import com.garmin.android.apps.dive.util.data.Location
import com.garmin.android.apps.dive.util.data.Measurements
import com.garmin.fit.ApneaDiscipline
import com.garmin.fit.Bool
import com.garmin.fit.CcrSetpointSwitchMode
import com.garmin.fit.DisplayMeasure
import com.garmin.fit.Event
import com.garmin.fit.EventType
import com.garmin.fit.G6_2
import com.garmin.fit.H6_2
import com.garmin.fit.J6_2
import com.garmin.fit.K6_2
import com.garmin.fit.FileCreatorMesg
import com.garmin.fit.P2_2
import com.garmin.fit.R2_2
import com.garmin.fit.S2_2
import com.garmin.fit.SensorLocation
import com.garmin.fit.SplitType
import com.garmin.fit.WirelessSensorType
import com.garmin.fit.Y7_2
import com.garmin.fit.Z7_2
import com.garmin.fit.a8_2
import com.garmin.fit.b8_2
import com.garmin.fit.e6_2
import com.garmin.fit.f6_2
import com.garmin.fit.k2_2
import com.garmin.fit.l1_2
import com.garmin.fit.l2_2
import com.garmin.fit.n4_2
import com.garmin.fit.o4_2
import com.garmin.fit.o9_2
import com.garmin.fit.p9_2
import com.garmin.fit.r1
import com.garmin.fit.s1_2
import com.garmin.fit.u1_2
import com.garmin.fit.v1_2
import com.garmin.fit.v7_2
import com.garmin.fit.w1_2
import com.garmin.fit.w7_2
import com.garmin.fit.x1_2
import com.garmin.fit.y7_2
import com.garmin.fit.z7_2

import java.text.NumberFormat
import java.util.concurrent.TimeUnit

import org.joda.time.DateTime

/**
 * One instance holds the state of one parse. The callbacks only add to these collections or
 * overwrite fields, and nothing in this class resets them between files.
 */
class DiveDetailFitParser2 : S2_2, P2_2, l2_2, K6_2, o4_2, f6_2, x1_2, v1_2, l1_2, s1_2, H6_2, Z7_2, w7_2, z7_2,
    p9_2, b8_2 {
    /**
     * Set from the session message in r, and overwritten if another session message arrives.
     */
    var sessionMessageIndex: Int? = null
    /**
     * Session-level summary built in r. buildApneaDives does not read this field; it uses whatever
     * summary its caller passes in.
     */
    var summary: FitDiveSummary? = null
    /**
     * Stays false until s sees its first split message. After that, p drops its messages and
     * normalizeSampleTimes does real work.
     */
    var splitsReady = false
    var startTime: Long? = null
    /**
     * Set in b. While it is null, fetchDeviceInfo returns null without touching the database.
     */
    var diveId: Long? = null
    /**
     * Written in q from a TOPSIDE_BUOY sensor message, so a later buoy message replaces an earlier
     * one.
     */
    var buoyAntChannelId: Long? = null
    /**
     * Both gradient-factor values come from the message handled in m. The low value becomes the
     * message text of a ConservatismChanged alert, and the high value becomes its extra data in o.
     */
    var gfLowValue: Short? = null
    var gfHighValue: Short? = null
    /**
     * Kept from m so a ChangedApneaDiscipline alert can carry the discipline as text.
     */
    var apneaDiscipline: ApneaDiscipline? = null

    // An account id of -1 means there is none
    var diveDetail: DiveDetail = SsoUtil.getAccountId().let { accountId ->
        DiveDetail(
            activityPrivacy = ActivityPrivacy(PrivacyVisibility.OnlyMe, PrivacyVisibility.OnlyMe, PrivacyVisibility.OnlyMe),
            activitySource = ActivitySource.GarminDevice,
            id = null,
            divePreferences = DivePreferences(false),
            playerId = if (accountId == -1L) null else accountId
        )
    }

    /**
     * n adds one summary here for each message it handles.
     */
    val recordList = ArrayList<FitDiveSummary>()
    /**
     * Per-dive entries. p fills this list until splits arrive; from then on only s adds entries,
     * and normalizeSampleTimes rewrites them.
     */
    val samples = ArrayList<FitApneaMiniDive>()
    /**
     * DIVE_SECTION splits from s. buildApneaDives groups them by parentIndex and attaches them to
     * the dive with that message index.
     */
    val sections = ArrayList<FitApneaDiveSplit>()
    /**
     * Keyed by interval type, so a second summary of the same type replaces the first while
     * keeping its place in insertion order. buildApneaDives later sets longestDistance on the DYN
     * entry.
     */
    val intervalSummaries = LinkedHashMap<PoolApneaIntervalType, PoolApneaIntervalSummary>()
    /**
     * Raw gas entries from l; toGas turns each one into a Gas.
     */
    val gasList = ArrayList<FitGas>()
    /**
     * One entry per record message from c, kept in arrival order. Both buildRecords and
     * buildApneaDives read it.
     */
    val diveSamples = ArrayList<FitDiveRecord>()
    /**
     * Filled by o during parsing. buildRecords adds its minimum-temperature and maximum-depth
     * alerts here on every call and returns this same list.
     */
    val alerts = ArrayList<DiveAlert>()
    /**
     * Sensors from q and pressure summaries from u are paired by antChannelId in buildTankSensors.
     */
    val tankSensors = ArrayList<FitTankSensor>()
    val tankPressures = ArrayList<TankSummary>()
    val messages = ArrayList<RenrilioMessage>()
    /**
     * A message with the same key as an earlier one replaces it, and a null key is a valid entry.
     */
    val messagesByIndex = LinkedHashMap<Long?, a8_2>()
    /**
     * Gas-switch and tank events from o are kept here unconverted, unlike other events, which
     * become alerts.
     */
    val events = ArrayList<k2_2>()
    /**
     * Every line received so far. w rejoins all of them into diveDetail.notes on each call.
     */
    val noteLines = ArrayList<String>()
    /**
     * Kotlin runs property initializers in declaration order, so this parser receives this
     * instance only after all the fields above exist.
     */
    val renrilioListener = RenrilioMessageParser(this)

    // Turns the split start times into surface intervals between consecutive dives
    internal fun normalizeSampleTimes() {
        // Before any split arrives, the entries come from p and are left as they are.
        if (!splitsReady) {
            return
        }
        if (samples.isEmpty()) {
            return
        }
        // sortedBy returns a new list and places entries with a null start time first. previousEnd
        // starts at the earliest start, so the first dive with a start time gets a surface
        // interval of 0.
        val sortedSplits = samples.sortedBy { it.startTime?.millis }
        var previousEnd: Long = sortedSplits.first().startTime?.millis ?: 0L
        // Clearing does not affect sortedSplits, which is a separate copy, so the rebuilt entries
        // can be added back afterwards.
        samples.clear()
        val normalized = sortedSplits.map { split ->
            val startTime = split.startTime
            if (startTime != null) {
                val millis = startTime.millis
                // The difference is in milliseconds and integer division truncates it to whole
                // seconds. For example, a dive starting at 10:00:00 with totalTime 60 sets
                // previousEnd to 10:01:00, so a dive starting at 10:03:00 gets an interval of 120.
                // If dives overlap, the interval is negative.
                val interval = (millis - previousEnd) / 1000
                val splitSummary = split.diveSummary ?: FitDiveSummary()
                val updated = split.copy(diveSummary = splitSummary.copy(surfaceInterval = interval))
                // totalTime is in seconds. When it is null it counts as 0, so the next interval is
                // measured from this dive's start.
                previousEnd = (updated.totalTime?.toLong() ?: 0L) * 1000 + millis
                updated
            } else {
                // Entries without a start time keep their old summary and do not move previousEnd.
                split
            }
        }
        samples.addAll(normalized)
    }

    /**
     * Returns an empty ApneaDives unless the dive type is an apnea type and both records and
     * splits exist. Otherwise it matches records to dives by time, fills in ascent and descent
     * figures the split lacks, attaches section splits, and builds the session ApneaSummary from
     * the resulting dives and intervalSummaries.
     */
    internal fun buildApneaDives(sessionSummary: FitDiveSummary?): ApneaDives {
        if (!diveDetail.diveType.isAnyApnea() || diveSamples.isEmpty() || samples.isEmpty()) {
            return ApneaDives()
        }
        // Keyed by the split's messageIndex, which is also the parentIndex that sections use to
        // find their dive.
        val dives = LinkedHashMap<Int, ApneaDive>()
        val recordsByDive = LinkedHashMap<FitApneaMiniDive, List<FitDiveRecord>>()
        val sortedSplits = samples.sortedBy { it.startTime?.millis }
        val sortedRecords = diveSamples.sortedBy { it.timestamp?.millis }

        // Assign to each dive the records between its start and its end
        var recordIndex = 0
        // A single cursor walks the sorted records once across all dives. firstIndex ends on the
        // last record at or before the dive start, and lastIndex on the first record at or after
        // its end, or on the last record if none reaches the end. For records at seconds 0 to 10
        // and a dive from 2 s to 5 s, the dive gets records 2, 3, 4 and 5.
        var firstIndex = 0
        var lastIndex = 0
        for (split in sortedSplits) {
            // A split without bottomTime is skipped before it is added to recordsByDive, so it
            // produces no ApneaDive.
            val diveTime = split.diveSummary?.bottomTime ?: continue
            val start = split.startTime?.millis ?: 0L
            // The end is the start plus bottomTime seconds, so the matched window covers the
            // bottom time, not totalTime.
            val end = diveTime.toLong() * 1000 + (split.startTime?.millis ?: 0L)
            while (recordIndex < sortedRecords.size) {
                val record = sortedRecords[recordIndex]
                if ((record.timestamp?.millis ?: 0L) <= start) {
                    firstIndex = recordIndex
                }
                if ((record.timestamp?.millis ?: 0L) >= end) {
                    lastIndex = recordIndex
                    break
                }
                lastIndex = recordIndex
                recordIndex++
            }
            recordsByDive[split] = sortedRecords.subList(firstIndex, lastIndex + 1)
            // The next dive's search resumes at this dive's boundary record, so two adjacent dives
            // can share that record.
            recordIndex = lastIndex
            firstIndex = recordIndex
        }

        // -1 marks that no dive has counted yet, and it becomes a null bottomTime in the summary.
        var longestBottomTime = -1L
        var totalAscentTime = 0f
        var totalDescentTime = 0f
        // These accumulate rate multiplied by time, which gives a time-weighted average at the
        // end. For example, a rate of 1.0 over 20 s and 0.5 over 40 s gives (20 + 20) / 60 ≈ 0.67.
        var weightedAscentRate = 0f
        var weightedDescentRate = 0f
        var totalO2Toxicity = 0f
        var maxAscentRate: Float? = null
        var maxDescentRate: Float? = null
        for ((split, records) in recordsByDive) {
            val splitSummary = split.diveSummary
            // Built positionally from the split and its summary. When records exist, the copy
            // below overwrites only the ascent and descent fields.
            val baseDive = ApneaDive(
                null, split.startTime, split.totalTime, null, null, splitSummary?.averageDepth, null,
                split.avgHeartRate?.toFloat(), split.avgTemp, splitSummary?.bottomTime, null,
                split.entryLoc, split.exitLoc, null, splitSummary?.maxDepth, null, split.maxHeartRate?.toFloat(),
                split.maxTemp, split.minTemp, split.minHeartRate?.toFloat(),
                splitSummary?.surfaceInterval, null, splitSummary?.hangTime, split.totalDepthChange,
                split.avgVelocity, null, null, split.apneaDiscipline, null, null, split.totalDistance,
                split.poolApneaIntervalType
            )
            val dive = if (records.isEmpty()) {
                baseDive
            } else {
                // Null depths count as 0.0 here, and the first record equal to this value marks
                // the turn from descent to ascent.
                val maxDepth = records.maxOf { it.depth ?: 0.0 }
                var ascentDistance = 0f
                var descentDistance = 0f
                var descentSamples = 0L
                var ascentSamples = 0L
                var maxDepthIndex: Int? = null
                var maxAscentSpeed: Float? = null
                var maxDescentSpeed: Float? = null
                // Samples before the deepest point belong to the descent, the rest to the ascent
                for (index in records.indices) {
                    val record = records[index]
                    // A record with no ascentRate is skipped entirely. If the deepest record has
                    // no rate, the turn is found at a later record of equal depth or not at all,
                    // and then every counted sample stays in the descent.
                    val velocity = record.ascentRate ?: continue
                    var speed = Math.abs(velocity)
                    if (maxDepthIndex == null && record.depth == maxDepth) {
                        maxDepthIndex = index
                    }
                    // Speeds of 0.1 or less count toward neither phase. The deepest record itself
                    // already counts as ascent, because maxDepthIndex is set before this check.
                    if (speed > 0.1f) {
                        if (maxDepthIndex == null) {
                            // The distance is a sum of speeds, so dividing it by the sample count
                            // below gives a mean speed.
                            descentDistance += speed
                            val currentMax = maxDescentSpeed
                            if (currentMax != null) {
                                speed = maxOf(currentMax, speed)
                            }
                            maxDescentSpeed = speed
                            descentSamples += 1L
                        } else {
                            ascentDistance += speed
                            val currentMax = maxAscentSpeed
                            if (currentMax != null) {
                                speed = maxOf(currentMax, speed)
                            }
                            maxAscentSpeed = speed
                            ascentSamples += 1L
                        }
                    }
                }
                val firstMillis = records.firstOrNull()?.timestamp?.millis ?: 0L
                val lastMillis = records.lastOrNull()?.timestamp?.millis ?: 0L
                // When no turn was found, the deepest point is taken as the last record, which
                // makes the computed ascent time 0.
                val maxDepthMillis = if (maxDepthIndex == null) {
                    lastMillis
                } else {
                    records[maxDepthIndex].timestamp?.millis ?: 0L
                }
                // Each time comes first from the split, then from its summary, and only then from
                // record timestamps. With records at 0 ms, the deepest at 12000 ms and the last at
                // 30000 ms, descent is 12 s and ascent is 18 s.
                val descentTime: Long? = split.descentTime?.toLong()
                    ?: splitSummary?.descentTime?.toLong()
                    ?: if (descentSamples == 0L) null else TimeUnit.MILLISECONDS.toSeconds(maxDepthMillis - firstMillis)
                val ascentTime: Long? = split.ascentTime?.toLong()
                    ?: splitSummary?.ascentTime?.toLong()
                    ?: if (ascentSamples == 0L) null else TimeUnit.MILLISECONDS.toSeconds(lastMillis - maxDepthMillis)
                // Summary rates win; otherwise the mean of the counted sample speeds is used, or
                // null when that phase had no samples.
                val avgAscentRate: Float? = splitSummary?.avgAscentRate?.toFloat()
                    ?: if (ascentSamples == 0L) null else ascentDistance / ascentSamples
                val avgDescentRate: Float? = splitSummary?.avgDescentRate?.toFloat()
                    ?: if (descentSamples == 0L) null else descentDistance / descentSamples
                val diveMaxAscentRate = splitSummary?.maxAscentRate?.toFloat() ?: maxAscentSpeed
                val diveMaxDescentRate = splitSummary?.maxDescentRate?.toFloat() ?: maxDescentSpeed
                baseDive.copy(
                    ascentTime = ascentTime,
                    avgAscentRate = avgAscentRate,
                    avgDescentRate = avgDescentRate,
                    descentTime = descentTime,
                    maxAscentRate = diveMaxAscentRate,
                    maxDescentRate = diveMaxDescentRate
                )
            }
            // A later split with the same messageIndex replaces the earlier dive.
            dives[split.messageIndex] = dive

            // In pool apnea the rest intervals do not count for the bottom time
            if ((diveDetail.diveType == DiveType.POOL_APNEA && split.poolApneaIntervalType != PoolApneaIntervalType.REST) ||
                diveDetail.diveType != DiveType.POOL_APNEA
            ) {
                // In other dive types every dive counts, so the summary bottom time is the longest
                // single bottom time, not a sum.
                longestBottomTime = maxOf(longestBottomTime, dive.bottomTime?.toLong() ?: 0L)
            }
            // Missing times add 0, so they add nothing to the totals or to the weighted rates.
            totalAscentTime += (dive.ascentTime ?: 0L).toFloat()
            totalDescentTime += (dive.descentTime ?: 0L).toFloat()
            weightedAscentRate = (dive.avgAscentRate ?: 0f) * (dive.ascentTime ?: 0L) + weightedAscentRate
            weightedDescentRate = (dive.avgDescentRate ?: 0f) * (dive.descentTime ?: 0L) + weightedDescentRate
            val diveMaxAscentRate = dive.maxAscentRate
            if (diveMaxAscentRate != null) {
                // A running maximum across dives. A dive with no rate leaves the current maximum
                // unchanged.
                var value = diveMaxAscentRate.toFloat()
                val currentMax = maxAscentRate
                if (currentMax != null) {
                    value = maxOf(currentMax, value)
                }
                maxAscentRate = value
            }
            val diveMaxDescentRate = dive.maxDescentRate
            if (diveMaxDescentRate != null) {
                var value = diveMaxDescentRate.toFloat()
                val currentMax = maxDescentRate
                if (currentMax != null) {
                    value = maxOf(currentMax, value)
                }
                maxDescentRate = value
            }
            totalO2Toxicity += splitSummary?.hangTime ?: 0f
        }

        // groupBy keeps the sorted order inside each group, so each dive's sections are in time
        // order.
        val sectionsByDive = sections.sortedBy { it.startTime?.millis }.groupBy { it.parentIndex }
        for (group in sectionsByDive.values) {
            val splits = ArrayList<ApneaSplit>()
            // Depth starts at 0 for each dive and each section's end depth is its start minus
            // depthChange. With depthChange -10 and then +10, the sections run from 0 to 10 and
            // back from 10 to 0.
            var depth = 0f
            var elapsed = 0f
            for (section in group) {
                val endDepth = depth - (section.depthChange ?: 0f)
                splits.add(
                    ApneaSplit(
                        null, section.type, elapsed, section.totalTime, section.depthChange,
                        section.avgVelocity, section.minHeartRate, section.avgHeartRate, section.maxHeartRate, depth, endDepth,
                        section.avgTemperature, null
                    )
                )
                // elapsed is the sum of the earlier sections' times, which makes it the offset of
                // the next section from the dive start.
                elapsed += section.totalTime ?: 0f
                depth = endDepth
            }
            val firstSection = group.firstOrNull()
            if (firstSection != null) {
                val index = firstSection.parentIndex
                // A group whose parentIndex matches no dive is dropped.
                val dive = dives[index]
                if (dive != null) {
                    val startDepth = splits.firstOrNull()?.startDepth
                    val endDepth = splits.lastOrNull()?.endDepth
                    val totalTime = dives[index]?.totalTime
                    val verticalSpeed = if (totalTime != null) {
                        // Sum of absolute depth changes divided by the dive's totalTime. In the
                        // example above, 10 + 10 over 40 s gives 0.5. It is null when the dive has
                        // no totalTime.
                        group.map { Math.abs(it.depthChange ?: 0f) }.sum() / totalTime.toFloat()
                    } else {
                        null
                    }
                    // The signed sum, which is 0 for a dive that returns to its start depth.
                    val depthChange = group.map { it.depthChange ?: 0f }.sum()
                    dives[index] = dive.copy(
                        totalDepthChange = depthChange,
                        avgVelocity = verticalSpeed,
                        startDepth = startDepth,
                        endDepth = endDepth,
                        splits = splits
                    )
                }
            }
        }

        // The returned dives are ordered by start time, not by the order of their message indexes.
        val sortedDives = dives.values.sortedBy { it.startTime?.millis }
        // Null distances rank as 0. With no dives at all, horizontalDistance is null.
        val farthestDive = sortedDives.maxByOrNull { it.horizontalDistance ?: 0f }
        val horizontalDistance = farthestDive?.horizontalDistance
        // Only an existing DYN summary is updated; no entry is created for it.
        val dynamicSummary = intervalSummaries[PoolApneaIntervalType.DYN]
        if (dynamicSummary != null) {
            intervalSummaries[PoolApneaIntervalType.DYN] = dynamicSummary.copy(longestDistance = horizontalDistance)
        }
        val measure = sessionSummary?.isPoolLengthUnitMetric
        // A pool length unit is set only when the summary has a measure other than INVALID: METRIC
        // gives meters and any other value gives yards.
        val poolLengthUnit = if (measure != null) {
            if (measure != DisplayMeasure.INVALID) {
                if (measure == DisplayMeasure.METRIC) PoolLengthUnit.Meters else PoolLengthUnit.Yards
            } else {
                null
            }
        } else {
            null
        }
        // Null when either total is zero, which also avoids dividing by zero.
        val avgAscentRate = if (weightedAscentRate == 0f || totalAscentTime == 0f) null else weightedAscentRate / totalAscentTime
        val avgDescentRate = if (weightedDescentRate == 0f || totalDescentTime == 0f) null else weightedDescentRate / totalDescentTime
        val bottomTime = if (longestBottomTime < 0L) null else longestBottomTime
        val diveCount = sortedDives.size
        val ascentTime = if (totalAscentTime == 0f) null else totalAscentTime
        val descentTime = if (totalDescentTime == 0f) null else totalDescentTime
        val o2Toxicity = if (totalO2Toxicity == 0f) null else totalO2Toxicity
        val poolLength = sessionSummary?.poolLength
        var activeTime = 0.0
        // Active time is the sum of totalTime over every interval summary except REST.
        for (intervalSummary in intervalSummaries.filterKeys { it != PoolApneaIntervalType.REST }.values) {
            activeTime += (intervalSummary.totalTime ?: 0f).toDouble()
        }
        val dynamicDistance = intervalSummaries[PoolApneaIntervalType.DYN]?.totalDistance
        val apneaSummary = ApneaSummary(
            avgAscentRate, avgDescentRate, bottomTime, maxAscentRate, maxDescentRate, diveCount, ascentTime,
            descentTime, dynamicDistance, horizontalDistance, o2Toxicity, poolLength, poolLengthUnit,
            activeTime.toFloat(), intervalSummaries
        )
        return ApneaDives(sortedDives, apneaSummary)
    }

    /**
     * Returns null when diveId is unset or when the stored readiness entry for that id is missing.
     */
    suspend fun fetchDeviceInfo() = diveId?.let { id ->
        DiveDatabaseAccess.getInstance().getReadinessDao().executeSuspending(id)?.toDiveDeviceInfo()
    }

    /**
     * Status depends on the gas's message index and on the current dive type, so it can differ if
     * r has not yet set that type.
     */
    internal fun FitGas.toGas(): Gas {
        val type = Gas.gasTypeFromPercents(oxygenContent, heliumContent)
        val gasStatus = Gas.GasStatus.fromFitStatus(messageIndex, this.status, diveDetail.diveType)
        val gasMode = mode?.let { Gas.GasMode.fromFitType(it) }
        return Gas(
            gasMode = gasMode,
            gasStatus = gasStatus,
            gasType = type,
            percentOxygen = oxygenContent,
            percentHelium = heliumContent
        )
    }

    /**
     * Returns null when no records arrived. Otherwise each row holds ten values in the column
     * order that recordMetaData lists, and rows keep arrival order rather than time order.
     */
    internal fun buildRecords(): DiveRecords? {
        if (diveSamples.isEmpty()) {
            return null
        }
        val records = ArrayList<List<Double?>>()
        for (sample in diveSamples) {
            val timestamp = sample.timestamp?.millis?.toDouble()
            val velocity = sample.ascentRate?.toDouble()
            records.add(
                listOf(
                    timestamp,
                    sample.depth,
                    sample.nextStopDepth,
                    sample.temperature,
                    sample.heartRate,
                    sample.po2,
                    sample.rmv,
                    sample.pressureSac,
                    sample.volumeSac,
                    velocity
                )
            )
        }
        val recordMetaData = listOf(
            RecordMetaData(RecordMetaData.Key.Timestamp, 0),
            RecordMetaData(RecordMetaData.Key.Depth, 1),
            RecordMetaData(RecordMetaData.Key.NextStopDepth, 2),
            RecordMetaData(RecordMetaData.Key.Temperature, 3),
            RecordMetaData(RecordMetaData.Key.HR, 4),
            RecordMetaData(RecordMetaData.Key.PO2, 5),
            RecordMetaData(RecordMetaData.Key.RMV, 6),
            RecordMetaData(RecordMetaData.Key.PSAC, 7),
            RecordMetaData(RecordMetaData.Key.VSAC, 8),
            RecordMetaData(RecordMetaData.Key.Velocity, 9)
        )
        // Null temperatures rank as Double.MAX_VALUE, so they lose to any real value. If every
        // temperature is null, the first row is chosen and no temperature alert is added.
        val minTemperature = records.minBy { it[3] ?: Double.MAX_VALUE }
        val maxDepth = records.maxBy { it[1] ?: Double.MIN_VALUE }
        val minTemperatureTime = minTemperature[0]
        if (minTemperatureTime != null) {
            val temperature = minTemperature[3]
            if (temperature != null) {
                alerts.add(
                    DiveAlert(minTemperatureTime.toLong(), AlertType.MinTemp, data = listOf(temperature.toString()))
                )
            }
        }
        // A max-depth alert is added whenever the chosen row has a timestamp, with no extra data.
        val maxDepthTime = maxDepth[0]
        if (maxDepthTime != null) {
            alerts.add(DiveAlert(maxDepthTime.toLong(), AlertType.MaxDepth))
        }
        // alerts is the shared list, so the result also includes the alerts built from events in
        // o.
        return DiveRecords(records.size, records, recordMetaData, alerts)
    }

    /**
     * One TankSensorLite per sensor, in sensor order. Its pressures come from the first summary
     * with the same antChannelId, or are null when there is none.
     */
    internal fun buildTankSensors(): ArrayList<TankSensorLite> {
        return tankSensors.mapTo(ArrayList(tankSensors.size)) { sensor ->
            val pressureData = tankPressures.firstOrNull { it.antChannelId == sensor.antChannelId }
            var startingPressure = pressureData?.startingPressure?.toDouble()
            var endingPressure = pressureData?.endingPressure?.toDouble()
            // Pressures are converted with the imperial pressure conversion only for sensors that
            // report Psi.
            if (sensor.pressureUnit == Gas.PressureUnit.Psi) {
                startingPressure = startingPressure?.let { Measurements.Unit.Pressure.toImperial(it).toDouble() }
                endingPressure = endingPressure?.let { Measurements.Unit.Pressure.toImperial(it).toDouble() }
            }
            TankSensorLite(
                endingPressure,
                sensor.name ?: "",
                sensor.pressureUnit ?: Gas.PressureUnit.Unknown,
                sensor.ratedPressure,
                sensor.reservePressure,
                startingPressure,
                sensor.tankIndex ?: 0,
                sensor.usedForGasRate == true,
                pressureData?.volumeUsed?.toDouble(),
                sensor.antChannelId
            )
        }
    }

    override fun a(mesg: FileCreatorMesg) {
        // File creator messages are not used
    }

    /**
     * A later message of this kind overwrites both values.
     */
    override fun b(mesg: R2_2) {
        startTime = mesg.r(mesg.k(4))?.let { it.a().time }
        diveId = mesg.k(3)
    }

    /**
     * Adds one record per message. The time is null when the message has no usable timestamp.
     */
    override fun c(mesg: e6_2) {
        val time = mesg.r(mesg.k(253))?.let { DateTime(it.a()) }
        val record = FitDiveRecord(
            time,
            mesg.i(78)?.toDouble(),
            mesg.i(2)?.toDouble(),
            mesg.i(92)?.toDouble(),
            mesg.i(93)?.toDouble(),
            mesg.h(13)?.toDouble(),
            mesg.l(3)?.toDouble(),
            mesg.i(129)?.toDouble(),
            mesg.i(126)?.toDouble(),
            mesg.i(125)?.toDouble(),
            mesg.i(124)?.toDouble(),
            mesg.i(127)
        )
        diveSamples.add(record)
    }

    /**
     * Produces the text data of an alert. Setpoints are formatted with the default locale's number
     * format from the first stored config, and the other values are converted with toString.
     */
    fun alertMessage(type: AlertType, alert: k2_2): String? =
        when (type) {
            AlertType.SetpointManualLow, AlertType.SetpointAutoLow, AlertType.SetpointLowSettingChanged ->
                diveDetail.config?.firstOrNull()?.ccrLowSetPoint?.let {
                    NumberFormat.getNumberInstance().format(it.toFloat())
                }
            AlertType.SetpointManualHigh, AlertType.SetpointAutoHigh, AlertType.SetpointHighSettingChanged ->
                diveDetail.config?.firstOrNull()?.ccrHighSetPoint?.let {
                    NumberFormat.getNumberInstance().format(it.toFloat())
                }
            AlertType.GasSwitch -> alert.k(3).toString()
            AlertType.TankCritical, AlertType.TankBatteryLow, AlertType.TankReserve -> {
                // When called from o, the alert's b() has always returned DIVE_ALERT, so this
                // branch yields null there.
                if (alert.b() == Event.DIVE_ALERT) {
                    null
                } else {
                    alert.k(3).toString()
                }
            }
            AlertType.ConservatismChanged -> gfLowValue.toString()
            AlertType.ChangedApneaDiscipline -> apneaDiscipline?.b().toString()
            else -> null
        }

    /**
     * Gas index and contents are stored as read. toGas derives type and status from them later.
     */
    override fun l(mesg: r1) {
        val gasIndex: Int = mesg.j(254, 65535)
        val oxygenContent = mesg.l(0)?.toInt()
        val heliumContent = mesg.l(1)?.toInt()
        val mode = mesg.t()
        val status = mesg.u()?.ordinal
        gasList.add(FitGas(gasIndex, oxygenContent, heliumContent, mode, status))
    }

    /**
     * waterType is assigned on the existing environment object, while r replaces environment with
     * a copy. The copy keeps the other fields, so either order of these two messages preserves
     * both.
     */
    override fun m(mesg: u1_2) {
        val environment = diveDetail.environment
        val waterType = mesg.u()
        environment.waterType = waterType?.let { DiveEnvironment.WaterType.fromFitWaterType(it) }
        diveDetail.environment.waterDensity = mesg.i(5)
        val disciplineValue = mesg.l(52)
        val discipline = if (disciplineValue == null) null else ApneaDiscipline.a(disciplineValue)
        diveDetail.freeDiveType = discipline?.let { FreeDiveTypeUtil.fromFitApneaDiscipline(it) }

        val ccrLowSetPoint = mesg.i(26)
        val ccrHighSetPoint = mesg.i(27)
        val lowSwitchModeValue = mesg.l(25)
        val lowSwitchMode = if (lowSwitchModeValue == null) null else CcrSetpointSwitchMode.a(lowSwitchModeValue)
        val lowCcrMode = lowSwitchMode?.let { DiveConfig.CCRMode.fromFitMode(it) }
        val highSwitchDepth = mesg.i(23)
        val lowSwitchDepth = mesg.i(24)
        val highSwitchModeValue = mesg.l(22)
        val highSwitchMode = if (highSwitchModeValue == null) null else CcrSetpointSwitchMode.a(highSwitchModeValue)
        val highCcrMode = highSwitchMode?.let { DiveConfig.CCRMode.fromFitMode(it) }
        // Built from the same two values that are kept below as gfLowValue and gfHighValue for
        // alert text.
        val conservatism = DiveConfig.Conservatism.fromGfValues(mesg.l(2)?.toInt(), mesg.l(3)?.toInt())
        val tissueModel = DiveConfig.TissueModel.fromFitModel(mesg.t())
        // The config list is replaced with a single entry, so the last message of this kind wins.
        diveDetail.config = listOf(
            DiveConfig(
                ccrLowSetPoint,
                ccrHighSetPoint,
                lowCcrMode,
                highSwitchDepth,
                lowSwitchDepth,
                highCcrMode,
                conservatism = conservatism,
                tissueModel = tissueModel
            )
        )
        gfHighValue = mesg.l(3)
        gfLowValue = mesg.l(2)
        val apneaDisciplineValue = mesg.l(52)
        apneaDiscipline = if (apneaDisciplineValue == null) null else ApneaDiscipline.a(apneaDisciplineValue)
    }

    /**
     * Adds one summary per message, in arrival order.
     */
    override fun n(mesg: w1_2) {
        val diveSummary = FitDiveSummary(
            mesg.j(0, 65535),
            mesg.j(1, 65535),
            mesg.k(10),
            mesg.j(7, 65535),
            mesg.j(8, 65535),
            mesg.l(5)?.toInt(),
            mesg.l(6)?.toInt(),
            mesg.j(9, 65535),
            mesg.i(3),
            mesg.i(2),
            mesg.i(11),
            mesg.k(4),
            mesg.i(12)?.toDouble(),
            mesg.i(14)?.toDouble(),
            mesg.i(13)?.toDouble(),
            mesg.i(25),
            mesg.i(17)?.toDouble(),
            mesg.i(22)?.toDouble(),
            mesg.i(23)?.toDouble(),
            mesg.i(24)?.toDouble(),
            mesg.i(16)?.toDouble(),
            mesg.i(15)?.toDouble()
        )
        recordList.add(diveSummary)
    }

    override fun o(mesg: k2_2) {
        // Messages without an event are ignored.
        val event = mesg.b() ?: return
        when (event) {
            // These two events become alerts without data, and they are dropped when they have no
            // timestamp.
            Event.BATTERY_LOW, Event.USER_MARKER -> {
                val timestamp = mesg.timestamp
                if (timestamp != null) {
                    val millis = DateTime(timestamp.a()).millis
                    val type = when (event) {
                        Event.BATTERY_LOW -> AlertType.BatteryLow
                        Event.USER_MARKER -> AlertType.Bookmark
                        else -> return
                    }
                    alerts.add(DiveAlert(millis, type))
                }
            }
            Event.DIVE_ALERT -> {
                val alertNumber = mesg.k(3) ?: return
                val number = alertNumber.toInt()
                // Alert number 0 enables deco on the profile before the type lookup, so this
                // happens even if the number has no AlertType.
                if (number == 0) {
                    diveDetail.profile = diveDetail.profile.copy(decoEnabled = true)
                }
                val type = AlertType.fromFitAlertNumber(number) ?: return
                val timestamp = mesg.timestamp ?: return
                val millis = DateTime(timestamp.a()).millis
                val message = alertMessage(type, mesg)
                // A conservatism change carries the low value as its message and the high value as
                // extra data.
                val extraMessage = when (type) {
                    AlertType.ConservatismChanged -> gfHighValue.toString()
                    else -> null
                }
                alerts.add(DiveAlert(millis, type, data = listOf(message, extraMessage)))
            }
            Event.TIMER -> {
                if (mesg.eventType == EventType.START) {
                    val startTimerTimestamp = diveDetail.startTimerTimestamp
                    // Keep the earliest timer start
                    if (startTimerTimestamp == null || mesg.timestamp.b() < startTimerTimestamp) {
                        diveDetail.startTimerTimestamp = mesg.timestamp.b()
                    }
                }
            }
            // Kept raw in events instead of being turned into alerts here.
            Event.DIVE_GAS_SWITCHED, Event.TANK_PRESSURE_RESERVE, Event.TANK_PRESSURE_CRITICAL,
            Event.TANK_BATTERY_LOW -> {
                events.add(mesg)
            }
            else -> {
            }
        }
    }

    /**
     * The summary holds only maximum and average depth. The six trailing nulls leave out the
     * rates, depth change, speed, discipline and interval type that split entries carry.
     */
    override fun p(mesg: n4_2) {
        // Once splits have arrived they replace these samples
        if (splitsReady) {
            return
        }
        // Each location is null unless both its latitude and longitude are present.
        val startLocation = semicirclesToLocation(mesg.j(3, 65535), mesg.j(4, 65535))
        val endLocation = semicirclesToLocation(mesg.j(5, 65535), mesg.j(6, 65535))
        val index: Int = mesg.j(254, 65535)
        val time = mesg.r(mesg.k(2))?.let { DateTime(it.a()) }
        val diveSummary = FitDiveSummary(
            maxDepth = mesg.i(123),
            averageDepth = mesg.i(122)
        )
        samples.add(
            FitApneaMiniDive(
                index,
                time,
                mesg.i(8),
                startLocation,
                endLocation,
                mesg.h(50)?.toFloat(),
                mesg.h(124)?.toFloat(),
                mesg.h(51)?.toFloat(),
                mesg.l(63)?.toInt(),
                mesg.l(15)?.toInt(),
                mesg.l(16)?.toInt(),
                mesg.i(9),
                diveSummary,
                null,
                null,
                null,
                null,
                null,
                null
            )
        )
    }

    /**
     * Tank pods become FitTankSensor entries, a topside buoy only records its channel id, and
     * every other sensor type is ignored.
     */
    override fun q(mesg: G6_2) {
        if (mesg.v() == WirelessSensorType.TANK_POD) {
            val antChannelId = mesg.k(0)
            val antDeviceNumber = mesg.j(254, 65535)
            val name = mesg.m(91)
            val pressureUnit = Gas.PressureUnit.fromFitUnit(mesg.u())
            val ratedPressure = mesg.j(75, 65535)
            val reservePressure = mesg.j(76, 65535)
            val usedForGasRateValue = mesg.l(78)
            // A missing value compares unequal to Bool.TRUE and becomes false.
            val usedForGasRate = (if (usedForGasRateValue == null) null else Bool.a(usedForGasRateValue)) == Bool.TRUE
            val ownTank = mesg.t() == SensorLocation.OWN_TANK
            tankSensors.add(
                FitTankSensor(
                    antChannelId,
                    antDeviceNumber,
                    name,
                    pressureUnit,
                    ratedPressure,
                    reservePressure,
                    usedForGasRate,
                    ownTank
                )
            )
        } else if (mesg.v() == WirelessSensorType.TOPSIDE_BUOY) {
            buoyAntChannelId = mesg.k(0)
        }
    }

    /**
     * Reads the dive type from v(), falling back to u(). If neither maps to a known type, the type
     * set earlier is kept.
     */
    override fun r(mesg: J6_2) {
        val diveType = mesg.v()?.let { DiveTypeUtil.fromFitSubSportId(it.a()) }
            ?: mesg.u()?.let { DiveTypeUtil.fromFitSubSportId(it.a()) }
        if (diveType != null) {
            diveDetail.diveType = diveType
        }
        sessionMessageIndex = mesg.j(254, 65535)
        val environment = diveDetail.environment
        // Only the three temperatures are replaced. The other environment fields, such as those
        // set in m, carry over through copy.
        diveDetail.environment = environment.copy(
            avgTemperature = mesg.h(57)?.toFloat(),
            maxTemperature = mesg.h(58)?.toFloat(),
            minTemperature = mesg.h(150)?.toFloat()
        )
        diveDetail.totalTimerTime = mesg.i(8)
        diveDetail.performance = diveDetail.performance.copy(
            mesg.l(16)?.toInt(),
            mesg.j(11, 65535),
            mesg.l(17)?.toInt(),
            mesg.l(64)?.toInt(),
            mesg.j(155, 65535),
            mesg.l(144)?.toInt(),
            mesg.j(146, 65535),
            mesg.l(143)?.toInt(),
            mesg.j(145, 65535)
        )
        // Replaces any earlier summary.
        summary = FitDiveSummary(
            referenceIndex = mesg.j(254, 65535),
            number = mesg.k(156),
            percentStartN2 = mesg.j(145, 65535),
            percentEndN2 = mesg.j(146, 65535),
            percentStartCNS = mesg.l(143)?.toInt(),
            percentEndCNS = mesg.l(144)?.toInt(),
            o2Toxicity = mesg.j(155, 65535),
            maxDepth = mesg.i(141),
            averageDepth = mesg.i(140),
            surfaceInterval = mesg.k(142),
            poolLength = mesg.i(44),
            isPoolLengthUnitMetric = mesg.t()
        )
        val startLocation = semicirclesToLocation(mesg.j(3, 65535), mesg.j(4, 65535))
        val endLocation = semicirclesToLocation(mesg.j(38, 65535), mesg.j(39, 65535))
        diveDetail.location = diveDetail.location.copy(startLocation, endLocation)
    }

    /**
     * Handles every split message. The first one clears whatever p collected. The four per-dive
     * split types add dive entries, DIVE_SECTION adds sections, and other types are ignored.
     */
    override fun s(mesg: v7_2) {
        if (!splitsReady) {
            // Splits replace the samples collected so far
            samples.clear()
            splitsReady = true
        }
        val splitTypeValue = mesg.l(0)
        val splitType = if (splitTypeValue == null) null else SplitType.a(splitTypeValue)
        when (splitType) {
            SplitType.ASCENT_SPLIT, SplitType.DESCENT_SPLIT, SplitType.INTERVAL_ACTIVE, SplitType.INTERVAL_REST -> {
                val startLocation = semicirclesToLocation(mesg.j(21, 65535), mesg.j(22, 65535))
                val endLocation = semicirclesToLocation(mesg.j(23, 65535), mesg.j(24, 65535))
                val index: Int = mesg.j(254, 65535)
                val time = mesg.r(mesg.k(9))?.let { DateTime(it.a()) }
                val diveSummary = FitDiveSummary(
                    maxDepth = mesg.i(122),
                    averageDepth = mesg.i(121),
                    bottomTime = mesg.i(2),
                    hangTime = mesg.i(119),
                    avgAscentRate = mesg.i(113)?.toDouble(),
                    avgDescentRate = mesg.i(115)?.toDouble(),
                    maxAscentRate = mesg.i(114)?.toDouble(),
                    maxDescentRate = mesg.i(116)?.toDouble()
                )
                // Pool apnea reads its vertical speed from a different field than other dive
                // types.
                val verticalSpeed = if (diveDetail.diveType.isPoolApnea()) mesg.i(4) else mesg.i(26)
                val disciplineValue = mesg.l(120)
                val discipline = if (disciplineValue == null) null else ApneaDiscipline.a(disciplineValue)
                val freeDiveType = discipline?.let { FreeDiveTypeUtil.fromFitApneaDiscipline(it) }
                // An interval type is set only for pool apnea, where it maps the same split type
                // read above.
                val intervalType = if (diveDetail.diveType.isPoolApnea()) {
                    val value = mesg.l(0)
                    val type = if (value == null) null else SplitType.a(value)
                    toPoolApneaIntervalType(type!!)
                } else {
                    null
                }
                samples.add(
                    FitApneaMiniDive(
                        index,
                        time,
                        mesg.i(2),
                        startLocation,
                        endLocation,
                        mesg.h(32)?.toFloat(),
                        mesg.h(34)?.toFloat(),
                        mesg.h(33)?.toFloat(),
                        mesg.l(124)?.toInt(),
                        mesg.l(15)?.toInt(),
                        mesg.l(16)?.toInt(),
                        mesg.i(3),
                        diveSummary,
                        mesg.i(117),
                        mesg.i(118),
                        readDepthChange(mesg)?.toFloat(),
                        verticalSpeed,
                        freeDiveType,
                        intervalType
                    )
                )
            }
            SplitType.DIVE_SECTION -> {
                // Sections without a start time are dropped.
                val time = mesg.r(mesg.k(9))?.let { DateTime(it.a()) } ?: return
                val parentIndex: Int = mesg.j(91, 65535)
                val sectionType = ApneaSectionType.fromDiveSectionType(mesg.t())
                sections.add(
                    FitApneaDiveSplit(
                        parentIndex,
                        sectionType,
                        mesg.i(2),
                        readDepthChange(mesg)?.toFloat(),
                        mesg.i(26),
                        mesg.l(124)?.toFloat(),
                        mesg.l(15)?.toFloat(),
                        mesg.l(16)?.toFloat(),
                        mesg.h(32)?.toFloat(),
                        time
                    )
                )
            }
            else -> {
            }
        }
    }

    /**
     * Stores one summary per interval type. A type with no mapping is logged and dropped, and a
     * repeated type replaces the earlier summary.
     */
    override fun t(mesg: y7_2) {
        val splitTypeValue = mesg.l(0)
        val splitType = if (splitTypeValue == null) null else SplitType.a(splitTypeValue)
        val intervalType = toPoolApneaIntervalType(splitType!!)
        if (intervalType == null) {
            AppLogger.error("DiveDetailFitParser", "Invalid interval type", null)
            return
        }
        val count = mesg.j(3, 65535)
        val totalTime = mesg.i(4)
        val totalDistance = mesg.i(5)
        val avgSpeed = mesg.i(6)
        val maxSpeed = mesg.i(7)
        val avgHeartRate = mesg.l(10)?.toFloat()
        val maxHeartRate = mesg.l(11)?.toFloat()
        val minHeartRate = mesg.l(87)?.toFloat()
        intervalSummaries[intervalType] = PoolApneaIntervalSummary(
            totalIntervals = count,
            totalTime = totalTime,
            minHR = minHeartRate,
            avgHR = avgHeartRate,
            maxHR = maxHeartRate,
            totalDistance = totalDistance,
            longestDistance = null,
            avgVelocity = avgSpeed,
            maxVelocity = maxSpeed
        )
    }

    override fun u(mesg: Y7_2) {
        // Adds one entry per message. buildTankSensors uses only the first entry for each channel.
        tankPressures.add(TankSummary(mesg.k(0), mesg.i(1), mesg.i(2), mesg.i(3)))
    }

    override fun v(mesg: a8_2) {
        // Re-sending a key replaces the stored message.
        messagesByIndex[mesg.k(0)] = mesg
    }

    override fun w(mesg: o9_2) {
        val line = mesg.m(17) ?: return
        noteLines.add(line)
        // Notes are rebuilt from every line on each call, so they always hold all lines received
        // so far, joined by newlines.
        diveDetail.notes = noteLines.joinToString("\n")
    }

    companion object {
        @JvmStatic
        fun readDepthChange(mesg: v7_2): Int? {
            val first = mesg.j(13, 65535)
            val second = mesg.j(14, 65535)
            if (first == null && second == null) {
                return null
            }
            return (first ?: 0) - (second ?: 0)
        }

        // Converts FIT semicircles to degrees
        @JvmStatic
        fun semicirclesToLocation(latitude: Int?, longitude: Int?): Location? {
            // Both coordinates are required. A value of 2^30 semicircles becomes 90 degrees.
            if (latitude != null && longitude != null) {
                val degrees = 180.0
                return Location(
                    latitude * degrees / Math.pow(2.0, 31.0),
                    longitude * degrees / Math.pow(2.0, 31.0)
                )
            }
            return null
        }
    }
}
