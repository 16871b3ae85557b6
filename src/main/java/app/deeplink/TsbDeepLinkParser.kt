package app.deeplink

import android.net.Uri
import app.dive.util3.AppLogger
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbDeepLinkHandler.NetworkInfo

/**
 * Reads the network of a surface buoy from its setup link (QR code or app link) and keeps the
 * last one read until the setup flow takes it.
 */
object TsbDeepLinkParser {
    /**
     * Set by each successful parse; the setup flow that hands it on clears it.
     */
    var lastNetworkInfo: NetworkInfo? = null

    /**
     * The link carries the fields of [NetworkInfo] as query parameters (antId, ssid, password).
     * Returns null for a null uri or a link without them.
     */
    fun parseSetupDeepLink(uri: Uri?): NetworkInfo? {
        return try {
            val antId = uri?.getQueryParameter("antId")?.toLong() ?: return null
            val ssid = uri.getQueryParameter("ssid") ?: return null
            val password = uri.getQueryParameter("password") ?: return null
            NetworkInfo(antId, ssid, password).also { lastNetworkInfo = it }
        } catch (e: Exception) {
            AppLogger.error("TsbDeepLinkParser", "Failed to parse setup deep link uri.", e)
            null
        }
    }
}
