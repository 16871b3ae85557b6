package app.video.page

/**
 * Makes the page reads of one video site's lookups (see [PageLookup.createScheduler]).
 */
abstract class PageScheduler {
    abstract fun createTask(source: PageSource): PageLoader
}
