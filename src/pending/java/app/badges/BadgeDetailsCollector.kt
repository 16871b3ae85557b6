package app.badges

import com.garmin.android.apps.dive.network.gc.dto.DetailedBadgeDTO
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.profile.devices.ShowErrorCoroutine
import com.garmin.android.apps.dive.ui.profile.badges.BadgeDetailsActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import support.LoadResult
import support.isLoading

// kind 0: marks an unviewed badge as viewed; 1: reacts to load results; else: closes when the dive is gone
class BadgeDetailsCollector(
    private val activity: BadgeDetailsActivity,
    private val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val badgeDetailsActivity = activity
        when (kind) {
            0 -> {
                val badge = value as DetailedBadgeDTO?
                if (badge != null && badge.badgeIsViewed == false && badge.badgeId != null) {
                    val viewModel = badgeDetailsActivity.viewModel
                    val badgeId: Int = badge.badgeId!!
                    // Launched in GlobalScope, so the request is not cancelled when the activity
                    // goes away.
                    GlobalScope.launch(block = MarkBadgeViewedCoroutine(badgeId, viewModel))
                }
            }
            1 -> {
                val result = value as LoadResult<*>?
                val loading = isLoading(result)
                badgeDetailsActivity.showLoading(loading)
                val loading2 = isLoading(result)
                if (!loading2) {
                    val viewModel2 = badgeDetailsActivity.viewModel
                    val hasLoaded = viewModel2.hasLoaded
                    // The flag is cleared first, so each finished load shows its error or result
                    // only once.
                    if (hasLoaded) {
                        badgeDetailsActivity.viewModel.hasLoaded = false
                        badgeDetailsActivity.showLoading(false)
                        val error = result?.error
                        if (error != null) {
                            badgeDetailsActivity.launchInLifecycle(ShowErrorCoroutine(badgeDetailsActivity))
                        } else if ((result?.data as List<*>?) != null) {
                            badgeDetailsActivity.showLoadedResult()
                        }
                    }
                }
            }
            else -> {
                val diveDetail = value as DiveDetail?
                if (diveDetail == null) {
                    badgeDetailsActivity.finish()
                }
            }
        }
    }
}
