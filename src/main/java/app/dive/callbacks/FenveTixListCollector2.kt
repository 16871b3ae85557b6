package app.dive.callbacks

import androidx.lifecycle.lifecycleScope
import app.device.state.RefreshingState
import app.device.state.PagingError
import app.dive.util3.MessageUtil
import com.garmin.android.apps.dive.ui.divelogs.FenveTixListFragment
import kotlinx.coroutines.CoroutineScope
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
                fragment.binding.swipeRefresh.isRefreshing =
                    activityListData.pageState == RefreshingState

                // A page error is shown once, and only while useAssociatedList is off
                if (!fragment.useAssociatedList) {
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

                // A true toggle always turns useAssociatedList off; a false toggle turns it on
                // only when isShowingAssociatedDiveLogs is false.
                fragment.useAssociatedList = !(isToggled || fragment.isShowingAssociatedDiveLogs)

                // Refresh with new state
                @Suppress("UNCHECKED_CAST")
                val refresh = FenveTixListRefreshContinuation(fragment, null) as suspend CoroutineScope.() -> Unit
                fragment.lifecycleScope.launch(
                    Dispatchers.Main,
                    block = refresh
                )
            }
        }
    }
}
