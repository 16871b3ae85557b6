package repository

import app.dive.util3.GraphQLResponse
import certifications.ui.SwitchCollector
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.fetcher.ResponseFetcher
import com.garmin.android.apps.dive.network.graphql.ApolloService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * A paged GraphQL query: builds the query for a page and parses its data into items. Each result of
 * the query (cached first, then from the network, per the fetcher) reaches the page flow as a
 * GraphQLResponse.
 */
abstract class QueryRepository<D : Operation.Data, T> {

    abstract fun buildQuery(page: Int): Query<*, D, *>

    abstract fun parseData(data: D?): List<T>

    suspend fun fetchReviews(page: Int, fetcher: ResponseFetcher): Flow<GraphQLResponse<List<T>>> {
        val results = ApolloService.watchQueryAsFlow(buildQuery(page), fetcher)
        return flow {
            @Suppress("UNCHECKED_CAST")
            results.collect(SwitchCollector(12, this as kotlinx.coroutines.flow.FlowCollector<Any?>, this@QueryRepository))
        }
    }
}
