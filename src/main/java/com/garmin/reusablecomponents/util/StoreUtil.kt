/*
 * Holds the market-scheme and web URL prefixes for the store. PackageUtil appends a package name
 * to either prefix to build the store page URI.
 */
package com.garmin.reusablecomponents.util

object StoreUtil {

    private const val GOOGLE_PLAY_STORE_MARKET_URI = "market://details?id="
    private const val GOOGLE_PLAY_STORE_WEB_URI = "https://play.google.com/store/apps/details?id="

    enum class StoreEnum(private val marketUri: String, private val webUri: String) {
        GooglePlay(GOOGLE_PLAY_STORE_MARKET_URI, GOOGLE_PLAY_STORE_WEB_URI);

        fun getMarketUri() : String {
            return marketUri
        }

        fun getWebUri() : String {
            return webUri
        }
    }
}
