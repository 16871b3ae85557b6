/*
 * Runs one of three actions on the overview fragment, chosen by kind. Kind 0 moves the parent
 * detail pager to page 1, kind 1 to page 2. Any other kind launches fetchCurrentReview in the
 * reviews view model's scope. Without a parent detail fragment, kinds 0 and 1 do nothing.
 */
package explore.drawer.compose

import androidx.lifecycle.viewModelScope
import app.dive.util3.SsoUtil
import app.util6.isFlagSet
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchOverviewFragment
import kotlinx.coroutines.launch

class ExploreSearchOverviewLambda(private val fragment: ExploreSearchOverviewFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            when (kind) {
                0 -> parentSearchDetailFragment?.let { it.viewPager.setCurrentItem(1) }
                1 -> parentSearchDetailFragment?.let { it.viewPager.setCurrentItem(2) }
                else -> {
                    val model = reviewsViewModel
                    // The fetch is skipped whenever the flag on the service config is set.
                    if (!isFlagSet(SsoUtil.serviceConfig)) {
                        model.viewModelScope.launch { model.fetchCurrentReview() }
                    }
                }
            }
        }
    }
}
