/*
 * Holds one day's dive readiness inputs as a serializable value and derives display facts from
 * them. The readiness state is mapped from the score once, at construction. The update time is
 * stored in UTC and converted to the device zone each time it is read. The blocked flag combines
 * three of the stored flags.
 */
package app.readiness2

import com.garmin.android.apps.dive.type.DiveReadinessFactorClassification
import com.garmin.android.apps.dive.ui.common.compose.data.CompDateTime
import app.ui.readiness.ReadinessMapper
import com.garmin.android.apps.dive.ui.common.states.DiveReadinessState
import com.garmin.android.apps.dive.ui.common.states.SleepState
import com.garmin.android.apps.dive.ui.profile.readiness.DiveReadinessFeedback
import com.garmin.android.apps.dive.ui.profile.readiness.DiveReadinessJetLagSeverity
import com.garmin.android.apps.dive.ui.profile.readiness.TrainingHistoryTrainingStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import app.compose2.CompDateTimeSerializer

/**
 * The UTC time is read and written under the key "lastUpdated" through CompDateTimeSerializer.
 */
@Serializable
data class ReadinessDayData(
    @SerialName("lastUpdated")
    @Serializable(with = CompDateTimeSerializer::class)
    val lastUpdatedUtc: CompDateTime,
    val score: Int?,
    val dcsRisk: Boolean,
    val hasDives: Boolean,
    val jetLagStatus: DiveReadinessJetLagSeverity?,
    val sleepScore: Int?,
    val noSleepData: Boolean,
    val recoveryTimeMins: Int?,
    val bodyBattery: Int?,
    val sleepHistoryAverage: SleepState?,
    val trainingStatus: TrainingHistoryTrainingStatus?,
    val feedbackPhrase: DiveReadinessFeedback?,
    val classificationBlocked: Boolean,
    val cns: Int?,
    val otus: Int?,
    val recentGaugeDive: Boolean,
    val residualTissueLoad: Boolean,
    val recentDiveClassification: DiveReadinessFactorClassification?
) {

    // Derived from the score; serialized, but not part of equality or toString.
    val state: DiveReadinessState? = score?.let {
        // When the score is null, the mapper is never called and the state stays null.
        ReadinessMapper.toReadinessState(it)
    }

    /**
     * Because this uses the current default zone, the result follows any change to that zone.
     */
    val lastUpdatedLocal: DateTime
        get() = lastUpdatedUtc.dateTime.withZone(DateTimeZone.getDefault())

    /**
     * For example, a residual tissue load without a recent gauge dive gives true, and adding a
     * gauge dive gives false unless the classification is blocked.
     */
    val isBlocked: Boolean
        get() = (residualTissueLoad && !recentGaugeDive) || classificationBlocked

}
