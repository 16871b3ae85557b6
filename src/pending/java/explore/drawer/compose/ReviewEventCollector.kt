/*
 * A flow collector whose action is chosen by kind. Kind 0 copies the result of a watched site into
 * the fragment's sortState. Any other kind treats each value as a server response: it toggles
 * compose visibility from the loading status and shows an error banner at most once per response.
 */
package explore.drawer.compose

import app.dive.util3.CoroutineScopeFactory
import app.dive.util3.ServerResponse
import app.explore.model.PelsaLin
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.LoggedErrorException
import com.garmin.android.apps.dive.ui.explore.WatchedSite
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchReviewFragment
import kotlinx.coroutines.flow.FlowCollector

class ReviewEventCollector(private val fragment: ExploreSearchReviewFragment, private val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            // A null site, a null siteData, or a null result all set sortState to null.
            0 -> fragment.sortState.value =
                (value as WatchedSite?)?.let { WatchedSite ->
                    WatchedSite.siteData?.let { reviewsMetaResult ->
                        reviewsMetaResult.result as PelsaLin?
                    }
                }
            else -> {
                val response = value as ServerResponse<*>?
                val baseActivity = fragment.requireActivity() as BaseActivity
                // This runs for every response, including null ones, before the error check.
                baseActivity.setComposeVisible(CoroutineScopeFactory.isLoading(response))
                if (response?.error != null && !response.hasDisplayedError) {
                    // The flag is set before showing the banner, so the same response object
                    // emitted again does not show a second banner.
                    response.hasDisplayedError = true
                    (fragment.requireActivity() as BaseActivity).showBottomBanner(LoggedErrorException(fragment.requireContext(), null))
                }
            }
        }
    }
}
