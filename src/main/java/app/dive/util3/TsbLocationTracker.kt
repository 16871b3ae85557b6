package app.dive.util3

import android.location.Location
import android.os.Handler
import android.os.Looper
import app.adapters.AppHelpers
import app.geo.LocationClient
import app.preferences.PreferencesUtil
import app.tsb.messaging.ConversationLocationListener
import com.garmin.android.apps.dive.network.tsb.dto.BatteryLevel
import com.garmin.android.apps.dive.network.tsb.dto.DiverConfig
import com.garmin.android.apps.dive.network.tsb.dto.DiverHistories
import com.garmin.android.apps.dive.network.tsb.dto.DiverHistoryLog
import com.garmin.android.apps.dive.network.tsb.dto.DiverStatus
import com.garmin.android.apps.dive.network.tsb.dto.LastUpdateSource
import com.garmin.android.apps.dive.network.tsb.dto.TsbMessageLog
import com.garmin.android.apps.dive.network.tsb.dto.TsbMessagePacket
import com.garmin.android.apps.dive.network.tsb.dto.TsbStatus
import com.garmin.android.apps.dive.network.tsb.dto.degreesToSemicircle
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority
import java.lang.ref.WeakReference
import kotlin.random.Random
import kotlin.random.nextInt
import org.joda.time.DateTime
import com.garmin.android.apps.dive.network.tsb.dto.TsbFile

/**
 * Simulated TSB session with fake divers placed around the phone's location.
 */
class TsbLocationTracker {

    /** Simulated diver statuses. */
    val statuses = ArrayList<DiverStatus>()

    /** Simulated diver configs. */
    val configs = ArrayList<DiverConfig>()

    // Timestamps count seconds from 1989-12-31 UTC
    var histories = DiverHistories(DateTime.now().millis / 1000 - 631065600, ArrayList<DiverHistoryLog>())

    val startTime: DateTime = DateTime.now()

    /** Messages handled so far. */
    var messageLog: TsbMessageLog = TsbMessageLog(ArrayList<TsbMessagePacket>())

    val messageCache = LinkedHashMap<Any, Any>()

    /** Names for the simulated tanks. */
    val diverNames =
        listOf(
            "Alex Rivers",
            "Alex's other tank",
            "Sam Porter",
            "Jordan Lake",
            "Casey",
            "Riley",
            "Morgan",
            "Taylor",
            "Jamie Stone",
        )

    /**
     * Epoch millis of creation, used as the session start in createStatus.
     */
    val startMillis = System.currentTimeMillis()

    /** Per antId, the updates left during which a diver who swapped tanks is held still. */
    val tankCache = LinkedHashMap<Long, Int>()

    val locationClient = LocationClient(AppHelpers.getAppContext())
    val locationCallback = ConversationLocationListener(this, 3)

    /** Update interval in seconds */
    var updateIntervalSec = 100

    /** Start of the current update interval */
    var lastUpdate: DateTime = DateTime.now()

    /** Last known phone location */
    var location: Location? = null

    /** Battery level of the simulated buoy in percent, as the developer battery override sets it. */
    var batteryLevel: Int = 100

    /** When [batteryLevel] was last set; null until an override sets it. */
    var batteryLevelUpdatedAt: DateTime? = null

    /**
     * Must be assigned before its first read; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var extraEntries: ArrayList<Any>

    /**
     * The FIT files the simulated buoy lists; null until the session history is first asked for.
     */
    var recentLocations: MutableList<TsbFile>? = null

    init {
        // These entries are added before location is read below, so their statuses carry no
        // latitude or longitude.
        repeat(3) { addDiverEntry(it) }

        locationClient.locationRequest =
            LocationRequest.Builder(
                Priority.PRIORITY_HIGH_ACCURACY,
                1000L,
            ).build()
        // The client holds the callback only weakly; the locationCallback property keeps it alive
        // for the tracker's lifetime.
        locationClient.lastLocationRef = WeakReference(locationCallback)
        locationClient.connect()
        location = LocationClient.getLastLocation(AppHelpers.getAppContext())
    }

    /** Adds a simulated config and status for diver [i]. */
    fun addDiverEntry(i: Int) {
        // Worked example: i=0 gives guid 12345, with 12345 % 9 = 6 and 12345 % 8 = 1, so both
        // flags are on. i=3 gives 12348 % 9 = 0, so messaging is off. i=7 gives 12352 % 8 = 0, so
        // location is off.
        val guid = i + 12345
        // Entries 0 and 1 both get antId 0.
        val id: Long = if (i == 1) 0L else i.toLong()
        // Precondition: i equals configs.size before the call, because statuses below read
        // configs[i].
        configs.add(
            DiverConfig(
                antId = id,
                garminGuid = guid.toLong(),
                publicName = diverNames.getOrNull(i),
                profileId = 3030,
                messagingEnabled = guid % 9 != 0,
                locationEnabled = guid % 8 != 0,
                lastUpdateSourceValue = LastUpdateSource.Ant.ordinal,
                lastUpdateTime = DateTime.now().millis / 1000 - 631065600,
                deviceName = null,
                diverModelId = if (i == 2) "0" else if (i == 3) "30" else "215",
                softwareVersion = "217",
                signalQuality = Random.nextInt(12),
                batteryVoltageBars = BatteryLevel.entries.random().value,
                idState = if (i == 1) 1 else 2,
                renriLioModemVersion = if (i == 6) null else 2,
                renriLioProtocolVersion = if (i == 6) null else 3,
                renriLioMessagingVersion = if (i == 6) null else 4,
                ownerRenriLioModemVersion = if (i == 6) null else 2,
                ownerRenriLioProtocolVersion = if (i == 6) null else 3,
                ownerRenriLioMessagingVersion = if (i == 6) null else 4,
                transmitterOwnerAntId = if (i == 1) 12346 else 12345,
            ),
        )

        // Position is only reported when location is enabled for this diver
        statuses.add(
            DiverStatus(
                DateTime.now().millis / 1000 - 631065600,
                DateTime.now().millis / 1000 - 631065600,
                i.toLong(),
                diverNames.getOrNull(i),
                when (i) {
                    1 -> "215"
                    2 -> "0"
                    3 -> "30"
                    else -> "215"
                },
                "217",
                0,
                if (configs[i].locationEnabled == true) Random.nextInt(0..395) else null,
                0,
                15,
                0,
                if (configs[i].locationEnabled == true) {
                    // The offset is 0.001 degrees, converted to semicircles. A null location
                    // leaves the position null.
                    location?.let { degreesToSemicircle(it.latitude + 0.001f) }
                } else {
                    null
                },
                if (configs[i].locationEnabled == true) {
                    location?.let { degreesToSemicircle(it.longitude + 0.001f) }
                } else {
                    null
                },
                0,
                guid.toLong(),
                99,
            ),
        )
    }

    /** Seconds remaining until next update interval */
    fun secondsUntilNextUpdateInterval(): Int {
        // Both times are truncated to whole seconds before subtracting.
        val elapsed = DateTime.now().millis / 1000 - lastUpdate.millis / 1000
        // Clamped at zero. With a 100 s interval, 30 s elapsed gives 70 and 130 s elapsed gives 0.
        val remaining = maxOf(0L, updateIntervalSec.toLong() - elapsed).toInt()
        return remaining
    }

    /**
     * Logs [message]. Unless all messages are set to fail, a callback for its first destination
     * is posted with 80% chance after a random delay of 2 to 5 seconds.
     */
    fun handleMessage(message: TsbMessagePacket) {
        // Every message is logged, even when it is not answered.
        messageLog = messageLog.copy(messages = (messageLog.messages + listOf(message)).toMutableList())
        // When the preference is unset, the default of true returns here.
        if (PreferencesUtil.getBooleanPreference("descentS1FailAllMessages", true) == true) return

        val dest = message.diverDestination ?: return
        // Only the first destination tank is answered. A null or empty destination stops here.
        val tankId = dest.firstOrNull() ?: return
        if (Random.nextInt(0..100) < 80) {
            // Runs on the main looper, so the delayed callback executes on the main thread.
            val handler = Handler(Looper.getMainLooper())
            // nextInt(2..5) is inclusive, so the delay is 2, 3, 4 or 5 seconds.
            val delayMs = Random.nextInt(2..5) * 1000L
            handler.postDelayed(androidx.room.SwitchingRunnable(this, message, tankId), delayMs)
        }
    }

    /** Builds the simulated TSB session status */
    fun createStatus(): TsbStatus {
        val status =
            TsbStatus(
                DateTime.now().millis / 1000 - 631065600,
                30,
                startMillis / 1000 - 631065600,
                location?.let {
                    degreesToSemicircle(it.latitude + 0.001f)
                }
                    ?: 0.0,
                location?.let {
                    degreesToSemicircle(it.longitude + 0.001f)
                }
                    ?: 0.0,
                30,
                30,
                secondsUntilNextUpdateInterval(),
                true,
            )
        return status
    }

    /** Whether the simulated buoy transmits (TsbApi's enableTxAsync and disableTxAsync). */
    var pressureOutputEnabled = true

    fun setPressureOutputStatus(enabled: Boolean) {
        pressureOutputEnabled = enabled
    }

    /** Find a DiverConfig by antId */
    fun findConfigByAntId(antId: Long): DiverConfig? {
        // Returns the first match; antId 0 matches entry 0 before entry 1.
        return configs.firstOrNull { it.antId == antId }
    }

    companion object {

        /** singleton tracker instance */
        @Volatile
        @JvmField
        var instance: TsbLocationTracker? = null
    }
}
