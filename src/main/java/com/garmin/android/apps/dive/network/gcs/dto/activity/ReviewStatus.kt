/*
 * Holds an activity's review state as nine values, each read and written under an upper-case
 * @SerialName. serializedString and fromSerializedString repeat those same nine strings by hand.
 * Adding or renaming a value therefore means changing the @SerialName and both when blocks
 * together. shouldShowImage returns false for the flagged, legal-review and failed states and true
 * for the rest.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @property serializedString The string the enum is serialized as.
 * @property shouldShowImage Whether an activity's image should be shown.
 */
@Serializable
enum class ReviewStatus {
    @SerialName("UNREVIEWED")
    Unreviewed,
    @SerialName("PASSED_BY_ALGORITHM")
    PassedByAlgorithm,
    @SerialName("FLAGGED_FOR_REVIEW_BY_ALGORITHM")
    FlaggedForReviewByAlgorithm,
    @SerialName("FLAGGED_FOR_REVIEW_BY_HUMAN")
    FlaggedForReviewByHuman,
    @SerialName("UNDER_LEGAL_REVIEW")
    UnderLegalReview,
    @SerialName("FAILED_REVIEW")
    FailedReview,
    @SerialName("CLEARED")
    Cleared,
    @SerialName("FLAGGED_FOR_SECOND_REVIEW_BY_HUMAN")
    FlaggedForSecondReviewByHuman,
    @SerialName("CLEARED_SECOND_REVIEW")
    ClearedSecondReview;

    /**
     * No else branch, so a new value without a branch here fails to compile; for example, Cleared
     * gives CLEARED.
     */
    val serializedString: String
        get() = when (this) {
            Unreviewed -> "UNREVIEWED"
            PassedByAlgorithm -> "PASSED_BY_ALGORITHM"
            FlaggedForReviewByAlgorithm -> "FLAGGED_FOR_REVIEW_BY_ALGORITHM"
            FlaggedForReviewByHuman -> "FLAGGED_FOR_REVIEW_BY_HUMAN"
            UnderLegalReview -> "UNDER_LEGAL_REVIEW"
            FailedReview -> "FAILED_REVIEW"
            Cleared -> "CLEARED"
            FlaggedForSecondReviewByHuman -> "FLAGGED_FOR_SECOND_REVIEW_BY_HUMAN"
            ClearedSecondReview -> "CLEARED_SECOND_REVIEW"
        }

    /**
     * Because of else -> true, a new value shows the image unless it is listed here; Unreviewed,
     * PassedByAlgorithm, Cleared and ClearedSecondReview all show it.
     */
    val shouldShowImage: Boolean
        get() = when (this) {
            FlaggedForReviewByAlgorithm,
            FlaggedForReviewByHuman,
            UnderLegalReview,
            FailedReview,
            FlaggedForSecondReviewByHuman
            -> false
            else -> true
        }

    /**
     * Matching is exact and case-sensitive, so "cleared" returns null.
     */
    companion object {
        /**
         * Maps all nine names; any other string returns null.
         */
        fun fromSerializedString(name: String) = when (name) {
            "UNREVIEWED" -> Unreviewed
            "PASSED_BY_ALGORITHM" -> PassedByAlgorithm
            "FLAGGED_FOR_REVIEW_BY_ALGORITHM" -> FlaggedForReviewByAlgorithm
            "FLAGGED_FOR_REVIEW_BY_HUMAN" -> FlaggedForReviewByHuman
            "UNDER_LEGAL_REVIEW" -> UnderLegalReview
            "FAILED_REVIEW" -> FailedReview
            "CLEARED" -> Cleared
            "FLAGGED_FOR_SECOND_REVIEW_BY_HUMAN" -> FlaggedForSecondReviewByHuman
            "CLEARED_SECOND_REVIEW" -> ClearedSecondReview
            else -> null
        }
    }
}
