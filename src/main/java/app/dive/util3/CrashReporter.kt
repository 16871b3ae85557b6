/*
 * Handles the follow-up work around saving a dive detail: it reports a failed save to Firebase
 * Crashlytics, adjusts tag counts from the difference between the old and new detail, stores
 * location and buddy names as user text inputs, and logs an analytics event. Each method works
 * only from its arguments, and none reads state left by another.
 */
package app.dive.util3

import app.background.DiveTagsManager
import analytics.AnalyticEvent
import analytics.AnalyticsParameter
import app.background.UserTextInputRepositoryKt.persistTextInputs
import app.devices4.PairedDeviceManager
import app.textinput.UserTextInput
import com.garmin.android.apps.dive.database.dto.usertextinput.UserTextInputType
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.util.analytics.AnalyticsManager.Destination
import com.google.firebase.crashlytics.FirebaseCrashlytics
import retrofit2.HttpException

object CrashReporter {

    internal val scope = CoroutineScopeFactory.create(kotlinx.coroutines.SupervisorJob())

    /**
     * Format and report save error with firebase crashlytics.
     */
    fun reportSaveError(e: Exception, detail: DiveDetail) {
        // A null id is reported as "add" and any id as "edit"; logDiveSaved applies the same rule.
        val state = if (detail.id == null) "add" else "edit"

        // For any exception other than a retrofit HttpException, the code is logged as null.
        FirebaseCrashlytics.getInstance().log("http status code: ${(e as? HttpException)?.code()}")
        FirebaseCrashlytics.getInstance().log("Exception Type: ${e.javaClass.simpleName}")

        FirebaseCrashlytics.getInstance().log(detail.toString())
        FirebaseCrashlytics.getInstance().log(state)
        // The exception is recorded last, so the log lines written above are attached to this
        // non-fatal report.
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    /**
     * Notify saved tags.
     */
    fun notifyTagChanges(oldValue: DiveDetail?, newValue: DiveDetail?) {
        // Report changes.
        val old = oldValue?.diveTags ?: emptyList()
        val new = (newValue?.diveTags ?: emptyList())

        // Membership uses equals, so with old [A, B] and new [B, C], added is [C] and removed is
        // [A]; a tag repeated in one list stays repeated.
        val added = new.filterNot { old.contains(it) }
        val removed = old.filterNot { new.contains(it) }

        DiveTagsManager.instance.updateTagCounts(added, removed)
    }

    /**
     * Notify saved inputs.
     */
    fun recordUserInputs(detail: DiveDetail) {
        // Nothing is stored for the location when it is null.
        detail.location.location?.let { loc ->

            persistTextInputs(
                UserTextInput(
                    createdAt = System.currentTimeMillis(),
                    inputType = UserTextInputType.LocationName,
                    inputText = loc
                )
            )
        }
        // Each buddy takes the current time as createdAt, so buddies saved in the same millisecond can
        // share one.
        detail.buddies.forEach { buddy ->
            persistTextInputs(
                UserTextInput(
                    inputType = UserTextInputType.BuddyName,
                    inputText = buddy,
                    createdAt = System.currentTimeMillis()
                )
            )

        }
    }

    /**
     * Create analyticsEvent and log with analytics manager.
     */
    suspend fun logDiveSaved(detail: DiveDetail) {
        // Photo and video counts are sent as strings, and "No Device" is sent when no paired
        // device ids are found.
        val event = AnalyticEvent("FenveTixSaved",
            listOf(
                AnalyticsParameter("State",
                    if (detail.id == null) "add" else "edit"),
                AnalyticsParameter("DiveType", detail.diveType.rawValue),
                AnalyticsParameter("DeviceProductNumber",
                    PairedDeviceManager.getDeviceIds()?.productNumber ?: "No Device"),
                AnalyticsParameter("Photos", detail.media.images.size.toString()),
                AnalyticsParameter("Video", detail.media.videos.size.toString())
            )
        )
        com.bumptech.glide.CommonHelpers.logAnalyticsEvent(event, Destination.Firebase)
    }

}
