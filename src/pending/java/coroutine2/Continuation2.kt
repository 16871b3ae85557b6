package coroutine2

import kotlin.coroutines.CoroutineContext

/**
 * An interface representing a continuation after a suspension point that returns value of type `T`.
 */

interface Continuation2<in T> {

    /**
     * The context of the coroutine this continuation resumes, where keyed elements are looked up.
     */
    public val context: CoroutineContext

    /**
     * Resumes the execution of the corresponding coroutine passing a successful or failed result as a return value
     *
     * @param result successful or failed return value of the coroutine's body.
     */

    public fun resumeWith(result: Result<T>)
}
