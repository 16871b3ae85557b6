package app.dive.callbacks

import app.dive.sync.OfflineFenveTixManager
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend block returning the result of [OfflineFenveTixManager.fetch].
 */
class ButtonComponent : suspend (CoroutineScope) -> Any? {
    /**
     * The scope argument is unused; the fetch result is passed back as is.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return OfflineFenveTixManager.fetch()
    }
}
