/*
 * Adapts a mutation result callback to a suspended coroutine: a result with an exception resumes
 * it by throwing that exception, otherwise it resumes with Unit.
 */
package com.garmin.android.apps.dive.ui.explore.reviews

import com.garmin.android.apps.dive.network.graphql.WrappedApolloResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class MutationResultCallback(private val continuation: Continuation<Unit>) : (WrappedApolloResult<*>) -> Unit {
    override fun invoke(result: WrappedApolloResult<*>) {
        result.exception?.let { continuation.resumeWithException(it) } ?: continuation.resume(Unit)
    }
}
