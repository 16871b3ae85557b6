package wifisettings.ui.compose

import com.garmin.android.wifisettings.ui.UpdatePasswordActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun updatePasswordCollector(activity: UpdatePasswordActivity) {
    // Only a successful result finishes the activity. A failure or null keeps it open.
    activity.viewModel.stateFlow.collectLatest {
        if (it.value?.isSuccess == true) {
            activity.finish()
        }
    }
}
