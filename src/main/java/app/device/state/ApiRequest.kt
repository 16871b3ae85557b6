package app.device.state

/**
 * Loads one page of [pageSize] items from [key] for a [Pager].
 */
interface ApiRequest {
    suspend fun load(key: Any?, pageSize: Int): FetchResponse<Any?>
}
