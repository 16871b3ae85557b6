package com.garmin.android.apps.dive.ui.more.developer

/**
 * Type token for PelsaLinBasicLocations.
*/
class PelsaLinBasicLocationsToken : md.a_2<PelsaLinBasicLocations>()
