package app.devtest

import com.garmin.android.apps.dive.network.gcs.api.DiveActivityApi

class FetchDiveSummaryCoroutine {
    suspend operator fun invoke(): Any? {
        // Fetches only page 0, with ten summaries per page.
        return DiveActivityApi.getSummary(requestedPage = 0, resultsPerPage = 10)
    }
}
