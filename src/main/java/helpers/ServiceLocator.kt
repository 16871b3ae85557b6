package helpers

import app.dive.util3.TsbLocationTracker

/** Shared instances that the developer screens look up. */
object ServiceLocator {

    /**
     * The simulated buoy data source, created on first use. The instance is checked again under
     * the class lock, so concurrent callers create only one.
     */
    @JvmStatic
    fun tsbLocationTracker(): TsbLocationTracker {
        TsbLocationTracker.instance?.let { return it }
        synchronized(TsbLocationTracker::class.java) {
            return TsbLocationTracker.instance ?: TsbLocationTracker().also { TsbLocationTracker.instance = it }
        }
    }
}
