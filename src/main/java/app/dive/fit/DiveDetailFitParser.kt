/*
 * Decodes an offline dive's FIT bytes with a G4_2 decoder and turns what a DiveDetailFitParser2
 * session collected into a dive detail and its records. parse registers the session on the
 * decoder's listener lists, decodes, then reads the session's summaries, samples, gases, messages
 * and events to build an updated diveDetail. It writes that detail back into the session before
 * deriving alerts and records from it. The session is shared mutable state, so the later steps
 * depend on that write-back happening first. Any exception is logged and rethrown.
 */
package app.dive.fit

import app.util8.ComposeHelpers
import app.device2.OfflineDiveDetailParseResult
import app.device2.OfflineDiveDetailRecord
import app.dive.util3.AppLogger
import app.dive.util3.DiveApiUtil
import app.adapters.AppHelpers
import com.garmin.android.apps.dive.network.gcs.dto.activity.AlertType
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveAlert
import com.garmin.android.apps.dive.network.gcs.dto.activity.getName
import com.garmin.android.apps.dive.network.gcs.dto.activity.isPoolApnea
import app.dive.sync.OfflineFenveTixManager.OfflineDiveState
import com.garmin.fit.G4_2
import java.io.ByteArrayInputStream
import org.joda.time.DateTime

/**
 * Parses the fit content of an offline dive into the dive detail of [parserSession] and its records.
 **/
internal class DiveDetailFitParser(
    private val fitBytes: ByteArray,
    private val parserSession: DiveDetailFitParser2
) {
    /**
     * Returns the parsed detail and its records, and throws after logging when decoding fails or
     * the session recorded no start time.
     */
    suspend fun parse(): OfflineDiveDetailParseResult {
        AppLogger.d(LOG_TAG, "Parsing offline fit record.")
        val decoder = G4_2()
        val session = parserSession
        // The session is registered on every listener list before decoding, so it collects those
        // records during decoder.c. Renrilio records go to its own listener.
        decoder.f.add(session)
        decoder.g.add(session)
        decoder.W0.add(session)
        decoder.R0.add(session)
        decoder.K1.add(session)
        decoder.S0.add(session)
        decoder.U0.add(session)
        decoder.E0.add(session)
        decoder.B5.add(session)
        decoder.Z0.add(session)
        decoder.H0.add(session)
        decoder.R.add(session)
        decoder.q6.add(session)
        decoder.L1.add(session)
        decoder.l2.add(session)
        decoder.m6.add(session)
        decoder.f7.add(session.renrilioListener)
        try {
            // use closes the stream whether decoding succeeds or throws, and the whole result is
            // built inside the block, so the block's value is what parse returns.
            return ByteArrayInputStream(fitBytes).use { inputStream ->
                decoder.c(inputStream)

                // startTime is filled by the listeners during decoding; without it the parse fails
                // here, and the catch below logs and rethrows this exception.
                val creationTime = session.startTime ?: throw Exception("Creation date is null when parsing fit file")

                // A summary of the session is the dive's summary; summaries of a lap are attached to that lap
                var summary: FitDiveSummary? = null
                for (item in session.recordList) {
                    val referenceMesg = item.referenceMessage
                    val referenceIndex = item.referenceIndex
                    // A record becomes the dive summary only when it points at message 18 and at
                    // the session's own message index; if several match, the last one in
                    // recordList wins.
                    if (session.sessionMessageIndex == referenceIndex && referenceMesg == 18) {
                        summary = item
                        continue
                    }
                    // Lap summaries are ignored once split messages have replaced the laps.
                    // Summaries for unknown laps are dropped.
                    if (referenceMesg != 19 || session.splitsReady) {
                        continue
                    }
                    // A lap summary is matched to the first sample whose messageIndex equals the
                    // summary's referenceIndex.
                    val lapIndex = session.samples.indexOfFirst { it.messageIndex == referenceIndex }
                    if (lapIndex != -1) {
                        // The sample slot is replaced by a copy that carries the summary, so the
                        // first-lap fallback below can find it.
                        session.samples[lapIndex] = session.samples[lapIndex].copy(diveSummary = item)
                    }
                }
                // Falls back to the first lap summary, then to the session summary. If that is still
                // null, every summary-derived field below is null.
                if (summary == null) {
                    // For example, with no session-level match and two lap summaries attached, the
                    // one on the earlier sample in samples order is used.
                    summary = session.samples.mapNotNull { it.diveSummary }.firstOrNull() ?: session.summary
                }

                // Maps each tank sensor's ANT channel id to its name and drops sensors missing
                // either value; with duplicate channel ids, toMap keeps the last name. The map
                // labels the messages below.
                val sensors = session.tankSensors.mapNotNull { sensor ->
                    val antChannelId = sensor.antChannelId
                    val name = sensor.name
                    if (antChannelId != null && name != null) antChannelId to name else null
                }.toMap()
                session.normalizeSampleTimes()
                val dives = session.buildApneaDives(summary)
                val localDetail = session.diveDetail
                val title = localDetail.diveType.getName(AppHelpers.getAppContext())
                val deviceInfo = session.fetchDeviceInfo()

                val startTime = DateTime(creationTime)
                val diveNumber = summary?.number
                // Each of these five fields comes from the summary, so a null summary clears them
                // rather than keeping the session's values.
                val performance = session.diveDetail.performance.copy(
                    startCns = summary?.percentStartCNS,
                    endCns = summary?.percentEndCNS,
                    startN2 = summary?.percentStartN2,
                    endN2 = summary?.percentEndN2,
                    o2Toxicity = summary?.o2Toxicity
                )
                val avgRmv = summary?.avgRMV
                val avgVolumeSac = summary?.avgVSAC
                val avgPressureSac = summary?.avgPSAC
                // The water density that the dive settings message stored in the environment.
                val waterDensity = session.diveDetail.environment.waterDensity
                val equipment = session.diveDetail.equipment.copy(
                    gases = session.gasList.sortedWith(TimestampComparator(3)).map { with(session) { it.toGas() } }
                )
                val sensorData = session.buildTankSensors()
                val profile = session.diveDetail.profile
                // Surface intervals between the apnea dives, without the one before the first dive
                val surfaceIntervalTotal = (dives.apneaDives ?: emptyList()).drop(1).sumOf { it.surfaceInterval ?: 0L }
                val updatedProfile = profile.copy(
                    maxDepth = summary?.maxDepth,
                    bottomTime = if (session.diveDetail.diveType.isPoolApnea()) session.diveDetail.totalTimerTime else summary?.bottomTime,
                    averageDepth = summary?.averageDepth,
                    surfaceInterval = summary?.surfaceInterval,
                    totalSurfaceTime = if (surfaceIntervalTotal > 0L) surfaceIntervalTotal else null
                )
                // Each message is converted using the sensor-name map and the buoy's ANT channel
                // id.
                val messages = session.messages.map { it.toApiModel(sensors, session.buoyAntChannelId) }
                // DiveApiUtil.buildDiveAlerts below is given session.diveDetail, so this
                // assignment must come first; an empty message list is stored as null.
                session.diveDetail = localDetail.copy(
                    apnea = dives,
                    avgPSAC = avgPressureSac,
                    avgVSAC = avgVolumeSac,
                    avgRMV = avgRmv,
                    deviceInfo = deviceInfo,
                    environment = localDetail.environment.copy(waterDensity = waterDensity),
                    equipment = equipment,
                    name = title,
                    number = diveNumber,
                    performance = performance,
                    profile = updatedProfile,
                    startTime = startTime,
                    renrilioMessages = if (messages.isNotEmpty()) messages else null,
                    tankSensors = sensorData
                )

                // Turns decoded events into alerts. Events without a timestamp are skipped, and so
                // are events whose mapped type is not one of the four cases, including a null
                // event, which maps to -1.
                for (item in session.events) {
                    val timestamp = item.timestamp ?: continue
                    val millis = DateTime(timestamp.a()).millis
                    val type = when (item.b()?.let { GasEventSwitchMaps.`$SwitchMap$com$garmin$fit$Event`[it.ordinal] } ?: -1) {
                        1 -> AlertType.GasSwitch
                        2 -> AlertType.TankBatteryLow
                        3 -> AlertType.TankCritical
                        4 -> AlertType.TankReserve
                        else -> continue
                    }

                    // The alert carries a one-element text list when alertMessage returns text,
                    // and null otherwise.
                    val text = session.alertMessage(type, item)
                    val alertData = text?.let { listOf(it) }
                    session.alerts.add(DiveAlert(millis, type, null, null, alertData))
                }

                // Alerts derived from the finished detail are appended after the event alerts.
                session.alerts.addAll(DiveApiUtil.buildDiveAlerts(session.diveDetail))
                // fillInMissingRecords runs only when buildRecords returns non-null; otherwise
                // records stays null and is returned as null.
                var records = session.buildRecords()?.fillInMissingRecords()
                // For pool apnea, record data and metadata are replaced by values computed from
                // each apnea dive's mini summary; if that calculation returns null, the filled
                // records are kept.
                if (session.diveDetail.diveType.isPoolApnea() && records != null) {
                    val summaries = session.diveDetail.apnea?.apneaDives?.map { it.toMiniDiveSummary() }
                    val poolRecords = records.calculatePoolApneaRecords(summaries)
                    if (poolRecords != null) {
                        records = records.copy(
                            recordData = poolRecords.second,
                            recordMetaDatas = poolRecords.first
                        )
                    }
                }
                // The stored creation timestamp prefers the session's start timer timestamp and
                // falls back to the start time required above.
                val sessionStartTimeMillis = session.diveDetail.startTimerTimestamp ?: creationTime
                OfflineDiveDetailParseResult(
                    offlineRecord = OfflineDiveDetailRecord(
                        offlineDiveState = OfflineDiveState.SyncedActivity,
                        detail = session.diveDetail,
                        createdTimestamp = sessionStartTimeMillis
                    ),
                    records = records
                )
            }
        } catch (e: Exception) {
            // Logs first and then rethrows, so callers still receive the original exception,
            // including the missing-start-time one.
            logParseFailure(e)
            throw e
        }
    }

    /**
     * Logs a failure to parse the fit content.
     **/
    private fun logParseFailure(e: Exception) {
        // Passes only the exception's message, which may be null, together with the tag.
        ComposeHelpers.logError("Failed to parse fit content: ", e.message, LOG_TAG, null)
    }

    private companion object {
        const val LOG_TAG = "DiveDetailFitParser"
    }
}
