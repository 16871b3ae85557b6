/*
 * Loads one page of dive activity summaries, with the page number and filter for each request
 * carried in DiveActivityPageParams.
 */
package app.coroutines2

import app.device.state.FetchResponse
import app.device.state.ApiRequest
import com.garmin.android.apps.dive.network.gcs.api.DiveActivityApi

class DiveActivityLoader : ApiRequest {
    override suspend fun load(key: Any?, pageSize: Int): FetchResponse<Any?> {
        // The key must be a DiveActivityPageParams, so null or any other type throws
        // ClassCastException.
        return loadPage(key as DiveActivityPageParams, pageSize)
    }

   suspend fun loadPage(params: DiveActivityPageParams, pageSize: Int): FetchResponse<Any?> {
       val activities = DiveActivityApi.getSummary(
           params.filter.getAsSummaryFilters(), params.page, pageSize
       ).await()?.diveActivities ?: listOf()

       // a short page means there is nothing more to load
       val nextPageParams =  if (activities.size < pageSize) {
           // With pageSize 20, 20 results give page+1 with the same filter, while 19 give null. A
           // null API result counts as an empty list and also ends paging.
           null
       } else {
           DiveActivityPageParams(params.page + 1, params.filter)
       }
       return FetchResponse(activities, nextPageParams)
   }
}
