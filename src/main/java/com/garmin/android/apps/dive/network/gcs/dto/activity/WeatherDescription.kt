/*
 * Maps weather condition strings from JSON onto enum constants, then collapses each one into a
 * coarser WeatherDescriptionGrouping or resolves it to a drawable icon. getGrouping and getIcon
 * are separate exhaustive whens with no else branch, so adding a constant fails to compile until
 * both are updated. Their buckets line up: every constant in one grouping gets the same icon. For
 * example, Smoke joins Fog in the Fog grouping and both show ic_mist. Neither method reads or
 * keeps any state, so the order of calls does not matter.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import com.garmin.android.apps.dive.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/*
* The types of weather.
*/
@Serializable
enum class WeatherDescription {
    /**
     * The serialized names differ from the constant names wherever spaces appear, as "Mostly
     * Clear" for MostlyClear, so JSON matching depends on these strings and not on the Kotlin
     * identifiers; renaming a constant leaves the wire format unchanged.
     */
    @SerialName("Fair")
    Fair,
    @SerialName("Clear")
    Clear,
    @SerialName("Mostly Clear")
    MostlyClear,
    @SerialName("Cloudy")
    Cloudy,
    @SerialName("Mostly Cloudy")
    MostlyCloudy,
    @SerialName("Fog")
    Fog,
    @SerialName("Drizzle")
    Drizzle,
    @SerialName("Mist")
    Mist,
    @SerialName("Smoke")
    Smoke,
    @SerialName("Haze")
    Haze,
    @SerialName("Dust")
    Dust,
    @SerialName("Sand")
    Sand,
    @SerialName("Volcanic Ash")
    VolcanicAsh,
    @SerialName("Hail")
    Hail,
    @SerialName("Partly Cloudy")
    PartlyCloudy,
    @SerialName("Precip")
    Precip,
    @SerialName("Rain")
    Rain,
    @SerialName("Light Rain")
    LightRain,
    @SerialName("Heavy Rain")
    HeavyRain,
    @SerialName("Showers")
    Showers,
    @SerialName("Heavy Showers")
    HeavyShowers,
    @SerialName("Light Showers")
    LightShowers,
    @SerialName("Snow")
    Snow,
    @SerialName("Light Snow")
    LightSnow,
    @SerialName("Heavy Snow")
    HeavySnow,
    @SerialName("Tornado")
    Tornado,
    @SerialName("Thunderstorm")
    Thunderstorm,
    @SerialName("Squall")
    Squall,
    @SerialName("Ice")
    Ice;

    /**
     * Collapses the specific conditions into all eleven display groups; some groups gather loosely
     * related conditions, as Dust, Sand and Volcanic Ash under Fog, Squall under Wind and Ice
     * under WinterMix.
     */
    fun getGrouping(): WeatherDescriptionGrouping = when (this) {
        WeatherDescription.Fair -> WeatherDescriptionGrouping.Clear
        WeatherDescription.Clear -> WeatherDescriptionGrouping.Clear
        WeatherDescription.MostlyClear -> WeatherDescriptionGrouping.Clear
        WeatherDescription.Cloudy -> WeatherDescriptionGrouping.Cloudy
        WeatherDescription.MostlyCloudy -> WeatherDescriptionGrouping.Cloudy
        WeatherDescription.Fog -> WeatherDescriptionGrouping.Fog
        WeatherDescription.Drizzle -> WeatherDescriptionGrouping.Fog
        WeatherDescription.Mist -> WeatherDescriptionGrouping.Fog
        WeatherDescription.Smoke -> WeatherDescriptionGrouping.Fog
        WeatherDescription.Haze -> WeatherDescriptionGrouping.Fog
        WeatherDescription.Dust -> WeatherDescriptionGrouping.Fog
        WeatherDescription.Sand -> WeatherDescriptionGrouping.Fog
        WeatherDescription.VolcanicAsh -> WeatherDescriptionGrouping.Fog
        WeatherDescription.Hail -> WeatherDescriptionGrouping.Hail
        WeatherDescription.PartlyCloudy -> WeatherDescriptionGrouping.PartlyCloudy
        WeatherDescription.Precip -> WeatherDescriptionGrouping.Rain
        WeatherDescription.Rain -> WeatherDescriptionGrouping.Rain
        WeatherDescription.LightRain -> WeatherDescriptionGrouping.Rain
        WeatherDescription.HeavyRain -> WeatherDescriptionGrouping.Rain
        WeatherDescription.Showers -> WeatherDescriptionGrouping.Rain
        WeatherDescription.HeavyShowers -> WeatherDescriptionGrouping.Rain
        WeatherDescription.LightShowers -> WeatherDescriptionGrouping.Rain
        WeatherDescription.Snow -> WeatherDescriptionGrouping.Snow
        WeatherDescription.LightSnow -> WeatherDescriptionGrouping.Snow
        WeatherDescription.HeavySnow -> WeatherDescriptionGrouping.Snow
        WeatherDescription.Tornado -> WeatherDescriptionGrouping.Tornado
        WeatherDescription.Thunderstorm -> WeatherDescriptionGrouping.Thunderstorm
        WeatherDescription.Squall -> WeatherDescriptionGrouping.Wind
        WeatherDescription.Ice -> WeatherDescriptionGrouping.WinterMix
    }

    /**
     * Picks the drawable id using the same bucketing as getGrouping, then loads it from the
     * context's resources; the Context is used only for that resource access.
     */
    fun getIcon(context: Context): Drawable? {
        val iconId = when (this) {
            Fair, Clear, MostlyClear -> R.drawable.ic_sun
            Cloudy, MostlyCloudy -> R.drawable.ic_cloud
            Fog, Drizzle, Mist, Smoke, Haze, Dust, Sand, VolcanicAsh -> R.drawable.ic_mist
            Hail -> R.drawable.ic_hail
            PartlyCloudy -> R.drawable.ic_partly_cloudy
            Precip, Rain, LightRain, HeavyRain, Showers, HeavyShowers, LightShowers -> R.drawable.ic_rain
            Snow, LightSnow, HeavySnow -> R.drawable.ic_snow
            Thunderstorm -> R.drawable.ic_thunder
            Tornado -> R.drawable.ic_tornado
            Squall -> R.drawable.ic_wind
            Ice -> R.drawable.ic_winter_mix
        }

        // No theme is passed, so theme attributes referenced inside the drawable are not resolved
        // against the caller's theme; the result is nullable per the ResourcesCompat signature.
        return ResourcesCompat.getDrawable(context.resources, iconId, null)
    }

}
