package paging

/**
 * Holds one published list snapshot; data may end in PagingStop placeholders.
 */
data class PagingResponse(
    val data: List<Any?>,
    val initialLoad: Boolean,
    val lastPageHasError: Boolean?
) {
    // Number of trailing placeholder items
    fun countRealItems() = data.takeLastWhile { it is PagingStop }.toList().size
}
