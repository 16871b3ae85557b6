package devicesync3

import app.transfer.LazyDataSource

suspend fun dataFetchCoroutine(data: LazyDataSource) {
    // Only calls prefetch on the given source and does nothing else.
    data.prefetch()
}
