/*
 * On each invoke call, builds either a coroutine scope or a logger, both named after the owner's
 * name and chosen by index.
 */
package garmin.jaldaren.http

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.slf4j.LoggerFactory
class RequestScopeProvider(
    private val index: Int,
    private val owner: RawResourceProcessor,
) : () -> Any {

    // 0: CoroutineScope
    // 1: Logger

    override fun invoke(): Any {
        // Any index other than 0 yields the logger. The scope runs on the IO dispatcher under a
        // SupervisorJob, so one failed child does not cancel the others.
        return when (index) {
            0 -> CoroutineScope(
                CoroutineName(owner.name) +
                        Dispatchers.IO +
                        kotlinx.coroutines.SupervisorJob()
            )
            else -> LoggerFactory.getLogger(owner.name)
        }
    }
}
