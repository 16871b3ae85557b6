/*
 * Immutable value holder for one section of an apnea dive, with data-class equality, copy and
 * destructuring.
 */
package app.dive.fit

import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaSectionType
import org.joda.time.DateTime

/**
 * Only parentIndex and startTime are required, and every measurement may be null.
 */
data class FitApneaDiveSplit (
    val parentIndex: Int,
    val type: ApneaSectionType?,
    val totalTime: Float?,
    val depthChange: Float?,
    val avgVelocity : Float?,
    val minHeartRate: Float?,
    val avgHeartRate: Float?,
    val maxHeartRate: Float?,
    val avgTemperature: Float?,
    val startTime: DateTime
)
