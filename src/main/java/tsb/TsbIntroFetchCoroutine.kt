package tsb

import com.garmin.android.apps.dive.network.tsb.api.TsbApi
import com.garmin.android.apps.dive.ui.tsb.TSBIntroViewModel

/** Fetches the last calibrated timestamp of the view model's TSB. */
class TsbIntroFetchCoroutine(private val model: TSBIntroViewModel) {

    /**
     * Suspends until the API returns the timestamp for model.tsb.
     */
    suspend fun run() = TsbApi.getLastCalibratedTimestamp(model.tsbData)
}
