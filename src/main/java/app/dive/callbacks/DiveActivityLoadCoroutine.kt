package app.dive.callbacks

import app.dive.sync.FenveTixCache
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveActivity
import kotlinx.coroutines.CoroutineScope

class DiveActivityLoadCoroutine(private val activity: DiveActivity) : suspend (CoroutineScope) -> Any? {
    /**
     * A null activity id throws NullPointerException. The dive is loaded from FenveTixCache.
     */
    override suspend operator fun invoke(scope: CoroutineScope): Any? = FenveTixCache.getDive(activity.id!!)
}
