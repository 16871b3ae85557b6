package app.geo

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import geo.MapBuilderApi

abstract class ProviderAvailability(val context: Context) : MapBuilderApi {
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

    override fun defaultProvider(): MapProvider = resolveProvider()

    companion object {
        // Per map provider, whether its map SDK has been initialized.
        private val availabilityCache = mutableMapOf(
            MapProvider.GOOGLE to false
        )

        /** Whether each provider's map SDK has been initialized; MapView sets an entry once it has. */
        val initializedProviders: MutableMap<MapProvider, Boolean>
            get() = availabilityCache
    }
}
