package com.garmin.android.apps.dive.ui.more.developer

import com.google.gson.reflect.TypeToken

/**
 * Type token for PelsaLinBasicLocations.
*/
class PelsaLinBasicLocationsToken : TypeToken<PelsaLinBasicLocations>()
