package app.tsb

import android.content.Context
import kotlin.concurrent.withLock
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

suspend fun AlertJobLauncher(context: Context): Result<TsbUpdateResult?>? {
    var job: Deferred<Result<TsbUpdateResult?>?>? = null
    // Reuse the running job; start a new one only when none is active
    AlertJobHolder.lock.withLock {
        if (AlertJobHolder.job == null || AlertJobHolder.job?.isActive == false) {
            AlertJobHolder.job = AlertJobHolder.scope.async(kotlinx.coroutines.Dispatchers.Default) { TsbUpdateCheck(context) }
        }
        job = AlertJobHolder.job
    }
    // Awaited outside the lock, so concurrent callers share one result without holding the lock
    // while waiting.
    return job!!.await()
}
