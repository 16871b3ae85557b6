/*
 * Reacts to each ServerResponse delivered by LiveData: the compose content is shown while the
 * request is still running and hidden once it completes. A completed response with an error shows
 * one bottom banner. Kind 0 also handles success: it either closes the screen or returns it to the
 * unselected certification list. Any other kind handles only errors.
 */
package certifications.ui

import androidx.lifecycle.Observer
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.LoggedErrorException
import com.garmin.android.apps.dive.ui.profile.certifications.AllDiverCertificationsActivity

class CertificationsObserver(
    private val kind: Int,
    private val activity: AllDiverCertificationsActivity,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // The value is cast without a check, so a null or any other type throws here. This
        // observer must only watch a source that delivers ServerResponse values.
        val response = value as ServerResponse<*>

        when (kind) {
            0 -> {
                val logTag = AllDiverCertificationsActivity.TAG
                val isComplete = response.isComplete
                // The visibility is the inverse of completion. For example, an in-flight response
                // with isComplete false makes the content visible.
                activity.setComposeVisible(!isComplete)
                if (isComplete) {
                    val error = response.error
                    if (error != null) {
                        if (!response.hasDisplayedError) {
                            // The flag is stored on the response object itself, and it is set
                            // before the banner is shown. If the same response is delivered again,
                            // for example after re-observing, this branch is skipped and no second
                            // banner appears.
                            response.hasDisplayedError = true
                            BaseActivity.showBottomBanner(activity, LoggedErrorException(activity, null))
                        }
                    } else {
                        val detail = activity.diveDetailLazy.value
                        // On success, the screen closes if a dive detail is present. Otherwise the
                        // selection is cleared, the title is reset and the options menu is
                        // rebuilt, which puts the screen back into its list state.
                        if (detail != null) {
                            activity.finish()
                        } else {
                            activity.selectedCertificationId.value = null
                            activity.setTitle(activity.getString(R.string.title_certifications))
                            activity.invalidateOptionsMenu()
                        }
                    }
                }
            }
            else -> {
                val logTag = AllDiverCertificationsActivity.TAG
                val isComplete = response.isComplete
                activity.setComposeVisible(!isComplete)
                if (isComplete) {
                    val error = response.error
                    // Same error-banner rule as kind 0, but a successful completion has no further
                    // effect here.
                    if (error != null && !response.hasDisplayedError) {
                        response.hasDisplayedError = true
                        BaseActivity.showBottomBanner(activity, LoggedErrorException(activity, null))
                    }
                }
            }
        }
    }
}
