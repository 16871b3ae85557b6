package app.passcode2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Coroutine that handles retry logic for passcode operations.
 *
 * This class:
 * 1. Implements a delay between retry attempts
 * 2. Reduces the retry count and tries again if still active
 *
 * @param repository Reference to the repository for device operations
 * @param connectionId Connection ID for the device
 * @param retryCount Number of retries remaining
 */
internal class RetryPasscodeCoroutine(
    private val repository: DevicePasscodeRepository,
    private val connectionId: String?,
    private val retryCount: Int
) : suspend (CoroutineScope) -> Unit {
    
    companion object {
        private const val RETRY_DELAY_MS = 3000L
    }
    
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Waits 3 seconds before each retry, so three attempts take at least 6 seconds of delay
        // after the first.
        delay(RETRY_DELAY_MS)
        
        // Skips the retry if the scope was cancelled during the delay.
        if (coroutineScope.isActive) {
            // Passes one fewer retry, e.g. 3 becomes 2.
            repository.setNfcService(retryCount - 1, connectionId)
        }
    }
}
