package com.garmin.android.apps.dive.network.graphql

import com.apollographql.apollo.api.Error

/**
 * Used for returning a result from API calls.
 * data: Complete data that was returned from the API call if it was successful;
 * error: A list of errors that were returned from the API call;
 * exception: A thrown exception that was caught;
 * fromCache: True if the result was resolved from the cache, false otherwise.
 */
data class WrappedApolloResult<out T>(
    val data: T?,
    val errors: List<Error>?,
    val exception: Exception?,
    val fromCache: Boolean
)
