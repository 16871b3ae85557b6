/*
 * Turns readiness results reported by a device into a ReadinessDayData row and saves it, and
 * publishes the latest stored readiness through readinessState. The companion starts watching the
 * data source when the class loads and collects readinessState eagerly. saveReadiness reads that
 * state so it can skip saving another unit's results when the paired device already has readiness
 * from today.
 */
package app.readiness

import android.text.format.DateUtils
import app.database2.DiveDatabaseAccess
import app.device2.ReadinessDayDto
import app.devices4.PairedDeviceManager
import app.readiness2.ReadinessDayData
import com.garmin.android.apps.dive.type.DiveReadinessFactorClassification
import com.garmin.android.apps.dive.ui.common.compose.data.CompDateTime
import com.garmin.android.apps.dive.ui.common.states.SleepState
import com.garmin.android.apps.dive.ui.profile.readiness.DiveReadinessFeedback
import com.garmin.android.apps.dive.ui.profile.readiness.DiveReadinessJetLagSeverity
import com.garmin.android.apps.dive.ui.profile.readiness.TrainingHistoryTrainingStatus
import com.garmin.android.apps.dive.ui.profile.readiness.DiveReadinessFactorClassification as ReadinessFactorClassification
import com.garmin.proto.generated.GDIDive
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * Saves readiness results reported for a device unit and exposes the latest readiness for a device.
 */

class ReadinessSync {

    suspend fun saveReadiness(readinessResults: GDIDive.DiveReadinessResults, unitId: Long) {
        val currentReadiness = readinessState.value

        val savedDeviceUnit = PairedDeviceManager.getDeviceIds()?.unitID
        //default classification when there's no input
        val diveClassification = DiveReadinessFactorClassification.values()
            .getOrNull(readinessResults.classificationFactorRecentDive)
            ?: DiveReadinessFactorClassification.NOT_AVAILABLE
        // Results from a unit other than the paired device are dropped when the current readiness
        // belongs to the paired device and was updated today. Results from the paired device
        // itself are not skipped here. Before readinessState's first emission currentReadiness is
        // null, so this check does not apply.
        if (savedDeviceUnit != unitId && currentReadiness?.readiness != null) {
            if (currentReadiness.deviceUnitId == savedDeviceUnit && DateUtils.isToday(
                    currentReadiness.readiness.lastUpdatedLocal.millis
                )
            ) {
                // latest data is saved, skip save to DB
                return
            }
        }
        // Protobuf presence checks turn unset optional fields into null instead of their default
        // zero. Ordinal-based enum lookups use getOrNull, so an out-of-range value also becomes
        // null.
        val readinessData = ReadinessDayData(
            // device timestamps count seconds from 1989-12-31 00:00 UTC
            lastUpdatedUtc = CompDateTime(DateTime((readinessResults.timestampUtc + 631065600L) * 1000L)),
            score = if (readinessResults.hasScore()) readinessResults.score else null,
            dcsRisk = readinessResults.dcsWarning,
            hasDives = !readinessResults.noRecentDiveHistory,
            jetLagStatus = if (readinessResults.hasJetlagSeverity() && readinessResults.jetlagSeverity > ReadinessFactorClassification.values()
                    .indexOf(ReadinessFactorClassification.NotSignificant)
            ) {
                // Only severities above the ordinal of NotSignificant in the other classification
                // enum are kept. With that ordinal at k, a severity of k gives null, and k+1 gives
                // the jet lag value at index k+1, or null if none exists.
                DiveReadinessJetLagSeverity.values().getOrNull(readinessResults.jetlagSeverity)
            } else null,
            sleepScore = if (readinessResults.hasSleepScore() && readinessResults.sleepScore != 255) readinessResults.sleepScore else null,
            noSleepData = readinessResults.noSleepData,
            recoveryTimeMins = if (readinessResults.hasRecoveryTimeMin()) readinessResults.recoveryTimeMin else null,
            bodyBattery = if (readinessResults.hasBodyBattery()) readinessResults.bodyBattery else null,
            sleepHistoryAverage = if (readinessResults.hasSleepHistoryQuality()) SleepState.values().getOrNull(
                readinessResults.sleepHistoryQuality
            ) else null,
            trainingStatus = if (readinessResults.hasTrainingStatus()) TrainingHistoryTrainingStatus.values().getOrNull(
                readinessResults.trainingStatus
            ) else null,
            feedbackPhrase = if (readinessResults.hasFeedbackPhrase()) DiveReadinessFeedback.values().getOrNull(
                readinessResults.feedbackPhrase
            ) else null,
            classificationBlocked = readinessResults.classificationBlocked,
            cns = if (readinessResults.hasCns()) readinessResults.cns else null,
            otus = if (readinessResults.hasOtus()) readinessResults.otus else null,
            recentGaugeDive = readinessResults.recentGaugeDive,
            residualTissueLoad = readinessResults.residualTissueLoad,
            recentDiveClassification = diveClassification,
        )
        //extract date in local time
        val localDate: LocalDate = readinessData.lastUpdatedLocal.toLocalDate()
        // The row is keyed by the local calendar day of the update, not the UTC day.
        val newReadinessInfo = ReadinessDayDto(
            day = localDate,
            deviceUnitId = unitId,
            readiness = readinessData
        )
        database.saveReadinessData(newReadinessInfo)
    }

    companion object {
        val instance = ReadinessSync()

        internal val scope = CoroutineScope(Dispatchers.Default)
        /**
         * DAO fetched once when the companion initializes and shared by every save.
         */
        internal val database = DiveDatabaseAccess.getInstance().getSearchHistoryDao()
        private val dataSource = DailyReadinessSource(null)

        /**
         * Used in readinessState only as a trigger, since latestReadinessData discards its value.
         */
        private val lastSyncTime = MutableStateFlow(DateTime())

        /**
         * Starts collecting immediately and holds null until the data source emits. dataSource and
         * lastSyncTime must stay declared above this, because companion properties initialize in
         * order and latestReadinessData reads both.
         */
        internal val readinessState =
            latestReadinessData().stateIn(
                scope, SharingStarted.Eagerly, null
            )

        init {
            scope.launch {
                dataSource.watchReadinessQuery()
            }
        }

        /**
         * Emits only once both flows have a value. A state flow has one at once, so the first
         * emission depends on dataSource.readinessData.
         */
        private fun latestReadinessData() = combine(
            lastSyncTime,
            dataSource.readinessData
        ) { _, latestReadiness -> latestReadiness }
    }
}
