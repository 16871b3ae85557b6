/*
 * Groups the enums for feedback choices and analytics attribute names; FeedbackOption ordinals
 * pass between both feedback activities as intent extras.
 */
package com.garmin.android.apps.dive.ui.feedbackloop

object FeedbackAnalyticUtil {
    enum class ActionTypeValue {
        Rated,
        ReportedProblem,
        AskMeLater,
        DoNotAskAgain
    }

    enum class FeedbackAnalyticAttribute {
        ActionType,
        ExperienceType
    }

    enum class FeedbackOption {
        Great,
        Ok,
        Bad
    }
}
