package app.background

import app.dive.util3.CoroutineScopeFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

/**
 * Sync state lives in one object, so every caller in the process shares one scope, mutex, job
 * and last sync time.
 */
object SyncHelper {
    @JvmField
    var lastSyncTime: DateTime? = null

    @JvmField
    var syncJob: Deferred<*>? = null

    // Cache lifetime fixed at one minute.
    val cacheTtl: Duration = 1.minutes

    // One scope with its own job for the whole object.
    @JvmField
    val scope: CoroutineScope = CoroutineScopeFactory.create(SupervisorJob(null))

    @JvmField
    val mutex: Mutex = Mutex()

    /** Runs the shared refresh in this object's scope context and returns its result. */
    @JvmStatic
    suspend fun refresh(): Any? = withContext(scope.coroutineContext) { SyncIndicatorCoroutine().run(this) }
}
