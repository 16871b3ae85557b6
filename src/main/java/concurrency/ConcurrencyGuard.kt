package concurrency

import kotlinx.coroutines.sync.Semaphore

/**
 * Lets at most [permits] coroutines at a time into the code it guards (a kotlinx Semaphore).
 */
class ConcurrencyGuard(val permits: Int) : Semaphore by Semaphore(permits)
