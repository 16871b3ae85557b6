package app.tsb

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.managers.tsb.dto.GarminDeviceXml
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.api.TsbApi
import com.garmin.android.apps.dive.network.tsb.dto.TSBWifiStatus
import com.garmin.android.apps.dive.network.tsb.dto.TsbAppSettings
import com.garmin.android.apps.dive.ui.tsb.TsbMainActivity
import java.util.Calendar
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import lifecycle.ActivityLifecycleListener
import app.background.ForegroundTracker
import logging.LogUtil
import network.NetworkCallbackAdapter
import org.joda.time.DateTime
import app.preferences.PreferencesUtil
import app.flow.Providers
import app.gear.IsoDateTimeSerializer
import app.dive.util3.AppLogger
import app.dive.util3.SsoUtil
import com.garmin.android.apps.dive.network.tsb.dto.StatusFreshness
import garmin.xml.GarminDeviceXmlParser

/**
 * Handles connecting to a TSB and keeping track of the connection state.
 */
object TsbConnectionManager : ConnectivityManager.NetworkCallback() {
  /**
   * SupervisorJob keeps one failed child from cancelling the others, so a failed settings fetch
   * does not stop a registration running beside it.
   */
  private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
  /**
   * Guards connectedTsbState and the disconnection times changed alongside it.
   */
  val stateLock = ReentrantLock()
  val connectedTsbState = MutableStateFlow<Tsb?>(null)
  val connectingState = MutableStateFlow(false)
  /** Set when a session start was asked for (e.g. from the developer screen). */
  val sessionRequested = MutableStateFlow(false)

  val settingsLock = ReentrantLock()

  /** Guards the read-modify-write of the last background update times. */
  val updateLock = ReentrantLock()
  val appSettings = MutableStateFlow(mapOf<Long, TsbAppSettings>())
  private val wifiStatusMap: MutableMap<Long, TSBWifiStatus> = ConcurrentHashMap()
  /** A copy of the cached Wi-Fi status of each unit, by unit id, for the screens that show it. */
  val tsbWifiStatusMap: Map<Long, TSBWifiStatus>
    get() = wifiStatusMap.toMap()
  /** Held by callers that clear a unit's cached Wi-Fi status before reading it again. */
  val wifiStatusLock = ReentrantLock()
  val connectedTsbLiveData: LiveData<Map<Long, TsbAppSettings>> = appSettings.asLiveData()
  val connectingLiveData: LiveData<Boolean> = connectingState.asLiveData()

  /** Whether the app runs in network-only mode; TsbNavigator re-checks its buoys on each change. */
  val isNetworkOnlyMode = MutableLiveData(false)

  /** Set once the app's storage has been cleared; no buoy prompt is shown after that. */
  val isStorageCleared = MutableStateFlow(false)

  val connectMutex = Mutex()
  val statusMutex = Mutex()

  var reconnectNeeded = false
  /** Set once the low-battery dialog was shown after the buoy came back; cleared on a unit change. */
  var wasReconnected = false
  /** Set once the connection-issue dialog was shown; cleared on a unit change. */
  var wasDisconnected = false
  var settingsRequest: Deferred<TsbAppSettings?>? = null
  var statusRequest: Deferred<TSBWifiStatus?>? = null
  var disconnectionTimes = HashMap<Long, DateTime>()
  private var isUpdating = true

  val lastBackgroundUpdateSerializer = MapSerializer(Long.serializer(), IsoDateTimeSerializer)

  /**
   * Starts a timer that refreshes the disconnect time of a TSB.
   * The timer will tick every 5 seconds by default.
   */
  fun observeDisconnectTimer(
    tsb: Tsb,
    scope: LifecycleCoroutineScope,
    interval: Duration = 5.seconds,
  ): StateFlow<TsbConnectionStatus?> {
    // Starts at the current time so a value is mapped at once instead of waiting for the first
    // interval.
    val tickTime = MutableStateFlow(DateTime.now())

    // The loop ends when the caller's lifecycle scope is cancelled.
    scope.launch {
      while (isActive) {
        delay(interval)
        tickTime.value = DateTime.now()
      }
    }

    return tickTime
      .map { tickTime ->
        tickTime.getDisconnectTimeDiff(tsb)
      }
      .stateIn(
        scope,
        SharingStarted.Eagerly,
        null,
      )
  }

  /**
   * The connection status of tsb at this tick: a recorded disconnection time wins over the live
   * connection check.
   */
  private fun DateTime.getDisconnectTimeDiff(tsb: Tsb): TsbConnectionStatus {
    val disconnectionTime = stateLock.withLock { disconnectionTimes[tsb.unitId] }
    return when {
      disconnectionTime != null -> TsbConnectionStatus(
        tsb,
        disconnectionTime.millis,
        StatusFreshness.freshness((millis - disconnectionTime.millis) / 1000, true),
      )
      isConnectedToUnit(tsb.unitId) -> TsbConnectionStatus(tsb, millis, StatusFreshness.Fresh)
      else -> TsbConnectionStatus(tsb, null, StatusFreshness.NoSignal)
    }
  }

  /**
   * Starts the TSB connection manager. Should only be called once per app instance.
   */
  fun init() {
    // Repeat calls return early, so callbacks and listeners are registered only once.
    if (initialized) return
    initialized = true

    with(NetworkRequest.Builder()) {
      addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
      NetworkBinder.connectivityManager.requestNetwork(build(), NetworkCallbackAdapter { refreshConnection() })
    }

    ForegroundTracker.getInstance().listeners.add(
      object : ActivityLifecycleListener {
        override suspend fun onAppLaunched(isFirstLaunch: Boolean) {
          // Don't connectIfTsbWifi automatically on first launch.
          if (!isFirstLaunch) {
            connectIfTsbWifi()
          }
        }
      }
    )

    try {
      // An absent preference or bad JSON falls into the catch and leaves an empty map.
      val savedString = PreferencesUtil.getStringPreference(PREF_DISCONNECTION_MAP, true) ?: ""
      val savedData = Providers.json.decodeFromString(
        MapSerializer(Long.serializer(), Long.serializer()),
        savedString
      )
      // Times are persisted as epoch milliseconds and turned back into DateTime here.
      disconnectionTimes = HashMap(
        savedData.mapValues { (_, value) ->
          DateTime(value)
        }
      )
    } catch (e: Exception) {
      AppLogger.warn(TAG, "Failed to decode disconnection time from client: $e", null)
      disconnectionTimes = HashMap()
    }
  }

  /**
   * Reads the last time that the TSBs were updated in the background.
   */
  fun readLastBackgroundUpdate(): Map<Long, DateTime> {
    // Returns an empty map when nothing is saved or decoding fails, and never throws.
    val savedString = PreferencesUtil.getStringPreference(LAST_BACKGROUND_UPDATE, true)
    if (savedString != null) {
      val savedData = try {
        Providers.json.decodeFromString(lastBackgroundUpdateSerializer, savedString)
      } catch (e: Exception) {
        LogUtil.logError("Decode failed. ", e.message, "Serialization", null)
        null
      }
      if (savedData != null) {
        return savedData
      }
    }
    return mapOf()
  }

  /**
   * Checks if a TSB is currently connected.
   */
  val isConnected: Boolean
    get() = connectedTsbState.value != null

  fun isConnectedToUnit(unitId: Long): Boolean {
    // A null connected TSB makes the comparison false for every unit id.
    return stateLock.withLock { connectedTsbState.value }?.unitId == unitId
  }

  /**
   * Attempts to refresh the Bridge connection
   */
  fun refreshConnection() {
    coroutineScope.launch {
      connectIfTsbWifi()
    }
  }

  /**
   * Assign the wifi status to a connected TSB
   */
  fun setWifiEnabledStatus(status: Boolean) {
    stateLock.withLock {
      // Does nothing when no TSB is connected. With no cached status the copy is null, and
      // putWifiStatus then drops the entry.
      connectedTsbState.value?.let { connectedTsb ->
        putWifiStatus(connectedTsb.unitId, wifiStatusMap[connectedTsb.unitId]?.copy(pinEnabled = status))
      }
    }
  }

  /**
   * Saves the times when the Bridge was disconnected from the TSBs.
   */
  private fun saveDisconnectionTimes() {
    try {
      val times = mutableMapOf<Long, Long>()
      // Stored as epoch milliseconds because the serializer is Long to Long.
      for ((key, value) in disconnectionTimes) {
        times[key] = value.millis
      }
      val serializedData = Providers.json.encodeToString(
        MapSerializer(
          Long.serializer(),
          Long.serializer()
        ),
        times
      )
      PreferencesUtil.putStringPreference(PREF_DISCONNECTION_MAP, serializedData, true)
    } catch (e: Exception) {
      LogUtil.logError("Failed to serialize disconnection time to client: ", e, TAG, null)
    }
  }

  /**
   * Stores information about the connected TSB.
   */
  private fun setConnectedTsb(connectedTsb: Tsb?) {
    stateLock.withLock {
      // Same TSB as before: only isUpdating is cleared. Disconnection times and UI state stay
      // untouched.
      if (connectedTsbState.value == connectedTsb) {
        isUpdating = false
        return
      }

      // The previous TSB is being dropped, so record when and persist it.
      connectedTsbState.value?.let {
        disconnectionTimes[it.unitId] = DateTime(Calendar.getInstance().time.time);
        saveDisconnectionTimes()
      }

      // A TSB that is connected again has no disconnection time.
      connectedTsb?.let {
        disconnectionTimes.remove(it.unitId);
        saveDisconnectionTimes();
      }

      connectingState.value = false

      TsbMainActivity.selectedTab = 0
      TsbNavigator.tsbChecked = false

      // Settings are force-fetched when the update manager has already seen this unit id.
      val hasXmlFromServer = connectedTsb
        ?.unitId
        ?.let { unitId ->
          TsbUpdateManager.subscribedUnitIds.contains(unitId)
        } ?: false

      connectedTsbState.value = connectedTsb
      NetworkBinder.bindToSecondaryNetwork()

      // Separate launches, so registration does not wait for the settings and status queries.
      connectedTsb?.let { tsb ->
        coroutineScope.launch {
          //load the settings and the wifi status of the connected TSB
          getAppSettings(tsb, hasXmlFromServer)
          getWifiStatus(tsb, true)
        }

        coroutineScope.launch {
          //register the TSB if it still needs it
          if (tsb.needsRegistration == true) {
            registerDevice(tsb)
          }
        }
      }
    }
  }

  suspend fun getAppSettings(tsb: Tsb, forceUpdate: Boolean): TsbAppSettings? {
    val cachedSettings = settingsLock.withLock {
      appSettings.value[tsb.unitId]
    }

    if (!forceUpdate && cachedSettings != null) {
      return cachedSettings
    }

    val unitId = stateLock.withLock { connectedTsbState.value?.unitId }
    // Only the currently connected unit is queried. Any other unit gets null, even with
    // forceUpdate.
    if (unitId == null || unitId != tsb.unitId) {
      return null
    }

    // While settingsRequest is set, callers await that Deferred instead of starting a second
    // request.
    val request = connectMutex.withLock {
      //reuse the request if one was already started
      // The request clears settingsRequest when it ends, so the next call fetches again.
      settingsRequest ?: coroutineScope.async { TsbSettingsLoadTask(tsb)() }.also { settingsRequest = it }
    }
    return request.await()
  }

  /**
   * Get the Wi-Fi Status of a connected TSB
   */
  suspend fun getWifiStatus(tsb: Tsb, forceUpdate: Boolean): TSBWifiStatus? {
    // Looks up in a copy of the map.
    val cachedStatus = wifiStatusMap.toMap()[tsb.unitId]
    if (!forceUpdate && cachedStatus != null) {
      return cachedStatus
    }

    val request = statusMutex.withLock {
      //reuse the request if one was already started
      // The request clears statusRequest when it ends, so the next call fetches again.
      statusRequest ?: coroutineScope.async { refreshWifiStatus(tsb) }.also { statusRequest = it }
    }
    return request.await()
  }

  @Throws(Exception::class)
  suspend fun updateAppSettings(tsb: Tsb, serverSetting: TsbAppSettings) {
    // Throws when no TSB is connected or a different unit is connected.
    stateLock.withLock {
      if (connectedTsbState.value?.unitId != tsb.unitId) {
        throw Exception("Tsb is not currently connected")
      }
    }

    // The cache changes only after this call returns. If it throws, the cached settings stay as
    // they were.
    TsbApi.updateAppSettings(tsb, serverSetting)
    settingsLock.withLock {
      appSettings.value = appSettings.value.toMutableMap().apply {
        put(tsb.unitId, serverSetting)
      }
    }
  }

  fun putWifiStatus(tsbId: Long, status: TSBWifiStatus?) {
    // Null removes the entry, so the next getWifiStatus call fetches again.
    if (status == null) {
      wifiStatusMap.remove(tsbId)
    } else {
      wifiStatusMap[tsbId] = status
    }
  }

  /**
   * Finds the current connected TSB from SSID.
   */
  suspend fun connectIfTsbWifi() {
    //pull the supplicantState so we can check it later
    val supplicantState = (DiveApp.context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager)
      .connectionInfo
      .supplicantState

    // Treated as off Wi-Fi only when the supplicant is not COMPLETED and no Wi-Fi network is found
    // either.
    if (supplicantState != SupplicantState.COMPLETED && NetworkBinder.findWifiNetwork() == null) {
      AppLogger.info(TAG, "Device is not connected to wifi.")
      setConnectedTsb(null)
      return
    }

    val wifiSsid =
      (DiveApp.context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo.ssid  // ex. "DescentS1-1227"
        ?.replace("\"", "")
    // Rejects a null or empty SSID, or a readable one without the expected prefix. "<unknown
    // ssid>" passes on to the XML check, since Android returns it when the SSID cannot be read.
    if (wifiSsid.isNullOrEmpty() || !wifiSsid.equals("<unknown ssid>") && (!wifiSsid.contains(
        "DescentS1"
      ))
    ) {
      //ssid could be null/ unreadable or
      //ssid doesn't contain "DescentS1" which is always at the beginning of the Tsb SSID
      AppLogger.info(TAG, "Device is not connected to a TSB.")
      setConnectedTsb(null)
      return
    }

    //query the garmin device xml of the connected network
    val xml = kotlinx.coroutines.coroutineScope {
      GetGarminDeviceXmlTask()()
    }

    // No XML means the network is not answering as a TSB.
    if (xml.isNullOrEmpty()) {
      setConnectedTsb(null)
      return
    }

    AppLogger.info(TAG, "TSB connection found. SSID: $wifiSsid")

    // Matched by SSID only. For the same SSID the network is rebound but the XML is not parsed
    // again.
    val alreadyConnected = stateLock.withLock { connectedTsbState.value?.ssid == wifiSsid }
    if (alreadyConnected) {
      AppLogger.info(TAG, "Already connected to this TSB, no need to refresh")
      NetworkBinder.bindToSecondaryNetwork()
      return
    }

    val tsbConnected = try {
      //parse the response string into a GarminDeviceXml object
      val garminDeviceXml = GarminDeviceXmlParser.parse(xml)
      val unitId = garminDeviceXml.id
      val softwareVersion = garminDeviceXml.model.softwareVersion

      // A buoy found while signed out is a session without an account.
      val noAccountSession = !SsoUtil.isSignedIn(false)

      // needsRegistration comes from the stored record and is null for a unit not stored yet.
      val tsb = TsbRepository.queryTsbList().firstOrNull { it.unitId == garminDeviceXml.id }

      val tsb2 = Tsb(
        unitId,
        wifiSsid,
        xml,
        softwareVersion,
        noAccountSession,
        tsb?.needsRegistration
      )

      tsb2
    } catch (e: Exception) {
      // A parse or lookup failure leaves the state disconnected.
      AppLogger.error(TAG, "Failed to parse garmin device xml.", e)
      null
    }

    setConnectedTsb(tsbConnected)
  }

  private const val TAG = "TSBConnectionManager"
  private const val PREF_DISCONNECTION_MAP = "TSBConnectionManager-DisconnectionMap"
  private const val LAST_BACKGROUND_UPDATE = "TSBConnectionManager_lastBackgroundUpdate"
  private var initialized = false
}
