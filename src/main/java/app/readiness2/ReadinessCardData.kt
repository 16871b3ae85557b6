/*
 * Carries the values the readiness card shows and derives a readiness state from the score.
 */
package app.readiness2

import app.ui.readiness.ReadinessMapper
import com.garmin.android.apps.dive.ui.common.states.DiveReadinessState
import com.garmin.android.apps.dive.ui.profile.readiness.DiveReadinessFeedback

/**
 * Data shown by the readiness card.
 */
data class ReadinessCardData(
    val score: Int?,
    val hasSleep: Boolean,
    val dcsRisk: Boolean,
    val readinessFeedback: DiveReadinessFeedback?,
    val tissueLoading: Boolean,
    val classificationBlocked: Boolean
) {
    /**
     * Computed once per construction through ReadinessMapper; a null score gives a null state, and
     * as a body property it is outside equals, hashCode and toString.
     */
    val state: DiveReadinessState? = score?.let { score ->
        ReadinessMapper.toReadinessState(score)
    }
}
