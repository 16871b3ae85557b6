package com.garmin.android.apps.dive.initialization.main

import android.content.Context
import androidx.startup.Initializer
import app.dive.util3.AppLogger
import app.dive.util3.DiveUtil
import app.background.CountryDetector
import app.background.TileCache
import app.background.TileMath
import app.preferences.PreferencesUtil
import app.remoteconfig.ConfigHolder
import app.remoteconfig.ConstantMappers

/**
 * Initializer that handles [TileMath] and [TileCache] initialization.
 */
class OsmMapInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        // make sure the tile objects are initialized
        TileMath.tileScope
        // Reading these properties forces TileMath and TileCache to initialize before the version
        // check.
        TileCache.lazyCacheConfig

        val lastPopulatedVersionKey = "OsmTileManager_version"
        // Null means no version has been stored yet, as on first launch.
        val lastPopulatedVersion = PreferencesUtil.getIntPreference(lastPopulatedVersionKey, false)

        // fetch osm_tile_version from remote config
        if (DiveUtil.instance == null) {
            // Double-checked creation means concurrent callers still get one shared instance.
            synchronized(DiveUtil::class.java) {
                if (DiveUtil.instance == null) {
                    DiveUtil.instance = DiveUtil()
                }
            }
        }

        // get values
        val newPopulatedVersion = DiveUtil.getRemoteConfig().getLong("osm_tile_version").toInt()
        val source = ConfigHolder.INSTANCE.version
        AppLogger.trace("RemoteConfigManager", "Fetch osm_tile_version:${newPopulatedVersion} from ${ConstantMappers.getSourceName(source)}")

        // if no version has been stored yet, store the current one
        if (lastPopulatedVersion == null) {
            // First run only records the version; the OSM cache is not cleared.
            PreferencesUtil.putIntPreference(lastPopulatedVersionKey, newPopulatedVersion, false)
        }
        // if osm version has been upgraded
        else if ( lastPopulatedVersion < newPopulatedVersion) {
            // Example: stored 3, remote 4 clears the cache and stores 4. A lower or equal remote version
            // changes nothing.
            CountryDetector.clearOsmCache()
            PreferencesUtil.putIntPreference(lastPopulatedVersionKey, newPopulatedVersion, false)
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> =
        listOf(MainCommonInitializer::class.java)
}
