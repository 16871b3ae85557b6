package com.garmin.android.apps.dive.ui.more.developer

/**
 * A dive site handed to [ImageGenerator]: [site] names the site and [location] gives the place
 * whose points of interest are looked up (the capture screen passes the same site for both).
 */
class PoiCaptureSiteItem(val site: PelsaLinBasicLocation, val location: PelsaLinBasicLocation)
