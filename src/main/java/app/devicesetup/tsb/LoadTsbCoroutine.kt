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
    // The unit's update check runs first; tsbFlow then holds the checked Tsb as its result.
    TsbUpdateManager.hasUpdates(AppHelpers.getAppContext(), tsb)
    tsbFlow.value = ServerResponse(tsb)
}
