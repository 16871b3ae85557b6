package app.dive.util2

import app.dive.helpers.DiveReadinessData
import app.readiness2.ReadinessDayData
import com.garmin.android.apps.dive.type.DiveReadinessFactorClassification
import com.garmin.android.apps.dive.type.DiveReadinessFeedbackPhrase
import com.garmin.android.apps.dive.type.DiveReadinessJetlagSeverity
import com.garmin.android.apps.dive.type.DiveReadinessSleepQuality
import com.garmin.android.apps.dive.type.TrainingHistoryTrainingStatus
import com.garmin.android.apps.dive.ui.common.compose.data.CompDateTime
import com.garmin.android.apps.dive.ui.common.states.SleepState
import com.garmin.android.apps.dive.ui.profile.readiness.DiveReadinessFeedback
import com.garmin.android.apps.dive.ui.profile.readiness.DiveReadinessJetLagSeverity

/**
 * The server's readiness of a day in the form the device's readiness is stored in. Without a
 * generation time there is no readiness day. Jet lag is kept only when its classification is
 * significant or very significant; missing flags count as false, and a missing recent dive
 * classification as NOT_AVAILABLE.
 */
fun DiveReadinessData.convertToReadiness(): ReadinessDayData? {
    val time = generatedOn ?: return null
    val jetLag = when (jetlagClassification) {
        DiveReadinessFactorClassification.SIGNIFICANT,
        DiveReadinessFactorClassification.VERY_SIGNIFICANT -> jetlagSeverity
        else -> null
    }
    val severity = when (jetLag) {
        null -> null
        DiveReadinessJetlagSeverity.MODERATE -> DiveReadinessJetLagSeverity.Moderate
        DiveReadinessJetlagSeverity.NONE -> DiveReadinessJetLagSeverity.None
        DiveReadinessJetlagSeverity.SEVERE -> DiveReadinessJetLagSeverity.Severe
        DiveReadinessJetlagSeverity.SIGNIFICANT -> DiveReadinessJetLagSeverity.Significant
        DiveReadinessJetlagSeverity.SLIGHT -> DiveReadinessJetLagSeverity.Slight
        DiveReadinessJetlagSeverity.UNKNOWN,
        DiveReadinessJetlagSeverity.`$UNKNOWN` -> DiveReadinessJetLagSeverity.Unknown
        else -> throw NoWhenBranchMatchedException()
    }
    val sleepHistory = when (sleepHistoryQuality) {
        null -> null
        DiveReadinessSleepQuality.EXCELLENT -> SleepState.Excellent
        DiveReadinessSleepQuality.FAIR -> SleepState.Fair
        DiveReadinessSleepQuality.GOOD -> SleepState.Good
        DiveReadinessSleepQuality.POOR -> SleepState.Poor
        DiveReadinessSleepQuality.UNKNOWN,
        DiveReadinessSleepQuality.`$UNKNOWN` -> SleepState.Unknown
        else -> throw NoWhenBranchMatchedException()
    }
    val status = when (trainingStatus) {
        null -> null
        TrainingHistoryTrainingStatus.DETRAINING ->
            com.garmin.android.apps.dive.ui.profile.readiness.TrainingHistoryTrainingStatus.Detraining
        TrainingHistoryTrainingStatus.INVALID,
        TrainingHistoryTrainingStatus.`$UNKNOWN` ->
            com.garmin.android.apps.dive.ui.profile.readiness.TrainingHistoryTrainingStatus.Invalid
        TrainingHistoryTrainingStatus.MAINTAINING ->
            com.garmin.android.apps.dive.ui.profile.readiness.TrainingHistoryTrainingStatus.Maintaining
        TrainingHistoryTrainingStatus.NO_STATUS ->
            com.garmin.android.apps.dive.ui.profile.readiness.TrainingHistoryTrainingStatus.NoStatus
        TrainingHistoryTrainingStatus.OVERREACHING ->
            com.garmin.android.apps.dive.ui.profile.readiness.TrainingHistoryTrainingStatus.Overreaching
        TrainingHistoryTrainingStatus.PEAKING ->
            com.garmin.android.apps.dive.ui.profile.readiness.TrainingHistoryTrainingStatus.Peaking
        TrainingHistoryTrainingStatus.PRODUCTIVE ->
            com.garmin.android.apps.dive.ui.profile.readiness.TrainingHistoryTrainingStatus.Productive
        TrainingHistoryTrainingStatus.RECOVERY ->
            com.garmin.android.apps.dive.ui.profile.readiness.TrainingHistoryTrainingStatus.Recovery
        TrainingHistoryTrainingStatus.STRAINED ->
            com.garmin.android.apps.dive.ui.profile.readiness.TrainingHistoryTrainingStatus.Strained
        TrainingHistoryTrainingStatus.UNPRODUCTIVE ->
            com.garmin.android.apps.dive.ui.profile.readiness.TrainingHistoryTrainingStatus.Unproductive
        else -> throw NoWhenBranchMatchedException()
    }
    val feedbackPhrase = when (feedback) {
        null -> null
        DiveReadinessFeedbackPhrase.CNS_ELEVATED -> DiveReadinessFeedback.CNSElevated
        DiveReadinessFeedbackPhrase.CNS_NEAR_LIMIT -> DiveReadinessFeedback.CNSNearLimit
        DiveReadinessFeedbackPhrase.CNS_OVER_LIMIT -> DiveReadinessFeedback.CNSOverLimit
        DiveReadinessFeedbackPhrase.GOOD_100 -> DiveReadinessFeedback.Good100
        DiveReadinessFeedbackPhrase.GOOD_GENERIC -> DiveReadinessFeedback.GoodGeneric
        DiveReadinessFeedbackPhrase.GOOD_SLEEP_HISTORY -> DiveReadinessFeedback.GoodSleepHistory
        DiveReadinessFeedbackPhrase.GOOD_TRAINING_STATUS_OVERREACHING ->
            DiveReadinessFeedback.GoodTrainingStatusOverreaching
        DiveReadinessFeedbackPhrase.GOOD_TRAINING_STATUS_STRAINED ->
            DiveReadinessFeedback.GoodTrainingStatusStrained
        DiveReadinessFeedbackPhrase.INCREASED_DCS_RISK_RECENT_INTENSE_EXERCISE ->
            DiveReadinessFeedback.IncreasedDcsRiskRecentIntenseExercise
        DiveReadinessFeedbackPhrase.INCREASED_DCS_RISK_RECOVERY_TIME ->
            DiveReadinessFeedback.IncreasedDcsRiskRecoveryTime
        DiveReadinessFeedbackPhrase.INCREASED_DCS_RISK_VERY_RECENT_EXERCISE ->
            DiveReadinessFeedback.IncreasedDcsRiskVeryRecentExercise
        DiveReadinessFeedbackPhrase.LOW_GENERIC -> DiveReadinessFeedback.LowGeneric
        DiveReadinessFeedbackPhrase.LOW_ONE_BODY_BATTERY_DAY -> DiveReadinessFeedback.LowOneBodyBatteryDay
        DiveReadinessFeedbackPhrase.LOW_ONE_BODY_BATTERY_EVENING ->
            DiveReadinessFeedback.LowOneBodyBatteryEvening
        DiveReadinessFeedbackPhrase.LOW_ONE_BODY_BATTERY_MORNING ->
            DiveReadinessFeedback.LowOneBodyBatteryMorning
        DiveReadinessFeedbackPhrase.LOW_ONE_BODY_BATTERY_PAST_SLEEP_TIME ->
            DiveReadinessFeedback.LowOneBodyBatteryPastSleepTime
        DiveReadinessFeedbackPhrase.LOW_ONE_JET_LAG -> DiveReadinessFeedback.LowOneJetLag
        DiveReadinessFeedbackPhrase.LOW_ONE_RECOVERY_TIME -> DiveReadinessFeedback.LowOneRecoveryTime
        DiveReadinessFeedbackPhrase.LOW_ONE_SLEEP_SCORE -> DiveReadinessFeedback.LowOneSleepScore
        DiveReadinessFeedbackPhrase.LOW_TWO_BODY_BATTERY_JET_LAG ->
            DiveReadinessFeedback.LowTwoBodyBatteryJetLag
        DiveReadinessFeedbackPhrase.LOW_TWO_BODY_BATTERY_RECOVERY_TIME ->
            DiveReadinessFeedback.LowTwoBodyBatteryRecoveryTime
        DiveReadinessFeedbackPhrase.LOW_TWO_RECOVERY_TIME_JET_LAG ->
            DiveReadinessFeedback.LowTwoRecoveryTimeJetLag
        DiveReadinessFeedbackPhrase.LOW_TWO_SLEEP_BODY_BATTERY -> DiveReadinessFeedback.LowTwoSleepBodyBattery
        DiveReadinessFeedbackPhrase.LOW_TWO_SLEEP_JET_LAG -> DiveReadinessFeedback.LowTwoSleepJetLag
        DiveReadinessFeedbackPhrase.LOW_TWO_SLEEP_RECOVERY_TIME ->
            DiveReadinessFeedback.LowTwoSleepRecoveryTime
        DiveReadinessFeedbackPhrase.MISSED_DECO_STOP -> DiveReadinessFeedback.MissedDecoStop
        DiveReadinessFeedbackPhrase.MODERATE_GENERIC -> DiveReadinessFeedback.ModerateGeneric
        DiveReadinessFeedbackPhrase.MODERATE_ONE_BODY_BATTERY_DAY ->
            DiveReadinessFeedback.ModerateOneBodyBatteryDay
        DiveReadinessFeedbackPhrase.MODERATE_ONE_BODY_BATTERY_EVENING ->
            DiveReadinessFeedback.ModerateOneBodyBatteryEvening
        DiveReadinessFeedbackPhrase.MODERATE_ONE_BODY_BATTERY_MORNING ->
            DiveReadinessFeedback.ModerateOneBodyBatteryMorning
        DiveReadinessFeedbackPhrase.MODERATE_ONE_BODY_BATTERY_PAST_SLEEP_TIME ->
            DiveReadinessFeedback.ModerateOneBodyBatteryPastSleepTime
        DiveReadinessFeedbackPhrase.MODERATE_ONE_JET_LAG -> DiveReadinessFeedback.ModerateOneJetLag
        DiveReadinessFeedbackPhrase.MODERATE_ONE_RECOVERY_TIME -> DiveReadinessFeedback.ModerateOneRecoveryTime
        DiveReadinessFeedbackPhrase.MODERATE_ONE_SLEEP_SCORE -> DiveReadinessFeedback.ModerateOneSleepScore
        DiveReadinessFeedbackPhrase.MODERATE_TWO_BODY_BATTERY_JET_LAG ->
            DiveReadinessFeedback.ModerateTwoBodyBatteryJetLag
        DiveReadinessFeedbackPhrase.MODERATE_TWO_BODY_BATTERY_RECOVERY_TIME ->
            DiveReadinessFeedback.ModerateTwoBodyBatteryRecoveryTime
        DiveReadinessFeedbackPhrase.MODERATE_TWO_BODY_BATTERY_SLEEP_HISTORY ->
            DiveReadinessFeedback.ModerateTwoBodyBatterySleepHistory
        DiveReadinessFeedbackPhrase.MODERATE_TWO_JET_LAG_SLEEP_HISTORY ->
            DiveReadinessFeedback.ModerateTwoJetLagSleepHistory
        DiveReadinessFeedbackPhrase.MODERATE_TWO_RECOVERY_TIME_JET_LAG ->
            DiveReadinessFeedback.ModerateTwoRecoveryTimeJetLag
        DiveReadinessFeedbackPhrase.MODERATE_TWO_RECOVERY_TIME_SLEEP_HISTORY ->
            DiveReadinessFeedback.ModerateTwoRecoveryTimeSleepHistory
        DiveReadinessFeedbackPhrase.MODERATE_TWO_SLEEP_BODY_BATTERY ->
            DiveReadinessFeedback.ModerateTwoSleepBodyBattery
        DiveReadinessFeedbackPhrase.MODERATE_TWO_SLEEP_JET_LAG -> DiveReadinessFeedback.ModerateTwoSleepJetLag
        DiveReadinessFeedbackPhrase.MODERATE_TWO_SLEEP_RECOVERY_TIME ->
            DiveReadinessFeedback.ModerateTwoSleepRecoveryTime
        DiveReadinessFeedbackPhrase.MODERATE_TWO_SLEEP_SLEEP_HISTORY ->
            DiveReadinessFeedback.ModerateTwoSleepHistory
        // INVALID, NO_DATA and the catch-all value all become NoData, so they cannot be
        // told apart afterwards.
        DiveReadinessFeedbackPhrase.INVALID,
        DiveReadinessFeedbackPhrase.NO_DATA,
        DiveReadinessFeedbackPhrase.`$UNKNOWN` -> DiveReadinessFeedback.NoData
        DiveReadinessFeedbackPhrase.NO_SLEEP_DATA -> DiveReadinessFeedback.NoSleepData
        DiveReadinessFeedbackPhrase.OTU_NEAR_LIMIT -> DiveReadinessFeedback.OTUNearLimit
        DiveReadinessFeedbackPhrase.OTU_OVER_LIMIT -> DiveReadinessFeedback.OTUOverLimit
        DiveReadinessFeedbackPhrase.POOR_GENERIC -> DiveReadinessFeedback.PoorGeneric
        DiveReadinessFeedbackPhrase.POOR_ONE_BODY_BATTERY -> DiveReadinessFeedback.PoorOneBodyBattery
        DiveReadinessFeedbackPhrase.POOR_ONE_JET_LAG -> DiveReadinessFeedback.PoorOneJetLag
        DiveReadinessFeedbackPhrase.POOR_ONE_RECOVERY_TIME -> DiveReadinessFeedback.PoorOneRecoveryTime
        DiveReadinessFeedbackPhrase.POOR_ONE_SLEEP_SCORE -> DiveReadinessFeedback.PoorOneSleepScore
        DiveReadinessFeedbackPhrase.POOR_TWO_BODY_BATTERY_JET_LAG ->
            DiveReadinessFeedback.PoorTwoBodyBatteryJetLag
        DiveReadinessFeedbackPhrase.POOR_TWO_BODY_BATTERY_RECOVERY_TIME ->
            DiveReadinessFeedback.PoorTwoBodyBatteryRecoveryTime
        DiveReadinessFeedbackPhrase.POOR_TWO_RECOVERY_TIME_JET_LAG ->
            DiveReadinessFeedback.PoorTwoRecoveryTimeJetLag
        DiveReadinessFeedbackPhrase.POOR_TWO_SLEEP_BODY_BATTERY ->
            DiveReadinessFeedback.PoorTwoSleepBodyBattery
        DiveReadinessFeedbackPhrase.POOR_TWO_SLEEP_JET_LAG -> DiveReadinessFeedback.PoorTwoSleepJetLag
        DiveReadinessFeedbackPhrase.POOR_TWO_SLEEP_RECOVERY_TIME ->
            DiveReadinessFeedback.PoorTwoSleepRecoveryTime
        DiveReadinessFeedbackPhrase.SURFACE_INTERVAL_10MIN -> DiveReadinessFeedback.SurfaceInterval10Min
        DiveReadinessFeedbackPhrase.SURFACE_INTERVAL_1HR -> DiveReadinessFeedback.SurfaceInterval1Hr
        DiveReadinessFeedbackPhrase.VIOLATED_DECO_CEILING -> DiveReadinessFeedback.ViolatedDecoCeiling
        else -> throw NoWhenBranchMatchedException()
    }
    return ReadinessDayData(
        lastUpdatedUtc = CompDateTime(time),
        score = score,
        dcsRisk = decompressionSicknessWarning ?: false,
        hasDives = !(noRecentDiveHistory ?: true),
        jetLagStatus = severity,
        sleepScore = sleepScore,
        noSleepData = noSleepData ?: false,
        recoveryTimeMins = recoveryTime,
        bodyBattery = bodyBattery,
        sleepHistoryAverage = sleepHistory,
        trainingStatus = status,
        feedbackPhrase = feedbackPhrase,
        classificationBlocked = classificationBlocked ?: false,
        cns = cns,
        otus = otus,
        recentGaugeDive = recentGaugeDive ?: false,
        residualTissueLoad = residualTissueLoad ?: false,
        recentDiveClassification = recentDiveClassification ?: DiveReadinessFactorClassification.NOT_AVAILABLE,
    )
}
