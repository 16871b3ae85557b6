/*
 * Keeps the state of one buoy session for the whole process. startSession records the buoy, drops
 * the data of an earlier session, launches a config and status fetch, and starts a 2.5-second poll
 * timer. fetchState publishes each poll's processed diver response into _sessionState, and the
 * radar viewpoint is combined with it to form diverModelsState; the divers list, display names,
 * maximum pressures and the per-screen status flows all derive from that. configLock guards the
 * buoy config flow and nicknameLock guards the nickname preference. Per-unit request times and
 * diver nicknames are stored in preferences as JSON maps keyed by id, and endSession tears the
 * session down and submits its analytics.
 */
package tsb

import android.os.Bundle
import app.adapters.AppHelpers
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.dto.DiverConfig
import com.garmin.android.apps.dive.network.tsb.dto.TsbConfig
import com.garmin.android.apps.dive.network.tsb.dto.TsbStatus
import com.garmin.android.apps.dive.ui.tsb.TsbMainActivity
import com.garmin.android.apps.dive.ui.tsb.divers.TsbListContents
import androidx.lifecycle.LifecycleCoroutineScope
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModelContainer
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel
import com.garmin.android.apps.dive.ui.tsb.radar.RadarViewpointHolder
import com.garmin.android.apps.dive.util.analytics.AnalyticsManager
import app.measurement.Measurement
import app.util8.ComposeHelpers
import analytics.AnalyticEvent
import app.remoteconfig.logException
import app.flow.Providers
import app.preferences.PreferencesUtil as PrefsStore
import app.database2.getInstance
import app.factory.TimerTaskRunner
import app.tsb.TsbAlertEvaluator
import app.tsb.TsbConnectionManager
import app.tsb.TsbFreshnessCollector
import app.tsb.TsbNavigator
import app.tsb.TsbNotifications
import app.tsb.TsbStatusManager
import com.garmin.android.apps.dive.database.DiveDatabase
import com.garmin.android.apps.dive.network.tsb.api.TsbApi
import history.TimedHistory
import app.dive.util3.TsbLocationTracker
import app.dive.util3.AppLogger as Logger
import app.dive.util3.NotificationUtil
import java.util.Timer
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import org.joda.time.DateTime

/**
 * Implements DiverInfoProvider through getDiverNickname, and passes itself to
 * DiverModel.getDisplayName so that display names can use the stored nicknames.
 */
object TsbSessionMonitor : DiverInfoProvider {
    /**
     * Lets Java code reach the singleton as a static field.
     */
    @JvmField
    val instance: TsbSessionMonitor = this
    var monitorJob: kotlinx.coroutines.Job? = null
    /** The running diver status poll; the poll timer starts no second one while it is active. */
    @JvmField
    var sessionJob: Job? = null
    /**
     * Reset to zero by every startSession.
     */
    var sessionTick: Int = 0
    /**
     * The poll timer of the running session; startSession replaces it, and endSession cancels it
     * except when it returns early.
     */
    var pollTimer: Timer? = null
    /** The radar screen's refresh timer, shared so that only one runs. */
    var sessionTimer: Timer? = null
    /**
     * The buoy of the current session. fetchStatus reads it, so without a buoy no status is
     * fetched or published; endSession clears it.
     */
    @JvmField
    var currentTsb: Tsb? = null
    /** Set from the developer screen. */
    var resetSessionStart: Boolean = false
    /**
     * endSession clears it only after a complete teardown.
     */
    var stopping: Boolean = false
    /**
     * The SupervisorJob keeps one failing child from cancelling the others, such as the eagerly
     * shared flows below and the fetch launched at session start.
     */
    @JvmField
    val scope = CoroutineScope(kotlinx.coroutines.SupervisorJob())
    @JvmField
    val sessionLock = ReentrantLock()
    /**
     * The latest processed diver response, null before the first poll. fetchState and
     * refreshDiverStatuses write it, and startSession treats a non-null value as the data of an
     * earlier session.
     */
    val _sessionState = MutableStateFlow<ProcessedDiversResponse?>(null)
    val sessionState: StateFlow<ProcessedDiversResponse?> = _sessionState.asStateFlow()
    val _statusFlow = MutableStateFlow<Any?>(null)
    val _tsbStatusFlow = MutableStateFlow<TsbStatus?>(null)
    /**
     * Emptied only when a session starts over existing state.
     */
    val pendingAlerts = LinkedHashMap<Long, Int>()
    /**
     * Handed to buildProcessedResponse on every poll and emptied by startSession, so it builds up
     * over the polls of one session.
     */
    val seenUnits = LinkedHashSet<Long>()
    /**
     * Guards every read and write of _tsbConfigFlow. setDiverConfigs reads the current value and
     * writes a copy of it, and the lock keeps two such updates from losing one another.
     */
    val configLock = ReentrantLock()
    val _tsbConfigFlow = MutableStateFlow<TsbConfig?>(null)
    /**
     * startSession sets it to true, and endSession sets it to false even when it returns early.
     */
    val _sessionActiveFlow = MutableStateFlow(false)

    /** Whether a buoy session is running now. */
    fun isSessionActive(): Boolean = _sessionActiveFlow.value

    /**
     * Held by setDiverNickname across its read, change and write of the nickname preference, and
     * by getDiverNickname while it reads; getDiverNicknames itself takes no lock.
     */
    val nicknameLock = ReentrantLock()
    /** Set once the first location fetch of a dive has run; cleared when no diver is submerged. */
    val activeFlag = AtomicReference<Boolean>(false)
    @JvmField
    val locationHistory = TimedHistory()
    /**
     * Starts as null and then follows the combination of the session state with the radar
     * viewpoint.
     */
    @JvmField
    val diverModelsState: StateFlow<DiverModelContainer?> =
        combine(_sessionState, RadarViewpointHolder.viewpointFlow) { snapshot, viewpoint ->
            suspendCoroutineUninterceptedOrReturn<DiverModelContainer?> { cont ->
                DiverContainerCoroutine(3, null).invoke(snapshot, viewpoint, cont)
            }
        }.stateIn(scope, SharingStarted.Eagerly, null)
    val sessionStatusFlow = _statusFlow.asStateFlow()
    val tsbConfig = _tsbConfigFlow.asStateFlow()
    val tsbStatusFlow = _tsbStatusFlow.asStateFlow()
    /**
     * tsbStatus, tsbConfigView, diverStatuses and tsb are read-only views of the state above under
     * other names.
     */
    val tsbStatus: StateFlow<TsbStatus?>
        get() = tsbStatusFlow
    val tsbConfigView: StateFlow<TsbConfig?>
        get() = tsbConfig
    val diverStatuses: StateFlow<DiverModelContainer?>
        get() = diverModelsState
    val tsb: Tsb?
        get() = currentTsb
    /**
     * Reads the preference again on every access.
     */
    val isFakeDataEnabled: Boolean
        get() = isForceGenerateFakeData()
    /** The models of diverModelsState, empty while there is none. */
    val divers: StateFlow<List<DiverModel>> =
        diverModelsState.map { it?.models.orEmpty() }.stateIn(scope, SharingStarted.Eagerly, emptyList())
    /**
     * The time of the last successful status fetch for each unit id. init fills it from
     * preferences, and fetchStatus updates it and saves it back each time.
     */
    lateinit var lastRequestTimes: HashMap<Long, DateTime>

    init {
        // Restores the time of the last status request per unit id
        try {
            val stored = PrefsStore.getString("TsbSessionMonitor-LastSessionMap", true)
            val jsonStr: String = stored ?: ""
            val decoded = Providers.json
                .decodeFromString(MapSerializer(Long.serializer(), Long.serializer()), jsonStr)
            // The stored values are epoch milliseconds; for example, the entry 5 → 1000 becomes 5
            // → DateTime(1000).
            val times = buildMap {
                for ((key, value) in decoded) {
                    put(key, DateTime(value))
                }
            }
            lastRequestTimes = HashMap(times)
        } catch (e: Exception) {
            Logger.error("TsbSessionMonitor", "Failed to decode prior session request times from client: $e", null)
            // Any failure to read or decode leaves an empty map, so the lateinit property is
            // always set once init ends.
            lastRequestTimes = HashMap()
        }
    }

    /**
     * Re-stamps the published state with a refresh time, without any network call; it does nothing
     * while no state has been published.
     */
    suspend fun refreshDiverStatuses() {
        val value = _sessionState.value
        if (value != null) {
            val state = value.copy()
            // One shared timestamp is used for every model and for lastStatusUpdate. Models without a
            // diverStatus keep it null.
            val now = System.currentTimeMillis()
            val models = state.diverDataList.map { model ->
                val diverStatus = model.diverStatus
                model.copy(diverStatus = diverStatus?.copy(lastRefreshTime = now))
            }
            // With now = 1000, every model that has a status gets lastRefreshTime 1000, and the
            // state's lastStatusUpdate is also 1000.
            val refreshed = state.copy(diverDataList = models, lastStatusUpdate = now)
            // The alerts are updated before the new state is published.
            TsbAlertEvaluator.refreshAlerts(refreshed.diverDataList)
            _sessionState.value = refreshed
        }
    }

    /**
     * If the stats tab is not kept, divers are still active and the connection is up, only the
     * active flags are cleared. Timers, analytics and notifications are then left running, and
     * stopping stays set.
     */
    fun endSession(preserveStatsTab: Boolean) {
        // Both flags are cleared before the early-return check, so they are down even when the
        // teardown below is skipped.
        _sessionActiveFlow.value = false
        activeFlag.set(false)
        if (!preserveStatsTab) {
            val value = _sessionState.value
            if (value != null && value.hasSubmergedDiver()) {
                if (TsbConnectionManager.isConnected) {
                    return
                }
            }
        }

        // From here the session is torn down fully: the poll stops, the buoy is forgotten, and the
        // tab and check flags are reset.
        pollTimer?.cancel()
        pollTimer = null
        currentTsb = null
        TsbConnectionManager.connectedTsbState.value = null
        TsbMainActivity.selectedTab = 0
        TsbNavigator.tsbChecked = false

        val bundle = Bundle(1)
        // The analytics times are kept in milliseconds and sent in seconds, for example 90500 ms →
        // 90.5. Each is zeroed after logging so that the next session counts from zero.
        bundle.putDouble("stats_tab_time", TsbAnalyticUtil.statsTabTime / 1000.0)
        Logger.debug("TsbAnalyticUtil", "Submitting Stats Tab Time to Firebase: " + TsbAnalyticUtil.statsTabTime / 1000.0)
        TsbAnalyticUtil.logEvent("s1_stats_tab_stats", bundle)
        TsbAnalyticUtil.statsTabTime = 0L

        val bundle1 = Bundle(2)
        bundle1.putDouble("phone_radar_source_time", TsbAnalyticUtil.phoneRadarSourceTime / 1000.0)
        bundle1.putDouble("buoy_radar_source_time", TsbAnalyticUtil.buoyRadarSourceTime / 1000.0)
        Logger.debug(
            "TsbAnalyticUtil",
            "Submitting radar source time to Firebase: S1: " + TsbAnalyticUtil.buoyRadarSourceTime.toDouble() / 1000 +
                ") | YOU: " + TsbAnalyticUtil.phoneRadarSourceTime / 1000.0
        )
        TsbAnalyticUtil.logEvent("s1_radar_stats", bundle1)
        TsbAnalyticUtil.phoneRadarSourceTime = 0L
        TsbAnalyticUtil.buoyRadarSourceTime = 0L

        val sessionStart = TsbAnalyticUtil.sessionStart
        // Integer division gives whole seconds, for example 125999 ms → 125; without a recorded
        // start the length is 0.
        val sessionLengthSeconds = if (sessionStart != null) (DateTime.now().millis - sessionStart.millis) / 1000 else 0L
        com.bumptech.glide.CommonHelpers.logAnalyticsEvent(
            AnalyticEvent(
                "s1_session_end_event",
                mapOf(
                    "tank_pressure_alert_count" to TsbAnalyticUtil.tankPressureAlertCount,
                    "critical_tank_pressure_alert_count" to TsbAnalyticUtil.criticalTankPressureAlertCount,
                    "no_signal_alert_count" to TsbAnalyticUtil.noSignalAlertCount,
                    "s1_session_length_seconds" to sessionLengthSeconds,
                    "transmitter_total_count" to TsbAnalyticUtil.transmitters.size,
                    "needs_help_count" to TsbAnalyticUtil.needsHelpCount
                )
            ),
            AnalyticsManager.Destination.Firebase
        )
        // Stops the transmitter-counting collector that startSession launched; the count has
        // already been read into the event above.
        TsbAnalyticUtil.sessionJob?.cancel(null)

        TsbAlertEvaluator.clearAll()

        // Cancels the stored summary notifications whose ids no stored message still holds
        val activeIds = runBlocking(EmptyCoroutineContext) {
            // runBlocking holds the calling thread until this database read finishes.
            DiveDatabase.getInstance().getPoiDao().loadAll().mapNotNull { it.notificationId }
        }
        val notificationLock = TsbNotifications.summaryLock
        // The lock is held across the load and the clear, so other holders of summaryLock see both
        // as one step.
        notificationLock.lock()
        val ids: Collection<Int>
        try {
            ids = TsbNotifications.loadSummaryIds().values
            TsbNotifications.saveSummaryIds(emptyMap())
        } finally {
            notificationLock.unlock()
        }
        // This is a set difference, so ids still held by a stored message stay shown; for example,
        // stored ids {3, 7} with active [7] cancel only 3.
        for (id in ids - activeIds) {
            NotificationUtil.cancelNotification(id, AppHelpers.getAppContext())
        }

        // Logged only when the config lists divers; for example, 4 configs of which 2 have
        // nicknames log a count of 2.
        val configs = getDiverConfigs()
        if (configs.isNotEmpty()) {
            val customNameCount = configs.count { getDiverNickname(it.antId) != null }
            val bundle2 = Bundle(1)
            bundle2.putInt("custom_transmitter_name_count", customNameCount)
            TsbAnalyticUtil.logEvent("transmitter_custom_name_count", bundle2)
        }
        stopping = false
    }

    fun getDiverConfigs(): List<DiverConfig> {
        val lock = configLock
        lock.lock()
        try {
            // Empty while no config has been loaded.
            return _tsbConfigFlow.value?.diverConfigs ?: emptyList()
        } finally {
            lock.unlock()
        }
    }

    fun getMaxPressureByAntId(): Map<Long, Measurement?> {
        // Empty until diverModelsState holds a container; when two models share an antId, the
        // later one's value is kept.
        val models = diverModelsState.value?.models ?: return emptyMap()
        return models.associateBy({ it.antId }, { it.maxPressureValue })
    }

    @JvmStatic
    fun isForceGenerateFakeData(): Boolean {
        // A null result from the preference lookup counts as off.
        return PrefsStore.getBoolean("descentS1GenerateFakeData", true) ?: false
    }

    /** The simulated session places its divers around the phone, so it follows the phone's location. */
    fun shouldTrackPhone(): Boolean = isForceGenerateFakeData()

    fun getDiverNicknames(): Map<Long, String> {
        // The nicknames are stored as a JSON map from antId to name. A missing or undecodable
        // value gives an empty map, and a decode error is logged.
        val jsonStr = PrefsStore.getString("diverLocalNicknamesKey", true)
        if (jsonStr != null) {
            val json = Providers.json
            val serializer = MapSerializer(Long.serializer(), String.serializer())
            val decoded: Map<Long, String>? = try {
                json.decodeFromString(serializer, jsonStr)
            } catch (e: Exception) {
                ComposeHelpers.logError("Decode failed. ", e.message, "Serialization", null)
                null
            }
            if (decoded != null) {
                return decoded
            }
        }
        return emptyMap()
    }

    /**
     * Puts the current time into tick every 5 seconds until scope is cancelled, and hands each
     * tick with tsb to TsbFreshnessCollector. The resulting flow starts as null. The default tsb
     * is read at call time, so a later startSession does not change it.
     */
    fun sessionHeartbeat(scope: CoroutineScope, tsb: Tsb? = currentTsb): StateFlow<Any?> {
        val interval = 5.seconds
        val tick = MutableStateFlow(DateTime.now())
        scope.launch {
            while (isActive) {
                delay(interval)
                tick.value = DateTime.now()
            }
        }
        return flow<Any?> { tick.collect(TsbFreshnessCollector(this, tsb, 1)) }
            .stateIn(scope, SharingStarted.Eagerly, null)
    }

    /**
     * The divers list contents of tsb: the current diver models with the buoy's connection, taken
     * again at each tick of the connection timer. Null until the first value.
     */
    fun createStatusFlow(scope: LifecycleCoroutineScope, tsb: Tsb): StateFlow<TsbListContents?> =
        combine(diverModelsState, TsbConnectionManager.observeDisconnectTimer(tsb, scope)) { container, connection ->
            TsbListContents(
                container,
                TsbConnectionManager.isConnectedToUnit(tsb.unitId),
                connection?.lastConnected?.let { DateTime(it) }
            )
        }.stateIn(scope, SharingStarted.Eagerly, null)

    /**
     * The buoy's battery states, from its last status and from its config; a new value whenever
     * either changes.
     */
    fun batteryLevels(scope: CoroutineScope): StateFlow<Pair<Int?, Int?>> =
        combine(tsbStatusFlow, tsbConfig) { status, config ->
            Pair(status?.userVisibleBatteryState, config?.buoyConfig?.userVisibleBatteryState)
        }.distinctUntilChanged().stateIn(scope, SharingStarted.Eagerly, Pair(null, null))

    @JvmStatic
    fun startSession(tsb: Tsb) {
        // Set before anything is launched, so that fetchStatus in the coroutine below reads this
        // buoy.
        currentTsb = tsb
        pollTimer?.cancel()
        pollTimer = null
        // Earlier-session data is dropped only when a session state exists; _sessionState itself
        // keeps its value until the next poll replaces it.
        if (_sessionState.value != null) {
            pendingAlerts.clear()
            seenUnits.clear()
            val lock = configLock
            lock.lock()
            try {
                _tsbConfigFlow.value = null
            } finally {
                lock.unlock()
            }
            _tsbStatusFlow.value = null
        }

        // Reads the buoy's config, which is kept while the session is active, and its status.
        scope.launch {
            try {
                // The result of getConfig is not used here. fetchStatus runs only if getConfig
                // returns without throwing, and a failure in either is logged and ends only this
                // coroutine.
                TsbApi.getConfig(tsb)
                fetchStatus()
            } catch (e: Exception) {
                Logger.error("TsbSessionMonitor", "Failed to load the buoy config at session start", e)
            }
        }

        sessionTick = 0
        _sessionActiveFlow.value = true

        TsbAnalyticUtil.sessionStart = DateTime.now()
        TsbAnalyticUtil.criticalTankPressureAlertCount = 0
        TsbAnalyticUtil.tankPressureAlertCount = 0
        TsbAnalyticUtil.noSignalAlertCount = 0
        TsbAnalyticUtil.needsHelpCount = 0
        TsbAnalyticUtil.transmitters.clear()
        // Counts every transmitter that shows up during the session.
        TsbAnalyticUtil.sessionJob?.cancel(null)
        // Runs in TsbAnalyticUtil.scope until endSession or the next startSession cancels it, and
        // adds every antId seen in any published container.
        TsbAnalyticUtil.sessionJob = TsbAnalyticUtil.scope.launch {
            diverModelsState.collect { container ->
                container?.models?.forEach { TsbAnalyticUtil.transmitters.add(it.antId) }
            }
        }

        // Polls the TSB every 2.5 seconds
        val tm = Timer("TsbSessionMonitor", false)
        // The timer thread is not a daemon; the task runs at once and then every 2500 ms at a
        // fixed rate, so late runs are caught up.
        tm.scheduleAtFixedRate(TimerTaskRunner(tsb, 7), 0L, 2500L)
        pollTimer?.cancel()
        pollTimer = tm
    }

    /**
     * Replaces only the diver configs inside the current config; while no config is loaded the
     * value stays null and the given configs are dropped.
     */
    fun setDiverConfigs(configs: List<DiverConfig>) {
        val lock = configLock
        lock.lock()
        try {
            val value = _tsbConfigFlow.value
            _tsbConfigFlow.value = value?.copy(diverConfigs = configs)
        } finally {
            lock.unlock()
        }
    }

    /**
     * An empty name deletes the nickname and any other name replaces it; a null antId does
     * nothing. An encoding failure is logged and leaves the stored map unchanged.
     */
    fun setDiverNickname(name: String, antId: Long?) {
        if (antId == null) {
            return
        }
        val lock = nicknameLock
        lock.lock()
        try {
            val nicknameMap = getDiverNicknames().toMutableMap()
            if (name.length == 0) {
                nicknameMap.remove(antId)
            } else {
                nicknameMap[antId] = name
            }

            try {
                val json = Providers.json
                    .encodeToString(MapSerializer(Long.serializer(), String.serializer()), nicknameMap)
                PrefsStore.putString("diverLocalNicknamesKey", json, true)
            } catch (e: Exception) {
                Logger.error("TsbSessionMonitor", "Failed to encode diver nicknames", null)
            }
        } finally {
            lock.unlock()
        }
    }

    /**
     * Writes the map as unit id → epoch milliseconds, the form that init reads back.
     */
    fun saveLastSessionTimes() {
        try {
            val millisByUnit = lastRequestTimes.mapValues { it.value.millis }
            val json = Providers.json
                .encodeToString(MapSerializer(Long.serializer(), Long.serializer()), millisByUnit)
            PrefsStore.putString("TsbSessionMonitor-LastSessionMap", json, true)
        } catch (e: Exception) {
            logException("Failed to serialize disconnection time to  client: ", e, "TsbSessionMonitor", null)
        }
    }

    /**
     * Returns null when there is no current buoy or when the manager returns no status. Only a
     * non-null status is published, and only then is the request time recorded for the buoy's
     * unit.
     */
    suspend fun fetchStatus(): TsbStatus? {
        val status = currentTsb?.let { TsbStatusManager.fetchStatus(it) }
        if (status != null) {
            _tsbStatusFlow.value = status
            // currentTsb is read again after the suspending fetch, so a session ended in the
            // meantime records no time.
            val tsb = currentTsb
            if (tsb != null) {
                lastRequestTimes[tsb.unitId] = DateTime()
                saveLastSessionTimes()
            }
        }
        return status
    }

    /**
     * One poll of the session's buoy: syncs the messages, then reads the divers' statuses and
     * publishes them, joined with their configs, as the session state.
     */
    suspend fun fetchState(tsb: Tsb) {
        // Called outside the try, so its exceptions reach the caller and the status read is
        // skipped.
        TsbSessionPoller.run()
        try {
            val response = TsbApi.getDiversStatusAsync(tsb)
            _sessionState.value = buildProcessedResponse(response, seenUnits)
        } catch (e: Exception) {
            Logger.error("TsbSessionMonitor", "Failed to poll the diver statuses", e)
        }
    }

    fun findDiverConfig(antId: Long?): DiverConfig? {
        if (antId == null) {
            return null
        }
        // Outside fake data mode, the first config with a matching antId is returned.
        if (!isForceGenerateFakeData()) {
            return getDiverConfigs().firstOrNull { it.antId == antId }
        }
        // Fake data mode: configs come from the lazily created generator
        if (TsbLocationTracker.instance == null) {
            synchronized(TsbLocationTracker::class.java) {
                if (TsbLocationTracker.instance == null) {
                    TsbLocationTracker.instance = TsbLocationTracker()
                }
            }
        }
        val generator = TsbLocationTracker.instance
        return generator!!.findConfigByAntId(antId)
    }

    override fun getDiverNickname(antId: Long?): String? {
        if (antId == null) {
            return null
        }
        val lock = nicknameLock
        lock.lock()
        try {
            // The nickname preference is decoded again on every call.
            return getDiverNicknames()[antId]
        } finally {
            lock.unlock()
        }
    }

    /**
     * Null when no container is published or when no model has the antId.
     */
    fun getDiverDisplayName(antId: Long): String? {
        val models = diverModelsState.value?.models ?: return null
        val model = models.firstOrNull { it.antId == antId }
        return model?.getDisplayName(this)
    }
}
