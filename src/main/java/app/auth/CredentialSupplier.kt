/*
 * Creates a new coroutine scope on the default dispatcher under a supervisor job, so one failing
 * child leaves its siblings running.
 */
package app.auth

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
object CredentialSupplier : () -> CoroutineScope {
    override fun invoke(): CoroutineScope {
        val job = kotlinx.coroutines.SupervisorJob()
        Dispatchers.Default
        return kotlinx.coroutines.CoroutineScope(job + kotlinx.coroutines.Dispatchers.Default)
    }
}
