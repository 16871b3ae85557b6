package app.devicesetup.tsb

import app.adapters.AppHelpers
import app.dive.util3.ServerResponse
import app.tsb.TsbUpdateManager
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbConnectedViewModel

internal suspend fun loadTsbCoroutine(
    tsb: Tsb,
    model: TsbConnectedViewModel,
) {
    val tsbFlow = model.tsbFlow
    // The unit's update check runs first (its answer is false or the list of updates); tsbFlow
    // then holds the checked Tsb as its result.
    model.updateAvailable = (TsbUpdateManager.hasUpdates(AppHelpers.getAppContext(), tsb) as? List<*>)?.isNotEmpty() == true
    tsbFlow.value = ServerResponse(tsb)
}
