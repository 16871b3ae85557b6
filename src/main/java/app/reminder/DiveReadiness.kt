/*
 * Holds one dive readiness snapshot: an optional level and state, DCS-risk and tissue-loading
 * flags, optional feedback and a timestamp.
 */
package app.reminder

import com.garmin.android.apps.dive.ui.common.states.DiveReadinessState
import com.garmin.android.apps.dive.ui.profile.readiness.DiveReadinessFeedback
import org.joda.time.DateTime

data class DiveReadiness(
    val level: Int?,
    val dcsRisk: Boolean,
    val readiness: DiveReadinessState?,
    val timestamp: DateTime,
    val feedback: DiveReadinessFeedback?,
    val tissueLoading: Boolean
)
