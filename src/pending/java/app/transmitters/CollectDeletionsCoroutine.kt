package app.transmitters

import com.garmin.android.apps.dive.network.tsb.dto.DiverConfig
import com.garmin.android.apps.dive.ui.profile.devices.tsb.transmitters.ManageTransmittersViewModel

import kotlinx.coroutines.coroutineScope

class CollectDeletionsCoroutine(val viewModel: ManageTransmittersViewModel) {

    suspend fun run() {
        // Configs with no server match are never collected, including when serverDiverConfigs is
        // null.
        val localDivers = viewModel.getAllDiverConfigs()
        val mirror = ArrayList<DiverConfig>()

        // Keep local configs whose server counterpart is marked for deletion
        localDivers.forEach { local ->
            val server = viewModel.serverDiverConfigs?.find { it.antId == local.antId }
            if (server?.needsDeletion == true) {
                // The local copy is queued, not the server one.
                mirror.add(local)
            }
        }

        // The update runs even when mirror is empty.
        coroutineScope {
            UpdateDiverConfigsCoroutine(mirror, viewModel).run()
        }
    }
}
