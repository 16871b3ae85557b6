/*
 * Keeps one alert list per diver as a state flow keyed by antId, and rebuilds each list from the
 * diver's tank pressure, signal freshness and stored diver messages. A global lock guards both
 * maps. A per-antId lock serializes each diver's read-modify-write of its list. refreshAlerts
 * loads all messages once, then for each diver copies the current list, adds or removes each alert
 * kind, records analytics only for newly added alerts, and publishes the result. After clearAll,
 * later calls create fresh flows and locks, so flows obtained earlier stop receiving updates.
 */
package app.tsb

import com.garmin.android.apps.dive.util.data.Measurements
import android.content.Context
import app.database2.getInstance
import com.garmin.android.apps.dive.database.DiveDatabase
import app.measurement.UnitMeasurement
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.tsb.MessageSender
import com.garmin.android.apps.dive.database.dto.tsb.TsbMessageRecord
import com.garmin.android.apps.dive.managers.tsb.AlertLevel
import com.garmin.android.apps.dive.network.tsb.dto.StatusFreshness
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import org.joda.time.DateTime
import tsb.TsbAnalyticUtil
import java.text.NumberFormat
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

object TsbAlertEvaluator {

    // === DATA ===
    private val lock = ReentrantLock()

    // per-antId locks and alert states, both maps guarded by lock
    private val antIdLocks = mutableMapOf<Long, ReentrantLock>()
    private val alertStates = mutableMapOf<Long, MutableStateFlow<List<AlertItem>>>()

    /**
     * The metric branch formats criticalValue into the bar string, and the other branch formats
     * formattedValue into the psi string, each with locale digit grouping.
     */
    fun formatPressureMessage(context: Context, criticalValue: Int, formattedValue: Int ) =
        if (Measurements.isMetric()) {
            context.getString(R.string.minimum_tank_bar_alert, NumberFormat.getNumberInstance().format(criticalValue))
        } else {
            context.getString(R.string.minimum_tank_psi_alert, NumberFormat.getNumberInstance().format(formattedValue))
        }

    // return lock for specific antId (guards mutations of its alert state)
    fun getAntIdLock (antId: Long): ReentrantLock {
        lock.withLock {
            // getOrPut runs under the global lock, so concurrent callers asking for the same antId
            // receive the same lock instance.
            return antIdLocks.getOrPut(antId) { ReentrantLock() }
        }
    }

    // return alertState for antId
    // mutations of the alert state MUST hold getAntIdLock(antId)
    fun getAlertState(antId: Long): MutableStateFlow<List<AlertItem>> {
        lock.withLock {
            // Each antId keeps the same flow instance until clearAll, so collectors and
            // refreshAlerts share it.
            return alertStates.getOrPut(antId) {
                MutableStateFlow(emptyList())
            }
        }
    }
    /** Forgets every diver's alerts and per-diver locks, when a buoy session ends. */
    fun clearAll() {
        lock.withLock {
            alertStates.clear()
            antIdLocks.clear()
        }
    }

    // === Recompute States ===
    // highest level among the non-dismissed alerts (if none, return null)
    fun Collection<AlertItem>.findUniformAlertLevel(): AlertLevel? {
        // priority checking highest to lowest
        if (this.any { it.alertType == AlertLevel.Critical && !it.isDismissed }) {
            // Critical is checked first. For example, a dismissed Critical alert plus an active
            // Normal alert yields Normal.
            return AlertLevel.Critical
        }
        if (this.any { it.alertType == AlertLevel.Normal && !it.isDismissed }) {
            return AlertLevel.Normal
        }
        return null
    }

    suspend fun refreshAlerts (
        diverModelList: List<DiverModel>
    ) {
        // All messages are loaded once per refresh, so every diver is checked against the same
        // snapshot.
        val allMessages: List<TsbMessageRecord> = coroutineScope { DiveDatabase.getInstance().getPoiDao().loadAll() }

        diverModelList.forEach { diverModel ->
            val antId = diverModel.antId
            val alertState = getAlertState(antId)
            getAntIdLock(antId).withLock {
                // The copy starts from the previous list. An alert that is already present keeps
                // its original instance, with its time and dismissed flag, and is not recorded
                // again.
                val alertList = alertState.value.toMutableList()
                // A null pressure gives false here and below, which leads to step three and clears
                // both tank alerts.
                val isPressureFormatted = diverModel.pressureValue?.let { original ->
                    val threshold = if (original.matchesSystem) UnitMeasurement(67, original.measurementSystem, 8) else UnitMeasurement(1000, original.measurementSystem, 8)
                    original.number.toDouble() <= threshold.number.toDouble()
                } ?: false

                // step one check if adding critical alert
                if (diverModel.pressureValue?.let { original ->
                        val threshold = if (original.matchesSystem) UnitMeasurement(35, original.measurementSystem, 8) else UnitMeasurement(500, original.measurementSystem, 8)
                        original.number.toDouble() <= threshold.number.toDouble()
                    } ?: false) {
                    val ev = CriticalTankPressureAlert(DateTime.now(), false, AlertLevel.Critical)
                    // Duplicates are detected by exact runtime class, not by the alert's fields.
                    if (!alertList.any { it.javaClass == CriticalTankPressureAlert::class.java }) {
                        alertList += ev
                        TsbAnalyticUtil.recordEvent(ev)
                    }
                    // This removes the lower-level tank alert, so the critical and normal tank
                    // alerts do not coexist after this branch.
                    alertList.removeAll { it is TankPressureAlert }
                }
                // step two check if adding NormalTank Alert
                else if(isPressureFormatted) {
                    val ev = TankPressureAlert(DateTime.now(), false, AlertLevel.Normal)
                    if (!alertList.any { it.javaClass == TankPressureAlert::class.java }) {
                        alertList += ev
                        TsbAnalyticUtil.recordEvent(ev)
                    }
                    alertList.removeAll { it is CriticalTankPressureAlert }
                }
                // step three clear both
                else {
                    // This runs when neither threshold is met or the pressure is unknown.
                    alertList.removeAll { it is CriticalTankPressureAlert }
                    alertList.removeAll { it is TankPressureAlert }
                }
                // step four add help request alert
                val diverMessages = allMessages.filter { it.messageSender == MessageSender.Diver && it.antId == antId }
                val ev = diverMessages
                    .filter { it.isHelpMeMessage() }
                    .maxByOrNull { it.timestamp }

                val imOkStamp = diverMessages
                    .filter { it.isImOkMessage() }
                    .maxByOrNull { it.timestamp }
                // The help alert persists while the newest help message is strictly newer than the
                // newest OK message. For example, help at 10 and OK at 12 removes the alert; a
                // later help at 14 adds it again. Equal timestamps remove it.
                if (ev != null && ((imOkStamp == null) || (imOkStamp.timestamp < ev.timestamp))) {
                    val evr = RequestsHelpAlert(DateTime.now(), false, AlertLevel.Critical)
                    if (!alertList.any { it.javaClass == RequestsHelpAlert::class.java }) {
                        alertList += evr
                        TsbAnalyticUtil.recordEvent(evr)
                    }
                }
                else {
                    alertList.removeAll { it is RequestsHelpAlert }
                }
                // step five check if no signal alert
                if (diverModel.freshness == StatusFreshness.NoSignal) {
                    // The alert is created without arguments, unlike the others.
                    val ev = NoSignalAlert()
                    if (!alertList.any { it.javaClass == NoSignalAlert::class.java }) {
                        alertList += ev
                        TsbAnalyticUtil.recordEvent(ev)
                    }
                }
                else {
                    alertList.removeAll { it is NoSignalAlert }
                }
                // The list is published while the per-antId lock is still held, so concurrent
                // refreshes of one diver cannot overwrite each other's changes.
                alertState.value = alertList
            }
        }
    }
}
