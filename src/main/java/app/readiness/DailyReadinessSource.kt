/*
 * Provides the readiness record for one day by merging a stored device record with server data.
 * relaunchJobs starts a collector that mirrors the database row into deviceDataFlow and a
 * refresher that watches a server query into serverDataFlow. readinessData combines both flows
 * through ReadinessMerger. Built without a date, an instance follows the current day: it registers
 * a time broadcast receiver that moves date forward and relaunches both jobs when the day changes.
 */
package app.readiness

import app.adapters.DiveReadinessByDateQuery
import app.database2.DiveDatabaseAccess
import app.dive.helpers.DiveReadinessData
import app.dive.util3.CoroutineScopeFactory
import app.dive.util3.SsoUtil
import app.device.GdiClient
import app.device2.ReadinessDayDto
import com.apollographql.apollo.ApolloQueryWatcher
import app.smart.handlers.EventSharingHandler
import com.garmin.proto.generated.GDIEventSharingProto
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.network.graphql.ApolloService
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.joda.time.LocalDate

class DailyReadinessSource(date: LocalDate?) {
    private var queryWatcher: ApolloQueryWatcher<*>? = null
    private val scope = CoroutineScopeFactory.create(Dispatchers.Default)
    private var refreshJob: Job? = null
    /**
     * A null constructor argument means today; this property can later be advanced by the
     * receiver, while usesToday stays fixed from construction.
     */
    var date: LocalDate = date ?: LocalDate()
    private val usesToday = date == null
    internal val readinessDao = DiveDatabaseAccess.getInstance().getSearchHistoryDao()

    /**
     * Written by ReadinessCollector with the database row mapped to a DTO, or null when the day
     * has no row.
     */
    internal val deviceDataFlow = MutableStateFlow<ReadinessDayDto?>(null)
    /**
     * Written only by the query watcher callback; it keeps its last value, null at start, when
     * watchReadinessQuery skips the server query.
     */
    internal val serverDataFlow = MutableStateFlow<DiveReadinessData?>(null)
    private val serverLoadingFlow = MutableStateFlow(false)
    val refreshingFlow = MutableStateFlow(false)

    // Since we need a reference to unregister it, initialize it with a lazy delegate.
    // Whoever cares to use it implicitly triggers its initialization.
    private val receiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Follow the current day once it changes.
                if (date == null && this@DailyReadinessSource.date != LocalDate()) {
                    this@DailyReadinessSource.date = LocalDate()
                    relaunchJobs()
                }
            }
        }
    }
    val serverLoadingState = serverLoadingFlow.asStateFlow()
    val refreshingState = refreshingFlow.asStateFlow()
    /**
     * Recomputed each time either flow emits; the merger receives the constructor argument, so it
     * gets null for an instance that follows today.
     */
    val readinessData = combine(
        deviceDataFlow,
        serverDataFlow,
        ReadinessMerger(date, this)::merge
    )

    init {
        relaunchJobs()
        if (usesToday) {
            // Only register the receiver when following the current day
            val filter = IntentFilter().apply {
                addAction(Intent.ACTION_TIME_TICK)
                addAction(Intent.ACTION_TIMEZONE_CHANGED)
                addAction(Intent.ACTION_TIME_CHANGED)
            }
            // Registered on the application context; finalize unregisters it under the same
            // usesToday condition.
            DiveApp.getAppContext().registerReceiver(receiver, filter)
        }
    }

    fun relaunchJobs() {
        // Only the collector job is kept, so a relaunch stops watching the old row before a new
        // collector starts.
        refreshJob?.cancel()

        // The collector reads owner.date when it runs, so after the receiver sets a new day the
        // new collector watches that day's row.
        val collector = ReadinessCollector(this)

        refreshJob = scope.launch {
            collector.run()
        }
        val refresher = ReadinessRefresher(this)
        scope.launch {
            refresher.run()
        }
    }

    suspend fun watchReadinessQuery() {
        // Cancelling the earlier watcher keeps a single query feeding serverDataFlow.
        queryWatcher?.cancel()
        refreshingFlow.value = true
        // For today, skip the server query if a device shares readiness changes itself
        if (date == LocalDate()) {
            val devices = GdiClient.getInstance()
                .connectionManager
                .deviceStore
                .getConnectedProfiles()
            for (device in devices) {
                val handler = GdiClient.getInstance().getCapability(
                    device.macAddress,
                    EventSharingHandler::class.java)
                // One connected device advertising DIVE_READINESS_CHANGE is enough to return;
                // serverDataFlow keeps whatever it held.
                if (handler?.supportedAlerts?.contains(GDIEventSharingProto.AlertType.DIVE_READINESS_CHANGE) == true) {
                    refreshingFlow.value = false
                    return
                }
            }
        }
        queryWatcher = ApolloService.watchQuery(
            DiveReadinessByDateQuery(SsoUtil.accountId, date),
        ) { result ->
            serverDataFlow.value = result.data?.playerProfile?.diveReadiness?.fragments?.diveReadinessData
            serverLoadingFlow.value = false
            refreshingFlow.value = false
        }
    }

    protected fun finalize() {
        // Only unregister the receiver if created it earlier
        if (usesToday) {
            DiveApp.getAppContext().unregisterReceiver(receiver)
        }
    }
}
