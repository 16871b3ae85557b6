package app.dive.callbacks

import app.dive.sync.OfflineFenveTixManager

/**
 * Suspends until OfflineFenveTixManager.isOfflineModeEnabled returns and passes its result on unchanged.
 */
internal suspend fun flagWaitSuspendLambda(): Boolean {
    val result = OfflineFenveTixManager.isOfflineModeEnabled()
    return result
}
