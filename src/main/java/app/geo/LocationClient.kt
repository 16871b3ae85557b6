package app.geo

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import androidx.room.SwitchingRunnable
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import app.helpers.PairingHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.tsb.messaging.ConversationLocationListener
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

/**
 * Delivers location updates through [GoogleApiClient] when Google Play Services are available,
 * and otherwise through the GPS and network providers of [LocationManager].
 */
class LocationClient(
    private val context: Context
) : LocationListener, android.location.LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Built on the first connect and kept after disconnect. A later connect reuses it.
     */
    private var apiClient: GoogleApiClient? = null
    internal lateinit var lastLocationRef: WeakReference<Any>
    /**
     * Starting at 0 lets the first update pass the interval check.
     */
    private var lastUpdateTime: Long = 0
    /**
     * enableProvider posts its provider requests to the main thread through this handler.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    internal val locationManager: LocationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val locationListener: ConversationLocationListener = ConversationLocationListener(this, 4)
    /**
     * Only GPS and network are tracked. Enable, disable and the enabled/disabled callbacks ignore
     * any other provider name.
     */
    private val providerStates = HashMap<String, ProviderState>()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Availability is read once here. Afterwards it follows onProviderEnabled and
     * onProviderDisabled.
     */
    init {
        providerStates[LocationManager.GPS_PROVIDER] = ProviderState().apply {
            available = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }
        providerStates[LocationManager.NETWORK_PROVIDER] = ProviderState().apply {
            available = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        }
    }
    /**
     * interval and smallestDisplacement keep their LocationRequest defaults and drive the
     * throttling in onLocationChanged.
     */
    internal var locationRequest: LocationRequest = LocationRequest.create().apply {
        setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
    }

    /**
     * Attempts to connect to whatever underlying location provider is being wrapped.
     */
    fun connect() {
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            // Assume `connect` and `disconnect` were properly handled and check if the existing
            // [GoogleApiClient] instance can be re-used
            if (apiClient == null) {
                // assuming GoogleApiClient has not been connected yet, check if GoogleApiClient
                // is now properly available
                if (GoogleApiAvailability.getInstance()
                        .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
                ) {
                    apiClient = GoogleApiClient.Builder(context)
                        .addApi(LocationServices.API)
                        .addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this)
                        .build()
                }
            } else {
                // disconnect unregistered these callbacks, so a reused client needs them
                // registered again before connecting.
                apiClient?.registerConnectionCallbacks(this)
                apiClient?.registerConnectionFailedListener(this)
            }
            apiClient?.connect()
        } else {
            // Each provider is requested only if it is available and not already requested.
            enableProvider(LocationManager.GPS_PROVIDER)
            enableProvider(LocationManager.NETWORK_PROVIDER)
        }
    }

    /**
     * Disables the underlying location provider.
     *
     * This does not clear the [GoogleApiClient] instance.
     */
    fun disconnect() {
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            // A connected or connecting client is torn down. Updates are removed before disconnecting
            // because the fused API needs a connected client.
            val client = apiClient?.takeIf { it.isConnected || it.isConnecting }
            client?.let {
                if (it.isConnected) {
                    LocationServices.FusedLocationApi.removeLocationUpdates(it, locationListener)
                }
                it.disconnect()
                it.unregisterConnectionCallbacks(this)
                it.unregisterConnectionFailedListener(this)
            }
        } else {
            disableProvider(LocationManager.GPS_PROVIDER)
            disableProvider(LocationManager.NETWORK_PROVIDER)
        }
    }

    /**
     * Attempts to enable a location [provider].
     */
    fun enableProvider(provider: String) {
        val state = providerStates[provider]
        // The requested flag prevents registering the same provider twice. An unavailable provider
        // stays unrequested.
        if (state?.available == true && !state.requested) {
            SystemClock.elapsedRealtime()
            state.requested = true
            handler.post(SwitchingRunnable(17, this, provider))
        }
    }

    /**
     * Attempts to disable a location [provider] if it was requested.
     */
    fun disableProvider(provider: String) {
        val state = providerStates[provider]
        // removeUpdates drops every registration of this listener, not only the one for this
        // provider.
        if (state?.requested == true) {
            state.requested = false
            // requested is cleared before the call, so it stays false even when removal throws.
            try {
                locationManager.removeUpdates(this)
            } catch (e: SecurityException) {
                Log.w("LocationClient", "Failed to disable location provider.: ${e.message}")
            }
        }
    }

    /**
     * Forwards the last known location to the location listener and requests location updates.
     */
    override fun onConnected(bundle: Bundle?) {
        // Without a client there is nothing to query, so the callback is ignored.
        val client = apiClient ?: run {
            return
        }
        Log.d("LocationClient", "onConnected: ${client.isConnected}")

        // getLastLocation runs on the default dispatcher. Listener delivery and the update request
        // switch to the main thread.
        scope.launch {
            coroutineScope {
                try {
                    val location = LocationServices.FusedLocationApi.getLastLocation(client)

                    // listener updates run on the main thread
                    withContext(Dispatchers.Main) {
                        location?.let {
                            // The last location is stored per provider so that later updates
                            // compare against it.
                            it.provider?.let { key -> providerLocations[key] = it }
                            locationListener.onLocationChanged(it)
                        }

                        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                        // Updates are requested only when location is on system-wide and GPS or
                        // network is enabled. An exception from either check counts as disabled.
                        val locationEnabled = if (manager.isLocationEnabled) {
                            try {
                                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                            } catch (ex: Exception) {
                                false
                            } || try {
                                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                            } catch (ex: Exception) {
                                false
                            }
                        } else {
                            false
                        }

                        // isConnected is checked again because the client may have disconnected
                        // while getLastLocation ran.
                        if (locationEnabled && client.isConnected) {
                            LocationServices.FusedLocationApi.requestLocationUpdates(client, locationRequest, locationListener)
                        }
                    }
                } catch (ignored: SecurityException) {
                    // location permission is missing
                }
            }
        }
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        Log.d("LocationClient", "onConnectionFailed: $connectionResult")
    }

    override fun onConnectionSuspended(i: Int) {
        androidx.constraintlayout.core.dsl.OutlinedHelpers.r(i, "onConnectionSuspended: ", "LocationClient")
    }

    override fun onLocationChanged(location: Location) {
        // Best location over all providers, taken before and after storing this update. The update
        // is stored even when it is not forwarded.
        val before = PairingHelper.newestLocation(providerLocations)
        location.provider?.let { locationProvider -> providerLocations[locationProvider] = location }
        val after = PairingHelper.newestLocation(providerLocations)

        val now = System.currentTimeMillis()
        // For example, with the last update at 10000 ms and an interval of 5000 ms, updates before
        // 15000 ms are dropped.
        val nextUpdate = lastUpdateTime + locationRequest.interval

        // check for minimum update interval and suppress location updates if necessary
        if (now >= nextUpdate) {
            // With a displacement set, the first fix is always forwarded. Later fixes are
            // forwarded only when the best location moved farther than that displacement.
            if (locationRequest.smallestDisplacement > 0) {
                // forward the update if there was no known location before, or if the best location
                // moved farther than the smallest displacement
                if (before == null || (after != null && after != before && after.distanceTo(
                        before
                    ) > locationRequest.smallestDisplacement)
                ) {
                    lastUpdateTime = System.currentTimeMillis()
                    locationListener.onLocationChanged(after!!)
                }
            } else {
                lastUpdateTime = now
                locationListener.onLocationChanged(after!!)
            }
        }
    }

    override fun toString(): String {
        val builder = androidx.camera.core.impl.OutlinedHashHelpers.v("LocationClient:")
        providerLocations.values.map { location ->
            builder.append("\n${location.provider}: $location")
        }
        return builder.toString()
    }

    override fun onProviderDisabled(provider: String) {
        // Only changes the flag. Registered updates are not started or stopped here.
        providerStates[provider]?.let {
            it.available = false
        }
    }

    override fun onProviderEnabled(provider: String) {
        providerStates[provider]?.let {
            it.available = true
        }
    }

    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
    }

    companion object {
        /**
         * Contains the last known locations as reported by the provider.
         */
        private val providerLocations = ConcurrentHashMap<String, Location>()

        /**
         * The best location known so far: the ones reported to any [LocationClient] and the last
         * known fixes of the GPS and network providers.
         */
        fun getLastLocation(context: Context): Location? {
            val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            val candidates = ConcurrentHashMap<String, Location>(providerLocations)
            for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
                try {
                    manager?.getLastKnownLocation(provider)?.let { candidates["last_$provider"] = it }
                } catch (e: SecurityException) {
                    // location permission is missing
                }
            }
            return PairingHelper.newestLocation(candidates)
        }
    }
}
