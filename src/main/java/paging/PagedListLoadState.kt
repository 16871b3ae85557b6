package paging

/**
 * What a paged list shows as a whole, as [PagedListStateMapper] kind 0 derives it from the view
 * model: a failed load with nothing to show, an empty list, or content.
 */
sealed class PagedListLoadState {
    class Error : PagedListLoadState()

    object Empty : PagedListLoadState()

    object Content : PagedListLoadState()
}
