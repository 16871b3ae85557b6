package app.paging

/** Reloads its list when no load is running, e.g. when a paging list nears its end. */
interface IdleRefreshable {
    fun reloadIfIdle()
}
