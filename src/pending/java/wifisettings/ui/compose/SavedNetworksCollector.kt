package wifisettings.ui.compose

import app.crypto.WifiDataHandler
import com.garmin.android.wifisettings.ui.SavedNetworksViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Runs [FetchStoredNetworksCoroutine] in its own coroutine scope and waits for it to complete.
 */
class SavedNetworksCollector(
    private val capability: WifiDataHandler,
    private val model: SavedNetworksViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // coroutineScope suspends until the fetch and any coroutines it launches finish; their
        // failure is rethrown here.
        coroutineScope(
            FetchStoredNetworksCoroutine(capability, model)
        )
    }
}
