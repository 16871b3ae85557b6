/*
 * Lists the readiness feedback codes that arrive as JSON strings, and turns each one into a
 * localized summary sentence. Gson picks a constant by matching the incoming string against each
 * @SerializedName. getDisplayText then chooses a string resource for that constant from a Context.
 * Many codes share one resource, so the text shown does not tell which code was received.
 */
package com.garmin.android.apps.dive.ui.profile.readiness

import android.content.Context
import com.garmin.android.apps.dive.R
import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class DiveReadinessFeedback : Serializable {
    @SerializedName("NO_DATA")
    NoData,

    /** No sleep data available */
    @SerializedName("NO_SLEEP_DATA")
    NoSleepData,

    /**
     * Constants are grouped by level (Good, Moderate, Low, Poor) and by how many factors they name
     * (One or Two), with a Generic code closing each level. The level alone does not decide the
     * text, because getDisplayText mixes levels within one branch.
     */
    @SerializedName("GOOD_100")
    Good100,

    @SerializedName("GOOD_TRAINING_STATUS_STRAINED")
    GoodTrainingStatusStrained,

    @SerializedName("GOOD_STRAINING_STATUS_OVERREACHING")
    GoodTrainingStatusOverreaching,

    @SerializedName("GOOD_SLEEP_HISTORY")
    GoodSleepHistory,

    @SerializedName("GOOD_GENERIC")
    GoodGeneric,

    @SerializedName("MODERATE_ONE_SLEEP_SCORE")
    ModerateOneSleepScore,

    @SerializedName("MODERATE_ONE_RECOVERY_TIME")
    ModerateOneRecoveryTime,

    @SerializedName("MODERATE_ONE_JET_LAG")
    ModerateOneJetLag,

    @SerializedName("MODERATE_ONE_BODY_BATTERY_MORNING")
    ModerateOneBodyBatteryMorning,

    @SerializedName("MODERATE_ONE_BODY_BATTERY_DAY")
    ModerateOneBodyBatteryDay,

    @SerializedName("MODERATE_ONE_BODY_BATTERY_EVENING")
    ModerateOneBodyBatteryEvening,

    @SerializedName("MODERATE_ONE_BODY_BATTERY_PAST_SLEEP_TIME")
    ModerateOneBodyBatteryPastSleepTime,

    @SerializedName("MODERATE_TWO_SLEEP_BODY_BATTERY")
    ModerateTwoSleepBodyBattery,

    @SerializedName("MODERATE_TWO_SLEEP_RECOVERY_TIME")
    ModerateTwoSleepRecoveryTime,

    @SerializedName("MODERATE_TWO_SLEEP_JET_LAG")
    ModerateTwoSleepJetLag,

    @SerializedName("MODERATE_TWO_SLEEP_SLEEP_HISTORY")
    ModerateTwoSleepHistory,

    @SerializedName("MODERATE_TWO_BODY_BATTERY_RECOVERY_TIME")
    ModerateTwoBodyBatteryRecoveryTime,

    @SerializedName("MODERATE_TWO_BODY_BATTERY_JET_LAG")
    ModerateTwoBodyBatteryJetLag,

    @SerializedName("MODERATE_TWO_BODY_BATTERY_SLEEP_HISTORY")
    ModerateTwoBodyBatterySleepHistory,

    @SerializedName("MODERATE_TWO_RECOVERY_TIME_JET_LAG")
    ModerateTwoRecoveryTimeJetLag,

    @SerializedName("MODERATE_TWO_RECOVERY_TIME_SLEEP_HISTORY")
    ModerateTwoRecoveryTimeSleepHistory,

    @SerializedName("MODERATE_TWO_JET_LAG_SLEEP_HISTORY")
    ModerateTwoJetLagSleepHistory,

    @SerializedName("MODERATE_GENERIC")
    ModerateGeneric,

    @SerializedName("LOW_ONE_SLEEP_SCORE")
    LowOneSleepScore,

    @SerializedName("LOW_ONE_RECOVERY_TIME")
    LowOneRecoveryTime,

    @SerializedName("LOW_ONE_JET_LAG")
    LowOneJetLag,

    @SerializedName("LOW_ONE_BODY_BATTERY_MORNING")
    LowOneBodyBatteryMorning,

    @SerializedName("LOW_ONE_BODY_BATTERY_DAY")
    LowOneBodyBatteryDay,

    @SerializedName("LOW_ONE_BODY_BATTERY_EVENING")
    LowOneBodyBatteryEvening,

    @SerializedName("LOW_ONE_BODY_BATTERY_PAST_SLEEP_TIME")
    LowOneBodyBatteryPastSleepTime,

    @SerializedName("LOW_TWO_SLEEP_BODY_BATTERY")
    LowTwoSleepBodyBattery,

    @SerializedName("LOW_TWO_SLEEP_RECOVERY_TIME")
    LowTwoSleepRecoveryTime,

    @SerializedName("LOW_TWO_SLEEP_JET_LAG")
    LowTwoSleepJetLag,

    @SerializedName("LOW_TWO_BODY_BATTERY_RECOVERY_TIME")
    LowTwoBodyBatteryRecoveryTime,

    @SerializedName("LOW_TWO_BODY_BATTERY_JET_LAG")
    LowTwoBodyBatteryJetLag,

    @SerializedName("LOW_TWO_RECOVERY_TIME_JET_LAG")
    LowTwoRecoveryTimeJetLag,

    @SerializedName("LOW_GENERIC")
    LowGeneric,

    @SerializedName("POOR_ONE_SLEEP_SCORE")
    PoorOneSleepScore,

    @SerializedName("POOR_ONE_RECOVERY_TIME")
    PoorOneRecoveryTime,

    @SerializedName("POOR_ONE_JET_LAG")
    PoorOneJetLag,

    @SerializedName("POOR_ONE_BODY_BATTERY")
    PoorOneBodyBattery,

    @SerializedName("POOR_TWO_SLEEP_BODY_BATTERY")
    PoorTwoSleepBodyBattery,

    @SerializedName("POOR_TWO_SLEEP_RECOVERY_TIME")
    PoorTwoSleepRecoveryTime,

    @SerializedName("POOR_TWO_SLEEP_JET_LAG")
    PoorTwoSleepJetLag,

    @SerializedName("POOR_TWO_BODY_BATTERY_RECOVERY_TIME")
    PoorTwoBodyBatteryRecoveryTime,

    @SerializedName("POOR_TWO_BODY_BATTERY_JET_LAG")
    PoorTwoBodyBatteryJetLag,

    @SerializedName("POOR_TWO_RECOVERY_TIME_JET_LAG")
    PoorTwoRecoveryTimeJetLag,

    @SerializedName("POOR_GENERIC")
    PoorGeneric,

    /** Increased DCS risk due to recovery time */
    @SerializedName("INCREASED_DCS_RISK_RECOVERY_TIME")
    IncreasedDcsRiskRecoveryTime,

    /** Increased DCS risk due to very recent exercise */
    @SerializedName("INCREASED_DCS_RISK_VERY_RECENT_EXERCISE")
    IncreasedDcsRiskVeryRecentExercise,

    /** Increased DCS risk due to recent intense exercise */
    @SerializedName("INCREASED_DCS_RISK_RECENT_INTENSE_EXERCISE")
    IncreasedDcsRiskRecentIntenseExercise,

    /**
     * Deco and oxygen-exposure codes follow. In getDisplayText the over-limit ones share one
     * message, while the near-limit and elevated ones fall into the general risk branches.
     */
    @SerializedName("VIOLATED_DECO_CEILING")
    ViolatedDecoCeiling,

    @SerializedName("MISSED_DECO_STOP")
    MissedDecoStop,

    @SerializedName("CNS_OVER_LIMIT")
    CNSOverLimit,

    @SerializedName("OTU_OVER_LIMIT")
    OTUOverLimit,

    @SerializedName("CNS_NEAR_LIMIT")
    CNSNearLimit,

    @SerializedName("OTU_NEAR_LIMIT")
    OTUNearLimit,

    @SerializedName("CNS_ELEVATED")
    CNSElevated,

    @SerializedName("SURFACE_INTERVAL_10MIN")
    SurfaceInterval10Min,

    @SerializedName("SURFACE_INTERVAL_1HR")
    SurfaceInterval1Hr,
    /**
     * This semicolon ends the constant list; Kotlin needs it here because a member function
     * follows.
     */
    ;

    /**
     * Maps each constant to a string resource and resolves it with context.getString, so the text
     * follows the context's locale. The when has no else branch, so the compiler requires every
     * constant to be listed; a new constant will not compile until it is given a resource here.
     * For example, LowTwoSleepJetLag and CNSNearLimit both return DIVE_READINESS_Text_Risk_LowTwo
     * because they sit in the same branch.
     */
    fun getDisplayText(context: Context): String = when (this) {
        // NoData and NoSleepData give the same not-available text, so the screen looks the same
        // whether all data or only sleep data is missing.
        NoData -> context.getString(R.string.DIVE_READINESS_Info_NotAvailable)
        NoSleepData -> context.getString(R.string.DIVE_READINESS_Info_NotAvailable)
        Good100 -> context.getString(R.string.DIVE_READINESS_Text_Summary_Sleep_FullScore)
        // The three good-level codes that name training status or sleep history share one summary.
        GoodTrainingStatusStrained,
        GoodTrainingStatusOverreaching,
        GoodSleepHistory,
        -> context.getString(R.string.DIVE_READINESS_Text_Summary_SeveralRestDays_2)
        // GoodGeneric shares the low-risk text with one moderate code and two low codes; branches
        // are chosen by constant, not by level.
        GoodGeneric,
        ModerateTwoSleepRecoveryTime,
        LowOneBodyBatteryEvening,
        LowOneBodyBatteryPastSleepTime,
        -> context.getString(R.string.DIVE_READINESS_Text_Risk_Low)
        ModerateOneSleepScore -> context.getString(R.string.DIVE_READINESS_Text_Risk_ModerateOne_2)
        ModerateOneRecoveryTime -> context.getString(R.string.DIVE_READINESS_Text_Summary_Permanent_Recovery_2)
        ModerateOneJetLag -> context.getString(R.string.DIVE_READINESS_Text_Summary_Permanent_TimeZoneChange_2)

        // This branch mixes Low codes, one Poor code and the CNS and OTU near-limit codes; moving
        // a constant to another branch changes only the text it returns here.
        LowOneSleepScore,
        LowOneRecoveryTime,
        LowOneJetLag,
        LowTwoSleepRecoveryTime,
        LowTwoSleepJetLag,
        PoorOneJetLag,
        CNSNearLimit,
        OTUNearLimit,
        -> context.getString(R.string.DIVE_READINESS_Text_Risk_LowTwo)

        // Multi-factor codes from the Moderate, Low and Poor levels share the plain
        // multiple-factors summary.
        ModerateTwoBodyBatterySleepHistory,
        LowTwoBodyBatteryRecoveryTime,
        LowTwoRecoveryTimeJetLag,
        LowGeneric,
        PoorOneSleepScore,
        PoorOneRecoveryTime,
        PoorTwoBodyBatteryRecoveryTime,
        PoorTwoBodyBatteryJetLag,
        PoorTwoRecoveryTimeJetLag,
        -> context.getString(R.string.DIVE_READINESS_Text_Summary_Multiple)

        // Single body battery codes and several two-factor codes all use the elevated
        // multiple-factors summary.
        ModerateOneBodyBatteryMorning,
        LowOneBodyBatteryMorning,
        ModerateOneBodyBatteryDay,
        ModerateOneBodyBatteryEvening,
        ModerateOneBodyBatteryPastSleepTime,
        ModerateTwoSleepHistory,
        ModerateTwoBodyBatteryRecoveryTime,
        ModerateTwoBodyBatteryJetLag,
        ModerateTwoRecoveryTimeJetLag,
        LowOneBodyBatteryDay,
        LowTwoSleepBodyBattery,
        LowTwoBodyBatteryJetLag,
        -> context.getString(R.string.DIVE_READINESS_Text_Summary_Multiple_Elevated)

        // Only these two moderate codes have their own combined resources.
        ModerateTwoRecoveryTimeSleepHistory -> context.getString(R.string.DIVE_READINESS_Summary_Permanent_Recover_Sleep)
        ModerateTwoJetLagSleepHistory -> context.getString(R.string.DIVE_READINESS_Summary_Permanent_TZC_Sleep)
        // ModerateGeneric and CNSElevated share the deco-elevated resource with two moderate sleep
        // codes.
        ModerateTwoSleepBodyBattery,
        ModerateTwoSleepJetLag,
        ModerateGeneric,
        CNSElevated,
        -> context.getString(R.string.DIVE_READINESS_Deco_Elevated)

        // All three increased DCS risk codes return one shared resource, so the cause named in the
        // constant does not appear in the text.
        IncreasedDcsRiskRecoveryTime,
        IncreasedDcsRiskVeryRecentExercise,
        IncreasedDcsRiskRecentIntenseExercise,
        -> context.getString(R.string.DIVE_READINESS_Text_Summary_TwoFactors_Few_Body_Battery)
        // A violated ceiling, a missed stop, and CNS or OTU over the limit all resolve to the same
        // deco-not-completed text.
        ViolatedDecoCeiling,
        MissedDecoStop,
        CNSOverLimit,
        OTUOverLimit,
        -> context.getString(R.string.dive_readiness_deco_did_not_complete_required_text)
        // Poor codes for body battery, for sleep with recovery or jet lag, and PoorGeneric share
        // the few-factors summary.
        PoorOneBodyBattery,
        PoorTwoSleepBodyBattery,
        PoorTwoSleepRecoveryTime,
        PoorTwoSleepJetLag,
        PoorGeneric,
        -> context.getString(R.string.DIVE_READINESS_Text_Summary_TwoFactors_Few)

        // Both surface-interval codes give the same notification text, so the length of the
        // interval is not shown.
        SurfaceInterval10Min,
        SurfaceInterval1Hr,
        -> context.getString(R.string.dive_details_surface_interval_notification)
    }
}
