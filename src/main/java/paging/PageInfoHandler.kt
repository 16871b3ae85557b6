package paging

import app.ui.pager.PageInfo

/** Receives each PageInfo that a range control's state flow emits. */
fun interface PageInfoHandler {
    fun invoke(pageInfo: PageInfo)
}
