/*
 * Exposes the remote-config daily review limit as a TsbItem. The limit is read once, when the
 * object is first initialized, and logged with the config source.
 */
package app.reviews

import app.dive.explore.TsbItem
import app.dive.util3.AppLogger
import app.dive.util3.DiveUtil
import app.remoteconfig.ConfigHolder
import app.remoteconfig.ConstantMappers

object ReviewsPerDayConfig : TsbItem {
    val MAX_DAILY_REVIEWS: Int

    init {
        // Lazily create the shared config manager instance
        if (DiveUtil.instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized(DiveUtil::class.java) {
                if (DiveUtil.instance == null) {
                    DiveUtil.instance = DiveUtil()
                }
            }
        }
        // The remote Long is narrowed with toInt, so values outside Int range wrap around.
        val maxDailyReviews = DiveUtil.getRemoteConfig().getLong("max_daily_reviews").toInt()
        AppLogger.debug(
            "RemoteConfigManager",
            "Fetch max_daily_reviews:$maxDailyReviews from ${ConstantMappers.sourceName(ConfigHolder.INSTANCE.version)}"
        )
        MAX_DAILY_REVIEWS = maxDailyReviews
    }

    /**
     * The count is fixed at initialization and does not follow later remote-config changes.
     */
    override fun getCount() = MAX_DAILY_REVIEWS

    override fun getLabel() = "reviewsPerDayKey"
    override fun getTag()= "ReviewsPerDay"




}
