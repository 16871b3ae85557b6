/*
 * Holds one loaded page of items and the key of the following page.
 */
package app.device.state

data class FetchResponse<T>(
    val response: List<T>,
    val nextPage: Any?,
)
