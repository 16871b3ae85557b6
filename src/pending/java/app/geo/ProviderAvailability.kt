package app.geo

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

abstract class ProviderAvailability(private val context: Context) : BatteryLevelState {
    /**
     * GOOGLE only when Play Services report SUCCESS. Any other status, such as missing or needing
     * an update, gives NULL.
     */
    fun resolveProvider(): MapProvider =
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            MapProvider.GOOGLE
        } else {
            MapProvider.NULL
        }

    companion object {
        // Last known availability per map provider.
        private val availabilityCache = mutableMapOf(
            MapProvider.GOOGLE to false
        )
    }
}
