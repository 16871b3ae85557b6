package app.polling

import kotlinx.coroutines.sync.Mutex

class MutexRunner {
    private val mutex = Mutex()

    suspend fun <T> runExclusive(
        block: suspend () -> T
    ): T {
        // Mutex is not reentrant: calling runExclusive inside block suspends forever.
        mutex.lock()
        try {
            return block()
        } finally {
            mutex.unlock()
        }
    }

    /** [runExclusive] under the name the sign-in credential calls use. */
    suspend fun <T> execute(action: suspend () -> T): T = runExclusive(action)
}
