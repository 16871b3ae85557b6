package app.theme3

import kotlinx.coroutines.Dispatchers
import paging.PagingStop

/**
 * One class for the small value factories that several files hand to lazy(), to a composition
 * local or to a click slot; [id] picks the value. Each call makes a new value.
 */
class DefaultValueProvider(private val id: Int) : () -> Any? {
    override fun invoke(): Any? = when (id) {
        // LocalColorScheme's value where no scheme is provided
        0 -> ColorSchemesKt.lightColorScheme()
        // click and header-click slots that do nothing
        3, 5 -> Unit
        // RecordsCacheUtil's dispatcher for reading records files
        21 -> Dispatchers.IO
        // the placeholder row of the news feed while a page loads
        23 -> PagingStop()
        // the header line of each polled S1 status on the developer screen: when it was polled
        28 -> java.util.Date().toString()
        else -> throw IllegalArgumentException("no default value for id $id")
    }
}
