package app.feedback

import app.dive.util3.AppLogger
import app.dive.util3.DiveUtil
import app.preferences.PreferencesUtil
import app.remoteconfig.ConfigHolder
import app.remoteconfig.ConstantMappers
import android.content.Context
import com.garmin.android.apps.dive.network.status.ServerStatusManager
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.garmin.android.apps.dive.network.feedback.api.FeedbackApi
import java.util.Calendar
import java.util.Date

/**
 * Manages the user feedback loop which keeps counts for "success" user events and then determines
 * when a user may be prompted for feedback.
 *
 * Server-down handling and shouldShowAgain, notably.
 */
internal class FeedbackProcessor {

    companion object {
        private const val LOG_TAG = "FeedbackProcessor"

        private const val PREF_FEEDBACK_POSITIVE_EVENT_COUNT =
            "PositiveEventCount"
        private const val PREF_FEEDBACK_POSITIVE_EVENT_AVAILABLE =
            "PositiveEventAvailableTimestampKey"
        private const val PREF_FEEDBACK_SHOULD_SHOW_AGAIN = "ShouldShowAgainKey"
        private const val PREF_FEEDBACK_GCS_FORCE_OVERRIDE = "FeedbackGcsOverrideKey"

        /**
         * Creating this instance runs init, which stores a first prompt date 5 days out if none
         * exists.
         */
        internal val shared = FeedbackProcessor()

        internal fun incrementPositiveEventCount() {

            // Events are not counted while the server is down.
            if (ServerStatusManager.isServerDown()) {
                return
            }

            val current = PreferencesUtil.getIntPreference(PREF_FEEDBACK_POSITIVE_EVENT_COUNT, true) ?: 0
            PreferencesUtil.putIntPreference(PREF_FEEDBACK_POSITIVE_EVENT_COUNT, current + 1, true)
            AppLogger.i(LOG_TAG, "Incrementing positive events to ${current + 1}")
        }

        /**
         * The date is counted in calendar days from now. For example, with dayDelta 5 at noon on
         * the 28th of a 30-day month, the next prompt is noon on the 3rd.
         */
        internal fun scheduleNextPrompt(dayDelta: Int) {
            val nextEligibleDate = Calendar.getInstance()
            nextEligibleDate.time = Date()
            nextEligibleDate.add(Calendar.DATE, dayDelta)
            PreferencesUtil.putLongPreference(PREF_FEEDBACK_POSITIVE_EVENT_AVAILABLE,
                nextEligibleDate.timeInMillis, true)
        }
    }

    init {
        val availablePrefValue =
            PreferencesUtil.getLongPreference(PREF_FEEDBACK_POSITIVE_EVENT_AVAILABLE, true) ?: -1L

        // Refresh out the next date
        if (availablePrefValue == -1L) {
            scheduleNextPrompt(5)
        }
    }

    var reviewManager: ReviewManager? = null
    var reviewInfo: ReviewInfo? = null

    /**
     * Determines if eligibility for feedback loop is active.
     */
    internal suspend fun shouldRequestReview(): Boolean {
        if (ServerStatusManager.isServerDown()) {
            AppLogger.i(LOG_TAG, "Server is down.")
            return false
        }

        // A stored true means the user opted out; stopFeedbackTracking writes it.
        if (PreferencesUtil.getBooleanPreference(
                PREF_FEEDBACK_SHOULD_SHOW_AGAIN,
                true
            ) == true
        ) {
            AppLogger.i(LOG_TAG, "Should not show prompt again.")
            return false
        }

        val currentEventCount =
            PreferencesUtil.getIntPreference(PREF_FEEDBACK_POSITIVE_EVENT_COUNT, true) ?: 0
        // At least 5 positive events must have been counted since the last reset.
        if (currentEventCount < 5) {
            AppLogger.i(LOG_TAG, "Event count $currentEventCount less than 5.")
            return false
        }
        val nextShowAccompt =
            PreferencesUtil.getLongPreference(PREF_FEEDBACK_POSITIVE_EVENT_AVAILABLE, true) ?: 0L
        val today = System.currentTimeMillis()
        if (today < nextShowAccompt) {
            AppLogger.i(LOG_TAG, "Date $today less than $nextShowAccompt.")
            return false
        }

        // Check for local override first, and return without calling out to the server
        val gcsOverride =
            PreferencesUtil.getBooleanPreference(PREF_FEEDBACK_GCS_FORCE_OVERRIDE, true)
        // The override skips the server check but not the checks above.
        if (gcsOverride == true) {
            AppLogger.i(LOG_TAG, "GCS Override set, don't make server call.")
            return true
        }

        // Get review status from server
        var reviewEnabled = false
        kotlinx.coroutines.coroutineScope {
            try {
                // reviewEnabled stays false if the call throws or returns null.
                FeedbackApi.getReviewStatus().await()?.let {
                    reviewEnabled = it.isEnableReview
                }
            } catch (ex: Exception) {
                AppLogger.w(LOG_TAG, "Failed to get app review status: ${ex.message}", null)
            }
        }
        AppLogger.i(LOG_TAG, "Review status enabled: $reviewEnabled")
        if (!reviewEnabled) {
            // If the server says no or the call fails, the next check moves to one day from now.
            scheduleNextPrompt(1)
        }

        return reviewEnabled
    }

    /**
     * Returns true when a review manager and review info are present and remote config
     * allows in-app rating.
     */
    internal fun isInAppRatingAllowed(): Boolean {
        // Both fields are set only in this class: the manager when a request starts, and the info
        // when it succeeds.
        if (reviewManager != null && reviewInfo != null) {
            // Make sure the remote config singleton exists
            if (DiveUtil.instance == null) {
                synchronized(DiveUtil::class.java) {
                    if (DiveUtil.instance == null) {
                        DiveUtil.instance = DiveUtil()
                    }
                }
            }
            val allowInAppRating = DiveUtil.getRemoteConfig().delegate.getBoolean("allow_in_app_rating")
            AppLogger.v(
                "RemoteConfigManager",
                "Fetch allow_in_app_rating:$allowInAppRating from " +
                        ConstantMappers.sourceName(ConfigHolder.INSTANCE.version)
            )
            if (allowInAppRating) {
                return true
            }
        }

        return false
    }

    /**
     * Requests the in-app review flow.
     *
     * @param context Context required for review request.
     */
    internal fun requestInAppReview(context: Context) {
        // The application context is used when present, so the manager does not hold the caller's
        // context.
        val reviewContext = context.applicationContext ?: context
        val manager = ReviewManagerFactory.create(reviewContext)
        // The manager is stored before the request finishes. Until reviewInfo is set,
        // isInAppRatingAllowed still returns false. Without the Play Store app the request fails
        // and reviewInfo stays unset.
        reviewManager = manager
        val task: Task<ReviewInfo> = manager.requestReviewFlow()
        task.addOnCompleteListener {
            // A failed task leaves reviewInfo unchanged.
            if (it.isSuccessful) {
                reviewInfo = it.result
            }
        }
    }

    /**
     * Stop looking for feedback (trigger for user tapping "Do not ask again" button).
     */
    fun stopFeedbackTracking() {
        resetPositiveEventCount()
        // The flag is written as true, and shouldRequestReview reads true as "never prompt again".
        PreferencesUtil.putBooleanPreference(true, PREF_FEEDBACK_SHOULD_SHOW_AGAIN, true)
        reviewInfo = null
        reviewManager = null
        AppLogger.i(LOG_TAG, "User removed from feedback event tracking.")
    }

    /**
     * Resets the positive event count, as well as reset next available date.
     */
    fun resetPositiveEventCount() {
        PreferencesUtil.putIntPreference(PREF_FEEDBACK_POSITIVE_EVENT_COUNT, 0, true)
        // Along with the zeroed count, this means at least 5 new events and 5 days must pass
        // before the next prompt.
        scheduleNextPrompt(5)
        AppLogger.i(LOG_TAG, "Resetting positive event count.")
    }
}
