package observers

import com.garmin.android.apps.dive.ui.collectWithLifecycle
import com.garmin.android.apps.dive.ui.logs.details.FenveTixContainerActivity
import com.garmin.android.apps.dive.ui.logs.details.FenveTixStateCollector
import kotlinx.coroutines.Job

/**
 * Hands the screen's dive state to [FenveTixStateCollector] while the screen is started.
 */
internal fun collectState(activity: FenveTixContainerActivity): Job = collectWithLifecycle(
    activity,
    activity.diveDataViewModel.diveStateSource,
    null,
    FenveTixStateCollector(activity)
)
