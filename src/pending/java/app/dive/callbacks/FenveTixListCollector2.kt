package app.dive.callbacks

import androidx.lifecycle.lifecycleScope
import app.binding.FenveTixListBinding
import app.device.state.Loading
import app.device.state.PagingError
import app.dive.util3.MessageUtil
import com.garmin.android.apps.dive.ui.divelogs.FenveTixListFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Flow collector for the dive log list; [collectorType] selects how an emitted value is handled.
 */
class FenveTixListCollector2(
    private val fragment: FenveTixListFragment,
    private val collectorType: Int
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        when (collectorType) {
            0 -> {
                // Types 0 and 1 ignore the emitted value and only resubmit the current dive logs.
                FenveTixListFragment.submitDiveLogs(fragment)
            }
            1 -> {
                FenveTixListFragment.submitDiveLogs(fragment)
            }
            2 -> {
                val activityListData = value as ActivityListData

                // Update loading state
                (fragment.getBinding(null) as FenveTixListBinding).swipeRefreshLayout.isRefreshing =
                    activityListData.pageState == Loading

                // A page error is shown once, and only while showingAssociated is off
                if (!fragment.showingAssociated) {
                    // Marking the error handled keeps later emissions of the same page state from
                    // showing the message again.
                    val error = activityListData.pageState as? PagingError
                    if (error != null && !error.handled) {
                        val activity = fragment.activity
                        // Without an attached activity the error stays unhandled, so a later
                        // emission shows it once the fragment is attached.
                        if (activity != null) {
                            MessageUtil.showErrorMessage(activity)
                            error.handled = true
                        }
                    }
                }

                // Submit updated dive logs to adapter
                FenveTixListFragment.submitDiveLogs(fragment)
            }
            else -> {
                val isToggled = value as Boolean

                // A true toggle always turns showingAssociated off; a false toggle turns it on
                // only when isShowingAssociatedDiveLogs is false.
                fragment.showingAssociated = !(isToggled || fragment.isShowingAssociatedDiveLogs)

                // Refresh with new state
                fragment.lifecycleScope.launch(
                    Dispatchers.Main,
                    block = FenveTixListRefreshContinuation(fragment)
                )
            }
        }
    }
}
