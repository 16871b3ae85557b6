/*
 * Pairs a site id with that site's server response, which may be null.
 */
package com.garmin.android.apps.dive.ui.explore

import app.dive.util3.ServerResponse

data class WatchedSite(val siteId: String, val siteData: ServerResponse<*>?)
