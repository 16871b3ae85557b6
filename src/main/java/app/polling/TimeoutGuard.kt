package app.polling

import devicesync3.DataFetchCoroutine
import kotlinx.coroutines.CoroutineScope

/** Runs [PollingState.guard] over one fetch; launched lazily and kept in the state's timeoutJob. */
internal class TimeoutGuard(
    private val state: PollingState,
    private val dataSource: DataFetchCoroutine
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.guard(dataSource)
    }
}
