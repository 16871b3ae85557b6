/*
 * Suspends collecting FenveTixCache.cachedDives, handing each emitted value to
 * LastDiveTypeCollector.INSTANCE.
 */
package app.dive.sync

class CollectorJob {
    suspend fun run() {
        FenveTixCache.cachedDives.collect(LastDiveTypeCollector.INSTANCE)
    }
}
