/*
 * Acts as the app's WiFi-settings and badge delegate, with companion helpers for map tiles and
 * region checks. The companion holds a shared instance and clears cached map tiles from both the
 * tile cache config and the cache directory. It also builds tile URLs and decides whether the
 * user's country falls outside a region filter. Instance methods supply translation keys and theme
 * colours for Compose, and start a background unit-ID load once stored networks arrive.
 */
package app.background

import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable
import app.adapters.AppHelpers
import app.preferences.PreferencesUtil
import app.crypto.StoredAccessPoints
import app.dive.lambdas.RegionFilter
import app.dive.util3.SsoUtil
import app.dive.util3.AppLogger
import app.util7.rememberCustomColors
import app.util8.ComposeHelpers
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.managers.BadgeTranslationManager.BadgePart
import com.garmin.android.wifisettings.WifiSettingsDelegate
import com.garmin.android.wifisettings.data.DeviceInfo
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import math2.textSelectionColors
import theme.ChipStyle
import java.io.File

class CountryDetector : WifiSettingsDelegate, BadgeTranslator {
    companion object {
        /**
         * Built once when the companion is initialised: a separate CountryDetector instance.
         */
        val delegate: CountryDetector = CountryDetector()

        /**
         * Evicts the default tile cache config first, then deletes the OsmTiles folder under the
         * app's cache directory; an exception while deleting the folder is logged, not thrown.
         */
        fun clearOsmCache() {
            val defaultCacheConfig = TileCache.defaultCacheConfig
            defaultCacheConfig.evictAll()
            val startsWith = DiveApp.appContext.let { AppHelpers.getAppContext() }
                .cacheDir.toString() + File.separator + "OsmTiles" + File.separator
            try {
                File(startsWith).deleteRecursively()
            } catch (e: Exception) {
                ComposeHelpers.logError("Failed to clear OSM cache directory: ", e.message, "OsmTileManager", null)
            }
        }

        /**
         * Returns null for a zoom outside BcdGearField.zoomRange. Otherwise row and column become
         * eight-digit uppercase hex and zoom becomes two digits, so zoom 5, row 3 and column 26
         * give L05, R00000003 and C0000001A.
         */
        fun buildTileUrl(column: Int, isNight: Boolean, isProduction: Boolean, row: Int, zoom: Int): String? {
            val zoomRange = BcdGearField.zoomRange
            if (zoom > zoomRange.last || zoomRange.first > zoom) {
                AppLogger.debug2("OsmTileManager", "Tile does not exist for zoom level $zoom")
                return null
            }
            val columnHex = String.format("%08X", column)
            val rowHex = String.format("%08X", row)
            // The host is chosen by night mode, and a test variant is used when not in production.
            val host = if (isProduction) {
                if (isNight) "divetilecachenight" else "divetilecache"
            } else {
                if (isNight) "divetilecachenight-test" else "divetilecache-test"
            }
            return "https://" + host + ".tiles.example/L" + String.format("%02d", zoom) + "/R" +
                rowHex + "/C" + columnHex + ".jpg"
        }

        /**
         * A stored WhereAmICountryCode preference wins; without it the profile country is used,
         * defaulting to US. So with no stored data and a filter of US and CA, the result is false.
         */
        fun isOutsideAllowedRegion(filter: RegionFilter): Boolean {
            val list = filter.countryCodes
            val stringPreference = PreferencesUtil.getStringPreference("WhereAmICountryCode", true)
            if (stringPreference == null) {
                var userProfileCountry = SsoUtil.getUserProfileCountry()
                if (userProfileCountry == null) {
                    userProfileCountry = "US"
                }
                return !list.contains(userProfileCountry)
            }
            return !list.contains(stringPreference)
        }
    }

    /**
     * Builds the key as name, a dash, then the part's translation key; a null name yields the text
     * null before the dash.
     */
    override fun translate(name: String?, badgePart: BadgePart): String {
        return name + "-" + badgePart.translationKey
    }

    @Composable
    override fun getCustomColors(isDarkTheme: Boolean): ChipStyle {
        return rememberCustomColors(isDarkTheme)
    }

    @Composable
    override fun getTextSelectionColors(): TextSelectionColors {
        return textSelectionColors()
    }

    override suspend fun onNetworksRetrieved(info: DeviceInfo, networks: StoredAccessPoints) {
        val list = networks.storedNetworks
        // Launches only when the device has stored networks, in GlobalScope, so the work outlives
        // the caller's scope.
        if (!list.isEmpty()) {
            GlobalScope.launch { UnitIdLoader(info).load() }
        }
    }
}
