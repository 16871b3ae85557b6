package app.devicesync2

import app.background.SyncHelper
import kotlinx.coroutines.CoroutineScope

/**
 * A suspending runnable that forces a refresh of the cached sync consent status.
 *
 * This is invoked when a consent-related error is encountered during a sync operation.
 */
class ConsentCacheRefresh : suspend (CoroutineScope) -> Unit {
    /**
     * Launched from onSaveResult when a failed file matches the consent error check.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        SyncHelper.refresh()
    }
}
