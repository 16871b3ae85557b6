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
}
