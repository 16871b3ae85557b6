/*
 * Immutable holder for a detail view's data; rating, numberOfReviews, experience and
 * allowReviewData have no defaults, so callers must always pass them, even as null.
 */
package app.dive.explore

import com.garmin.android.apps.dive.util.data.Location
import com.garmin.android.apps.dive.type.ExperienceLevel
import com.google.android.gms.maps.model.LatLng

data class DetailComponents(
    val countryCode: String? = null,
    val location: Location? = null,
    val rating: Double?,
    val numberOfReviews: Long?,
    val depth: Double? = null,
    val experience: List<ExperienceLevel?>?,
    val currentOrDetailLocation: LatLng? = null,
    val allowReviewData: Boolean,
)
