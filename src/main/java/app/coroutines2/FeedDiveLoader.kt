/*
 * Loads one page of feed dives from a GraphQL feed query keyed by a DateTime. It returns the dives
 * together with the next key, which is the last dive's start time, or null when paging should
 * stop.
 */
package app.coroutines2

import app.adapters.FeedQuery
import app.device.state.FetchResponse
import app.device.state.ApiRequest
import app.dive.util3.DiveUtil
import com.garmin.android.apps.dive.network.gcs.dto.activity.FeedDive
import com.apollographql.apollo.fetcher.ApolloResponseFetchers
import com.garmin.android.apps.dive.network.graphql.ApolloService
import org.joda.time.DateTime

class FeedDiveLoader : ApiRequest {
    override suspend fun load(key: Any?, pageSize: Int): FetchResponse<Any?> {
        return loadPage(key as DateTime, pageSize)
    }

   suspend fun loadPage(time: DateTime, pageSize: Int): FetchResponse<Any?> {
       val builder = FeedQuery.builder()
       // The key time goes into owner and the page size into items, while lookup is always true.
       // The limit comes from DiveUtil below.
       builder.owner = com.apollographql.apollo.api.Input.optional(time)
       builder.lookup = com.apollographql.apollo.api.Input.optional(true)
       builder.items = com.apollographql.apollo.api.Input.optional(pageSize)
       // lazily create the shared instance
       if (DiveUtil.instance == null) {
           synchronized(DiveUtil::class.java) {
               // The second check inside the lock skips creation when another thread created the
               // instance while this one waited.
               if (DiveUtil.instance == null) {
                   DiveUtil.instance = DiveUtil()
               }
           }
       }
       builder.limit = DiveUtil.getMaxHeatmapClusterSize()
       // NETWORK_FIRST asks the network first and falls back to the Apollo cache.
       val response = ApolloService.enqueueQueryAsync(
           builder.buildState(),
           ApolloResponseFetchers.NETWORK_FIRST
       )
       val feed = response.data?.feed
       // Feed items without a feedDive fragment are dropped, and missing data or a missing feed
       // gives an empty list.
       val divesList = feed?.mapNotNull {
           val feedDiveFragment = it.fragments.feedDive
           feedDiveFragment?.let { FeedDive.fromApolloDive(it) }
       } ?: listOf()

       val errorCount = response.errors?.size ?: 0
       // Errors count toward a full page. With pageSize 10, 7 dives and 3 errors keep paging from
       // the seventh dive's start time, while 7 dives and 2 errors stop.
       val nextPageKey =  if (divesList.size + errorCount < pageSize) {
           null
       } else {
           // The next key is the last dive's start time; a full page made only of errors has no
           // last dive and ends paging.
           divesList.lastOrNull()?.startTime
       }
       return FetchResponse(divesList, nextPageKey)
   }
}
