package app.background

import android.graphics.Bitmap
import app.adapters.AppHelpers
import app.dive.util3.SsoUtil
import config2.ServerEnvironment
import com.garmin.android.apps.dive.DiveApp
import kotlin.concurrent.withLock
import kotlinx.coroutines.coroutineScope

/**
 * Looks up or creates the shared cache entry for a tile,
 * so that requests for the same tile reuse one entry. */
class TileCacheFetcher(
    private val zoom: Int,
    private val tileX: Int,
    private val tileY: Int,
) {
    suspend fun fetch(): Bitmap? {
        val context = DiveApp.appContext
        // Night mode and whether the environment is production are part of the key, so those
        // settings get separate entries.
        val key = OsmConfig(
            tileX,
            AppHelpers.isNightModeActive(),
            SsoUtil.getServiceConfig() == ServerEnvironment.PROD,
            tileY,
            zoom
        )

        var cacheEntry: TileCache?
        TileMath.lock.withLock {
            // Lookup and insert share one lock, so concurrent fetches of the same key here reuse a
            // single entry.
            cacheEntry = TileMath.cache[key] ?: TileCache(key).also { newEntry ->
                TileMath.cache[key] = newEntry
            }
        }

        return coroutineScope { LoadTileJob(cacheEntry!!).load() }
    }
}
