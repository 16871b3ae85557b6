package app.dive.callbacks

import app.device2.OfflineDiveDetailRecord
import app.dive.sync.OfflineFenveTixManager
import kotlinx.coroutines.CoroutineScope

/** Loads the dive log with the given id through [OfflineFenveTixManager]. */
class FenveTixLoadCoroutine(private val id: Long) : suspend (CoroutineScope) -> OfflineDiveDetailRecord? {
    /**
     * scope is unused. The result may be null, so callers must check it.
     */
    override suspend operator fun invoke(scope: CoroutineScope): OfflineDiveDetailRecord? = OfflineFenveTixManager.findRecordById(id)
}
