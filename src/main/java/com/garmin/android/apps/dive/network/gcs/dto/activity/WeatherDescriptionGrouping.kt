package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.content.Context
import com.garmin.android.apps.dive.R

/*
* This is a grouping to make similar weather descriptions easier to manage.
* It groups together like weather conditions, like "Heavy Rain" and "Light Rain".
*/
enum class WeatherDescriptionGrouping {
    Clear,
    Cloudy,
    Fog,
    Hail,
    PartlyCloudy,
    Rain,
    Snow,
    Tornado,
    Thunderstorm,
    Wind,
    WinterMix;

    /**
     * This returns the localized label shown for a grouping. Thunderstorm uses the
     * weather_thunderstorm key, unlike the other entries. The when is exhaustive, so every new
     * grouping needs a string here.
     */
    fun getName(context: Context): String {
        val stringId = when (this) {
            Clear -> R.string.clear
            Cloudy -> R.string.cloudy
            Fog -> R.string.fog
            Hail -> R.string.hail
            PartlyCloudy -> R.string.partly_cloudy
            Rain -> R.string.rain
            Snow -> R.string.snow
            Tornado -> R.string.tornado
            Thunderstorm -> R.string.weather_thunderstorm
            Wind -> R.string.wind
            WinterMix -> R.string.winter_mix
        }
        return context.getString(stringId)
    }
}
