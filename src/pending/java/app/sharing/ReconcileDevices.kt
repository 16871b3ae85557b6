/*
 * Reloads device connections through the server retriever and returns that result. On any thrown
 * error, it first runs InitializeConnections on the IO dispatcher and then rethrows the same
 * error.
 */
package app.sharing

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.garmin.device.pairing.impl.retrofit.PairingRetrofitServerDelegate

class ReconcileDevices(
    private val delegate: SharedDeviceManager
) {
    suspend operator fun invoke() = try {
        val dataSource = delegate.dataSource
        if (dataSource.productNumberFilter?.isEmpty() == true) {
            SharedDeviceManager.logger
                .warn("Cannot call reconcileDevices if app provided empty deviceProductNumbers list")
            // This is thrown inside the try, so the empty-filter rule also goes through fail and
            // still triggers local initialization.
            throw IllegalStateException("Cannot call reconcileDevices if app provided empty deviceProductNumbers list")
        }
        delegate.loadConnections(PairingRetrofitServerDelegate.getGCDeviceRetriever())
    } catch (e: Throwable) {
        fail(e)
    }

    // on any failure, still initialize the local connections before rethrowing
    private suspend fun fail(e: Throwable): Nothing {
        loadConnections()
        throw e
    }

    private suspend fun loadConnections() {
        withContext(Dispatchers.IO) {
            InitializeConnections(delegate).invoke()
        }
    }
}
