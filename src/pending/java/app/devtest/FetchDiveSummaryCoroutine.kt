package app.devtest

import com.garmin.android.apps.dive.network.gcs.api.DiveActivityApi

class FetchDiveSummaryCoroutine {
    suspend operator fun invoke(): Any? {
        // Fetches only the first page: ten summaries starting at offset zero.
        return DiveActivityApi.getSummary(start = 0, limit = 10)
    }
}
