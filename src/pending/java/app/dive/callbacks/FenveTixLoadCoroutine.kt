package app.dive.callbacks

import app.dive.offline.OfflineFenveTix
import app.dive.sync.OfflineFenveTixManager
import kotlinx.coroutines.CoroutineScope

/** Loads the dive log with the given id through [OfflineFenveTixManager]. */
class FenveTixLoadCoroutine(private val id: Long) : suspend (CoroutineScope) -> OfflineFenveTix? {
    /**
     * scope is unused. The result may be null, so callers must check it.
     */
    override suspend operator fun invoke(scope: CoroutineScope): OfflineFenveTix? = OfflineFenveTixManager.getOfflineFenveTix(id)
}
