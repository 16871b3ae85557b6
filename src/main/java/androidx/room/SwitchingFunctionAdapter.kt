package androidx.room

import app.adapters.MyActivityFeedItemByIdData
import app.onboarding4.DispatchFunction
import com.garmin.android.apps.dive.network.gcs.dto.activity.FeedDive
import com.garmin.android.apps.dive.network.graphql.WrappedApolloResult
import com.garmin.android.apps.dive.ui.home.NewsFeedViewModel
import kotlin.jvm.functions.Function1
import androidx.lifecycle.viewModelScope
import app.dive.util3.AppLogger
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.home.NewsFeedAdapter
import com.garmin.android.apps.dive.ui.home.revertOfflineDive
import coroutines.CoroutineDispatchers
import kotlinx.coroutines.launch

/**
 * Runs the branch picked by caseIndex; target must have the type that branch casts to, or invoke
 * throws ClassCastException. Kind 13 (the feed's reloaded dive) and kind 12 (a feed card's revert
 * of an offline dive) are the ones that files build; the other kinds are in SwitchingFunctionAdapterUnusedRoles and SwitchingFunctionAdapterLibraryCopies.
 */
public class SwitchingFunctionAdapter(
    public val target: Any,
    public val caseIndex: Int,
) : Function1<Any?, Any?> {
    public override fun invoke(input: Any?): Any? = when(this.caseIndex) {
        12 -> {
            val diveId = input as Long
            val homeFragment = (this.target as NewsFeedAdapter).homeFragment
            (homeFragment.activity as? BaseActivity)?.showLoading(true)
            val model = homeFragment.newsFeedViewModel
            AppLogger.debug("NewsFeedViewModel", "Reverted offline dive # " + diveId)
            // The revert runs in viewModelScope, so it is cancelled if the view model is cleared;
            // loading is shown first so it is visible while the work runs.
            model.viewModelScope.launch(CoroutineDispatchers.background) { revertOfflineDive(diveId, model) }
            Unit
        }
        13 -> {
            val result = input as WrappedApolloResult<*>
            // A missing value at any level of the result means no change is dispatched.
            val diveDetails = (result.data as MyActivityFeedItemByIdData?)?.myActivityFeedItemById?.fragments?.feedDive
            if (diveDetails != null) {
                val viewModel = this.target as NewsFeedViewModel
                val dive = FeedDive.fromApolloDive(diveDetails)
                viewModel.fenveTixChanges.updateAndEmit(DispatchFunction(dive, 8))
            }
            Unit
        }
        else -> throw IllegalArgumentException("SwitchingFunctionAdapter has no kind $caseIndex")
    }
}
