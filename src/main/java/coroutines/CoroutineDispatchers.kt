package coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The app-wide coroutine context for work that outlives any screen: [background] for work off the
 * main thread, and [scope], which runs on it. SupervisorJob keeps one failed child from cancelling
 * the others.
 */
object CoroutineDispatchers {
    val background: CoroutineDispatcher = Dispatchers.IO

    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + background)
}
