package app.devicesetup.tsb

import app.adapters.AppHelpers
import app.tsb.TsbUpdateManager
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbConnectedViewModel

internal suspend fun loadTsbCoroutine(
    tsb: Tsb,
    model: TsbConnectedViewModel,
) {
    val tsbFlow = model.tsbFlow
    // tsbFlow receives the result of the update check, not the Tsb itself.
    tsbFlow.value = TsbUpdateManager.hasUpdates(AppHelpers.getAppContext(), tsb)
}
