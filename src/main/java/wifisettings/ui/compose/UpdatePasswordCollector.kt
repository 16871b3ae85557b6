/*
 * Collects the update-password view model's state and finishes the activity once a successful
 * result arrives.
 */
package wifisettings.ui.compose

import com.garmin.android.wifisettings.ui.UpdatePasswordActivity
import kotlinx.coroutines.flow.collectLatest

internal suspend fun updatePasswordCollector(activity: UpdatePasswordActivity) {
    activity.viewModel.stateFlow.collectLatest {
        // A null state or a failed result leaves the activity open.
        if (it?.isSuccess == true) {
            activity.finish()
        }
    }
}
