/*
 * Provides a review callback that ignores its text, spot name and location. Also provides a helper
 * that builds a DualSurfaceProcessor from a dynamic range and two layout settings.
 */
package app.reviews

import androidx.camera.core.DynamicRange
import androidx.camera.core.LayoutSettings
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import com.garmin.android.apps.dive.util.data.Location

fun ignoreReviewCallback(
    reviewText: String,
    spotName: String?,
    location: Location?
) {
}

fun createDualSurfaceProcessor(
    dynamicRange: DynamicRange,
    primaryLayout: LayoutSettings,
    secondaryLayout: LayoutSettings
): DualSurfaceProcessor {
    return DualSurfaceProcessor(dynamicRange, primaryLayout, secondaryLayout)
}
