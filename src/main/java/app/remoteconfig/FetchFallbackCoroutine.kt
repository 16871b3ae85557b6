package app.remoteconfig

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Fetches the remote configuration on the IO dispatcher, keeping the last one when the fetch fails. */
class FetchFallbackCoroutine(private val configuration: RemoteConfig) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            withContext(Dispatchers.IO, FetchRemoteConfigCoroutine(configuration))
        } catch (e: Throwable) {
            configuration.logger.warn("fetchConfig: failed, fallback to last remote config", e)
        } finally {
            // refresh runs after both success and failure, so the values last stored are always
            // applied.
            configuration.refresh()
        }
    }
}
