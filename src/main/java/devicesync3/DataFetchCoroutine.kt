package devicesync3

import app.transfer.LazyDataSource

suspend fun dataFetchCoroutine(data: LazyDataSource) {
    // Only calls prefetch on the given source and does nothing else.
    data.prefetch()
}

/** The fetch as a suspend block, for [app.polling.PollingState.guard]. */
class DataFetchCoroutine(private val data: LazyDataSource) : suspend () -> Unit {
    override suspend fun invoke() = dataFetchCoroutine(data)
}
