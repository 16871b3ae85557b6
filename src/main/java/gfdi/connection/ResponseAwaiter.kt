/*
 * Suspends until the CompletableDeferred held in the shared ref completes, then returns its
 * result, which may be null.
 */
package gfdi.connection

import kotlinx.coroutines.CompletableDeferred
import kotlin.jvm.internal.Ref

class ResponseAwaiter(private val ref: Ref.ObjectRef<*>) {
    suspend fun await(): ByteArray? {
        val deferred = ref.element as CompletableDeferred<ByteArray?>
        return deferred.await()
    }
}
