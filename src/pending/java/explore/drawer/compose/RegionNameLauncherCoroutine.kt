/*
 * Sets the overview title from the reverse-geocoded region of a dive site, using the given name as
 * a fallback, and writes the result to the fragment's title state.
 */
package explore.drawer.compose

import android.content.Context
import android.location.Address
import app.explore.model.PelsaLin2
import app.helpers.PairingHelper
import app.ui.compose.TitleSubtitleConfig
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchOverviewFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import logging.ExceptionLogger

suspend fun regionNameLauncherCoroutine(
    context: Context,
    locationProvider: PelsaLin2,
    fragment: ExploreSearchOverviewFragment,
    fallbackName: String?,
) {
    coroutineScope {
        // A region that only repeats the country name is not shown.
        val effectiveRegion: String? = try {
            // Reverse geocoding runs on the Default dispatcher. Any exception from it is logged,
            // and the region is then treated as null.
            val address: Address? = withContext(
                Dispatchers.Default,
                ReverseGeocodeTask(locationProvider.location, context),
            )
            val candidate = address?.let { PairingHelper.firstValidAddressPart(it) }
            // With a null address, both sides are null, so isCountry is true and the region is
            // null.
            val isCountry = candidate == address?.countryName
            if (isCountry) null else candidate
        } catch (exception: Exception) {
            ExceptionLogger.log(
                "Couldn't get region name for dive site address: ",
                exception,
                "ExploreSearchOverviewFragment",
                null,
            )
            null
        }

        // With region "North Coast" and fallback "Reef A", the title is "North Coast" and the
        // subtitle is "Reef A". With a null or blank region, the title is "Reef A" and there is no
        // subtitle.
        val title = effectiveRegion
            ?.takeIf { !it.isBlank() }
            ?: fallbackName

        val subtitle = effectiveRegion
            ?.takeIf { !it.isBlank() }
            ?.let { fallbackName }

        // If the region is null or blank and fallbackName is null, title!! throws
        // NullPointerException.
        fragment.titleState.value = TitleSubtitleConfig(title!!, subtitle)
    }
}
