package app.polling

import kotlinx.coroutines.CoroutineScope

/** Runs [PollingState.pollLoop] in the state's scope. */
internal class PollingLoop(private val state: PollingState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.pollLoop()
    }
}
