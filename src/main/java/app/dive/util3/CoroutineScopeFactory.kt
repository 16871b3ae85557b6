package app.dive.util3

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** Builds the coroutine scopes that the app's objects own (a job and/or dispatcher as context). */
object CoroutineScopeFactory {
    @JvmStatic
    fun create(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /** True while [response] is a request that has started and not completed yet. */
    @JvmStatic
    fun isLoading(response: ServerResponse<*>?): Boolean = response != null && !response.isComplete

    /** True when [response] carries an error. */
    @JvmStatic
    fun isFailed(response: ServerResponse<*>?): Boolean = response?.error != null
}
