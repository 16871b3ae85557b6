/*
 * Runs one connection test for the view model's network through the repository and publishes the
 * outcome to the view model's result flow. Any thrown Exception is logged as a warning and stored
 * as a failed Result, so collectors of that flow see an outcome either way.
 */
package wifisettings.ui.compose

import com.garmin.android.wifisettings.ui.TestConnectionViewModel
import app.crypto.WifiDataHandler

internal class ConnectionTestCoroutine(
    private val repository: WifiDataHandler,
    private val viewModel: TestConnectionViewModel
) {
    suspend fun run() {
        try {
            val result = repository.testNetworkConnection(viewModel.network)
            viewModel.resultFlow.value = Result.success(result)
        } catch (e: Exception) {
            TestConnectionViewModel.logger.warn("Failed to test wifi network connection on device: ${e.message}")
            viewModel.resultFlow.value = Result.failure(e)
        }
    }
}
