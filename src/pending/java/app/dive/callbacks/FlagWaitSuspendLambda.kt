package app.dive.callbacks

import app.dive.sync.OfflineFenveTixManager

/**
 * Suspends until OfflineFenveTixManager.isAvailable returns and passes its result on unchanged.
 */
internal suspend fun flagWaitSuspendLambda(): Boolean {
    val result = OfflineFenveTixManager.isAvailable()
    return result
}
