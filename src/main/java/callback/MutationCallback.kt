package callback

import com.garmin.android.apps.dive.network.graphql.WrappedApolloResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Resumes a suspended mutation once its result arrives: with Unit, or with the exception the call
 * failed with. Kind 13 is the image added to a POI, with [id] the image's UUID.
 */
class MutationCallback(
    val kind: Int,
    val id: String?,
    private val continuation: Continuation<Unit>,
) : (WrappedApolloResult<*>) -> Unit {

    override fun invoke(result: WrappedApolloResult<*>) {
        val exception = result.exception
        if (exception != null) {
            continuation.resumeWithException(exception)
        } else {
            continuation.resume(Unit)
        }
    }
}
