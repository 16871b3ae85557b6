/*
 * Returns the gear summaries from GearApi, untyped for the caller.
 */
package app.devtest

import com.garmin.android.apps.dive.network.gcs.api.GearApi

class FetchGearSummariesCoroutine {
    suspend operator fun invoke(): Any? {
        return GearApi.getGearSummaries()
    }
}
