package app.transmitters

import com.garmin.android.apps.dive.network.tsb.dto.DiverConfig
import com.garmin.android.apps.dive.ui.profile.devices.tsb.transmitters.ManageTransmittersViewModel

import kotlinx.coroutines.coroutineScope

class CollectDeletionsCoroutine(val viewModel: ManageTransmittersViewModel) {

    suspend fun run() {
        // Configs with no pending edit are never collected.
        val localDivers = viewModel.resolvedConfigs()
        val mirror = ArrayList<DiverConfig>()

        // Keep configs whose pending edit is marked for deletion
        localDivers.forEach { local ->
            val pending = viewModel.pendingConfigs[local.antId]
            if (pending?.needsDeletion == true) {
                mirror.add(local)
            }
        }

        // The update runs even when mirror is empty.
        coroutineScope {
            UpdateDiverConfigsCoroutine(mirror, viewModel).run()
        }
    }
}
